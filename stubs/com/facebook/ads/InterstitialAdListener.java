// Stand-in for the Audience Network SDK, which can't be had here: it serves no ads and draws nothing.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /** Displayed. */
    void a(Ad ad);

    /** Dismissed. */
    void b(Ad ad);
}
