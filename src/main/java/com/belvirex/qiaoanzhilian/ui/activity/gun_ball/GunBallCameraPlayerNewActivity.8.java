package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.HashMap;
import java.util.Map;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private boolean hasSwitchedWindow;
    private boolean isChangeWindow;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private MyAdapter myAdapter;
    private OutOfTrafficView outOfTrafficView;
    public SpeakDialog speakDialog;
    private SpinnerPopWindow spinnerPopWindow;
    private boolean mSpeaking;
    public boolean mRecording;
    private Boolean isTalkSimplex;
    private boolean isTomeout = false;
    private boolean needGuideNext;
    private boolean isShowGuide = false;
    private boolean changeDeviceClick;
    private boolean mLinkageViewIsOnTouch;
    private boolean isPullDown = false;
    public Runnable gunTimeOutRunnable;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    public boolean isOnClickShutdown;
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void showSoftMonitorView(int monitorIndex) {
        TimeCostTracer.of("home-player")
                .record("\u51fa\u56fe\u6210\u529f softMonitorPrepare = " + softMonitorPrepare
                        + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // The trace ends only once both monitors have reported a picture; earlier calls just
        // record.
        if (softMonitorPrepare && softMonitorPrepare2) {
            TimeCostTracer.of("home-player").stop();
        }
        LogUtil.i("GunBallNewActivity", "\u51c6\u5907\u5b8c\u6bd5 softMonitorPrepare = " + softMonitorPrepare
                + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Nothing below runs unless this activity is on top, so a late first frame cannot post
        // messages for a hidden screen.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // In full-screen four-picture mode with the first monitor ready, the work moves to the UI
        // thread and the index-based handling below is skipped.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$27());
            return;
        }
        if (monitorIndex == 0) {
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) {
                    // The 5 s timeout runnable is armed only while the second monitor has not
                    // reported ready yet.
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);
                // isChangeWindow is set by switchVideoStream and consumed here once, so a window
                // swap skips the follow-up messages that a fresh picture would send.
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "\u5207\u6362\u5927\u5c0f\u7a97\u4e0d\u8fdb\u4ee5\u4e0b\u903b\u8f91");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$28(), 500);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$29(), 1000);
            }
        }
    }

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo info) {
                // A null item means the list closed without a choice; only the pull-down state and
                // arrow are restored.
                if (info == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String uId = info.getUId();
                LogUtil.e("GunBallNewActivity", "uid--pos:" + uId);

                // Picking the device already shown changes nothing but the title arrow.
                if (!mDevUID.equals(uId)) {
                    // For an RTC device the current playback is released before routing, and
                    // changeDeviceClick marks that the release came from a device switch.
                    if (info.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    boolean b = routerRtcDevice(info);
                    // When routerRtcDevice takes over, this returns before setTitleDrawable(true)
                    // and before any UI reset.
                    if (b) {
                        return;
                    }

                    //更新UI 数据
                    outOfTrafficView.setVisibility(View.GONE);
                    binding.setShowPresetPoint(false);
                    mPresetFunction.dismissPreset();
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    updateDeviceInfo(info);
                }
                setTitleDrawable(true);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewActivity.this, msg, true);
        // The 5 s auto-dismiss also clears isOnClickShutdown; it is scheduled only when handler
        // exists.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    //展示锐鸣噪音的弹窗
    private void showWhistlingNoiseDialog() {
        // The flag is cleared before showing, so the dialog appears once per stored preference.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void showZoomGuide() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // Defaults to true so the guide shows on first use; it is written false right after
            // showing.
            boolean isShow = SharedPrefsManager.getBoolean("showTwoZoomGuide", true);
            if (isShow) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
            } else {
                isShowGuide = false;
            }
        } else {
            // Devices without gun-ball zoom go straight to the share guide when needGuideNext is
            // set.
            if (needGuideNext) {
                showShareGuide();
            } else {
                isShowGuide = false;
            }
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Both flags are reset together, and only when both were set.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }
        removeLivingCountDown();
    }

    private void softMonitorClick(boolean isFullScreenClick) {
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // With two motors, a tap in the small window selects the second motor and stops there; a
        // full-screen tap selects the first and carries on to the controller toggle.
        if (binding.getMultipleMotorsType() == 2) {//双电机
            if (!isFullScreenClick) {
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }

        if (mPresetFunction.isPresetOpen()) {//预置点打开时不处理
            return;
        }

        if (!binding.getFullScreen() && isFullScreenClick) {//小窗的时候点击全屏区域无反应
            return;
        }
        // While the linkage view is being touched the controller is always hidden, never shown.
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    private void startAVFilter() {
        // Shielded models get no filter; others get it on both streams, index 0 and 1.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "特定机型不开启滤镜");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    private void startListening(boolean isTouch) {
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else {
            openVoiceMonitor(isTouch, false);
        }
    }

    private void startLiveTimeOut() {
        // Only low-power devices get the sleep countdown, and never in four-picture mode.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "\u4f11\u7720:" + mDeviceStatus);
                    // Runs 25 * 1000 = 25000 ms after arming; sleep is entered only if
                    // mDeviceStatus is still 0 then.
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    private void startPlay() {
        MYPlayOption mYPlayParam = new MYPlayOption();
        mYPlayParam.setDistributionNetwork(isBindDevice);
        mYPlayParam.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        mYPlayParam.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, mYPlayParam, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Callbacks that arrive after the activity is finishing or destroyed are dropped
                // before touching views.
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtil.i("GunBallNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                // handleConnected runs only on the first live connection, not on later reconnects.
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }
                // Offline also switches to the offline UI; timeout and generic failure only mark
                // the connection failed.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                    case CONNECT_CONNECT_TIMEOUT:
                    case CONNECT_CONNECT_FAIL:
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

    private void startRecord(boolean manual) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        // The record timeout is armed before recording starts and is removed only in the success
        // callback.
        recordTimeOut(mLocalHandler);
        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean param) {
                    if (param) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        //录屏
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else {
            // Outside four-picture mode the ball and gun streams are recorded separately, each
            // with its own result callback.
            recordBall(manual, recordBallSuccess -> _lambda$startRecord$35(recordBallSuccess));
            recordGun(manual, recordGunSuccess -> _lambda$startRecord$36(recordGunSuccess));
        }
    }

    private void startSettingActivity() {
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> _lambda$startSettingActivity$31(), 100);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // isTalkSimplex is a Boolean and is unboxed here, so it must be set before this is called.
        if (!isTalkSimplex) {//对讲
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, speaking -> _lambda$startSpeaking$37(speaking));
                return;
            }
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo, binding.getMultipleMotorsType() == 2);
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private void stopListening(boolean isTouch) {
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else {
            stopVoiceMonitor(isTouch, false);
        }
    }

    private void stopRecording(boolean shouldShowRecordingVideoSuccess) {
        if (mP2PHandler == null) return;
        // Pending 512 messages are removed first so no queued update follows the stop.
        mLocalHandler.removeMessages(512);
        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                if (shouldShowRecordingVideoSuccess) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                stopRecordBall();
                stopRecordGun();
                LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = "
                        + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
                // The failure toast shows only when all three results are false; any single
                // success counts as recorded.
                if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                    ToastUtil.showToast(getText(R.string.record_fail).toString());
                } else {
                    if (shouldShowRecordingVideoSuccess) {
                        stopRecordShowToast();
                    } else {
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recording state is reset after the try block, so it is cleared even when stopping threw.
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join waits for the timer thread to finish before the reference is dropped; on
                // interrupt the reference is kept.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    private void stopShow() {
        // Clearing both ready flags makes the next resume go through the first-frame path again.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private void switchVideoStream() {
        // hasSwitchedWindow flips on every swap, so its value tracks whether the motor labels are
        // swapped.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        Map<MYVideoMonitor, Integer> streamMap = new HashMap<>();
        // Example: with the ball view full screen, softMonitor gets stream 1 and softMonitor2
        // stream 0; otherwise the other way round.
        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            streamMap.put(binding.softMonitor, 1);
            streamMap.put(binding.softMonitor2, 0);
        } else {
            binding.setBallFullScreen(true);
            streamMap.put(binding.softMonitor, 0);
            streamMap.put(binding.softMonitor2, 1);
        }
        mPlayHelp.attachMonitor(streamMap);
        // Labels are swapped only for double-motor devices; single-motor labels never change here.
        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }

    /**
     * 切换大小窗
     */
    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void upCameraSwitch(boolean isOpen) {
        // Shutdown UI is cleared first and then derived again from getVideoOnOffEnable: 0 means
        // on, 1 means off, any other value leaves it cleared.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) cameraTurnedOffDialog.dismiss();

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                // Playback is restarted only when the caller asks for it with isOpen.
                if (isOpen) livePlayClick(true);
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                // While the camera is off, live controls stay disabled whether or not the device
                // is online.
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum ptzControl, boolean fullScreen) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // PTZ commands are refused with a toast while the camera is turned off.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        // 双电机小窗中操作第二个电机时为 1
        int secondMotor = binding.getMultipleMotorsType() == 2 && !fullScreen
                && binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;
        mPtzHelper.updateAddOrSubtract(ptzControl, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), secondMotor);
    }

    private void updateDeviceInfo(NewDeviceInfo switchNewDeviceInfo) {
        // The old device's state is reset and marked failed before mDeviceInfo is replaced, so
        // nothing from the previous connection carries over.
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        //状态变化
        initChangeStatus();

        setConnectFail();

        mDeviceInfo = switchNewDeviceInfo;

        //初始化 device
        findDeviceAndCameraById(switchNewDeviceInfo.getDeviceid());
        //初始化 数据
        initData();

        initCamera();

    }
}
