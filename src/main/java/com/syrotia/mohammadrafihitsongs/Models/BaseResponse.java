package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's reply ("status", "data"); the YouTube reply's "items" and the Dailymotion reply's
 * "list" parse into the same class.
 */
public class BaseResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private AppInfo data;
    @SerializedName("items")
    @Expose
    private List<YoutubeVideosId> items;
    @SerializedName("list")
    @Expose
    private List<VideosInfo> list;

    public boolean isStatus() {
        return status;
    }

    public AppInfo getData() {
        return data;
    }

    public List<YoutubeVideosId> getItems() {
        return items;
    }

    public List<VideosInfo> getList() {
        return list;
    }
}
