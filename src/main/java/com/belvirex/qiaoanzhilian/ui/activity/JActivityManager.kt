/*
 * Tracks the most recently created or resumed activity through a weak reference, so the tracker
 * never keeps a destroyed activity reachable. Callers compare against it by identity to tell
 * whether an activity is on top.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 记录当前在最上面的 Activity（在 Application 里注册），播放页据此判断自己是否在前台。
 */
object JActivityManager : Application.ActivityLifecycleCallbacks {

    private var topActivity: WeakReference<Activity>? = null

    fun getTopActivity(): Activity? = topActivity?.get()

    /**
     * Identity comparison; the result is false when nothing is tracked or the reference has been
     * cleared.
     */
    fun isTopActivity(activity: Activity): Boolean = getTopActivity() === activity

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the tracked one; destroying a background
        // activity leaves the top untouched.
        if (getTopActivity() === activity) topActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Creation also counts, so an activity that has not yet resumed is already reported as
        // top.
        topActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
