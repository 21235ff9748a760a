package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

/**
 * Live view for one camera. The device can be switched in place from the title drop-down, and the
 * four-picture view can take over intercom and recording.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {


    /**
     * Set from the clarity setting in updateQualityUi: super clear 3 gives 2, HD 1 gives 1, smooth
     * 2 gives 0. Automatic 6 leaves the previous value.
     */
    private int jooanipcQuality;


    private ActivityCameraPlayerNewBinding binding;

    public Handler mP2PHandler;

    public String mDevUID;

    public StatusManager mStatusManager;


    public boolean isOnClickShutdown;


    /**
     * Boxed value that startSpeaking unboxes, so it must be set before speaking starts or the
     * check throws a NullPointerException.
     */
    private Boolean isTalkSimplex;

    public PlayLoadingView mPlayerLoadingView;

    private TextView tvQuality2;

    private IGuide settingGuide;
    private IGuide shareGuide;

    //引导页出现flag
    private boolean isShowGuide;

    public MyAdapter myAdapter;

    /**
     * Raised just before updateDeviceInfo when another device is picked from the title list.
     */
    private boolean isSwitchingChannel;

    public SpinnerPopWindow spinnerPopWindow;

    private PrivacyHideView privacyHideView;

    private boolean isPullDown;

    public PresetFunction mPresetFunction;

    /**
     * Reset to 100 every time the clarity is applied.
     */
    private int declineLevel;
    public ThreadTimer mThreadShowRecordTime;

    private boolean changeDeviceClick;

    private int saveQuality;


    @SuppressLint("HandlerLeak")
    private Handler handler;

    /**
     * When true, intercom and recording go through fourPictureView instead of mPlayHelp.
     */
    public boolean fourSelected;

    public boolean mRecording;

    public boolean mSpeaking;

    public ConfirmOrCancelDialog cloudStorageDialog;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public SpeakDialog speakDialog;


    public WeakReferenceHandler mLocalHandler;

    /**
     * Only builds a new dialog when none is on screen, so repeated calls never stack dialogs.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog == null || !cloudStorageDialog.isShowing()) {
            cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
            cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    cloudStorageDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    cloudStorageDialog.dismiss();
                    VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
                }

                @Override
                public void onKeyBack() {

                }
            });
            cloudStorageDialog.show();
        }
    }


    private boolean goBack100Percent;


    /**
     * The flag is cleared before the guide is shown, so the first-run guide appears only once even
     * if it is interrupted. The preference defaults to true, so a fresh install sees it.
     */
    private void showGuide() {
        if (SharedPrefsManager.getBoolean("showGuide", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuide", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
            showMediaController();
        }


    }

    private void showJiDianQiBg(View backgroundView, boolean isSwitch) {
        if (isSwitch) {
            backgroundView.setBackgroundResource(R.drawable.ic_jidianqi_on);
        } else {
            backgroundView.setBackgroundResource(R.drawable.ic_jidianqi_off);
        }
    }


    private void showPrivacyHidUI() {
        setPlayerLoadingShow(false);
        privacyHideView.setVisibility(View.VISIBLE);
    }


    /**
     * True only when the claim flag is "true" in any case and cloud storage is not yet opened. A
     * null or other flag gives false, because the call is made on the literal.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        String isClaimVas = deviceInfo.getIsClaimVas();
        boolean isShow = false;
        if ("true".equalsIgnoreCase(isClaimVas)) {
            CSDisplay csDisplay = deviceInfo.getCSDisplay();
            boolean vasNotOpened = CSDisplay.vasNotOpened(csDisplay);
            if (vasNotOpened) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * Needs the setting button visible and the player not full screen. Otherwise the guide
     * sequence ends here and isShowGuide is cleared.
     */
    private void showSettingGuide() {

        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, iGuide) ->
                            _lambda$showSettingGuide$8(view, iGuide))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            settingGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            settingGuide = iGuide;
                        }
                    }).show();
        } else {
            isShowGuide = false;
        }


    }

    /**
     * Falls through to the setting guide when the share button is hidden or the player is full
     * screen, so the chain keeps going.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, iGuide) ->
                            _lambda$showShareGuide$7(view, iGuide))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            shareGuide = iGuide;
                        }
                    }).show();
        } else {
            showSettingGuide();
        }
    }


    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }

    }


    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        // A new pop-up and adapter are built on every open from the current switchNewDeviceInfo
        // list.
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo locationInfo) {
                // A null item means the list closed without a choice, so only the title arrows are
                // restored.
                if (locationInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String uId = locationInfo.getUId();
                if (null != mDeviceInfo) {
                    // Picking the device already playing changes nothing but the arrows. mDevUID
                    // must not be null here.
                    if (!mDevUID.equals(uId)) {

                        // RTC devices have their playback released before leaving. When
                        // routerRtcDevice takes over, this handler returns at once.
                        if (locationInfo.isRtcDevice()) {
                            changeDeviceClick = true;
                            mPlayHelp.releasePlay();
                        }

                        if (routerRtcDevice(locationInfo)) {
                            return;
                        }
                        // Clears overlays and flags tied to the previous device, so they do not
                        // carry over to the new one.
                        binding.linPrivacyHide.setVisibility(View.GONE);
                        privacyHideView.setVisibility(View.GONE);
                        binding.rlBallPtzControl.setVisibility(View.GONE);
                        mPresetFunction.dismissPreset();
                        binding.zoomRuleView.setVisibility(View.GONE);
                        binding.setVolumeSelected(false);
                        binding.setIs4gSignal(false);

                        binding.linOutOfTraffic.setVisibility(View.GONE);

                        binding.ptzPositionView.setVisibility(View.INVISIBLE);
                        binding.tvTitle.setText(locationInfo.getNickName());


                        spinnerPopWindow.setAdapter(myAdapter);

                        isSwitchingChannel = true;
                        updateDeviceInfo(locationInfo);
                    }
                    //修改标题两边箭头
                    setTitleDrawable(true);
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }


    private void showToDismissDialog(String text) {
        NormalDialog.getInstance().showWaitingDialog(this, text, true);
        if (handler != null) {
            //5秒后关闭加载圈
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000L);
        }

    }


    private void showWhistlingNoiseDialog() {

        // Cleared before showing, so the dialog appears only once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }


    /**
     * Resets to the powered-on look first. This is the state left behind when the device does not
     * support video on/off, or reports a state other than 0 or 1.
     */
    private void upCameraSwitch(boolean isSetLiveEnable) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            // Only the device's own account gets the power switch.
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
            }

            //开机状态
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isSetLiveEnable) {
                    livePlayClick(true);
                }

            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {  //关机状态
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);

                // When powered off, an offline device gets the offline UI. An online one shows the
                // power-on prompt and stops recording, talking and listening. Live is disabled in
                // both cases.
                if (!mDeviceInfo.isDeviceOnline()) {
                    //如果是离线
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    //关机状态时，停止录像、对讲和监听
                    stopAllEvent();
                }
                binding.setLiveEnable(false);

            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }


    }


    /**
     * setConnectFail runs while mDeviceInfo still holds the previous device. The privacy state is
     * applied before initData and initCamera rebuild the player.
     */
    private void updateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        setConnectFail();
        mDeviceInfo = newDeviceInfo;
        findDeviceAndCameraById(newDeviceInfo.getDeviceid());


        privacyHide(newDeviceInfo.getPtzCoverState());
        initData(true);
        initCamera();
    }


    private void updateAddOrSubtract(MYPtzControlEnum controlId) {

        // Checks run in this order: privacy masking, then power off, then live state. Only the
        // first two tell the user why nothing happened.
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }

        // The fake PTZ path handles only up (503) and down (504). Other directions do nothing on
        // it.
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {

            if (controlId == MYPtzControlEnum.TOP) {
                //上
                setFakePTZControl(503);
            }
            if (controlId == MYPtzControlEnum.BOTTOM) {
                //下
                setFakePTZControl(504);
            }
        } else {
            binding.ptzPositionView.isStop = false;
            mPtzHelper.updateAddOrSubtract(controlId,myDeviceInfo, mDeviceInfo, 0, 0);
        }
    }


    /**
     * The clarity helper and saveQuality are updated for any value. The labels change only for 1,
     * 2, 3 and 6.
     */
    private void updateQualityUi(int qualityConfig) {
        mClarityHelper.setCurQuality(qualityConfig);
        saveQuality = qualityConfig;
        declineLevel = 100;
        goBack100Percent = false;

        if (qualityConfig == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
            jooanipcQuality = 2;
        }

        if (qualityConfig == 1) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：高清");
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;

        }

        if (qualityConfig == 2) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：流畅");
            binding.tvQuality.setText(getString(R.string.sd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }

        if (qualityConfig == 6) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    private void startPlay() {
        MYPlayOption playOption = new MYPlayOption();
        playOption.setDistributionNetwork(isBindDevice);
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        playOption.setHidePrivacy(isOpenHidePrivacy());
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Connection callbacks can arrive after the activity is closing, so they are
                // dropped then.
                if (isFinishing() || isDestroyed()) {
                    //如果activity销毁，不再处理后续的画面
                    return;
                }
                LogUtils.i("CameraPlayerNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                MYConnectEnum myConnectEnum = myConnectState.getConnectEnum();

                // handleConnected runs once, on the first live state of this connection.
                if (myConnectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                // Error handling runs on every callback, independent of the connect state above.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_HIDE_PRIVACY:
                        LogUtils.i("CameraPlayerNewActivity", "开启了隐私遮蔽");
                        removeLivingCountDown();
                        // Privacy masking counts as live, so the countdown is removed and the
                        // privacy view is shown in place of a failure.
                        setLiveStatus(true);
                        privacyHide(1);
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    default:
                        break;
                }

            }
        });
        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }


    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (fourSelected) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        // In four-picture mode the UI follows only a successful result. In single
                        // mode the result comes back through mP2PHandler.
                        if (isSuccess) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);

            }
        }
    }


    private void stopAddOrSubtract() {

        // Sends a PTZ stop only while living.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.ptzPositionView.isStop = true;
        mPtzHelper.ptzControlStop(myDeviceInfo,false);
    }


    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
        stopListening(false);
    }


    /**
     * The button is disabled and a timeout is armed before recording starts. Only a successful
     * start cancels the timeout, closes the dialog and sends message 512.
     */
    private void startRecord(boolean isSuccess) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);

        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        if (fourSelected) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    if (result) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    }
                }
            });
        } else {
            recordBall(isSuccess, isSuccess1 -> _lambda$startRecord$49(isSuccess1));
        }

    }

    /**
     * Does nothing when mP2PHandler is null. Message 512 is removed before recording is marked
     * stopped.
     */
    private void stopRecording(boolean isSuccess) {

        if (mP2PHandler == null) {
            return;
        }


        mLocalHandler.removeMessages(512);
        mRecording = false;


        if (fourSelected) {
            binding.fourPictureView.stopRecord();
            if (isSuccess) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            stopRecordBall();
            // A failed ball recording shows record_fail whatever isSuccess says.
            if (recordBallResult) {

                if (isSuccess) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        }

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join waits for the timer thread to end before the button is reset. If
                // interrupted, the thread reference is kept.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        recordBtnClickable(true);
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }


    /**
     * 开始预览
     */
    private void startShow() {
        // Resume and pause keep the session, unlike stopPlay.
        mPlayHelp.resumePlay();
    }


    /**
     * 停止预览
     */
    private void stopShow() {
        mPlayHelp.pausePlay();
    }


    private void stopPlay() {
        mPlayHelp.stopPlay();
    }

}
