package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    public ConfirmOrCancelDialog cloudStorageDialog;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private OutOfTrafficView outOfTrafficView;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    private boolean isLocalMonitor;
    private int playerHeight;//播放view的高度
    public int multipleMotorsDoubleType;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean lowerPowerDialog;
    private View.OnTouchListener voiceIntercomTouchListener;
    private Handler mP2PHandler;

    /**
     * 横屏：两个枪机画面并排浮在右上角，可拖动
     */
    private void setLandGun() {
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        // The list and one-plus-two modes stack this container below lin_live_content. That rule
        // has to go, or the floating container would stay pinned under the ball view.
        configurableParams.removeRule(RelativeLayout.BELOW);
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // Each gun tile keeps a 16:9 aspect and the two sit side by side, so the pair is 32/9 of
        // its height wide. For example, mWidth 1080 gives gunHeight 360 and a width of 360 * 32 /
        // 9 = 1280. Multiplying before dividing keeps integer truncation to the last step.
        int gunHeight = ComponentManager.mWidth / 3;
        contentParams.width = gunHeight * 16 * 2 / 9;
        contentParams.height = gunHeight;
        // Alignment rules left over from other modes would override the left margin set below, so
        // all four parent alignments are cleared first.
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The pair's right edge ends 100 px short of mHeight. With mHeight 2340 and a width of
        // 1280, the left margin is 2340 - 1280 - 100 = 960. If mHeight is smaller than width +
        // 100, the margin goes negative.
        contentParams.setMargins(ComponentManager.mHeight - contentParams.width - 100, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun gets half the pair width. An odd width loses one pixel to integer division.
        gun1Params.width = contentParams.width / 2;
        gun1Params.height = contentParams.height;
        // Whichever mode runs next has to clear ALIGN_PARENT_LEFT on gun1 and ALIGN_PARENT_RIGHT
        // on gun2 again.
        gun1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = contentParams.width / 2;
        gun2Params.height = contentParams.height;
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    /**
     * 列表模式：球机与两个枪机上下排列
     */
    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // The ball view and two guns are stacked, each playerHeight tall. The overlays below are
        // sized to the full stack so they cover all three.
        int totalHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = totalHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.sleepLayout.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = playerHeight * 2;
        // Landscape mode removes this rule, so it is added back here to restore stacking under the
        // ball view.
        configurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        contentParams.height = playerHeight * 2;
        contentParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun1Params.height = playerHeight;
        // This clears the left alignment added by landscape mode, so gun1 spans the full width.
        gun1Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun2Params.height = playerHeight;
        gun2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Gun2 goes under gun1, not beside it. The one-plus-two mode removes this rule again.
        gun2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        ((RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams())
                .setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ((ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams())
                .setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // Message 4627 is only cancelled here. The one-plus-two mode cancels it and then posts it
        // again after 5 s.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }

    private void setOffline() {
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    private void setOfflineTime() {
        // An offline time of 0 gets the generic disconnected text. If formatting throws, the text
        // view is left unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0L) {
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * 一加二模式：球机在上，两个枪机在下方左右并排
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // The ball view keeps full height and the guns share one row at half height. For example,
        // playerHeight 600 gives a total of 900 and guns of 300.
        int totalHeight = playerHeight + playerHeight / 2;
        binding.cameraLayout.getLayoutParams().height = totalHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.sleepLayout.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;
        int gunHeight = playerHeight / 2;
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = gunHeight;
        configurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        contentParams.height = gunHeight;
        contentParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // The two guns split the screen width evenly, with no space between them.
        gun1Params.width = ComponentManager.mWidth / 2;
        gun1Params.height = gunHeight;
        gun1Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = ComponentManager.mWidth / 2;
        gun2Params.height = gunHeight;
        // This drops the BELOW rule that list mode set on gun2, so it sits to the right of gun1
        // instead of under it.
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        ((RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams())
                .setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);
        binding.linkageView.updateBgHeight(gunHeight);
        binding.cameraTotalLayout.getLayoutParams().height = totalHeight;
        ((ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams())
                .setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // Removing before sending keeps only one pending 4627. Each call restarts the 5 s delay.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
        setElectronicZoom();
        initRateUI();
    }

    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$1());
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

    /**
     * 电量显示，低电量时弹窗提醒一次（充电中不提醒）
     */
    private void setPowerUI(double chargeState, int power) {
        int powerTopIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        // The low-battery warning covers 3 to 14 percent. A chargeState of exactly 1.0 is treated
        // as charging everywhere in this method. lowerPowerDialog is never reset here, so the two
        // warnings together show at most once.
        if (power >= 3 && power < 15 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        // With no camera, the depleted-battery check is skipped entirely.
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            // Below 3 percent, the warning only appears when the session is not connected.
            if (power < 3 && !lowerPowerDialog && chargeState != 1.0 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // The image is set after the background. While charging, it shows the charging icon over
        // the level background.
        if (chargeState == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
        }
        binding.tvCapacity.setText(power + "%");
    }

    private void setShareAccountUI() {
        // A shared device that is not on local monitor uses the permissions granted to this
        // account. Preset and cruise are always off for it.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom
                    && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission()
                    && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            // Local monitor hides messages and cloud playback and removes the title arrow
            // drawable.
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        }
        // These getters read back the flags set above, so this check must come after them.
        // INVISIBLE keeps the menu's space in the layout.
        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() && !binding.getSupportCardBack()
                && !binding.getSupportPreset() && !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity", "设备休眠");
        // Playback stops before the sleep UI is shown. The preset function is torn down at the
        // end, so it has to be built again after wake.
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setSupportPtzState(boolean support) {
        binding.steeringWheelView.setSupportPtzState(support);
        binding.steeringWheelView2.setSupportPtzState(support);
        binding.steeringWheelViewLand.setSupportPtzState(support);
    }

    private void setTitleDrawable(boolean up, boolean dark) {
        Drawable drawable;
        if (up) {
            if (dark) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else if (dark) {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down_write);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds. It is sized to its
        // own minimum dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        // The same touch listener is shared by all three intercom views. Each view also gets its
        // own click handler.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(view -> _lambda$setVoiceIntercom$43(view));
        binding.ivVoiceIntercom1.setOnClickListener(view -> _lambda$setVoiceIntercom$44(view));
        binding.linVoiceIntercom2.setOnClickListener(view -> _lambda$setVoiceIntercom$45(view));
    }

    private void setupIdleUI(boolean idle) {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(() -> _lambda$setupIdleUI$56(idle));
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent event) {
                // Rotation events are ignored entirely while the four view is selected, so the
                // wheels and position view are not updated.
                if (binding.getFourSelected()) {
                    return;
                }
                boolean supportPtzRotation = isSupportPtzRotation();
                setSupportPtzState(supportPtzRotation);
                if (supportPtzRotation) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // 3秒后隐藏位置视图
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                }
                onResponse(event);
            }
        });
    }

    /**
     * This is true for every package except MAO_YAN. For that package, it is true only when zoom
     * is supported and has responded.
     */
    private boolean shieldRate() {
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || (binding.getSupportZoom() && binding.getZoomResponse());
    }

    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> _lambda$showBottomFunctionGuide$6());
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one renewal dialog is shown at a time. A repeat call while it is visible does
        // nothing.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The dialog is dismissed before the service detail screen opens.
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance()
                        .vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }
}
