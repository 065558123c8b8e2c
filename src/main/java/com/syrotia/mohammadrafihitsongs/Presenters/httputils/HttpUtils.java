/*
 * Package-private base that runs every HttpService GET through Volley. httpGet builds a
 * StringRequest whose success listener passes the body and the request URL to the callback. Its
 * error listener passes null as the body and the error's string form in the URL slot. Callers
 * therefore tell failure apart by a null response. Each request is tagged with its own URL and
 * added to ControllerApp's default queue.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.httputils;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.HttpResponseCallback;
import com.syrotia.mohammadrafihitsongs.R;

class HttpUtils {
    /**
     * Static, so every HttpService construction overwrites it and the most recent context wins. It
     * is read only in the null-response branch.
     */
    private static Context mContext;
    private static Utils utils;

    HttpUtils(Context context) {
        mContext = context;

        utils = new Utils();
    }

    static void httpGet(final String url, Context context, final HttpResponseCallback callback) {

        Utils.printLog("REQUEST URL", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                Log.d("API RESPONSE", response);
                if (response == null) {
                    Utils.showToast(mContext.getResources().getString(R.string.try_again), mContext);
                } else {
                    // The URL is passed back along with the body, so one callback can tell which
                    // endpoint answered.
                    callback.onCompleteHttpResponse(response, url);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse exists only when the server actually replied, such as with a 404
                // or 500, and not on timeouts or connection errors.
                if (error.networkResponse != null) {
                    Log.e("STATUS CODE", String.valueOf(error.networkResponse.statusCode));
                }
                // On failure the second argument holds the error text instead of the URL.
                callback.onCompleteHttpResponse(null, String.valueOf(error));

            }
        });

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public void retry(VolleyError error) throws VolleyError {
                error.printStackTrace();
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }
        });


        //volley retry request
        int socketTimeout = 10000;//10 seconds
        // The policy in effect uses a 10-second initial socket timeout with Volley's default retry
        // count and backoff multiplier, and each retry lengthens the timeout by that multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        // Adding request to request queue
        ControllerApp.getInstance().addToRequestQueue(stringRequest, url);
    }
}
