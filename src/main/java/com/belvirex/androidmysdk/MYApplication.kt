/*
 * Keeps the app context in a static field, loads DeviceConstant from it and registers one
 * lifecycle callback that counts started activities. When that count falls to zero, the app is
 * marked as out of the foreground and as having been in the background. The next start from zero
 * then raises fromBackgroundToForeground. The resumed activity is held weakly as topActivity until
 * that same activity is destroyed. Because all state lives in the companion, the class must be
 * constructed before anything reads context, which is lateinit and throws if read earlier.
 */
package com.belvirex.androidmysdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant
import java.lang.ref.WeakReference

/**
 * Holds the app context for the SDK and follows the activities to know whether the app is in the
 * foreground and when it came back from the background.
 */
class MYApplication(application: Application) {

    init {
        context = application
        DeviceConstant.load(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Activities between onStart and onStop; zero means none is visible.
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                // Only a start from zero after an earlier stop to zero counts, so the first launch
                // leaves the flag false.
                if (started == 0 && wasInBackground) {
                    fromBackgroundToForeground = true
                }
                started++
                appInForeground = true
            }

            override fun onActivityStopped(activity: Activity) {
                started--
                if (started <= 0) {
                    // Clamped so that an unmatched stop cannot leave the count negative and block
                    // the next zero check.
                    started = 0
                    appInForeground = false
                    wasInBackground = true
                }
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Identity check: a newer resumed activity is kept when an older one is destroyed.
                if (topActivity?.get() === activity) topActivity = null
            }
        })
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        /** 应用是否在前台 */
        @JvmStatic
        var appInForeground = false

        /** 刚从后台回到前台, 读取后由使用方清除 */
        @JvmStatic
        var fromBackgroundToForeground = false

        @JvmStatic
        var topActivity: WeakReference<Activity>? = null

        private var wasInBackground = false
    }
}
