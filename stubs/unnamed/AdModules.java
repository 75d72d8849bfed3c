// Plain stand-in for the ad SDK: the app and ad modules that hand AdComponent its outside providers.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgv;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** One provider per name: each accessor gives the same value on every call. */
abstract class ModuleBase {
    final Context context;
    final Executor executor;
    private final Map<String, InstanceProvider> providers = new HashMap<>();

    ModuleBase(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    InstanceProvider provider(String name, Supplier<Object> value) {
        return providers.computeIfAbsent(name, key -> {
            Object instance = value.get();
            return () -> instance;
        });
    }

    InstanceProvider config(String name) {
        return provider(name, () -> name);
    }

    InstanceProvider listener(String name) {
        return provider(name, () -> new ListenerWithExecutor(name, executor));
    }

    InstanceProvider listeners(String name) {
        return provider(name, () -> Collections.singleton(new ListenerWithExecutor(name, executor)));
    }

    Set<?> set(String name) {
        return (Set<?>) listeners(name).get();
    }
}

final class AppModule extends ModuleBase {
    private final zzcgv versionInfo = new zzcgv();

    AppModule(Context context, Executor executor) {
        super(context, executor);
    }

    zzcgv versionInfo() { return versionInfo; }

    static AppModule versionInfoHolder(AppModule m) { return m; }
    static InstanceProvider appContextProvider(AppModule m) { return () -> m.context; }
    static InstanceProvider executorProvider(AppModule m) { return () -> m.executor; }
    static InstanceProvider adaptedSignalsSource(AppModule m) { return m.config("adaptedSignalsSource"); }
    static InstanceProvider requestSignalsSource(AppModule m) { return m.config("requestSignalsSource"); }
    static InstanceProvider requestStateProvider(AppModule m) { return m.config("requestState"); }
    static InstanceProvider networkConfigProvider(AppModule m) { return m.config("networkConfig"); }
    static InstanceProvider adSettingsProvider(AppModule m) { return m.config("adSettings"); }
    static InstanceProvider sessionSettingsProvider(AppModule m) { return m.config("sessionSettings"); }
    static InstanceProvider schedulerProvider(AppModule m) { return m.config("scheduler"); }
    static InstanceProvider unitSettingsProvider(AppModule m) { return m.config("unitSettings"); }
    static InstanceProvider unitExtrasSettingsProvider(AppModule m) { return m.config("unitExtrasSettings"); }
    static InstanceProvider loaderSettingsProvider(AppModule m) { return m.config("loaderSettings"); }
    static InstanceProvider loaderExtrasProvider(AppModule m) { return m.config("loaderExtras"); }
    static InstanceProvider loaderOptionsProvider(AppModule m) { return m.config("loaderOptions"); }
    static InstanceProvider sourceSettingsProvider(AppModule m) { return m.config("sourceSettings"); }
}

/** Also serves as its own request configuration and version module. */
final class AdModule extends ModuleBase {
    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final VersionProvider versionProvider = new VersionProvider();

    AdModule(Context context, Executor executor) {
        super(context, executor);
    }

    Set<?> listenerSet() { return set("requestListeners"); }
    DeviceProfile deviceProfile() { return deviceProfile; }
    VersionProvider versionProvider() { return versionProvider; }

