package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qmuiteam.qmui.kotlin.constraintParentId

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    internal var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null

    private var captureCount = 0
    private var needCaptureCount = 0

    private var mPopupWindowHelper: PopupwindowHelper? = null

    private var speeking = false

    private fun attachCamera(info: MYDeviceInfo?) {
        if (info == null) return
        binding.multiMonitor.attachCamera(getLiveService(), info.deviceType)
        // An empty uId is passed when mDeviceInfo is null.
        binding.multiMonitor.setCover2Show(switchRtcCameraType(info.deviceType), mDeviceInfo?.uId ?: "")
        binding.multiMonitor.setOnPlayClick {
            binding.multiMonitor.checkIfNeedLoading()
            // A play click passes false, while the first play after attaching uses the default
            // argument.
            playLive(false)
        }
        playLive()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun cancelFullScreen() {
        LogUtil.i("RtcLivePlayer", "取消全屏")
        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        binding.smallWindows = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        cancelFullScreen(this)
        binding.ivLandPtz.isSelected = false
        binding.steeringWheelViewLand.visibility = View.GONE
        setShareAccountUI()
    }

    private fun cancelFullScreenPre() {
        // Full screen is left at once only when sound, talk and recording are all off.
        if (!binding.isOpenSound && !speeking && !binding.recording) {
            cancelFullScreen()
        } else {
            // Stop sound, talk and recording first, then leave full screen a little later
            stopEventWhenCancelFullScreen()
            // The rotation back runs 600 ms after the stop calls, not in the same frame.
            binding.multiMonitor.postDelayed({
                cancelFullScreen()
            }, 600)
        }
    }

    private fun capture(view: View) {
        if(!CommonUiHelper.interruptOverClick()) return
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)
        ) return
        // With an invalid SD card nothing is saved and no popup is shown.
        if (SDCardUtil.isSDCardValid()) {
            mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper).showSavedImages2Album(this)
            if (binding.fourSelected) {
                binding.fourPictureView.snapshot()
                return
            }
            // Counters reset only for the single-view snapshot; four-picture mode returns before
            // touching them.
            captureCount = 0
            // needCaptureCount takes whatever count snapshot() returns, and captureCount counts up
            // from 0 against it.
            needCaptureCount = binding.multiMonitor.snapshot()
        }
    }

    private fun changeBar(showTitle: Boolean) {
        if (isSingleMonitor(myDeviceInfo)) {
            if (showTitle) {
                val itemFlow = binding.itemFlow
                val lp = itemFlow.layoutParams as ConstraintLayout.LayoutParams
                // Width 0 with an end constraint makes ConstraintLayout stretch itemFlow to the
                // parent end; the else branch undoes both.
                lp.width = 0
                lp.endToEnd = constraintParentId
                itemFlow.layoutParams = lp
            } else {
                val itemFlow = binding.itemFlow
                val lp = itemFlow.layoutParams as ConstraintLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                itemFlow.layoutParams = lp
            }
        }
    }

    private fun changeFullScreen(view: View) {
        if (!binding.fullScreen) {
            setFullScreen(270)
        } else {
            quitFullScreenOnFourCameraView()
        }
    }

    private fun changeSoundVolume(showTip: Boolean) {
        if (showTip)
            // The toast names the state being switched to, so it reads the flag before the toggle.
            ToastUtil.showShort(if (!binding.isOpenSound) R.string.opennig else R.string.stopping)
        if (binding.isOpenSound) {
            stopListening()
        } else {
            openListening()
        }
    }

    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)
        setSwitchViewMargin()
        binding.threeType = true
        binding.viewTitle.background = null
        binding.ivBack.setImageResource(R.drawable.ic_return_back_write)
        binding.tvTitle.setTextColor(resources.getColor(R.color.white))
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.camera_up_write, 0)
        binding.ivDeviceShare.setImageResource(R.drawable.show_device_share_write)
        binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write)

        binding.onePlusTwoMode = SharedPrefsManager.getBoolean("isOneAndTwoMode", false)
        // Detaches multiMonitor from the view above and pins it to the parent top with
        // wrap-content height.
        val multiMonitorLayout =  binding.multiMonitor.layoutParams as ConstraintLayout.LayoutParams
        multiMonitorLayout.topToBottom = ConstraintLayout.LayoutParams.UNSET
        multiMonitorLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        multiMonitorLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        binding.multiMonitor.layoutParams = multiMonitorLayout
        binding.viewBottom.setOnePlusTwoMode(binding.onePlusTwoMode)
        // notSolidMenu is only ever set to true here, never cleared.
        if (!binding.onePlusTwoMode) {
            binding.notSolidMenu = true
        }
    }

    internal fun changeTitleBar(show: Boolean) {
        val cameraType = myDeviceInfo?.deviceType?.let { switchRtcCameraType(it) } ?: 0
        // Camera types below 2 only swap the title arrow; other types restyle the whole title bar.
        if (cameraType < 2) {
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                if(show) R.drawable.camera_up else R.drawable.camera_down, 0)
            return
        }
        binding.viewTitle.setBackgroundResource(if (show) R.color.white else R.color.transparent_color)
        binding.ivBack.setImageResource(if (show) R.drawable.ic_return_back else R.drawable.ic_return_back_write)
        binding.tvTitle.setTextColor(if (show) resources.getColor(R.color.textColorMain) else resources.getColor(R.color.white))
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
            if (show) R.drawable.camera_up else R.drawable.camera_up_write, 0)
        binding.ivDeviceShare.setImageResource(if (show) R.drawable.show_device_share else R.drawable.show_device_share_write)
        // The "up" setting icons are used only when hasNew is true.
        binding.ivDeviceSetting.setImageResource(if (show) (if(mDeviceInfo?.hasNew == true) R.drawable.show_device_setting_up else R.drawable.show_device_setting)
            else (if(mDeviceInfo?.hasNew == true) R.drawable.show_device_setting_up_write else R.drawable.show_device_setting_write))
    }

    private fun checkIfShowSmallPtz() {
        // Runs later on viewBottom's queue, so mDeviceInfo and the binding flags are read then,
        // not at call time.
        binding.viewBottom.post {
            val deviceCategory = mDeviceInfo?.deviceCategory
            val deviceVendor = mDeviceInfo?.deviceVendor1
            val myDeviceInfo = CacheDataSource.getDeviceInfo(deviceCategory, deviceVendor)
            // With no cached entry for this category and vendor, the stream type falls back to 0.
            when (myDeviceInfo?.let { getDeviceStreamType(it.deviceType) } ?: 0) {
                Q20 -> {
                    // Only an explicit false hides the PTZ here; a null useFourWayVersion takes
                    // the else branch.
                    if (mDeviceInfo?.useFourWayVersion == false) {
                        binding.viewBottom.showSmallPtz(false)
                        return@post
                    } else {
                        if ((Q20 == getDeviceStreamType(myDeviceInfo!!.deviceType)) &&
                            (myDeviceInfo.isOnLine == true && mDeviceInfo?.deviceStatus == 4)
                        ) {
                            // Hides the small PTZ while waking up, while nothing plays, or within
                            // 10 s (1000 * 10L = 10,000 ms) of mDeviceInfo.done; e.g. done 4,000
                            // ms ago still hides it.
                            if (binding.wakeUp || binding.videoPlaying == PLAYER_NOT || (System.currentTimeMillis() - (mDeviceInfo?.done ?: 0) < 1000 * 10L)) {
                                binding.viewBottom.showSmallPtz(false)
                                return@post
                            }
                        }
                        val leftBottom = binding.ivLandPtz
                        binding.viewBottom.setData(
                            myDeviceInfo,
                            mDeviceInfo?.useFourWayVersion ?: false,
                            leftBottom,
                            binding.steeringWheelViewLand.visibility == View.VISIBLE
                        )
                    }
                    // Reached after setData as well; the small PTZ shows only when every listed
                    // flag holds, otherwise it is hidden.
                    val isOneAndTwoModeChecked = SharedPrefsManager.getBoolean("isOneAndTwoMode", false)
                    if (isOneAndTwoModeChecked && binding.mainTabVisible && binding.preViewVisible &&
                        binding.fullScreen && !binding.fourSelected && !binding.multiChoose) {
                        binding.viewBottom.showSmallPtz(true)
                    } else {
                        binding.viewBottom.showSmallPtz(false)
                    }
                }
                else -> {}
            }
        }
    }

}
