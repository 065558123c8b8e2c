/*
 * Follows the app from the home screen reached by startUpOnline() into VideosListActivity and on
 * to the YouTube or Dailymotion player. tap() clicks a category tile in one of the home lists.
 * listAndTapFirst() checks the opened list's playlist extra, row count and first row against the
 * expected data, then clicks the first video. The tests then open the player that click started
 * and inspect its WebView. Other tests cover a category that redirects to a store page and a list
 * whose video service is down.
 */
package com.syrotia.mohammadrafihitsongs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotia.mohammadrafihitsongs.Views.Activities.DailymotionPlayerActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.MainActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.VideosListActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.YoutubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a category of the home screen to its videos and on to a player.
 */
public class VideosFlowTest extends AppTest {

    /**
     * startUp sets this afresh before each test, and tap() always reads its views from it.
     */
    private MainActivity home;

    @Before
    public void startUp() throws Exception {
        startServer();
        home = startUpOnline();
    }

    /**
     * entry is a child index of the RecyclerView, so it counts only rows that have been laid out;
     * the click goes to that row's subCatImage.
     */
    private void tap(int list, int entry) {
        ((RecyclerView) home.findViewById(list)).getChildAt(entry).findViewById(R.id.subCatImage).performClick();
    }

    /**
     * Waits for the list, checks its rows against the playlist and taps the first video.
     */
    private VideosListActivity listAndTapFirst(String playlistId, int videos, String title, String channel) throws Exception {
        // open() takes the activity that home started; the playlistId extra shows which category
        // the tap chose.
        VideosListActivity list = open(home, VideosListActivity.class).get();
        assertEquals(playlistId, list.getIntent().getStringExtra("playlistId"));
        await(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        RecyclerView rows = list.findViewById(R.id.videosRecyclerView);
        assertEquals(videos, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals(title, ((TextView) first.findViewById(R.id.videoName)).getText().toString());
        assertEquals(channel, ((TextView) first.findViewById(R.id.channelName)).getText().toString());
        // Waits until the first row's thumbnail has a drawable before clicking it.
        await(() -> ((ImageView) first.findViewById(R.id.videoImage)).getDrawable() != null);
        first.findViewById(R.id.videoImage).performClick();
        return list;
    }

    @Test
    public void aYoutubeCategoryListsItsVideosAndOneOpensInTheYoutubePlayer() throws Exception {
        tap(R.id.subCat_A_RecyclerView, 0);
        VideosListActivity list = listAndTapFirst("PLrafi50s", 3, "Suhani Raat Dhal Chuki", "Golden Classics");
        YoutubePlayerActivity player = open(list, YoutubePlayerActivity.class).get();
        WebView web = player.findViewById(R.id.youtubePlayerWebView);
        // The player loads the embed URL built from the id of the first video in that playlist,
        // yt50a.
        assertEquals("https://www.youtube.com/embed/yt50a", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDailymotionCategoryListsItsVideosAndThePlayerFollowsTheScreen() throws Exception {
        // Index 2 of list B is a Dailymotion category, so the first video's id, x7duet1, ends the
        // URL the player loads.
        tap(R.id.subCat_B_RecyclerView, 2);
        VideosListActivity list = listAndTapFirst("x6rafiduets", 2, "Abhi Na Jao Chhod Kar", "music");
        ActivityController<DailymotionPlayerActivity> player = open(list, DailymotionPlayerActivity.class);
        ShadowWebView web = shadowOf((WebView) player.get().findViewById(R.id.dm_player_web_view));
        assertTrue(web.getLastLoadedUrl().endsWith("/video/x7duet1"));
        // After setup the activity has resumed the web view without pausing it; pausing the
        // controller must pass onPause on to the WebView.
        assertTrue(web.wasOnResumeCalled());
        assertFalse(web.wasOnPauseCalled());
        player.pause();
        assertTrue(web.wasOnPauseCalled());
    }

    @Test
    public void withTheVideoServiceDownTheListEndsLoadingAndSaysSo() throws Exception {
        // Stopping the server before the tap makes the list's request fail, yet the list still
        // hides its loading view and shows the try_again toast.
        server.stop();
        tap(R.id.subCat_A_RecyclerView, 0);
        VideosListActivity list = open(home, VideosListActivity.class).get();
        await(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedirectingCategoryOpensItsStorePageInstead() {
        tap(R.id.subCat_B_RecyclerView, 3);
        assertEquals("market://details?id=com.example.moresongs", shadowOf(home).getNextStartedActivity().getDataString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
