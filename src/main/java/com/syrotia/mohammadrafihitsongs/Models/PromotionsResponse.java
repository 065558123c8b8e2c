/*
 * Parses the backend's promotions reply: a status flag and the list of promoted apps, each a
 * PromotionsInfo that carries AppInfo's fields.
 */
package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionsResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<PromotionsInfo> data;

    public boolean isStatus() {
        return status;
    }

    public List<PromotionsInfo> getData() {
        return data;
    }
}
