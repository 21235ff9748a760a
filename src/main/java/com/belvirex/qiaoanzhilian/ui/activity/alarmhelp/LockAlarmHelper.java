/*
 * Schedules and cancels an exact wakeup alarm that broadcasts to LockAlarmReceiver. Both methods
 * build the same PendingIntent (same receiver, request code 0), so cancelAlarm removes whatever
 * setAlarm last scheduled.
 */
package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class LockAlarmHelper {
    /**
     * timeInMillis is read on the elapsed-realtime clock (time since boot, including sleep), not
     * wall-clock time, because the alarm type is ELAPSED_REALTIME_WAKEUP.
     */
    public static void setAlarm(Context context, long timeInMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, 0
        );
        // From Marshmallow on, setExactAndAllowWhileIdle lets the alarm fire in Doze; older
        // releases fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeInMillis, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeInMillis, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The Intent must match the one in setAlarm so the rebuilt PendingIntent equals the
        // scheduled one, which is what cancel needs.
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, 0
        );
        alarmManager.cancel(pendingIntent);
    }
}
