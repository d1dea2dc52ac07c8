// Stand-in for the consent SDK, which can't be had here: it asks no server.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
