package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of AppInfo's "video_apps". The id is the entry's playlist id at its video service.
 */
public class AppVideoInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("slider_image")
    @Expose
    private String slider_image;
    @SerializedName("redirection_status")
    @Expose
    private boolean redirection_status;
    @SerializedName("redirection_app")
    @Expose
    private String redirection_app;
    /**
     * True for a YouTube playlist, false for a Dailymotion one.
     */
    @SerializedName("youtube_playlist")
    @Expose
    private boolean youtube_playlist;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSlider_image() {
        return slider_image;
    }

    public boolean isRedirection_status() {
        return redirection_status;
    }

    public String getRedirection_app() {
        return redirection_app;
    }

    public boolean isYoutube_playlist() {
        return youtube_playlist;
    }
}
