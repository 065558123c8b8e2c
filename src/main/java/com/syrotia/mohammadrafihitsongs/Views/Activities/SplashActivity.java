/*
 * Decides at startup whether the app can go on to MainActivity. Online, it requests app data,
 * stores the id, description and ad limit in shared preferences, copies the ad settings into
 * static AppConstants fields read by later screens, and opens MainActivity unless the server
 * disables the app or does not confirm the package. Offline with cached "appData", it waits two
 * seconds and opens MainActivity. With no network and no cache, it shows a no-internet panel whose
 * button starts the same check again.
 */
package com.syrotia.mohammadrafihitsongs.Views.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.Retrofit.APICalls;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.RetrofitResponseCallback;
import com.syrotia.mohammadrafihitsongs.R;

import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar loading;
    private LinearLayout noInternet;
    private Button tryAgainBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initViews();
        getAppData();

        // Retry runs the whole check again, so a connection restored in the meantime is picked up.
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppData();
            }
        });
    }

    private void initViews() {
        loading = findViewById(R.id.loading);
        noInternet = findViewById(R.id.noInternet);
        tryAgainBtn = findViewById(R.id.tryAgainBtn);
    }

    private void getAppData() {
        if (Utils.isNetworkConnected(SplashActivity.this)) {
            loading.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            // The reply arrives in a callback; setAppData runs there, so nothing moves on until
            // the reply comes back.
            APICalls.getAppData(SplashActivity.this, new RetrofitResponseCallback() {
                @Override
                public void onCompleteRetrofitResponse(Response<BaseResponse> response) {
                    // A null response means the request failed: the no-internet panel offers a retry.
                    if (response != null) {
                        setAppData(response.body());
                    } else {
                        loading.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response) {

                }
            });
        } else if (SharedPrefUtils.getSharedPrefValue(SplashActivity.this, "appData") != null) {
            // The cached branch shows the loading bar during the delay even though no request is
            // made.
            loading.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);

            // 2000 ms in total with 1000 ms ticks; onTick does nothing, so this only delays the
            // move to MainActivity by two seconds.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    loading.setVisibility(View.GONE);

                    Log.e("APP DATA", SharedPrefUtils.getSharedPrefValue(SplashActivity.this, "appData"));

                    Utils.startPreviousActivity(SplashActivity.this, MainActivity.class, null, true);
                }
            }.start();

        } else {
            loading.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a non-null body with data, as it is passed straight from the reply.
     */
    private void setAppData(BaseResponse appData) {
        loading.setVisibility(View.GONE);

        // Stored as strings; "adMobLimit" keeps the number as text, so 5 becomes "5".
        SharedPrefUtils.saveSharedPrefValue(SplashActivity.this, "id", String.valueOf(appData.getData().getId()));
        SharedPrefUtils.saveSharedPrefValue(SplashActivity.this, "appDescription", appData.getData().getDescription());

        // Static state: MainActivity.initViews reads IS_AD_MOB to choose its banner.
        AppConstants.IS_AD_MOB = appData.getData().isAd_mob_status();

        Log.d("ADMOB STATUS", String.valueOf(AppConstants.IS_AD_MOB));

        SharedPrefUtils.saveSharedPrefValue(SplashActivity.this, "adMobLimit", String.valueOf(appData.getData().getAd_mob_limit()));
        AppConstants.ADS_LIMIT = appData.getData().getAd_mob_limit();

        // IS_AD_SENSE simply mirrors the server flag.
        if (appData.getData().isAd_sense()) {
            AppConstants.IS_AD_SENSE = true;
        } else {
            AppConstants.IS_AD_SENSE = false;
        }

        // Both branches set the same value, so IS_INFINITE_AD depends only on ADS_LIMIT: a limit
        // of 0 gives true, and a limit of 5 gives false.
        if (AppConstants.IS_AD_MOB) {
            if (AppConstants.ADS_LIMIT == 0) {
                AppConstants.IS_INFINITE_AD = true;
            } else {
                AppConstants.IS_INFINITE_AD = false;
            }

            Log.d("ADS_LIMIT", String.valueOf(AppConstants.ADS_LIMIT));
        } else {
            if (AppConstants.ADS_LIMIT == 0) {
                AppConstants.IS_INFINITE_AD = true;
            } else {
                AppConstants.IS_INFINITE_AD = false;
            }
            Log.d("ADS_LIMIT", String.valueOf(AppConstants.ADS_LIMIT));
        }

        // If the package status is false nothing more happens: the loading bar is hidden and the
        // splash stays up with no dialog and no navigation.
        if (appData.getData().isPackage_status()) {
            // A disabled app gets a dialog whose only button calls Utils.redirectToPlaystore with
            // the redirect package; MainActivity is never opened on this path.
            if (appData.getData().isDisable_app()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.upgrade_text)
                        .setPositiveButton(R.string.action_upgrade, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.redirectToPlaystore(SplashActivity.this, appData.getData().getDisable_app_redirect_package());
                            }
                        });
                builder.create().show();

            } else {

                Log.e("APP DATA", SharedPrefUtils.getSharedPrefValue(SplashActivity.this, "appData"));

                // The normal path: the package is active and not disabled.
                Utils.startPreviousActivity(SplashActivity.this, MainActivity.class, null, true);
            }
        }
    }

}
