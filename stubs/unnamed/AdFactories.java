// Plain stand-in for the ad SDK: the factories of AdComponent's graph, each making a part from its inputs.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/** Keeps the providers it was given; get() makes a new part from them on every call. */
abstract class AdFactory implements InstanceProvider {
    final Object[] args;

    AdFactory(Object... args) {
        this.args = args;
    }

    @Override
    public Object get() {
        return new AdPart(args);
    }
}

/** A factory that AdComponent adds as a collection: get() gives a set. */
abstract class AdSetFactoryBase extends AdFactory {
    AdSetFactoryBase(Object... args) {
        super(args);
    }

    @Override
    public Object get() {
        return Collections.singleton(new AdPart(args));
    }
}

class AdSizeInfoFactory extends AdFactory {
    static InstanceProvider instance() { return new AdSizeInfoFactory(); }
    public Object get() { return new AdSizeInfo(args); }
}

class ExecutorFactory extends AdFactory {
    static InstanceProvider instance() { return new ExecutorFactory(); }
}

class RequestDefaultsFactory extends AdFactory {
    static InstanceProvider instance() { return new RequestDefaultsFactory(); }
}

class RequestTimingFactory extends AdFactory {
    static InstanceProvider instance() { return new RequestTimingFactory(); }
}

class AdSlotSignalsFactory extends AdFactory {
    AdSlotSignalsFactory(Object... a) { super(a); }

    static AdSlotSignals createSignals(Set<?> extras) {
        return new AdSlotSignals(extras);
    }
}

class AdBatchFactory extends AdFactory {
    AdBatchFactory(Object... a) { super(a); }

    static AdController createController(BaseParams baseParams, Object context, AdEventInfo eventInfo, Object view, AdRequestId requestId, AdParams adParams, VersionProvider versionProvider, AdTokens tokens, InstanceProvider adGroupSignals, Executor executor) {
        return new AdController(baseParams, context, eventInfo, view, requestId, adParams, versionProvider, tokens, adGroupSignals, executor);
    }
}

class AdCacheSignalsFactory extends AdFactory { AdCacheSignalsFactory(Object... a) { super(a); } public Object get() { return new AdCaches(args); } }
class AdContentSignalsFactory extends AdFactory { AdContentSignalsFactory(Object... a) { super(a); } public Object get() { return new AdContents(args); } }
class AdMapSignalsFactory extends AdFactory { AdMapSignalsFactory(Object... a) { super(a); } public Object get() { return new AdMaps(args); } }
class AdOptionSignalsFactory extends AdFactory { AdOptionSignalsFactory(Object... a) { super(a); } public Object get() { return new AdOptionSignals(args); } }
class AdOutputFactory extends AdFactory { AdOutputFactory(Object... a) { super(a); } public Object get() { return new AdOutputs(args); } }
class AdParamFactory extends AdFactory { AdParamFactory(Object... a) { super(a); } public Object get() { return new ListenerWithExecutor(new AdPart(args), AdExecutors.background); } }
class AdQueueFactory extends AdFactory { AdQueueFactory(Object... a) { super(a); } public Object get() { return new AdQueues(args); } }
class AdSetBuilderSignalsFactory extends AdFactory { AdSetBuilderSignalsFactory(Object... a) { super(a); } public Object get() { return new AdSetBuilders(args); } }
class AdSourceFactory extends AdFactory { AdSourceFactory(Object... a) { super(a); } public Object get() { return new AdSources(args); } }
class AdTokenSignalsFactory extends AdFactory { AdTokenSignalsFactory(Object... a) { super(a); } public Object get() { return new AdTokens(args); } }
class AdTypeFactory extends AdFactory { AdTypeFactory(Object... a) { super(a); } public Object get() { return new AdTypes(args); } }
class AdTypeSignalsFactory extends AdFactory { AdTypeSignalsFactory(Object... a) { super(a); } public Object get() { return new AdTypeSignals(args); } }
class AdUnitFactory extends AdFactory { AdUnitFactory(Object... a) { super(a); } public Object get() { return new AdUnit(args); } }
class AdValueFactory extends AdFactory { AdValueFactory(Object... a) { super(a); } public Object get() { return new AdValues(args); } }
class AdViewSignalsFactory extends AdFactory { AdViewSignalsFactory(Object... a) { super(a); } public Object get() { return new AdViewSignals(args); } }
class MediaSignalsFactory extends AdFactory { MediaSignalsFactory(Object... a) { super(a); } public Object get() { return new MediaSignals(args); } }
class NetworkSignalsFactory extends AdFactory { NetworkSignalsFactory(Object... a) { super(a); } public Object get() { return new NetworkSignalValues(args); } }

