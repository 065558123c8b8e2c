package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob client (an ad service, not rebuilt here): no ad ever loads, so isLoaded()
 * stays false and the app goes on without one.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
