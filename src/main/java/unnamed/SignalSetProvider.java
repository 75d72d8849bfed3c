package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Builds the set of signal listeners for a session. The set is empty when the
 * sessionSignalsEnabled flag is off.
 */
public final class SignalSetProvider implements InstanceFactory {
    private final InstanceProvider signalsSource;
    private final InstanceProvider contextProvider;
    private final InstanceProvider timeProvider;
    private final InstanceProvider mapProvider;

    public SignalSetProvider(InstanceProvider signalsSource, InstanceProvider contextProvider, InstanceProvider timeProvider, InstanceProvider mapProvider) {
        this.signalsSource = signalsSource;
        this.contextProvider = contextProvider;
        this.timeProvider = timeProvider;
        this.mapProvider = mapProvider;
    }

    @Override
    public Object createSignalSet() {
        // The injected providers are cast to specific factory types. Any other type throws
        // ClassCastException.
        String sessionId = ((SessionIdFactory) this.signalsSource).sessionId();
        Context context = ((ContextFactory) this.contextProvider).context();
        ListeningExecutor scheduledExecutor = AdExecutors.background;
        ProvidedChecks.checkNotNull(scheduledExecutor);
        Map requestMap = ((ProviderMap) this.mapProvider).asMap();

        Set signalSet;
        FeatureFlag experimentFlag = FeatureFlags.sessionSignalsEnabled;
        // The flag is read on every call, so a change takes effect at the next build.
        if (((Boolean) FlagRegistry.instance().value(experimentFlag)).booleanValue()) {
            SignalContext signalContext = new SignalContext(context);
            SignalBuilder builder = new SignalBuilder(signalContext);
            SessionSignal sessionConfig = new SessionSignal(sessionId);
            builder.add(sessionConfig);
            SignalCollector signalsCollector = new SignalCollector(builder, requestMap);
            // A single collector runs on the shared background executor. It carries the session
            // signal and the request map.
            signalSet = Collections.singleton(new ListenerWithExecutor(signalsCollector, scheduledExecutor));
        } else {
            signalSet = Collections.emptySet();
        }
        ProvidedChecks.checkNotNull(signalSet);
        return signalSet;
    }
}
