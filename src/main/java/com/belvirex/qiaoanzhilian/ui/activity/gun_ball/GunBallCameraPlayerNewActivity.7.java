package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView , QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;

    private IGuide shareGuide, settingGuide;
    private boolean needGuideNext;
    private P2PCommander mP2PCommander;
    private TextView tvQuality2;
    private boolean isShowGuide;//是否显示引导
    private boolean lowerPowerDialog;

    private StatusManager mStatusManager;
    private boolean isLocalMonitor;
    private DelayHandler mDelayHandler;

    public ConfirmOrCancelDialog cloudStorageDialog;
    public CameraTurnedOffDialog cameraTurnedOffDialog;

    private PlayLoadingView mPlayerLoadingView;

    public PresetFunction mPresetFunction;


    private int aiVolume, aoVolume;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;

    private int playerHeight;
    public int pointX, pointY;
    public int multipleMotorsDoubleType;

    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * Seek bars and their percent labels are both driven from the cached volumes, so set aiVolume
     * and aoVolume first.
     */
    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setCameraSwitch() {
        // Without network, nothing is sent and no progress dialog is shown.
        if (!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        int settings = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        // The process-wide CameraStatus.UID is set to this device before the command is
        // dispatched; keep this order.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(settings));
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);


        binding.linVoiceIntercom.setOnClickListener(v -> _lambda$setVoiceIntercom$32(v));

        binding.ivVoiceIntercom1.setOnClickListener(v -> _lambda$setVoiceIntercom$33(v));
    }

    private void setTitleDrawable(boolean isCollect) {
        Drawable drawable;
        if (!isCollect) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        // setCompoundDrawables draws nothing unless bounds are set, unlike the WithIntrinsicBounds
        // variant.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Keeps the field, the binding and the preset helper pointing at the same ball.
     */
    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(this.multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    private void setSleep() {
        LogUtil.e("GunBallNewActivity", "设备休眠");
        // Events, live state, countdown and playback are stopped before the sleep UI is drawn.
        stopAllEvent();
        setLiveStatus(false);
        removeLivingCountDown();
        mPlayHelp.stopPlay();

        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        // The preset helper is destroyed on sleep and on connect failure; it may not exist yet,
        // hence the null check.
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setConnectFail() {
        // A status of 0 routes to the sleep UI. Every other status tears down playback and shows
        // the idle UI with the play button.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();

            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }


    }

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setElectronicZoom() {
        // Resets both monitors to no zoom.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void setHardSoftMonitorFlip(boolean isHardWare) {
        binding.softMonitor.setFlip(isHardWare);
    }

    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }

    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();

        hideMediaController();
    }

    private void setOfflineTime() {

        // An offline time of 0 falls back to the generic disconnected text. If formatting throws,
        // the label keeps its previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            String offlineTime;
            try {
                offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }

    private void setPowerUI(double percent, int batteryLevel) {
        int bgCapacity = MainPageHelper.getPowerTopIcon(batteryLevel);
        binding.ivCapacity.setBackgroundResource(bgCapacity);
        binding.ivCapacityLand.setBackgroundResource(bgCapacity);

        // Levels 3 to 14 warn once while not charging. The lowerPowerDialog flag is shared with
        // the depleted warning, so at most one battery dialog appears per activity instance.
        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && percent != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            // The depleted warning also needs a camera object and no live session. With mCamera
            // null this check is skipped entirely.
            if (batteryLevel < 3 && !lowerPowerDialog && percent != 1 && !isSessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // An exact percent of 1 is treated as charging; any other value shows the level icon.
        if (percent == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(bgCapacity);
            binding.ivCapacityLand.setImageResource(bgCapacity);
        }

        binding.tvCapacity.setText(batteryLevel + "%");
        binding.tvCapacityLand.setText(batteryLevel + "%");
    }

    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }

            // A CSDisplay of "NOT_SUPPORT" in any letter case hides cloud playback regardless of
            // the capability check.
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)||"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }

            // This runs after the capability checks, so a local monitor hides message and cloud
            // playback even if they were just made visible. It also drops the collect arrow from
            // the title.
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if(mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            // Shared accounts need both the owner's grant and device support for talk and PTZ.
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            // In this branch message and card playback are only ever hidden, never re-shown, so
            // they keep any visibility set earlier.
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()||"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            // Preset and cruise are never offered on shared devices.
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the empty menu row still keeps its space in the layout
        // when all five entries are hidden.
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    private void showCameraTurnedOffDialog(int errorCode) {
        // Only one turned-off dialog at a time; a second error while it is showing is ignored.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                // Cancel on the turned-off dialog re-sends the video on/off switch; confirm does
                // nothing.
                setCameraSwitch();
            }
        }, errorCode);
    }

    /**
     * A single tap toggles the PTZ wheel where PTZ is allowed (owner with device support, or a
     * shared account with control granted). Otherwise it toggles the media controller.
     */
    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else {
            if (sharedDeviceCanCloudControl) {
                if(binding.rlBallPtzControl.getVisibility() != View.VISIBLE){
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                }else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            }else{
                if(binding.getShowMediaController()){
                    hideMediaController();
                }else{
                    showMediaController();
                }
            }
        }
    }

    private void setupIdleUI(boolean isDelay) {
        // Posted to the UI thread so this can be called from camera callback threads.
        runOnUiThread(() -> _lambda$setupIdleUI$38(isDelay));
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent event) {
                // While four-view is selected the event is dropped entirely, including the
                // onResponse forwarding below.
                if(binding.getFourSelected()){
                    return;
                }
                boolean p = isSupportPtzRotation();
                setSupportPtzState(p);
                if(p){
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // Clearing pending messages first restarts the 3 s timer on every event, so
                    // only one message 1 is ever queued.
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1,3000);
                }
                GunBallCameraPlayerNewActivity.this.onResponse(event);
            }
        });
    }

    private void setSupportPtzState(boolean isSupport){
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // A red packet shows only when the claim flag is "true" in any letter case and the value
        // service is not opened.
        return ("true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) ? true : false) && (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay()));
    }

    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        // The cast requires tvQuality2 to sit inside a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it
        // twice.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        @SuppressLint("InflateParams") View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0f), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        ((TextView) customGuideView.findViewById(R.id.guide_know_tv)).setOnClickListener(view -> _lambda$showClarityGuide$46(guideView, view));

        guideView.show();
    }

    /**
     * When the share button is hidden or in full screen, the chain skips to the setting guide.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> _lambda$showShareGuide$47(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide guide) {
                            // Guide references are held only while shown, so a null field means no
                            // guide is on screen.
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide guide) {
                            shareGuide = guide;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> _lambda$showSettingGuide$48(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide guide) {
                            settingGuide = null;
                        }

                        @Override
                        public void onShow(IGuide guide) {
                            settingGuide = guide;
                        }
                    })
                    .show();
        } else {
            // Ends the guide chain; nothing more is shown after this.
            isShowGuide = false;
        }
    }

    private void showGuide() {
        // The flag defaults to true and is cleared immediately, so the clarity guide appears once
        // per install. Later visits go straight to the zoom guide.
        if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
            isShowGuide = true;
            showMediaControllerAlways();
            SharedPrefsManager.putBoolean("showTwoGuide",false);
            showClarityGuide();
        } else {
            showMediaController();
            needGuideNext = false;
            showZoomGuide();
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo newDeviceInfo) {
        // Reuses the guard pattern so repeated expiry checks do not stack dialogs.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel)
                , getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, newDeviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showLinkageView() {
        // Linkage targeting is offered only on supporting devices and only outside full screen.
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || binding.getFullScreen()) {
            return;
        }

        binding.linkageView.showView();
        // The full screen width is taken as the horizontal extent of the player, so the x mapping
        // is only right while the player spans the screen width.
        int softWidth = QMUIDisplayHelper.getScreenWidth(this);

        // map the touch point onto a 1920x1080 frame
        binding.linkageView.setmResultListener((centerX, centerY) -> {
            LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
            // Multiplying before dividing keeps integer precision. With softWidth 1080 and centerX
            // 540, pointX = 540 * 1920 / 1080 = 960. playerHeight must be non-zero before the
            // first touch arrives, or the integer division throws ArithmeticException.
            pointX = centerX * 1920 / softWidth;
            // With playerHeight 600 and centerY 300, pointY = 300 * 1080 / 600 = 540. Any fraction
            // is truncated toward zero.
            pointY = centerY * 1080 / playerHeight;
            mP2PCommander.setLinkageReq(pointX, pointY, 0);
        });
    }
}
