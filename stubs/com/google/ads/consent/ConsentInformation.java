// Stand-in for the consent SDK, which can't be had here: it asks no server.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    // Nothing asks for a consent-info update or stores a status, so both stay as before one.
    private boolean inEeaOrUnknown = true;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }
}
