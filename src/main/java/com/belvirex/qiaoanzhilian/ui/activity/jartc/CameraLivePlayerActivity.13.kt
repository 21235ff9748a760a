package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.BarUtils
import com.belvirex.common.util.ScreenUtils
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.io.File

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    private var mPopupWindowHelper: PopupwindowHelper?=null

    lateinit var binding: ActivityCameraLivePlayerBinding

    var mDeviceInfo: NewDeviceInfo? = null

    private var showLowerPowerDialog = false


    /**
     * 预置点点击打开
     */
    fun presetClick() {
        if (binding.statusView.isOffLine) { //离线不可操作
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }

        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }

        // If cameraBallMonitor is null, the location stays (0, 0) and its height counts as 0.
        val location = intArrayOf(0, 0)
        //Y
        binding.multiMonitor.cameraBallMonitor?.getLocationOnScreen(location)

        // Popup height is the screen space below the monitor, plus the status bar height on every
        // model except "V1924A". Example: screen height 2000, monitor top 300, monitor height 600,
        // status bar 80 gives 2000 - 300 - 600 + 80 = 1180.
        val popHeight = (ScreenUtils.getAppScreenHeight(this) - location[1] - (binding.multiMonitor.cameraBallMonitor?.height ?: 0)
                + if (TextUtils.equals(AppUtil.getPhoneModel(), "V1924A")) 0 else BarUtils.getStatusBarHeight())

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion),
                        0)) {
            // The screen PTZ overlay is shown when the popup opens and hidden again in the dismiss
            // callback, so the two must stay paired.
            presentFunction.showPresetPopupWindow(popHeight, 0) {
               binding.multiMonitor.cameraBallMonitor?.let { it.showScreenPtz(false) }
            }
            binding.multiMonitor.cameraBallMonitor?.let { it.showScreenPtz(true) }
            binding.showMediaController=false
        }


    }

    /**
     * 隐私遮挡处理
     *
     * @param camera_privacy
     */
    private fun privacyHide(camera_privacy: String) {
        // An empty value leaves the current state unchanged; any value other than "1" means not
        // hidden.
        if (!TextUtils.isEmpty(camera_privacy)) {
            val isPrivacyHide = "1" == camera_privacy
            binding.isPrivacyHide = isPrivacyHide
            binding.statusView.showPrivacy(isPrivacyHide)
        }
    }


    /**
     * 查询流量
     */
    fun queryFlowPkg() {
        // Posting the query to the view's queue runs it on the main thread;
        // removeQueryFlowPkgRunnable cancels it if it is still pending.
        binding.multiMonitor.post(queryFlowPkgRunnable)
    }



    /**
     * 接收到截取主图指令
     */
    private fun receiveSnapshotCommand() {
        LogUtil.i("RtcLivePlayer", "hwq receiveSnapshotCommand, 收到截取主图指令")
        // No capture is taken while privacy masking hides the picture. The capture is delayed 1000
        // ms, and a null uId is passed as an empty string.
        if (binding.isPrivacyHide) return
        binding.multiMonitor.postDelayed({DeviceFunctionHelper.capture(binding.multiMonitor,mDeviceInfo?.uId?:"")}, 1000)
    }


    fun removeQueryFlowPkgRunnable() {
        binding.multiMonitor.removeCallbacks(queryFlowPkgRunnable)
    }

    private fun saveBitmapUpdate2Album(bitmap: Bitmap?, path: String) {
        LogUtil.d("RtcLivePlayer", "saveBitmapUpdate2Album: path$path bitmap is null? $bitmap")

        SnapshotHelper.asyncSaveBitmap(bitmap, path
        ) { success: Boolean ->
            if (success) {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, File(path), this)
                // The counter is updated on the UI thread, so callbacks arriving from the save
                // threads do not race on it.
                runOnUiThread {
                    //每次成功回调第二参数+1，最终和需要截取的张数比较，相等才提示用户截取成功
                    ++captureCount
                    // Only successful saves increment the count, so the saved prompt appears once
                    // the successes reach the requested total. For example, with 3 requested and
                    // one failed save, it never appears.
                    if (captureCount >= needCaptureCount) {
                        mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper).showSavedImages2Album(this)
                    }
                }
            }
        }
    }


    private var captureCount = 0//截取图标两，实际成功的张数
    private var needCaptureCount = 0 //需要截取的总数



    /**
     * SD卡状态回调
     *
     * @param sdCardStatusEnum
     */
    private fun sdCardStatus(sdCardStatusEnum: SDCardStatusEnum) {
        if (sdCardStatusEnum === SDCardStatusEnum.STATUS_SUG_FORMAT) {
            // The format suggestion is shown only for selfDevice; otherwise this status is
            // ignored.
            if (mDeviceInfo?.selfDevice() == true) {
                val dialog = NormalDialog.getInstance()
                dialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                        getString(R.string.format_sd), getString(R.string.cancel), true)
                dialog.setOnButtonOkListener {
                    val mDeviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
                    val intent = Intent()
                    intent.putExtra("DEVICE_SETTING_ENTITY", mDeviceSettingEntity)
                    intent.putExtra("DEVICE_INFO", mDeviceInfo)
                    intent.setClass(this,NewSDCardActivity::class.java)
                    startActivity(intent)
                }
            }
        } else {
            // The default is true, so this returns early unless the preference was stored as
            // false.
            val isc = SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true) as Boolean
            if (isc) return
            //判断是否4G设备
            if ("UN_OPEN".equals(mDeviceInfo?.cSDisplay, ignoreCase = true) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                if (sdCardStatusEnum === SDCardStatusEnum.STATUS_NO) {
                    val message = mDeviceInfo?.deviceid?:""
                    cloudViewModel.queryCsPromptMessage(message, 3 , 2 )
                }
                if (sdCardStatusEnum === SDCardStatusEnum.STATUS_EXCEPTION) {
                    val message = mDeviceInfo?.deviceid?:""
                    cloudViewModel.queryCsPromptMessage( message, 2, 2)
                }
            }
        }
    }

    /**
     * 设置全屏显示
     *
     * @param orientation
     */
    private fun setFullScreen(orientation: Int) {
        // The preset popup is dismissed first so it doesn't stay over the full-screen view.
        dismissPreset()
        // Any angle other than 90 or 270 keeps the current requested orientation.
        when (orientation) {
            90 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            270 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.smallWindows = true
        setFullScreen(this)
        closeVolume()
        binding.multiMonitor.closeOverExposure()
        // Four-picture mode applies only to non-pano, non-S3, non-local playback.
        if (!DeviceConfig.panoDevice(mDeviceInfo) && !DeviceConfig.isS3(mDeviceInfo)) {
            if (!binding.isLocal) {
                binding.isFourPictures = true
            }
        }
        binding.multiMonitor.cameraBallMonitor?.let {  it.showScreenPtz(false) }

    }

    /**
     * 设置显示离线
     */
    private fun setOffLine() {
        binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo))
        detachCamera()
        binding.liveEnable=false
        binding.viewBottom.setEnableLive(false)
        stopSpeaking()
        stopListening()
    }


    /**
     * 初始化电池电量UI
     *
     * @param charge
     * @param elect
     */
    private fun setPowerUI(charge: Int, elect: Int) {
        if (charge == 1) {
            binding.batteryView.showCharging()
            binding.batteryViewLand.showCharging()
        } else {
            binding.batteryView.setPowerUI(elect)
            binding.batteryViewLand.setPowerUI(elect)
        }
        // The flag lets only one low-battery dialog show until something clears it. 3 to 14 counts
        // as low; below 3 counts as depleted, and the depleted warning shows only while live is
        // enabled.
        if (elect in 3..14 && !showLowerPowerDialog && charge != 1) {
            DialogHelper.showLowerPowerDialog(this, resources
                    .getString(R.string.low_battery_level))
            showLowerPowerDialog = true
            return
        }
        if (binding.liveEnable && elect < 3 && !showLowerPowerDialog && charge != 1) {
            DialogHelper.showLowerPowerDialog(this, resources
                    .getString(R.string.depleted_battery))
            showLowerPowerDialog = true
        }
    }


    /**
     * 隐私遮挡状态显示
     */
    private fun setPrivacyMaskStatusUI() {
        // Outside this branch, the privacy overlay is also cleared so a stale mask doesn't remain.
        if (!binding.isLocal && DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.linPrivacyHide.setVisible(mDeviceInfo?.selfDevice() == true)
        } else {
            binding.linPrivacyHide.visibility=View.GONE
            binding.statusView.showPrivacy(false)
        }
    }


}
