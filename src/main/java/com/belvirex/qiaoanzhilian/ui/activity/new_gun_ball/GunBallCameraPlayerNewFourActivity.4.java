package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {

    private boolean isChangeWindow;

    private boolean mSpeaking;
    private Boolean isTalkSimplex;
    private PopWinQueue queue;
    private CloudViewModel cloudViewModel;
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    private boolean needGuideNext;
    private boolean isShowGuide;

    public int multipleMotorsType;
    public PresetFunction mPresetFunction;
    private String mDevUID;
    private P2PCommander mP2PCommander;

    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);//消息通道
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // A relay status of 1 tells the device over MQTT not to force TUTK relay.
            if( mDeviceInfo.getDevtutkrelaystatus() == 1){//非强转模式
                Log.e("GunBallNewFourActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            // Type 0 hides the second PTZ pad and releases every steering wheel into
            // top-and-bottom mode; type 3 selects double type 1; other types change nothing here.
            switch (binding.getMultipleMotorsType()) {
                case 0:
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                case 3:
                    binding.setMultipleMotorsDoubleType(1);
                    break;
            }
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            // Message notice is on only when push is enabled and this is not a self device.
            binding.setIsMessageNotice(!(!mDeviceInfo.getMsgPushEnable() || mDeviceInfo.selfDevice()));
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double power = 0;
            // Power stays 0 unless the charging status is a Double.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                power = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            // The battery layout appears only when a capacity string exists; it is parsed as an
            // integer.
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                setPowerUI(power, (!TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100));
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // Resets the counter and PTZ direction each time device data is loaded.
            times = 0;
            queryFlowPkg();
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();

            initCsPromotMessage();
        }
        // Runs even when mDeviceInfo is null.
        searchDevice(4, mDevUID);
        LogUtil.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
    }

    private void initCloudObserve() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(GunBallCameraPlayerNewFourActivity.this, response -> {
            int promptStatus = response.getPromptStatus();

            if (promptStatus == 1) {//云存储
                // The banner shows only when the error code is "0" and the message is non-empty,
                // but its text and click target are set in every case.
                if (!"0".equalsIgnoreCase(response.getError_code()) || TextUtils.isEmpty(response.getCsPromptMessage())) {
                    binding.setShowSmallNotify(false);
                } else {
                    binding.setShowSmallNotify(true);
                }

                binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
                    @Override
                    public void onNotifyClick(View v) {
                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                    }
                });
            } else if (response.getPromptStatus() == 2) {//sd卡异常
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    // A message made only of commas, such as ",,", splits into an empty array, so
                    // the check below is needed; returning there also skips queue.startPopup for
                    // this response.
                    String[] messageList = response.getCsPromptMessage().split(",");
                    List<String> ll = Arrays.asList(messageList);
                    if (ll.isEmpty())
                        return;
                    queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                        Dialog dialog2 = DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewFourActivity.this, ll,
                                ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                new SDCardExpectionDialog.OnCancelOkListener() {
                                    @Override
                                    public void onCancel() {
                                        jump2SDCardActivity();
                                    }

                                    @Override
                                    public void onOk() {
                                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                                    }
                                });
                        // Dismissing a queued dialog asks the chain for the next one, so prompts
                        // appear one at a time in queue order.
                        dialog2.setOnDismissListener(dialog1 -> chain.showNext());
                    }) {
                        @Override
                        public String getName() {
                            return "CloudGuide";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {//sd卡未检测到
                // The SD-card-not-detected dialog is queued only for error code "0" with a
                // non-empty message.
                if ("0".equalsIgnoreCase(response.getError_code())) {
                    if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                        String msgText = response.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                            Dialog dialog2 = DialogHelper.commonDialog(GunBallCameraPlayerNewFourActivity.this, ResUtils.getString(R.string.sd_card_not_detected1),
                                    msgText, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    true, () -> jump2SDCardActivity(), () -> {
                                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                                    });
                            dialog2.setOnDismissListener(dialog1 -> chain.showNext());
                            dialog2.show();
                        }) {
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }
                }
            }
            // The queue is started after every prompt response, including ones that added nothing.
            queue.startPopup();
        });
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> _lambda$initCloudObserve$0(list));
    }

    private void initCsPromotMessage() {
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        // 4G devices without flow never query; otherwise the prompt is only requested while cloud
        // storage is expired.
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private void getZoomThree() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // 变焦引导只显示一次
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            // The media controller is hidden whenever zoom is supported, whether or not the guide
            // shows.
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        } else {
            isShowGuide = false;
        }
    }

    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out4");
        showPlayerDefaultBg();
        // With no camera the activity finishes before views are built or live play starts; the
        // listener and default background above are still set.
        if (mCamera == null) {
            finish();
            return;
        }
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        // Monitors are added in the same order as the windowChannel entries used in
        // handleVideoDefinition.
        List<MYVideoMonitor> videoMonitors = new ArrayList<>();
        videoMonitors.add(binding.softMonitor);
        videoMonitors.add(binding.softMonitor2);
        videoMonitors.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, videoMonitors, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                // Channel 0 is the ball view; either gun channel, 1 or 2, marks the gun as loaded.
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(channel);
            }
        });
    }

    private void initChangeStatus() {
        binding.setIs4gSignal(false);
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
    }

    public String capacity;

    private void getOperatorsSignals(Operators operator, int signal) {
        // The 4G row is shown on every report; an unrecognised operator keeps the previous text.
        binding.setIs4gSignal(true);
        if (operator == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operator == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operator == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operator == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        Drawable drawable = null;
        LogUtil.e("GunBallNewFourActivity", "信号值signal_csq:" + signal);
        if (signal == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal > 0 && signal <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal > 6 && signal <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal > 12 && signal <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal > 18 && signal <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        // Bars by reported signal value: 0 gives signal_0, 1–6 signal_10, 7–12 signal_20, 13–18
        // signal_30, 19–24 signal_40 and above 24 signal_50; for example, 15 gives signal_30.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // The signal refresh is re-posted every 60 seconds only while live view is enabled, so
        // polling stops by itself once live is off.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60 * 1000);
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum cardStatus) {
        // Defaults to true, so the no-card and card-error cloud prompts are only queried once this
        // preference has been stored as false.
        boolean isCloudFirst = (Boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        // The format suggestion is shown regardless of cloud storage state.
        if (cardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (cardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewFourActivity", "没有检测到SD卡");
            if (!isCloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (cardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewFourActivity", "sd卡异常");
            if (!isCloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {//未开通云存储
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    private void handleSpeakingCallback(boolean success) {
        LogUtil.i("GunBallNewFourActivity", "对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // For simplex talk a successful start updates the UI but leaves mSpeaking false and
            // does not restart listening; only full duplex does both.
            if (!isTalkSimplex)
                mSpeaking = true;
            updateSpeakingUI(true);
            if (!isTalkSimplex)
                startListening(false);
        }
    }

    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("GunBallNewFourActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        // A new definition takes effect only after the stream is stopped and started again.
        if (isSuccess) {//设置成功，进行重连
            stopShow();//停止播放
            startShow();//开始播放
            if (binding.getFullScreen()) {
                // A non-zero channel in the first window means the full-screen windows were
                // swapped, so the monitors are re-attached with the current windowChannel mapping
                // after the restart.
                if (windowChannel[0] != 0) {
                    isChangeWindow = true;
                    Map<MYVideoMonitor, Integer> videoMonitors = new HashMap<>();
                    videoMonitors.put(binding.softMonitor, windowChannel[0]);
                    videoMonitors.put(binding.softMonitor2, windowChannel[1]);
                    videoMonitors.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(videoMonitors);
                }
            }
            updateQualityUi(mClarityHelper.getCurQuality());//更新UI
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            // On failure the stream keeps running, so only the loading indicator is cleared.
            setPlayerLoadingShow(false);
        }
    }

    private void hideLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        // The linkage view stays visible while it is touched or at the bottom.
        if (mLinkageViewIsOnTouch || mLinkageViewIsBottom) {
            return;
        }
        binding.linkageView.hideView();
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            // Drops any pending wake callback so the sleep UI is not brought back.
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 获取过曝系数
     */
    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, brightness -> crossFade(brightness));
    }

    public int times;

    private Handler mP2PHandler;
    public Runnable wakeRunnable;
    public Runnable signalRunnable;
}
