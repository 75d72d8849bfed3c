/*
 * Tests both paths of RewardedLoadCallback. Each Recorder appends "name.method" to one shared
 * calls list, so the order across all the callbacks can be checked. Work posted through
 * queued::add waits until runQueued, the event sink appends to events, responses is the queue a
 * failure may take a response from, and reporter counts the reports made. The reporting flag is
 * global, so it is saved when each test instance is built and restored afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedLoadCallbackTest {
    private final Boolean savedFlag = (Boolean) RewardedLoadFlags.reportingEnabled.value();
    private final List<String> calls = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private final Queue<Runnable> queued = new ArrayDeque<>();
    private final Queue<Object> responses = new ArrayDeque<>();
    private final FailureReporter reporter = new FailureReporter();
    private final Recorder listener = new Recorder("listener");
    private final RewardLoader rewardLoader = new RewardLoader();

    @After
    public void restoreFlag() {
        RewardedLoadFlags.reportingEnabled.set(savedFlag);
    }

    private RewardedLoadCallback callback(boolean reporting, RewardLoader loader) {
        RewardedLoadFlags.reportingEnabled.set(reporting);
        // The executor only queues tasks, so the synchronous calls and the posted calls can be
        // checked apart.
        RewardedAdLoader adLoader = new RewardedAdLoader(listener, queued::add, events::add, responses, reporter);
        return new RewardedLoadCallback(adLoader, new Recorder("config"), loader, new RewardedAd(), new Recorder("loadCallback"));
    }

    private void runQueued() {
        while (!queued.isEmpty()) {
            queued.poll().run();
        }
    }

    @Test
    public void successWithReportingOffOrNoRewardLoaderGoesToEventSink() {
        // Reporting off with a loader, and reporting on without one, must both go to the event
        // sink. onAdLoaded comes only after the queue runs, and the loader is never attached.
        for (boolean reporting : new boolean[] {false, true}) {
            calls.clear();
            events.clear();
            LoadedAdResponse response = new LoadedAdResponse("id", "details");
            callback(reporting, reporting ? null : rewardLoader).onSuccess(response);
            assertEquals(Arrays.asList("config.onLoaded id", "listener.onLoadComplete"), calls);
            runQueued();
            assertEquals("listener.onAdLoaded", calls.get(2));
            assertEquals(Arrays.asList(listener), response.listeners);
            // An event holds id, details, a success flag and an error, which is null on success.
            assertEquals(Arrays.asList(Arrays.asList("id", "details", true, null)), events);
        }
        assertNull(rewardLoader.attached);
    }

    @Test
    public void successWithReportingOnGoesToRewardLoader() {
        // Reporting on with a loader sends the result to the loader instead of the sink.
        callback(true, rewardLoader).onSuccess(new LoadedAdResponse("id", "details"));
        assertTrue(events.isEmpty());
        assertEquals("id", rewardLoader.responseId);
        assertEquals("details", rewardLoader.responseDetails);
        assertTrue(rewardLoader.attached.success);
        assertTrue(rewardLoader.finished);
    }

    @Test(expected = ClassCastException.class)
    public void successWithAnotherObjectThrows() {
        callback(false, null).onSuccess("not a response");
    }

    @Test
    public void failureWithoutPeekedResponseTellsListenerAndReporter() {
        // With no queued response, the listener gets error code 0 and the reporter is called once.
        // The event's success flag is false and its error code is 0.
        callback(false, rewardLoader).onFailure(new RuntimeException());
        runQueued();
        assertEquals(Arrays.asList("listener.onAdFailedToLoad 0", "config.onFailed"), calls);
        assertEquals(1, reporter.reports);
        List<?> event = (List<?>) events.get(0);
        assertEquals(false, event.get(2));
        assertEquals(0, ((zze) event.get(3)).i);
        assertNull(rewardLoader.attached);
    }

    @Test
    public void failureWithPeekedResponseUsesItsErrorAndListener() {
        // A queued response supplies error code 3 and its own listener, so nothing reaches the
        // reporter or the sink and the loader records a failure.
        responses.add(new AdResponse(3, new Recorder("failureListener")));
        callback(true, rewardLoader).onFailure(new RuntimeException());
        runQueued();
        assertEquals(Arrays.asList("failureListener.onAdFailedToLoad 3", "config.onFailed", "loadCallback.onAdFailedToLoad 3"), calls);
        assertEquals(0, reporter.reports);
        assertTrue(events.isEmpty());
        assertEquals(3, rewardLoader.error.i);
        assertFalse(rewardLoader.attached.success);
        assertTrue(rewardLoader.finished);
    }

    /**
     * Plays every callback role, each tagged with its name in the calls list.
     */
    private final class Recorder implements AdLoadCallback, AdConfig {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void onAdLoaded() { calls.add(name + ".onAdLoaded"); }
        public void onLoadComplete() { calls.add(name + ".onLoadComplete"); }
        public void onAdFailedToLoad(zze error) { calls.add(name + ".onAdFailedToLoad " + error.i); }
        public void onLoaded(AdLoadResult result) { calls.add(name + ".onLoaded " + result.responseId); }
        public void onFailed() { calls.add(name + ".onFailed"); }
    }
}
