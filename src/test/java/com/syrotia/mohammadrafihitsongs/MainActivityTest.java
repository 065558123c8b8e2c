/*
 * Drives the home screen under Robolectric, mostly offline from cached app data and promotions:
 * what it renders, which ad banner shows and what the back button does. Back opens either the
 * promotions dialog or the rate dialog; the tests fetch it with ShadowDialog.getLatestDialog and
 * tell the two apart by the rate text. The last test goes online, so the server receives the
 * device token and the fetched promotions fill the back dialog.
 */
package com.syrotia.mohammadrafihitsongs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Views.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Builds and resumes a fresh home screen, then lets main-looper work run so its views are laid
     * out before any checks.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Going offline forces the screen onto the cached replies; promotions are cached only when
     * asked, and that decides what back shows.
     */
    private static MainActivity offlineHome(boolean withPromotions) throws Exception {
        offline();
        cacheAppData();
        if (withPromotions) {
            cachePromotions();
        }
        return home();
    }

    private static Dialog pressBack(MainActivity home) {
        home.onBackPressed();
        idle();
        // The dialog that back opened is taken to be the latest one Robolectric recorded.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean isRateDialog(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog counts as the rate dialog only when its standard message view shows the
        // action_rate string; any other dialog is treated as the promotions one.
        return message != null && message.getText().toString().equals(app().getString(R.string.action_rate));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void showsTheCachedDescriptionCategoriesAndTheBannerThatAdMobStatusPicks() throws Exception {
        // IS_AD_MOB is read when the screen is built, so it is set before offlineHome and changed
        // again before the second home().
        AppConstants.IS_AD_MOB = true;
        MainActivity home = offlineHome(false);
        assertEquals(serverData().getAsJsonArray("apps").get(0).getAsJsonObject().get("description").getAsString(),
                ((TextView) home.findViewById(R.id.appDescription)).getText().toString());
        // The adapter count and the child count both reach 4; the child count shows that every
        // category cell was laid out.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.subCat_A_RecyclerView)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.subCat_B_RecyclerView)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.startAdBanner).getVisibility());

        AppConstants.IS_AD_MOB = false;
        home = home();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.startAdBanner).getVisibility());
    }

    @Test
    public void backShowsCachedPromotionsAndEveryFourthTimeTheRateDialog() throws Exception {
        MainActivity home = offlineHome(true);
        // Cached promotions spend one press, so the first rate dialog comes on the third.
        StringBuilder dialogs = new StringBuilder();
        for (int press = 0; press < 7; press++) {
            Dialog dialog = pressBack(home);
            if (isRateDialog(dialog)) {
                dialogs.append('R');
                dialog.dismiss();
            } else {
                RecyclerView promotions = dialog.findViewById(R.id.promotionsRecyclerview);
                // Each promotions dialog lists both cached apps.
                assertEquals(2, promotions.getAdapter().getItemCount());
                dialogs.append('P');
                dialog.findViewById(R.id.close).performClick();
                assertFalse(dialog.isShowing());
            }
        }
        // Seven presses bring the rate dialog on the third and the seventh, four apart; every
        // other press shows the promotions.
        assertEquals("PPRPPPR", dialogs.toString());
        // None of the dismissals or closes in the loop finished the screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitAndTheCancelIconCloseTheApp() throws Exception {
        MainActivity home = offlineHome(true);
        pressBack(home).findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());

        // freshStart resets the static counters, so the second screen starts its back count anew;
        // still offline with both caches, its first back press again shows promotions, whose
        // cancel icon is clicked.
        freshStart();
        home = home();
        pressBack(home).findViewById(R.id.cancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutPromotionsBackAsksForARating() throws Exception {
        MainActivity home = offlineHome(false);
        // With no promotions cached, the very first back press opens the rate dialog.
        AlertDialog rate = (AlertDialog) pressBack(home);
        assertTrue(isRateDialog(rate));
        click(rate, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens this app's store page and leaves the screen running.
        assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        // The neutral button closes the app.
        click((AlertDialog) pressBack(home), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());

        home = home();
        // On a new screen the negative button also closes it, without starting the store.
        click((AlertDialog) pressBack(home), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void onlineWithoutCachedAppDataKeepsLoading() {
        // Nothing is cached and no server runs, so the loading spinner stays up; back still
        // reaches the rate dialog.
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        assertTrue(isRateDialog(pressBack(home)));
    }

    @Test
    public void onlineTheTokenReachesTheServerAndPromotionsFillTheBackDialog() throws Exception {
        startServer();
        cacheAppData();
        MainActivity home = home();
        // Waits for both the device-id registration and the promotions fetch, which the home
        // screen starts by itself when online.
        await(() -> !server.recorded("save_device_id").isEmpty() && pref(AppConstants.PROMOTIONS_DATA) != null);
        Map<String, String> registration = server.recorded("save_device_id").get(0);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.get("id"));
        // The id 7 matches the key under which the server data keeps this app's promotions.
        assertEquals("7", registration.get("application_id"));

        RecyclerView promotions = pressBack(home).findViewById(R.id.promotionsRecyclerview);
        // The dialog's RecyclerView lays out its rows only after another looper pass.
        idle();
        View first = promotions.getChildAt(0);
        assertEquals("More Songs", ((TextView) first.findViewById(R.id.appName)).getText().toString());
        first.findViewById(R.id.promotion).performClick();
        assertEquals("market://details?id=com.example.moresongs", shadowOf(home).getNextStartedActivity().getDataString());
        // Opening the store leaves the fetched promotions in the cache.
        assertNotNull(pref(AppConstants.PROMOTIONS_DATA));
    }
}
