/*
 * Builds the Retrofit instance on the first call and returns the same one afterwards;
 * synchronized, so concurrent first calls cannot build two. Replies are converted with Gson.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Retrofit;

import com.syrotia.mohammadrafihitsongs.Presenters.httputils.HttpService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit instance, on the backend that HttpService names.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpService.BASE_LINK)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
