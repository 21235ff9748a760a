package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:回放 和 事件回放
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener
        , QueryFlowPkgView, QueryAliCardInfoView {

    private Handler mP2PHandler;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private OutOfTrafficView outOfTrafficView;

    private PlayerStatus.VideoType mVideoType;
    protected WeakReferenceHandler mLocalHandler;

    private boolean isPlayBackFast;
    private boolean mIsSDCardNotDetected;
    private boolean mIsSDCardReady;
    private String deviceModel;
    private String deviceTimeZone;
    private int isDayLightTime;
    private String gmtTimeZone;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private PlayLoadingView mPlayerLoadingView;
    private P2PCommander mP2PCommander;
    private boolean isExit;
    public int audioFormat;
    private boolean isLocalMonitor;
    private TimeRuleUtil timeRuleUtil;
    private int mPlaybackState;
    private int curQuality;
    private int mTmpDefinition;
    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            //token已过期
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese result) {

        if (result != null) {
            // Without device info nothing is updated, including the out-of-traffic view.
            if (mDeviceInfo == null) {
                return;
            }

            // Only a remaining usage of exactly "0" on network type "2" cuts playback. Polling
            // stops here and restarts only through the else branch once traffic returns.
            if ("0".equals(result.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {//套餐用完了
                mDeviceInfo.setLeftUsage(result.getLeft_usage());
                onPause();
                setOffline();
                //所剩流量没有套餐或流量为0 弹出
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Recovery runs only while the out-of-traffic view is showing. Live play resumes,
                // then polling is re-armed through queryFlowPkg.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {//弹框已经显示了
                    if (!"0".equals(result.getLeft_usage())) {//流量已经有了
                        mDeviceInfo.setLeftUsage(result.getLeft_usage());
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(false, true);
                        queryFlowPkg();
                    }
                }
            }
        }
    }

    /**
     * Same rule as queryAliCardFail: only "E_000_003" leads to login.
     */
    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            //token已过期
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    Runnable queryFlowPkgRunnable;

    /**
     * Flip state is applied only in local mode. There is no catch here, so bytes must hold at
     * least 5 entries. A nonzero byte 4 means flipped, except for models where
     * flipStatusIsOpposite inverts the meaning.
     */
    private void setDeviceOverturn(byte[] bytes) {
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flipMirror = 1;
                if (bytes[4] == 0) {
                    flipMirror = 1;
                } else {
                    flipMirror = 0;
                }
                mDeviceInfo.setFlipMirror(flipMirror);

                if (DeviceConfig.notSupportImageFlip(mDeviceInfo)) {//不支持
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(flipMirror != 0);
                }
            } else {
                int flipMirror = 1;
                if (bytes[4] != 0) {
                    flipMirror = 1;
                } else {
                    flipMirror = 0;
                }
                mDeviceInfo.setFlipMirror(flipMirror);
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo)) {//不支持
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(flipMirror != 0);
                }
            }
        }
    }

    // 4 字节夏令时标识 + 12 字节 GMT 时区 + 64 字节时区名
    protected void handleNewDeviceTimezone(byte[] bytes) {
        // The layout above needs 80 bytes. A shorter non-empty payload throws in arraycopy and the
        // exception is swallowed, so all three fields keep their previous values. An empty zone
        // name or GMT string also keeps the old value.
        if (bytes != null && bytes.length > 0) {
            try {
                byte[] dayLightBytes = new byte[4];
                byte[] gmtBytes = new byte[12];
                byte[] timeZoneBytes = new byte[64];
                System.arraycopy(bytes, 0, dayLightBytes, 0, 4);
                System.arraycopy(bytes, 4, gmtBytes, 0, 12);
                System.arraycopy(bytes, 16, timeZoneBytes, 0, 64);
                String timeZone = MainUtil.getString(timeZoneBytes);
                // Read as a little-endian int from the first 4 bytes.
                isDayLightTime = Packet.byteArrayToInt_Little(dayLightBytes);
                String gmt = MainUtil.getString(gmtBytes);
                if (!TextUtils.isEmpty(timeZone)) {
                    deviceTimeZone = timeZone;
                }
                if (!TextUtils.isEmpty(gmt)) {
                    gmtTimeZone = gmt;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Any total capacity above 0 counts as ready. This event always clears "not detected",
        // whatever the capacity.
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i("GunBallBackNewActivity",
                "onResponse \u67e5\u8be2\u5185\u5b58\u5361\u72b6\u6001, mIsSDCardReady = " + mIsSDCardReady
                        + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View view) {
        // Devices not owned by this account cannot open SD settings.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("\u8bf7\u4f7f\u7528\u4e3b\u8bbe\u5907\u67e5\u770b");
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    /**
     * Model name is the first 16 bytes. Byte 48 selects the layout, and any value other than 0 or
     * 1 leaves both SD flags untouched.
     */
    private void handleSDCardCallback(byte[] bytes) {
        try {
            byte[] modelBytes = new byte[16];
            System.arraycopy(bytes, 0, modelBytes, 0, 16);
            deviceModel = MainUtil.getString(modelBytes);
            Log.i("GunBallBackNewActivity",
                    "\u8bbe\u5907\u4fe1\u606f\uff1a\u8bbe\u5907\u578b\u53f7\uff1a" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 第 48 字节：0 旧协议，1 新协议
            byte protocolVersion = bytes[48];
            if (protocolVersion == 0) {
                oldSDCard(bytes);
            } else if (protocolVersion == 1) {
                newSDCard(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decided from the flags as they stand. If parsing failed or the version was unknown, this
        // reuses the result of the previous response or capacity event.
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            Log.i("GunBallBackNewActivity", "\u6709sd\u5361");
            binding.linNoCard.setVisibility(View.GONE);
        } else {
            Log.e("GunBallBackNewActivity", "\u6ca1\u6709\u68c0\u6d4b\u5230SDK\u6216SD\u5361\u5f02\u5e38");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            // With no usable card, rendering and live status are stopped so the player does not
            // wait on a stream that cannot come.
            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Total at offset 40, little-endian. 0 means no card detected, -1 means a card error (neither
     * flag set), and any other value means ready.
     */
    private void oldSDCard(byte[] bytes) {
        try {
            int total = P2PPacket.byteArrayToInt_Little(bytes, 40);
            P2PPacket.byteArrayToInt_Little(bytes, 44);
            if (total == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (total == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBallBackNewActivity", "Error  SD\u5361\u8bbe\u7f6e\uff082002005\uff09");
        }
    }

    /**
     * Status byte 49: 0, 3 and any unlisted value mean ready; 4 means not detected; 1 and 2 mean
     * error with a card present.
     */
    private void newSDCard(byte[] bytes) {
        try {
            byte status = bytes[49];
            byte status1 = bytes[50];
            byte status2 = bytes[51];
            if (status == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (status == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBallBackNewActivity", "Error  SD\u5361\u8bbe\u7f6e\uff082002005\uff09");
        }
    }

    private void showPlayUI() {
        if (mP2PHandler != null) {
            // The timeline resumes 2 s later. If the handler is null it is never resumed from
            // here.
            mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000L);
        }
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        // Phone time is synced only in local mode.
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int status) {
        // Only status 0 starts live rendering; other statuses do nothing.
        if (status == 0) {
            startShow(true);
        }
    }

    private void startShow(boolean isLiving) {
        // Both channels start and attach to their own monitor: 0 to softMonitor, 1 to
        // softMonitor2.
        mCamera.TK_startShow(0, isLiving, isRunSoft, false);
        mCamera.TK_startShow(1, isLiving, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void stopShow() {
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // Removing the pending 4627 first means repeated taps restart the 5 s delay instead of
        // queueing several messages.
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        // In full screen, dragging the second view is disabled while the controller is shown;
        // hideMediaController enables it again.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(4627);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] bytes) {
        audioFormat = P2PPacket.byteArrayToInt_Little(bytes, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = mCamera.TK_getAudioInputCodecId(0);
            if (codecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void handleVideoDefinition(byte[] bytes) {
        // Needs at least 4 bytes for the result int at offset 0.
        if (bytes != null && bytes.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(bytes, 0));
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) {
            // A result of 0 commits mTmpDefinition, so it must be set before the switch is
            // requested. Any other result keeps the old quality.
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean success) {
        if (success && !binding.getIsOpenSound()) {
            Log.e("GunBallBackNewActivity", "\u76d1\u542c\u6210\u529f\u6253\u5f00\u4e86");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are dropped. mDeviceInfo must already be set, or this throws.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    /**
     * Only the first monitor is flipped; softMonitor2 is left as is.
     */
    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }

    private void handlePlaybackCallback(byte[] bytes) {
        // Command code at offset 0, AV channel at offset 4, both little-endian.
        int command = P2PPacket.byteArrayToInt_Little(bytes, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(bytes, 4);
        Log.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 0:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u6682\u505c");
                // mPlaybackState here: 0 stopped/live, 1 playing, 2 paused. 3 is the state in
                // which a play event (16) starts record playback.
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800L);
                }
                break;
            case 1:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u505c\u6b62");
                // While exiting, a stop finishes the activity after 200 ms instead of switching
                // back to live.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200L);
                    }
                } else {
                    playbackStop();
                }
                break;
            // Speed acknowledgements: 4 is x2, 5 is x1, 22 is x4, 23 is x16.
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                break;
            case 7:
                Log.e("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e\u7ed3\u675f");
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case 8:
                Log.e("GunBallBackNewActivity", "\u5f53\u5929\u5f55\u50cf\u5df2\u64ad\u5b8c");
                // A pause command (0) is sent only if playback is running (1) or starting (3).
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    sendPlaybackCommand(0);
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case 16:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e");
                // Outside event-list mode the renderers are (re)attached; in event-list mode only
                // the player UI is shown.
                if (!binding.getIsEventListMode()) {
                    startShow(false);
                } else {
                    showPlayUI();
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000L);
                }
                playbackStart(avChannel);
                break;
            case 511:
                playbackEndToLiving();
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            default:
                break;
        }
    }

    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        // Any multiplier other than 1 marks playback as fast in the binding.
        binding.setIsPlayBackFast(multiply != 1);
    }

    private void playbackStart(int channel) {
        if (mPlaybackState == 3) {
            // Accepts channels 0 to 31 only; anything else is logged and ignored.
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i("GunBallBackNewActivity", "dev \u56de\u653e\u6682\u505c,\u5207\u6362UI");
        }
    }

    private void playbackStop() {
        Log.i("GunBallBackNewActivity", "\u56de\u653e\u5df2\u505c\u6b62,\u8df3\u8f6c\u5230\u76f4\u64ad");
        // Order matters: both channels are stopped and detached and the prepare flags reset before
        // startShow(true) re-attaches for live.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
    }

    // 在播放(1)和暂停(2)之间切换
    private void setPlayPauseUI() {
        // Only 1 and 2 toggle; with no camera, or in any other state, nothing changes.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void handleRecordPlay(int channel) {
        Log.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
        // When live and playback share a channel only the state changes; otherwise channel 1 is
        // started for playback.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i("GunBallBackNewActivity", "\u76f4\u64ad\u548c\u56de\u653e\u540c\u4e00\u4e2a\u901a\u9053");
            mPlaybackState = 1;
        } else {
            Log.e("GunBallBackNewActivity",
                    "\u4e0d\u652f\u6301\u76f4\u64ad\u548c\u56de\u653e\u540c\u4e00\u4e2a\u901a\u9053");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }

    private void playbackEnd() {
        Log.i("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e\u7ed3\u675f");
        // Sends stop (1) to the device; its stop callback (command 1) then restores live unless
        // the activity is exiting.
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }
}
