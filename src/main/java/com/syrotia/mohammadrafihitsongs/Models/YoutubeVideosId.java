/*
 * Gson-mapped wrapper that decodes the JSON objects under the keys id and snippet into VideosInfo
 * values, each left null when its key is absent.
 */
package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeVideosId {

    @SerializedName("id")
    @Expose
    private VideosInfo id;

    @SerializedName("snippet")
    @Expose
    private VideosInfo snippet;

    public VideosInfo getId() {
        return id;
    }

    public void setId(VideosInfo id) {
        this.id = id;
    }

    public VideosInfo getSnippet() {
        return snippet;
    }

    public void setSnippet(VideosInfo snippet) {
        this.snippet = snippet;
    }
}
