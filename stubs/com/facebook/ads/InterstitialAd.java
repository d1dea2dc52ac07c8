// Stand-in for the Audience Network SDK, which can't be had here: it serves no ads and draws nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: any placement id but an empty one gets one. */
    public void a() {
        loaded = !placementId.isEmpty();
        if (loaded) {
            listener.c(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    /** Destroys the ad. */
    public void b() {
        destroyed = true;
        loaded = false;
    }

    /** Whether an ad is loaded. */
    public boolean c() {
        return loaded;
    }

    /** Shows the loaded ad, which is then spent. */
    public void d() {
        loaded = false;
        listener.a(this);
    }
}
