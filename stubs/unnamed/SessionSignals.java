// Plain stand-in for the ad SDK: the session signal parts SignalSetProvider builds.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

interface InstanceFactory {
    Object createSignalSet();
}

final class SessionIdFactory implements InstanceProvider {
    private final String sessionId;

    SessionIdFactory(String sessionId) { this.sessionId = sessionId; }
    String sessionId() { return sessionId; }
    public Object get() { return sessionId; }
}

final class ContextFactory implements InstanceProvider {
    private final Context context;

    ContextFactory(Context context) { this.context = context; }
    Context context() { return context; }
    public Object get() { return context; }
}

final class ProviderMap implements InstanceProvider {
    private final Map<?, ?> map;

    ProviderMap(Map<?, ?> map) { this.map = map; }
    Map<?, ?> asMap() { return map; }
    public Object get() { return map; }
}

final class SignalContext {
    final Context context;

    SignalContext(Context context) { this.context = context; }
}

final class SessionSignal {
    final String sessionId;

    SessionSignal(String sessionId) { this.sessionId = sessionId; }
}

final class SignalBuilder {
    final SignalContext context;
    final List<SessionSignal> signals = new ArrayList<>();

    SignalBuilder(SignalContext context) { this.context = context; }
    void add(SessionSignal signal) { signals.add(signal); }
}

final class SignalCollector {
    final SignalBuilder builder;
    final Map<?, ?> requestMap;

    SignalCollector(SignalBuilder builder, Map<?, ?> requestMap) {
        this.builder = builder;
        this.requestMap = requestMap;
    }
}
