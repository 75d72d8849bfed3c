// Plain stand-in for the ad SDK: an immutable-set builder; f adds one, g adds all, h builds.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class fd {
    private final Set<Object> items;

    fd(int expectedSize) {
        items = new LinkedHashSet<>(expectedSize);
    }

    public fd f(Object item) {
        items.add(item);
        return this;
    }

    public fd g(Collection<?> items) {
        this.items.addAll(items);
        return this;
    }

    public Set<Object> h() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(items));
    }
}
