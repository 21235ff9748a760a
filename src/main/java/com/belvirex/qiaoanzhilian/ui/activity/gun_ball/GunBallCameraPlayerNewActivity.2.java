package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private String mDevUID;
    private UERefresher mUERefresher;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private int aoVolume;
    private int aiVolume;
    public long lastUpTime;
    public SpeakDialog speakDialog;
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;
    public boolean mRecording = false;
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = false;
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private int l2DeviceOnline = 2;
    private int presetHeight = 1000;
    private boolean isTomeout = false;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    public String capacity = "";
    public int multipleMotorsType = 0;
    public int multipleMotorsDoubleType = 1;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean needGuideNext = false;
    private boolean isShowGuide = false;
    private PopWinQueue queue = new PopWinQueue(this);
    private boolean changeDeviceClick = false;
    private boolean lowerPowerDialog = false;

    /**
     * Stops talking, recording and playback before showing the dialog. Its OK button restarts live
     * play.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mPlayHelp.pausePlay();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
        }
    };

    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    public Random random = new Random();
    public int progress = 1;
    /**
     * Fake wake-up progress: adds 0 to 5 every 500 ms, stops rescheduling once it reaches 99 and
     * pins the bar at 99, so it never shows 100. progress is not reset here, so a second run
     * continues from the previous value.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) returns 0..5, so a tick may not advance the bar.
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtil.i("GunBallNewActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Runs once; it does not repost itself.
     */
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    private boolean isPullDown = false;

    /**
     * Shows the play button only if the second view still shows its thumbnail, meaning no channel
     * 1 video has arrived. Case 129 cancels this.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean clickCancelFullScreen = false;

    public boolean isSpeakC9E = false;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false outside simplex talk lets the touch reach other listeners. Every
            // handled event below returns true to keep the gesture.
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long c = System.currentTimeMillis();
                // Blocks a new press within 1300 ms of the last release so intercom start and stop
                // requests don't overlap.
                if ((c - lastUpTime) <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),
                            Toast.LENGTH_SHORT);
                    return true;
                }
                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    return true;
                }

                // Device audio monitoring is stopped before talking starts. On release, listening
                // resumes only if sound is still marked open.
                if (binding.getIsOpenSound()) {
                    mPlayHelp.stopVoiceMonitor(myDeviceInfo,false);
                }
                isSpeakC9E = true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                mPlayHelp.intercom(myDeviceInfo,true, null);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that got past all checks sets isSpeakC9E. A release after a
                // rejected press therefore skips stopIntercom and the call logs.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }

                    // Call status 5 and visit record "4" are sent once per completed talk.
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    public int times = 0;
    /**
     * Reschedules itself every 10 minutes (600000 ms) while the device qualifies. It stops for
     * good once mDeviceInfo is null or the device is neither a CU flow package device nor on CT.
     * The query itself is skipped, without stopping the loop, when UID or ICCID is empty, network
     * type is not "2", or the remaining usage string says nothing is left.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // 联通付费类型设备 循环查询 流量包余量
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times only counts queries actually sent and is passed to the presenter
                        // with each one.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        // CT devices compare the remaining usage against "0.0", while the branch
                        // above compares against "0".
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                        }
                    }
                }
            }
        }
    };

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 518:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 512:
                    // Stops any previous timer first so only one thread posts 518 updates.
                    if (mThreadShowRecordTime != null)
                        mThreadShowRecordTime.stopThread();

                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Listening is switched on when sound is off before recording is marked
                    // active.
                    if (!binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mRecording = true;
                    binding.setRecording(mRecording);
                    break;
            }
        }
    };

    private boolean isDestroyed = false;

    /**
     * Bound to the main looper, so every case below runs on the UI thread and may touch views.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // All extras are read for every message. Keys a message doesn't carry fall back to
            // defaults (0, false or null).
            Bundle bundle = msg.getData();
            int nChannelId = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            bundle.getBoolean("listenRet", false);
            boolean setDefinitionSuccess = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean intercomResult = bundle.getBoolean("intercom_result", false);

            switch (msg.what) {
                case 101:
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // The first-frame visit record is uploaded once per isFirstLiveVideo cycle.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    LogUtil.d("GunBallNewActivity","isBindDevice = "+isBindDevice);
                    if (isBindDevice) {
                        isBindDevice = false;
                    }
                    if (mP2PHandler != null) {
                        // After 1 s, and only while isOnTouchCall is set, intercom is switched to
                        // non-simplex mode and listening starts.
                        mP2PHandler.postDelayed(()->{
                            LogUtil.e("GunBallNewActivity", "解码-isOnTouchCall："+isOnTouchCall);
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                startListening(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }

                    showLinkageView();

                    //变焦
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo,mP2PHandler);
                    }

                    if (DeviceConfig.isB15(mDeviceInfo)) {
                        // Applied to both channel 0 and channel 1.
                        mCamera.TK_setDecodeDelayTime(0,2000L,0L);
                        mCamera.TK_setDecodeDelayTime(1,2000L,0L);
                    }

                    startAVFilter();
                    mPlayHelp.getSDCardState(myDeviceInfo,mP2PHandler);
                    requestBannerData();
                    if (!TextUtils.isEmpty(capacity)&&mDeviceInfo.isLowPowerDevice()&&!isLocalMonitor) {
                        getMqttPower();
                    }

                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)){
                        LogUtil.d("GunBallNewActivity","DeviceConfig.is4GDevice");
                        get4GInfo();
                    }

                    showPtzCalibrateDialog();

                    setupSupportPtzRotation();

                    resumeFullscreenUI();
                    break;
                case 120:
                    receiveSnapshotCommand();
                    break;
                case 128:
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    // Channel 1 is showing video, so the pending play-button fallback is
                    // cancelled.
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:
                    // Only channel 0 feeds the bit rate average. Portrait and landscape labels get
                    // the same text.
                    if (nChannelId == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;
                case 4096:
                    // A definition set result resets declineLevel to 100.
                    declineLevel = 100;
                    handleVideoDefinition(setDefinitionSuccess);
                    break;
                case 4097:
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                // Both messages carry speaker and mic volume and are handled the same way.
                case 4099:
                case 4100:
                    aoVolume = bundle.getInt( "speakerVolume");
                    aiVolume = bundle.getInt( "micVolume");
                    setDeviceVolume();
                    break;
                case 4101: {
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoom = bundle.getInt("zoom");
                    // Maps zoom level to seek bar progress in integer math, multiplying before
                    // dividing so there is only one truncation: zoom 1 gives 0, zoom 4 gives 300 /
                    // 9 = 33, zoom 10 gives 100. A zoom of 0 would give -11.
                    int zoomProgress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + zoomProgress);
                    IndicatorSeekBar zoomSeekBar = binding.zoomSeekBar;
                    float seekProgress = zoomProgress;
                    zoomSeekBar.setProgress(seekProgress);
                    binding.zoomSeekBarLand.setProgress(seekProgress);
                    break;
                }
                case 4103:
                    ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getString(R.string.wipers_done_tips));
                    // Removal only works because wipersTimeout is posted on mLocalHandler. Posting
                    // it on another handler would let the timeout toast fire after completion.
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                case 4113: {
                    SDCardStatusEnum status = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(status);
                    break;
                }
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 32797:
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                    break;
                case 262292: {
                    // The first data byte holds the sleep state. Only 0 calls setSleep, and other
                    // values are just logged.
                    byte sleepState = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    if (sleepState == 0) {
                        setSleep();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public WipersDialog wipersDialog = null;
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    public boolean isOnClickShutdown = false;

    /**
     * Any message, whatever its what, dismisses the waiting dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private int declineLevel = 100;
    private int jooanipcQuality = 0;
}
