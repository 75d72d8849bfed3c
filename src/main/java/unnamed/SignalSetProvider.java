/*
 * Produces the listener set for session signals: when FeatureFlags.sessionSignalsEnabled is true,
 * one SignalCollector holding a session signal built from the session id and context, plus the
 * request map, paired with the background executor; otherwise an empty set.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class SignalSetProvider implements InstanceFactory {
    private final InstanceProvider sessionIdProvider;
    private final InstanceProvider contextProvider;
    private final InstanceProvider timeProvider;
    private final InstanceProvider mapProvider;

    public SignalSetProvider(InstanceProvider sessionIdProvider, InstanceProvider contextProvider, InstanceProvider timeProvider, InstanceProvider mapProvider) {
        this.sessionIdProvider = sessionIdProvider;
        this.contextProvider = contextProvider;
        this.timeProvider = timeProvider;
        this.mapProvider = mapProvider;
    }

    @Override
    public Object createSignalSet() {
        // The constructor accepts any InstanceProvider, but these casts need the specific factory
        // types, so a mismatched provider fails here with ClassCastException on the first call.
        String sessionId = ((SessionIdFactory) this.sessionIdProvider).sessionId();
        Context context = ((ContextFactory) this.contextProvider).context();
        ListeningExecutor backgroundExecutor = AdExecutors.background;
        ProvidedChecks.checkNotNull(backgroundExecutor);
        Map requestMap = ((ProviderMap) this.mapProvider).asMap();

        Set signalSet;
        // The flag is read on every call, while the session id, context and map above are fetched
        // even when it is off.
        if (((Boolean) FlagRegistry.instance().value(FeatureFlags.sessionSignalsEnabled)).booleanValue()) {
            SignalContext signalContext = new SignalContext(context);
            SignalBuilder builder = new SignalBuilder(signalContext);
            SessionSignal sessionSignal = new SessionSignal(sessionId);
            builder.add(sessionSignal);
            SignalCollector signalsCollector = new SignalCollector(builder, requestMap);
            signalSet = Collections.singleton(new ListenerWithExecutor(signalsCollector, backgroundExecutor));
        } else {
            signalSet = Collections.emptySet();
        }
        ProvidedChecks.checkNotNull(signalSet);
        return signalSet;
    }
}
