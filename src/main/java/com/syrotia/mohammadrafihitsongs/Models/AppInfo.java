/*
 * Gson-mapped record of one app's settings as received in JSON: description, package and display
 * name, image metadata, a list of video entries, several boolean flags and an integer limit. Each
 * field's @SerializedName gives the exact JSON key, so renaming a Java field keeps decoding intact
 * but changing a key string breaks it. The class only stores values and runs no checks, so
 * whatever the JSON holds, nulls included, reaches callers unchanged.
 */
package com.syrotia.mohammadrafihitsongs.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfo {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disable_app_redirect_package")
    @Expose
    private String disable_app_redirect_package;
    /**
     * Starts as null; when the JSON lacks video_apps or sends null, callers get null rather than
     * an empty list, so check before iterating.
     */
    @SerializedName("video_apps")
    @Expose
    private List<AppVideoInfo> video_apps = null;
    @SerializedName("package_name")
    @Expose
    private String package_name;
    @SerializedName("application_name")
    @Expose
    private String application_name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Primitive int: a missing key or JSON null leaves it at 0, which cannot be told apart from a
     * real 0 id.
     */
    @SerializedName("app_category_id")
    @Expose
    private int app_category_id;
    /**
     * Timestamps stay raw strings; no date parsing happens here, so format and time zone are
     * whatever the JSON sends.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;
    @SerializedName("image_file_name")
    @Expose
    private String image_file_name;
    @SerializedName("image_content_type")
    @Expose
    private String image_content_type;
    /**
     * Declared as String, so Gson keeps the text of a JSON number too, e.g. 20480 is stored as
     * "20480".
     */
    @SerializedName("image_file_size")
    @Expose
    private String image_file_size;
    @SerializedName("image_updated_at")
    @Expose
    private String image_updated_at;
    /**
     * The boolean flags default to false when their key is missing or null, so a response without
     * them reads as every flag off.
     */
    @SerializedName("ad_mob_status")
    @Expose
    private boolean ad_mob_status;
    /**
     * A missing or null value gives 0; no range check is applied.
     */
    @SerializedName("ad_mob_limit")
    @Expose
    private int ad_mob_limit;
    @SerializedName("package_status")
    @Expose
    private boolean package_status;
    @SerializedName("disable_app")
    @Expose
    private boolean disable_app;
    @SerializedName("ad_sense")
    @Expose
    private boolean ad_sense;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisable_app_redirect_package() {
        return disable_app_redirect_package;
    }

    public void setDisable_app_redirect_package(String disable_app_redirect_package) {
        this.disable_app_redirect_package = disable_app_redirect_package;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<AppVideoInfo> getVideo_apps() {
        return video_apps;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getVideo_apps.
     */
    public void setVideo_apps(List<AppVideoInfo> video_apps) {
        this.video_apps = video_apps;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApplication_name() {
        return application_name;
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getApp_category_id() {
        return app_category_id;
    }

    public void setApp_category_id(int app_category_id) {
        this.app_category_id = app_category_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getImage_file_name() {
        return image_file_name;
    }

    public void setImage_file_name(String image_file_name) {
        this.image_file_name = image_file_name;
    }

    public String getImage_content_type() {
        return image_content_type;
    }

    public void setImage_content_type(String image_content_type) {
        this.image_content_type = image_content_type;
    }

    public String getImage_file_size() {
        return image_file_size;
    }

    public void setImage_file_size(String image_file_size) {
        this.image_file_size = image_file_size;
    }

    public String getImage_updated_at() {
        return image_updated_at;
    }

    public void setImage_updated_at(String image_updated_at) {
        this.image_updated_at = image_updated_at;
    }

    /**
     * Boolean getters use the is prefix; Gson reads and writes the fields directly, not through
     * these accessors.
     */
    public boolean isAd_mob_status() {
        return ad_mob_status;
    }

    public void setAd_mob_status(boolean ad_mob_status) {
        this.ad_mob_status = ad_mob_status;
    }

    public int getAd_mob_limit() {
        return ad_mob_limit;
    }

    public void setAd_mob_limit(int ad_mob_limit) {
        this.ad_mob_limit = ad_mob_limit;
    }

    public boolean isPackage_status() {
        return package_status;
    }

    public void setPackage_status(boolean package_status) {
        this.package_status = package_status;
    }

    public boolean isDisable_app() {
        return disable_app;
    }

    public void setDisable_app(boolean disable_app) {
        this.disable_app = disable_app;
    }

    public boolean isAd_sense() {
        return ad_sense;
    }

    public void setAd_sense(boolean ad_sense) {
        this.ad_sense = ad_sense;
    }
}
