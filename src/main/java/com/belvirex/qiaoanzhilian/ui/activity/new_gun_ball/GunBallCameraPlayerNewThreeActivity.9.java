package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

/**
 * Live player screen for a gun-ball camera with PTZ wheels, clarity guides, power display and
 * soft-monitor switching; also receives flow-package and card-info query results.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {


    private TextView tvQuality2;

    /**
     * cloudStorageDialog：云存储过期提示
     */
    public ConfirmOrCancelDialog cloudStorageDialog;

    //是否获取到了分享帐号的 设备归属者设置的权限
    public boolean sharedDeviceCanVoiceIntercom;
    /**
     * Like the voice flag above, these are read only for shared devices; own and local devices
     * ignore them in setShareAccountUI.
     */
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private IGuide shareGuide;
    private IGuide settingGuide;
    /**
     * When true, message and cloud playback entries are forced off and the title arrow is removed.
     */
    private boolean isLocalMonitor = false;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private boolean lowerPowerDialog;
    private boolean isChangeWindow;
    private DelayHandler mDelayHandler;

    /**
     * ptz预置点
     **/
    public PresetFunction mPresetFunction;

    private View.OnTouchListener voiceIntercomTouchListener;

    private Handler mP2PHandler;

    public SpeakDialog speakDialog;

    public CameraTurnedOffDialog cameraTurnedOffDialog;

    /**
     * A liveBatteryHealth of exactly 1.0 is treated as charging. It shows the charging image and
     * suppresses both low-battery dialogs. The lowerPowerDialog flag limits the warning to one
     * dialog per activity, whichever threshold fires first.
     */
    private void setPowerUI(double liveBatteryHealth, int percent) {
        int res = MainPageHelper.getPowerTopIcon(percent);
        binding.ivCapacity.setBackgroundResource(res);
        binding.ivCapacityLand.setBackgroundResource(res);
        // 3 to 14 percent counts as low. Below 3 is handled separately.
        if (percent >= 3 && percent < 15 && !lowerPowerDialog && liveBatteryHealth != 1.0f) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean camState = mCamera.TK_isSessionConnected();
            // The depleted warning needs a camera object and no live session; with a null mCamera
            // it is never shown.
            if (percent < 3 && !lowerPowerDialog && liveBatteryHealth != 1.0f && !camState) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // The background keeps the level icon even while charging; only the foreground image
        // changes.
        if (liveBatteryHealth == 1.0f) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(res);
            binding.ivCapacityLand.setImageResource(res);
        }
        binding.tvCapacity.setText(percent + "%");
        binding.tvCapacityLand.setText(percent + "%");
    }

    private void setShareAccountUI() {
        // Own and local devices get capabilities from DeviceConfig alone. Shared devices also need
        // the owner's grants.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            //非分享设备或者本地设备
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            // Must stay after the generic assignments above, since it overrides the message and
            // cloud values they set.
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
        } else {
            //如果是分享设备
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            // Preset and cruise are never offered on shared devices, whatever the device supports.
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }
        // Voice and PTZ do not count here. INVISIBLE rather than GONE keeps the menu's space in
        // the layout.
        if(!binding.getSupportMessage()&&!binding.getSupportCloudBack()
                &&!binding.getSupportCardBack()&&!binding.getSupportPreset()&&!binding.getSupportCruiseSet()){
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops playback and events and tears down the preset function, leaving only the wake controls
     * visible.
     */
    private void setSleep() {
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

    /**
     * Portrait, second and landscape wheels must stay in sync, so all three are always updated
     * together.
     */
    private void setSupportPtzState(boolean isSupportPtzRotation) {
        binding.steeringWheelView.setSupportPtzState(isSupportPtzRotation);
        binding.steeringWheelView2.setSupportPtzState(isSupportPtzRotation);
        binding.steeringWheelViewLand.setSupportPtzState(isSupportPtzRotation);
    }

    private void setTitleDrawable(boolean isSupportPtzRotation, boolean isCurrentCamera) {
        Drawable drawable;
        if (isSupportPtzRotation) {
            if (isCurrentCamera) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isCurrentCamera) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first or the
        // icon is not shown.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        // Each of the three intercom views gets both the touch listener above and its own click
        // handler.
        binding.linVoiceIntercom.setOnClickListener(v -> _lambda$setVoiceIntercom$66(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> _lambda$setVoiceIntercom$67(v));
        binding.linVoiceIntercom2.setOnClickListener(v -> _lambda$setVoiceIntercom$68(v));
    }

    /**
     * 在主线程刷新空闲状态的ui
     */
    private void setupIdleUI(boolean clearSnapShot) {
        // Posted to the UI thread so callers on worker threads can use it.
        runOnUiThread(() -> _lambda$setupIdleUI$82(clearSnapShot));
    }

    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent res) {
                // Rotation events are ignored while the four-picture view is selected.
                if (binding.getFourSelected()) {
                    return;
                }
                boolean isSupportPtzRotation = isSupportPtzRotation();
                setSupportPtzState(isSupportPtzRotation);
                if (isSupportPtzRotation) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // Clearing all pending messages first restarts the 3000 ms timer on every
                    // event, so message 1 fires 3 s after the last one.
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                }
                GunBallCameraPlayerNewThreeActivity.this.onResponse(res);
            }
        });
    }

    private boolean shieldRate() {
        // True for every package other than PKG_NAME_MAO_YAN. For that package it is true only
        // when zoom is supported and answered.
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName()) || (binding.getSupportZoom() && binding.getZoomResponse());
    }

    private void showBottomFunctionGuide() {
        // Posted so the guide is built after the scroll view has been laid out.
        binding.horizontalScrollView.post(() -> _lambda$showBottomFunctionGuide$10());
    }

    private void showCameraTurnedOffDialog(int count) {
        // Only one turned-off dialog at a time; a second call while it shows is dropped.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }

        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(GunBallCameraPlayerNewThreeActivity.this,
                new CameraTurnedOffDialog.OnClickListener() {
                    @Override
                    public void onCancel() {
                        // Only cancel acts; it calls setCameraSwitch. Confirm does nothing.
                        setCameraSwitch();
                    }

                    @Override
                    public void onSure() {

                    }
                }, count);
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Reuses the showing dialog instead of stacking another.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(GunBallCameraPlayerNewThreeActivity.this,
                getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                // Confirm dismisses first, then opens the value-added service detail page for this
                // device.
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, deviceInfo, false, null, false);
            }

            // Back key has no handler action here.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showLinkageView() {
        // The linkage view is only shown outside full screen.
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    private void showOneTwoClarityGuide() {
        //临时修改清晰度按钮的大小和背景，作为引导目标
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        // These temporary sizes are undone in the click handler below. The restore values there
        // must match the layout's defaults.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);  //修改宽
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);  //修改高
        binding.tvQuality2.setLayoutParams(params);
        // Unit 0 is pixels, matching getDimension, which already returns pixels.
        binding.tvQuality2.setTextSize(0, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        //生成引导图
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView mAnchorGuideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality2)//设置目标view
                .setCustomGuideView(guideView)//设置引导页View
                .setDirction(CustomGuideView.Direction.RIGHT)//指定引导页放置的位置
                .setShape(CustomGuideView.MyShape.RECTANGULAR)     // 设置目标点形状
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))//设置引导页的偏移量
                .setBgColor(getResources().getColor(R.color.shadow))     //引导页背景色
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))     //设置圆角矩形的弧度
                .setCalcMode(2)
                .setOnclickExit(false)
                .build();

        TextView guideKnowTv = guideView.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnchorGuideView.hide();
                //恢复原有的清晰度ui
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_18); //修改高
                binding.tvQuality2.setLayoutParams(params);
                binding.tvQuality2.setTextSize(0, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                // Dismissing this guide chains to the zoom guide via needGuideNext and
                // getZoomThree.
                needGuideNext = true;
                getZoomThree();
                //显示控制栏
                showMediaController();
            }
        });
        mAnchorGuideView.show();
    }

    private boolean showRedPkg(NewDeviceInfo info) {
        // Needs the claim flag to be the string "true", in any case, and value-added service not
        // yet opened.
        return "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
    }

    //显示设置按钮的引导
    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            // isShowGuide records whether a focus guide is on screen; the guide handle is kept
            // only between onShow and onDismiss.
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> _lambda$showSettingGuide$12(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            settingGuide = null;

                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            settingGuide = iGuide;
                        }
                    })
                    .show();
        } else {
            // No setting guide when the button is hidden or in full screen.
            isShowGuide = false;
        }
    }

    private void showShareGuide() {
        // Share guide comes first and falls through to the setting guide when it cannot be shown.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> _lambda$showShareGuide$11(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            shareGuide = iGuide;
                        }
                    })
                    .show();
        } else {
            //分享按钮不可见或全屏时，直接显示设置引导
            showSettingGuide();
        }
    }


    /**
     * 根据类型显示softMonitor的不同view
     */
    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);

        // Ignored when another activity is on top, so a fast switch away does not drive this
        // screen.
        if (!AppUtil.isTopActivity(this)) {
            LogUtil.i("GunBallNewThreeActivity", "fastswitch，不是当前界面");
            return;
        }
        if (binding.getFourSelected()) return;
        // In full-screen four-picture mode with the first monitor prepared, the type switch is
        // skipped entirely.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$50());
            return;
        }
        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(128);
                    // isChangeWindow is consumed once: the next type-0 call takes the normal path.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        // The follow-up for type 0 runs after 500 ms; types 1 and 2 wait 1000 ms.
                        // Nothing is sent when mP2PHandler is null.
                        mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$51(), 500);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$52(), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$53(), 1000);
                }
                break;
            default:
                break;
        }
    }

    private void showSpeakDialog() {
        // Only one speak dialog at a time.
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showThreeClarityGuide() {
        // Controls are hidden during the guide and shown again when it is dismissed.
        hideMediaController();
        // The guide targets tvQualityFake, which is visible only while the guide is up, while the
        // field tvQuality2 is enlarged behind it.
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        //临时修改清晰度按钮的大小和背景，作为引导目标
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);  //修改宽
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);  //修改高
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(0, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        //生成引导图
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView mAnchorGuideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标view
                .setCustomGuideView(guideView)//设置引导页View
                .setDirction(CustomGuideView.Direction.RIGHT)//指定引导页放置的位置
                .setShape(CustomGuideView.MyShape.RECTANGULAR)     // 设置目标点形状
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))//设置引导页的偏移量
                .setBgColor(getResources().getColor(R.color.shadow))     //引导页背景色
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))     //设置圆角矩形的弧度
                .setCalcMode(2)
                .setOnclickExit(false)
                .build();

        TextView guideKnowTv = guideView.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnchorGuideView.hide();

                binding.tvQualityFake.setVisibility(View.GONE);
                //恢复原有的清晰度ui
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_18); //修改高
                tvQuality2.setLayoutParams(params);
                tvQuality2.setTextSize(0, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                // Like the one-two guide, dismissing this chains to the zoom guide.
                needGuideNext = true;
                getZoomThree();
                //显示控制栏
                showMediaController();
            }
        });
        mAnchorGuideView.show();
    }
}
