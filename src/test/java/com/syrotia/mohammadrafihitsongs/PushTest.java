/*
 * Feeds data messages straight into FCMService and reads back the notification that Robolectric's
 * NotificationManager recorded, checking its title, text, picture and what a tap opens. The second
 * test drives FirebaseIDService's token refresh and checks both the server registration and the
 * local broadcast. receive returns the newest notification, so each call's result must be read
 * before the next message arrives.
 */
package com.syrotia.mohammadrafihitsongs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.FCM.FCMService;
import com.syrotia.mohammadrafihitsongs.Presenters.FCM.FirebaseIDService;
import com.syrotia.mohammadrafihitsongs.Views.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * Builds the data map that FCMService reads: title and img_url only when given, message
     * always, and click_action even when it is null.
     */
    private static Notification receive(String title, String clickAction, String imageUrl) {
        Map<String, String> data = new HashMap<>();
        if (title != null) {
            data.put("title", title);
        }
        data.put("message", "New songs are here");
        data.put("click_action", clickAction);
        if (imageUrl != null) {
            data.put("img_url", imageUrl);
        }
        // The notification is read right after this call, so the check relies on the service
        // posting it before returning.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender-1", data));
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return shown.get(shown.size() - 1);
    }

    private static Intent tapTarget(Notification notification) {
        // The saved intent of the content PendingIntent is what a tap would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageBecomesANotificationWithItsTextPictureAndTapTarget() throws Exception {
        startServer();
        // Without a title the app name is used, an empty click_action leads to the splash screen,
        // and the image URL produces a big picture.
        Notification plain = receive(null, "", "http://media-host.example/push/new.png");
        assertEquals(app().getString(R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New songs are here", plain.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shadowOf(plain).getBigPicture());
        assertEquals(SplashActivity.class.getName(), tapTarget(plain).getComponent().getClassName());
        // A null click_action leads to the splash screen just as an empty one does.
        Notification withoutTarget = receive(null, null, null);
        assertEquals(SplashActivity.class.getName(), tapTarget(withoutTarget).getComponent().getClassName());

        // Registers an installed package that has a launcher activity, so its click_action
        // resolves to that activity's launch intent.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.oldsongs";
        shadowOf(app().getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName("com.example.oldsongs", "com.example.oldsongs.Start");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Notification toInstalled = receive("Old songs", "com.example.oldsongs", null);
        assertEquals("Old songs", toInstalled.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(launcher, tapTarget(toInstalled).getComponent());

        // A package that is not installed leads to its Play Store page instead.
        Notification toStore = receive("More songs", "com.example.moresongs", null);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moresongs", tapTarget(toStore).getDataString());
    }

    @Test
    public void aRefreshedTokenIsSentWithTheStoredAppIdAndBroadcast() throws Exception {
        startServer();
        // The service takes the application id from the "id" preference.
        SharedPrefUtils.saveSharedPrefValue(app(), "id", "7");
        String[] broadcast = new String[1];
        // The refreshed token is also broadcast locally as the "token" extra of a
        // "registrationComplete" intent.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        // Both the server post and the broadcast arrive asynchronously, so both are awaited.
        await(() -> !server.recorded("save_device_id").isEmpty() && broadcast[0] != null);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.recorded("save_device_id").get(0).get("id"));
        assertEquals("7", server.recorded("save_device_id").get(0).get("application_id"));
        assertEquals(token, broadcast[0]);
    }
}
