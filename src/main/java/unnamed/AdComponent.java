/*
 * Assembles a graph of ad signal, listener and request providers from an AppModule, an AdModule,
 * an AdSignalsProvider and an AdRequestConfig, and hands out resolved pieces of it. The
 * constructor creates every provider object in dependency order. SetProviderFactory builders merge
 * listener sets supplied by AdModule with providers built here, and each merged set then feeds a
 * further factory. The public accessors call get() on these providers when invoked, and
 * standardParts, extendedParts and controller also call buildAdContext each time. A cycle between
 * group signals and batch signals is closed through a DelegatingProvider once both sides exist.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzfvs;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Every provider field is typed as InstanceProvider, so the accessors cast each get() result; a
 * factory that yields another type fails only there, with ClassCastException.
 */
final class AdComponent extends AdComponentBase {
    private final AppModule appModule;
    private final AdModule adModule;
    /**
     * Created once in the constructor and given to the signals holder listener factory,
     * AdParamFactory and AdHandlerFactory.
     */
    private final ContextSignals contextSignals;
    /**
     * Created once here; only NativeSignalsFactory receives it.
     */
    private final SignalsHolder signalsHolder;
    private final AdRequestConfig adRequestConfig;
    private final AdSignalsProvider adSignalsProvider;
    /**
     * Created once here; only AdTargetFactory receives it.
     */
    private final ClickSignals clickSignals;
    /**
     * Created once here; only AdSourceSignalsFactory receives it.
     */
    private final NetworkSignals networkSignals;
    private final AdComponent selfReference;
    /**
     * Wraps adSignalsProvider without MemoizingProvider and is an input to sixteen other
     * factories, so a change to what it returns reaches most of the graph.
     */
    private final InstanceProvider signalsBase;
    private final InstanceProvider adaptedSignals;
    private final InstanceProvider signalsHolderProvider;
    private final InstanceProvider requestSignalsProvider;
    private final InstanceProvider requestSignals;
    private final InstanceProvider adRequestProvider;
    private final InstanceProvider adRequestSignals;
    private final InstanceProvider clickSignalsProvider;
    private final InstanceProvider networkSignalsProvider;
    private final InstanceProvider signalsProvider;
    /**
     * Built from adRequestConfig alone; read by the banner signals, AdUnitFactory,
     * AdTypeSignalsFactory and AdBatchFactory.
     */
    private final InstanceProvider signalsSet;
    private final InstanceProvider bannerSignalsProvider;
    private final InstanceProvider nativeSignalsProvider;
    private final InstanceProvider overlaySignalsProvider;
    private final InstanceProvider mediaSignalsProvider;
    /**
     * Resolves to the AdSizeInfo read by controller(); eight factories pair it with the app
     * executor provider, and AdPlacementFactory also takes it.
     */
    private final InstanceProvider viewSignalsProvider;
    private final InstanceProvider videoSignalsProvider;
    private final InstanceProvider adSetProvider;
    private final InstanceProvider adSetSignals;
    private final InstanceProvider adInfoProvider;
    private final InstanceProvider adInfoSignals;
    private final InstanceProvider adUnitProvider;
    private final InstanceProvider adUnitSignals;
    private final InstanceProvider adContentProvider;
    private final InstanceProvider adContentSignals;
    private final InstanceProvider adLoaderProvider;
    private final InstanceProvider adLoaderSignals;
    private final InstanceProvider adFormatProvider;
    private final InstanceProvider adFormatSignals;
    private final InstanceProvider adSizeProvider;
    private final InstanceProvider adSizeSignals;
    private final InstanceProvider adTypeProvider;
    private final InstanceProvider adTypeSignals;
    private final InstanceProvider adEventProvider;
    private final InstanceProvider adEventSignals;
    private final InstanceProvider adStateProvider;
    private final InstanceProvider adStateSignals;
    private final InstanceProvider adModeProvider;
    private final InstanceProvider adModeSignals;
    private final InstanceProvider adRenderProvider;
    private final InstanceProvider adRenderSignals;
    private final InstanceProvider adDisplayProvider;
    private final InstanceProvider adViewProvider;
    private final InstanceProvider adViewSignals;
    private final InstanceProvider adSessionProvider;
    private final InstanceProvider adSessionSignals;
    private final InstanceProvider adTokenProvider;
    private final InstanceProvider adTokenSignals;
    private final InstanceProvider adKeyProvider;
    private final InstanceProvider adKeySignals;
    private final InstanceProvider adValueProvider;
    private final InstanceProvider adValueSignals;
    private final InstanceProvider adFlagProvider;
    private final InstanceProvider adFlagSignals;
    private final InstanceProvider adOptionProvider;
    private final InstanceProvider adOptionSignals;
    private final InstanceProvider adParamProvider;
    private final InstanceProvider adParamSignals;
    private final InstanceProvider adHandlerProvider;
    private final InstanceProvider adHandlerSignals;
    private final InstanceProvider adMapProvider;
    private final InstanceProvider adMapSignals;
    private final InstanceProvider adSetBuilderProvider;
    private final InstanceProvider adSetBuilderSignals;
    private final InstanceProvider adListProvider;
    private final InstanceProvider adListSignals;
    private final InstanceProvider adQueueProvider;
    private final InstanceProvider adQueueSignals;
    private final InstanceProvider adStackProvider;
    private final InstanceProvider adStackSignals;
    private final InstanceProvider adPoolProvider;
    private final InstanceProvider adPoolSignals;
    private final InstanceProvider adCacheProvider;
    private final InstanceProvider adCacheSignals;
    private final InstanceProvider adBufferProvider;
    private final InstanceProvider adBufferSignals;
    private final InstanceProvider adStoreProvider;
    private final InstanceProvider adStoreSignals;
    private final InstanceProvider adRegistryProvider;
    private final InstanceProvider adRegistrySignals;
    private final InstanceProvider adIndexProvider;
    private final InstanceProvider adIndexSignals;
    private final InstanceProvider adSlotProvider;
    private final InstanceProvider adSlotSignals;
    private final InstanceProvider adPlacementProvider;
    private final InstanceProvider adPlacementSignals;
    private final InstanceProvider adGroupProvider;
    private final InstanceProvider adGroupSignals;
    private final InstanceProvider adBatchProvider;
    private final InstanceProvider adBatchSignals;
    private final InstanceProvider adPackProvider;
    private final InstanceProvider adPackSignals;
    private final InstanceProvider adBundleProvider;
    private final InstanceProvider adBundleSignals;
    private final InstanceProvider adCollectionProvider;
    private final InstanceProvider adCollectionSignals;
    private final InstanceProvider adSourceProvider;
    private final InstanceProvider adSourceSignals;
    private final InstanceProvider adTargetProvider;
    private final InstanceProvider adTargetSignals;
    private final InstanceProvider adResultProvider;
    private final InstanceProvider adResultSignals;
    private final InstanceProvider adOutputProvider;

