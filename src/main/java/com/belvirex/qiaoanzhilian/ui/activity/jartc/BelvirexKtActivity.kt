package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.biz.msg_list.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import org.greenrobot.eventbus.EventBus

/**
 * Base of the RTC players: back handling, turning the phone to landscape and back, EventBus
 * registration, the storage/microphone permission checks and the lens-count helpers.
 */
abstract class BelvirexKtActivity : AppCompatActivity() {

    private var orientationListener: OrientationEventListener? = null

    /** Time of the last click accepted by isNoFastClick1000. */
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                onSensorOrientation(orientation)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.takeIf { it.canDetectOrientation() }?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Near 90 or 270 degrees a portrait screen turns to landscape; near 0 a landscape screen
     * turns back, each only while isCanScreenChanged allows it.
     */
    private fun onSensorOrientation(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || !isCanScreenChanged()) return
        val isFullScreen = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        when {
            orientation in 60..120 && !isFullScreen -> screenChange(false, 270)
            orientation in 240..300 && !isFullScreen -> screenChange(false, 90)
            (orientation <= 30 || orientation >= 330) && isFullScreen -> screenChange(true, 0)
        }
    }

    /** Whether turning the phone may change the screen orientation now. */
    open fun isCanScreenChanged(): Boolean = false

    /**
     * Called when the phone was turned: isFullScreen true means the screen is landscape and
     * goes back to portrait, otherwise it goes to landscape at requestOrientation degrees.
     */
    open fun screenChange(isFullScreen: Boolean, requestOrientation: Int) {
    }

    /** Whether this screen receives EventBus events. */
    open fun useEvenusetBus(): Boolean = false

    /** Back key: subclasses close their layers first and call this to leave. */
    open fun onBackPressedSupport() {
        finishHere()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedSupport()
    }

    fun finishHere() {
        finish()
    }

    /** The token is no longer valid: to the login screen. */
    fun tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this)
    }

    /** Landscape full screen: no status bar, the screen kept on landscape. */
    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /** Back from full screen: the status bar shows again. */
    fun cancelFullScreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /** The video keeps the screen on. */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** True for the first click and for a click 1 s or more after the last accepted one. */
    fun isNoFastClick1000(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }

    fun hasWriteExternalStoragePermission(description: String, title: String, content: String, requestCode: Int): Boolean {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, description, title, content, requestCode)
    }

    fun hasRecordAudioPermission(hint: String, title: String, content: String): Boolean {
        return hasPermission(Manifest.permission.RECORD_AUDIO, hint, title, content, REQUEST_RECORD_AUDIO)
    }

    /**
     * True when the permission is granted. Otherwise the reason is shown and, once the user
     * agrees, the system asks for the permission; the caller tries again after that.
     */
    private fun hasPermission(permission: String, hint: String, title: String, content: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(if (content.isEmpty()) hint else content)
            .setNegativeButton(R.string.cancel_ui, null)
            .setPositiveButton(R.string.confirm_ui) { _, _ ->
                ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            }
            .show()
        return false
    }

    /** Number of video channels (lenses) the device streams. */
    fun getChannelSize(info: MYDeviceInfo): Int = lensCountOfRtcCameraType(info.deviceType.code)

    fun isSingleMonitor(info: MYDeviceInfo?): Boolean = info == null || getChannelSize(info) == 1

    fun isThreeMonitor(info: MYDeviceInfo?): Boolean = info != null && getChannelSize(info) == 3

    fun isTwoOrOneMonitor(info: MYDeviceInfo?): Boolean = info == null || getChannelSize(info) <= 2

    /** The "offline since" text of the status view; the plain disconnected text when unknown. */
    fun getOfficeLineTime(context: Context, deviceInfo: NewDeviceInfo?): String {
        val time = deviceInfo?.deviceInfo?.mqtt_offline_time ?: 0L
        if (time == 0L) return context.getString(R.string.connstus_disconnect)
        return context.getString(R.string.offline_time) + ": " + TimeUtil.longTimeToStringymdhm(time)
    }

    companion object {
        private const val REQUEST_RECORD_AUDIO = 0x31
    }
}
