/*
 * Turns an incoming cloud message broadcast into a status-bar notification. onReceive asks
 * GoogleCloudMessaging for the message type. Unless the type is a send error or a deleted-messages
 * notice, it passes the "MSG" string extra to showNotification. That method builds a notification
 * that opens NotificationsActivity when tapped. The context from onReceive is kept in a field so
 * showNotification can reach it, so onReceive must set it first.
 */
package com.renlelix.gcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.renlelix.safaris.NotificationsActivity;
import com.renlelix.safaris.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        this.context = context;

        String messageType = gcm.getMessageType(intent);

        // Any other type, null included, reaches showNotification, because equals on a constant
        // with a null argument returns false.
        if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType) && !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            // Post notification of received message.
            showNotification(intent.getStringExtra("MSG"));
        }

        // Reports success for an ordered broadcast whatever the message type turned out to be.
        setResultCode(Activity.RESULT_OK);
    }

    private void showNotification(String text) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, NotificationsActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Safari Moments")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(text))
                        .setContentText(text);

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);

        // The fixed id 1 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(1, mBuilder.build());
    }
}