    /**
     * Each factory receives only fields assigned above it, so any reordering must keep a
     * provider's inputs above the line that consumes it; adGroupSignals is the one input handed
     * over before its content exists.
     */
    AdComponent(AppModule appModule, AdModule adModule, AdSignalsProvider adSignalsProvider, AdRequestConfig adRequestConfig, AdComponentParams params) {
        this.selfReference = this;
        this.appModule = appModule;
        this.adModule = adModule;
        // These four collaborators are constructed directly instead of through a provider, so
        // every factory given one of them receives the same object for the life of this component.
        this.contextSignals = new ContextSignals();
        this.signalsHolder = new SignalsHolder();
        this.adRequestConfig = adRequestConfig;
        this.adSignalsProvider = adSignalsProvider;
        this.clickSignals = new ClickSignals();
        this.networkSignals = new NetworkSignals();
        this.signalsBase = new SignalsBaseFactory(adSignalsProvider);
        // Combines the AdModule context, signalsBase and an AppModule source; the result is shared
        // by the signals holder listener and AdParamFactory.
        this.adaptedSignals = MemoizingProvider.memoize(new AdaptedSignalsFactory(AdModule.contextProvider(adModule), this.signalsBase, AppModule.adaptedSignalsSource(appModule)));

        this.signalsHolderProvider = MemoizingProvider.memoize(new SignalsHolderListenerFactory(this.contextSignals, this.adaptedSignals));
        this.requestSignalsProvider = MemoizingProvider.memoize(new RequestSignalsSourceFactory(AppModule.requestSignalsSource(appModule)));
        this.requestSignals = MemoizingProvider.memoize(new RequestSignalsFactory(this.signalsBase));
        // The request chain runs from here: AdRequestFactory takes requestSignals plus app request
        // state and defaults, its output feeds AdRequestSignalsFactory and ClickSignalsFactory,
        // and both of those feed NetworkSignalsFactory.
        this.adRequestProvider = MemoizingProvider.memoize(new AdRequestFactory(this.signalsBase, AppModule.requestStateProvider(appModule), this.requestSignals, RequestDefaultsFactory.instance()));
        this.adRequestSignals = MemoizingProvider.memoize(new AdRequestSignalsFactory(AppModule.appContextProvider(appModule), this.adRequestProvider));
        this.clickSignalsProvider = MemoizingProvider.memoize(new ClickSignalsFactory(this.adRequestProvider, this.requestSignalsProvider, RequestTimingFactory.instance()));
        // networkSignalsProvider is resolved by lifecycle() and also feeds the signals listener,
        // display, collection and output factories; each of the first three pairs it with
        // ExecutorFactory.instance() and requestSignals.
        this.networkSignalsProvider = MemoizingProvider.memoize(new NetworkSignalsFactory(this.requestSignalsProvider, this.adRequestSignals, AppModule.executorProvider(appModule), this.clickSignalsProvider, AppModule.networkConfigProvider(appModule)));
        this.signalsProvider = MemoizingProvider.memoize(new SignalsListenerFactory(this.networkSignalsProvider, ExecutorFactory.instance(), this.requestSignals));
        this.signalsSet = new SignalsSetFactory(this.adRequestConfig);
        this.bannerSignalsProvider = new BannerSignalsFactory(this.signalsSet);
        this.nativeSignalsProvider = new NativeSignalsFactory(this.signalsHolder, this.bannerSignalsProvider);
        // The two builder arguments equal the number of addProvider and addCollectionProvider
        // calls that follow, in that order: here two single providers and three collection
        // providers. Every builder in this constructor keeps that match, so adding or removing a
        // contribution means updating the counts.
        SetProviderBuilder signalsBuilder = SetProviderFactory.builder(2, 3);
        signalsBuilder.addCollectionProvider(AdModule.overlayListeners(adModule));
        signalsBuilder.addCollectionProvider(AdModule.overlayExtraListeners(adModule));
        signalsBuilder.addProvider(this.signalsHolderProvider);
        signalsBuilder.addCollectionProvider(this.signalsProvider);
        signalsBuilder.addProvider(this.nativeSignalsProvider);
        // The merged overlay set is consumed only by MediaSignalsFactory, whose result
        // mediaSignals() returns and controller() places in BaseParams.
        this.overlaySignalsProvider = signalsBuilder.build();
        this.mediaSignalsProvider = MemoizingProvider.memoize(new MediaSignalsFactory(this.overlaySignalsProvider));
        // Takes no inputs, so viewSignalsProvider depends on nothing else in the graph.
        this.viewSignalsProvider = MemoizingProvider.memoize(AdSizeInfoFactory.instance());
        this.videoSignalsProvider = MemoizingProvider.memoize(new VideoSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        // adSetProvider and adSetSignals both come straight from adSignalsProvider and are
        // unwrapped; adSetSignals feeds AdInfoFactory and AdIndexSignalsFactory.
        this.adSetProvider = new AdSetFactory(adSignalsProvider);
        this.adSetSignals = new AdSetSignalsFactory(adSignalsProvider);
        this.adInfoProvider = MemoizingProvider.memoize(new AdInfoFactory(AppModule.adSettingsProvider(appModule), AppModule.sessionSettingsProvider(appModule), this.signalsBase, this.adSetSignals, AdModule.requestInfoProvider(adModule)));
        this.adInfoSignals = new AdInfoSignalsFactory(this.adRequestConfig);
        // AdUnitFactory takes fourteen inputs, including both ExecutorFactory.instance() and the
        // app executor provider; its result is read by buildAdContext and by five factories that
        // each pair it with ExecutorFactory.instance().
        this.adUnitProvider = MemoizingProvider.memoize(new AdUnitFactory(AppModule.appContextProvider(appModule), ExecutorFactory.instance(), AppModule.executorProvider(appModule), AppModule.schedulerProvider(appModule), this.adSetProvider, this.signalsBase, AdModule.unitConfigProvider(adModule), this.adInfoProvider, this.adInfoSignals, this.signalsSet, AppModule.unitSettingsProvider(appModule), AdModule.unitExtrasProvider(adModule), AppModule.unitExtrasSettingsProvider(appModule), AdModule.requestInfoProvider(adModule)));
        this.adUnitSignals = new AdUnitSignalsFactory(this.adUnitProvider, ExecutorFactory.instance());
        // Content set: three single providers and two module listener sets; wrapped by
        // AdContentSignalsFactory, whose result the parts accessors return and
        // AdParamSignalsFactory and AdOutputFactory consume.
        SetProviderBuilder contentBuilder = SetProviderFactory.builder(3, 2);
        contentBuilder.addProvider(AdModule.contentListener(adModule));
        contentBuilder.addCollectionProvider(AdModule.contentListeners(adModule));
        contentBuilder.addCollectionProvider(AdModule.contentExtraListeners(adModule));
        contentBuilder.addProvider(this.videoSignalsProvider);
        contentBuilder.addProvider(this.adUnitSignals);
        this.adContentProvider = contentBuilder.build();
        this.adContentSignals = MemoizingProvider.memoize(new AdContentSignalsFactory(this.adContentProvider));
        // AdLoaderFactory and AdLoaderSignalsFactory share the app context, loader settings,
        // adSetProvider, signalsBase and ad settings; the loader signals also take loader options
        // and an AdModule loader config.
        this.adLoaderProvider = MemoizingProvider.memoize(new AdLoaderFactory(AppModule.appContextProvider(appModule), AppModule.loaderSettingsProvider(appModule), AppModule.loaderExtrasProvider(appModule), this.adSetProvider, this.signalsBase, AppModule.adSettingsProvider(appModule)));
        this.adLoaderSignals = MemoizingProvider.memoize(new AdLoaderSignalsFactory(AppModule.appContextProvider(appModule), AppModule.loaderSettingsProvider(appModule), this.adSetProvider, this.signalsBase, AppModule.adSettingsProvider(appModule), AppModule.loaderOptionsProvider(appModule), AdModule.loaderConfigProvider(adModule)));
        // The loader pair is reused by the format, event signals, list and pool signals factories,
        // each taking loader, ExecutorFactory.instance() and loader signals in that order.
        this.adFormatProvider = MemoizingProvider.memoize(new AdFormatFactory(this.adLoaderProvider, ExecutorFactory.instance(), this.adLoaderSignals));
        this.adFormatSignals = MemoizingProvider.memoize(new AdFormatSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        this.adSizeProvider = new AdSizeFactory(this.adUnitProvider, ExecutorFactory.instance());
        // Size set with five single providers and two listener sets; AdTypeFactory turns it into
        // adTypeProvider, which the parts accessors, lifecycle() and the output factory read.
        SetProviderBuilder sizeSignalsBuilder = SetProviderFactory.builder(5, 2);
        sizeSignalsBuilder.addProvider(AdModule.sizeListener(adModule));
        sizeSignalsBuilder.addProvider(AdModule.sizeExtraListener(adModule));
        sizeSignalsBuilder.addCollectionProvider(AdModule.sizeListeners(adModule));
        sizeSignalsBuilder.addCollectionProvider(AdModule.sizeExtraListeners(adModule));
        sizeSignalsBuilder.addProvider(this.adFormatProvider);
        sizeSignalsBuilder.addProvider(this.adFormatSignals);
        sizeSignalsBuilder.addProvider(this.adSizeProvider);
        this.adSizeSignals = sizeSignalsBuilder.build();
        this.adTypeProvider = MemoizingProvider.memoize(new AdTypeFactory(this.adSizeSignals));
        // adTypeSignals does not derive from adTypeProvider: it is built from context, signalsSet,
        // signalsBase and request state, and feeds AdEventFactory, AdBufferSignalsFactory and the
        // type listener in buildAdContext.
        this.adTypeSignals = MemoizingProvider.memoize(new AdTypeSignalsFactory(AppModule.appContextProvider(appModule), this.signalsSet, this.signalsBase, AppModule.requestStateProvider(appModule)));
        this.adEventProvider = new AdEventFactory(this.adRequestConfig, this.adTypeSignals);
        this.adEventSignals = MemoizingProvider.memoize(new AdEventSignalsFactory(this.adLoaderProvider, ExecutorFactory.instance(), this.adLoaderSignals));
        this.adStateProvider = MemoizingProvider.memoize(new AdStateFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        this.adStateSignals = MemoizingProvider.memoize(new AdStateSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        // Mode set of module listeners plus adStateSignals; the resulting adModeSignals feeds both
        // AdRenderFactory and AdFlagFactory.
        SetProviderBuilder modeBuilder = SetProviderFactory.builder(1, 1);
        modeBuilder.addCollectionProvider(AdModule.modeListeners(adModule));
        modeBuilder.addProvider(this.adStateSignals);
        this.adModeProvider = modeBuilder.build();
        this.adModeSignals = MemoizingProvider.memoize(new AdModeSignalsFactory(this.adModeProvider, this.signalsBase));
        this.adRenderProvider = new AdRenderFactory(this.adModeSignals, ExecutorFactory.instance());
        this.adRenderSignals = new AdRenderSignalsFactory(this.adUnitProvider, ExecutorFactory.instance());
        // Same inputs as signalsProvider, but this one is added to the display set as a collection
        // contribution.
        this.adDisplayProvider = MemoizingProvider.memoize(new AdDisplayFactory(this.networkSignalsProvider, ExecutorFactory.instance(), this.requestSignals));
        // Display set with seven single providers and three collections; AdViewSignalsFactory
        // wraps it, and the result is returned by viewSignals(), the parts accessors and
        // lifecycle(), and feeds AdOptionSignalsFactory.
        SetProviderBuilder displayBuilder = SetProviderFactory.builder(7, 3);
        displayBuilder.addProvider(AdModule.viewListener(adModule));
        displayBuilder.addProvider(AdModule.viewExtraListener(adModule));
        displayBuilder.addCollectionProvider(AdModule.viewListeners(adModule));
        displayBuilder.addCollectionProvider(AdModule.viewExtraListeners(adModule));
        displayBuilder.addProvider(this.adEventProvider);
        displayBuilder.addProvider(this.adEventSignals);
        displayBuilder.addProvider(this.adStateProvider);
        displayBuilder.addProvider(this.adRenderProvider);
        displayBuilder.addProvider(this.adRenderSignals);
        displayBuilder.addCollectionProvider(this.adDisplayProvider);
        this.adViewProvider = displayBuilder.build();
        this.adViewSignals = MemoizingProvider.memoize(new AdViewSignalsFactory(this.adViewProvider));
        // Session chain: AdSessionFactory feeds AdSessionSignalsFactory, which joins module token
        // listeners in the token set; the resulting tokens go to AdBatchFactory, controller() and
        // lifecycle().
        this.adSessionProvider = MemoizingProvider.memoize(new AdSessionFactory(this.signalsBase, AppModule.sessionSettingsProvider(appModule)));
        this.adSessionSignals = new AdSessionSignalsFactory(this.adSessionProvider, ExecutorFactory.instance());
        SetProviderBuilder tokenBuilder = SetProviderFactory.builder(1, 1);
        tokenBuilder.addCollectionProvider(AdModule.tokenListeners(adModule));
        tokenBuilder.addProvider(this.adSessionSignals);
        this.adTokenProvider = tokenBuilder.build();
        this.adTokenSignals = MemoizingProvider.memoize(new AdTokenSignalsFactory(this.adTokenProvider));
        // Key chain: adKeyProvider plus module key listeners form the key set, and AdValueFactory
        // turns it into adValueProvider, read by the parts accessors and the output factory.
        this.adKeyProvider = MemoizingProvider.memoize(new AdKeyFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        SetProviderBuilder keyBuilder = SetProviderFactory.builder(1, 1);
        keyBuilder.addCollectionProvider(AdModule.keyListeners(adModule));
        keyBuilder.addProvider(this.adKeyProvider);
        this.adKeySignals = keyBuilder.build();
        this.adValueProvider = MemoizingProvider.memoize(new AdValueFactory(this.adKeySignals));
        this.adValueSignals = MemoizingProvider.memoize(new AdValueSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        this.adFlagProvider = new AdFlagFactory(this.adModeSignals, ExecutorFactory.instance());
        // Flag set merges module flag listeners, adValueSignals and adFlagProvider; it becomes
        // adOptionProvider, which AdOptionSignalsFactory combines with signalsBase and view
        // signals for the buffer and pack factories and buildAdContext.
        SetProviderBuilder flagBuilder = SetProviderFactory.builder(2, 1);
        flagBuilder.addCollectionProvider(AdModule.flagListeners(adModule));
        flagBuilder.addProvider(this.adValueSignals);
        flagBuilder.addProvider(this.adFlagProvider);
        this.adFlagSignals = flagBuilder.build();
        this.adOptionProvider = MemoizingProvider.memoize(new AdOptionFactory(this.adFlagSignals));
        this.adOptionSignals = MemoizingProvider.memoize(new AdOptionSignalsFactory(this.signalsBase, this.adViewSignals, this.adOptionProvider));
        // adParamProvider is both a registry-set contribution and an entry read directly by
        // buildAdContext; AdParamSignalsFactory below depends on content signals, not on it.
        this.adParamProvider = MemoizingProvider.memoize(new AdParamFactory(this.contextSignals, this.adaptedSignals));
        this.adParamSignals = MemoizingProvider.memoize(new AdParamSignalsFactory(this.adContentSignals));
        // AdHandlerFactory reuses contextSignals and takes adParamSignals; it and adHandlerSignals
        // join module map listeners in the map set.
        this.adHandlerProvider = new AdHandlerFactory(this.contextSignals, this.adParamSignals);
        this.adHandlerSignals = MemoizingProvider.memoize(new AdHandlerSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        SetProviderBuilder mapBuilder = SetProviderFactory.builder(2, 1);
        mapBuilder.addCollectionProvider(AdModule.mapListeners(adModule));
        mapBuilder.addProvider(this.adHandlerProvider);
        mapBuilder.addProvider(this.adHandlerSignals);
        this.adMapProvider = mapBuilder.build();
        this.adMapSignals = MemoizingProvider.memoize(new AdMapSignalsFactory(this.adMapProvider));
        // This set has no single providers and one collection, so it holds only what AdModule
        // supplies.
        SetProviderBuilder builderBuilder = SetProviderFactory.builder(0, 1);
        builderBuilder.addCollectionProvider(AdModule.setBuilderListeners(adModule));
        this.adSetBuilderProvider = builderBuilder.build();
        this.adSetBuilderSignals = MemoizingProvider.memoize(new AdSetBuilderSignalsFactory(this.adSetBuilderProvider));
        this.adListProvider = MemoizingProvider.memoize(new AdListFactory(this.adLoaderProvider, ExecutorFactory.instance(), this.adLoaderSignals));
        // One provider and no collections: the list set carries only adListProvider, and
        // AdQueueFactory turns it into the AdQueues returned by the parts accessors.
        SetProviderBuilder listBuilder = SetProviderFactory.builder(1, 0);
        listBuilder.addProvider(this.adListProvider);
        this.adListSignals = listBuilder.build();
        this.adQueueProvider = MemoizingProvider.memoize(new AdQueueFactory(this.adListSignals));
        this.adQueueSignals = MemoizingProvider.memoize(new AdQueueSignalsFactory(this.viewSignalsProvider, AppModule.executorProvider(appModule)));
        this.adStackProvider = new AdStackFactory(this.adUnitProvider, ExecutorFactory.instance());
        // The stack set feeds adPoolProvider, left unwrapped, which AdCacheSignalsFactory combines
        // with the single-entry cache set, ExecutorFactory.instance() and the app scheduler.
        SetProviderBuilder stackBuilder = SetProviderFactory.builder(2, 1);
        stackBuilder.addCollectionProvider(AdModule.stackListeners(adModule));
        stackBuilder.addProvider(this.adQueueSignals);
        stackBuilder.addProvider(this.adStackProvider);
        this.adStackSignals = stackBuilder.build();
        this.adPoolProvider = new AdPoolFactory(this.adStackSignals);
        this.adPoolSignals = MemoizingProvider.memoize(new AdPoolSignalsFactory(this.adLoaderProvider, ExecutorFactory.instance(), this.adLoaderSignals));
        SetProviderBuilder poolBuilder = SetProviderFactory.builder(1, 0);
        poolBuilder.addProvider(this.adPoolSignals);
        this.adCacheProvider = poolBuilder.build();
        this.adCacheSignals = MemoizingProvider.memoize(new AdCacheSignalsFactory(this.adPoolProvider, this.adCacheProvider, ExecutorFactory.instance(), AppModule.schedulerProvider(appModule)));
        this.adBufferProvider = new AdBufferFactory(this.adRequestConfig, this.adOptionSignals);
        this.adBufferSignals = new AdBufferSignalsFactory(this.adRequestConfig, this.adTypeSignals);
        this.adStoreProvider = new AdStoreFactory(this.adRequestConfig, AdModule.contextProvider(adModule), AppModule.requestStateProvider(appModule), this.signalsBase, AdModule.loadSettingsProvider(adModule));
        this.adStoreSignals = new AdStoreSignalsFactory(this.adUnitProvider, ExecutorFactory.instance());
        // Registry set with eight single providers and four collections; the three registry
        // listeners and extraRegistryListener added here are also read directly by buildAdContext.
        SetProviderBuilder storeBuilder = SetProviderFactory.builder(8, 4);
        storeBuilder.addProvider(AdModule.primaryRegistryListener(adModule));
        storeBuilder.addProvider(AdModule.secondaryRegistryListener(adModule));
        storeBuilder.addProvider(AdModule.tertiaryRegistryListener(adModule));
        storeBuilder.addCollectionProvider(AdModule.primaryRegistryListeners(adModule));
        storeBuilder.addCollectionProvider(AdModule.secondaryRegistryListeners(adModule));
        storeBuilder.addCollectionProvider(AdModule.tertiaryRegistryListeners(adModule));
        storeBuilder.addProvider(AdModule.extraRegistryListener(adModule));
        storeBuilder.addCollectionProvider(this.adBufferProvider);
        storeBuilder.addProvider(this.adBufferSignals);
        storeBuilder.addProvider(this.adStoreProvider);
        storeBuilder.addProvider(this.adParamProvider);
        storeBuilder.addProvider(this.adStoreSignals);
        this.adRegistryProvider = storeBuilder.build();
        // adRegistrySignals and adIndexSignals both feed AdPlacementFactory below.
        this.adRegistrySignals = new AdRegistrySignalsFactory(this.adRequestConfig, this.adRegistryProvider);
        this.adIndexProvider = new AdIndexFactory(this.adSignalsProvider);
        this.adIndexSignals = new AdIndexSignalsFactory(this.signalsBase, this.adIndexProvider, AdModule.adIdSourceProvider(adModule), this.adSetSignals, AdModule.adUnitIdProvider(adModule));
        // Here the collection is added before the single provider; the builder counts still give
        // single providers first.
        SetProviderBuilder slotBuilder = SetProviderFactory.builder(1, 1);
        slotBuilder.addCollectionProvider(AdModule.slotListeners(adModule));
        slotBuilder.addProvider(AdModule.slotListener(adModule));
        this.adSlotProvider = slotBuilder.build();
        this.adSlotSignals = new AdSlotSignalsFactory(this.adSlotProvider);
        // AdPlacementFactory combines eight inputs, including media, registry, index, view and
        // slot signals; its output feeds only AdBatchFactory.
        this.adPlacementProvider = new AdPlacementFactory(this.adSetProvider, this.signalsBase, this.mediaSignalsProvider, this.adRegistrySignals, AdModule.placementConfigProvider(adModule), this.adIndexSignals, this.viewSignalsProvider, this.adSlotSignals);
        this.adPlacementSignals = new AdPlacementSignalsFactory(this.adRequestConfig);
        this.adGroupProvider = new AdGroupFactory(this.adRequestConfig);
        // Starts with no delegate; AdBatchFactory receives it on the next line, and controller()
        // later passes it on through MemoizingProvider.lazy.
        this.adGroupSignals = new DelegatingProvider();
        // AdBatchFactory takes ten inputs, among them placement, group and token signals, and
        // AdBatchSignalsFactory wraps its result together with adRequestConfig.
        this.adBatchProvider = new AdBatchFactory(this.adPlacementProvider, AdModule.contextProvider(adModule), this.adPlacementSignals, this.adInfoSignals, this.signalsSet, this.adGroupProvider, AdModule.batchConfigProvider(adModule), this.adTokenSignals, this.adGroupSignals, AppModule.executorProvider(appModule));
        this.adBatchSignals = new AdBatchSignalsFactory(this.adRequestConfig, this.adBatchProvider);
        // adGroupSignals is used by adBatchProvider before its delegate exists, so the cycle is closed here
        DelegatingProvider.setDelegate(this.adGroupSignals, new AdGroupDelegateFactory(AdModule.contextProvider(adModule), AdModule.delegateConfigProvider(adModule), AdModule.loadSettingsProvider(adModule), this.adBatchSignals));
        // Pack chain: AdPackSignalsFactory feeds AdBundleFactory and then AdBundleSignalsFactory,
        // and the bundle signals join adPackProvider, adCollectionProvider and module listeners in
        // the collection set, which AdSourceFactory consumes.
        this.adPackProvider = new AdPackFactory(this.adRequestConfig, this.adOptionSignals);
        this.adPackSignals = new AdPackSignalsFactory(this.adRequestConfig, AppModule.appContextProvider(appModule), AdModule.loadSettingsProvider(adModule));
        this.adBundleProvider = MemoizingProvider.memoize(new AdBundleFactory(this.adPackSignals));
        this.adBundleSignals = new AdBundleSignalsFactory(this.adRequestConfig, this.adBundleProvider, ExecutorFactory.instance());
        this.adCollectionProvider = MemoizingProvider.memoize(new AdCollectionFactory(this.networkSignalsProvider, ExecutorFactory.instance(), this.requestSignals));
        SetProviderBuilder collectionBuilder = SetProviderFactory.builder(1, 3);
        collectionBuilder.addCollectionProvider(AdModule.collectionListeners(adModule));
        collectionBuilder.addCollectionProvider(this.adPackProvider);
        collectionBuilder.addProvider(this.adBundleSignals);
        collectionBuilder.addCollectionProvider(this.adCollectionProvider);
        this.adCollectionSignals = collectionBuilder.build();
        this.adSourceProvider = MemoizingProvider.memoize(new AdSourceFactory(AdModule.contextProvider(adModule), this.adCollectionSignals, this.signalsBase));
        // adSourceSignals uses the shared networkSignals instance and feeds AdTargetFactory and
        // AdOutputFactory; adSourceProvider is returned by sources() and lifecycle().
        this.adSourceSignals = MemoizingProvider.memoize(new AdSourceSignalsFactory(this.networkSignals, AdModule.contextProvider(adModule), AppModule.requestStateProvider(appModule), this.signalsBase, AppModule.sourceSettingsProvider(appModule)));
        this.adTargetProvider = MemoizingProvider.memoize(new AdTargetFactory(this.clickSignals, AdModule.contextProvider(adModule), this.adSourceSignals));
        this.adTargetSignals = new AdTargetSignalsFactory(this.adRequestConfig, AdModule.targetConfigProvider(adModule));
        // Result set of module listeners plus adTargetSignals, wrapped by AdResultSignalsFactory
        // for the output factory.
        SetProviderBuilder resultBuilder = SetProviderFactory.builder(1, 1);
        resultBuilder.addCollectionProvider(AdModule.resultListeners(adModule));
        resultBuilder.addProvider(this.adTargetSignals);
        this.adResultProvider = resultBuilder.build();
        this.adResultSignals = MemoizingProvider.memoize(new AdResultSignalsFactory(this.adResultProvider));
        // AdOutputFactory is the widest node, taking seventeen inputs from both modules and from
        // the type, content, map, source, target, result and value providers; outputs() returns
        // its result.
        this.adOutputProvider = MemoizingProvider.memoize(new AdOutputFactory(this.adTypeProvider, this.adContentSignals, AdModule.outputConfigProvider(adModule), this.adMapSignals, AdModule.reportingSinkProvider(adModule), AppModule.executorProvider(appModule), this.adSourceProvider, this.networkSignalsProvider, this.adTargetProvider, this.adSourceSignals, AppModule.unitSettingsProvider(appModule), this.adResultSignals, AppModule.adSettingsProvider(appModule), AppModule.sessionSettingsProvider(appModule), AppModule.loaderExtrasProvider(appModule), AppModule.loaderOptionsProvider(appModule), this.adValueProvider));
    }

    /**
     * Re-runs every get() below on each call, so standardParts, extendedParts and controller each
     * trigger a fresh pass over these providers; the sequence of entries is fixed.
     */
    private AdContextSet buildAdContext() {
        // Entries are handed to this builder in a fixed sequence, eight through f and four through
        // g, and its h() result goes to adRequestConfig.buildContext at the end.
        fd builder = zzfvs.r(12);
        // The casts fail with ClassCastException if these AdModule providers yield anything other
        // than ListenerWithExecutor.
        builder.f((ListenerWithExecutor) AdModule.primaryRegistryListener(this.adModule).get());
        builder.f((ListenerWithExecutor) AdModule.secondaryRegistryListener(this.adModule).get());
        builder.f((ListenerWithExecutor) AdModule.tertiaryRegistryListener(this.adModule).get());
        builder.g(AdModule.extraListenerSet(this.adModule));
        builder.g(AdModule.requestConfiguration(this.adModule).listenerSet());
        // An empty set is checked and supplied in this slot of the sequence.
        Set emptySet = Collections.emptySet();
        ProvidedChecks.checkNotNull(emptySet);
        builder.g(emptySet);
        builder.f((ListenerWithExecutor) AdModule.extraRegistryListener(this.adModule).get());
        // Option and type listeners come from resolving adOptionSignals and adTypeSignals and
        // converting through AdRequestConfig static helpers.
        Set optionListeners = AdRequestConfig.optionListeners((AdOptionSignals) this.adOptionSignals.get());
        ProvidedChecks.checkNotNull(optionListeners);
        builder.g(optionListeners);
        builder.f(AdRequestConfig.typeListener((AdTypeSignals) this.adTypeSignals.get()));
        // The context listener combines the module context, app version info, location info from
        // adSignalsProvider and slot params.
        Context context = (Context) AdModule.contextProvider(this.adModule).get();
        zzcgv versionInfo = AppModule.versionInfoHolder(this.appModule).versionInfo();
        ProvidedChecks.checkNotNull(versionInfo);
        LocationInfo locationInfo = this.adSignalsProvider.locationInfo();
        ProvidedChecks.checkNotNull(locationInfo);
        builder.f(AdRequestConfig.contextListener(context, versionInfo, locationInfo, AdSlotParams.from(AdModule.slotParamsSource(this.adModule))));
        builder.f((ListenerWithExecutor) this.adParamProvider.get());
        // adUnit is the one entry wrapped into a ListenerWithExecutor here, with
        // AdExecutors.background as its executor.
        AdUnit adUnit = (AdUnit) this.adUnitProvider.get();
        ListeningExecutor executor = AdExecutors.background;
        ProvidedChecks.checkNotNull(executor);
        builder.f(new ListenerWithExecutor(adUnit, executor));
        return this.adRequestConfig.buildContext(builder.h());
    }

    @Override
    public AdViewSignals viewSignals() {
        return (AdViewSignals) this.adViewSignals.get();
    }

    @Override
    public MediaSignals mediaSignals() {
        return (MediaSignals) this.mediaSignalsProvider.get();
    }

    /**
     * Resolves ten values in constructor argument order, including the result of buildAdContext;
     * extendedParts passes the same ten values in the same order.
     */
    @Override
    public StandardAdParts standardParts() {
        return new StandardAdParts(
            (AdTypes) this.adTypeProvider.get(),
            (AdValues) this.adValueProvider.get(),
            (AdViewSignals) this.adViewSignals.get(),
            (AdContents) this.adContentSignals.get(),
            buildAdContext(),
            (ReportingSink) AdModule.reportingSinkProvider(this.adModule).get(),
            (AdMaps) this.adMapSignals.get(),
            (AdSetBuilders) this.adSetBuilderSignals.get(),
            (AdQueues) this.adQueueProvider.get(),
            (AdCaches) this.adCacheSignals.get()
        );
    }

    /**
     * Differs from standardParts only in the type constructed.
     */
    @Override
    public ExtendedAdParts extendedParts() {
        return new ExtendedAdParts(
            (AdTypes) this.adTypeProvider.get(),
            (AdValues) this.adValueProvider.get(),
            (AdViewSignals) this.adViewSignals.get(),
            (AdContents) this.adContentSignals.get(),
            buildAdContext(),
            (ReportingSink) AdModule.reportingSinkProvider(this.adModule).get(),
            (AdMaps) this.adMapSignals.get(),
            (AdSetBuilders) this.adSetBuilderSignals.get(),
            (AdQueues) this.adQueueProvider.get(),
            (AdCaches) this.adCacheSignals.get()
        );
    }

    /**
     * Gathers request-level inputs into BaseParams, then joins them with the request config's
     * event info, view, request id and params, the version provider, resolved tokens, the group
     * signals provider and the app executor in AdBatchFactory.createController.
     */
    @Override
    public AdController controller() {
        VersionDetails versionInfo = this.adSignalsProvider.versionDetails();
        ProvidedChecks.checkNotNull(versionInfo);
        LocationInfo locationInfo = this.adSignalsProvider.locationInfo();
        ProvidedChecks.checkNotNull(locationInfo);
        MediaSignals mediaSettings = (MediaSignals) this.mediaSignalsProvider.get();
        AdContextSet contextInfo = buildAdContext();
        // The device profile comes from the AdModule request configuration, the same source that
        // supplies the extras set below.
        DeviceProfile deviceProfile = AdModule.requestConfiguration(this.adModule).deviceProfile();
        LocationInfo location = this.adSignalsProvider.locationInfo();
        ProvidedChecks.checkNotNull(location);
        // AdIdentifiers mixes values from adSignalsProvider with the AdModule ad ID source and ad
        // unit ID; the latter is cast to String.
        AdIdentifiers adIdentifiers = new AdIdentifiers(location, this.adSignalsProvider.adUnitKey(), (AdIdSource) AdModule.adIdSourceProvider(this.adModule).get(), this.adSignalsProvider.formatInfo(), (String) AdModule.adUnitIdProvider(this.adModule).get());
        AdSizeInfo adSizeInfo = (AdSizeInfo) this.viewSignalsProvider.get();
        // Extras combine the request configuration's extras set with one extra element, then
        // become AdSlotSignals through AdSlotSignalsFactory.createSignals.
        fd extrasBuilder = zzfvs.r(2);
        extrasBuilder.g(ExtrasSets.from(AdModule.requestConfiguration(this.adModule)));
        extrasBuilder.f(AdModule.extraElement(this.adModule));
        AdSlotSignals adExtras = AdSlotSignalsFactory.createSignals(extrasBuilder.h());
        BaseParams baseParams = new BaseParams(versionInfo, locationInfo, mediaSettings, contextInfo, deviceProfile, adIdentifiers, adSizeInfo, adExtras);
        Context context = (Context) AdModule.contextProvider(this.adModule).get();
        // The event info, view and params from adRequestConfig and the version provider are each
        // passed through ProvidedChecks.checkNotNull before use.
        AdEventInfo adEventInfo = this.adRequestConfig.eventInfo();
        ProvidedChecks.checkNotNull(adEventInfo);
        View view = this.adRequestConfig.view();
        ProvidedChecks.checkNotNull(view);
        AdRequestId adRequestId = this.adRequestConfig.requestId();
        AdParams adParams = this.adRequestConfig.adParams();
        ProvidedChecks.checkNotNull(adParams);
        VersionProvider versionProvider = AdModule.versionModule(this.adModule).versionProvider();
        ProvidedChecks.checkNotNull(versionProvider);
        // Tokens are resolved now, but adGroupSignals goes in wrapped by MemoizingProvider.lazy
        // instead of being resolved with get() here.
        return AdBatchFactory.createController(baseParams, context, adEventInfo, view, adRequestId, adParams, versionProvider, (AdTokens) this.adTokenSignals.get(), MemoizingProvider.lazy(this.adGroupSignals), (Executor) AppModule.executorProvider(this.appModule).get());
    }

    @Override
    public AdSources sources() {
        return (AdSources) this.adSourceProvider.get();
    }

    @Override
    public AdOutputs outputs() {
        return (AdOutputs) this.adOutputProvider.get();
    }

    /**
     * Resolves five providers for AdLifecycles.create, including the network signal values that no
     * other accessor returns.
     */
    @Override
    public AdLifecycle lifecycle() {
        return AdLifecycles.create(
            (AdTypes) this.adTypeProvider.get(),
            (AdViewSignals) this.adViewSignals.get(),
            (AdTokens) this.adTokenSignals.get(),
            (AdSources) this.adSourceProvider.get(),
            (NetworkSignalValues) this.networkSignalsProvider.get()
        );
    }
}
