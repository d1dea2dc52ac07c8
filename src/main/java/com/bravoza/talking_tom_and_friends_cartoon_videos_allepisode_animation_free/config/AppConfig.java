/*
 * Holds app-wide settings as public static fields: the font, ad network ids, database name, config
 * URL, package check code, keys and launch-number arrays. SplashActivity treats an empty ad id as
 * that network being turned off.
 */
package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.config;

public class AppConfig {

    public static String fontFile = "ZahraBold.otf";


    public static String facebookBannerId= "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String facebookInterstitialId= "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String adMobBannerId= "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String adMobInterstitialId= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String adMobAppId= "YOUR_ADMOB_APP_ID";
    public static String adMobPublisherId="YOUR_ADMOB_PUBLISHER_ID";
    public static String databaseName="db_test121x.db";
    public static String configUrl="http://config.example/app/pub/pub.json";
    /**
     * SplashActivity compares this with the package's last character, uppercased, followed by the
     * package name length.
     */
    public static String packageCheckCode="E79";
    public static final String[] appKeys={"YOUR_APP_KEY"};
    public static final Integer[] firstAdLaunches={2,8,14,20,29,35,45,55,65,75};
    public static final Integer[] secondAdLaunches={5,11,17,24,32,40,50,60,70,80};

}
