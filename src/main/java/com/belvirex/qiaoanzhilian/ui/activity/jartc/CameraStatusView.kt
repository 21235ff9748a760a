package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.belvirex.qiaoanzhilian.R

/**
 * 播放画面上的状态层：加载中、超时/播放失败（点击重试）、离线（离线时间和帮助）、休眠（点击唤醒）、
 * 隐私遮蔽、流量用尽。同一时间只显示一种状态。
 */
class CameraStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val tvMessage = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private val tvAction = TextView(context).apply {
        setTextColor(Color.parseColor("#3D7CFF"))
        gravity = Gravity.CENTER
        setPadding(0, 16, 0, 0)
    }

    private var onTimeoutClick: (() -> Unit)? = null
    private var onOffLineHelp: (() -> Unit)? = null
    private var onWakeUpClick: (() -> Unit)? = null

    /** 当前显示的状态 */
    var state: Int = STATE_NONE
        private set

    /** 播放失败（超时或出错）正在显示 */
    val isPlayError: Boolean
        get() = state == STATE_TIMEOUT

    /** 流量用尽正在显示 */
    val isOutLoadShow: Boolean
        get() = state == STATE_DATA_EXHAUSTION

    val isOffLine: Boolean
        @JvmName("getOffLineState") get() = state == STATE_OFFLINE

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(progressBar)
            addView(tvMessage)
            addView(tvAction)
        }
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        tvAction.setOnClickListener {
            when (state) {
                STATE_TIMEOUT -> onTimeoutClick?.invoke()
                STATE_OFFLINE -> onOffLineHelp?.invoke()
                STATE_SLEEP -> onWakeUpClick?.invoke()
            }
        }
        show(STATE_NONE, "", "")
    }

    fun isOffLine(): Boolean = state == STATE_OFFLINE

    fun setOnTimeoutClick(listener: () -> Unit) {
        onTimeoutClick = listener
    }

    fun setOnOffLineHelp(listener: () -> Unit) {
        onOffLineHelp = listener
    }

    fun setOnWakeUpClick(listener: () -> Unit) {
        onWakeUpClick = listener
    }

    fun showLoading(show: Boolean) {
        if (show) show(STATE_LOADING, "", "") else hide(STATE_LOADING)
    }

    /**
     * 连接超时或播放失败，点击重试
     */
    fun showTimeOut(show: Boolean, isPlayFail: Boolean) {
        if (show) {
            show(
                STATE_TIMEOUT,
                context.getString(if (isPlayFail) R.string.play_fail_ui else R.string.connect_timeout_ui),
                context.getString(R.string.retry_ui)
            )
        } else hide(STATE_TIMEOUT)
    }

    fun offline(show: Boolean, offlineTime: String?) {
        if (show) show(STATE_OFFLINE, offlineTime ?: "", context.getString(R.string.offline_help_ui))
        else hide(STATE_OFFLINE)
    }

    fun showSleep(show: Boolean) {
        if (show) show(STATE_SLEEP, context.getString(R.string.device_sleep_ui), context.getString(R.string.wake_up_ui))
        else hide(STATE_SLEEP)
    }

    fun showPrivacy(show: Boolean) {
        if (show) show(STATE_PRIVACY, context.getString(R.string.privacy_hide_ui), "") else hide(STATE_PRIVACY)
    }

    fun showDataExhaustion(show: Boolean) {
        if (show) show(STATE_DATA_EXHAUSTION, context.getString(R.string.data_exhaustion_ui), "")
        else hide(STATE_DATA_EXHAUSTION)
    }

    private fun hide(which: Int) {
        if (state == which) show(STATE_NONE, "", "")
    }

    private fun show(newState: Int, message: String, action: String) {
        state = newState
        progressBar.visibility = if (newState == STATE_LOADING) View.VISIBLE else View.GONE
        tvMessage.text = message
        tvMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        tvAction.text = action
        tvAction.visibility = if (action.isEmpty()) View.GONE else View.VISIBLE
        visibility = if (newState == STATE_NONE) View.GONE else View.VISIBLE
        setBackgroundColor(if (newState == STATE_NONE || newState == STATE_LOADING) Color.TRANSPARENT else Color.parseColor("#CC000000"))
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_LOADING = 1
        const val STATE_TIMEOUT = 2
        const val STATE_OFFLINE = 3
        const val STATE_SLEEP = 4
        const val STATE_PRIVACY = 5
        const val STATE_DATA_EXHAUSTION = 6
    }
}
