/*
 * Creates the Android notification channel that push notifications are posted to.
 */
package com.belvirex.push.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notification channels of the push messages.
 */
public class NotificationUtil {

    public static final String DEFAULT_CHANNEL = "push_msg";

    public static void createNotificationChannel(Context context, String channelId, String name, String description) {
        // Notification channels exist only from Android 8.0 (API 26), so older systems skip the
        // whole step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel whose id already exists makes no duplicate; at most its name and
        // description are updated.
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        manager.createNotificationChannel(channel);
    }
}
