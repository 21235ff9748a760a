package com.belvirex.lib_common_ui.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.belvirex.lib_common_ui.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 吐司工具类
 */

public class ToastUtil {
    /**
     * Set by init before any show method runs; every toast is built from this application context.
     */
    private static Application application;

    public static void init(Application application) {
        ToastUtil.application = application;
    }

    /**
     * Holds the latest toast so showShort(String) and cancelToast can cancel it; the other show
     * methods overwrite it without cancelling.
     */
    private static Toast toast;

    public static void showShort(String text) {
        try {
            if (null != toast) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // Toast.makeText throws on a thread without a Looper; this path posts the toast to the
            // main thread instead.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShortNew(String text) {
        if (null == toast) {
            View toastLayout = LayoutInflater.from(application).inflate(R.layout.toast_layout, null);
            toast =new Toast(application);
            toast.setView(toastLayout);
            toast.setDuration(Toast.LENGTH_LONG);
        }
    }
    public static void showShort(int resId) {
        toast = Toast.makeText(application, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Toast with an icon above the text, centered.
     */
    public static void showIconTextToast(int iconRes, int textRes) {
        com.belvirex.lib_common_ui.util.DialogHelper.showCustomToast(iconRes, application.getString(textRes), application);
    }

    public static void showLong(String info) {
        toast = Toast.makeText(application, info, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 子线程吐司，主线程显示
     *
     * @param activity
     * @param msg
     */
    public static void showMsgOnUi(Activity activity, String msg) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        if (activityWeakReference.get() == null) return;
        // Only switches to the UI thread; the toast still goes through showShort and its
        // cancel-previous step.
        activityWeakReference.get().runOnUiThread(() -> ToastUtil.showShort(msg));
    }

    //显示自定义时长的吐司
    public static void showMyToast(final String info, final int time) {
        final Toast myToast = Toast.makeText(application, info, Toast.LENGTH_LONG);
        toast = myToast;
        myToast.setGravity(Gravity.CENTER, 0, 0);
        // The first task re-shows the LENGTH_LONG toast every 3500 ms so it stays up; the second
        // cancels the toast and the timer after time ms. Example: time 8000 shows at 0, 3500 and 7000 ms, then cancels
        // at 8000.
        final Timer timer = new Timer();
        //循环显示的间隔
        int period = 3500;
        //设置循环显示
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                myToast.show();
            }
        }, 0, period);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                myToast.cancel();
                timer.cancel();
            }
        }, time);
    }

    public static void showToast(String message) {
        showShort(message);
    }

    public static void showToast(CharSequence message, int time) {
        // time is ignored here; message is converted to a String.
        showShort(message == null ? null : message.toString());
    }

    public static void showToast(String msg,  int time){
        showShort(msg);
    }

    public static void showToast(int msg,  int time){
        showShort(msg);
    }

    /**
     * 隐藏Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
