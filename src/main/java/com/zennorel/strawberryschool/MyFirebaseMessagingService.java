/*
 * Turns each incoming Firebase message into a single system notification. onMessageReceived reads
 * the "loginUserType" preference, which LoginActivity writes, to choose the dashboard the tap
 * opens. It copies Title, Description and Image from the data payload into fields, and downloads
 * the image through getBitmapfromUrl when one is given. It then builds and posts the notification,
 * creating a channel first on Android O and later. The title, message and image fields are
 * instance state, so a message with an empty data map reuses the values from the previous message
 * handled by the same instance.
 */
package com.zennorel.strawberryschool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zennorel.strawberryschool.activities.ParentActivity.ParentDashboardActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherDashboardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    public static final String NOTIFICATION_CHANNEL_ID = "com.myssksamaj.app";
    private String title,image,message;


    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e("message", "onMessageReceived: "+message.getData() );

        SharedPreferences appSharedPreferenceEditor=PreferenceManager.getDefaultSharedPreferences(MyFirebaseMessagingService.this);

        Intent intent;

        // With no stored type, the default "student" opens the parent dashboard. Any other stored
        // value, compared ignoring case, opens the teacher dashboard.
        if(appSharedPreferenceEditor.getString("loginUserType","student").equalsIgnoreCase("student")){
            intent = new Intent(this, ParentDashboardActivity.class);
        }else {
            intent = new Intent(this, TeacherDashboardActivity.class);
        }

        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated to point at the latest chosen dashboard.
        final PendingIntent resultIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (message.getData().size() > 0) {
            title = message.getData().get("Title");
            this.message = message.getData().get("Description");
            image=  message.getData().get("Image");


        }

        Bitmap bitmap = null;
        try {
            // Values of six characters or fewer are not fetched. A missing Image key leaves image
            // null, and the NullPointerException is caught so the notification is still posted
            // without a picture.
            if(image.length()>6)
                bitmap = getBitmapfromUrl(image);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        mBuilder=new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // Both branches set the same icon; only Lollipop and later also get the accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setColor(getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        mBuilder
                .setContentTitle(title)
                .setContentText(this.message)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        // The expanded big-picture view is used only when the download produced a bitmap.
        // bigLargeIcon(null) hides the large icon while the notification is expanded.
        if (bitmap != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)/*Notification with Image*/
                    .bigLargeIcon(null)
                    .setSummaryText(this.message));
        }


        mBuilder.setContentIntent(resultIntent);

        mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every message, with the current message title as its name.
        // Calling this again with the same id updates the existing channel rather than adding a
        // new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, importance);
            notificationChannel.setDescription("msg");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // The fixed id 234 means each new message replaces the notification still showing from the
        // previous one.
        mNotificationManager.notify(234, mBuilder.build());
    }

    /**
     * Opens an HTTP connection to the URL and decodes the response body into a Bitmap. It blocks
     * the calling thread until the download finishes. Any exception, such as a malformed URL or a
     * network failure, returns null. A body that is not an image also decodes to null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }


}
