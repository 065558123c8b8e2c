/*
 * Shows the home screen from app data cached under the "appData" preference: its video categories
 * fill a RecyclerView, and the static AppConstants.IS_AD_MOB flag picks the AdMob banner or the
 * StartApp banner. onCreate runs initViews, which loads the cached data into baseResponse before
 * sendFCMToken runs, and then getPromotions; both network calls are skipped while baseResponse is
 * null. Promotions fill promotionsInfoList, and back presses count AppConstants.PROMOTIONS_LIMIT
 * down to choose between a promotions dialog and a rate dialog. Both dialogs offer buttons that
 * call finishAffinity.
 */
package com.syrotia.mohammadrafihitsongs.Views.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.syrotia.mohammadrafihitsongs.Models.AppVideoInfo;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsInfo;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;
import com.syrotia.mohammadrafihitsongs.Presenters.Adapters.CategoriesAdapter;
import com.syrotia.mohammadrafihitsongs.Presenters.Adapters.PromotionsAdapter;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.BaseActivity;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.Retrofit.APICalls;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.RetrofitResponseCallback;
import com.syrotia.mohammadrafihitsongs.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Null until cached "appData" is parsed; sendFCMToken and getPromotions send nothing while it
     * is null.
     */
    private BaseResponse baseResponse;
    private RecyclerView categoriesRecyclerView;
    private CategoriesAdapter categoriesAdapter;
    private AppVideoInfo appVideoInfo;
    private List<AppVideoInfo> appVideoInfoList;
    private PromotionsInfo promotionsInfo;
    /**
     * Never null once getPromotions starts; onBackPressed reads it, and setPromotions replaces it
     * when a reply or cached data arrives.
     */
    private List<PromotionsInfo> promotionsInfoList;
    private ProgressBar loading;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Created only in AdMob mode and otherwise left null; it is handed to CategoriesAdapter, which
     * receives it in either case.
     */
    private InterstitialAd mInterstitialAd;
    private Banner banner;
    private LinearLayout startAdBanner;
    private StartAppAd startAppAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the SDK is set up before the layout holding the StartApp
        // banner is inflated.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        // Disables StartApp's splash ad.
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);
        initViews();
        // Must follow initViews: the promotions request needs the server id from baseResponse,
        // which is loaded from the cache there.
        getPromotions();
    }

    private void initViews() {

        adView = findViewById(R.id.adView);
        startAdBanner = findViewById(R.id.startAdBanner);
        banner = findViewById(R.id.startAppBanner);

        Log.e("ADMOB STATUS", String.valueOf(AppConstants.IS_AD_MOB));

        // IS_AD_MOB is set by SplashActivity from the server data. AdMob mode hides the StartApp
        // container and loads an AdMob banner; StartApp mode shows that container and hides the
        // AdMob view.
        if (AppConstants.IS_AD_MOB) {
            startAdBanner.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Only the ad unit is set here; no interstitial is requested in this method.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        } else {
            startAdBanner.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        }

        loading = findViewById(R.id.loading);
        categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);
        // Runs after the interstitial is created, since setMainData passes mInterstitialAd into
        // the adapter.
        setUpRecyclerViewItems();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Register this instance's FCM token with the app server.
        sendFCMToken(refreshedToken);
    }

    /**
     * Sends the token with the app id from the cached data. Nothing is sent while offline or without
     * that data, and the reply is ignored.
     */
    private void sendFCMToken(String refreshedToken) {
        Utils.printLog("", "sendRegistrationToServer: " + refreshedToken);

        if (Utils.isNetworkConnected(this) && baseResponse != null) {
            APICalls.sendFCMToken(this, refreshedToken, String.valueOf(baseResponse.getData().getId()), new RetrofitResponseCallback() {
                @Override
                public void onCompleteRetrofitResponse(Response<BaseResponse> response) {

                }

                @Override
                public void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response) {

                }
            });
        }

    }


    private void setUpRecyclerViewItems() {

        // Without cached "appData" nothing is shown: baseResponse stays null and the loading bar
        // stays visible.
        if (SharedPrefUtils.getSharedPrefValue(MainActivity.this, "appData") != null) {
            baseResponse = new Gson().fromJson(SharedPrefUtils.getSharedPrefValue(MainActivity.this, "appData"), BaseResponse.class);
            setMainData(baseResponse);
        }
    }

    private void setMainData(BaseResponse response) {

        // Hides the loading bar and builds the adapter from the app description, the video list
        // and both ad objects.
        appVideoInfoList = response.getData().getVideo_apps();
        loading.setVisibility(View.GONE);
        categoriesAdapter = new CategoriesAdapter(MainActivity.this, response.getData().getDescription(), appVideoInfoList, mInterstitialAd, startAppAd);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false));
        categoriesRecyclerView.setAdapter(categoriesAdapter);
    }

    @Override
    public void onBackPressed() {

        // PROMOTIONS_LIMIT counts back presses down. If it is at least 1 it drops by one and the
        // promotions dialog may show; at 0 it resets to 3 and the rate dialog shows. Example
        // starting from 2: the first two presses leave 1 and then 0 and show promotions, then the
        // third press finds 0, resets to 3 and shows the rate dialog.
        if (AppConstants.PROMOTIONS_LIMIT >= 1) {
            AppConstants.PROMOTIONS_LIMIT -= 1;
            AppConstants.IS_PROMOTIONS_LIMIT_FULL = false;
        } else {
            AppConstants.PROMOTIONS_LIMIT = 3;
            AppConstants.IS_PROMOTIONS_LIMIT_FULL = true;
        }

        // An empty promotions list, whether from no network and no cache or from an empty reply,
        // also goes straight to the rate dialog.
        if (AppConstants.IS_PROMOTIONS_LIMIT_FULL || promotionsInfoList.isEmpty()) {
            showRateDialogue();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        View promotionsDialogLayout = getLayoutInflater().inflate(R.layout.promotions_layout, null);
        RecyclerView promotionsRecyclerview = promotionsDialogLayout.findViewById(R.id.promotionsRecyclerview);
        Button exit = promotionsDialogLayout.findViewById(R.id.exit);
        Button close = promotionsDialogLayout.findViewById(R.id.close);
        ImageView cancel = promotionsDialogLayout.findViewById(R.id.cancel);
        PromotionsAdapter promotionsAdapter = new PromotionsAdapter(MainActivity.this, promotionsInfoList, builder);
        promotionsRecyclerview.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false));
        promotionsRecyclerview.setAdapter(promotionsAdapter);

        // Exit and the cancel icon both close this activity and every activity below it in the
        // task.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });


        builder.setView(promotionsDialogLayout)
                .setCancelable(true);
        final AlertDialog promotionsDialog = builder.show();

        // Set after show() because dismissing needs the AlertDialog that show() returns; close
        // only hides the dialog and leaves the app open.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promotionsDialog.dismiss();
            }
        });

    }

    private void showRateDialogue() {
        // Yes calls Utils.redirectToPlaystore with this app's package name and does not close the
        // app; Given and No both end the app with finishAffinity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.action_rate)
                .setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.redirectToPlaystore(MainActivity.this, getPackageName());
                    }
                })
                .setNeutralButton("Given", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The list is reset first so back-press checks never see null. Online with cached app data,
     * promotions are fetched; else the cached "promotionsData" is used. With neither, the list stays
     * empty.
     */
    public void getPromotions() {
        promotionsInfoList = new ArrayList<>();
        if (Utils.isNetworkConnected(MainActivity.this) && baseResponse != null) {
            APICalls.getPromotionsData(MainActivity.this, String.valueOf(baseResponse.getData().getId()), new RetrofitResponseCallback() {
                @Override
                public void onCompleteRetrofitResponse(Response<BaseResponse> response) {

                }

                @Override
                public void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response) {
                    // A null response leaves the list empty, so back presses go to the rate
                    // dialog.
                    if (response != null) {
                        setPromotions(response.body());
                    }
                }
            });
        } else if (SharedPrefUtils.getSharedPrefValue(MainActivity.this, "promotionsData") != null) {
            setPromotions(new Gson().fromJson(SharedPrefUtils.getSharedPrefValue(MainActivity.this, "promotionsData"), PromotionsResponse.class));
        }
    }

    private void setPromotions(PromotionsResponse promo) {
        // A non-empty list uses up one step of PROMOTIONS_LIMIT. Example: with the limit at 3 this
        // leaves 2, so two back presses show promotions before the third shows the rate dialog.
        promotionsInfoList = promo.getData();
        if (!promotionsInfoList.isEmpty())
            AppConstants.PROMOTIONS_LIMIT -= 1;
    }

}
