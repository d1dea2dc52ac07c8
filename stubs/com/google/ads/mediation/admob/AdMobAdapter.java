// Stand-in for the Mobile Ads SDK, which can't be had here: it serves no ads and draws nothing.
package com.google.ads.mediation.admob;

/** The key under which a request carries the AdMob network's extras. */
public class AdMobAdapter {
}
