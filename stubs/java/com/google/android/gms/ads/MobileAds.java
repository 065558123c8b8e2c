package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob client (an ad service, not rebuilt here): there is nothing to initialise.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
