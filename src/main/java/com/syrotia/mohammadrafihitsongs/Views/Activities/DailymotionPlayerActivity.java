/*
 * Plays one Dailymotion video in the SDK's PlayerWebView. onCreate takes the id from the "videoId"
 * extra, loads it at 240 quality without autoplay and attaches a listener that logs player events
 * with the matching player state; onPause and onResume pass the lifecycle on to the player view.
 */
package com.syrotia.mohammadrafihitsongs.Views.Activities;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.syrotia.mohammadrafihitsongs.R;

import java.util.HashMap;

public class DailymotionPlayerActivity extends AppCompatActivity {

    private PlayerWebView mVideoView;
    /**
     * Static, so it outlives the activity: when an intent lacks "videoId", the id of the last
     * opened video is loaded again.
     */
    public static String videoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dailymotion_player);

        // Extras must be present; the stored id changes only when the key exists.
        Bundle data = getIntent().getExtras();
        if (data.containsKey("videoId")) {
            videoId = data.getString("videoId");
        }

        mVideoView = findViewById(R.id.dm_player_web_view);

        // FLAG_DEBUGGABLE is set only in debuggable builds, so inspecting the player's web content
        // is only possible there.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mVideoView.setIsWebContentsDebuggingEnabled(true);
        }
        mVideoView.load(videoId);

        mVideoView.setQuality("240");
        // The video is loaded but waits for the user to start it.
        mVideoView.setPlayWhenReady(false);
        mVideoView.setVisible(true);
        mVideoView.setVisibility(View.VISIBLE);


        mVideoView.setEventListener(new PlayerWebView.EventListener() {

            @Override
            public void onEvent(String name, HashMap<String, String> params) {
                // Each event is logged with the state value that fits it, read from the player at
                // that moment; names not listed fall through the switch and are ignored.
                switch (name) {
                    case "apiready":
                        Log.d("API", "apiready");
                        break;
                    case "start":
                        Log.d("API", "start");
                        break;
                    case "loadedmetadata":
                        Log.d("API", "loadedmetadata");
                        break;
                    case "progress":
                        Log.d("API", "" + name + " (bufferedTime: " + mVideoView.getBufferedTime() + ")");
                        break;
                    case "play":
                    case "pause":
                    case "video_end":
                    case "ad_end":
                    case "ad_pause":
                        Log.d("API", "" + name + " (paused: " + mVideoView.getVideoPaused() + ")");
                        break;
                    case "durationchange":
                        Log.d("API", "" + name + " (duration: " + mVideoView.getDuration() + ")");
                        break;

                    case "seeking":
                    case "seeked":
                    case "timeupdate":
                    case "ad_timeupdate":
                        Log.d("API", name + " (currentTime: " + mVideoView.getPosition() + ")");
                        break;

                    case "playing":
                    case "end":
                    case "video_start":
                    case "ad_start":
                    case "ad_play":
                        Log.d("API", "" + name + " (ended: " + mVideoView.isEnded() + ")");
                        break;
                    case "qualitychange":
                        Log.d("API", "" + name + " (quality: " + mVideoView.getQuality() + ")");
                        break;
                    case "fullscreen_toggle_requested":
                        Log.d("API", "FULL SCREEN");
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The call is made only from API 11, the level where WebView gained onPause; onResume
        // below mirrors it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mVideoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player view paused in onPause, under the same API check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mVideoView.onResume();
        }
    }
}