class AdBufferFactory extends AdSetFactoryBase { AdBufferFactory(Object... a) { super(a); } }
class AdCollectionFactory extends AdSetFactoryBase { AdCollectionFactory(Object... a) { super(a); } }
class AdDisplayFactory extends AdSetFactoryBase { AdDisplayFactory(Object... a) { super(a); } }
class AdPackFactory extends AdSetFactoryBase { AdPackFactory(Object... a) { super(a); } }
class SignalsListenerFactory extends AdSetFactoryBase { SignalsListenerFactory(Object... a) { super(a); } }

class AdBatchSignalsFactory extends AdFactory { AdBatchSignalsFactory(Object... a) { super(a); } }
class AdBufferSignalsFactory extends AdFactory { AdBufferSignalsFactory(Object... a) { super(a); } }
class AdBundleFactory extends AdFactory { AdBundleFactory(Object... a) { super(a); } }
class AdBundleSignalsFactory extends AdFactory { AdBundleSignalsFactory(Object... a) { super(a); } }
class AdEventFactory extends AdFactory { AdEventFactory(Object... a) { super(a); } }
class AdEventSignalsFactory extends AdFactory { AdEventSignalsFactory(Object... a) { super(a); } }
class AdFlagFactory extends AdFactory { AdFlagFactory(Object... a) { super(a); } }
class AdFormatFactory extends AdFactory { AdFormatFactory(Object... a) { super(a); } }
class AdFormatSignalsFactory extends AdFactory { AdFormatSignalsFactory(Object... a) { super(a); } }
class AdGroupDelegateFactory extends AdFactory { AdGroupDelegateFactory(Object... a) { super(a); } }
class AdGroupFactory extends AdFactory { AdGroupFactory(Object... a) { super(a); } }
class AdHandlerFactory extends AdFactory { AdHandlerFactory(Object... a) { super(a); } }
class AdHandlerSignalsFactory extends AdFactory { AdHandlerSignalsFactory(Object... a) { super(a); } }
class AdIndexFactory extends AdFactory { AdIndexFactory(Object... a) { super(a); } }
class AdIndexSignalsFactory extends AdFactory { AdIndexSignalsFactory(Object... a) { super(a); } }
class AdInfoFactory extends AdFactory { AdInfoFactory(Object... a) { super(a); } }
class AdInfoSignalsFactory extends AdFactory { AdInfoSignalsFactory(Object... a) { super(a); } }
class AdKeyFactory extends AdFactory { AdKeyFactory(Object... a) { super(a); } }
class AdListFactory extends AdFactory { AdListFactory(Object... a) { super(a); } }
class AdLoaderFactory extends AdFactory { AdLoaderFactory(Object... a) { super(a); } }
class AdLoaderSignalsFactory extends AdFactory { AdLoaderSignalsFactory(Object... a) { super(a); } }
class AdModeSignalsFactory extends AdFactory { AdModeSignalsFactory(Object... a) { super(a); } }
class AdOptionFactory extends AdFactory { AdOptionFactory(Object... a) { super(a); } }
class AdPackSignalsFactory extends AdFactory { AdPackSignalsFactory(Object... a) { super(a); } }
class AdParamSignalsFactory extends AdFactory { AdParamSignalsFactory(Object... a) { super(a); } }
class AdPlacementFactory extends AdFactory { AdPlacementFactory(Object... a) { super(a); } }
class AdPlacementSignalsFactory extends AdFactory { AdPlacementSignalsFactory(Object... a) { super(a); } }
class AdPoolFactory extends AdFactory { AdPoolFactory(Object... a) { super(a); } }
class AdPoolSignalsFactory extends AdFactory { AdPoolSignalsFactory(Object... a) { super(a); } }
class AdQueueSignalsFactory extends AdFactory { AdQueueSignalsFactory(Object... a) { super(a); } }
class AdRegistrySignalsFactory extends AdFactory { AdRegistrySignalsFactory(Object... a) { super(a); } }
class AdRenderFactory extends AdFactory { AdRenderFactory(Object... a) { super(a); } }
class AdRenderSignalsFactory extends AdFactory { AdRenderSignalsFactory(Object... a) { super(a); } }
class AdRequestFactory extends AdFactory { AdRequestFactory(Object... a) { super(a); } }
class AdRequestSignalsFactory extends AdFactory { AdRequestSignalsFactory(Object... a) { super(a); } }
class AdResultSignalsFactory extends AdFactory { AdResultSignalsFactory(Object... a) { super(a); } }
class AdSessionFactory extends AdFactory { AdSessionFactory(Object... a) { super(a); } }
class AdSessionSignalsFactory extends AdFactory { AdSessionSignalsFactory(Object... a) { super(a); } }
class AdSetFactory extends AdFactory { AdSetFactory(Object... a) { super(a); } }
class AdSetSignalsFactory extends AdFactory { AdSetSignalsFactory(Object... a) { super(a); } }
class AdSizeFactory extends AdFactory { AdSizeFactory(Object... a) { super(a); } }
class AdSourceSignalsFactory extends AdFactory { AdSourceSignalsFactory(Object... a) { super(a); } }
class AdStackFactory extends AdFactory { AdStackFactory(Object... a) { super(a); } }
class AdStateFactory extends AdFactory { AdStateFactory(Object... a) { super(a); } }
class AdStateSignalsFactory extends AdFactory { AdStateSignalsFactory(Object... a) { super(a); } }
class AdStoreFactory extends AdFactory { AdStoreFactory(Object... a) { super(a); } }
class AdStoreSignalsFactory extends AdFactory { AdStoreSignalsFactory(Object... a) { super(a); } }
class AdTargetFactory extends AdFactory { AdTargetFactory(Object... a) { super(a); } }
class AdTargetSignalsFactory extends AdFactory { AdTargetSignalsFactory(Object... a) { super(a); } }
class AdUnitSignalsFactory extends AdFactory { AdUnitSignalsFactory(Object... a) { super(a); } }
class AdValueSignalsFactory extends AdFactory { AdValueSignalsFactory(Object... a) { super(a); } }
class AdaptedSignalsFactory extends AdFactory { AdaptedSignalsFactory(Object... a) { super(a); } }
class BannerSignalsFactory extends AdFactory { BannerSignalsFactory(Object... a) { super(a); } }
class ClickSignalsFactory extends AdFactory { ClickSignalsFactory(Object... a) { super(a); } }
class NativeSignalsFactory extends AdFactory { NativeSignalsFactory(Object... a) { super(a); } }
class RequestSignalsFactory extends AdFactory { RequestSignalsFactory(Object... a) { super(a); } }
class RequestSignalsSourceFactory extends AdFactory { RequestSignalsSourceFactory(Object... a) { super(a); } }
class SignalsBaseFactory extends AdFactory { SignalsBaseFactory(Object... a) { super(a); } }
class SignalsHolderListenerFactory extends AdFactory { SignalsHolderListenerFactory(Object... a) { super(a); } }
class SignalsSetFactory extends AdFactory { SignalsSetFactory(Object... a) { super(a); } }
class VideoSignalsFactory extends AdFactory { VideoSignalsFactory(Object... a) { super(a); } }
