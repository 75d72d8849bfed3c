// Plain stand-in for the ad SDK: the rewarded ad loader and the parts RewardedLoadCallback reports to.
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

interface AsyncCallback {
    void onSuccess(Object result);
    void onFailure(Throwable th);
}

interface AdLoadCallback {
    void onAdLoaded();
    void onLoadComplete();
    void onAdFailedToLoad(zze error);
}

interface AdConfig {
    void onLoaded(AdLoadResult result);
    void onFailed();
}

interface EventSink {
    void submit(Object event);
}

final class RewardedAdLoader {
    private final AdLoadCallback listener;
    private final Executor executor;
    private final EventSink eventSink;
    private final Queue<Object> responseHolder;
    private final FailureReporter componentBuilder;

    RewardedAdLoader(AdLoadCallback listener, Executor executor, EventSink eventSink, Queue<Object> responseHolder, FailureReporter componentBuilder) {
        this.listener = listener;
        this.executor = executor;
        this.eventSink = eventSink;
        this.responseHolder = responseHolder;
        this.componentBuilder = componentBuilder;
    }

    static AdLoadCallback listener(RewardedAdLoader loader) { return loader.listener; }
    static Executor executor(RewardedAdLoader loader) { return loader.executor; }
    static EventSink eventSink(RewardedAdLoader loader) { return loader.eventSink; }
    static Queue<Object> responseHolder(RewardedAdLoader loader) { return loader.responseHolder; }
    static FailureReporter componentBuilder(RewardedAdLoader loader, AdLoadCallback loadCallback) { return loader.componentBuilder; }
}

/** Stands in for the whole component builder chain down to its failure reporter; counts reports. */
final class FailureReporter {
    int reports;

    FailureReporter eventsModule() { return this; }
    FailureReporter reporters() { return this; }
    FailureReporter failureReporter() { return this; }
    void report() { reports++; }
}

/** A loaded ad: its event emitter, response metadata and server response in one. */
class AdLoadResult {
    final List<Object> listeners = new ArrayList<>();
    final String responseId;
    private final String details;

    AdLoadResult(String responseId, String details) {
        this.responseId = responseId;
        this.details = details;
    }

    AdLoadResult eventEmitter() { return this; }
    AdLoadResult responseMetadata() { return this; }
    AdLoadResult serverResponse() { return this; }
    String details() { return details; }
    void addListener(Object listener) { listeners.add(listener); }
}

final class LoadedAdResponse extends AdLoadResult {
    LoadedAdResponse(String responseId, String details) { super(responseId, details); }
}

/** A peeked response: maps a failure to its own error code and has its own failure listener. */
final class AdResponse {
    private final int errorCode;
    private final AdLoadCallback failureListener;

    AdResponse(int errorCode, AdLoadCallback failureListener) {
        this.errorCode = errorCode;
        this.failureListener = failureListener;
    }

    AdResponse errorMapper() { return this; }
    zze map(Throwable th) { return new zze(errorCode); }
    AdLoadCallback failureListener() { return failureListener; }
}

final class AdErrors {
    static zze fromThrowable(Throwable th, Object response) {
        return new zze(0);
    }
}

final class ErrorReporting {
    static void report(int code, Throwable th, String where) {
        Log.w("ErrorReporting", where + ": error " + code, th);
    }
}

/** Tells the request's load callback of the failure. */
final class FailureNotifier implements Runnable {
    private final RewardedLoadCallback callback;
    private final zze error;

    FailureNotifier(RewardedLoadCallback callback, zze error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.loadCallback.onAdFailedToLoad(error);
    }
}

/** Builds the load event: response id, details, success and error. */
class RewardedAd {
    String responseId;
    String responseDetails;
    boolean success;
    zze error;

    void setResponseId(String responseId) { this.responseId = responseId; }
    void setResponseDetails(String responseDetails) { this.responseDetails = responseDetails; }
    void setSuccess(boolean success) { this.success = success; }
    void setError(zze error) { this.error = error; }
    List<Object> build() { return Arrays.asList(responseId, responseDetails, success, error); }
}

/** Takes the response id, details or error like an event, then the attached event, until finished. */
final class RewardLoader extends RewardedAd {
    RewardedAd attached;
    boolean finished;

    void attach(RewardedAd ad) { attached = ad; }
    void finish() { finished = true; }
}
