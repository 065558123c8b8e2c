/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by
 * PREFS_NAME, shared by every caller. Getters fall back to null or false when the context is null
 * or the key is absent, and setters do nothing for a null context. Writes go through apply, so the
 * in-memory value changes at once while the disk write happens in the background. Remove and clear
 * do not check the context; a null context raises an exception that their catch block prints.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class SharedPrefUtils {

    private final static String PREFS_NAME = "pref";

    /**
     * Returns null for a missing key, so callers that parse the result, such as the ad limit in
     * Utils.startNewActivity, must handle null.
     */
    public static String getSharedPrefValue(Context context, String key) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // If key was stored as a boolean, getString throws ClassCastException, so the string
            // and boolean helpers must not share a key.
            return settings.getString(key, null);
        } else {
            return null;
        }
    }

    /**
     * A null context and an absent key both yield false, so an unset flag cannot be told apart
     * from a stored false.
     */
    public static boolean getActivityPrefValue(Context context, String key) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return settings.getBoolean(key, false);
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void saveSharedPrefValue(Context context, String key, String value) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(key, value);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void saveActivityPrefValue(Context context, String key, boolean value) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(key, value);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void removeSharedPrefValue(Context context, String key) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Removing a key that is not stored changes nothing.
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //RemoveALL SHARED Pref
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void clearSharedPref(Context context) {
        // Clearing drops every key in the file, including the AD_MOB_LIMIT value that
        // startNewActivity parses.
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
