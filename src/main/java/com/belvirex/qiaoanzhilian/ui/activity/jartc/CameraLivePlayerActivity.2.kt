package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.VoiceTouchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    val ptzHelper by lazy {
        PtzHelper()
    }

    private val queue = PopWinQueue(this)

    private var times = 0//查询流量套餐的次数

    private var mDeviceInfo: NewDeviceInfo? = null
    private var changeDeviceClick = false;//切换设备标志
    private var myDeviceInfo: MYDeviceInfo? = null
    private var reconnectFlag = true

    private var isTalkSimplex: Boolean = false

    private val bannerPresenter: IBannerPresenterImpl by lazy {
        IBannerPresenterImpl(
            this
        )
    }//banner的Presenter

    private val gun2TimeHelper: Gun2TimeHelper by lazy {
        Gun2TimeHelper(this).apply {
            setOnTimeCallBack { timeStr -> gun2TimeStr = timeStr }
            setOnGetFrameTime { binding.multiMonitor.getFrameTime() }
        }
    }

    private val cameraAdapter: MyAdapter by lazy {
        MyAdapter(
            this, null
        )
    }

    private val idlePackageBind: StatusFragments.IdlePackageBind by lazy {
        idlePackageBindFactory()
    }

    private val spinnerPopWindow: SpinnerPopWindow by lazy {
        SpinnerPopWindow(this, null).apply {
            setAdapter(cameraAdapter)
            setItemSelectListener { info ->
                dismiss()
                binding.tvTitle.tag = true
                changeTitleBar(false)

                // The popup and title are reset before this check, so a null pick still closes the
                // list.
                if (info == null) return@setItemSelectListener

                // Picking the device already playing changes nothing.
                if (TextUtils.equals(info.uId, mDeviceInfo?.uId)) {
                    return@setItemSelectListener
                }
                // A non-RTC device opens a different player, and this activity finishes.
                if (!info.isRtcDevice) {
                    changeDeviceClick = true

                    Router.toPlayerActivity(this@CameraLivePlayerActivity, info)
                    finish()

                    return@setItemSelectListener;
                }
                binding.statusView.showPrivacy(false)
                binding.isPrivacyHide = false


                //关闭预置点
                dismissPreset()
                closeVolume() //关闭声音
                binding.is4gSignal = false//隐藏信号
                binding.zoomRuleView.setVisible(false)
                binding.linPrivacyHide.setVisible(false)
                binding.statusView.showPrivacy(false)

                Log.d("RtcLivePlayer" ,"startTime:" + System.currentTimeMillis())


                // The current stream is released while mDeviceInfo still points at the old device;
                // the new device is set and initData runs before the camera is re-created and
                // attached.
                liveService.releasePlay()


                //更换一个新的设备
                mDeviceInfo = info
                myDeviceInfo =
                    P2pDataHelp.deviceInfoTranMYDeviceInfo(
                        info
                    )

                initData()

                reconnectFlag = true;

                initCamera(myDeviceInfo)
                attachCamera(myDeviceInfo)
                Log.d("RtcLivePlayer" ,"endTime:" + System.currentTimeMillis())


            }
        }
    }

    /**
     * 定时查询流量卡套餐
     */
    private val queryFlowPkgRunnable: Runnable by lazy {
        Runnable {
            // 如果Activity已经退出，跳过本次查询
            if (isExit) {
                return@Runnable
            }
            val info = mDeviceInfo ?: return@Runnable
            if (DeviceConfig.isCUQueryFlowPkg(info)) {
                // Sends only when uId and iccid are set, networkType is "2" and leftUsage is not
                // "0"; times counts the queries sent and goes to the presenter.
                if (!(TextUtils.isEmpty(info.uId)) && !(TextUtils.isEmpty(info.iccid)) && "2" == info.networkType && ("0" != info.leftUsage)) {
                    times++
                    queryFlowPkgPresenter.queryFlowPkg(
                        mDeviceInfo?.uId,
                        mDeviceInfo?.iccid,
                        times
                    )
                }
                // Rescheduled whether or not a query was sent, so polling continues while the
                // device stays in this branch; if neither branch matches, nothing is posted and
                // polling stops.
                postNextQuery()
            } else if ("CT" == mDeviceInfo?.networkCarrier) {
                // For CT the cut-off value is "0.0", not "0".
                if (!(TextUtils.isEmpty(mDeviceInfo?.uId)) && !(TextUtils.isEmpty(mDeviceInfo?.iccid)) && "2" == info.networkType && ("0.0" != info.leftUsage)) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo?.uId)
                }
                postNextQuery()
            }
        }
    }


    // 云存储过期提示框
    private val expiredCloudStorageDialog: ConfirmOrCancelDialog by lazy {
        ConfirmOrCancelDialog(this, getString(R.string.tips),
            getString(R.string.cloud_storage_expired_need_renew),
            getString(R.string.cancel), getString(R.string.ok))
            .apply {
            setOnClickListener { isConfirm ->
                dismiss()
                if (isConfirm) {
                    Router.toCloudStorageActivity(this@CameraLivePlayerActivity, mDeviceInfo)
                }
            }
        }
    }


    private val queryAliCardInfoPresenter: QueryAliCardInfoPresenterImpl by lazy {
        // Card info coming back triggers queryFlowPkg().
        QueryAliCardInfoPresenterImpl {
            queryFlowPkg()
        }
    }

    private val queryFlowPkgPresenter: QueryFlowPkgPresenterImpl by lazy {
        QueryFlowPkgPresenterImpl { result ->
            LogUtil.d("RtcLivePlayer", "queryFlowPkg:$result")
        }
    }

    lateinit var binding: ActivityCameraLivePlayerBinding

    private val presentFunctionLazy: Lazy<PresetFunction> = lazy {
        // Gets mDeviceInfo as it is at first access; the lazy never runs again, even after a
        // device switch.
        PresetFunction(this, mDeviceInfo).apply {
            setOnSnapshotAction { filePath, snapshotTime, snapCallback ->//截图在画面上完成后再回调结果
                LogUtil.d("RtcLivePlayer", "setOnSnapshotAction path:" + filePath)
                // The snapshot result goes back only after the view reports whether the capture
                // succeeded.
                binding.multiMonitor.snapshotBallForResult { success ->
                    snapCallback?.onSnapshot(filePath, success)
                }
            }
        }
    }

    private val hideControllerRunnable: Runnable by lazy {
        Runnable {
            // Skipped once the activity has exited, so views are not touched after exit.
            if (isExit) return@Runnable
            hideMediaController()
        }
    }
    private val replayRunnable: Runnable by lazy {//重连
        Runnable {
            playLive(false)
        }
    }

    /**
     * Registered as a property initializer, so it runs during construction; ActivityResult
     * launchers must be registered before the activity reaches STARTED.
     */
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            launchForSettingResult(this, it)
        }

    var gun2TimeStr: String = ""

    private val medialControllerHelper: MedialControllerHelper by lazy {
        MedialControllerHelper(this, curQuality).apply {
            // A new quality restarts live play straight away.
            setOnSelectedQuality { quality ->
                curQuality = quality
                playLive(false)
            }
            setOnTimeCallBack { timeStr -> gun2TimeStr = timeStr }
        }
    }

    private val steerWheelPop: SteerWheelPop by lazy {
        // PTZ directions are dropped while no device is set.
        ptzHelper.createSmallWheelView(this) { direction ->
            myDeviceInfo?.let { liveService.ptzControl(it, direction) }
        }
    }

    private val mPtzCalibrateHelper: PtzCalibrateHelper by lazy { PtzCalibrateHelper(this) }

    /**
     * Built eagerly, but every lambda reads binding, isTalkSimplex or myDeviceInfo only when
     * called, so none may run before binding is assigned.
     */
    private val voiceTouchHelper = VoiceTouchHelper(this,
        { isTalkSimplex },
        { binding.liveEnable },
        { hasRecordAudioPermission(
            getString(R.string.audio_permission_hint),
            getString(R.string.audio_permission_title),
            getString(R.string.audio_permission_content)
        ) },
        { isSpeak ->
            myDeviceInfo?.let { liveService.cmdStartSpeak(it, isSpeak) }
            binding.intercom = isSpeak
            binding.viewBottom.binding.intercom = isSpeak
        },
        object : VoiceTouchHelper.TouchListener {
            override fun onTouch(isOpen: Boolean) {
                initIntercomUI()
            }
        },
        { binding.isOpenSound },
        { isOpen ->
            myDeviceInfo?.let {
                if (isOpen) liveService.voiceMonitor(it) else liveService.stopVoiceMonitor(
                    it
                )
            }
        },
        { isOpen ->
            myDeviceInfo?.let {
                if (isOpen) liveService.intercom(it, isTalkSimplex) else liveService.stopIntercom(
                    it
                )
            }
        })

    /**
     * The helper that reads this is lazy, so it sees 3 or a later selection even though this is
     * declared last; an eager reader above would see 0.
     */
    private var curQuality = 3
}
