package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_mqtt.global.CameraStatus

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    private var hasDropAndRetry = false

    private var curSelectedEventType: Int = GetEventType.allEventsCode

    private var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    private var mDevUID: String? = null

    internal lateinit var binding: ActivityCameraSdPlaybackBinding
    private var declineLevel = 100
    private var belvirexIpcQuality = 2
    internal var mVideoType = PlayerStatus.VideoType.LIVING
    internal var mPlaybackState: Int = 0
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL

    private var isLocalMonitor: Boolean = false

    private lateinit var runnable: Runnable

    private fun initUIState() {
        val deviceInfo = mDeviceInfo ?: return


        binding.isPauseOrPlay = DeviceConfig.supportPlaybackPause(deviceInfo)
        if (DeviceConfig.supportFastPlayback(deviceInfo)) {
            // 优先看有没有2X,4X  , 有就显示数量, 一个都没有就直接通过
            val supportFastPlaybackMultipleList =
                DeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo)
            // The list includes normal speed, so size 1 means only normal playback and the speed
            // selector stays hidden.
            if (supportFastPlaybackMultipleList.size > 1) { // 不止普通播放一种速度
                binding.tvMultipleLand.visibility = View.VISIBLE
                binding.layoutMultiple.visibility = View.VISIBLE
                binding.supportFastPlaybackMultipleList = false
            } else {
                binding.tvMultipleLand.visibility = View.GONE
                binding.layoutMultiple.visibility = View.GONE
                binding.supportFastPlaybackMultipleList = true
            }
        } else {
            // INVISIBLE keeps the layout space here, whereas the branch above uses GONE, which
            // collapses it.
            binding.tvMultipleLand.visibility = View.INVISIBLE
            binding.layoutMultiple.visibility = View.INVISIBLE
            binding.supportFastPlaybackMultipleList = false
        }
    }



    private fun initView() {
        binding.returnBack.setOnClickListener {
            onBackPressedSupport()
        }
        enableTimeRuleView(false)
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener)
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener)
        observeCloud()
    }


    private fun internalPause() {
        LogUtil.v(TAG, "---onPause")
        stopListening()
        enableRecord(false, false)
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (binding.isEventListMode) {
                // The pending end-of-event callback is dropped so it cannot fire while the
                // activity is paused.
                localHandler.removeCallbacks(endEventListPlay)
            }
            // Only playback states 1 and 3 are paused; other states are left as they are.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                pauseOrPlay(true)
            }
        }
        hideSleepStateUI()
    }

    internal fun isExit(): Boolean {
        return isFinishing || isDestroyed
    }


    private fun isOpenHidePrivacy(): Boolean {
        // In Kotlin, == on boxed Integers compares with equals, so a null ptzCoverState gives
        // false.
        return mDeviceInfo?.ptzCoverState == Integer.valueOf(1)
    }

    private fun isShowGuide() {
        // The flag is cleared before the on-screen position is checked. If that check fails on the
        // first run, the guide is never shown again.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true) && isThreeMonitor(myDeviceInfo)) {
            // 缓存数据中存在多画面数据, 一定是多画面设备, 加载显示引导页面
            SharedPrefsManager. putBoolean("showFourGuide1", false)
            val location = IntArray(2)
            binding.linScreen.getLocationOnScreen(location)
            if (location[1] < binding.multiMonitor.height) {
                // This empty listener makes the overlay consume taps so they don't reach the views
                // underneath while the guide is visible.
                binding.guideLayout.setOnClickListener { }
                binding.tvKnow.setOnClickListener { binding.guideLayout.setVisible(false) }
                binding.guideLayout.setVisible(true)
            }
        }
    }

    private fun onSettingResult(it: ActivityResult) {
        // Cancelling settings also closes this screen. Any other code without RESULT_OK and data
        // changes nothing.
        if (it.resultCode == Activity.RESULT_CANCELED) {
            // 取消/退出
            finish()
        } else {
            var info: NewDeviceInfo? = null
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK && data != null) {
                // 更新设备列表
                info = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                mDevUID = data.getStringExtra("dev_uid")
                onActivityResultUpdateDeviceInfo(info, mDevUID)
            }
        }
    }



    private fun livePlayClick() {

        val openHidePrivacy = isOpenHidePrivacy()
        // With the privacy cover on, live play stops here: there is no loading widget, no camera
        // attach and no stop timer.
        if (openHidePrivacy) {
            binding.statusView.showPrivacy(true)
            return
        }

        binding.noVideoTime = false
        setupLoadingWidget()

        myDeviceInfo?.let { attachCamera(it) }

        // 处理播放停止, 15 分钟后停止播放
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            localHandler.removeCallbacks(runnable)
            // 60 * 15 * 1000 ms is 900,000 ms, which is 15 minutes. Any pending runnable is
            // removed first, so repeated clicks restart the timer instead of queuing another stop.
            localHandler.postDelayed(runnable, 60 * 15 * 1000 * 1.toLong())
        }
    }


    private fun observeCloud() {
        cloudViewModel.csPromptMessageResponseLiveData.observe(this, { info ->
            val isShow = info.error_code == "0" && info.csPromptMessage != null && info.csPromptMessage.isNotEmpty()

            binding.llCloudGuideTips.setVisible(isShow)
            binding.tvCloudTips.text = info.csPromptMessage
            // Visibility and text are set before this early return, so hidden tips still carry the
            // latest message.
            if (!isShow) return@observe
            if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo?.cSDisplay)) {
                binding.btnCloud.setText(R.string.open_recharge_now)
            } else {
                binding.btnCloud.setText(R.string.see_cloud_play_back)
            }

            //视频回放
            binding.btnCloud.setOnClickListener {
                if (CSDisplay.vasOpened(mDeviceInfo?.cSDisplay)) { //订阅
                    val deviceInfo = mDeviceInfo
                    // Status 1 or 3 routes to the AI cloud page; any other value opens the plain
                    // cloud video list.
                    if (deviceInfo != null && (deviceInfo.realAlgOpenStatus == 1 || deviceInfo.realAlgOpenStatus == 3)) {

                        MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                    } else {
                        startActivity(Intent(this, CloudVideoListActivity::class.java).putExtra("DEVICE_INFO", mDeviceInfo))
                    }
                } else { //购买
                    Router.toBuyCloudActivity(this, mDeviceInfo, false)
                }

            }
        })
    }


    /**
     * 从[设备设置]返回后更新设备信息
     */
    private fun onActivityResultUpdateDeviceInfo(info: NewDeviceInfo?, s: String?) {
        // A null result leaves the current device and the titles unchanged.
        if (null == info) return

        mDeviceInfo = MainPageHelper.getDeviceInfoById(info.uId)
        if (mDeviceInfo != null) {
            // myDeviceInfo is rebuilt only when the lookup finds the device; otherwise it keeps
            // its previous value.
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo!!)
        }
        MainPageHelper.updateNewDeviceInfo(info)

        //更新界面显示
        binding.tvTitle.text = info.nickName
        binding.tvTitle1.text = info.nickName
    }

    private fun onDeviceConnected() {
        LogUtil.i(TAG, "有一个流出图了-> live enable:" + binding.liveEnable)
        binding.multiMonitor.checkIfNeedLoading()
        binding.statusView.showLoading(false)

        // While liveEnable is set, only the loading state is cleared. The time rule, SD card
        // query, media controller and guide are set up only when it is false.
        if (binding.liveEnable) return
        enableTimeRuleView(true)  //滑动条
        gun2TimeHelper.startTime()
        Log.d(TAG, "有一个流出图了-> 下一部")
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            myDeviceInfo?.let { deviceInfo ->
                liveService.getSDCardStatus(deviceInfo) {
                    // This throws if the callback delivers a null status.
                    mSdCameraStatus = it!!
                    handleSDCardCallback()
                }
            }
        }

        setLiveStatus(true)
        showMediaController(true)
        receiveSnapshotCommand()
        isShowGuide()

    }



    internal fun onSeekTime(time: Long) {
        LogUtil.d(TAG, "onSeekTime time:$time ")
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val seekTime = PlayNextVideoHelper.seekOrNextGlobal(
                mPlaybackBeanList, time
            )
            doPlayback(seekTime)
        } else { // 事件播放
            val eventList = currentEventListByType()
            playNextVideoHelper.onSeekChange(eventList, time)
            val seekTime = PlayNextVideoHelper.seekOrNext(eventList, time)
            doPlayback(seekTime)
        }
    }


    private fun openOrCloseSound(v: View) {
        if (!CommonUiHelper.interruptOverClick()) return
        changeSoundVolume(true)
    }


    internal fun openRecord(videoType: Int, listener: MYScreenRecordListener) {
        myDeviceInfo?.let {
            liveService.screenRecord(it, videoType, "", true, listener)
        }

    }


    private fun parseIntent() {
        intent?.let {
            mDevUID = it.getStringExtra("deviceId")
            mDeviceInfo = MainPageHelper.getDeviceInfoById(mDevUID)
            if (mDeviceInfo != null) {
                myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo!!)
            }
            isLocalMonitor = it.getBooleanExtra("isLocalMonitor", false)
            belvirexIpcQuality = it.getIntExtra("belvirex-ipc-quality", 1)
            declineLevel = it.getIntExtra("decline-level", 100)
            // The quality extra defaults to 1 when absent, so a missing extra leaves
            // hasDropAndRetry false.
            hasDropAndRetry = belvirexIpcQuality == 2
        }

        // The device's own uId replaces the intent's deviceId, and the process-wide CameraStatus
        // fields are set from this device.
        mDeviceInfo?.let {
            mDevUID = it.uId
            CameraStatus.mMqttUri = it.mqttUrl
            CameraStatus.UID = it.uId
        }
        // finish() only schedules closing. Code that runs after parseIntent still sees a null
        // mDeviceInfo.
        if (mDeviceInfo == null) {
            finish()
        }
    }


    companion object {
        private const val TAG = "SdCardActivity"
    }


}
