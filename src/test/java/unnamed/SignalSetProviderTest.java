/*
 * Checks that createSignalSet gives a single SignalCollector, run on the background executor and
 * carrying the session id and request map, while the session-signals flag is on, and an empty set
 * after it is turned off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalSetProviderTest {
    private final FeatureFlag flag = FeatureFlags.sessionSignalsEnabled;
    /**
     * The flag is a shared static. Its value is read when the test object is built, so restoreFlag
     * can put it back and the next test starts from the same value.
     */
    private final Boolean savedFlag = (Boolean) flag.value();

    @After
    public void restoreFlag() {
        flag.set(savedFlag);
    }

    @Test
    public void buildsOneSessionCollectorOnlyWhileTheFlagIsOn() {
        Map<String, String> requestMap = Collections.singletonMap("key", "value");
        SignalSetProvider provider = new SignalSetProvider(new SessionIdFactory("session-1"),
                new ContextFactory(RuntimeEnvironment.getApplication()), () -> 0L, new ProviderMap(requestMap));

        flag.set(true);
        Set<?> signals = (Set<?>) provider.createSignalSet();
        assertEquals(1, signals.size());
        ListenerWithExecutor entry = (ListenerWithExecutor) signals.iterator().next();
        assertSame(AdExecutors.background, entry.executor);
        SignalCollector collector = (SignalCollector) entry.listener;
        assertEquals("session-1", collector.builder.signals.get(0).sessionId);
        assertSame(requestMap, collector.requestMap);

        // The same provider is used again, so this expects the flag to be read on each
        // createSignalSet call rather than once when the provider is built.
        flag.set(false);
        assertTrue(((Set<?>) provider.createSignalSet()).isEmpty());
    }
}
