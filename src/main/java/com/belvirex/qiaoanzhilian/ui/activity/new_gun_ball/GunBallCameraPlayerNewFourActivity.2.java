package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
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
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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
 * Player screen for a gun-ball camera, which has several video channels. It handles P2P callbacks,
 * half-duplex talk, per-channel zoom labels and the periodic flow-card queries.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = Boolean.FALSE;
    private int playerHeight = 220;
    private int presetHeight = 1000;
    private boolean isCardBackShow = false;
    private boolean isTomeout = false;
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;
    private boolean clickCancelFullScreen = false;

    private boolean mIsInit = true;
    public DecimalFormat decimalFormat = new DecimalFormat(".0");
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private int usableScreenHeight = 0;     // 可用范围
    private boolean lowerPowerDialog = false;
    public int multipleMotorsType = 0;
    public int multipleMotorsDoubleType = 1;

    private int curQuality = 3;
    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;

    private int aiVolume;
    private int aoVolume;

    public long lastUpTime;
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // The step is 0 to 5, so a tick may not advance the bar. The bar rises on average 2.5
            // every 500 ms and stops at 99, never 100. Once it reaches 99 it stops reposting
            // itself.
            int step = random.nextInt(6);
            progress += step;
            LogUtil.i("GunBallNewFourActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500L);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    public int progress = 1;
    public Random random = new Random();
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };
    private boolean isPullDown = false;
    public SpeakDialog speakDialog;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean needGuideNext = false;
    private boolean isShowGuide = false;
    private PopWinQueue queue=new PopWinQueue(GunBallCameraPlayerNewFourActivity.this);
    private boolean changeDeviceClick = false;

    // 半双工对讲：按下开始对讲，抬起结束对讲
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // In full-duplex mode the touch is not consumed, so the view's other handlers still
            // get it.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {//动作开始
                long presentTime = System.currentTimeMillis();
                // Taps within 1300 ms of the last finished talk are rejected. lastUpTime is only
                // set when a talk was really started, so a refused press does not restart this
                // window.
                if (presentTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()){
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),Toast.LENGTH_SHORT);
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {

                    // Live listening is stopped before the mic opens and resumed on release, so
                    // the phone does not play back its own talk.
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//动作结束
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // isSpeakC9E is only set when the press passed every check. A release after a
                // refused press therefore skips stopIntercom and logs no call-end status.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // This runs on every release or cancel, even when no talk was started.
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"4");
            }
            return true;
        }
    };

    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    public int times = 0;
    // 每10分钟查询一次流量卡信息
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    // The CU branch treats "0" as no usage left. The CT branch below compares
                    // against "0.0". Network type "2" is required in both.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // The counter only grows on CU queries and is passed along with each
                        // query.
                        times = times + 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // This reposts every 600000 ms (10 minutes) whether or not the query ran. The
                    // loop ends only when mDeviceInfo is null or the carrier matches neither
                    // branch.
                    mP2PHandler.postDelayed(this, 600000L);
                }else if ("CT".equals(mDeviceInfo.getNetworkCarrier())){
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000L);
                }

            }
        }
    };

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewFourActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(GunBallCameraPlayerNewFourActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:// 开始显示录制时间

                    // A second start message is ignored while a timer is already running, so two
                    // timers never drive the same label.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:// 刷新录制时间
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    break;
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
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            // The ".0" pattern keeps one decimal, e.g. scale 2.46 shows "X2.5". Only exactly "1.0"
            // queues the 4 s hide. Any other scale cancels a pending hide, so the label stays
            // while zoomed.
            String format = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + format);
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(123);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(123,4000L);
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
            // Same rule as channel 1, using message 124 and tvRate2.
            String format = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + format);
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(124);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(124,4000L);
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
            // Same rule as channel 1, using message 125 and tvRate3.
            String format = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + format);
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(125);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(125,4000L);
                }
            }
        }
    };

    private String mDevUID;
    private boolean isDestroyed = false;
    public boolean isSpeakC9E = false;

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // If the thumbnail is still shown when this fires, no frame has arrived yet, so the
            // play button is offered to retry. Messages 129 and 131 cancel this runnable.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Bound to the main looper, so every case below may touch views directly.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle extras = msg.getData();
            int viewAcc = extras.getInt("avChannel");
            byte[] data = extras.getByteArray("data");
            // A missing "ret" reads as -1, not 0.
            int param = extras.getInt("ret", -1);
            Boolean listenRet = extras.getBoolean("listenRet",false);
            boolean setDefinition = extras.getBoolean("set_definition",false);
            int curDefinition = extras.getInt("get_definition");
            boolean intercomRet = extras.getBoolean("intercom_result",false);
            binding.getMultipleMotorsType();
            if (binding.getMultipleMotorsType() == 3 &&
                    binding.getMultipleMotorsDoubleType() != 1 && binding.getMultipleMotorsDoubleType() != 2) {
                binding.getMultipleMotorsDoubleType();
            }
            switch (msg.what) {
                case 4627:
                    hideMediaController();
                    break;

                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;

                case 96:
                    audioVolumeCallback(listenRet);
                    break;

                case 101:// 连接成功，P2P正在解码的时候走的逻辑
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    if (mDeviceInfo == null) return;
                    //埋点 直播
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    getOverexposure();

                    setLiveStatus(true);
                    hideSleepStateUI();
                    removeLivingCountDown();
                    LogUtil.d("GunBallNewFourActivity","isBindDevice = " + isBindDevice);
                    isBindDevice = false;

                    if (mP2PHandler != null){
                        // One second after the first decoded frame, if isOnTouchCall is set, talk
                        // switches to full-duplex. From then on voiceIntercomTouchListener passes
                        // touches through.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall){
                                isTalkSimplex = Boolean.FALSE;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        },1000L);
                    }

                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }

                    startAVFilter();
                    // 获取SD卡状态
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();

                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    if(DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)){
                        get4GInfo();
                    }
                    break;

                case 4113:// SD卡状态回调
                    SDCardStatusEnum sdCardStatusEnum = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(sdCardStatusEnum);
                    break;

                case 32797:
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;

                case 66073://返回sessionId
                    // The session id is the first 4 bytes of data, read little-endian. data must
                    // hold at least 4 bytes.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;

                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;

                case 262292://设备休眠状态通知
                    byte sleep = data[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + sleep);
                    // Only a first byte of 0 calls setSleep. Any other value is just logged.
                    if (sleep == 0) {
                        setSleep();
                    }
                    break;

                case 128:
                    // Message 128 shows content 0 but leaves the gun play button and its timeout
                    // alone. Messages 129 and 131 clear both.
                    mUERefresher.showPlayerContent(0);
                    singleMonitorAnalysisSuccess();
                    break;

                case 129:
                    mUERefresher.showPlayerContent(1);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;

                case 130:// 码率回调
                    // Only channel 0 feeds the bit-rate label. The counter averages samples and
                    // returns empty until it has a value to show.
                    if (viewAcc == 0) {
                        long bitRate = extras.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;

                case 131:
                    mUERefresher.showPlayerContent(2);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;

                case 4096:
                    // 设置分辨率回调
                    handleVideoDefinition(setDefinition);
                    break;

                case 4097:
                    mClarityHelper.setCurQuality(curDefinition);
                    updateQualityUi(curDefinition);
                    break;

                case 4098:// 开启对讲/关闭对讲的回调
                    handleSpeakingCallback(intercomRet);
                    break;

                case 4099:
                case 4100:
                    // The set and get volume replies carry the same extras and are handled alike.
                    aoVolume = extras.getInt("speakerVolume");
                    aiVolume = extras.getInt("micVolume");
                    setDeviceVolume();
                    break;

                case 4101:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoom = extras.getInt("zoom");
                    // Maps zoom 1..10 onto the 0..100 seek bar with integer math. For example,
                    // zoom 1 gives 0, zoom 5 gives 400/9 = 44, and zoom 10 gives 100. This local
                    // value shadows the wake-progress field.
                    int progress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    // The zoom panel opens from this reply only when the user did not ask for it.
                    if (!zoomClick){
                        binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + progress);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    break;

                default:
                    break;
            }
        }
    };

    private boolean zoomClick = false;

    private ThreadTimer mThreadShowRecordTime;
}
