// Plain stand-in for the ad SDK: a load error with its code in i.
package com.google.android.gms.ads.internal.client;

public final class zze {
    public final int i;

    public zze(int i) {
        this.i = i;
    }
}