    static AdModule requestConfiguration(AdModule m) { return m; }
    static AdModule versionModule(AdModule m) { return m; }
    static Set<?> extraListenerSet(AdModule m) { return m.set("extraListeners"); }
    static Object slotParamsSource(AdModule m) { return m.config("slotParamsSource").get(); }
    static Object extraElement(AdModule m) { return m.config("extra").get(); }
    static InstanceProvider contextProvider(AdModule m) { return () -> m.context; }
    static InstanceProvider adIdSourceProvider(AdModule m) { return m.provider("adIdSource", AdIdSource::new); }
    static InstanceProvider adUnitIdProvider(AdModule m) { return m.config("adUnitId"); }
    static InstanceProvider reportingSinkProvider(AdModule m) { return m.provider("reportingSink", ReportingSink::new); }
    static InstanceProvider requestInfoProvider(AdModule m) { return m.config("requestInfo"); }
    static InstanceProvider unitConfigProvider(AdModule m) { return m.config("unitConfig"); }
    static InstanceProvider unitExtrasProvider(AdModule m) { return m.config("unitExtras"); }
    static InstanceProvider loaderConfigProvider(AdModule m) { return m.config("loaderConfig"); }
    static InstanceProvider placementConfigProvider(AdModule m) { return m.config("placementConfig"); }
    static InstanceProvider batchConfigProvider(AdModule m) { return m.config("batchConfig"); }
    static InstanceProvider delegateConfigProvider(AdModule m) { return m.config("delegateConfig"); }
    static InstanceProvider loadSettingsProvider(AdModule m) { return m.config("loadSettings"); }
    static InstanceProvider targetConfigProvider(AdModule m) { return m.config("targetConfig"); }
    static InstanceProvider outputConfigProvider(AdModule m) { return m.config("outputConfig"); }
    static InstanceProvider contentListener(AdModule m) { return m.listener("content"); }
    static InstanceProvider sizeListener(AdModule m) { return m.listener("size"); }
    static InstanceProvider sizeExtraListener(AdModule m) { return m.listener("sizeExtra"); }
    static InstanceProvider viewListener(AdModule m) { return m.listener("view"); }
    static InstanceProvider viewExtraListener(AdModule m) { return m.listener("viewExtra"); }
    static InstanceProvider slotListener(AdModule m) { return m.listener("slot"); }
    static InstanceProvider primaryRegistryListener(AdModule m) { return m.listener("primaryRegistry"); }
    static InstanceProvider secondaryRegistryListener(AdModule m) { return m.listener("secondaryRegistry"); }
    static InstanceProvider tertiaryRegistryListener(AdModule m) { return m.listener("tertiaryRegistry"); }
    static InstanceProvider extraRegistryListener(AdModule m) { return m.listener("extraRegistry"); }
    static InstanceProvider overlayListeners(AdModule m) { return m.listeners("overlay"); }
    static InstanceProvider overlayExtraListeners(AdModule m) { return m.listeners("overlayExtra"); }
    static InstanceProvider contentListeners(AdModule m) { return m.listeners("content"); }
    static InstanceProvider contentExtraListeners(AdModule m) { return m.listeners("contentExtra"); }
    static InstanceProvider sizeListeners(AdModule m) { return m.listeners("size"); }
    static InstanceProvider sizeExtraListeners(AdModule m) { return m.listeners("sizeExtra"); }
    static InstanceProvider modeListeners(AdModule m) { return m.listeners("mode"); }
    static InstanceProvider viewListeners(AdModule m) { return m.listeners("view"); }
    static InstanceProvider viewExtraListeners(AdModule m) { return m.listeners("viewExtra"); }
    static InstanceProvider tokenListeners(AdModule m) { return m.listeners("token"); }
    static InstanceProvider keyListeners(AdModule m) { return m.listeners("key"); }
    static InstanceProvider flagListeners(AdModule m) { return m.listeners("flag"); }
    static InstanceProvider mapListeners(AdModule m) { return m.listeners("map"); }
    static InstanceProvider setBuilderListeners(AdModule m) { return m.listeners("setBuilder"); }
    static InstanceProvider stackListeners(AdModule m) { return m.listeners("stack"); }
    static InstanceProvider primaryRegistryListeners(AdModule m) { return m.listeners("primaryRegistry"); }
    static InstanceProvider secondaryRegistryListeners(AdModule m) { return m.listeners("secondaryRegistry"); }
    static InstanceProvider tertiaryRegistryListeners(AdModule m) { return m.listeners("tertiaryRegistry"); }
    static InstanceProvider slotListeners(AdModule m) { return m.listeners("slot"); }
    static InstanceProvider collectionListeners(AdModule m) { return m.listeners("collection"); }
    static InstanceProvider resultListeners(AdModule m) { return m.listeners("result"); }
}
