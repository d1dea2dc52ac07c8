// Stand-in for the consent SDK, which can't be had here: it asks no server.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;

    private ConsentForm(Context context, URL privacyUrl, ConsentFormListener listener) {
        this.context = context;
        this.privacyUrl = privacyUrl;
        this.listener = listener;
    }

    /** Loads the form; there is nothing to fetch. */
    public void load() {
        listener.onConsentFormLoaded();
    }

    /** Shows the form: a plain dialog that names the privacy policy. */
    public void show() {
        new AlertDialog.Builder(context).setMessage("Privacy policy: " + privacyUrl).show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, privacyUrl, listener);
        }
    }
}
