/*
 * Loads the embed page for one video id into a WebView, with JavaScript switched on before the
 * load so the embedded player's scripts can run.
 */
package com.syrotia.mohammadrafihitsongs.Views.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.R;

/**
 * Plays the YouTube video whose id arrives as the "videoId" extra, in the video's embed page.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_player);

        // The id is appended to the embed path as it is, so it should be a bare video id such as
        // VideosInfo.getVideoId returns.
        String videoId = getIntent().getExtras().getString(AppConstants.VIDEO_ID);
        WebView youtubePlayerWebView = findViewById(R.id.youtubePlayerWebView);
        youtubePlayerWebView.getSettings().setJavaScriptEnabled(true);
        youtubePlayerWebView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }
}
