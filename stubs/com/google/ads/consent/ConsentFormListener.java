// Stand-in for the consent SDK, which can't be had here: it asks no server.
package com.google.ads.consent;

public interface ConsentFormListener {
    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);
}
