// Plain stand-in for the ad SDK: the SDK's version info.
package com.google.android.gms.internal.ads;

public final class zzcgv {
}
