package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
    private lateinit var binding: ActivityCameraLivePlayerBinding
    var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    //是否是单向
    private var isTalkSimplex = false

    private val queue: PopWinQueue = PopWinQueue()


    /**
     * Shows the guide only once. The "showFourGuide" flag is cleared before the guide is
     * displayed, but the onePlusTwoMode branch returns first, so the guide stays pending in that
     * mode.
     */
    private fun isShowGuide() {
        if (SharedPrefsManager.getBoolean("showFourGuide", true)
            && isThreeMonitor(myDeviceInfo)
        ) {
            if(binding.onePlusTwoMode) {
                getZoomThree()
                return
            }
            SharedPrefsManager.putBoolean("showFourGuide", false)
            val screenHeight: Int = QMUIDisplayHelper.getScreenHeight(this)
            var h = screenHeight - binding.viewBottom.height
            // If the space above viewBottom is shorter than multiMonitor, the first guide layer is
            // shown, and the second layer waits until tvKnow is tapped.
            if (h < binding.multiMonitor.height) {
                // 拦截引导层上的点击
                binding.guideLayout.setOnClickListener { }

                binding.tvKnow.setOnClickListener {
                    binding.guideLayout.setVisible(false)
                    showGuideLayout2()
                }
                binding.guideLayout.setVisible(true)
                return
            }

            showGuideLayout2()
        } else {
            getZoomThree()
        }

    }

    internal fun jump2SDCardActivity() {
        //非主设备时仅提示
        if (mDeviceInfo == null || !mDeviceInfo!!.selfDevice()) {
            ToastUtil.showToast(
                getString(R.string.please_use_main_device_to_check)
            )
            return
        }

        val entity = DeviceSettingEntity(mDeviceInfo)
        val sdCardIntent = Intent()
        sdCardIntent.putExtra("DEVICE_SETTING_ENTITY", entity)
        sdCardIntent.putExtra("DEVICE_INFO", mDeviceInfo)
        sdCardIntent.setClass(this, NewSDCardActivity::class.java)
        startActivity(sdCardIntent)
    }

    // 设置页返回：取消时关闭页面，成功时刷新设备信息并按运营商重新查询流量卡
    private val launchForSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                finish()
                return@registerForActivityResult
            }
            val data = result.data
            // Any other result code, or RESULT_OK with no data, changes nothing.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo(
                    data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo,
                    data.getStringExtra("dev_uid")
                )
                // Flow data is re-queried only while statusView.isOutLoadShow is set.
                if (binding.statusView.isOutLoadShow) {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        // A device that matches isCUQueryFlowPkg never reaches the "CT" branch.
                        // The CT query needs an ICCID to be present but sends only the UID.
                        if (DeviceConfig.isCUQueryFlowPkg(deviceInfo)) {
                            if (!TextUtils.isEmpty(mDeviceInfo?.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo?.getICCID())
                            ) {
                                getQueryFlowPkgPresenter().queryFlowPkg(
                                    mDeviceInfo?.getUId(),
                                    mDeviceInfo?.getICCID()
                                )
                            }
                        } else if ("CT" == mDeviceInfo?.getNetworkCarrier()
                            && !TextUtils.isEmpty(mDeviceInfo?.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo?.getICCID())
                        ) {
                            getQueryAliCardInfoPresenter().queryAliCardInfo(mDeviceInfo?.getUId())
                        }
                    }
                }
            }
        }

    internal fun livePlayClick() {
        // Detaching first keeps two camera sessions from overlapping when the player is restarted.
        detachCamera()
        attachCamera(myDeviceInfo)
    }

    private fun observeCloudData() {
        //业务消息，提示或者开通主界面相关功能
        getCloudViewModel().csPromptMessageResponseLiveData.observe(this) {
            val message = it.csPromptMessage
            // Success means error_code equals the string "0". A failure or an empty message hides
            // the small notify view.
            val isSuccess = it.error_code == "0"

            if (!isSuccess || message.isNullOrEmpty()) {
                binding.setShowSmallNotify(false)
                return@observe
            }

            // promptStatus 1 shows the notify bar, 2 shows a dialog with the comma-separated list,
            // and 3 shows a dialog with the raw message. Any other value leaves the notify view as
            // it was.
            when (it.promptStatus) {
                1 -> {
                    binding.setShowSmallNotify(true)
                    binding.smallNotifyView.apply {
                        setNotifyText(message)

                        setNotifyClickListener {
                            Router.toBuyCloudActivity(
                                this@CameraLivePlayerActivity,
                                mDeviceInfo,
                                false
                            )
                        }
                    }
                }
                2 -> {
                    // For example, "a,b" becomes ["a", "b"].
                    val errorList = message.split(",").toMutableList()
                    if (errorList.isEmpty()) {
                        return@observe
                    }

                    DialogHelper.showSdCardExceptionDialog(
                        this,
                        errorList,
                        getString(R.string.cloud_to_opened),
                        getString(R.string.check_sd_status),
                        SdCardSettingsCallback(this)
                    )
                }
                3 -> {
                    DialogHelper.commonDialog(
                        this,
                        getString(R.string.sd_card_not_detected1),
                        message,
                        getString(R.string.cloud_to_opened),
                        getString(R.string.check_sd_status),
                        true,
                        {
                            jump2SDCardActivity()
                        },
                        {
                            Router.toBuyCloudActivity(
                                this@CameraLivePlayerActivity,
                                mDeviceInfo,
                                false
                            )

                        }
                    ).show()
                }
            }
        }
        getCloudViewModel().bannerDetailLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe

            // Only the first banner is queued; a null first element is ignored.
            val data = it.first() ?: return@observe
            queue.addBuilder(BannerPopupBuilder(BannerPopupAction(this, data)))
            queue.startPopup()
        }
    }

    private fun onActivityResultUpdateDeviceInfo(newDeviceInfo: NewDeviceInfo?, devUid: String?) {
        // A null result leaves every field unchanged.
        if (newDeviceInfo == null) {
            return
        }

        mDeviceInfo = newDeviceInfo
        // myDeviceInfo is rebuilt here so that livePlayClick attaches with the updated device.
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo)

        // The flip state is read only in local mode on the Belvirex platform.
        if (mDeviceInfo != null && mDeviceInfo!!.isLocalMode && mDeviceInfo != null && mDeviceInfo!!.isPlatformBelvirex) { //本地模式下获取翻转状态

            getFlip()
        }

        // isTalkSimplex is recomputed on every update, before initIntercomUI reads the new device.
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo)

        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        setShareAccountUI()
        initIntercomUI()//获取对讲页面的显示模式
        setPrivacyMaskStatusUI() //获取隐私遮蔽的状态
    }

}
