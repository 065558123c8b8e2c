package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionsInfo {

    @SerializedName("application_name")
    @Expose
    private String application_name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("package_name")
    @Expose
    private String package_name;

    public String getApplication_name() {
        return application_name;
    }

    public String getImage() {
        return image;
    }

    public String getPackage_name() {
        return package_name;
    }
}
