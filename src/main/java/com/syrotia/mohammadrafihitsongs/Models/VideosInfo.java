/*
 * Holds one video's fields whichever service supplied them, and each getter falls back from a
 * YouTube field to its Dailymotion counterpart, so callers read both kinds of item alike.
 */
package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video. A YouTube item's "id" (videoId) and "snippet" (title, channelTitle, thumbnails,
 * resourceId) parse into it, and so does a Dailymotion item (id, title, channel, thumbnail_url).
 */
public class VideosInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("resourceId")
    @Expose
    private YoutubeVideoThumbnailURL resourceId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("channelTitle")
    @Expose
    private String channelTitle;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("thumbnails")
    @Expose
    private YoutubeVideoThumbnailURL thumbnails;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnail_url;

    /**
     * Prefers the high-resolution YouTube thumbnail; with no thumbnails object or no high entry,
     * as for a Dailymotion item, it returns thumbnail_url.
     */
    public String getUrl() {
        if (thumbnails != null && thumbnails.getHigh() != null) {
            return thumbnails.getHigh().getUrl();
        }
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle != null ? channelTitle : channel;
    }

    /**
     * Tries videoId first, then the videoId inside resourceId (a playlist snippet), then the plain
     * id that a Dailymotion item carries.
     */
    public String getVideoId() {
        if (videoId != null) {
            return videoId;
        }
        return resourceId != null ? resourceId.getVideoId() : id;
    }
}
