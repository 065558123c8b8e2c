/*
 * Holds app-wide keys for intent extras and stored preferences, ad unit identifiers, and mutable
 * static flags that steer ad display. The ad flags are public static fields shared by all screens:
 * Utils.startNewActivity reads and rewrites ADS_LIMIT and IS_AD_MOB_LIMIT_FULL on each navigation,
 * and VideosListAdapter reads them when it creates rows.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.AppUtils;

public class AppConstants {

    public static final String API_KEY = "YOUR_API_KEY";

    public static final String MAIN_DATA = "mainData";
    public static final String PROMOTIONS_DATA = "promotionsData";
    public static final String APP_DATA = "appData";

    public static final String APP_DESCRIPTION = "appDescription";
    public static final String DISCLAIMER = "Disclaimer: \"All The Right's Gave in Mohammad Rafi Hit Songs Application Is The Copyright Of Their Particular Proprietor & Their Respective Owner. We Don't Claim Right's On Any Documents Or File In This App\"";

    public static final String VIDEO_ID = "videoId";
    public static final String PLAYLIST_ID = "playlistId";
    public static final String PLAYLIST_KEYWORD = "playlistKeyword";

    public static final String P_DATA = "pData";
    public static final String CAT_NAME = "catName";
    public static final String CAT_DESC = "catDesc";
    public static final String CAT_ID = "catId";
    public static final String ID = "id";

    // controls the youtube search API call
    public static final String IS_YOUTUBE_SEARCH = "isYoutubeSearch";

    public static final String IS_DB_CREATED = "isDBCreated";

    // Ads information
    public static boolean IS_AD_SENSE;
    public static boolean IS_AD_MOB;
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    /**
     * Preference key whose stored string Utils.startNewActivity parses as the number ADS_LIMIT is
     * reset to.
     */
    public final static String AD_MOB_LIMIT = "adMobLimit";
    /**
     * Navigation countdown, decremented in startNewActivity and reloaded from the AD_MOB_LIMIT
     * preference once it reaches 0; it is 0 until first assigned.
     */
    public static int ADS_LIMIT;
    /**
     * When true, startNewActivity opens the next screen with no interstitial and view holders skip
     * preloading; IS_INFINITE_AD forces it back to false.
     */
    public static boolean IS_AD_MOB_LIMIT_FULL = false;
    public static boolean IS_INFINITE_AD;
    public static int PROMOTIONS_LIMIT = 3;
    public static boolean IS_PROMOTIONS_LIMIT_FULL = false;

}
