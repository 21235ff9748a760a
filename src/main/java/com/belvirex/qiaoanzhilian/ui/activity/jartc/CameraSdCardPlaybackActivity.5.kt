package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.DateUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * Playback and live screen for one camera. It switches between live view and SD-card playback by
 * the selected day.
 */
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    companion object {
        private const val TAG = "SdCardActivity"
        /**
         * Intent extra keys. The launched screens read the device info and the local-monitor flag
         * under these keys.
         */
        const val DEVICE_INFO: String = "DEVICE_INFO"
        const val IS_LOCAL_MONITOR: String = "isLocalMonitor"
    }

    lateinit var binding: ActivityCameraSdPlaybackBinding

    private var myDeviceInfo: MYDeviceInfo? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var isLocalMonitor = false
    var mVideoType = PlayerStatus.VideoType.LIVING
    private var curQuality = 3// 当前设备清晰度
    var mDate: String? = null
    private var screenType = 0

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started. When the settings screen returns RESULT_OK, this screen closes as well.
     */
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                this@CameraSdCardPlaybackActivity.finishHere()
            }
        }

    private fun initEvent() {
        initSharePermission()

        binding.tvSdStatus.setOnClickListener {
            val deviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
            val intent = Intent().apply {
                putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity)
                putExtra(DEVICE_INFO, mDeviceInfo)
                setClass(this@CameraSdCardPlaybackActivity, NewSDCardActivity::class.java)
            }
            startActivity(intent)
        }

        binding.statusView.apply {
            // Retries live play only when the network is up. Otherwise it just shows a toast.
            setOnTimeoutClick {
                if (NetworkUtil.isAvailable()) {
                    livePlayClick()
                } else {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                }
            }
            setOnOffLineHelp {
                DialogHelper.showOfflineHelpDialog(
                        this@CameraSdCardPlaybackActivity,
                        mDeviceInfo
                )
            }
            setOnWakeUpClick { attachCamera(myDeviceInfo) }
        }

        binding.multiMonitor.apply {
            setOnScreenClick {
                showMediaController()
            }
            // Each camera view saves its snapshot to its own path, so captures of different lenses
            // stay apart.
            setOnBallCaptured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getSnapshotPath()
                )
            }
            setOnGun1Captured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getGunSnapshotPath()
                )
            }
            setOnGun2Captured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getGun2SnapshotPath()
                )
            }
            setOnHideSmallWindow {
                binding.setSmallWindows(false)
            }
            setOnPlayClick {
                LogUtil.d(TAG, "OnPlayClick")
                playLive()
            }
        }

        binding.apply {
            ivCloseFullScreen.setOnClickListener { setFullScreen(it) }
            ivCapture1.setOnClickListener { capture(it) }
            ivCapture.setOnClickListener { capture(it) }
            ivBarCapture.setOnClickListener { capture(it) }
            ivScreenshotLand.setOnClickListener { capture(it) }
            ivBarSound.setOnClickListener { openOrCloseSound(it) }

            ivSound1.setOnClickListener { openOrCloseSound(it) }
            ivSound1Land.setOnClickListener { openOrCloseSound(it) }
            ivSoundLand.setOnClickListener { openOrCloseSound(it) }
            ivRecord1Land.setOnClickListener { videoClick(it) }
            ivRecord1.setOnClickListener { videoClick(it) }
            ivRecord.setOnClickListener { videoClick(it) }
            ivBarRecord.setOnClickListener { videoClick(it) }
            ivFullscreenExitLand.setOnClickListener { setFullScreen(it) }
            ivFullScreenLand.setOnClickListener { setFullScreen(it) }
            tvMultipleLand.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            layoutMultiple.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            tvMultipleLand1.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            tvQuality.setOnClickListener {
                // interruptOverClick lets through only one of several quick taps, so the quality
                // picker is not opened twice.
                if (CommonUiHelper.interruptOverClick()) {
                    controllerHelper.selectQuality(mDeviceInfo, fullScreen, curQuality)
                }
            }

            ivBarPlayPause.setOnClickListener { playOrPause(it) }
            ivPauseOrPlay.setOnClickListener { playOrPause(it) }
            ivPauseLand.setOnClickListener { playOrPause(it) }

            // The next-day arrow starts disabled, so it cannot be used until it is enabled again.
            nextDayIv.isEnabled = false
            datePickerLayout.setOnClickListener {
                if (datePickerBottomPopup.isShowing)
                    datePickerBottomPopup.dismiss()
                else
                    datePickerBottomPopup.show()
            }
            preDayIv.setOnClickListener {
                // Going back a day always means SD-card playback. The no-event flag is set before
                // the day's data is loaded.
                mDate = DateUtil.getProDay(mDate)
                mVideoType = PlayerStatus.VideoType.PLAYBACK
                setNoEventVideo(true)
                setDayData()
            }

            nextDayIv.setOnClickListener {
                mDate = DateUtil.getNextDay(mDate)
                // Moving forward onto today returns to live view. The current playback is ended
                // first, then the switch to live is made, then the no-time-video state is cleared.
                // Any other day stays in playback.
                if (DateUtil.isToday(mDate)) {
                    mVideoType = PlayerStatus.VideoType.LIVING
                    playbackEnd()
                    playbackEndToLiving(false)
                    setNoTimeVideo(false)
                } else {
                    mVideoType = PlayerStatus.VideoType.PLAYBACK
                }
                setDayData()
            }

            layoutScreen.setOnClickListener {
                // The event filter opens only when there are ring types to choose from. The
                // current screenType is shown as selected again.
                if (ringTypeList.isNotEmpty()) {
                    selectEventTypeListPopup.show()
                    selectEventTypeListPopup.showAndSelect(screenType)
                }
            }

            // 设备配置
            ivDeviceSetting.setOnClickListener {
                // Quick repeated taps are dropped here. When mDeviceInfo is null, no settings
                // screen is opened.
                if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
                mDeviceInfo?.let {
                    val bundle = Bundle().apply {
                        putSerializable(
                                DEVICE_INFO, mDeviceInfo
                        )
                        putBoolean(IS_LOCAL_MONITOR, isLocalMonitor)
                    }
                    val intent = Intent().apply {
                        putExtras(bundle)
                        setClass(
                                this@CameraSdCardPlaybackActivity,
                                NewDeviceSettingActivity::class.java
                        )
                    }

                    // Launched through launchForSetting so that a RESULT_OK from settings also
                    // finishes this screen.
                    launchForSetting.launch(intent)
                }
            }
            ivDeviceShare.setOnClickListener {
                Intent(
                        this@CameraSdCardPlaybackActivity,
                        NewShareDeviceActivity::class.java
                ).apply {
                    // mDeviceInfo is passed even when it is null. The result comes back under
                    // request code 22.
                    putExtra(DEVICE_INFO, mDeviceInfo)
                    startActivityForResult(this, 22)
                }
            }
            ivBarFullscreen.setOnClickListener { setFullScreen(it) }
            ivFullScreen.setOnClickListener { setFullScreen(it) }
            smallWindowIcon.setOnClickListener { smallWindowsClick(it) }
        }
    }
}
