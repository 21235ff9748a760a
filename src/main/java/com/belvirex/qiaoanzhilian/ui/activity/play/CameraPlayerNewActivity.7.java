package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    private TextView tvQuality2;

    private boolean isOnTouchCall;
    public boolean fourSelected;
    public int times;
    private boolean lowerPowerDialog;//true 表示提示过了
    public boolean isLocalMonitor;//本地
    private int aiVolume, aoVolume;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private DelayHandler mDelayHandler;
    private CloudViewModel cloudViewModel;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    public String mDevUID;
    public String mCloudUrl;
    public PlayLoadingView mPlayerLoadingView;
    public StatusManager mStatusManager;
    public Handler mP2PHandler;
    public Runnable queryFlowPkgRunnable;
    private View.OnTouchListener voiceIntercomTouchListener;


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        }
        // These lookups run even without an intent, in which case mDevUID is null.
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    private void privacyHide(int type) {
        LogUtil.e("CameraPlayerNewActivity", "privacyHide:" + type);
        // Only type 1 enables privacy hiding. Any other value clears it.
        if (type == 1) {
            binding.setIsPrivacyHide(true);
            showPrivacyHidUI();
            setLiveStatus(false);
            // Entering privacy mode also ends live state, stops the live countdown and deselects
            // volume.
            removeLivingCountDown();
            binding.setVolumeSelected(false);
        } else {
            binding.setIsPrivacyHide(false);

            hidePrivacyHidUI();
        }
    }

    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    // times goes up before every query, so the first query sends 1 and each repeat
                    // sends one more.
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        // Posts queryFlowPkgRunnable again after 600000 ms (10 minutes). If
                        // mP2PHandler is null, nothing is scheduled.
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
                    }
                }
            } else { //阿里卡流量
                // Only CT-carrier devices are queried here. ICCID must be non-empty even though
                // only the UID is sent.
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
                    }
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void requestBannerData() {
        String deviceId = "";
        // Without device info, an empty device id is sent.
        if (mDeviceInfo != null) {
            deviceId = mDeviceInfo.getDeviceid();
        }
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }

    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    /**
     * 开启关闭摄像机
     */
    private void setCameraSwitch() {
        // Without a network the command is not sent and no progress dialog is shown.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int currentSwitchStatus = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        // CameraStatus.UID is a shared static value. It is set to this device before the command
        // is dispatched.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(currentSwitchStatus));
    }

    /**
     * 设置连接失败的时候
     */
    private void setConnectFail() {
        // A device status of 0 is handled as sleep rather than as a connection failure.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            hideSleepStateUI();
        }
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        // Volumes are shown as percentages of the stored value.
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setElectronicZoom() {
        // A zoom factor of 1.0 resets the view to no magnification.
        binding.softMonitor.setElectronicZoom(1.0F);
    }

    /**
     * @param isCheck 设置四画面是否选中
     */
    private void setFourPictureUI(boolean isCheck) {
        binding.ivFourPictures.setSelected(isCheck);
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /***
     * 设置镜像和翻转
     * @param isOpen 是否打开
     */
    private void setHardSoftMonitorFlip(final boolean isOpen) {
        binding.softMonitor.setFlip(isOpen);
    }

    /**
     * @param living 是否在直播状态
     */
    private void setLiveStatus(boolean living) {
        mStatusManager.setupLivingStatus(living);
        binding.setLiveEnable(living);
    }

    private void setOfflineTime() {
        // An offline time of 0 means none is known, so the generic disconnect text is shown
        // instead.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String str = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + str);
            } catch (Exception e) {
                // If formatting fails, the previous text stays in place.
                e.printStackTrace();
            }

        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    private void setPlayerLoadingShow(boolean show) {
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /***
     * 设置电池显示ui
     * @param state 状态(是否在充电）
     * @param battery 电量
     */
    private void setPowerUI(double state, int battery) {
        int topIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            topIcon = MainPageHelper.getA7BPowerTopIcon(battery);
        } else {
            topIcon = MainPageHelper.getPowerTopIcon(battery);
        }
        binding.ivCapacity.setBackgroundResource(topIcon);
        binding.ivCapacityLand.setBackgroundResource(topIcon);

        //低电量
        if (battery >= 3 && battery < 15 && !lowerPowerDialog) {
            if (state != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        //没电的提示
        if (mCamera != null) {
            boolean isConnected = mCamera.TK_isSessionConnected();
            // The depleted dialog (below 3 percent) also needs no live P2P session. It shares the
            // lowerPowerDialog flag with the low-battery dialog, so each activity instance shows
            // at most one of the two.
            if (battery < 3 && !lowerPowerDialog && state != 1.0 && !isConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        //充电状态
        if (state == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
            binding.ivCapacityLand.setImageResource(topIcon);
        }
        //是否显示电池电量的具体显示
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(battery + "%");
            binding.tvCapacityLand.setText(battery + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    private void setPrivacyMaskStatusUI() {
        if (isLocalMonitor || !DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.linPrivacyHide.setVisibility(View.GONE);
            hidePrivacyHidUI();
            return;
        }
        // The privacy toggle is offered only for the user's own device.
        if (mDeviceInfo.selfDevice()) {
            binding.linPrivacyHide.setVisibility(View.VISIBLE);
        } else {
            binding.linPrivacyHide.setVisibility(View.GONE);
        }
    }

    private void setShareAccountUI() {
        // Voice permission starts granted and is revoked below when sharing permission or device
        // support says so.
        binding.setIsShareHasVoicePermissions(true);//打开对讲
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        // Only a shared device viewed remotely takes this branch. In local monitor mode, a shared
        // device is handled like an own device.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (!sharedDeviceCanCloudControl) {
                    // The PTZ control state follows the sharing permission only on devices that
                    // support wheel PTZ. Otherwise it is left unchanged.
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            } else {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }

            // A software-framework device has platform control disabled before
            // notSupportCloudPlatform is checked.
            if (mDeviceInfo.getSoftwareFramework()) {
                openPlatformControl(false);
            } else if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
            boolean isControl = DeviceConfig.supportWheelControlPtz(mDeviceInfo);
            binding.setPtzShow(isControl);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
            //直连模式
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    private void setSleep() {
        // Events and playback are stopped before the sleep UI is shown.
        stopAllEvent();
        stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    private void setSupportPtzState(boolean isOpen) {
        binding.steeringWheelView.setSupportPtzState(isOpen);
        binding.steeringWheelViewLand.setSupportPtzState(isOpen);
    }

    /**
     * 更改设备标题的图标
     */
    private void setTitleDrawable(boolean isEllipsized) {
        Drawable drawable;
        if (!isEllipsized) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        // setCompoundDrawables draws nothing sized unless bounds are set first, so they are set
        // here to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> _lambda$setVoiceIntercom$47(view));

        binding.ivVoiceIntercom1.setOnClickListener(view -> _lambda$setVoiceIntercom$48(view));
    }

    private void setupIdleUI(boolean isDisconnect) {
        // The UI work always runs on the main thread, so this may be called from any thread.
        runOnUiThread(() -> _lambda$setupIdleUI$50(isDisconnect));
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent data) {
                // In four-picture mode the whole event is dropped, including the onResponse call
                // below.
                if (fourSelected) return;//四画面时不显示信息
                boolean support = isSupportPtzRotation();
                setSupportPtzState(support);
                if (support) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // Clearing pending messages first restarts the 3000 ms timer, so repeated
                    // rotation events keep the position view up until 3 s after the last one.
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                }

                CameraPlayerNewActivity.this.onResponse(data);
            }
        });
    }

    private void showAiBanner(QueryUserBannerResponse.Data data) {
        // AI banner shows only when the server sent one and the cloud banner is already shown.
        // showCloud must be set before this call.
        if (data.getAlgUserBanner() != null && binding.getShowCloud()) {
            binding.setShowAi(true);
        } else {
            binding.setShowAi(false);
        }
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }
        // The AI texts are filled whenever a banner exists, even if it stays hidden.
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    private void showBanner() {
        // The banner area stays hidden unless the AI or cloud banner is on.
        if (!binding.getShowAi() && !binding.getShowCloud()) {
            return;
        }
        binding.setShowBanner(true);
        binding.linLiveMenu.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 显示摄像头关闭对话框
     */
    private void showCameraTurnedOffDialog(int videoOnOffEnable) {
        // Only one turned-off dialog is shown at a time. Later calls while it is visible are
        // ignored.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                // Cancel, not confirm, triggers the camera switch command.
                setCameraSwitch();
            }
        }, videoOnOffEnable);
    }

    private void showClarityGuide() {
        hideMediaController();
        // The fake quality label is the guide's target, while the real label is restyled to match
        // the highlight.
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(params);
        // getDimension returns pixels, so the size is applied in pixel units to avoid scaling it
        // twice.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View customView = View.inflate(this, R.layout.guide_for_clarity, null);

        CustomGuideView cgv = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)  //设置目标view
                .setCustomGuideView(customView)  //设置自定义引导布局
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)  //设置弹出的方向
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29)) //设置偏移
                .setBgColor(getResources().getColor(R.color.shadow))  //设置背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  //设置镂空形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = customView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> _lambda$showClarityGuide$6(cgv, v));
        cgv.show();
    }
}
