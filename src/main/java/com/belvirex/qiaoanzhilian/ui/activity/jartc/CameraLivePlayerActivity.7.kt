package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * Camera live player screen. Reads the launch intent into device state and
 * updates the intercom controls to match the current call mode.
 */
class CameraLivePlayerActivity :
    BelvirexKtActivity(),
    IBannerView {

    private var isBind: Boolean = false
    private var isOnTouchCall = false
    private var isTalkSimplex: Boolean = false
    var mDeviceInfo: NewDeviceInfo? = null
    lateinit var binding: ActivityCameraLivePlayerBinding
    private var myDeviceInfo: MYDeviceInfo? = null

    private fun initIntent(intent: Intent) {
        // A missing "deviceUid" extra or an unknown id leaves mDeviceInfo null, and the conversion
        // below is skipped.
        mDeviceInfo = MainPageHelper.getDeviceInfoById(intent.getStringExtra("deviceUid"))
        mDeviceInfo?.let {
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(it)
        }
        binding.isLocal = intent.getBooleanExtra("isLocalMode", false)
        // binding.isLocal is read here, so it must be assigned first. If no device was found,
        // myDeviceInfo is not reset and keeps any earlier value.
        myDeviceInfo?.setLocalMode(binding.isLocal)
        isBind = intent.getBooleanExtra("isBind", false)
        isOnTouchCall = intent.getBooleanExtra("isTouchInCall", false)

        // Comes from shared preferences, not the intent; false when never stored.
        binding.setOnePlusTwoMode(SharedPrefsManager.getBoolean("isOneAndTwoMode", false))
    }

    /**
     * Only reads isTalkSimplex and binding.intercom, so it has to run again after either changes.
     */
    private fun initIntercomUI() {
        if (isTalkSimplex) {
            // The bottom-bar icon depends on the talk mode alone; the labels below depend on both
            // mode and call state.
            binding.viewBottom.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter)
        } else {
            binding.viewBottom.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter)
        }
        // 正在对讲
        if (binding.intercom) {
            // 对讲模式: 单工
            if (isTalkSimplex) {
                // Each branch gives the top and bottom labels the same string so both bars match.
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming)
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.release_end_intercom)
            } else {
                // 非单工
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing)
                binding.tvVoiceIntercom.setText(R.string.stop_phone)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.stop_phone)
            }
        } else {
            // 未在对讲
            // 对讲模式: 单工
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom)
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom)
            } else {
                // 非单工
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone)
                binding.tvVoiceIntercom.setText(R.string.start_phone)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.start_phone)
            }
        }
    }

}
