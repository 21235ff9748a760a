package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

/**
 * Press-to-talk of the simplex intercom: pressing an intercom view starts talking, letting go ends
 * it. The device sound is muted while talking and turned on again afterwards if it was on. In
 * duplex mode the touch is not taken, so the view's click opens the call instead.
 */
class VoiceTouchHelper(
    private val activity: Activity,
    private val isTalkSimplex: () -> Boolean,
    private val liveEnable: () -> Boolean,
    private val hasAudioPermission: () -> Boolean,
    private val onSpeak: (isSpeak: Boolean) -> Unit,
    private val touchListener: TouchListener,
    private val isOpenSound: () -> Boolean,
    private val voiceMonitor: (isOpen: Boolean) -> Unit,
    private val intercom: (isOpen: Boolean) -> Unit,
) : View.OnTouchListener {

    interface TouchListener {
        /** Talking started (true) or ended (false); the screen redraws its intercom views. */
        fun onTouch(isOpen: Boolean)
    }

    /** Whether the press in progress started talking. */
    private var isSpeaking = false

    /** Time of the last release that ended talking. */
    private var lastUpTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (!isTalkSimplex() || !liveEnable()) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press within 1300 ms of the last release is refused.
                if (System.currentTimeMillis() - lastUpTime <= MIN_PRESS_GAP) {
                    ToastUtil.showShort(R.string.click_so_fast)
                } else if (hasAudioPermission()) {
                    if (isOpenSound()) {
                        voiceMonitor(false)
                    }
                    isSpeaking = true
                    onSpeak(true)
                    intercom(true)
                    touchListener.onTouch(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isSpeaking) {
                    isSpeaking = false
                    lastUpTime = System.currentTimeMillis()
                    onSpeak(false)
                    intercom(false)
                    if (isOpenSound()) {
                        voiceMonitor(true)
                    }
                    touchListener.onTouch(false)
                }
            }
        }
        return true
    }

    companion object {
        private const val MIN_PRESS_GAP = 1300L
    }
}
