/*
 * Gson-mapped pair of a video id string and a nested object under the JSON key high that carries
 * one image URL.
 */
package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeVideoThumbnailURL {

    @SerializedName("high")
    @Expose
    private ThumbnailImage high;

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public ThumbnailImage getHigh() {
        return high;
    }

    public void setHigh(ThumbnailImage high) {
        this.high = high;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing
     * YoutubeVideoThumbnailURL instance; getHigh returns null when the high key is absent.
     */
    public class ThumbnailImage{

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
