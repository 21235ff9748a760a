package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.qiaoanzhilian.databinding.LayoutLiveBottomViewBinding

/**
 * RTC 直播页底部的功能栏：消息、云回放、卡回放、预置点、巡航、云台、雨刷和对讲。
 * 布局是 layout_live_bottom_view，点击交给页面设置的 OnItemClickListener。
 */
class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        val onMessageClick: (View) -> Unit
        val onCloudPlayBackClick: (View) -> Unit
        val onCardPlayBackClick: (View) -> Unit
        val onPresetClick: (View) -> Unit
        val onCruiseSetClick: (View) -> Unit
        val onPtzClick: (View) -> Unit
        val onWipersClick: (View) -> Unit
    }

    val binding: LayoutLiveBottomViewBinding =
        LayoutLiveBottomViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var deviceInfo: MYDeviceInfo? = null
    private var ptzAnchor: View? = null
    private var hidePreset = false

    /** 云台小窗是否显示 */
    var isSmallPtzShow = false
        private set

    init {
        binding.showMessage = true
        binding.showCloud = true
        binding.showSdPlayback = true
        binding.showPreset = true
        binding.showInterCom = true
    }

    fun setItemClick(listener: OnItemClickListener) {
        binding.vtvMessage.setOnClickListener(listener.onMessageClick)
        binding.tvMessage.setOnClickListener(listener.onMessageClick)
        binding.vtvCloud.setOnClickListener(listener.onCloudPlayBackClick)
        binding.linCloudPlayback.setOnClickListener(listener.onCloudPlayBackClick)
        binding.vtvSdPlayback.setOnClickListener(listener.onCardPlayBackClick)
        binding.tvCardPlayback.setOnClickListener(listener.onCardPlayBackClick)
        binding.vtvPreset.setOnClickListener(listener.onPresetClick)
        binding.tvPreset.setOnClickListener(listener.onPresetClick)
        binding.vtvCruiseSet.setOnClickListener(listener.onCruiseSetClick)
        binding.tvCruiseSet.setOnClickListener(listener.onCruiseSetClick)
        binding.viewPtz.setOnClickListener(listener.onPtzClick)
        binding.wipers.setOnClickListener(listener.onWipersClick)
    }

    /**
     * 设备信息：四路版本用竖排样式；横屏云台显示时不再显示小窗云台
     */
    fun setData(info: MYDeviceInfo?, useFourWayVersion: Boolean, anchor: View?, landPtzVisible: Boolean) {
        deviceInfo = info
        ptzAnchor = anchor
        binding.viewStyle = if (useFourWayVersion) 1 else 0
        binding.showCruiseSet = useFourWayVersion
        showSmallPtz(!landPtzVisible && info != null)
    }

    fun showSmallPtz(show: Boolean) {
        isSmallPtzShow = show
        binding.viewPtz.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setEnableLive(enable: Boolean) {
        binding.enableLive = enable
        binding.executePendingBindings()
    }

    fun setOnePlusTwoMode(onePlusTwoMode: Boolean) {
        binding.onePlusTwoMode = onePlusTwoMode
    }

    /** 单画面全屏时隐藏预置点 */
    fun setHidePreset(hide: Boolean) {
        hidePreset = hide
        binding.showPreset = !hide
    }

    fun setHasPromotion(hasPromotion: Boolean) {
        binding.hasPromotion = hasPromotion
    }
}
