// Stand-in for the Audience Network SDK, which can't be had here: it serves no ads and draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: any placement id but an empty one gets one. */
    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError());
        } else {
            listener.onAdLoaded(this);
        }
    }

    /** Destroys the view's ad. */
    public void destroy() {
        destroyed = true;
    }
}
