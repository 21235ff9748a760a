package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD card playback activity for gun-ball devices.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private  ActivityGunBallSdPlaybackNewThreeBinding binding;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;

    private UERefresher mUERefresher;

    /**
     * 0 means playback has never started; startPlayback turns 0 into 3 (first start) and any other
     * value into 1. While the value is 2, videoClick refuses to record.
     */
    private int mPlaybackState; // 回放状态  1：开始  2：暂停  3：首次开始回放
    private long mCurrentBackTimeMillis;
    private StatusManager mStatusManager;

    private PlayerStatus.VideoType mVideoType;
    private String mDevUID;

    private long mDuration;

    private boolean isPlayBackFast; // 是否是快进播放
    private long startEventLiseTime;// 回放开始时间
    private long endEventLiseTime;// 回放结束时间
    private boolean isTomeout = false; //是否倒计时结束
    private Boolean mMemorySeek;
    public int progress = 0;
    private PlayLoadingView mPlayerLoadingView;
    public Runnable wakeRunnable; // 唤醒设备
    public Runnable gunTimeOutRunnable;
    private Handler mP2PHandler;
    public Runnable timeoutRunnable;
    private int timeCount;
    public boolean isOnClickShutdown;

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isPortrait, int orientation) {
        // Rotation is ignored unless screen change is supported.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBackNewThreeActivity", "横竖屏变化：" + isPortrait);
            if (isPortrait) {
                cancelFullScreen();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    public void sdStatusClick(View view) {
        // SD card settings open only for the user's own device; other devices get a toast.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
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
     * Removing before posting keeps a single pending timeout. Repeated calls restart the 25 s
     * countdown instead of stacking several.
     */
    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // In full screen, dragging of the content layout is disabled while controls show.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gun1SnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String gun2SnapshotParentPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(mainSnapshotParentPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gun1SnapshotParentPath, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(gun2SnapshotParentPath, binding.ivPlayerThumb3);
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    @Override
    public void netChange(boolean isConnected) {
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }


    public void startListening(boolean mPlay) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(mPlay, isCardBack());
    }

    // 加载超时倒计时
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // 25000 ms is 25 s. Nothing is scheduled until both the handler and the runnable are
            // set.
            mP2PHandler.postDelayed(timeoutRunnable, 25000L);
        }
    }


    public void stopListening(boolean mPlay) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(mPlay, isCardBack());
    }

    public void switchWindowsClick(View view) {
        LogUtil.i("GunBackNewThreeActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        boolean permission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0);
        if (!permission) {
            return;
        }
        // A paused playback cannot be recorded.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        // When a recording is running, this click ends it instead of starting one.
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (binding.getIsEventListMode()&& mVideoType != PlayerStatus.VideoType.LIVING) {
                // The remaining time is mDuration minus timeCount, cast to int. For example, 30 -
                // 27 = 3, which is at most 4, so recording is refused.
                int recordTime = (int) mDuration - timeCount;
                LogUtil.i("GunBackNewThreeActivity", "录制时间过短:" + recordTime);
                if (recordTime <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }

            // Recording needs more than 300 units of free space, in the unit PlayerUtil reports.
            boolean isEnough = PlayerUtil.getAvailableSize() > 300L;
            if (isEnough) {
                // Sound is switched on before recording except during fast playback. The same
                // condition is passed to startRecord.
                if (!binding.getIsOpenSound() && !isPlayBackFast) {
                    changeSoundVolume(false);
                }
                startRecord(!isPlayBackFast);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                return;
            }
        }

    }


    public void volumeClick(View view) {
        // Ignored unless live playback is running.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void selectMultiply() {
        List arr = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, arr);
                // Each popup is built once and reused. Only the list read on that first call
                // reaches it.
                selectMultiplyPopup.setOnItemClickListener((view, position, m) ->
                        _lambda$selectMultiply$53(view, position, m));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, arr);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, m) ->
                        _lambda$selectMultiply$54(view, position, m));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    public void sendSnapshotGunCommand(String fileName, boolean iSmallWindow, boolean isPlayBackVideo, boolean isGun3) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, fileName, this, iSmallWindow, this, isPlayBackVideo, isGun3, false);
    }

    /**
     * The parameter shadows the field, so it is copied into the field first. From state 0 the
     * start flag passed to startPlayBackVideo is true. From any other state it is false, the pause
     * flag is cleared, and follow-up actions run one second later.
     */
    private void startPlayback(long mCurrentBackTimeMillis, boolean showLoading) {
        LogUtil.i("GunBackNewThreeActivity", "开始进行回放 ，time = " + mCurrentBackTimeMillis + " , mPlaybackState = " + mPlaybackState);
        this.mCurrentBackTimeMillis = mCurrentBackTimeMillis;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (showLoading) {
            setupLoadingWidget();
        }
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, mCurrentBackTimeMillis, true, true, binding.getIsEventListMode(),
                    startEventLiseTime, endEventLiseTime, mP2PHandler);
            // A first start stops listening unless event-list mode is on in portrait.
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else {
            LogUtil.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, mCurrentBackTimeMillis, false, true, binding.getIsEventListMode(),
                    startEventLiseTime, endEventLiseTime, mP2PHandler);
            // This handler is bound to the calling thread's looper, not to mP2PHandler, so
            // removeCallbacks on mP2PHandler never cancels this task.
            new Handler().postDelayed(() -> _lambda$startPlayback$51(), 1000L);
            if (!binding.getIsOpenSound()) {
                // The second delayed action is queued only while sound is off, and only if the P2P
                // handler exists.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> _lambda$startPlayback$52(), 1000L);
                }
            }
        }
    }

    private void startShow(boolean resume) {
        mPlayHelp.resumePlay(resume);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only status 0 is applied, and events from other devices are ignored.
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("GunBackNewThreeActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent statusManagerEvent) {
        if (!AppUtil.isTopActivity(this)) return;
        // MQTT status is handled only for low-power devices, and only while this activity is on
        // top.
        if (!myDeviceInfo.getLowPowerDevice()) {//非低电量设备不接收mqtt通知
            return;
        }
        if (statusManagerEvent != null && statusManagerEvent.getStatus() == 0) {
            LogUtil.i("GunBackNewThreeActivity", "fromId = " + statusManagerEvent.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!statusManagerEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = statusManagerEvent.getDevice_status();
            LogUtil.i("GunBackNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            // Status 1 wakes the device only when nothing is live and no loading is shown. This
            // avoids starting a second play while one is still loading.
            if (mDeviceStatus == 1) {
                boolean livingStatus = mStatusManager.getLivingStatus();
                if (!livingStatus) {
                    if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    livePlayClick(true, !binding.getIsSleep());  //重新唤醒低电量
                }
            } else if (mDeviceStatus == 0) { //超时了切换到睡眠
                // Status 0 switches to sleep only after the countdown has ended. Any status other
                // than 0 or 1 marks the device offline.
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent screenFilppingEvent) {
        if (!AppUtil.isTopActivity(this)) return;
        if (screenFilppingEvent != null) {
            if (!screenFilppingEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Cleared on every response from this device, whether it succeeded or failed.
            isOnClickShutdown = false;
            // Only this command with status 0 counts as success. Every other response shows the
            // failure toast.
            if (66721 == screenFilppingEvent.getCmd() && screenFilppingEvent.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(screenFilppingEvent.getValue());

                upCameraSwitch(true);

                // The dialog appears only when the enable value is 0 while the switch is 1.
                if (screenFilppingEvent.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }

            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
            // The waiting dialog is closed on both the success and the failure branch.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {

        if (!AppUtil.isTopActivity(this)) return;
        if (event != null) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Any response from this device closes the waiting dialog, even one whose command does
            // not match.
            NormalDialog.getInstance().dismissWaitingDialog();
            LogUtil.i("GunBackNewThreeActivity", "获取摄像头开关计划回调");
            if (66725 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
                    upCameraSwitch(true);
                }
            }
        }
    }

    private static void _lambda$initEvent$8(View view) {
    }

    private static void _lambda$initView$2(View view) {
    }

    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a finished
     * activity alive. Messages that arrive after the activity is gone or destroyed are dropped.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        // 单通道拖动后进入到回放流程
        private static void _lambda$handleMessage$0(GunBallSdPlaybackNewThreeActivity activity) {
            LogUtil.d("GunBackNewThreeActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            // Resetting to 0 makes startPlayback take its first-start path again, at the saved
            // time.
            activity.mPlaybackState = 0;
            activity.startPlayback(activity.mCurrentBackTimeMillis, true);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewThreeActivity activity = activityWeakReference.get();
            if (activity.isDestroyed()) {
                LogUtil.e("GunBackNewThreeActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // Defaults of -1 and false apply when the bundle lacks these keys.
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 101://正常解码
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // The visit record is uploaded once, on the first decode callback.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        //播放视频页面访问记录
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }

                    activity.setGun2Pos();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    activity.isShowGuide();
                    LogUtil.e("GunBackNewThreeActivity", "解码成功回调");
                    // A successful decode cancels the pending wake runnable.
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.progress = 1;

                    boolean b = activity.isCardBack();
                    if (b) {
                        if (!activity.binding.getIsOpenSound()) {
                            if (activity.mP2PHandler != null) {
                                activity.changeSoundVolume(true);
                            }
                        }
                    }

                    // After a seek on a single channel, playback restarts from the saved time
                    // after 500 ms.
                    if (activity.mMemorySeek) {  // 单通道拖动后进入到回放流程
                        if (activity.mP2PHandler != null) {
                            activity.mP2PHandler.postDelayed(() -> _lambda$handleMessage$0(activity), 500);
                        }
                    }
                    break;

                case 129://正常解码
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // Cases 129 and 131 cancel the gun timeout. Case 128 leaves it pending.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 131://正常解码
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128://正常解码
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 4627://隐藏 MediaVideo
                    activity.hideMediaController();
                    break;
                case 4105://获取回放返回的事件列表
                    LogUtil.i("GunBackNewThreeActivity", "获取到录像事件列表");
                    // While a remembered seek is pending, event lists are not drawn.
                    if (activity.mMemorySeek) {
                        LogUtil.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList mPlaybackBeanList = bundle.getParcelableArrayList("playbackBeanList");
                    Long mSearchDataZeroTime = bundle.getLong("searchDataZeroTime");
                    activity.handleVideoEventList(mPlaybackBeanList, mSearchDataZeroTime);
                    break;
                case 4112:
                    if (activity.mMemorySeek) {
                        LogUtil.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");
                    // A null or empty list leaves the timeline and the replay flag unchanged.
                    if (detectEventList != null && !detectEventList.isEmpty()) {
                        activity.handleDetectEvents(eventType, detectEventList);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;


                case 262292:

                    LogUtil.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + data[0]);
                    // Only a first byte of 0 puts the view to sleep. Other values are just logged.
                    if (data[0] == 0) {
                        activity.setSleep();
                    }
                    break;

                case 66073: //接收到设备返回的数据
                    // SessionId
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4114: //回放命令回调
                    // msg.obj must be a PlayBackCommandEnum, and the channel comes from the bundle
                    // rather than from msg.arg1.
                    activity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;

                case 4113://sd 卡插拔监听
                    // msg.obj must be an SDCardStatusEnum.
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                default:
                    break;

            }
        }
    }
}
