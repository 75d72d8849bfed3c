// Plain stand-in for the ad SDK: the providers that wire AdComponent's graph.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

interface InstanceProvider {
    Object get();
}

/** Calls its provider once, on the first get(), and then hands out that instance. */
final class MemoizingProvider implements InstanceProvider {
    private InstanceProvider provider;
    private Object instance;

    private MemoizingProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    static InstanceProvider memoize(InstanceProvider provider) {
        return new MemoizingProvider(provider);
    }

    static InstanceProvider lazy(InstanceProvider provider) {
        return new MemoizingProvider(provider);
    }

    @Override
    public synchronized Object get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}

/** Forwards get() to a delegate that is set after construction. */
final class DelegatingProvider implements InstanceProvider {
    private InstanceProvider delegate;

    /**
     * Sets or replaces the delegate with no checks, unlike the SDK's delegating provider, which
     * rejects a null delegate and throws if a delegate is already set.
     */
    static void setDelegate(InstanceProvider provider, InstanceProvider delegate) {
        ((DelegatingProvider) provider).delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException("no delegate set");
        }
        return delegate.get();
    }
}

final class SetProviderFactory {
    static SetProviderBuilder builder(int providerCount, int collectionCount) {
        return new SetProviderBuilder(providerCount, collectionCount);
    }
}

/** Once built, gives the union of what its single providers give and of the sets its collection providers give. */
final class SetProviderBuilder implements InstanceProvider {
    private final List<InstanceProvider> providers;
    private final List<InstanceProvider> collectionProviders;

    SetProviderBuilder(int providerCount, int collectionCount) {
        providers = new ArrayList<>(providerCount);
        collectionProviders = new ArrayList<>(collectionCount);
    }

    void addProvider(InstanceProvider provider) {
        providers.add(provider);
    }

    void addCollectionProvider(InstanceProvider provider) {
        collectionProviders.add(provider);
    }

    InstanceProvider build() {
        return this;
    }

    @Override
    public Object get() {
        // A null from a provider or inside a collection is kept here, while the SDK's set provider
        // throws NullPointerException on any null element.
        Set<Object> set = new LinkedHashSet<>();
        for (InstanceProvider provider : providers) {
            set.add(provider.get());
        }
        for (InstanceProvider provider : collectionProviders) {
            set.addAll((Collection<?>) provider.get());
        }
        return Collections.unmodifiableSet(set);
    }
}

final class ProvidedChecks {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

/** A listener and the executor it is called on. */
final class ListenerWithExecutor {
    public final Object listener;
    public final Executor executor;

    ListenerWithExecutor(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

interface ListeningExecutor extends Executor {
}

final class AdExecutors {
    static final ListeningExecutor background = Executors.newCachedThreadPool()::execute;
}
