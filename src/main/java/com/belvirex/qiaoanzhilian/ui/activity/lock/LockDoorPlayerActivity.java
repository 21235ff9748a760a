/*
 * Shows live video from a door lock's two cameras, a ball view and a gun view, with snapshots,
 * recording, talk-back, quality switching, wipers, presets and data-plan checks. onCreate looks up
 * the device from the DEVICE_ID extra, builds views and presenters, then starts play through
 * mPlayHelp. Connection states, monitor-ready callbacks and device answers come back as messages
 * on mP2PHandler, whose switch drives the UI. The living flag in mStatusManager, set through
 * setLiveStatus, gates most user actions, and a 25 s timeout tears the session down through
 * setConnectFail unless a picture arrives first. Event-bus responses update online state and
 * presets, while onResume and LockWakeUpRepeatBean events renew lock keep-alive.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two handlers share the work. mP2PHandler carries device replies, the play timeout, wake
 * progress, the data-plan poll and controller auto-hide. mLocalHandler carries recording-timer
 * ticks, the guide auto-hide and the wipers timeout. destroy_2 clears both and sets mP2PHandler to
 * null, and many methods test it for null before posting, so work requested after teardown is not
 * scheduled there.
 */
public class LockDoorPlayerActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener
        , QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "LockDoorPlayerActivity";
    private ActivityLockDoorPlayerBinding binding;
    private boolean hasSwitchedWindow;
    private String mDevUID;
    /**
     * Handed to PlayDialogHelper.PopUpFrame in initView together with isBindDevice.
     */
    private PopWinQueue queue = new PopWinQueue(this);
    private boolean isBindDevice = false;
    private StatusManager mStatusManager;
    /**
     * True after startSpeaking on a full-duplex device until stopSpeaking or a failed intercom
     * callback clears it; stopSpeaking sends nothing while it is false.
     */
    private boolean mSpeaking = false;
    public boolean mRecording = false;
    public SpeakDialog speakDialog;
    /**
     * The true default is overwritten by parseIntent whenever an intent exists, and that extra
     * defaults to false. While true, voiceIntercom skips the whistling-noise dialog; it is cleared
     * when a talk ends or the audio permission is refused.
     */
    private boolean isOnTouchCall = true;
    /**
     * Read from DeviceConfig.isTalkSimplex; when true, startSpeaking does nothing and
     * updateSpeakingUI leaves the intercom flag in the binding unchanged.
     */
    private Boolean isTalkSimplex = Boolean.FALSE;
    /**
     * Pixel heights used before layout; getPresetHeight in initView replaces both with values
     * derived from screen width.
     */
    private int playerOneHeight = 600;
    private int playerTwoHeight = 220;
    /**
     * True until the first onResume or onPause. It lets the first onResume skip starting play,
     * because onCreate has already started it through initCamera.
     */
    private boolean mIsInit = true;
    public String capacity = "";
    public PresetFunction mPresetFunction;
    public int multipleMotorsType = 0;
    public int multipleMotorsDoubleType = 1;
    private ThreadTimer mThreadShowRecordTime;
    /**
     * cameraChangeClick cycles this 2 → 0 → 1 → 2; capture and startRecord read it to decide which
     * views get a snapshot or a recording.
     */
    private int cameraType = 2; //0 单独主球 1 单独枪机 2 两个摄像头都要
    public int mWipersType;
    /**
     * Read by the online branch of the MQTT status handler, where true allows a restart even while
     * the loading view is visible; that branch resets it.
     */
    private boolean p2pOffLine = false;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    /**
     * startLivingCountDown adds 10000 to this, so the play timeout is 25 000 ms.
     */
    private final long mIntervalTime = 15000l; //15秒的定时器
    /**
     * Created in initHandler before initView and initData, because queryFlowPkg posts to it;
     * destroy_2 sets it to null.
     */
    private Handler mP2PHandler;
    /**
     * Posted by startLivingCountDown when play or a quality change begins, and removed once video
     * decodes or a monitor reports ready. If it fires, the session is stopped the same way as a
     * failed connection.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private UERefresher mUERefresher;
    /**
     * Last device_status from a matching StatusManagerEvent; -1 until one arrives.
     */
    public int status = -1;
    /**
     * While true, a tap on a monitor view hides the controller instead of showing it.
     */
    private boolean mLinkageViewIsOnTouch = false;
    /**
     * When true, showMediaController schedules message 4627, which hides the controller 5 s later.
     */
    private boolean mLinkageViewIsBottom = false;
    public Random random = new Random();
    /**
     * Progress shown by the wake bar; the wake button resets it to 1 before wakeRunnable starts.
     */
    public int progress = 1;
    /**
     * Simulates wake-up progress. Each 500 ms tick adds 0 to 5 from random and reposts itself
     * until progress reaches 99, then pins the bar at 99. Starting at 1, the fastest run needs 20
     * ticks (1 + 20 × 5 = 101), about 10 s. hideSleepStateUI removes it once video arrives or the
     * screen pauses.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int random1 = random.nextInt(6);
            progress += random1;
            Log.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Posted for 5 s when the ball view becomes ready before the gun view. If message 129 (gun
     * ready) does not remove it first, the gun's play button is shown.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Request codes passed to hasWriteExternalStoragePermission; onRequestPermissionsResult
     * retries capture for 100 and videoClick for 101.
     */
    private final int capturePermissionInt = 100; //截图
    private final int videoPermissionInt = 101; //录像
    private final int presetPermissionInt = 102; //预置位
    /**
     * Filled by initSharePermission and left false for the owner's device, so the intercom button
     * accepts either selfDevice() or the matching flag.
     */
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;
    public boolean isSpeakC9E = false; //C9E展示
    /**
     * Rebuilt from each successful GetPresetPositionResponseEvent. The second list holds entries
     * for mot_index 1 when the motors type is 2, and cruiseSetClick may replace both lists with
     * PresetFunction's own lists.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    /**
     * Counter sent with each query on the branch chosen by DeviceConfig.isCUQueryFlowPkg. initData
     * resets it to 0 and each query increments it first, so the first request carries 1.
     */
    public int times = 0;
    /**
     * Ten-minute data-plan poll, started by queryFlowPkg. It reposts itself every 600 000 ms while
     * either carrier branch applies. A query is sent only for network type "2" with usage left:
     * the first branch treats "0" as used up, the "CT" branch "0.0". querySuccess removes the poll
     * once usage reaches "0".
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//请求联通流量
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (null != mP2PHandler) {
                        mP2PHandler.postDelayed(this, 600000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) { //请求电信流量
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (null != mP2PHandler) {
                        mP2PHandler.postDelayed(this, 600000);
                    }
                }
            }
        }
    };
    public long lastUpTime;
    private String recordPath;
    /**
     * When true, showSoftMonitorView clears it and, for that one ball-ready callback, skips
     * message 101 and the ball snapshot.
     */
    private boolean isChangeWindow; //是否切换大小窗口
    /**
     * Makes destroy_2 run once, although both onPause (when finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;
    /**
     * Main-thread handler for the recording clock. ThreadTimer posts MSG_RECORD_TIME with a
     * formatted "showStr" for the label. Message 512, which stopRecording removes, starts a new
     * timer thread, turns sound on and marks recording active.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ThreadTimer.MSG_RECORD_TIME: //更新录制时长
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 512: //录制开始，启动计时
                    // An earlier timer thread is stopped first, so two timers don't post ticks
                    // together.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) { //录制默认打开声音
                        startListening(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Routes device and player callbacks by msg.what to the activity, which is held through a weak
     * reference; once that reference is cleared, messages are dropped. Codes 128, 129, 101 and
     * 4627 are sent by this activity itself. The other cases handle answers to mPlayHelp calls
     * that are given mP2PHandler: definition, intercom and wipers.
     */
    public class P2PHandler extends Handler {

        private final WeakReference<LockDoorPlayerActivity> activityWeakReference;

        public P2PHandler(LockDoorPlayerActivity activityWeakReference) {
            this.activityWeakReference = new WeakReference<>(activityWeakReference);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }

            final LockDoorPlayerActivity activity = activityWeakReference.get();

            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            bundle.getByteArray("data");
            bundle.getInt("ret", -1); //-1表示未传递
            bundle.getBoolean("listenRet", false); //给一个默认值
            // Only these three extras are used by the cases below; they fall back to false or 0
            // when absent.
            boolean setDefinition = bundle.getBoolean("set_definition", false); //设置清晰度成功或者失败
            int getDefinition = bundle.getInt("get_definition"); //获取到的清晰度
            boolean intercom_result = bundle.getBoolean("intercom_result", false);

            switch (msg.what) {
                // Auto-hide scheduled 5 s after showMediaController.
                case 4627:
                    activity.hideMediaController();
                    break;
                // Answer to setPreviewDefinition; handleVideoDefinition restarts the stream or
                // reports the failure.
                case 4096:
                    handleVideoDefinition(setDefinition);
                    break;
                // Definition answer to the query sent from handleConnected; it is stored in
                // mClarityHelper and shown as a label by updateQualityUi.
                case 4097:
                    mClarityHelper.setCurQuality(getDefinition);
                    updateQualityUi(getDefinition);
                    break;
                // Intercom start result after startSpeaking.
                case 4098:
                    handleSpeakingCallback(intercom_result);
                    break;
                // The wipers answered, so the 10 s timeout toast posted by gunBallWipers is
                // cancelled.
                case 4103:
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                // Sent by showSoftMonitorView when the ball view (monitor 0) is ready.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                // Gun view (monitor 1) is ready: its play button is hidden and the 5 s gun timeout
                // is cancelled.
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                // Snapshot request; saves the main snapshots of both cameras if the SD card is
                // valid.
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                // First-picture path, sent by showSoftMonitorView unless a window switch is in
                // progress. A visit record is uploaded while isFirstLiveVideo is set, and then the
                // flag is cleared. The screen is marked live, the sleep UI and the 25 s timeout
                // are cleared, sound is turned on and the swipe guide may appear.
                case 101:
                    Log.i(TAG, "解码成功回调");
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    removeLivingCountDown();
                    activity.startListening(false);//默认打开声音
                    activity.setShowGuide();//显示左右滑动提示
                    if (DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)) {
                        activity.mPlayHelp.getOpticalZoom(myDeviceInfo, this);
                        // Only on the first run with a zoom-capable device: the guide flag is
                        // stored and live status stays on.
                        if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {
                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            activity.setLiveStatus(true);
                        }
                    }
                    // A non-empty capacity from the device properties triggers a power request
                    // over MQTT.
                    if (!TextUtils.isEmpty(activity.capacity)){
                        activity.getMqttPower();
                    }
                    break;
            }
        }

    }

    /**
     * Shows the swipe GIF and voice hint once: the stored flag defaults to true and is set false
     * before showing. mLocalHandler hides both after 5 s.
     */
    private void setShowGuide() {
        if (SharedPrefsManager.getBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, true)) {
            SharedPrefsManager.putBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, false);
            binding.gifTrySwipe.setVisibility(View.VISIBLE);
            binding.showVoiceGuide.setVisibility(View.VISIBLE);
            mLocalHandler.postDelayed(() -> {
                binding.gifTrySwipe.setVisibility(View.GONE);
                binding.showVoiceGuide.setVisibility(View.GONE);
            }, 5000);
        }
    }


    /**
     * Keeps StatusManager's living flag in step with liveEnable in the binding. The living flag
     * gates capture, PTZ, volume, intercom and taps; isCanScreenChanged reads liveEnable.
     */
    private void setLiveStatus(boolean livingStatus) {
        mStatusManager.setupLivingStatus(livingStatus);
        binding.setLiveEnable(livingStatus);
    }

    /**
     * Order matters. parseIntent must find the device, or the activity closes. initHandler comes
     * before initData, because queryFlowPkg posts to mP2PHandler. initView creates
     * outOfTrafficView and the presenters that initData and initEvent use. initCamera starts play
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);//全透明状态栏
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_door_player);
        loadTime = System.currentTimeMillis();
        parseIntent();
        if (mDeviceInfo == null) {
            finish();
        } else {
            initHandler();
            initView();
            initData();
            initEvent();
            initCamera();
        }
    }


    /**
     * Shows the last saved snapshots as placeholders and registers the video-data listener under
     * the tag "app_out_lock", which livePlayClick clears. It then binds the two monitor views and
     * starts play with the loading view. If no P2P camera exists for the UID, the activity closes.
     */
    private void initCamera() {
        //初始化要显示的默认图片
        showPlayerDefaultBg();
        if (null == mCamera) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "app_out_lock");
        initCameraView();
        livePlayClick(true);
    }

    /**
     * The list order fixes the monitor index: softMonitor is 0 (ball) and softMonitor2 is 1 (gun).
     * monitorSuccess sets the matching ready flag, and both flags must be true before
     * singleMonitorAnalysisSuccess shows the controller.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(binding.softMonitor);
        list.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, list, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int monitorType) {
                if (monitorType == 0)
                    softMonitorPrepare = true;
                if (monitorType == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(monitorType);
            }
        });
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
    }

    /**
     * Writes the device's MQTT URL and UID into static CameraStatus fields, which are global to
     * the process. It then sets binding flags and talk mode, builds PresetFunction, starts the
     * data-plan poll through queryFlowPkg and fills the shared-device rights.
     */
    private void initData() {
        if (mDeviceInfo == null) {
            return;
        }
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();

        boolean selfDevice = mDeviceInfo.selfDevice();
        binding.setIsSelfDevice(selfDevice);
        binding.setIsLocal(false);
        binding.setLowPowerDevice(true);
        binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));//双枪机支持变焦
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());

        // With motors type 2, presets start on target 1, which setMultipleMotorsDoubleType treats
        // as the ball.
        if (multipleMotorsType == 2) {
            mPresetFunction.setPresetWhichBall(1);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        // Checked when video first decodes, to decide whether to request the power state.
        capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        times = 0;
        queryFlowPkg();
        initSharePermission();
    }


    /**
     * Binds click and touch listeners. Touches on both monitor views are passed to the view's own
     * onTouch and consumed. Single taps go to softMonitorClick, with true for the ball view and
     * false for the gun view.
     */
    private void initEvent() {
        binding.ivCapture
                .setOnClickListener(it -> capture());

        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(() ->
                softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() ->
                softMonitorClick(false));

        binding.linVideoController.setOnClickListener(v -> {
            //拦截点击事件

        });

        binding.ivReturnBack.setOnClickListener(v -> {
            finish();
        });

        binding.ivSound.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (binding.getIsOpenSound()) {
                stopListening(true);
            } else {
                startListening(true);
            }

        });

        binding.tvQuality.setOnClickListener(v -> selectQuality());
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        // Opens the recharge page built by VasProvisionModelImpl.getBundle for this device's
        // flow-card type.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),
                    mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
        // Restarts play without the loading view (loading = false) and shows the progress bar
        // instead. Progress is reset to 1 before wakeRunnable runs, so each tap starts the bar
        // from the beginning.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (null != mP2PHandler) mP2PHandler.postDelayed(wakeRunnable, 0);
        });
        //关闭滑动提示
        binding.gifTrySwipe.setOnClickListener(v -> {
            binding.gifTrySwipe.setVisibility(View.GONE);
        });
        // Shared devices need the intercom right; the owner's device passes through selfDevice().
        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            if (!(mDeviceInfo.selfDevice() || sharedDeviceCanVoiceIntercom)) { //分享设备无对讲权限
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            voiceIntercom(true);
        });
    }

    /**
     * 执行拍照动作
     */
    private void capture() {
        // Checks run in order: live stream, storage permission (code 100, retried from
        // onRequestPermissionsResult), then SD card. cameraType picks which views are captured.
        // setSnapshotSum receives the number of snapshot commands sent: 1 for a single view, 2
        // when ball and gun are both shown.
        if (!CommonUiHelper.interruptOverClick()) return;

        // 没有连通
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        // 没有读写权限
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                capturePermissionInt
        )) {
            return;
        }

        // 没有 SD 卡
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }

        switch (cameraType) {
            case 0:
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
                break;
            case 1:
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                setSnapshotSum(1);
                break;
            case 2:
                String pathBall = SnapshotHelper.getSnapshotPath();
                String pathGun = SnapshotHelper.getGunSnapshotPath();
                sendSnapshotCommand(pathBall, true, false);
                sendSnapshotGunCommand(pathGun, true, false);
                setSnapshotSum(2);
                break;
        }
    }

    /**
     * Sizes the live areas from screen width and adds the loading and out-of-traffic overlays to
     * cameraLayout, hidden. It builds StatusManager, UERefresher, the popup queue and the two
     * data-plan presenters. StatusManager has to exist before anything calls setLiveStatus.
     */
    private void initView() {
        //保持屏幕不灭屏
        AppUtil.keepScreenOn(this);

        getPresetHeight();
        // The first live area, the ball monitor and its thumbnail share playerOneHeight; the
        // second area gets playerTwoHeight.
        binding.linLiveContent.getLayoutParams().height = playerOneHeight;
        binding.softMonitor.getLayoutParams().height = playerOneHeight;
        binding.ivPlayerThumb.getLayoutParams().height = playerOneHeight;
        binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
            //拦截点击事件

        });
        setTitleDrawable(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine) //设置离线view
                .build();
        PlayDialogHelper helper = new PlayDialogHelper(mDeviceInfo, this);
        helper.PopUpFrame(isBindDevice, queue);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        Glide.with(this).asGif().load(R.drawable.lock_try_swipe).into(binding.gifTrySwipe);
    }

    /**
     * Reads the DEVICE_ID, isOnTouchCall and isBindDevice extras (both booleans default to false).
     * It then looks up the cached device and the P2P camera by that UID. A null intent leaves
     * mDevUID null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        }
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // An unknown device leaves myDeviceInfo null; onCreate then closes the activity.
        if (mDeviceInfo != null) {
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        }
    }


    /**
     * Heights follow screen width at 9:16 and 16:9. On a 1080 px wide screen, playerTwoHeight is
     * (int)(1080 × 0.5625) = 607 and playerOneHeight is (int)(1080 × 1.77777778) = 1920.
     */
    private void getPresetHeight() {
        playerTwoHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        playerOneHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 1.77777778f);
    }

    /**
     * Entry point for each play start. If the data plan is used up, it shows the recharge overlay
     * and returns without playing. A toast appears when NetWorkUtil reports 0. Otherwise it marks
     * the screen not live, then shows the full loading widget (loading = true) or, for the wake
     * button, restarts the 25 s timeout and hides the play and offline layouts, then calls
     * startPlay.
     */
    private void livePlayClick(boolean loading) {
        CameraVideoUtils.deleteTukByte(this, "app_out_lock");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) { //无流量
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        if (loading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    //直播播放
    private void startPlay() {
        // Callbacks that arrive after finishing or destruction are ignored. Each state is passed
        // to the loading view. The first LIVEDING state queries the definition. Fail and timeout
        // errors stop the session; offline also shows the offline panel with the last offline
        // time.
        MYPlayOption playOption = new MYPlayOption();
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed()) return;
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL: //连接失败
                    case CONNECT_CONNECT_TIMEOUT: //连接超时
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE: //离线
                        setConnectFail();
                        setOfflineUI();
                        break;

                }
            }
        });
    }


    /**
     * Asks the device for its current definition; the 4097 case stores the answer.
     */
    public void handleConnected() {
        LogUtil.d(TAG, "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    /**
     * Shows the controller once both monitors have reported ready, then resets both flags so the
     * next pair of ready callbacks can do it again. The play timeout is removed in both cases.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = softMonitorPrepare2 = false;
            showMediaController();
        }
        removeLivingCountDown();
    }

    /**
     * ACTION_DOWN starts a PTZ move in the given direction and ACTION_UP stops it; other actions
     * such as MOVE are ignored. Both steps are skipped when not live.
     */
    public void action(MYPtzControlEnum direction, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum direction) {
        if (!mStatusManager.getLivingStatus()) return;
        mPtzHelper.updateAddOrSubtract(direction, myDeviceInfo, mDeviceInfo, 0, 0);
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) return;
        mPtzHelper.ptzControlStop(myDeviceInfo, false);
    }

    /**
     * Maps the four arrow views to directions. Returning true consumes ACTION_DOWN, so Android
     * keeps sending the matching ACTION_UP to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);
        if (mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                // Removing first restarts the 5 s auto-hide instead of stacking several pending
                // hides.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
    }

    public void hideMediaController() {
        binding.showVoiceGuide.setVisibility(View.GONE);
        binding.setShowMediaController(false);
        binding.tvTitle.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);
        // A pending auto-hide is dropped, so a later show starts a fresh 5 s.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        hideLinkageView();
    }

    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {

        }
    }


    /**
     * While recording, closing is deferred: initRecord stops the recording, and 1 s later
     * mRecording is cleared and finish runs again, this time reaching super.finish.
     */
    @Override
    public void finish() {
        Log.e(TAG, "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false); //停止录制
            if (null != mP2PHandler) {
                //延迟1秒结束界面
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * Shown for device status 2. If showing the dialog throws, the method returns before wiring
     * the button. The button dismisses the dialog, clears back to the main activity and finishes
     * this one.
     */
    private void deviceResetDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);
        try {
            dialog.setView(v);
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AppCompatTextView content = v.findViewById(R.id.tv_cotent);
        content.setText(R.string.lock_device_reset);
        TextView finishTv = v.findViewById(R.id.tv_finish);
        finishTv.setText(R.string.lock_i_know);
        finishTv.setOnClickListener(v1 -> {
            if (dialog != null) {
                dialog.dismiss();
                NewMainBaseActivity.clearTopToMainActivity(this); //回到首页
                finish();
            }
        });
    }

    /**
     * Request codes: for 2, result 0 (RESULT_CANCELED) closes the screen and RESULT_OK with data
     * refreshes the device. 5 is the cruise-setting screen opened by cruiseSetClick, refreshed on
     * RESULT_OK. 4 is the return from the H5 recharge page, which re-queries usage while the
     * out-of-traffic overlay is up. 6 is the return from SD-card playback opened by cardClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == 0) {
                this.finish();
            } else if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            Log.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//请求联通流量
                        // This query carries no times counter and schedules no follow-up poll;
                        // querySuccess restarts polling once usage is back.
                        if (null != queryFlowPkgPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) { //请求电信流量
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (null != queryAliCardInfoPresenter) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            Log.i(TAG, "从卡回放页面回来");
            // Live state and sound are turned off here; onResume restarts play when the screen is
            // back in front, since mIsInit is then false.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                }
            }
            stopListening(false);
        }
    }

    /**
     * Activity 回复，更新设备信息
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // Null is ignored. Otherwise the new device replaces mDeviceInfo and the shared cache in
        // MainPageHelper, and mDevUID, talk mode, title and, for motors type 2, both cruise
        // settings follow it.
        if (deviceInfo == null) {
            return;
        }

        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();

        //更新喊话/通话模式
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        //标题
        binding.tvTitle.setText(mDeviceInfo.getNickName());

        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }

    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Shared stop path used by finish, stopAllEvent and the record button. Sound is switched off
     * first, then an active recording is stopped. isHandle = true (from the button) sends the
     * result to stopRecordShowToast; otherwise a plain end toast is shown.
     */
    public void initRecord(boolean isHandle) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (mRecording) { //录制中
            stopRecording(isHandle);
        }
    }

    /**
     * The request code picks the action to retry. capture and videoClick check the storage
     * permission again themselves before doing anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case capturePermissionInt:
                capture();
                break;
            case videoPermissionInt:
                videoClick(null);
                break;
            default:
                break;
        }
    }

    /**
     * Stops only the streams whose start succeeded. It shows a success toast if any of the three
     * result flags is set, and a failure toast otherwise. The timer thread is stopped and joined
     * before the binding's recording flag is cleared. It returns at once after destroy_2, when
     * mP2PHandler is null.
     */
    private void stopRecording(boolean isHandle) {
        if (mP2PHandler == null) return;
        mLocalHandler.removeMessages(512);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            Log.i(TAG, "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
            if (recordBallResult || recordGun1Result || recordGun2Result) {
                if (isHandle) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * Passes request code videoPermissionInt. A recording starts only when
     * PlayerUtil.getAvailableSize() is above 300, and sound is turned on first.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                videoPermissionInt
        )) {
            if (mRecording) { //录制中，点击视频按钮
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * Shows a waiting dialog and arms recordTimeOut on mLocalHandler before starting. Each record
     * callback stores its success flag and calls recordResultDeal with 1 for a single view, or 2
     * when both ball and gun are being recorded. The local cameraType copy keeps one mode for the
     * whole method.
     */
    private void startRecord(boolean fromUser) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);

        recordTimeOut(mLocalHandler); //录制超时监听

        int cameraType = this.cameraType;
        if (cameraType == 0) {
            recordBall(fromUser, success -> {
                recordBallSuccess = success;
                recordResultDeal(1);
            });
        } else if (cameraType == 1) {
            recordGun(fromUser, success -> {
                recordGunSuccess = success;
                recordResultDeal(1);
            });
        } else if (cameraType == 2) {
            recordBall(fromUser, success -> {
                recordBallSuccess = success;
                recordResultDeal(2);
            });
            recordGun(fromUser, success -> {
                recordGunSuccess = success;
                recordResultDeal(2);
            });
        }
    }

    /**
     * Runs for message 120. Both main snapshots are saved only with a valid SD card; otherwise a
     * permission toast is shown.
     */
    public void receiveSnapshotCommand() {
        Log.i(TAG, "dev receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * 切换摄像头显示：0 单独主球，1 单独枪机，2 两个都显示
     */
    public void cameraChangeClick(View view) {
        // The cycle is 2 → 0 → 1 → 2. Each branch clears and rewrites the RelativeLayout rules of
        // the live areas and the controller bar, because rules left from the previous mode would
        // still apply alongside the new ones.
        int cameraType = this.cameraType;
        if (cameraType == 2) {
            // From both views to the ball only: the gun area is hidden, the ball area gets a 40 dp
            // top margin and the controller aligns to its bottom. At density 3.0, applyDimension
            // turns 40 dp into 120 px.
            this.cameraType = 0;
            binding.linLiveContent1.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.GONE);
            binding.tvCameraType.setText(getString(R.string.lock_down_camera));
            RelativeLayout.LayoutParams content1Params = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams content2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            content1Params.removeRule(RelativeLayout.ABOVE);
            content1Params.removeRule(RelativeLayout.BELOW);
            controllerParams.removeRule(RelativeLayout.ABOVE);
            controllerParams.removeRule(RelativeLayout.BELOW);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            content2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            controllerParams.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent1.getId());
            content1Params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
            controllerParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics());
            ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
            nameParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics());
            binding.linLiveContent1.setLayoutParams(content1Params);
            binding.linLiveContent2.setLayoutParams(content2Params);
            binding.linVideoController.setLayoutParams(controllerParams);
            binding.ball1NameTv.setLayoutParams(nameParams);
            setRecordViewLayout(true);
        } else if (cameraType == 1) {
            // From the gun only to both views: the gun area sticks to the parent bottom, the ball
            // area fills the space between topView and the gun area, and the controller aligns to
            // the gun area's bottom.
            this.cameraType = 2;
            binding.linLiveContent1.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            binding.tvCameraType.setText(getString(R.string.lock_up_camera));
            RelativeLayout.LayoutParams content1Params = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams content2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            content1Params.removeRule(RelativeLayout.ABOVE);
            content1Params.removeRule(RelativeLayout.BELOW);
            content1Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            content1Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content2Params.removeRule(RelativeLayout.ABOVE);
            content2Params.removeRule(RelativeLayout.BELOW);
            content2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            content2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controllerParams.removeRule(RelativeLayout.ABOVE);
            controllerParams.removeRule(RelativeLayout.BELOW);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content2Params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics());
            content1Params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, getResources().getDisplayMetrics());
            content2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            content1Params.addRule(RelativeLayout.ABOVE, binding.linLiveContent2.getId());
            content1Params.addRule(RelativeLayout.BELOW, binding.topView.getId());
            controllerParams.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent2.getId());
            ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
            nameParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, getResources().getDisplayMetrics());
            binding.linLiveContent1.setLayoutParams(content1Params);
            binding.linLiveContent2.setLayoutParams(content2Params);
            binding.linVideoController.setLayoutParams(controllerParams);
            binding.ball1NameTv.setLayoutParams(nameParams);
            setRecordViewLayout(true);
        } else if (cameraType == 0) {
            // From the ball only to the gun only: the gun area moves to the top with a 120 dp
            // margin and keeps playerTwoHeight, the controller sits below it, and the record-time
            // label follows the gun area.
            this.cameraType = 1;
            binding.linLiveContent1.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            binding.tvCameraType.setText(getString(R.string.lock_up_down_camera));
            RelativeLayout.LayoutParams content2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            controllerParams.removeRule(RelativeLayout.ABOVE);
            controllerParams.removeRule(RelativeLayout.BELOW);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            controllerParams.addRule(RelativeLayout.BELOW, binding.linLiveContent2.getId());
            content2Params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, getResources().getDisplayMetrics());
            binding.linLiveContent2.setLayoutParams(content2Params);
            binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
            binding.linVideoController.setLayoutParams(controllerParams);
            setRecordViewLayout(false);
        }
    }

    /**
     * 录制时长显示位置，true 顶部，false 对齐第二个画面顶部
     */
    private void setRecordViewLayout(boolean isTop) {
        // ABOVE, BELOW and both parent-alignment rules are cleared first. Top mode then places the
        // label 120 dp below the parent top; the other mode aligns it to the gun area's top with a
        // 30 dp margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recordVeiwLayout.getLayoutParams();
        params.removeRule(RelativeLayout.ABOVE);
        params.removeRule(RelativeLayout.BELOW);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (isTop) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(params);
        } else {
            params.addRule(RelativeLayout.ALIGN_TOP, binding.linLiveContent2.getId());
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(params);
        }
    }

    //巡航设置
    public void cruiseSetClick(View view) {
        // Blocked while the offline panel is visible. Presets held by PresetFunction take
        // precedence over the lists built from events, and motors type 2 passes both motors'
        // lists. Request code 5 comes back to onActivityResult.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) { //离线提示
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null && null != mPresetFunction.getPresetPositionList()) {//从设备获取预置位
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1: {
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            }
            case 2: { //双枪机获取到两个的预置位数据
                if (mPresetFunction != null && null != mPresetFunction.getMultiplePresetPositionListSecond()) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;

            }
        }
    }

    /**
     * Opens SD-card playback with request code 6; onActivityResult then takes back any updated
     * device info.
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 6);
    }

    /**
     * Changes the volume look only while live.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }


    /**
     * Toggles talk-back while live. Stopping also uploads a visit record. Before starting, the
     * whistling-noise dialog is shown once when its stored flag is set, the call was not
     * touch-initiated and the tap came from the user; that tap does not start talking. Otherwise
     * the audio permission is checked. If it is refused while isOnTouchCall is set, that flag is
     * cleared and talk mode is re-read.
     */
    public void voiceIntercom(boolean showToast) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast)
                    ToastUtil.showToast(getString(R.string.stopping));
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                boolean showWhistlingDialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
                if (showWhistlingDialog && !isOnTouchCall && showToast && !mSpeaking) {
                    showWhistlingNoiseDialog();
                } else {
                    if (hasRecordAudioPermission(
                            getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title),
                            getString(R.string.audio_permission_content))) {
                        if (showToast)
                            ToastUtil.showToast(getString(R.string.opennig));
                        startSpeaking();
                    } else if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /**
     * A dialog that is still showing is kept instead of opening a second one.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * The stored flag is cleared before showing, so voiceIntercom shows this dialog once.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog dialog = new WhistlingNoiseDialog(this);
        dialog.show();
    }

    /**
     * Does nothing on simplex devices. Otherwise speaking is marked before the intercom request,
     * and handleSpeakingCallback (message 4098) confirms or resets it.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * Without an active talk, nothing is sent. When a touch-initiated call ends, isOnTouchCall is
     * cleared and talk mode is re-read from the device config.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mPlayHelp.stopIntercom(myDeviceInfo);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
            }
        }
    }


    /**
     * Failure clears the speaking flag and the UI. Success marks speaking and opens sound on
     * full-duplex devices; on simplex devices updateSpeakingUI leaves the UI unchanged.
     */
    private void handleSpeakingCallback(boolean success) {
        Log.i(TAG, "对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false); //关闭
        } else {

            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }

    /**
     * The chosen value goes to setPreviewDefinition, which shows loading and sends it to the
     * device.
     */
    public void selectQuality() {
        mClarityHelper.selectQuality(false, mDeviceInfo, this, definition -> setPreviewDefinition(definition));
    }

    /**
     * Maps definition codes to labels: 3 is super clear, 1 is HD, 2 is the flow label and 6 is
     * automatic. Any other code leaves the text as it was.
     */
    private void updateQualityUi(int definition) {
        if (definition == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
        }
        if (definition == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
        }
        if (definition == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
        }
        if (definition == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
        }
    }

    /**
     * On success, the stream is paused and resumed so the new definition shows, and the label is
     * updated from mClarityHelper. On failure, the loading view shown by setPreviewDefinition is
     * hidden.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i(TAG, "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality());

        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));//切换失败不需要设置加载界面
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting both ready flags means the controller appears again only after both views report
     * ready once play resumes.
     */
    private void stopShow() {
        softMonitorPrepare = softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    /**
     * Opens filters on channels 0 and 1 unless P2pPlayHelper lists the device as excluded.
     */
    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            Log.i(TAG, "特定机型不开启滤镜");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    /**
     * Starts from no rights, then grants the playback, intercom and PTZ flags found in a shared
     * device's permission list; a null list grants none.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission != null) {
                if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) { //回看视频权限
                    sharedDeviceCanPlaybackVideo = true;
                }
                if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) { //语音对讲
                    sharedDeviceCanVoiceIntercom = true;
                }
                if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) { //云台控制
                    sharedDeviceCanCloudControl = true;
                }
            }
        }
    }

    /**
     * True when the claim flag equals "true" in any case and CSDisplay reports the value-added
     * service as not opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        return ("true".equalsIgnoreCase(deviceBean.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceBean.getCSDisplay()));
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * Screen changes are allowed only while live and not in the isSpeakC9E state.
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable();

    }

    /**
     * 多电机 主球 和枪切换
     *
     * @param type 1 主球 2 枪机
     */
    private void setMultipleMotorsDoubleType(int type) {
        // The binding restyles for the chosen motor, and PresetFunction switches to that motor's
        // presets: 1 for the ball, 2 for the gun.
        multipleMotorsDoubleType = type;
        binding.setMultipleMotorsDoubleType(type);//修改样式
        mPresetFunction.setPresetWhichBall(type);//设置哪个通道的预置位
    }

    /**
     * 枪机和主球点击切换
     */
    private void softMonitorClick(boolean isBall) {
        // The quality popup is closed first, and nothing else happens when not live. With two
        // motors, a gun tap selects the gun and stops there, while a ball tap selects the ball and
        // goes on to toggle the controller. The toggle is skipped while the preset panel is open.
        Log.d(TAG, "softMonitorClick");
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getMultipleMotorsType() == 2) {
            if (!isBall) { //枪机
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }
        if (mPresetFunction.isPresetOpen()) return;
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }


    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    //更新预览清晰度
    public void setPreviewDefinition(int definition) {
        // Loading is shown and the 25 s timeout restarted before the device is asked; the answer
        // arrives in handleVideoDefinition through message 4096.
        setupLoadingWidget();
        mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
    }

    /**
     * Removing before posting keeps one pending timeout, so every call gives a full 25 s. The ball
     * and gun play buttons are hidden along with the play and offline layouts.
     */
    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * Applies a device update from the event bus when its device id matches this screen's device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (this.mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            this.mDeviceInfo = deviceInfo;
            onActivityResultUpdateDeviceInfo(deviceInfo);
        }
    }

    /**
     * Each resume renews lock keep-alive. Except on the first resume after creation, it redraws
     * the snapshot placeholders and restarts play, because onPause paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "---onResume, mIsInit = " + mIsInit);
        //通知设备保活
        wakeUpLockDoor();
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
    }

    /**
     * Stops recording and talk, pauses play, clears the sleep UI and cancels the wake alarm. When
     * the activity is finishing, resources are released here through destroy_2 rather than waiting
     * for onDestroy.
     */
    @Override
    public void onPause() {
        Log.i(TAG, "---onPause");
        stopAllEvent();
        mIsInit = false;
        stopShow();
        hideSleepStateUI();
        super.onPause();
        LockWakeupHelper.cancelWakeup();
        if (isFinishing()) {
            destroy_2();
        }
    }



    /**
     * Clears pending work on both handlers and sets mP2PHandler to null, so later null-checked
     * posts are skipped. It also releases presets and the player, and calls finish if the app is
     * in the foreground.
     */
    private void destroy_2() {
        //防止重复执行destroy
        if (isDestroyed) {
            return;
        }
        Log.e(TAG, "destroy()---");

        isDestroyed = true;
        mLocalHandler.removeCallbacksAndMessages(null);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        mPlayHelp.releasePlay();
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Placeholders come from the last main snapshots saved for this UID, one path for the ball and
     * one for the gun.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String snapshotPath = PathConfig.getMainSnapshotParentPath(mDevUID);//快照地址
        String snapshotPath2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);//快照地址
        P2pPlayHelper.setPlayerDefaultBg(snapshotPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(snapshotPath2, binding.ivPlayerThumb2);
    }


    private void setTitleDrawable(boolean isLeft) {
        Drawable drawable = null;
        if (!isLeft) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
    }

    /**
     * The delay is mIntervalTime + 10000 = 25 000 ms. This method does not remove a pending
     * timeout, so callers call removeLivingCountDown first.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, mIntervalTime + 10000);
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * isUser is passed on to the voice monitor. The binding's isOpenSound flag is what the sound
     * button and recording read.
     */
    private void startListening(boolean isUser) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(isUser, false);
    }

    private void stopListening(boolean isUser) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(isUser, false);
    }

    /**
     * Shared cleanup before a stop, pause or disconnect: it ends recording, which also turns sound
     * off, and ends talk-back.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }


    /**
     * Both network callbacks go through runOnUiThread, so the play restart or teardown touches
     * views on the main thread.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(() -> livePlayClick(true));
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> setConnectFail());
    }

    /**
     * 连接失败
     */
    private void setConnectFail() {
        //摄像头连接失败
        mPlayHelp.stopPlay();
        // With the stopPlay above, this is the teardown for timeout, connection failure, offline
        // and lost network. It shows the idle play button, clears live state, stops recording and
        // talk, hides the sleep UI and releases presets.
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        hideSleepStateUI();
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    //更新对讲UI展示状态
    private void updateSpeakingUI(boolean isSpeaking) {
        // Posted to the main thread. Nothing changes without a device, and simplex devices keep
        // the binding's intercom flag unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                }
            }
        });
    }

    /**
     * 设置待机状态的UI
     */
    private void setupIdleUI(boolean showBtn) {

        // Hides the loading view and offline panel and shows the play layout; showBtn decides
        // whether the inner play button is visible.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    public ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * While a dialog is showing, new requests are ignored. OK opens the value-added service page
     * for the given device.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(LockDoorPlayerActivity.this,
                getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(LockDoorPlayerActivity.this, deviceInfo, false
                        , null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Runs from monitorSuccess, and only while this is the top activity. When the ball view (0) is
     * ready and the gun is not, a 5 s gun timeout is posted. Message 128 then updates the ball
     * view; outside a window switch, message 101 starts the first-picture logic and a ball
     * snapshot is saved 1 s later. Any other index is the gun: message 129 and a gun snapshot
     * after 1 s.
     */
    private void showSoftMonitorView(int currentPos) {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) return;
        Log.i(TAG, "monitorType = " + currentPos);
        if (currentPos == 0) {
            if (null != mP2PHandler) {
                if (!softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) { //切换大小窗时不进入此逻辑
                    Log.i(TAG, "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101); //监听完毕调回调,表示已经收到监控器的信息 画面显示出来了
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000); //延迟1秒
                }
            }
        } else { //枪机
            if (null != mP2PHandler) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000); //延迟1秒
            }
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * Applies MQTT online state for low-power devices while this screen is on top and the event is
     * for this device. Status 0 does nothing. Status 1 restarts play if not live and either the
     * loading view is hidden or p2pOffLine is set, with loading shown unless the device sleeps.
     * Status 2 opens the reset dialog. Any other value tears down and shows the offline panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (event != null && event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status);
            switch (status) {
                case 0:
                    break;
                case 1: //在线
                    if (!mStatusManager.getLivingStatus() && (mPlayerLoadingView.getVisibility() != View.VISIBLE || p2pOffLine)) {
                        p2pOffLine = false;
                        livePlayClick(!binding.getIsSleep());
                    }
                    break;
                case 2:
                    deviceResetDialog();
                    break;
                default: //断开连接
                    setOffline();
                    setOfflineUI(); //显示离线页面
                    break;
            }
        }
    }

    private void setOffline() {
        setConnectFail();
    }

    /**
     * Replaces the play button with the offline panel and the last offline time.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * 设备睡眠的时候
     */
    private void setSleep() {
        // Sleep state: stops play and the timeout, hides the loading, play and offline panels,
        // stops recording and talk, and shows the wake button instead of the progress bar.
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (null != mPresetFunction) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Also stops wakeRunnable, so the simulated progress ends when video arrives or the screen
     * pauses.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) mP2PHandler.removeCallbacks(wakeRunnable);
    }

    /**
     * 设置离线的时候显示上次离线的时间
     */
    private void setOfflineTime() {
        // Formats the stored MQTT offline time; an empty result shows the disconnected text
        // instead.
        String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
        if (!TextUtils.isEmpty(offlineTime)) {
            binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect)); //网络断开
        }
    }


    /**
     * 获取预置位数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // On success, both preset lists are cleared and refilled from the event, and each entry
        // gets a snapshot path built from the UID and coordinate ID. With motors type 2, the whole
        // event goes to one list chosen by mot_index, so an answer for one motor also empties the
        // other motor's list.
        Log.i(TAG, "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = event.getPtz_coordinate();
            Log.d("helloTAG", "获取预置位, 数量：" + list.size());
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < list.size(); i++) {
                String snapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(list.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(String.valueOf(list.get(i).getCoordinateID()),
                        list.get(i).getName(), snapshotPath);
                //双电机的预置位 mot_index 1: 枪机，其他: 主球
                if (binding.getMultipleMotorsType() == 2) {
                    if (event.getMot_index() == 1) { //枪机
                        multiplePresetPositionListSecond.add(bean);
                    } else { //主球
                        presetPositionList.add(bean);
                    }
                } else {
                    presetPositionList.add(bean);
                }
            }
        }
    }

    public WipersDialog wipersDialog = null;
    /**
     * Toast shown when no wipers answer arrives within 10 s; the 4103 case in P2PHandler removes
     * it.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    //雨刮器开启和关闭操作
    public void gunBallWipers(View view) {
        // The dialog's callback parameter has the same name as the field, so the field is assigned
        // through the qualified this. The timeout toast is posted on mLocalHandler 10 s later and
        // removed by the device's answer (4103 on mP2PHandler).
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, mWipersType -> {
            LockDoorPlayerActivity.this.mWipersType = mWipersType;
            mPlayHelp.openWipers(myDeviceInfo, mWipersType, mP2PHandler);
            mLocalHandler.postDelayed(wipersTimeout, 10 * 1000);
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    public boolean isLivePlay = false;

    /**
     * Manual retry: it needs a network, stops recording and talk, pauses the stream, then restarts
     * play with loading.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    @Override
    public void netChange(boolean isAvailable) {
    }

    /**
     * Only 503 and 504 have an effect, passed to the ball view as 1 and 2; other values are
     * ignored.
     */
    public void setFakePTZControl(int direction) {
        if (direction == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (direction == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * Usage "0" on network type "2" stores that value, runs onPause's stop path, tears down the
     * session, shows the out-of-traffic overlay and cancels polling. Otherwise, if the overlay is
     * up and usage is no longer "0", it hides the overlay, restarts play and restarts polling.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese date) {
        if (date == null || mDeviceInfo == null) {
            return;
        }
        if (isFinishing()) return; //当前页面已经销毁
        if ("0".equals(date.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(date.getLeft_usage());
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(date.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(date.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    // Sends one query now and schedules the 10-minute poll again, which was
                    // removed when usage ran out.
                    queryFlowPkg();
                }
            }
        }
    }

    /**
     * Sends one query at once and posts queryFlowPkgRunnable to run 10 minutes later, after which
     * it repeats. Both carrier branches need a UID and ICCID. Unlike the runnable, this method
     * does not check remaining usage or network type.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//请求联通流量
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) { //请求电信流量
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        }
    }

    /**
     * Error code E_000_003 leads to tokenErrorToLogin; other failures are ignored.
     */
    @Override
    public void queryFail(String error_code) {
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            tokenErrorToLogin(); //通知token过期
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse date) {

    }

    @Override
    public void queryAliCardFail(String error_code) {
        if (!TextUtils.isEmpty(error_code) && "E_000_003".equals(error_code)) {
            tokenErrorToLogin(); //通知token过期
        }
    }

    /**
     * Needs a device with a non-empty CSDisplay. An "OLD_CS" type, in any case, opens
     * CloudCardActivity with page_type "2"; otherwise the buy guide is set to "OPEN" and Router
     * opens the purchase page.
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            new Intent().putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }


    /**
     * Logs power answers that belong to this device; nothing else is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        }
    }

    //门锁唤醒保活
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockWakeUpRepeatBean bean) {
        // Returns early when CommonUiHelper.interruptOverClick(false) is false. For a bean of
        // LockConstant.WAKE_UP_TYPE, it sends keepAliveLockDoor(30) over MQTT and re-arms the 15
        // 000 ms alarm without going through onResume.
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (bean != null && bean.getType() == LockConstant.WAKE_UP_TYPE) {
            LogUtil.d(TAG, "门锁唤醒 ： getType = " + bean.getType());
            //重新唤醒不走onResume逻辑
            CommandFactory.keepAliveLockDoor(30).execute();
            LockWakeupHelper.setAlarm(15000L);
        }
    }

    /*
     * 保持P2P保活
     */
    private void wakeUpLockDoor() {
        //P2P保活
        DeviceListUtil.getInstance().dispatch(CommandFactory.wakeUpLockDoor());
        //MQTT保活
        CommandFactory.keepAliveLockDoor(30).execute();
        // Called from each onResume: the P2P wake command goes through DeviceListUtil, then the
        // MQTT keep-alive is sent and a 15 s alarm is armed, which onPause cancels.
        LockWakeupHelper.setAlarm(15000);
    }

}
