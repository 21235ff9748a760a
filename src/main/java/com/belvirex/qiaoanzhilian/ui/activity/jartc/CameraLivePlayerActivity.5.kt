package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
  lateinit var binding: ActivityCameraLivePlayerBinding

  var mDeviceInfo: NewDeviceInfo? = null
  private var myDeviceInfo: MYDeviceInfo? = null
  private var recordFullScreen = 0
  private var speeking = false

  private val liveService: MYLiveServiceImpl by lazy { MYLiveServiceImpl() }

  internal val cloudViewModel by viewModels<CloudViewModel>()

  /**
   * NONE skips synchronization, so these helpers must only be first touched from one thread.
   */
  internal val bannerPresenter by lazy(LazyThreadSafetyMode.NONE) { IBannerPresenterImpl(this) }
  internal val ptzHelper by lazy(LazyThreadSafetyMode.NONE) { PtzHelper() }
  private val gun2TimeHelper by lazy(LazyThreadSafetyMode.NONE) { Gun2TimeHelper() }
  internal val medialControllerHelper by lazy(LazyThreadSafetyMode.NONE) {
      MedialControllerHelper(
          this,
          SetIpCameraPropertiesViewModel::class.java
      )
  }
  private val steerWheelPop by lazy(LazyThreadSafetyMode.NONE) {
      SteerWheelPop(
          this,
          onCancelListener()
      )
  }

  private val mPtzCalibrateHelper by lazy { PtzCalibrateHelper(this) }

  /**
   * 摄像头切换适配器
   */
  private val cameraAdapter by lazy { MyAdapter(this) }

  private val idlePackageBind by lazy { IdlePackageBind(this) }

  private val spinnerPopWindow by lazy {
      SpinnerPopWindow(
          this,
          cameraAdapter,
          idlePackageBind,
          getListener(),
          binding.tvTitle
      )
  }

  private val queryFlowPkgRunnable by lazy {
      Runnable {
          // Checked when the runnable runs, not when it is posted, so a package unbound in between
          // is not queried.
          if (binding.isBindIdlePackage) {
              queryFlowPkgPresenter.queryFlowPkg()
          }
      }
  }

  /** 云存已到期弹窗 */
  private val expiredCloudStorageDialog by lazy {
      ConfirmOrCancelDialog(
          this@CameraLivePlayerActivity,
          500,
          object : ConfirmOrCancelDialog.DialogListener {
              override fun onCancel() {
              }

              override fun onConFirm() {
                  // cloudDisplay may be null, and then confirming opens nothing.
                  when(binding.cloudDisplay) {
                      true -> showCSOpenDialog(CShowType.ALI_CLOUD.type)
                      false -> showCSOpenDialog(CShowType.JAR_CLOUD.type)
                      else -> {}
                  }
              }
          }
      )
  }


  private val queryAliCardInfoPresenter by lazy {
      QueryAliCardInfoPresenterImpl(this)
  }

  private val queryFlowPkgPresenter by lazy {
      QueryFlowPkgPresenterImpl(this)
  }

  /**
   * Keeping the Lazy itself lets isInitialized() be checked without creating a PresetFunction.
   */
  private val presentFunctionLazy: Lazy<PresetFunction> = lazy { PresetFunction() }

  private val presentFunction by presentFunctionLazy

  private val hideControllerRunnable by lazy { Runnable { hideSettingController() } }

  private val replayRunnable by lazy { Runnable { replay() } }

  private fun detachCamera() {
      // Listening is stopped only if sound is currently on.
      if (binding.isOpenSound) stopListening()
      if (binding.liveEnable) {
          binding.liveEnable = false
          binding.viewBottom.setEnableLive(false)
      }
      speeking = false
      if (binding.intercom) {
          binding.intercom = false
          binding.viewBottom.binding.intercom = false
          myDeviceInfo?.let { liveService.stopIntercom(it) }
          initIntercomUI()
      }
      if (binding.recording) enableRecording(false)
      // Sound, live, intercom and recording are shut down first, while the monitor is still
      // attached.
      binding.multiMonitor.detachCamera()
  }

  private fun dismissPreset(): Boolean {
      binding.multiMonitor.cameraBallMonitor?.showScreenPtz(false)
      return presentFunction.dismissPreset()
  }

  /**
   * 控制录像
   *
   * @param enable 是否录像
   * @param showToast 是否toast提示
   */
  private fun enableRecording(enable: Boolean, showToast: Boolean = false) {
      // Repeated calls with the current state do nothing, so start and stop are never issued
      // twice.
      if (binding.recording == enable) return
      if (binding.fourSelected) {
          if (enable) {
              binding.fourPictureView.startRecord { recordResult ->
                  if (recordResult) {
                      openListening()
                      binding.recording = true
                      medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                  }
              }
          } else {
              binding.fourPictureView.stopRecord()
              stopListening()
              binding.recording = false
              medialControllerHelper.stopRecordShowToast()
          }
          return
      }
      // The target is captured only when starting, so stopping later ends the same channel even if
      // the full-screen view changed meanwhile.
      if (enable) recordFullScreen = binding.multiMonitor.currentFullScreen
      // Without device info nothing is started or stopped and the recording flag is left
      // unchanged.
      val myDeviceInfo = this.myDeviceInfo ?: return
      val channelSize = myDeviceInfo.getChannelSize()
      // Zero means no single channel is full screen, so every channel of the device is recorded.
      if (recordFullScreen == 0) {
          var recordSuccess = false
          var recordChannel = 0
          if (enable) {
              // Records the channels one after another, starting with channel 0
              openRecord(recordChannel, object : MYScreenRecordListener {
                  override fun recordResult(result: Boolean) {
                      if (result) recordSuccess = true
                      recordChannel++
                      if (recordChannel < channelSize) {
                          // The same listener is reused so channels start one at a time, each only
                          // after the previous one reports its result.
                          openRecord(recordChannel, this)
                      } else if (recordSuccess) {
                          binding.recording = true
                          medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                      }
                  }
              })
          } else {
              for (i in 0 until channelSize) liveService.stopScreenRecord(myDeviceInfo, i)
              stopListening()
              binding.recording = false
              medialControllerHelper.startOrStopRecordCountTime(false, showToast)
          }
      } else {
          // DUAL 模式下，多屏监控返回3，需转换成2
          if (recordFullScreen == 3 && channelSize == 2) recordFullScreen = 2
          // The converted value stays in recordFullScreen, so the matching stop call uses it too.
          if (enable) openRecord(recordFullScreen, object : MYScreenRecordListener {
              override fun recordResult(result: Boolean) {
                  if (result) {
                      binding.recording = true
                      medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                  }
              }
          })
          else {
              liveService.stopScreenRecord(myDeviceInfo, recordFullScreen)
              stopListening()
              binding.recording = false
              medialControllerHelper.startOrStopRecordCountTime(false, showToast)
          }
      }
  }

  private fun exitFourCamera() {
      // Cleared first so later calls, such as enableRecording, take the single-device path rather
      // than the four-picture path.
      binding.fourSelected = false
      stopSpeaking()
      stopListening()
      binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
      binding.fourPictureView.destroyFourCamera()
      val myDeviceInfo = this.myDeviceInfo
      myDeviceInfo?.let { attachCamera(it) }
      myDeviceInfo?.let {
          liveService.getVideoDefinition(myDeviceInfo, object : MYGetVideoDefinitionListener {
              override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                  updateQualityUi(videoDefinitionEnum.code)
              }
          })
      }
      // PTZ controls appear only for stream 0; a missing monitor or stream also hides them.
      binding.ptzShow = binding.multiMonitor.cameraBallMonitor?.videoMonitor?.streamId == 0
  }

  /**
   * 获取4G信号
   */
  private fun get4GInfo(){
      liveService.getOperatorsAndSignals(myDeviceInfo) { operators, result ->
          get4GInfoCallback(operators, result)
      }
  }

  /**
   * 云存banner数据
   */
  private fun getBannerData() {
      mDeviceInfo?.let { deviceInfo ->
          if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
              // A missing vasType is sent as 0.
              bannerPresenter.getBannerContent(1, deviceInfo.vasType?.toInt()?:0, deviceInfo.cSDisplay, deviceInfo.uId, true)
          }
      }
  }

  /**
   * 获取镜像反转信息，单个
   */
  private fun getFlip() {
      val myDeviceInfo = this.myDeviceInfo
      // Flip and mirror are read only in local mode; the result callback is null.
      if (myDeviceInfo?.isLocalMode == true) {
          LiveServiceFactory.getSettingService().getFlipMirror(myDeviceInfo, null)
      }
  }

  /**
   * 看到左右箭头，切换分辨率指引
   */
  private fun getZoomThree() {
      GuideHelper.showGuide(
              myDeviceInfo?.deviceType?.let { switchRtcCameraType(it) } ?: 0, this, binding.tvQuality, binding.tvQuality,
              binding.ivDeviceShare, binding.ivDeviceSetting, binding.onePlusTwoMode, { }
      )
  }

}
