package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String mDevUID;
    private boolean mSpeaking = false;
    private int declineLevel;
    private TextView tvQuality2;
    private OutOfTrafficView outOfTrafficView;
    private int jooanipcQuality;

    private int saveQuality; //保存清晰度
    public WeakReferenceHandler mLocalHandler;

    private long mGun2time;
    private String mTimeString;

    private ThreadTimer mThreadShowRecordTime;
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private Boolean isTalkSimplex;

    private boolean isPullDown;
    private StatusManager mStatusManager;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public boolean isOnClickShutdown;
    public PresetFunction mPresetFunction;//预置点

    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private DelayHandler mDelayHandler;

    private boolean isTomeout;

    private boolean changeDeviceClick;
    private boolean isDestroyed;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo model) {
                if (model == null) {
                    //点击了空白处
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                //点击了下拉的item
                isPullDown = false;
                String devId = model.getUId();
                LogUtil.e("GunBallNewThreeActivity", "uid--pos:" + devId);

                // Selecting the device that is already playing does nothing except close the
                // popup; only a different uid triggers the switch below.
                if (!mDevUID.equals(devId)) {
                    //销毁其他
                    if (model.isRtcDevice()){
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    // When the RTC route takes over, the method returns here, so neither the
                    // layout reset nor closing the popup below runs.
                    if (routerRtcDevice(model)) {
                        return;
                    }
                    binding.setShowTitlePopWindow(false);
                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    // Full-screen values 1, 2 and 3 each get their own layout call before the new
                    // device loads; any other value keeps the current layout.
                    if (binding.getIsShowFullScreen() == 1){
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2){
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3){
                        doubleGun2UI();
                    }
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    updateDeviceInfo(model);
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        //初始化高度
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showToDismissDialog(String message) {
        // The dialog closes after 5 s and resets isOnClickShutdown; with no handler it stays open
        // and the flag is left as is.
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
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

    private void showWhistlingNoiseDialog() {
        // The flag is stored as false before showing, so this prompt is not offered again from
        // that preference.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * 单路监控播放成功
     */
    private void singleMonitorAnalysisSuccess() {
        // The three prepare flags are cleared only when all three are set; the living countdown is
        // removed in every case.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    //主摄像头截图
    private void snapshotMainGun1(String devid) {
        // The two main snapshots differ only in path and the last flag passed.
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath(devid), false, true, true);
    }

    //主摄像头2截图
    private void snapshotMainGun2(String devid) {
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath2(devid), false, true, false);
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 软监播放
     */
    private void softMonitorClick(boolean sModel) {
        hideQualityPopupWindow();

        // Taps do nothing while not live or while the preset panel is open.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        if (mPresetFunction.isPresetOpen()) {
            return;
        }

        closeTitlePopWindow();

        //显示或隐藏工具栏
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    //开启视频滤镜
    private void startAVFilter() {
        //特定机型不开滤镜
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    /**
     * 低功耗设备直播超时后进入休眠
     */
    private void startLiveTimeOut() {
        // Only low-power devices go to sleep, and never while four-picture mode is shown.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            // After 25 * 1000 = 25000 ms the timeout flag is always set, but sleep is requested
            // only if mDeviceStatus is still 0 at that moment.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewThreeActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    /**
     * 启动播放
     */
    private void startPlay() {
        MYPlayOption playOption = new MYPlayOption();
        playOption.setDistributionNetwork(isBindDevice);
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));//是否支持极速通道
        playOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));//是否支持新时区SEI
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Connection callbacks can arrive after the activity starts finishing; they are
                // dropped so views are not touched.
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtils.i("GunBallNewThreeActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // handleConnected runs only on the first live state, not on later live states
                    // for the same session.
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }
                // Fail and timeout only mark the connection failed; offline also switches to the
                // offline UI; every other error value is ignored.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL://直连失败
                    case CONNECT_CONNECT_TIMEOUT://直连超时
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE://设备离线
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });
        //视频码率监听
        if (CommonManager.isShowBitRate(GunBallCameraPlayerNewThreeActivity.this.getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo,mP2PHandler);
        }
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String s) {
                // The latest device time is kept for later use.
                mGun2time = time;
                mTimeString = s;
            }
        });
    }

    /**
     * 开始录像
     */
    private void startRecord(boolean isScreen) {
        // The waiting dialog and record timeout start before any recorder is asked, so a recorder
        // that never answers is still covered by the timeout.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean recordSuccess) {
                    // In four-picture mode the dialog and timeout are cleared only on success; a
                    // failed result leaves them to the timeout.
                    if (recordSuccess) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Message 512 is the same one stopRecording removes.
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else {
            // Mode 1 records the ball view only, modes 2 and 3 record the gun view only, and any
            // other mode records both.
            if (binding.getIsShowFullScreen() == 1){
                recordBall(isScreen, this::_lambda$startRecord$77);
            }else if (binding.getIsShowFullScreen() == 2){
                recordGun(isScreen, this::_lambda$startRecord$78);
            }else if (binding.getIsShowFullScreen() == 3){
                recordGun(isScreen, this::_lambda$startRecord$79);
            }else {
                recordBall(isScreen, this::_lambda$startRecord$80);
                recordGun(isScreen, this::_lambda$startRecord$81);
            }

        }
    }

    /**
     * 进入设置页
     */
    private void startSettingActivity() {
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            // The snapshot request goes out first and the settings page opens 100 ms later; with
            // no P2P handler the page is not opened.
            mP2PHandler.postDelayed(this::_lambda$startSettingActivity$65, 100);
        }
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // When isTalkSimplex is true this method does nothing; in four-picture mode the UI is
        // updated only if the intercom call reports success.
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isResult) {
                        if (isResult) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
                return;
            }
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * 更新相机开关状态
     */
    private void upCameraSwitch(boolean playCamera) {
        // Everything is first reset to the "on" state, so a VideoOnOffEnable value other than 0 or
        // 1 leaves the camera shown as on.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }
        // The switch controls appear only for the user's own device and only when the model
        // supports video on/off.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            //自己的设备才显示开关
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
                binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            }else {
                binding.flCameraSwitch.setVisibility(View.GONE);
                binding.linCameraSwitch1.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {//要开
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.tvCameraSwitch1.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (playCamera) {//播放视频
                    livePlayClick(true);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {//要关
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                // An offline device shows the offline UI instead of the power-on prompt.
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    /**
     * 放大缩小方向键
     */
    private void updateAddOrSubtract(MYPtzControlEnum mYPtzControlEnum) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Zoom is refused with a toast while the camera is turned off.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        mPtzHelper.updateAddOrSubtract(mYPtzControlEnum, myDeviceInfo,mDeviceInfo, 0, 0);
    }

    public void action(MYPtzControlEnum mYPtzControlEnum, MotionEvent event) {
        // Down starts the zoom and up stops it; move and cancel events are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(mYPtzControlEnum);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo,false);
    }

    public void bottomPtzClick(View view) {
        //摄像头被关闭
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        // When the panel is hidden while the position view is showing, pending delayed messages
        // are dropped and message 1 is sent at once.
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    private void updateQualityUi(int quality) {
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        // Every quality change resets declineLevel to 100.
        declineLevel = 100;
        // Mapping to jooanipcQuality: 3 gives 2, 1 gives 1, 2 gives 0; 6 (automatic) keeps the
        // previous value.
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }

        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);//小窗自动
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

    /**
     * Order matters: status and connection are reset while the old device is still set, then the
     * new device is stored and looked up by id before initData and initCamera read it.
     */
    private void updateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        initChangeStatus();
        setConnectFail();
        this.mDeviceInfo = mDeviceInfo;// 更新mDeviceInfo，更新新的DeviceInfo
        // 真正的执行逻辑-根据DeviceInfo其他初始化
        findDeviceAndCameraById(mDeviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    private void stopRecording(boolean auto) {
        // Without a P2P handler nothing is stopped and the recording state is left as is.
        if (mP2PHandler == null) {
            return;
        }

        // Pending 512 messages are removed first so no queued tick follows the stop.
        mLocalHandler.removeMessages(512);

        try {
            // Each stream is stopped only if its recording actually started, so a view that never
            // recorded is not stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess){
                stopRecordGun();
            }
            if (auto) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // Joining waits for the timer thread to end, so no time update runs after this
                // returns.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        binding.setRecording(false);
    }

    private void stopShow() {
        // Clearing the prepare flags here keeps singleMonitorAnalysisSuccess from seeing stale
        // values after a pause.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private void switchWindows() {
        LogUtil.i("GunBallNewThreeActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    private void updateSpeakingUI(boolean speaking) {
        // Intercom results can arrive off the UI thread, so the update is posted to it and skipped
        // if the device has been cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });

    }
}
