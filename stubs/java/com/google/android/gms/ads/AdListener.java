package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob client (an ad service, not rebuilt here): no ad is ever shown, so nothing
 * calls this.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
