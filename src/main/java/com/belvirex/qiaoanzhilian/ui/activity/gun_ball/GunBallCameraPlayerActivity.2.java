package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    ImageView img_ball_bg;
    ImageView img_gun_bg;
    @OnClick(R.id.iv_back)
    void returnBackClick() {
        finish();
    }

    @OnClick({R.id.iv_play_btn})
    void startPlayClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick();
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick();
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }

    @OnClick({R.id.btn_set_title, R.id.btn_set_top})
    void toSetting() {
        // isFastClick2 drops repeated taps so settings opens only once.
        if (!CommonUtil.isFastClick2()) {
            toSettingActivity(isLocalMonitor);
        }
    }

    @OnClick({R.id.btn_set_right_top, R.id.btn_set_right})
    void toShare() {
        shareBtnClick(this);
    }

    @OnClick(R.id.playback_record_btn_new)
    void playbackRecordBtnClick1() {
        videoClick();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        // Back is acted on only at ACTION_UP, so one press either leaves full screen or closes the
        // screen. It never does both.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {
                    cancelFullScreenClick();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;

    protected ThreadTimer mThreadShowRecordTime;

    AudioManager audioManager;
    int currentVolume;

    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private int itemCount;
    private boolean isSwitchingChannel = false;
    private final int defaultAvChannel = 0;
    private final int defaultAvChannel2 = 1;
    private Boolean isTalkSimplex = false;

    List<NewDeviceInfo> allDeviceInfoList = new ArrayList<>();
    private ArrayList<FourCameraBean> mCameraList = new ArrayList<>();

    //直播超时验证变量
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };
    private int retryCount = 0;
    boolean clearSession = false;
    private boolean isSdBack = false;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;

    private long recordingTime = 30000000L;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The current device is paused and disconnected before the next one is looked up.
                // Playback restarts only if the lookup yields a device, a camera and a channel.
                onPause();
                mCamera.TK_disconnect();
                if (switchNewDeviceInfo != null) {
                    // itemCount must be a valid index into switchNewDeviceInfo. get throws on an
                    // empty list or an out-of-range index.
                    findDeviceAndCameraById(switchNewDeviceInfo.get(itemCount).getUId());
                }

                if (mDeviceInfo != null && mCamera != null && mSelectedChannel != -1) {
                    CameraStatus.UID = mDevUID;
                    clearSession = true;
                    setupLoadingWidget();
                    onResume();
                    // Share flags are cleared before initSharePermission so the previous device's
                    // rights do not carry over to the new one.
                    sharedDeviceCanPlaybackVideo = false;
                    sharedDeviceCanVoiceIntercom = false;
                    sharedDeviceCanCloudControl = false ;
                    initSharePermission();
                    uiisVisible();
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    if (audioManager != null) {
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();
                    mP2PCommander.getFlip();
                    if(mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    queryFlowPkg();
                    mP2PCommander.getSDCardState();

                    // 查询预置点列表
                    if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                        getPresetPosition();
                    }

                    // Shared devices go through updateSharedDeviceState. Only own devices get the
                    // card record, cloud storage and news rows forced visible.
                    if (!mDeviceInfo.selfDevice()) {
                        updateSharedDeviceState();
                    } else {
                        rl_card_record.setVisibility(View.VISIBLE);
                        rl_cloud_storage.setVisibility(View.VISIBLE);
                        rl_news.setVisibility(View.VISIBLE);
                        updateSelfView();
                    }
                }
            }
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 513:
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 514: {
                    // Pending 514 messages are dropped first, so several queued requests collapse
                    // into a single event-list query.
                    mLocalHandler.removeMessages(514);
                    // The day start of searchDate is taken in the device's time zone and
                    // daylight-saving setting, not the phone's.
                    long recTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(recTime, 0, mSelectedChannel, searchDate, isLocalMonitor);
                }
                break;
                case 518: {
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    record_vertical_iv_new.setText(showStr);
                    // The record button becomes clickable again only once recordTime reaches 1500.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                }
                break;
                case 519: {
                    recordBtnClickable(true);
                }
                break;
                case 512: {
                    // Every 512 message starts a new ThreadTimer that reports back through
                    // mLocalHandler.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                }
                break;
            }
        }
    };

    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run() {
            // When the audio-start timeout fires, listening on the channel stops and the playing
            // UI is restored.
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };

    boolean isSpeakC9E = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    private boolean isGetPresetPosition = false;

    PresetDialog modifyPresetNameDialog;

    private boolean isVolumeState = false;
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            rl_preset_position.setVisibility(View.GONE);
            rl_camera_play.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> presetPositionBeans) {
            // The flag is set before the permission check, so it is already true while any
            // permission prompt is showing.
            mCheckingPermission = true;
            if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
                // At most 6 presets. The limit is checked before any snapshot is taken.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                String tempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                File temp = new File(tempPath);
                // The temp file is deleted and recreated so the snapshot lands in a fresh file.
                // The add dialog opens from the callback whatever isSuccess is.
                if (temp.exists()) {
                    temp.delete();
                }
                OtherUtil.createNewFile(tempPath);
                presetSnapshotCommand(tempPath, (what, isSuccess, filePath, isQualityImprove, isMotionAlarm, isHumanAlarm) -> {
                    showAddPresetDialog(tempPath);
                });
            }

        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> presetPositionBeans) {
            // In cruise mode (switch 1, model 2) a delete must leave at least two presets. With 3
            // presets, deleting 2 leaves 1, so it is refused before the waiting dialog opens.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2 && presetPositionList.size() - presetPositionBeans.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
            // Local mode goes through AliLocalModeSettingsCtrl. Otherwise CameraStatus.UID is set
            // first so the dispatched command targets this device.
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(getPresetPositionIds(presetPositionBeans));
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(presetPositionBeans)));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            //查看预置点
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(presetPositionBean.getCoordinateID());
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(presetPositionBean.getCoordinateID()));
            }
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };

    private boolean isDestroyed = false;

    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            // This task only reposts itself every 120000 ms. It keeps running until it is removed
            // from mP2PHandler.
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };

    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A query is sent only with a non-empty UID and ICCID, network type "2" and
                    // usage left other than "0". The poll repeats every 600000 ms whether or not
                    // it queried.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times = times + 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        // This branch compares usage left against "0.0", not "0".
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        // Only CT devices are rescheduled here. For other carriers the poll stops
                        // after this run.
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };

    boolean isShowLandPtz = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGunBall = true;
        findDeviceAndCameraById(parseIntent());
        // Returns as soon as the device, camera or channel cannot be resolved, so nothing below
        // runs on a null device.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }
        //清除缓存的抓拍图
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        //清除缓存的抓拍图-枪球标识符
        SharedPrefsManager.putString("GUN_OVEREXPOSURE", "");
        initSharePermission();
        initView();
        initPlayerState();
        initHandler();
        initCamera();
        EventBus.getDefault().register(this);
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            getPresetPosition();
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        //获取设备列表
        isSwitchingChannel = false;

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo1 = MainPageHelper.getDeviceListData().get(i);
            // The switch list keeps binocular devices that are not pano, Ling, three-camera, S6 or
            // W6XG. Devices with a solution must have "BELVIREX", ignoring case; devices with a null
            // solution are kept.
            if (newDeviceInfo1.getDeviceModel() != null && !DeviceConfig.panoDevice(newDeviceInfo1) && DeviceConfig.BinocularLensType(newDeviceInfo1) && !DeviceConfig.isLing(newDeviceInfo1) && !DeviceConfig.ThreeCamera(newDeviceInfo1) && !DeviceConfig.isS6(newDeviceInfo1) && !DeviceConfig.isW6XG(newDeviceInfo1)) {
                if (newDeviceInfo1.getSolution() != null) {
                    if (newDeviceInfo1.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(newDeviceInfo1);
                    }
                } else {
                    switchNewDeviceInfo.add(newDeviceInfo1);
                }
            }
        }
        if (switchNewDeviceInfo != null) {
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                // endsWith matches when the list UID is a suffix of the current UID. The last
                // match wins, and itemCount stays 0 if nothing matches.
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }
        initAdapter();
    }

    /**
     * 开始直播计时
     */
    private void startLivingCountDown() {
        // With no handler no timeout is armed and playback has no time limit.
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        // Live playback is stopped and disconnected 25 seconds after this is posted, unless the
        // runnable is removed first.
        mP2PHandler.postDelayed(timeoutRunnable, 25000L);
    }

    protected void initPlayerState() {
        mLoadingVideo = true;
        // mCamera must already be set; onCreate guarantees this before calling here.
        mP2PCommander = new P2PCommander(mCamera);
        //初始化UE刷新组件
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(img_ball_bg, img_gun_bg).setPlayerBtn(mPlayBtn).setOffLineTv(tx_offline).build();
        mStatusManager = new StatusManager();
    }

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

}
