/*
 * Application subclass that keeps a process-wide static instance and two lazily built Volley
 * queues: a default one for general requests, and one built on HurlStack for file downloads.
 * onCreate stores the instance and initializes the Mobile Ads SDK. getInstance returns null until
 * onCreate has run, so the queue helpers can only be reached after the application has started.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.httputils;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;

public class ControllerApp extends MultiDexApplication {
    /**
     * Log or request TAG
     */
    public static final String TAG = "ControllerApp";
    private static ControllerApp mInstance;
    private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;
    private RequestQueue fileDownloadRequestQueue;

    public static synchronized ControllerApp getInstance() {
        return mInstance;
    }


    /**
     * The first call builds the queue from the application context, so it does not hold an
     * activity. Later calls reuse that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public RequestQueue getFileDownloadRequestQueue() {
        if (fileDownloadRequestQueue == null) {
            // Uses its own HttpURLConnection-based HurlStack and its own dispatcher threads, so
            // downloads do not occupy the default queue.
            fileDownloadRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
        }

        return fileDownloadRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * The tag lets callers cancel requests as a group with RequestQueue.cancelAll(tag). A null or
     * empty tag falls back to TAG. HttpUtils passes each request's URL as its tag.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        getRequestQueue().add(req);

    }

    public <T> void addToFileDownloadRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        getFileDownloadRequestQueue().add(req);

    }
}
