package com.syrotia.mohammadrafihitsongs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Views.Activities.MainActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import replacement.Host;
import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's static settings reset as at a fresh start, the replacement
 * server where a test starts it, and the app's data as the server's data file holds it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PACKAGE = "com.syrotia.mohammadrafihitsongs";

    protected ReplacementServer server;

    @Before
    public void freshStart() {
        AppConstants.IS_AD_SENSE = false;
        AppConstants.IS_AD_MOB = false;
        AppConstants.ADS_LIMIT = 0;
        AppConstants.IS_AD_MOB_LIMIT_FULL = false;
        AppConstants.IS_INFINITE_AD = false;
        AppConstants.PROMOTIONS_LIMIT = 3;
        AppConstants.IS_PROMOTIONS_LIMIT_FULL = false;
        Utils.dialog = null;
    }

    /**
     * Glide's loads still under way would post their callbacks into the next test's setup and lay
     * out this test's windows there: they end, and their callbacks run, here.
     */
    @After
    public void endLoadsAndStopServer() {
        Glide.tearDown();
        idle();
        if (server != null) {
            server.stop();
        }
    }

    protected void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static JsonObject serverData() throws Exception {
        try (FileReader reader = new FileReader("stubs/server-data.json")) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /**
     * Caches this app's entry of the server's data as start-up caches the backend's reply.
     */
    protected static void cacheAppData() throws Exception {
        cache(AppConstants.APP_DATA, serverData().getAsJsonArray("apps").get(0));
    }

    protected static void cachePromotions() throws Exception {
        cache(AppConstants.PROMOTIONS_DATA, serverData().getAsJsonObject("promotions").get("7"));
    }

    private static void cache(String key, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        SharedPrefUtils.saveSharedPrefValue(app(), key, reply.toString());
    }

    protected static String pref(String key) {
        return SharedPrefUtils.getSharedPrefValue(app(), key);
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("the app did not get there in time", Host.runUntil(done, 20000));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Opens the screen that the given one started, as the system would, after checking which it is.
     */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /**
     * Start-up online from the launcher to the home screen.
     */
    protected MainActivity startUpOnline() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return open(splash, MainActivity.class).get();
    }
}
