// Stand-in for the Mobile Ads SDK, which can't be had here: it serves no ads and draws nothing.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
