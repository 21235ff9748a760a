package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * 球+机回放界面
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private DatePickerBottomPopup datePickerBottomPopup;
    private boolean isChangeWindow;
    private boolean isExit;
    private String mDate;
    private String mDevUID;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private String mTimeString;
    private UERefresher mUERefresher;
    private String searchDate;
    private TimeRuleUtil timeRuleUtil;

    //  是否为本地监控
    private boolean isLocalMonitor;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    public List<PlaybackBean> mPlaybackBeanList;
    private long mGun2time;
    private boolean isTomeout;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    public HashSet<String> markerList;
    private Boolean mMemorySeek;
    private boolean mLoadCardData;
    public Runnable gunTimeOutRunnable;
    public WeakReferenceHandler mLocalHandler;                        // 本地事件 Handler
    private boolean isFirst;
    public Runnable endEventListPlay;
    public boolean isOnClickShutdown;
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void setSleep() {
        // Never puts the view to sleep while the binding is in playback state.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    private void setupIdleUI(boolean z) {
        runOnUiThread(() -> _lambda$setupIdleUI$47(z));
    }

    private void showCameraTurnedOffDialog(int type) {
        // Prevents stacking a second dialog over one that is already showing.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // The switch is applied from onCancel. onSure does nothing.
                setCameraSwitch();
            }

            @Override
            public void onSure() {
            }
        }, type);
    }

    private void showPlayUI(boolean z) {
        LogUtil.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        // isFirst is cleared only for fast playback.
        if (isPlayBackFast) {
            isFirst = false;
        }
        setLiveStatus(true);
        // When z is true, player content is not shown here.
        if (!z) {
            mUERefresher.showPlayerContent();
        }
        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void showSoftMonitorView(int state) {
        LogUtil.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        if (state == 0) {
            if (mP2PHandler != null) {
                // The 10 second gun timeout is armed only outside card playback and only while the
                // second stream has not reported ready.
                if (!isCardBack() && !softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 10000L);
                }
                mP2PHandler.sendEmptyMessage(128);
                // One-shot flag: it is cleared before the window camera is re-initialised, so
                // message 101 is skipped just this once.
                if (isChangeWindow) {
                    isChangeWindow = false;
                    initChangeWindowCamera();
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        } else if (state == 1) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
            }
        } else if (state == 2) {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(131);
            }
        }
    }

    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        // The waiting dialog closes itself after 5 seconds and clears isOnClickShutdown. With a
        // null handler it stays open.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000L);
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // The media controller appears only once all three prepare flags are set. They are reset
        // together so the next prepare cycle must report all three again.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            showMediaController();
        }
        // The living countdown is removed even when the flags are not all set.
        removeLivingCountDown();
    }

    private void softMonitorClick() {
        LogUtil.i("GunBackNewThreeActivity", "softMonitorClick");
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void startEventTimePlay() {
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            // Removing before posting leaves at most one pending run of endEventListPlay.
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0L);
        }
    }

    private void startLiveTimeOut() {
        // Only low-power devices get the 25 second wake timeout. Because the runnable is
        // anonymous, it cannot be removed by reference once posted.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    // Once the timeout fires it always sets isTomeout, but the device is put to
                    // sleep only when mDeviceStatus is 0.
                    if (mDeviceStatus == 0) {
                        LogUtil.e("GunBackNewThreeActivity", "设备是否休眠：" + mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25000L);
        }
    }

    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        option.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState state) {
                // Connection callbacks can arrive after the activity is closing, so they are
                // ignored then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i("GunBackNewThreeActivity", "myConnectState = " + state);
                mPlayerLoadingView.setMyConnectState(state);
                // Card data is fetched once, on the first connected channel. The flag is cleared
                // so that later reconnections do not fetch it again.
                if (state.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && state.getFirstStartConnected() && mLoadCardData) {
                    LogUtils.i("GunBackNewThreeActivity", "第一个通道连接成功了");
                    getBackData();
                    mLoadCardData = false;
                }
                switch (state.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setOffline();
                        setOfflineUI();
                        break;
                    default:
                        break;
                }
            }
        });
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String timeString) {
                mGun2time = time;
                mTimeString = timeString;
            }
        });
    }

    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    private void startRecord(boolean z) {
        // While mPlaybackState is 2, recording is refused with the playback_pause message.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        // The timeout is armed before both recordings start. Ball and gun report their results
        // separately.
        recordTimeOut(mLocalHandler);
        recordBall(z, success -> _lambda$startRecord$45(success));
        recordGun(z, success -> _lambda$startRecord$46(success));
    }

    private void startSettingActivity() {
        // 回放加载中不进入设置
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE
                && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            return;
        }
        Bundle bundle = new Bundle();
        // mDeviceInfo is passed as Serializable, so the settings screen gets its own instance. The
        // result comes back through request code 2.
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    private void stopRecording(boolean z) {
        if (mP2PHandler == null) {
            return;
        }
        ClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        // Pending message 512 is cancelled before stopping, so it cannot fire after the recording
        // has ended.
        mLocalHandler.removeMessages(512);
        try {
            // Only the sides whose recording actually started are stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (z) {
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
                // join() blocks the calling thread until the timer thread has exited.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    private void stopShow() {
        // Clearing the prepare flags means that after a resume the media controller waits for a
        // full new prepare cycle.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private boolean supportListMode() {
        // List mode needs the global switch and both device capabilities.
        return Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo)
                && DeviceConfig.supportEventEndTime(mDeviceInfo);
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void upCameraSwitch(boolean z) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            // Values 0 and 1 are handled. Any other value only hides the power-on prompt.
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (z) {
                    livePlayClick(true, false);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    if (mDeviceInfo.selfDevice()) {
                        binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                    }
                }
                binding.setLiveEnable(false);
            }
        }
    }

    private void updateDatePicker() {
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> list = new ArrayList<>();
                // The marker set is copied into a list for the picker. HashSet iteration order is
                // unspecified.
                list.addAll(markerList);
                datePickerBottomPopup.getBinding().datePicker.setMarkerList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBackNewThreeActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();
        // 相邻录像间隔不超过5时，延长前一段的结束时间使其连续
        for (int i = 1; i < size; i++) {
            PlaybackBean previous = mPlaybackBeanList.get(i - 1);
            long gap = mPlaybackBeanList.get(i).startTime - previous.endTime;
            // Neighbours are compared in list order, so the list is expected to run by start time.
            // A gap of 1 to 5 is closed by moving the earlier end forward, e.g. end 100 and next
            // start 103 give a gap of 3 and a new end of 103. Overlapping or touching segments
            // (gap 0 or less) are left as they are. The beans are changed in place.
            if (gap > 0L && gap <= 5L) {
                previous.endTime = previous.endTime + gap;
            }
        }
        // An empty list gives 0, and the check below then leaves the time labels and cursors
        // unchanged.
        long endTime = size > 0 ? mPlaybackBeanList.get(size - 1).endTime : 0L;
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        long currentTime = (int) endTime;
        String timeText = TimeUtil.formatTimeHHmmss(currentTime);
        if (endTime > 0L) {
            binding.tvScanTime.setText(timeText);
            binding.tvScanTimeLand.setText(timeText);
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBackNewThreeActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
    }

    private void updateTimeRuleView(long time) {
        String timeText = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(timeText);
        binding.tvScanTimeLand.setText(timeText);
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }

    public void cameraSwitch(View view) {
        // Rapid repeated clicks are dropped.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        // Turning off shows a confirmation first, unless the "cameraTurnedOff" preference is true.
        // Turning on applies directly.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean cameraTurnedOff = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!cameraTurnedOff) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            setCameraSwitch();
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void changeSoundVolume(boolean isClick) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        // Sound cannot be toggled during fast playback or while the replay prompt is shown.
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getReplayIsShow()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(isClick);
        } else {
            startListening(isClick);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(GunBallSdPlaybackNewThreeActivity.this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Tests whether bit nBit of decimalNumber is set. For example, 5 with nBit 2 gives a mask of 4
     * and returns true, and 5 with nBit 1 gives a mask of 2 and returns false. Intended for nBit
     * from 0 to 30.
     */
    public boolean decimalConversion(int decimalNumber, int nBit) {
        int keep = (int) Math.pow(2, nBit);
        boolean flag = (decimalNumber & keep) == keep;
        return flag;
    }

    @Override
    public void finish() {
        // On this path super.finish() is not called. isExit records the exit request, and playback
        // is ended with the type switched back to LIVING.
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtil.e("GunBackNewThreeActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                // Recording is stopped first, and the close is delayed by one second. If
                // mP2PHandler is null, this branch does not close the activity.
                mP2PHandler.postDelayed(() -> _lambda$finish$48(), 1000);
            }
        } else {
            // The possibly updated device info is handed back to the caller with RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    /**
     * 进入全屏
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    /**
     * 搜索 mDate 当天的回放文件
     */
    public void getVideoEventList() {
        LogUtil.i("GunBackNewThreeActivity", "开始搜索回放文件，开始时间戳: " + mDate);
        // During a memory seek the existing list and time rule colours are kept.
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    public void handleGetPlaybackListMsg() {
        LogUtil.i("GunBackNewThreeActivity", "获取所有录像信息");
        if (!mMemorySeek) {
            // Outside a memory seek, the search date is always reset to today.
            Calendar calendar = Calendar.getInstance();
            mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        }
        // A pending 517 message is dropped before starting a new search.
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }
}
