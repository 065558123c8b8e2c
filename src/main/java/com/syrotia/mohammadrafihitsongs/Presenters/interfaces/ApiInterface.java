/*
 * Declares the Retrofit endpoints for the app server and for YouTube and Dailymotion video lists.
 * Paths starting with "/" are resolved against the base URL of the Retrofit client, while the full
 * URLs here are used as they stand; each method returns a Call that the caller must enqueue or
 * execute.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.interfaces;

import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The package name is fixed in the query string, so this call takes no arguments.
     */
    @GET("/apis/packages?package=com.syrotia.mohammadrafihitsongs")
    Call<BaseResponse> getAppData();

    @GET("/apis/notifications/save_device_id")
    Call<BaseResponse> sendFCMToken(@Query("id") String id, @Query("application_id") String applicationId);

    @GET("/apis/promotions")
    Call<PromotionsResponse> getPromotionsData(@Query("package") String packageName);

    @GET("https://www.googleapis.com/youtube/v3/playlistItems")
    Call<BaseResponse> getYoutubePlaylistData(@Query("part") String part, @Query("playlistId") String playlistId
            , @Query("maxResults") String limit, @Query("key") String key, @Query("alt") String alt);

    @GET("https://www.googleapis.com/youtube/v3/search")
    Call<BaseResponse> getYoutubeKeywordData(@Query("part") String part, @Query("q") String keyword, @Query("type") String type
            , @Query("maxResults") String limit, @Query("key") String key, @Query("alt") String alt);

    /**
     * Retrofit replaces {code} with the code argument, URL-encoded.
     */
    @GET("https://api.dailymotion.com/playlist/{code}/videos")
    Call<BaseResponse> getDailymotionPlaylistData(@Path("code") String code, @Query("limit") String limit, @Query("fields") String fields);

    @GET("https://api.dailymotion.com/videos/")
    Call<BaseResponse> getDailymotionKeywordData(@Query("search") String keywords, @Query("page") String page, @Query("limit") String limit, @Query("fields") String fields);


}
