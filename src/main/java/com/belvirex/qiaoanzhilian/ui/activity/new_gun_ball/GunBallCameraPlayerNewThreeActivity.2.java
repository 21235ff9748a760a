package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Three-picture gun/ball camera player. It reacts to live-stream messages on the main looper,
 * drives push-to-talk, shows zoom labels for each picture and polls 4G flow usage.
 */
public  class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener  ,QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * 处理直播时返回的各种消息
     */
    private  Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] byteArray = data.getByteArray("data");
            boolean setDefinition = data.getBoolean("set_definition", false);
            int getDefinition = data.getInt("get_definition");
            boolean intercomResult = data.getBoolean("intercom_result", false);
            switch (msg.what) {
                case 101:
                    LogUtil.i("GunBallNewThreeActivity","解码成功回调");
                    // With no device info nothing below runs, so the live status, timeouts and
                    // sleep UI stay as they were.
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // Clearing the flag here means later 101 messages in the same session do not
                    // upload another visit record.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"1");
                    }
                    setGun2Pos();
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    setLiveStatus(true);
                    hideSleepStateUI();
                    LogUtil.d("GunBallNewThreeActivity","isBindDevice = " + isBindDevice);
                    isBindDevice = false;
                    if (mP2PHandler != null) {
                        // isOnTouchCall is read when the runnable runs one second later, not when
                        // it is posted.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();
                    // Power is fetched over MQTT only for low-power devices with a known capacity,
                    // and not in local monitoring.
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    showPtzCalibrateDialog();
                    if (DeviceConfig.isB15(mDeviceInfo)) {
                        // Both decode channels, 0 and 1, get the same delay so the two pictures
                        // stay in step.
                        mCamera.TK_setDecodeDelayTime(0, 2000L, 0L);
                        mCamera.TK_setDecodeDelayTime(1, 2000L, 0L);
                    }
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    break;
                case 4103:
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                case 4113:
                    handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                case 66073:
                    // Reads four bytes little-endian from the start of the payload.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(byteArray, 0);
                    break;
                case 805306384:
                    LogUtil.i("GunBallNewThreeActivity","获取设置三目变焦回调 data = " + new Gson().toJson(byteArray));
                    break;
                case 805306431:
                    Log.d("GunBallNewThreeActivity","发seq_no消息，响应");
                    break;
                case 4627:
                    hideMediaController();
                    break;
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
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
                    // Cancelling the timeout stops the play button from reappearing once this
                    // picture is showing.
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 130:
                    // Only channel 0 drives the bit-rate label. An empty average leaves the
                    // previous text on screen.
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        String rate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(rate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(rate + "KB/S");
                            binding.txBitRateLand.setText(rate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mUERefresher.showPlayerContent(2);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                case 4096:
                    // declineLevel is reset to 100 before the definition result is applied.
                    declineLevel = 100;
                    handleVideoDefinition(setDefinition);
                    break;
                case 4097:
                    mClarityHelper.setCurQuality(getDefinition);
                    updateQualityUi(getDefinition);
                    break;
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                // Both messages carry the speaker and mic volumes in the same keys.
                case 4099:
                case 4100:
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101:
                    int zoom = data.getInt("zoom");
                    // 变焦倍数换算成进度条的进度
                    int seekProgress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewThreeActivity","getIsShowZoom： " + binding.getIsShowZoom());
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewThreeActivity","progress： " + seekProgress);
                    binding.zoomSeekBar.setProgress(seekProgress);
                    binding.zoomSeekBarLand.setProgress(seekProgress);
                    break;
                default:
                    break;
            }
        }
    };
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private long mGun2time = 0L;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;// 查询联通流量池使用信息
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;    // 查询电信流量池使用信息

    public String capacity;
    public long lastUpTime;
    private String mDevUID;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    public SpeakDialog speakDialog;
    /**
     * Permission request codes; 100, 101 and 102 must stay distinct so results can be told apart.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private int l2DeviceOnline = 2;
    private boolean isTomeout = false;
    private boolean zoomClick = false;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean needGuideNext = false;
    private boolean changeDeviceClick = false;

    private Boolean isTalkSimplex = false;

    public boolean isSpeakC9E = false;

    public DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * 三个画面的缩放监听,显示当前的缩放倍率,回到1.0倍时延时隐藏
     */
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // When shieldRate() returns false the label is left untouched.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // The label is hidden only when the formatted text reads "1.0", so a scale such as
                // 1.04 also counts. Any other value cancels a pending hide, and the label stays
                // visible.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                // Same rule as the first view, using message 124, which mLocalHandler handles for
                // tvRate2.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                // Same rule as the first view, using message 125, which mLocalHandler handles for
                // tvRate3.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    public Random random = new Random();
    public int progress = 1;

    private int playerHeight = 220;
    private int presetHeight = 1000;

    private int usableScreenHeight = 0;

    private boolean isCardBackShow = false;
    private int declineLevel = 100;
    private int jooanipcQuality = 0;

    private boolean isShowGuide = false;
    private PopWinQueue queue = new PopWinQueue(this);

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch pass through when half-duplex talk is off.
            if(!isTalkSimplex){
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long nowTime = System.currentTimeMillis();
                // A press within 1300 ms of the last release is refused and consumed, so talk
                // cannot restart right after it stopped.
                if (nowTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;

                }
                if (!mStatusManager.getLivingStatus()){//如果当前没有播放视频
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),Toast.LENGTH_SHORT);
                    return true;
                }
                if(!hasRecordAudioPermission(getString(R.string.audio_permission_hint),getString(R.string.audio_permission_title),getString(R.string.audio_permission_content))) {
                    return true;
                }

                // Local audio monitoring is stopped before talking starts. It is resumed on
                // release only if sound is still marked open.
                if(binding.getIsOpenSound()) {
                    mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                }
                // isSpeakC9E marks that a press actually started talk. Release only stops intercom
                // when it is set.
                isSpeakC9E = true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                mPlayHelp.intercom(myDeviceInfo,true,null);
                mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()){
                    speakDialog.dismiss();
                }
                if(isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
                }
                // The visit record is uploaded on every release or cancel, even if the press was
                // refused.
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"4");
            }
            return true;
        }
    };

    public int times = 0;
    private boolean lowerPowerDialog = false;
    private boolean mIsInit = true;

    /**
     * Polls flow usage every 10 minutes (10 * 60 * 1000 = 600000 ms) on mP2PHandler. It stops
     * rescheduling when device info is null or neither carrier branch matches.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) { // 4G 联通卡
                    // A query is skipped while required IDs are empty, the network type is not
                    // "2", or left usage is exactly "0". The next run is still scheduled.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts only queries actually sent, not every run.
                        times += 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // This branch compares left usage against "0.0", not "0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    /**
     * Message ids 123 to 125 match the three scale listeners, one per rate label.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;

                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 512:
                    // A running timer is kept, so a repeated 512 does not start a second timer.
                    if(mThreadShowRecordTime!=null){
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if(!binding.getIsOpenSound()){
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    Bundle data = msg.getData();
                    // Only showStr is shown; the record time is read but not used.
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;

            }
        }
    };

    private boolean isLocalMonitor = false;

    private int aoVolume;
    private int aiVolume;
    private boolean isOnTouchCall = true;

    private boolean mSpeaking = false;

    private ThreadTimer mThreadShowRecordTime;

    private boolean clickCancelFullScreen = false;


    private boolean isPullDown = false;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 5 every 500 ms, so a step may not move the bar. For example, 97 + 5 = 102
            // is shown as 99 and ends the loop. This runnable never sets 100.
            int px = random.nextInt(6);
            progress = progress + px;
            LogUtil.i("GunBallNewThreeActivity","progress = " + progress);
            if (progress < 99){
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable,500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if(DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button returns only if the second thumbnail is still visible when the
            // timeout fires, that is, no picture has replaced it.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };



    private final int presetPermissionInt = 102;// 预置点或轨迹权限管理
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    private boolean isDestroyed = false;

    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };


    public boolean isOnClickShutdown = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    public boolean needCutFlow = false;

}
