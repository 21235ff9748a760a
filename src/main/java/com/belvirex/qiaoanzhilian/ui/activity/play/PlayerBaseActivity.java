/*
 * Holds shared state and helpers for player pages built on MYCamera and SoftMonitor. Subclasses
 * fill in the camera, device info, handler, commander and view fields. The helpers here read those
 * fields and null-check each one, so a helper called before setup does nothing. It covers the
 * loading, playing and idle UI states, sound, snapshots that go either to the album or to the
 * home-image refresh, playback commands, device timezone parsing, share permissions, and
 * navigation to settings, sharing and cloud purchase. destroy_2 is the teardown that releases the
 * camera and clears pending handler work.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 旧版 TUTK 播放页（枪球）的基类：设备和摄像机、连接状态、加载与播放界面、听声音、截图、
 * 回放控制、设备时区、分享权限，以及去设置、分享、买云存储的入口。
 */
public abstract class PlayerBaseActivity extends BelvirexBaseActivity implements CameraListener2,
        SoftMonitor.OnSingleClickListener {
    private static final String TAG = "PlayerBaseActivity";

    public NewDeviceInfo mDeviceInfo;
    public MYCamera mCamera;
    public String mDevUID;
    /** 设备在设备列表里的位置 */
    public int mPosition;
    /** 正在播放的通道，-1 为没有摄像机 */
    public int mSelectedChannel = -1;
    /**
     * The handler on which delayRunIFrame may be pending; destroy_2 clears all of its callbacks
     * and messages.
     */
    public Handler mP2PHandler;
    /**
     * Sends device commands here: key-frame requests, volume and clarity queries, and event-list
     * queries. It is null until a subclass sets it, and each caller checks it first.
     */
    public P2PCommander mP2PCommander;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    public StatusManager mStatusManager;
    public UERefresher mUERefresher;

    public SoftMonitor mSoftMonitor;
    public View mTextureView;
    public ViewGroup mLiveMonitorLayout;
    public PlayLoadingView mPlayerLoadingView;
    public View mPlayBtn;
    public View mPlayerBg;
    public View mPlayerPortController;
    public View mButtonVolume;
    public View mButtonVolumeLandscape;
    public TextView mTxBitRate;
    public View tx_offline;
    public View btn_ConnectionStatus;

    /** 软解播放 */
    public Boolean isRunSoft = false;
    public boolean isGunBall;
    public boolean isFullScreen;
    public boolean isFirstSwitch = true;
    public boolean mLoadingVideo;
    public boolean mP2PConnecting;
    public boolean isSetSurface;
    public int isSetCount;
    public boolean mVolumeOn;
    public boolean mSpeaking;
    public boolean mRecording;
    /** 回放状态：1 播放中，2 暂停 */
    public int mPlaybackState;
    public boolean isPlayBackFast;
    /** 清晰度：1 高清，2 标清，3 超清，6 自动；mTmpDefinition 为等设备确认的新值 */
    public int mPreviewDefinition;
    public int mTmpDefinition;
    /**
     * -1 means no format is known, and initAudioFormat ignores negative values.
     */
    public int audioFormat = -1;
    public PlayerStatus.ScreenMode mScreenMode;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mMonitorHeight;
    public int mMonitorPortInitHeight;
    public String mSnapshotPath;
    public String mItemBgPath;

    public String searchDate;
    public String deviceTimeZone;
    public String gmtTimeZone;
    /** 设备夏令时：1 是，0 否 */
    public int isDayLightTime;
    public ArrayList<PlaybackBean> mPlaybackBeanList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();

    /**
     * All three start true and are recomputed by initSharePermission.
     */
    public boolean sharedDeviceCanPlaybackVideo = true;
    public boolean sharedDeviceCanVoiceIntercom = true;
    public boolean sharedDeviceCanCloudControl = true;

    /** 请求设备发关键帧 */
    private final Runnable delayRunIFrame = () -> {
        if (mP2PCommander != null) {
            mP2PCommander.setIpCam();
        }
    };

    /** 直播超时停止播放时调用 */
    protected abstract void timeStopPlay();

    /** 是否显示新手引导 */
    protected abstract boolean isShowGuide();

    /**
     * 分享来的设备按分享权限开放回放、对讲和云台；自己的设备全部开放
     */
    public void initSharePermission() {
        // Own devices and a missing device record both get full access.
        if (mDeviceInfo == null || mDeviceInfo.selfDevice()) {
            sharedDeviceCanPlaybackVideo = true;
            sharedDeviceCanVoiceIntercom = true;
            sharedDeviceCanCloudControl = true;
            return;
        }
        List<Integer> permission = mDeviceInfo.getSharePermission();
        // A shared device with no permission list gets none of the three rights, and each right
        // needs its own code in the list.
        sharedDeviceCanPlaybackVideo = permission != null && permission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO);
        sharedDeviceCanVoiceIntercom = permission != null && permission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM);
        sharedDeviceCanCloudControl = permission != null && permission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL);
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            // Loading shows the spinner and hides the play button; setupIdleUI does the reverse.
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(View.GONE);
        }
    }

    public void setupPlayingUI() {
        if (mUERefresher != null) {
            // Does nothing until a subclass sets mUERefresher.
            mUERefresher.setupPlayingUI();
        }
    }

    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SOFT 显示软解画面；其他（云存储播放器）时隐藏它
     */
    public void showMonitor(PlayerStatus.MonitorType type) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setVisibility(type == PlayerStatus.MonitorType.SOFT ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 关闭某通道的声音
     */
    public void stopListening(int channel) {
        if (mCamera != null && channel >= 0) {
            // A negative channel, such as mSelectedChannel with no camera, skips the device call,
            // but the flag and both volume buttons are still switched off.
            mCamera.TK_stopSoundToPhone(channel);
        }
        mVolumeOn = false;
        if (mButtonVolume != null) {
            mButtonVolume.setBackgroundResource(R.drawable.audio_off);
        }
        if (mButtonVolumeLandscape != null) {
            mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_off);
        }
    }

    public void initAudioFormat(int format) {
        // A format is sent only if it is non-negative and differs from the current input codec on
        // channel 0, so the default -1 is never sent.
        if (mCamera != null && format >= 0 && format != mCamera.TK_getAudioInputCodecId(0)) {
            mCamera.TK_setAudioInputCodecId(0, format);
        }
    }

    /**
     * 出图后向设备取音量和清晰度
     */
    public void initVoiceAndVideoParams() {
        if (mP2PCommander != null) {
            mP2PCommander.getVolume();
            mP2PCommander.getClarity();
        }
    }

    /**
     * 回放控制（如 18 停止）
     */
    public void sendPlaybackCommand(int command) {
        if (mCamera != null) {
            // Math.max maps the -1 no-camera channel to 0; for example, -1 becomes 0 and 1 stays
            // 1.
            mCamera.commandRecordPlayControl(Math.max(mSelectedChannel, 0), command, 0, null);
        }
    }

    /**
     * 取某天（recTime 为当天 0 点，毫秒）的侦测事件录像列表
     */
    public void getVideoEventList(long recTime, int type, int channel, String date, boolean isLocal) {
        if (mP2PCommander == null) {
            return;
        }
        Log.i(TAG, "getVideoEventList date = " + date + " local = " + isLocal);
        // Uses the same clamp as sendPlaybackCommand. recTime is the start time sent, and date is
        // only logged.
        mP2PCommander.setChannel(Math.max(channel, 0));
        mP2PCommander.getDetectEventsVideoList(type, recTime, 0, mDeviceInfo);
    }

    public void removeDelayRunIFrame() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(delayRunIFrame);
        }
    }

    public void sendSnapshotCommand(String snapshotPath, boolean isUpdateAlbum) {
        // Captures channel 0, while sendSnapshotGunCommand captures channel 1; both pass this
        // activity as the listener.
        P2pPlayHelper.snapshotCommand(mCamera, 0, snapshotPath, this, isUpdateAlbum, this, false);
    }

    public void sendSnapshotGunCommand(String snapshotPath, boolean isUpdateAlbum) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, snapshotPath, this, isUpdateAlbum, this, false);
    }

    /**
     * 截球机画面作预置位图片，写完交给 listener
     */
    public void presetSnapshotCommand(String snapshotPath, CameraListener2 listener) {
        // Also captures channel 0, but with album update off and the given listener in place of
        // this activity.
        P2pPlayHelper.snapshotCommand(mCamera, 0, snapshotPath, listener, false, this, false);
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File snapshotFile, boolean isSnapshotMsg,
                                   boolean isSnapshotCameraList, boolean isSnapshotSettings) {
        // Album captures are saved to the album, with a toast only when isSnapshotMsg is set.
        // Other captures count as the device's main image and trigger the home refresh broadcast.
        if (isUpdateAlbum) {
            if (isSnapshotMsg) {
                ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, snapshotFile, this);
        } else {
            handleSnapShowSuccess();
        }
    }

    /**
     * 设备主图截好后通知首页换图
     */
    public void handleSnapShowSuccess() {
        if (mDeviceInfo != null) {
            // Sent only when device info exists; the intent carries just the action and no extras.
            sendBroadcast(new Intent("changeMainBitmap"));
        }
    }

    /**
     * 离开直播时通知首页刷新设备图
     */
    public void sendLiveViewBroadcast() {
        handleSnapShowSuccess();
    }

    public void handleDeviceTimezone(byte[] data) {
        // Old and new device formats are parsed by separate PlayerUtil methods, and both results
        // are applied by applyTimezone.
        applyTimezone(com.belvirex.androidmysdk.util.PlayerUtil.handleDeviceTimezone(data));
    }

    public void handleNewDeviceTimezone(byte[] data) {
        applyTimezone(com.belvirex.androidmysdk.util.PlayerUtil.handleNewDeviceTimezone(data));
    }

    private void applyTimezone(Map<String, Object> result) {
        if (result == null) {
            return;
        }
        // A missing key keeps the previous value, but isDayLightTime is always reset: anything
        // other than Boolean TRUE, including a missing key, gives 0.
        if (result.get("deviceTimeZone") != null) {
            deviceTimeZone = (String) result.get("deviceTimeZone");
        }
        if (result.get("gmtTimeZone") != null) {
            gmtTimeZone = (String) result.get("gmtTimeZone");
        }
        isDayLightTime = Boolean.TRUE.equals(result.get("isDayLightTime")) ? 1 : 0;
    }

    /**
     * 回到直播画面
     */
    public void switchToLivePLay() {
        showMonitor(PlayerStatus.MonitorType.SOFT);
        if (mPlayerPortController != null) {
            mPlayerPortController.setVisibility(View.VISIBLE);
        }
    }

    public void toSettingActivity(boolean isLocalMonitor) {
        Intent intent = new Intent(this, NewDeviceSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("isLocalMonitor", isLocalMonitor);
        // Request code 2 marks the settings result when it comes back to this activity.
        startActivityForResult(intent, 2);
    }

    public void shareBtnClick(Activity activity) {
        Intent intent = new Intent(activity, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Started from the passed activity, so that activity, not this one, receives request code
        // 22.
        activity.startActivityForResult(intent, 22);
    }

    /**
     * 云存储未开通或过期：有空闲套餐时绑定到本设备，否则进开通页
     */
    public void idlePackBin(Activity activity) {
        if (mDeviceInfo != null) {
            // Nothing happens without device info.
            VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mDeviceInfo, false, null, true);
        }
    }

    public void toBuyCloudActivity() {
        // There is no purchase entry when CSDisplay is empty.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        // "OLD_CS", in any letter case, opens the card page with page_type "2". Every other type
        // sets the buy guide to "OPEN" and goes through Router.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent = new Intent(this, CloudCardActivity.class);
            intent.putExtra("page_type", "2");
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, true);
        }
    }

    /** 横屏全屏：隐藏状态栏 */
    public void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 退出全屏：显示状态栏 */
    public void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 页面关闭时放开摄像机：停止出图和声音、注销回调、清掉待发的消息
     */
    public void destroy_2() {
        // The key-frame request is cancelled first so that it cannot fire while the camera is
        // being released.
        removeDelayRunIFrame();
        if (mCamera != null) {
            if (mSimpleIRegisterIOTCListener != null) {
                // The listener is unregistered first, then sound on channel 0 and showing are
                // stopped.
                mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            }
            mCamera.TK_stopSoundToPhone(0);
            mCamera.TK_stopShow();
        }
        if (mSoftMonitor != null) {
            // The monitor is detached even when mCamera is null, as long as the monitor exists.
            mSoftMonitor.TK_deattachCamera();
        }
        if (mP2PHandler != null) {
            // A null token removes every pending callback and message on the handler, not just the
            // key-frame request.
            mP2PHandler.removeCallbacksAndMessages(null);
        }
    }
}
