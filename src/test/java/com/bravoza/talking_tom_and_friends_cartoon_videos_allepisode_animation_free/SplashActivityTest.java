/*
 * Robolectric tests that start SplashActivity through its launcher intent and check its behaviour
 * through views, shadows and reflection on private fields of the ad classes. They cover the launch
 * counter, the background database copy that enables Start, the Start path through the two
 * interstitials to MainActivity, the consent form, the choice and lifecycle of the banner, and
 * non-personalized requests. Background AsyncTasks wait in a paused executor until a test calls
 * background.runAll(), and main-looper work runs only on idle(). Tests change static AppConfig ids
 * and SplashActivity.adPending, and these are restored after each test.
 */
package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.config.AppConfig;
import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.utils.LaunchCounter;
import com.facebook.ads.InterstitialAd;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the AsyncTasks the activity submits until runAll is called, so a test can check the
     * screen both before and after the database copy.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    /**
     * Captured when the test object is built, before any test edits AppConfig, so resetStatics can
     * put all six values back in this order.
     */
    private final String[] ids = {AppConfig.facebookBannerId, AppConfig.adMobBannerId,
            AppConfig.facebookInterstitialId, AppConfig.adMobInterstitialId, AppConfig.adMobAppId, AppConfig.databaseName};

    @Before
    public void pauseBackground() {
        // Must run before any activity is built, or its AsyncTasks would not reach the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void resetStatics() {
        AppConfig.facebookBannerId = ids[0];
        AppConfig.adMobBannerId = ids[1];
        AppConfig.facebookInterstitialId = ids[2];
        AppConfig.adMobInterstitialId = ids[3];
        AppConfig.adMobAppId = ids[4];
        AppConfig.databaseName = ids[5];
        // adPending is static, so it would outlive the activity that set it; it is cleared back to
        // false.
        setStaticField(SplashActivity.class, "adPending", false);
        // Clearing the singleton makes the next getInstance build a new ConsentInformation, which
        // drops the status and inEeaOrUnknown values set by reflection.
        setStaticField(ConsentInformation.class, "instance", null);
    }

    private ActivityController<SplashActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test unless the manifest's launcher activity is SplashActivity.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the whole start-up lifecycle, so each call creates one new activity and adds
        // one to the launch count.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private SplashActivity launchReady() {
        SplashActivity activity = launch().get();
        // The database copy runs here, and idle then delivers its result on the main thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int image(SplashActivity activity) {
        ImageButton start = activity.findViewById(R.id.ibStart);
        // Returns 0 while Start has no click listener, otherwise the resource its drawable came
        // from, for example btn_start once the copy has succeeded.
        return start.hasOnClickListeners() ? shadowOf(start.getDrawable()).getCreatedFromResId() : 0;
    }

    private static String npa(Object ad) {
        // Reads the private request and its extras map by reflection; the result is null when no
        // AdMobAdapter bundle was added, otherwise that bundle's npa string.
        Map<Class<?>, Bundle> extras = getField(getField(ad, "request"), "extras");
        return extras.containsKey(AdMobAdapter.class) ? extras.get(AdMobAdapter.class).getString("npa") : null;
    }

    @Test
    public void launcherOpensFullScreenSplashWithCopyrightOfFakeBuild() {
        SplashActivity activity = launch().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(activity.getSupportActionBar());
        assertEquals("© 2026 Cartoon Videos Version 228.8 ( fake version )",
                ((TextView) activity.findViewById(R.id.tvCopyright)).getText().toString());
        assertFalse(SplashActivity.isOriginalVersion);
    }

    @Test
    public void everyCreationAddsOneToLaunchCount() {
        launch();
        // Two launches plus one recreate make three activity creations, so the count rises from 0
        // to 3.
        launch().recreate();
        assertEquals(3, new LaunchCounter(app).getLaunchCount());
    }

    @Test
    public void firstLaunchCopiesDatabaseBeforeStartWorks() {
        SplashActivity activity = launch().get();
        ImageButton start = activity.findViewById(R.id.ibStart);
        // Until the background copy runs, Start shows the disabled drawable and has no click
        // listener.
        assertEquals(R.drawable.btn_start_disabled, shadowOf(start.getDrawable()).getCreatedFromResId());
        assertFalse(start.hasOnClickListeners());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the copied file read-only shows that a valid SQLite database exists at the
        // database path, since openDatabase throws otherwise.
        SQLiteDatabase.openDatabase(app.getDatabasePath(AppConfig.databaseName).getPath(), null,
                SQLiteDatabase.OPEN_READONLY).close();
        assertEquals(R.drawable.btn_start, image(activity));
        // A later launch, with no background work run, already shows the enabled Start because the
        // file now exists.
        assertEquals(R.drawable.btn_start, image(launch().get()));
        // The asset no longer exists, so the copy fails and Start stays without a listener even
        // after all background work and idle.
        AppConfig.databaseName = "missing.db";
        assertEquals(0, image(launchReady()));
    }

    @Test
    public void startInFakeBuildOnlyShowsToast() {
        SplashActivity activity = launchReady();
        activity.findViewById(R.id.ibStart).performClick();
        // While isOriginalVersion is false, a Start click only shows this toast and starts no
        // activity.
        assertEquals("fake version", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startShowsFacebookAdThenOpensMainWithAdMobAd() {
        SplashActivity activity = launchReady();
        // Set after launch, so both interstitials were already loaded; the test relies on Start
        // reading the flag when clicked.
        SplashActivity.isOriginalVersion = true;
        InterstitialAd facebook = getField(activity, "fbInterstitialAd");
        Object adMob = getField(activity, "interstitialAd");
        Object adMobRequest = getField(adMob, "request");
        activity.findViewById(R.id.ibStart).performClick();
        // After the first click the Facebook interstitial is no longer loaded, and no activity has
        // started yet.
        assertFalse(facebook.isAdLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.ibStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A different request object means a new loadAd ran after the AdMob interstitial was shown
        // and closed, and the second click also finishes the splash.
        assertNotSame(adMobRequest, getField(adMob, "request"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithoutNetworkOpensMainAtOnce() {
        SplashActivity activity = launchReady();
        SplashActivity.isOriginalVersion = true;
        // With no active network, a single click goes straight to MainActivity and no interstitial
        // comes first.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.ibStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Cartoon Videos", main.getSupportActionBar().getTitle());
    }

    @Test
    public void legalShowsConsentFormInEeaOrUnknownElseToast() {
        SplashActivity activity = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        // With the default inEeaOrUnknown of true, Legal opens the consent form as a dialog.
        activity.findViewById(R.id.ibLegal).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        setField(ConsentInformation.getInstance(app), "inEeaOrUnknown", false);
        activity.findViewById(R.id.ibLegal).performClick();
        // Outside the EEA, Legal shows the gdpr_error toast instead, and no new dialog appears, so
        // the dismissed one is still the latest.
        assertEquals(activity.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerAlternatesWithLaunchParityAndIsReleasedWithTheScreen() {
        ActivityController<SplashActivity> first = launch();
        RelativeLayout ads = first.get().findViewById(R.id.containerAds);
        // The launch count picks the banner by parity: this first launch makes the count 1 (odd)
        // and gets a Facebook AdView, and the next launch makes it 2 (even) and gets an AdMob
        // AdView.
        View facebook = ads.getChildAt(0);
        assertTrue(facebook instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        Object facebookInterstitial = getField(first.get(), "fbInterstitialAd");
        // Destroying the activity must destroy both the Facebook banner and the Facebook
        // interstitial.
        first.pause().stop().destroy();
        assertTrue(getField(facebook, "destroyed"));
        assertTrue(getField(facebookInterstitial, "destroyed"));

        ActivityController<SplashActivity> second = launch();
        // The AdMob banner posts its load result, so idle runs before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ads = second.get().findViewById(R.id.containerAds);
        AdView adMob = (AdView) ads.getChildAt(0);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The activity's pause, resume and destroy are passed on to the AdMob banner.
        second.pause();
        assertTrue(getField(adMob, "paused"));
        second.resume();
        assertFalse(getField(adMob, "paused"));
        second.pause().stop().destroy();
        assertTrue(getField(adMob, "destroyed"));
    }

    @Test
    public void emptyBannerIdsForceTheOtherNetworkAndAFailedAdMobBannerHidesTheStrip() {
        AppConfig.facebookBannerId = "";
        // Count 1 would pick Facebook, but its id is empty, so this launch gets AdMob.
        RelativeLayout ads = launch().get().findViewById(R.id.containerAds);
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.gms.ads.AdListener) getField(ads.getChildAt(0), "listener")).onAdFailedToLoad(3);
        // A failed AdMob banner load hides the whole ad container.
        assertEquals(View.GONE, ads.getVisibility());
        AppConfig.adMobBannerId = "";
        AppConfig.facebookBannerId = ids[0];
        // Count 2 would pick AdMob, but its id is now empty, so this launch falls back to
        // Facebook.
        ads = launch().get().findViewById(R.id.containerAds);
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void interstitialsLoadAtLaunchAndTheSdkStartsWithItsAppId() {
        SplashActivity activity = launch().get();
        assertTrue(((InterstitialAd) getField(activity, "fbInterstitialAd")).isAdLoaded());
        assertTrue(((com.google.android.gms.ads.InterstitialAd) getField(activity, "interstitialAd")).isLoaded());
        // Launch also calls MobileAds.initialize with adMobAppId.
        assertEquals(AppConfig.adMobAppId, getStaticField(MobileAds.class, "appId"));
        // With the default consent status UNKNOWN, the request carries no npa extras.
        assertNull(npa(getField(activity, "interstitialAd")));
    }

    @Test
    public void emptyIdsSkipTheInterstitialsAndTheSdk() {
        AppConfig.facebookInterstitialId = AppConfig.adMobInterstitialId = AppConfig.adMobAppId = "";
        // Cleared first, because the static field can still hold an id from an earlier test; it
        // staying null shows initialize was never called.
        setStaticField(MobileAds.class, "appId", null);
        SplashActivity activity = launch().get();
        assertNull(getField(activity, "fbInterstitialAd"));
        assertNull(getField(activity, "interstitialAd"));
        assertNull(getStaticField(MobileAds.class, "appId"));
    }

    @Test
    public void requestsAreNonPersonalizedOnlyForThatStatusInsideEeaOrUnknown() {
        ConsentInformation consent = ConsentInformation.getInstance(app);
        // NON_PERSONALIZED consent while inside the EEA or an unknown location puts npa "1" on
        // both the interstitial request and the banner request.
        setField(consent, "status", ConsentStatus.NON_PERSONALIZED);
        // Saving 1 makes this launch the second, so its even count of 2 picks the AdMob adView,
        // whose request can be read.
        new LaunchCounter(app).setLaunchCount(1);
        SplashActivity activity = launch().get();
        com.google.android.gms.ads.InterstitialAd interstitial = getField(activity, "interstitialAd");
        assertEquals("1", npa(interstitial));
        assertEquals("1", npa(getField(activity, "adView")));
        setField(consent, "inEeaOrUnknown", false);
        // Show closes the interstitial at once, and the reload builds a request from the current
        // consent; now that the location is outside the EEA, npa is absent.
        interstitial.show();
        assertNull(npa(interstitial));
    }
}
