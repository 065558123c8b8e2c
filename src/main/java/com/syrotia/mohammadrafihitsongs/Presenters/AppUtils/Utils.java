/*
 * Shared helpers for navigation, loading dialogs, toasts, logging, connectivity checks, Play Store
 * links and API client creation. The central path is startNewActivity: it updates the static ad
 * counters in AppConstants, may show a loading dialog and an AdMob or StartApp interstitial, and
 * calls callNextScreen once the ad is closed, not shown or not needed. showLoading and hideLoading
 * share the static dialog field, so only the most recently shown dialog can be dismissed.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrotia.mohammadrafihitsongs.Presenters.Retrofit.ApiClient;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.ApiInterface;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class Utils {

    /**
     * Holds only the latest dialog from showLoading; an earlier one still on screen is no longer
     * referenced.
     */
    public static ProgressDialog dialog;

    public static void showLoading(Context context) {

        // This overload makes an indeterminate dialog that cannot be cancelled, so it stays until
        // hideLoading dismisses it.
        dialog = ProgressDialog.show(context, "", "Loading. Please wait...", true);

    }

    public static void hideLoading(Context context) {

        // Only nullness of context is checked; the dialog is dismissed whichever context showed
        // it, and the field keeps the reference afterwards.
        if (dialog != null && context != null) {

            dialog.dismiss();

        }
    }

    /**
     * Decides whether an interstitial precedes this navigation, then starts activityToStart;
     * finishCaller true also finishes the caller.
     */
    public static void startNewActivity(Context mContext, Class activityToStart, Bundle bundle, boolean finishCaller,
                                        InterstitialAd mInterstitialAd, StartAppAd interstitialAd) {

        Log.d("ADS LIMIT", String.valueOf(AppConstants.ADS_LIMIT));
        Log.d("AD_FULL", String.valueOf(AppConstants.IS_AD_MOB_LIMIT_FULL));

        // With IS_AD_SENSE an ad is allowed while the counter can be decremented: ADS_LIMIT 2
        // gives ads on two navigations (2 to 1, 1 to 0), then the third finds 0, skips the ad and
        // reloads the limit from preferences.
        if (AppConstants.IS_AD_SENSE) {
            if (AppConstants.ADS_LIMIT >= 1) {
                AppConstants.ADS_LIMIT--;
                AppConstants.IS_AD_MOB_LIMIT_FULL = false;
            } else {
                AppConstants.IS_AD_MOB_LIMIT_FULL = true;
                // Integer.parseInt throws NumberFormatException when the stored value is null or
                // not a number, and nothing in this method catches it.
                AppConstants.ADS_LIMIT = Integer.parseInt(SharedPrefUtils.getSharedPrefValue(mContext, AppConstants.AD_MOB_LIMIT));
                Log.d("AD_FULLs", String.valueOf(AppConstants.IS_AD_MOB_LIMIT_FULL));
            }
        } else {
            // Without IS_AD_SENSE the outcomes swap: decrementing skips the ad and reaching 0
            // allows it, so with ADS_LIMIT 2 the ad comes on the third navigation (2 to 1 skip, 1
            // to 0 skip, 0 shows and reloads).
            if (AppConstants.ADS_LIMIT >= 1) {
                AppConstants.ADS_LIMIT--;
                AppConstants.IS_AD_MOB_LIMIT_FULL = true;
            } else {
                AppConstants.IS_AD_MOB_LIMIT_FULL = false;
                AppConstants.ADS_LIMIT = Integer.parseInt(SharedPrefUtils.getSharedPrefValue(mContext, AppConstants.AD_MOB_LIMIT));
            }
        }

        // Infinite mode overrides both branches so every navigation tries an ad, while the counter
        // keeps changing as above.
        if (AppConstants.IS_INFINITE_AD) {
            AppConstants.IS_AD_MOB_LIMIT_FULL = false;
        }

        Log.d("AD_FULLsS", String.valueOf(AppConstants.IS_INFINITE_AD));

        if (!AppConstants.IS_AD_MOB_LIMIT_FULL) {
            // The dialog covers the wait for the ad; each branch below calls hideLoading before it
            // navigates.
            showLoading(mContext);
            if (AppConstants.IS_AD_MOB) {
                if (mInterstitialAd != null) {
                    // loadAd starts an asynchronous request, so isLoaded reports an ad loaded
                    // earlier, for example by the VideosListAdapter holders.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // The listener is attached after show; on close it requests the next ad,
                        // removes the dialog and only then navigates.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                hideLoading(mContext);
                                callNextScreen(mContext, activityToStart, bundle, finishCaller);
                            }
                        });
                    } else {
                        // No ad is ready: request one for a later navigation and move on at once.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        hideLoading(mContext);
                        callNextScreen(mContext, activityToStart, bundle, finishCaller);
                    }
                } else {
                    hideLoading(mContext);
                    callNextScreen(mContext, activityToStart, bundle, finishCaller);
                }
            } else {
                // A new StartApp instance loads in offer-wall mode and is shown at once; the
                // listener below decides when to navigate.
                StartAppAd startAppAd = new StartAppAd(mContext);
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);

                // Navigation happens when the ad is hidden (after a click too) or not displayed;
                // being displayed or clicked only removes the dialog.
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad ad) {
                        // this method will be called when return to the app
                        hideLoading(mContext);
                        callNextScreen(mContext, activityToStart, bundle, finishCaller);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        // ad now is showing on screen
                        hideLoading(mContext);
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        hideLoading(mContext);
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        hideLoading(mContext);
                        callNextScreen(mContext, activityToStart, bundle, finishCaller);
                    }
                });
            }
        } else {
            // Limit full: navigate directly with no dialog.
            callNextScreen(mContext, activityToStart, bundle, finishCaller);
        }
    }

    /**
     * When finishCaller is true context must be an Activity, because it is cast to finish it.
     */
    public static void callNextScreen(Context context, Class activityToStart, Bundle bundle, boolean finishCaller) {
        Intent intent = new Intent(context, activityToStart);
        // Extras are copied only when a bundle is given; VideosListAdapter puts VIDEO_ID there for
        // the player screens.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (finishCaller) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same steps as callNextScreen with no ad handling; finishCaller likewise needs mContext to be
     * an Activity.
     */
    public static void startPreviousActivity(Context mContext, Class activityToStart, Bundle bundle, boolean finishCaller) {
        Intent intent = new Intent(mContext, activityToStart);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        if (finishCaller) {
            ((Activity) mContext).finish();
        }
    }

    public static void showToast(String str, Context context) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs at error level whatever the message's severity.
     */
    public static void printLog(String tag, String message) {
        Log.e(tag, message);
    }

    public void printStackTrace(Exception e) {
        e.printStackTrace();
    }

    /**
     * False when there is no active network or it is not connected; context must be non-null,
     * since its system service is used directly.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void redirectToPlaystore(Context mContext, String appPackageName) {
        // Tries the Play Store app's market URI first; if no activity handles it, the
        // ActivityNotFoundException branch opens the web page for the same package.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market back stack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Each call builds a new ApiInterface implementation from the client that ApiClient.getClient
     * returns.
     */
    public static ApiInterface getAPIClient() {

        return ApiClient.getClient().create(ApiInterface.class);

    }
}
