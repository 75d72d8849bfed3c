/*
 * Handles the outcome of a rewarded ad load while holding the RewardedAdLoader's lock, notifying
 * listeners and then recording the outcome. Both outcomes end by choosing a reporting route: when
 * RewardedLoadFlags.reportingEnabled is true and a RewardLoader was given, the RewardedAd record
 * is attached to that loader and finished through it; in every other case it is built and
 * submitted to the loader's event sink.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

final class RewardedLoadCallback implements AsyncCallback
{
    final RewardedAdLoader adLoader;
    final AdConfig adConfig;
    final RewardLoader rewardLoader;
    final RewardedAd rewardedAd;
    final AdLoadCallback loadCallback;

    RewardedLoadCallback(RewardedAdLoader adLoader, AdConfig adConfig, RewardLoader rewardLoader, RewardedAd rewardedAd, AdLoadCallback loadCallback)
    {
        this.adLoader = adLoader;
        this.adConfig = adConfig;
        this.rewardLoader = rewardLoader;
        this.rewardedAd = rewardedAd;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Object object)
    {
        // The argument is cast to LoadedAdResponse; any other type throws ClassCastException
        // before the lock is taken.
        AdLoadResult response = (LoadedAdResponse) object;
        synchronized (adLoader)
        {
            response.eventEmitter().addListener(RewardedAdLoader.listener(adLoader));
            adConfig.onLoaded(response);
            // onAdLoaded is queued on the loader's executor, while onLoadComplete is called
            // directly on this thread, so the two may run in either order.
            RewardedAdLoader.executor(adLoader).execute(RewardedAdLoader.listener(adLoader)::onAdLoaded);
            RewardedAdLoader.listener(adLoader).onLoadComplete();
            // Example: flag true but rewardLoader null takes this first branch, as does flag false
            // with any rewardLoader.
            if (!((Boolean) RewardedLoadFlags.reportingEnabled.value()).booleanValue() || rewardLoader == null)
            {
                rewardedAd.setResponseId(response.responseMetadata().responseId);
                rewardedAd.setResponseDetails(response.serverResponse().details());
                rewardedAd.setSuccess(true);
                RewardedAdLoader.eventSink(adLoader).submit(rewardedAd.build());
            } else
            {
                rewardLoader.setResponseId(response.responseMetadata().responseId);
                rewardLoader.setResponseDetails(response.serverResponse().details());
                rewardedAd.setSuccess(true);
                rewardLoader.attach(rewardedAd);
                rewardLoader.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable th)
    {
        // The response holder is peeked before the lock; with no response the error comes from
        // AdErrors.fromThrowable, otherwise from that response's own error mapper.
        AdResponse adResponse = (AdResponse) RewardedAdLoader.responseHolder(adLoader).peek();
        zze error;
        if (adResponse == null)
        {
            error = AdErrors.fromThrowable(th, null);
        } else
        {
            error = adResponse.errorMapper().map(th);
        }
        
        synchronized (adLoader)
        {
            // With a response, its failure listener is called and a FailureNotifier is queued on
            // the executor; without one, the loader listener is told directly and the component's
            // failure reporter runs.
            if (adResponse != null)
            {
                adResponse.failureListener().onAdFailedToLoad(error);
                RewardedAdLoader.executor(adLoader).execute(new FailureNotifier(this, error));
            } else
            {
                RewardedAdLoader.listener(adLoader).onAdFailedToLoad(error);
                RewardedAdLoader.componentBuilder(adLoader, loadCallback).eventsModule().reporters().failureReporter().report();
            }
            ErrorReporting.report(error.i, th, "RewardedAdLoader.onFailure");
            adConfig.onFailed();
            if (!((Boolean) RewardedLoadFlags.reportingEnabled.value()).booleanValue() || rewardLoader == null)
            {
                rewardedAd.setError(error);
                rewardedAd.setSuccess(false);
                RewardedAdLoader.eventSink(adLoader).submit(rewardedAd.build());
            } else
            {
                rewardLoader.setError(error);
                rewardedAd.setSuccess(false);
                rewardLoader.attach(rewardedAd);
                rewardLoader.finish();
            }
            
        }
    }
}
