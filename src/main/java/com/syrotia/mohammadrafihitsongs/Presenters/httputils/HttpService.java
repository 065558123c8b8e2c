/*
 * Builds GET URLs for the app's backend, the YouTube Data API v3 and the Dailymotion API, and
 * hands each URL to HttpUtils.httpGet. httpGet returns the raw response string through
 * HttpResponseCallback. Every endpoint method is static. The constructor exists to store the
 * context in HttpUtils' static field, which httpGet's success handler uses for its toast. Only the
 * keyword arguments pass through Uri.encode; every other argument is concatenated into the URL
 * exactly as given.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.httputils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.HttpResponseCallback;

public class HttpService extends HttpUtils {

    /**
     * Every backend endpoint below is appended to this base.
     */
    public static final String BASE_LINK = "http://backend.example/apis/";

    private SharedPrefUtils sharedPrefUtils;

    public HttpService(Context context) {
        super(context);
    }


    public static void getPackageNameResult(final Context context, String packageName, final HttpResponseCallback callback) {
        Log.e("GET PACKAGE NAME API","CALLED");
        // For example, packageName "a.b" gives BASE_LINK + "packages?package=a.b".
        String link = BASE_LINK + "packages" + "?package=" + packageName;
        httpGet(link, context, callback);
    }

    public static void getPromotions(final Context context, String pkg_name, final HttpResponseCallback callback) {
        Log.e("GET PROMOTIONS API","CALLED");
        String link = BASE_LINK + "promotions" + "?package=" + pkg_name;
        httpGet(link, context, callback);
    }

    public static void getMainSlider(final Context context, String package_id, final HttpResponseCallback callback) {
        Log.e("GET MAIN SLIDER API","CALLED");
        // The package identifier is sent under the query name id for the sliders endpoint.
        String link = BASE_LINK + "sliders" + "?id=" + package_id;
        httpGet(link, context, callback);
    }

    public static void getMainData(final Context context, String package_id, final HttpResponseCallback callback) {
        Log.e("GET MAIN DATA API","CALLED");
        // Unlike the sliders call, this endpoint takes the same identifier under the name
        // package_id.
        String link = BASE_LINK + "app_package_categories/app_category_videos" + "?package_id=" + package_id;
        httpGet(link, context, callback);
    }

    public static void getSubCategoryData(final Context context, String cat_id, final HttpResponseCallback callback) {
        Log.e("GET SUB CAT DATA API","CALLED");
        // Sub-categories use the query form app_videos?id=7, while getVideosData uses the path
        // form app_videos/7 for the same cat_id "7".
        String link = BASE_LINK + "app_videos" + "?id=" + cat_id;
        httpGet(link, context, callback);
    }

    public static void getVideosData(final Context context, String cat_id, final HttpResponseCallback callback) {
        Log.e("GET VIDEO DATA API","CALLED");
        String link = BASE_LINK + "app_videos" + "/" + cat_id;
        httpGet(link, context, callback);
    }

    public static void getYoutubePlaylistData(final Context context, String playlistID, String maxResults, String key, final HttpResponseCallback callback) {
        Log.e("GET PLAYLIST API","CALLED");
        // Requests playlist items with only the snippet part. maxResults and key are passed
        // through as strings, so the caller controls the page size.
        String link = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playlistID + "&maxResults=" + maxResults + "&key=" + key + "&alt=json";
        httpGet(link, context, callback);
    }

    public static void getYoutubeKeywordData(final Context context, String keyword, String maxResults, String key, final HttpResponseCallback callback) {
        Log.e("GET KEYWORD API","CALLED");
        // type=video restricts the search to videos. The keyword is encoded, so "old songs"
        // becomes old%20songs.
        String link = "https://www.googleapis.com/youtube/v3/search?part=snippet&q=" + Uri.encode(keyword) + "&type=video&maxResults=" + maxResults + "&key=" + key + "&alt=json";
        httpGet(link, context, callback);
    }

    public static void getDailymotionPlaylistData(final Context context, String playlistID, String limits, final HttpResponseCallback callback) {
        Log.e("GET PLAYLIST API","CALLED");
        // The fields parameter limits each returned video to id, title, channel and thumbnail_url.
        String link = "https://api.dailymotion.com/playlist/" + playlistID + "/videos?limit=" + limits + "&fields=id,title,channel,thumbnail_url";
        httpGet(link, context, callback);
    }

    public static void getDailymotionKeywordData(final Context context, String keyword, String limit, final HttpResponseCallback callback) {
        Log.e("GET KEYWORD API","CALLED");
        // Always asks for page 1, so only the first limit results are ever fetched.
        String link = "https://api.dailymotion.com/videos/?search="+Uri.encode(keyword)+"&page=1&limit="+limit+"&fields=thumbnail_url,id,title,channel";
        httpGet(link, context, callback);
    }
    public static void sendFCMToken(final Context context, String code,String package_id, final HttpResponseCallback callback) {
        Log.e("SEND FCM TOKEN API","CALLED");
        // The parameter names cross over: package_id is sent as id and code is sent as
        // application_id.
        String link = BASE_LINK + "notifications/save_device_id" + "?id=" + package_id + "&application_id="+code;
        httpGet(link, context, callback);
    }

    public static void saveSearchKeyword(final Context context, String keyword,String package_id, final HttpResponseCallback callback) {
        Log.e("SAVE SEARCH KEYWORD API","CALLED");
        // The keyword is encoded before the package_id is appended, so spaces in a search term
        // stay inside the keyword value.
        String link = BASE_LINK + "packages/searched_keyword" + "?keyword=" + Uri.encode(keyword) + "&package_id="+ package_id;
        httpGet(link, context, callback);
    }
}
