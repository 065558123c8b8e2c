package com.syrotia.mohammadrafihitsongs;

import android.support.v7.widget.RecyclerView;

import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Views.Activities.MainActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.VideosListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interstitial gate of Utils.startNewActivity, with the ad settings that start-up takes from
 * the backend, through six taps on a category of the home screen.
 */
public class AdGateTest extends AppTest {

    /**
     * "A" for each tap that went through an ad, "-" for one that did not; every tap must still
     * open the video list.
     */
    private String sixTaps(boolean adMob, boolean adSense, int limit) throws Exception {
        freshStart();
        startServer();
        server.app(PACKAGE).addProperty("ad_mob_status", adMob);
        server.app(PACKAGE).addProperty("ad_sense", adSense);
        server.app(PACKAGE).addProperty("ad_mob_limit", limit);
        MainActivity home = startUpOnline();
        RecyclerView grid = home.findViewById(R.id.subCat_B_RecyclerView);
        StringBuilder taps = new StringBuilder();
        for (int tap = 0; tap < 6; tap++) {
            Utils.dialog = null;
            grid.getChildAt(0).findViewById(R.id.subCatImage).performClick();
            taps.append(Utils.dialog == null ? '-' : 'A');
            if (Utils.dialog != null) {
                assertFalse(Utils.dialog.isShowing());
            }
            assertEquals(VideosListActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        server.stop();
        server = null;
        return taps.toString();
    }

    @Test
    public void adsFollowTheAdSenseRuleTheStoredLimitAndUnlimitedAdsOnBothNetworks() throws Exception {
        for (boolean adMob : new boolean[]{true, false}) {
            assertEquals("AA-AA-", sixTaps(adMob, true, 2));
            assertEquals("--A--A", sixTaps(adMob, false, 2));
            assertEquals("AAAAAA", sixTaps(adMob, true, 0));
        }
    }
}
