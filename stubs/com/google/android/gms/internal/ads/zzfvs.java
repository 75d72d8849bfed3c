// Plain stand-in for the ad SDK: r(n) starts an immutable-set builder.
package com.google.android.gms.internal.ads;

public final class zzfvs {
    public static fd r(int expectedSize) {
        return new fd(expectedSize);
    }
}
