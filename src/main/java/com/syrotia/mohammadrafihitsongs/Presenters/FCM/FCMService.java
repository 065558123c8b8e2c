/*
 * Turns incoming Firebase data messages into one status-bar notification. onMessageReceived reads
 * "title", "message", "img_url" and "click_action" from the data map and picks what a tap opens:
 * an installed app's launcher, a store listing for an app that is not installed, or the splash
 * screen. It then plays the default notification sound, optionally downloads a large picture, and
 * posts the notification on the "fcm_default_channel" channel. That channel is created first on
 * API 26 and later. A message with an empty data map only logs its sender.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrotia.mohammadrafihitsongs.R;
import com.syrotia.mohammadrafihitsongs.Views.Activities.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FCMService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only a data payload builds a notification; an empty data map skips straight to the
        // sender log at the end.
        if (remoteMessage.getData().size() > 0) {
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("message");
            String img_url = remoteMessage.getData().get("img_url");
            Log.d("message", String.valueOf(body));
            String packageName = remoteMessage.getData().get("click_action");
            Log.d("package", String.valueOf(packageName));
            Intent pIntent;
            // A non-empty click_action is treated as a package name. A null or empty value sends
            // the tap to the splash screen instead.
            if (packageName != null && packageName.length() > 0) {
                boolean isPackage;
                PackageManager packageManager = getBaseContext().getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and that exception is how isPackage is decided.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    isPackage = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isPackage = false;
                }

                if (!isPackage) {
                    try {
                        pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        if (pIntent.resolveActivity(packageManager) == null) {
                            throw new ActivityNotFoundException();
                        }
                    } catch (ActivityNotFoundException anfe) {
                        pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    }
                } else {
                    pIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(packageName);
                }
            } else {
                pIntent = new Intent(this, SplashActivity.class);
                // CLEAR_TOP brings an existing SplashActivity in the task to the front and
                // finishes the activities above it, instead of stacking a new copy.
                pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            try {
                // The sound is played by hand, and any failure is only printed, so a missing
                // ringtone never stops the notification from being posted.
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // FLAG_ONE_SHOT lets this PendingIntent fire only once. Request code 0 is shared by
            // every message.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, pIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FCMService.this);
            // A message without a title falls back to the fixed app-name title.
            if (title != null) {
                mBuilder
                        .setContentTitle(title);
            } else {
                mBuilder
                        .setContentTitle("Mohammad Rafi Hit Songs");
            }

            mBuilder.setAutoCancel(true);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            // This ID must match the channel created below; on Android 8 and later, a notification
            // posted to a channel that does not exist is not shown.
            mBuilder.setChannelId("fcm_default_channel");
            if (img_url != null) {
                // The picture is fetched synchronously, which is allowed because
                // FirebaseMessagingService calls onMessageReceived off the main thread. A
                // malformed URL or an I/O error only leaves out the big-picture style.
                try {
                    URL imageUrl = new URL(img_url);
                    URLConnection imageConnection = imageUrl.openConnection();
                    InputStream imageStream = imageConnection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmap);
                    mBuilder.setStyle(bigPictureStyle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            mBuilder.setContentText(body);
            mBuilder.setContentIntent(contentIntent);


            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("fcm_default_channel", "Mohammad Rafi Hit Songs", importance);
                // Creating a channel that already exists does not reset its importance or light
                // settings. Its description can still change, so it follows the latest message
                // body.
                mChannel.setDescription(body);
                mChannel.enableLights(true);

                mChannel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // The fixed ID 1 means each new message replaces the previous notification instead of
            // adding another.
            mNotificationManager.notify(1, mBuilder.build());
        }

        // Runs for every message, whether or not it carried data.
        Log.d(TAG, "From: " + remoteMessage.getFrom());
    }


}
