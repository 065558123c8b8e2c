package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad ever loads, so showAd
 * reports adNotDisplayed and the app goes on.
 */
public class StartAppAd {

    public enum AdMode {
        OFFERWALL
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdMode adMode) {
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
        return false;
    }
}
