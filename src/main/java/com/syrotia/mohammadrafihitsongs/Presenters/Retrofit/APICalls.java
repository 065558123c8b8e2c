/*
 * Static wrappers that start asynchronous Retrofit calls through Utils.getAPIClient() and report
 * results to a RetrofitResponseCallback. Each method enqueues its call. On HTTP 200, most of them
 * check the body's status flag. App data and promotions with a true status are serialized with
 * Gson into shared preferences under "appData" or "promotionsData" before the callback runs.
 * Non-200 answers and transport failures show a toast. Only getAppData reports those failures to
 * its caller, by passing null, so callers of the other methods receive no callback when a request
 * fails.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.RetrofitResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APICalls {


    /**
     * The callback fires with the response only on HTTP 200 with a true body status. It fires with
     * null on a non-200 code or a transport failure. A 200 whose status is false is only logged,
     * and the callback never fires for it.
     */
    public static void getAppData(Context context, final RetrofitResponseCallback callback) {
        Call<BaseResponse> call = Utils.getAPIClient().getAppData();
        // enqueue runs the request on Retrofit's background executor and delivers onResponse or
        // onFailure on the Android main thread, so the toasts and the callback run there.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        if (!response.body().isStatus()) {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                        } else {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                            // The JSON is written under "appData" before the callback runs, so a
                            // caller that reads that preference inside the callback sees the new
                            // value.
                            SharedPrefUtils.saveSharedPrefValue(context, "appData", new Gson().toJson(response.body()));
                            callback.onCompleteRetrofitResponse(response);
                        }
                    } else {
                        Utils.printLog("GET APP DATA", "RESPONSE IS " + String.valueOf(response.code()));
                        Utils.showToast("Something went wrong. Try again later.", context);
                        // Passing null tells the caller the request finished without usable data.
                        callback.onCompleteRetrofitResponse(null);
                    }
                } else {
                    Utils.printLog("SERVER RESPONSE CODE", String.valueOf(response.code()));
                    Utils.showToast("Sorry Server is down. Try again later.", context);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Utils.printLog("GET APP DATA", "FAILED TO LOAD:   " + t.getMessage());
                Utils.showToast("Failed to load App Data. Try again later.", context);
                callback.onCompleteRetrofitResponse(null);
            }
        });
    }

    /**
     * Same flow as getAppData, except that success goes to onCompletePromotionRetrofitResponse.
     * Non-200 answers and failures only log and toast, and never reach the callback.
     */
    public static void getPromotionsData(final Context context, String pkg_name, final RetrofitResponseCallback callback) {
        Call<PromotionsResponse> call = Utils.getAPIClient().getPromotionsData(pkg_name);
        call.enqueue(new Callback<PromotionsResponse>() {
            @Override
            public void onResponse(Call<PromotionsResponse> call, Response<PromotionsResponse> response) {

                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        if (!response.body().isStatus()) {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                        } else {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                            // The JSON is stored under "promotionsData" before the callback, so
                            // preference readers inside the callback see fresh data.
                            SharedPrefUtils.saveSharedPrefValue(context, "promotionsData", new Gson().toJson(response.body()));
                            callback.onCompletePromotionRetrofitResponse(response);
                        }
                    } else {
                        Utils.printLog("GET APP DATA", "RESPONSE IS " + String.valueOf(response.code()));
                        Utils.showToast("Something went wrong. Try again later.", context);
                    }
                } else {
                    Utils.printLog("SERVER RESPONSE CODE", String.valueOf(response.code()));
                    Utils.showToast("Sorry Server is down. Try again later.", context);
                }
            }

            @Override
            public void onFailure(Call<PromotionsResponse> call, Throwable t) {
                Utils.printLog("GET APP DATA", "FAILED TO LOAD:   " + t.getMessage());
                Utils.showToast("Failed to load Promotions. Try again later.", context);
            }
        });
    }

    /**
     * Sends id and application_id, in that order, to the API client. The outcome is only logged or
     * shown as a toast, and the callback parameter is never invoked.
     */
    public static void sendFCMToken(final Context context, String id, String application_id, final RetrofitResponseCallback callback) {
        Call<BaseResponse> call = Utils.getAPIClient().sendFCMToken(id,application_id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        if (!response.body().isStatus()) {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                        } else {
                            Utils.printLog("STATUS", String.valueOf(response.body().isStatus()));
                        }
                    } else {
                        Utils.printLog("GET APP DATA", "RESPONSE IS " + String.valueOf(response.code()));
                        Utils.showToast("Something went wrong. Try again later.", context);
                    }
                } else {
                    Utils.printLog("SERVER RESPONSE CODE", String.valueOf(response.code()));
                    Utils.showToast("Sorry Server is down. Try again later.", context);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Utils.printLog("GET APP DATA", "FAILED TO LOAD:   " + t.getMessage());
                Utils.showToast("Failed to send FCM Token. Try again later.", context);
            }
        });
    }

    /**
     * The part is fixed to "snippet" and alt to "json". Unlike the other methods, a 200 is passed
     * to the callback without checking the body's status and without caching. Non-200 answers and
     * failures only toast.
     */
    public static void getYoutubePlaylistData(final Context context, String playlistID, String maxResults, String key, final RetrofitResponseCallback callback) {
        Call<BaseResponse> call = Utils.getAPIClient().getYoutubePlaylistData("snippet", playlistID, maxResults, key,"json");
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                            callback.onCompleteRetrofitResponse(response);
                    } else {
                        Utils.printLog("GET APP DATA", "RESPONSE IS " + String.valueOf(response.code()));
                        Utils.showToast("Something went wrong. Try again later.", context);
                    }
                } else {
                    Utils.printLog("SERVER RESPONSE CODE", String.valueOf(response.code()));
                    Utils.showToast("Sorry Server is down. Try again later.", context);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Utils.printLog("GET YOUTUBE P DATA", "FAILED TO LOAD:   " + t.getMessage());
                Utils.showToast("Failed to load videos. Try again later.", context);
            }
        });
    }

}
