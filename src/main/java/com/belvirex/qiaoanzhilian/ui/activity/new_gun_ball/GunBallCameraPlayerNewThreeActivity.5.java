package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Player screen for a gun-ball device with three live views (softMonitor, softMonitor2,
 * softMonitor3). It implements the touch listener used by the four PTZ arrow images, and also the
 * flow-package and card-info callbacks.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    public String capacity;
    private String mDevUID;
    private DelayHandler mDelayHandler;
    public PresetFunction mPresetFunction;
    private OutOfTrafficView outOfTrafficView;
    private TextView tvQuality2;
    private Boolean isTalkSimplex;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;
    public int progress;
    public int times;
    private Handler mP2PHandler;

    /**
     * Only the block guarded by mDeviceInfo sets isTalkSimplex, the title, the capacity and
     * presets. searchDevice, the wiper check and the notify-view layout run even when mDeviceInfo
     * is null.
     */
    private void initData() {
        NewDeviceInfo newDeviceInfo = this.mDeviceInfo;
        if (newDeviceInfo != null) {
            // These are static fields on CameraStatus, shared across the process. They are written
            // before the dispatch calls below in this method.
            CameraStatus.mMqttUri = newDeviceInfo.getMqttUrl();
            CameraStatus.UID = this.mDeviceInfo.getUId();
            // A relay status of exactly 1 sends the no-relay command. Any other value sends
            // nothing.
            if (this.mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            this.binding.setIsSelfDevice(Boolean.valueOf(this.mDeviceInfo.selfDevice()));
            this.binding.setIsLocal(Boolean.valueOf(this.mDeviceInfo.isLocalMode()));
            this.binding.setLowPowerDevice(Boolean.valueOf(DeviceConfig.isLowPowerDevice(this.mDeviceInfo)));
            this.binding.setSupportZoom(Boolean.valueOf(DeviceConfig.supportZoomGunBall(this.mDeviceInfo)));
            this.binding.setSupportVolume(Boolean.valueOf(DeviceConfig.GetSupportVolume(this.mDeviceInfo)));
            this.binding.setIsMessageNotice(Boolean.valueOf(this.mDeviceInfo.getMsgPushEnable() && !this.mDeviceInfo.selfDevice()));
            this.binding.setShowLinOffLine(false);
            this.binding.setShowTitlePopWindow(false);
            this.isTalkSimplex = DeviceConfig.isTalkSimplex(this.mDeviceInfo);
            this.mPresetFunction = new PresetFunction(this, this.mDeviceInfo);
            this.binding.tvTitle.setText(this.mDeviceInfo.getBelvirexInfo().getNick_name());
            this.binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
            // The charging status is used only when it arrives as a Double. Any other type, or
            // null, leaves it at 0.0.
            double d = 0.0d;
            if ((this.mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double)) {
                d = ((Double) this.mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus()).doubleValue();
            }
            this.capacity = this.mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallNewThreeActivity", "capacity = " + this.capacity);
            // An empty or null capacity hides both the portrait and landscape battery layouts (8
            // is GONE, 0 is VISIBLE).
            if (!TextUtils.isEmpty(this.capacity)) {
                this.binding.capacityLayout.setVisibility(0);
                this.binding.capacityLayoutLand.setVisibility(0);
                // Capacity is already known to be non-empty here, so the fallback of 100 is never
                // taken. A non-numeric capacity throws NumberFormatException from parseInt.
                setPowerUI(d, !TextUtils.isEmpty(this.capacity) ? Integer.parseInt(this.capacity) : 100);
            } else {
                this.binding.capacityLayout.setVisibility(8);
                this.binding.capacityLayoutLand.setVisibility(8);
            }
            this.binding.setPtzShow2(false);
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // The counter and the PTZ direction are reset before getPtzRotationState queries the
            // current rotation.
            this.times = 0;
            queryFlowPkg();
            this.ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
            initCsPromotMessage();
        }
        searchDevice(5, this.mDevUID);
        if (DeviceConfig.getSupportMultiMotorType(this.mDeviceInfo) == 1) {
            this.binding.flWipers.setVisibility(0);
            this.binding.wipers2.setVisibility(0);
        }
        upCameraSwitch(false);
        // In one-and-two mode the notify view is pinned to the parent bottom (rule 12) with a 72dp
        // margin. In list mode it sits above bottom_function_layout (rule 2) with no margin. Each
        // branch removes the other branch's rule, so the two placements never stay active
        // together.
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            this.binding.setIsOneAndTwoMode(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(2);
            layoutParams.addRule(12);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            this.binding.smallNotifyView.setLayoutParams(layoutParams);
            // Early return keeps list-mode setup from overwriting the one-and-two layout.
            return;
        }
        setListModeUI();
        this.binding.setIsOneAndTwoMode(false);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.binding.smallNotifyView.getLayoutParams();
        layoutParams2.removeRule(12);
        layoutParams2.addRule(2, R.id.bottom_function_layout);
        layoutParams2.bottomMargin = 0;
        this.binding.smallNotifyView.setLayoutParams(layoutParams2);
    }

    private void initEvent() {
        this.binding.softMonitor.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$15(view, motionEvent));
        this.binding.softMonitor2.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$16(view, motionEvent));
        this.binding.softMonitor3.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$17(view, motionEvent));
        this.binding.cameraScrollLayout.setOnTouchListener((view, motionEvent) -> _lambda$initEvent$18(view, motionEvent));
        this.binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$19());
        this.binding.softMonitor2.OnSingleClickListener(() -> _lambda$initEvent$20());
        this.binding.softMonitor3.OnSingleClickListener(() -> _lambda$initEvent$21());
        this.binding.softMonitor.OnDoubleClickListener(() -> _lambda$initEvent$22());
        this.binding.softMonitor2.OnDoubleClickListener(() -> _lambda$initEvent$23());
        this.binding.softMonitor3.OnDoubleClickListener(() -> _lambda$initEvent$24());
        this.binding.linVideoController.setOnClickListener(view -> _lambda$initEvent$25(view));
        this.binding.ivCloseFullScreen.setOnClickListener(view -> _lambda$initEvent$26(view));
        this.binding.zoomGuideLayout.setOnClickListener(view -> _lambda$initEvent$27(view));
        setVoiceIntercom();
        this.tvQuality2.setOnClickListener(view -> _lambda$initEvent$28(view));
        this.binding.ivDeviceSetting.setOnClickListener(view -> _lambda$initEvent$29(view));
        this.binding.ivMessageNotification.setOnClickListener(view -> _lambda$initEvent$30(view));
        this.binding.tvDeviceShare.setOnClickListener(view -> _lambda$initEvent$31(view));
        this.binding.offLineHelpTv.setOnClickListener(view -> _lambda$initEvent$32(view));
        initSpeakVolume();
        initFakePTZ();
        this.binding.linLiveContent2Configurable.setOnChildClickListener(i -> _lambda$initEvent$34(i));
        this.outOfTrafficView.setOnClickListener(view -> _lambda$initEvent$35(view));
        // The portrait zoom bar. It mirrors every change into the landscape bar and the three zoom
        // labels, so both orientations show the same value.
        this.binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                int i = seekParams.progress;
                // Progress maps to a 1X to 10X label in steps of 10. For example, 0 to 9 gives 1X,
                // 45 gives 5X, and 90 to 99 gives 10X. 100 is pinned to 10 because the formula
                // would give 11.
                if (i != 100) {
                    this.zoom = (i / 10) + 1;
                } else {
                    this.zoom = 10;
                }
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setVisibility(0);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomMultipleTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomIconTvLand.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.setZoomNum(this.zoom);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBar.setProgress(seekParams.progress);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBarLand.setProgress(seekParams.progress);
                // Removing message 4628 before re-posting it means only one is pending. It fires
                // 3000 ms after the last seek change, not after the first.
                if (GunBallCameraPlayerNewThreeActivity.this.mP2PHandler != null) {
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.removeMessages(4628);
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            // Optical zoom goes to the device only on release, not during the drag. If the bar is
            // released before any onSeeking call, zoom is still its default of 0.
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + this.zoom);
                GunBallCameraPlayerNewThreeActivity gunBallCameraPlayerNewActivity = GunBallCameraPlayerNewThreeActivity.this;
                gunBallCameraPlayerNewActivity.mPlayHelp.setOpticalZoom(gunBallCameraPlayerNewActivity.myDeviceInfo, this.zoom, gunBallCameraPlayerNewActivity.mP2PHandler);
            }
        });
        // The landscape twin of the portrait listener, using the same mapping and 4628
        // rescheduling. On release it calls setOpticalZoom through PlayHelp.getInstance() rather
        // than mPlayHelp.
        this.binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            public void onSeeking(SeekParams seekParams) {
                int i = seekParams.progress;
                if (i != 100) {
                    this.zoom = (i / 10) + 1;
                } else {
                    this.zoom = 10;
                }
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setVisibility(0);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomMultipleTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomIconTvLand.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.setZoomNum(this.zoom);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBar.setProgress(seekParams.progress);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (GunBallCameraPlayerNewThreeActivity.this.mP2PHandler != null) {
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.removeMessages(4628);
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + this.zoom);
                PlayHelp.getInstance().setOpticalZoom(GunBallCameraPlayerNewThreeActivity.this.myDeviceInfo, this.zoom, GunBallCameraPlayerNewThreeActivity.this.mP2PHandler);
            }
        });
        this.binding.zoomMultipleLayout.setOnClickListener(view -> _lambda$initEvent$36(view));
        this.binding.zoomIconLayoutLand.setOnClickListener(view -> _lambda$initEvent$37(view));
        this.binding.zoomKnowTv.setOnClickListener(view -> _lambda$initEvent$38(view));
        this.binding.wakeDeviceBtn.setOnClickListener(view -> _lambda$initEvent$39(view));
        // true ^ x is !x. The maximum pinch scale is 5 for every package except the one where
        // isCowelf is true, which gets 10.
        int i = true ^ CommonManager.isCowelf(getPackageName()) ? 5 : 10;
        this.binding.softMonitor.setMaxRate((float) i);
        this.binding.softMonitor2.setMaxRate((float) i);
        this.binding.softMonitor3.setMaxRate((float) i);
        // Each monitor gets its own scale listener, so zoom state from one view does not reach the
        // others.
        this.binding.softMonitor.setScaleChangeListener(this.moniterScaleChangeListener);
        this.binding.softMonitor2.setScaleChangeListener(this.moniterScaleChangeListener2);
        this.binding.softMonitor3.setScaleChangeListener(this.moniterScaleChangeListener3);
    }

    /**
     * The four arrow images share this activity as their touch listener. Wheel events go to the
     * four-picture view while it is selected, and otherwise to the local add/subtract handling.
     */
    private void initFakePTZ() {
        this.binding.imgPtzTop.setOnTouchListener(this);
        this.binding.imgPtzLeft.setOnTouchListener(this);
        this.binding.imgPtzRight.setOnTouchListener(this);
        this.binding.imgPtzBottom.setOnTouchListener(this);
        this.mPtzHelper.initView(this.binding.steeringWheelView, this.binding.steeringWheelViewLand, this.binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {

            @Override
            public void onTouchUpWheel() {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getFourSelected()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.fourPictureView.stopPtz(GunBallCameraPlayerNewThreeActivity.this.mPtzHelper);
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mYPtzControlEnum) {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getFourSelected()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.fourPictureView.onTouchWheel(GunBallCameraPlayerNewThreeActivity.this.mPtzHelper, mYPtzControlEnum);
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.updateAddOrSubtract(mYPtzControlEnum);
                }
            }
        });
        this.binding.ivPtz.setOnClickListener(view -> _lambda$initFakePTZ$49(view));
    }

    /**
     * Bridges the four-picture view back to this screen. The title, quality, PTZ state, sound and
     * recording follow the device chosen inside it.
     */
    private void initFourPicture() {
        this.binding.fourPictureView.setEventListener(new FourPictureEventListener() {

            @Override
            public void onDeviceSelected(MYDeviceInfo mYDeviceInfo) {
                GunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(mYDeviceInfo.getDeviceName());
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum mYVideoDefinitionEnum) {
                GunBallCameraPlayerNewThreeActivity.this.updateQualityUi(mYVideoDefinitionEnum.getCode());
            }

            @Override
            public void showPtz(boolean z, boolean z2) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setPtzShow(Boolean.valueOf(z));
                GunBallCameraPlayerNewThreeActivity.this.binding.ivPtz.setSelected(z);
                GunBallCameraPlayerNewThreeActivity.this.binding.steeringWheelViewLand.setIsTopAndBottom(!z2);
            }

            // Leaving four-picture mode restores the quality from mClarityHelper and the title
            // from this device's nickname. The last selected sub-device's values are not kept.
            @Override
            public void onExitFourPicture() {
                GunBallCameraPlayerNewThreeActivity gunBallCameraPlayerNewActivity = GunBallCameraPlayerNewThreeActivity.this;
                gunBallCameraPlayerNewActivity.updateQualityUi(gunBallCameraPlayerNewActivity.mClarityHelper.getCurQuality());
                GunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(GunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getNickName());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo mYDeviceInfo, boolean z) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setIsOpenSound(z);
            }

            // fourSelected is the inverse of single full-screen, so getFourSelected decides where
            // PTZ wheel input goes.
            @Override
            public void changeSingleFullScreen(boolean z) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setFourSelected(!z);
            }

            // A true value always shows the controller. A false value toggles it: it shows when
            // hidden and hides when shown.
            @Override
            public void onShowMediaController(boolean z) {
                if (z) {
                    GunBallCameraPlayerNewThreeActivity.this.showMediaController();
                } else if (!GunBallCameraPlayerNewThreeActivity.this.binding.getShowMediaController()) {
                    GunBallCameraPlayerNewThreeActivity.this.showMediaController();
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.hideMediaController();
                }
            }

            // Stops only an active recording. The binding flag is cleared before stopRecording is
            // called.
            @Override
            public void closeRecord() {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getRecording()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.setRecording(false);
                    GunBallCameraPlayerNewThreeActivity.this.stopRecording(true);
                }
            }

            @Override
            public void setSupportPtzState(boolean z) {
                GunBallCameraPlayerNewThreeActivity.this.setSupportPtzState(z);
            }
        });
    }

    private void initHandler() {
        this.mDelayHandler = new DelayHandler(this);
    }

    /**
     * Unboxes isTalkSimplex, which is assigned only inside initData's non-null device branch.
     * Calling this earlier, or with no device info, throws NullPointerException.
     */
    private void initIntercomUI() {
        boolean z = false;
        // Icons are greyed out only when the device supports turning video on and off and the
        // camera is currently off.
        if (DeviceConfig.supportVideoOnOff(this.mDeviceInfo) && DeviceConfig.isCameraTurnedOff(this.mDeviceInfo)) {
            z = true;
        }
        if (this.isTalkSimplex.booleanValue()) {
            if (z) {
                this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
                this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
                this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        } else if (z) {
            this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
        } else {
            this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
        }
        // An active intercom overrides the idle icons chosen above. Simplex shows the
        // release-to-end text and returns. Duplex shows stop text and replaces the grey or black
        // colour with the selector colour.
        if (this.binding.getIntercom()) {
            LogUtil.i("GunBallNewThreeActivity", "isTalkSimplex = " + this.isTalkSimplex);
            if (this.isTalkSimplex.booleanValue()) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                this.binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                this.binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
                return;
            }
            this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
            this.binding.tvVoiceIntercom.setText(R.string.stop_phone);
            this.binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            this.binding.tvVoiceIntercom2.setTextColor(getResources().getColor(R.color.selector_0099ff_or_1a1a1a));
        } else if (this.isTalkSimplex.booleanValue()) {
            if (z) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
            } else {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
            }
            this.binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            this.binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
        } else {
            if (z) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
            } else {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
            }
            this.binding.tvVoiceIntercom.setText(R.string.start_phone);
            this.binding.tvVoiceIntercom2.setText(R.string.start_phone);
        }
    }

    /**
     * Both secondary monitors are switched to width-based sizing first. The height work is posted
     * to each view's queue, so it runs after the current layout pass instead of reading sizes
     * before measurement.
     */
    private void initMonitorHeight() {
        this.binding.softMonitor2.setSoftMonitorWidth(true);
        this.binding.softMonitor3.setSoftMonitorWidth(true);
        this.binding.softMonitor2.post(() -> _lambda$initMonitorHeight$40());
        this.binding.softMonitor3.post(() -> _lambda$initMonitorHeight$41());
    }
}
