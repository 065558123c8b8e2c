package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Stand-in for the Dailymotion player (a renderer, not rebuilt here): a WebView that loads a
 * video's player page and keeps what its setters set. It plays nothing, so no events arrive.
 */
public class PlayerWebView extends WebView {

    public interface EventListener {
        void onEvent(String name, HashMap<String, String> params);
    }

    private String quality;
    private boolean playWhenReady = true;
    private boolean visible;
    private EventListener eventListener;

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String videoId) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
    }

    public void setIsWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getVideoPaused() {
        return !playWhenReady;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Here the timing getters give fixed values (0 for these three, and false for isEnded),
     * whereas the SDK's player reports the loaded video's buffered time, duration and position.
     */
    public double getBufferedTime() {
        return 0;
    }

    public double getDuration() {
        return 0;
    }

    public double getPosition() {
        return 0;
    }

    public boolean isEnded() {
        return false;
    }
}
