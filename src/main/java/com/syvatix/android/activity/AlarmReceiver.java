package com.syvatix.android.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syvatix.android.R;

/**
 * Posts the reminder notification once from the stats that saveNotificationStats stored.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("SyvaTixNBGPrefences", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("SyvaTixBGP_FirstNotification", false))
            return;
        prefs.edit().putBoolean("SyvaTixBGP_FirstNotification", false).apply();

        Intent open = new Intent(context, MainActivity.class).putExtra("com.syvatix.AlarmRecevier", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("reminder",
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "reminder")
                .setSmallIcon(R.drawable.splash)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text,
                        prefs.getInt("SyvaTixBGP_WINS", 0),
                        prefs.getInt("SyvaTixBGP_LOOSES", 0),
                        prefs.getInt("SyvaTixBGP_RATING", 0)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(1, notification);
    }
}
