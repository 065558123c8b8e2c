/*
 * Drives SplashActivity under Robolectric through its start-up branches: offline with or without
 * cached app data, online after startServer(), online with no server, a package name the server
 * does not list, and a disabled app. Each test builds the activity with splash(), moves the main
 * looper on or waits with the base class's await, and then checks which activity was started,
 * which views show and what pref reads back.
 */
package com.syrotia.mohammadrafihitsongs;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Views.Activities.MainActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    /**
     * setup() runs create, start, resume and visible, so the splash's start-up logic has already
     * run when a test first looks at it.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void offlineWithCachedAppDataOpensHomeAfterTwoSeconds() throws Exception {
        offline();
        cacheAppData();
        SplashActivity splash = splash();
        // Idling 1900 ms and then 200 ms more brackets the two-second delay: nothing has started
        // at 1.9 s, and MainActivity has started by 2.1 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        open(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineWithoutAppDataShowsNoInternetAndTryAgainChecksAgain() throws Exception {
        offline();
        SplashActivity splash = splash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.noInternet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());

        // The first retry still has no cached data, so the no-internet view stays. Only after
        // cacheAppData() does the second retry hide it and schedule the same delayed start, which
        // idling 2100 ms then reaches.
        splash.findViewById(R.id.tryAgainBtn).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.noInternet).getVisibility());

        cacheAppData();
        splash.findViewById(R.id.tryAgainBtn).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.noInternet).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        open(splash, MainActivity.class);
    }

    @Test
    public void onlineStartCachesTheSettingsAndOpensHome() throws Exception {
        startServer();
        startUpOnline();
        // The expected values come from the entry the server holds for PACKAGE. The description is
        // read from that entry, so this check follows the data.
        assertEquals("7", pref("id"));
        assertEquals(server.app(PACKAGE).get("description").getAsString(), pref("appDescription"));
        assertEquals("2", pref(AppConstants.AD_MOB_LIMIT));
        BaseResponse cached = new Gson().fromJson(pref(AppConstants.APP_DATA), BaseResponse.class);
        assertEquals(4, cached.getData().getVideo_apps().size());
        // AppConstants fields are static, so what the splash parsed stays set for the rest of the
        // JVM; these checks read that shared state.
        assertTrue(AppConstants.IS_AD_MOB);
        assertTrue(AppConstants.IS_AD_SENSE);
        assertEquals(2, AppConstants.ADS_LIMIT);
        assertFalse(AppConstants.IS_INFINITE_AD);
    }

    @Test
    public void onlineWithTheServerDownShowsTryAgainWhichThenOpensHome() throws Exception {
        // No server is started here, so the splash's request fails and it falls back to the
        // no-internet view once that request has ended.
        SplashActivity splash = splash();
        await(() -> splash.findViewById(R.id.noInternet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());

        startServer();
        splash.findViewById(R.id.tryAgainBtn).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        open(splash, MainActivity.class);
    }

    @Test
    public void unknownPackageStaysOnTheSplash() throws Exception {
        startServer();
        // After the entry's package_name is changed, a lookup under PACKAGE finds no entry, so the
        // reply's status is false. The splash logs that under STATUS and starts nothing.
        server.app(PACKAGE).addProperty("package_name", "com.example.other");
        SplashActivity splash = splash();
        await(() -> !ShadowLog.getLogsForTag("STATUS").isEmpty());
        assertEquals("false", ShadowLog.getLogsForTag("STATUS").get(0).msg);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertNull(pref(AppConstants.APP_DATA));
    }

    @Test
    public void disabledAppShowsTheUpgradeDialogWhichOpensTheNamedStorePage() throws Exception {
        startServer();
        server.app(PACKAGE).addProperty("disable_app", true);
        SplashActivity splash = splash();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.upgrade_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.songsplus",
                shadowOf(splash).getNextStartedActivity().getDataString());
        // A second read giving null shows that the button started exactly one activity and that
        // MainActivity was not also started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
