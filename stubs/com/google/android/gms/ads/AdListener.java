// Stand-in for the Mobile Ads SDK, which can't be had here: it serves no ads and draws nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Left the application. */
    public void b() {
    }

    /** Opened. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }
}
