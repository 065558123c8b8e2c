/*
 * Shows one playlist's videos. onCreate reads the playlist id and decides from the cached app data
 * whether it is a YouTube or Dailymotion playlist, then requests its videos. The reply callback
 * flattens either service's shape into VideosInfo items, and setVideos hands them to the list
 * adapter. isYoutubeAPI is set before the request and read again in the callback and by the
 * adapter, so it must stay fixed for the screen's life.
 */
package com.syrotia.mohammadrafihitsongs.Views.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.syrotia.mohammadrafihitsongs.Models.AppVideoInfo;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.VideosInfo;
import com.syrotia.mohammadrafihitsongs.Models.YoutubeVideosId;
import com.syrotia.mohammadrafihitsongs.Presenters.Adapters.VideosListAdapter;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.BaseActivity;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.httputils.HttpService;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.HttpResponseCallback;
import com.syrotia.mohammadrafihitsongs.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of the playlist whose id arrives under "playlistId", from YouTube or
 * Dailymotion as the cached app data says for that entry.
 */
public class VideosListActivity extends BaseActivity {

    /**
     * Sent as text to both services as the number of videos asked for in one call.
     */
    private static final String MAX_RESULTS = "50";

    private RecyclerView videosRecyclerView;
    private ProgressBar loading;
    private InterstitialAd mInterstitialAd;
    private StartAppAd startAppAd;
    private boolean isYoutubeAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videos_list);

        loading = findViewById(R.id.loading);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);

        // As on the home screen, the interstitial exists only for AdMob.
        if (AppConstants.IS_AD_MOB) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }

        String playlistId = getIntent().getExtras().getString(AppConstants.PLAYLIST_ID);
        // Must run before getVideos, because both the request and the parsing of its reply branch
        // on isYoutubeAPI.
        isYoutubeAPI = isYoutubePlaylist(playlistId);
        getVideos(playlistId);
    }

    /**
     * Looks the entry up in the cached "appData"; an entry that is not there counts as YouTube.
     */
    private boolean isYoutubePlaylist(String playlistId) {
        // Parses the reply stored under APP_DATA and walks its video_apps entries by id; the first
        // entry whose id matches decides the service.
        BaseResponse appData = new Gson().fromJson(SharedPrefUtils.getSharedPrefValue(this, AppConstants.APP_DATA), BaseResponse.class);
        for (AppVideoInfo appVideoInfo : appData.getData().getVideo_apps()) {
            if (playlistId.equals(appVideoInfo.getId())) {
                return appVideoInfo.isYoutube_playlist();
            }
        }
        return true;
    }

    private void getVideos(String playlistId) {
        loading.setVisibility(View.VISIBLE);
        HttpResponseCallback callback = new HttpResponseCallback() {
            @Override
            public void onCompleteHttpResponse(String response, String error_response) {
                // A null response means the call failed: the spinner is hidden, a retry toast is
                // shown and no adapter is set.
                if (response == null) {
                    loading.setVisibility(View.GONE);
                    Utils.showToast(getString(R.string.try_again), VideosListActivity.this);
                    return;
                }
                BaseResponse videosResponse = new Gson().fromJson(response, BaseResponse.class);
                List<VideosInfo> videosInfoList = new ArrayList<>();
                // A YouTube reply nests each video's fields in an item's snippet, so the snippets
                // are collected; a Dailymotion reply's list already holds VideosInfo entries.
                if (isYoutubeAPI) {
                    for (YoutubeVideosId item : videosResponse.getItems()) {
                        videosInfoList.add(item.getSnippet());
                    }
                } else {
                    videosInfoList = videosResponse.getList();
                }
                setVideos(videosInfoList);
            }
        };

        // One callback serves both services; only the YouTube call takes the API key.
        if (isYoutubeAPI) {
            HttpService.getYoutubePlaylistData(this, playlistId, MAX_RESULTS, AppConstants.API_KEY, callback);
        } else {
            HttpService.getDailymotionPlaylistData(this, playlistId, MAX_RESULTS, callback);
        }
    }

    private void setVideos(List<VideosInfo> videosInfoList) {
        loading.setVisibility(View.GONE);
        // The adapter also gets the service flag and the ad objects; mInterstitialAd is null
        // unless AdMob was on when onCreate ran.
        VideosListAdapter videosListAdapter = new VideosListAdapter(this, videosInfoList, mInterstitialAd, isYoutubeAPI, startAppAd);
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videosRecyclerView.setAdapter(videosListAdapter);
    }
}
