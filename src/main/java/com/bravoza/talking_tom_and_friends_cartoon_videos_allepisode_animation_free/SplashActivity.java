/*
 * Runs a full-screen start screen that prepares the local database, sets up Facebook and AdMob
 * ads, and controls entry into MainActivity. onCreate counts the launch and enables Start at once
 * if the database is ready. Otherwise LoadDataTask creates the database in the background and
 * enables Start afterwards. onCreate then loads ads only for ad ids that are not empty, and a
 * package-name check sets the static isOriginalVersion flag. onClick reads that flag to decide
 * whether Start opens MainActivity or only shows a toast. AdMob requests carry the
 * non-personalized extra when the stored consent says so.
 */
package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.config.AppConfig;
import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.database.DatabaseHelper;
import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.utils.LaunchCounter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper database;
    /**
     * This flag is static, so it keeps its value across instances of this activity within the
     * process. onClick flips it, so taps on Start alternate between the interstitial step and
     * opening MainActivity.
     */
    private static boolean adPending=false;
    static{
        // Runs once when the class loads, before any onCreate, so the setting is in place when
        // activity_splash is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private ImageButton btnStart;
    private ImageButton btnLegal;
    /**
     * Written only in onCreate by the package-name check. onClick reads it before letting Start
     * open MainActivity.
     */
    public static boolean isOriginalVersion;
    private RelativeLayout containerAds;
    private com.google.android.gms.ads.AdView adView;
    private AdView adFbView;
    private ConsentForm consentForm;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private InterstitialAd fbInterstitialAd;

    /**
     * Builds a consent form that offers both personalized and non-personalized ads, then starts
     * loading it. The form is shown from onConsentFormLoaded, which reads the consentForm field,
     * so the field is assigned before load() runs. If the URL constructor throws, privacyUrl stays
     * null and is passed to the builder as null.
     */
    private void showConsentForm(){
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/privacy-policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form closed


                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }
    /**
     * Returns true only when there is an active network and it reports itself connected. With no
     * active network the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adds a 50dp-high Facebook banner to containerAds. Only a successful load makes the container
     * visible, and an error leaves the container's visibility unchanged.
     */
    private void loadFacebookBanner() {

        adFbView = new AdView(this, AppConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);


        containerAds.addView(adFbView);

        adFbView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {
                containerAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        adFbView.loadAd();

    }
    /**
     * Adds a smart-size AdMob banner to the container and requests an ad. The listener shows the
     * container when an ad loads or opens and hides it when loading fails. The container is looked
     * up again here rather than read from the containerAds field.
     */
    private void loadAdMobBanner(){

        RelativeLayout container = findViewById(R.id.containerAds);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AppConfig.adMobBannerId);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        container.addView(adView);

        AdRequest adRequest;

        // "npa"="1" asks AdMob for non-personalized ads. It is added only when
        // isRequestLocationInEeaOrUnknown() holds and the stored status is NON_PERSONALIZED.
        if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }else{
            adRequest = new AdRequest.Builder().build();
        }


        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // GONE removes the empty banner slot from the layout instead of keeping its space.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                container.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Created before the readiness check below, which decides whether Start works now or after
        // LoadDataTask finishes.
        database = new DatabaseHelper(this);

        // When no app id is configured, initialization is skipped.
        if(!AppConfig.adMobAppId.equals("")) {
            MobileAds.initialize(getApplicationContext(), AppConfig.adMobAppId);
        }

        // Adds one to the stored count on every creation, and the new count later picks the banner
        // network. For example, a stored 4 becomes 5, which is odd.
        LaunchCounter launchCounter = new LaunchCounter(this);
        int launches = launchCounter.getLaunchCount()+1;
        launchCounter.setLaunchCount(launches);

        containerAds = findViewById(R.id.containerAds);
        TextView tvCopyright = findViewById(R.id.tvCopyright);

        btnLegal = findViewById(R.id.ibLegal);
        btnStart = findViewById(R.id.ibStart);
        // Start begins with the disabled image and no click listener, so taps do nothing until the
        // database is ready.
        btnStart.setImageResource(R.drawable.btn_start_disabled);
        btnLegal.setOnClickListener(this);

        if(database.isDatabaseReady()){
            btnStart.setImageResource(R.drawable.btn_start);
            btnStart.setOnClickListener(this);
        }else{

            // doInBackground ignores the string argument. onPostExecute enables Start only if the
            // database was created without error.
            LoadDataTask loadTask = new LoadDataTask();
            loadTask.execute("");

        }
        // Every callback of this listener is empty, so onClick checks isAdLoaded itself before
        // showing the ad.
        if(!AppConfig.facebookInterstitialId.equals("")) {
            this.fbInterstitialAd = new InterstitialAd(this, AppConfig.facebookInterstitialId);


            this.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            this.fbInterstitialAd.loadAd();
        }

        if(!AppConfig.adMobInterstitialId.equals("")) {

            // Each AdMob request re-reads the consent status, so a change between requests is
            // applied to the next one.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(AppConfig.adMobInterstitialId);
            AdRequest adRequest;

            if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }else{
                adRequest = new AdRequest.Builder().build();
            }

            // The closed callback loads a new interstitial, so a later show can find one ready.
            // Inside the listener, SplashActivity.this is needed because this refers to the
            // listener.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    // Request the next interstitial
                    AdRequest adRequest;
                    if(ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(SplashActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    }else{
                        adRequest = new AdRequest.Builder().build();
                    }
                    interstitialAd.loadAd(adRequest);
                }

            });

            interstitialAd.loadAd(adRequest);
        }
        // Choose the banner network from the configured ids, alternating on odd launches
        if((AppConfig.adMobBannerId.equals("") && !AppConfig.facebookBannerId.equals("")) ||
            ((!AppConfig.adMobBannerId.equals("") && !AppConfig.facebookBannerId.equals("")) && launchCounter.getLaunchCount()%2 != 0)){
            // Example: with both banner ids set, a launch count of 5 gives 5%2=1, so Facebook
            // loads, and a count of 6 picks AdMob. With only the Facebook id set, Facebook loads
            // on every launch, and with only the AdMob id set, AdMob does.
            loadFacebookBanner();
        }else if(!AppConfig.adMobBannerId.equals("")){
            loadAdMobBanner();
        }




        // Compare the last package character plus the package length with the expected code
        String pkg =getApplicationContext().getPackageName();
        // Example: for the package name com.a.b, the last character uppercased is B and the length
        // is 7, giving B7.
        String check = pkg.substring(pkg.length()-1).toUpperCase()+pkg.length();
        if(check.equals(AppConfig.packageCheckCode)) {
            isOriginalVersion = true;

            tvCopyright.setText(String.format("%s ( %s )",String.format(getString(R.string.copyright),getString(R.string.app_name)+" "+getString(R.string.version)+" 228.8"),getString(R.string.original_version)));
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.UNKNOWN) {
                showConsentForm();
            }
        }else{
            isOriginalVersion = false;
            // Same text with the fake_version label, and this branch never offers the consent
            // form.
            tvCopyright.setText(String.format("%s ( %s )",String.format(getString(R.string.copyright),getString(R.string.app_name)+" "+getString(R.string.version)+ " 228.8"),getString(R.string.fake_version)));

        }
    }

    @Override
    public void onDestroy() {
        // These objects exist only when their ad ids were configured, so each release is
        // null-checked.
        if (adView != null) {
            adView.destroy();
        }
        if (adFbView != null) {
            adFbView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Of the ad views, only the AdMob banner is paused here and resumed in onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onClick(View view) {
        // Set on each path that reaches the toast at the end; every other path returns first.
        String msg="";
        if(view == btnStart){

            if(isOriginalVersion){
                // Without a network the interstitial step is skipped, and MainActivity opens on
                // the first tap.
                if(isNetworkAvailable()) {
                    // The first tap may show the Facebook interstitial, the next one opens the main screen
                    if(!adPending) {
                        // Set whether or not a Facebook ad is shown, so the next tap takes the
                        // else branch.
                        adPending = true;
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                            return;
                        }
                        return;

                    }else{
                        // Reset so a later Start tap goes through the interstitial step again, in
                        // this instance or a new one, since the flag is static.
                        adPending = false;


                        Intent mainIntent = new Intent(this, MainActivity.class);
                        startActivity(mainIntent);

                        // Shown only if already loaded, and finish() removes the splash screen
                        // either way.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        finish();
                        return;

                    }



                }else{
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);

                    finish();
                    return;
                }

            }else{
                // When the package check failed, Start never leaves this screen and the tap only
                // shows the fake_version text.
                msg= getString(R.string.fake_version);
            }
        }else if(view==btnLegal){
            // When isRequestLocationInEeaOrUnknown() is false, the form is not offered and a toast
            // shows gdpr_error instead.
            if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()){
                showConsentForm();
                return;
            }else{
                // Reached when the consent SDK reports a location outside the EEA.
                msg=getString(R.string.gdpr_error);
            }
        }else{
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Creates the database off the main thread and reports failure as a non-null string, while a
     * null result means success.
     */
    private class LoadDataTask extends AsyncTask <String, Integer, String>{


        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String ... args) {
            try {
                // On an IOException the result names the error, and onPostExecute leaves Start disabled.
                database.createDatabase();

            } catch (IOException e) {
                e.printStackTrace();
                return String.valueOf(e);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Runs on the main thread, so it may change btnStart. A non-null result leaves Start
         * disabled for the life of this activity instance.
         */
        protected void onPostExecute(String result) {

            if (result != null) {
                return;
            }
            btnStart.setImageResource(R.drawable.btn_start);
            btnStart.setOnClickListener(SplashActivity.this);
        }

    }

}
