package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    public Runnable endEventListPlay;
    public int times;
    public EventListMode eventListMode;
    public List<PlaybackBean> mPlaybackBeanList;
    public WeakReferenceHandler mLocalHandler;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private String mDevUID;
    private Handler mP2PHandler;
    private int mEnentType;
    private DatePickerBottomPopup datePickerBottomPopup;
    private PlayLoadingView mPlayerLoadingView;
    private int playerHeight;
    private TimeRuleUtil timeRuleUtil;
    private PlayerStatus.VideoType mVideoType;
    private boolean isChangeWindow;
    private long mGun2time;
    private String mTimeString;
    private String mDate;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private final DetectEventHelper mDetectEventHelper;
    private Timer timer;
    private boolean lowerPowerDialog;
    private int mPlaybackState;
    private LoadingDialog loadingDialog;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private int curMultiply;
    private StatusManager mStatusManager;

    /**
     * State 3 starts record playback; state 2 goes through setPlayPauseUI, which flips it back to
     * 1. Any other state is ignored.
     */
    private void playbackStart() {
        if (mPlaybackState == 3) {
            handleRecordPlay();
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBackNewThreeActivity", "abc 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        LogUtil.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        // setMultiplySuccess resets the speed labels but also sets mPlaybackState to 1, so the
        // reset to 0 has to stay at the end of this method.
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        stopShow();
        startShow(true);
        setToday();
        mPlaybackState = 0;
    }

    /**
     * 查询流量卡
     */
    private void queryFlowPkg(){
        if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // The counter grows on each China Unicom-style query and is passed to the
                // presenter with it.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                // Reschedules itself every 600000 ms (10 minutes). Polling only continues while
                // UID and ICCID are both non-empty; if either is empty, nothing is posted and the
                // loop ends.
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }else if("CT".equals(mDeviceInfo.getNetworkCarrier())){  // 电信
            // ICCID is checked here even though only the UID is sent, so the carrier query and the
            // polling need both values present.
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }
    }

    public Runnable queryFlowPkgRunnable;

    /**
     * 移除回放播放
     */
    private void removeEventTimePlay() {
        // endEventListPlay is only posted in event-list mode, so outside that mode there is
        // nothing to remove.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    /**
     * 重设刻度位置
     */
    private void resetScalePanelOffset() {
        // The visible ruler is the source and the hidden one is updated to match. In full screen
        // that is the landscape ruler.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    /**
     * 重设 监听
     */
    private void resumeMonitor() {
        // Maps each monitor view to a channel index. softMonitor2 and softMonitor3 are both mapped
        // to 1.
        Map<MYVideoMonitor,Integer> map = new HashMap<>();
        map.put(binding.softMonitor,0);
        map.put(binding.softMonitor2,1);
        map.put(binding.softMonitor3,1);
        mPlayHelp.attachMonitor(map);
    }

    /**
     * seek
     *
     * @param timestamp 时间戳
     */
    private void seekTime(long timestamp) {
        // With all events selected, seeking uses the full playback list. Otherwise it uses only
        // the events of the selected type.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList,timestamp));
            return;
        }
        List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);

        // The helper is told about the new position before playback starts, so its "next video"
        // logic follows the seek.
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, timestamp);
        }

        playback(TimeRuleUtil.seekOrNext(currentSelectedEventList, timestamp));
    }

    /**
     * 选中的事件类型播放
     */
    private void selectedCurrentEventAndPlay() {
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(mEnentType);
            // Both rulers are cleared when filtering, so segments from the previous type don't
            // stay on the timeline.
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        if (isCardBack()){
            // In card playback, an end time of 0 means the filtered set has no video.
            setNoEventVideo(getEndTime() == 0);
        }
    }

    private void setCameraSwitch() {
        // Checked before the dialog is shown, so no dialog is left waiting for a reply when there
        // is no network.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        // The static UID has to be set before dispatch, because the command is sent to the device
        // held in CameraStatus.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(switchValues));
    }

    /**
     * 枪机枪机切换
     */
    private void setChangeWindowGunToGun(int count){
        LogUtil.i("GunBackNewThreeActivity", "枪机与枪机进行切换: "+count);
        // Clears any pan or zoom, so each swapped window starts with an untransformed image.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        // Which monitors get the width change depends on which slots hold a non-zero channel.
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (count == 2){
            // Posted so the repositioning runs after the width change has been laid out. count 2
            // swaps windows one and two; count 3 swaps one and three.
            binding.softMonitor.post(()-> _lambda$setChangeWindowGunToGun$29());
            binding.softMonitor2.post(()-> _lambda$setChangeWindowGunToGun$30());
        }
        if (count == 3){
            binding.softMonitor.post(()-> _lambda$setChangeWindowGunToGun$31());
            binding.softMonitor3.post(()-> _lambda$setChangeWindowGunToGun$32());
        }
        setGun2Pos();
    }

    private void setConnectFail() {
        // Status 0 shows the sleep screen. Any other status tears down playback and shows the idle
        // UI.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            initLivingState();
            setupIdleUI(true);
            hideSleepStateUI();
        }
    }

    private void setDayData() {
        if (datePickerBottomPopup != null){
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            // Keeps the picker in sync even when the date was changed with the previous/next-day
            // buttons.
            datePickerBottomPopup.setSelectDay(mDate);
        }


        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            // You can't step forward past today.
            binding.nextDayIv.setEnabled(false);
        } else {

            // Drops the first five characters. For a yyyy-MM-dd string this leaves MM-dd.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            // Old list data is cleared before fetching, so the previous day's events don't show
            // while the new ones load.
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }

        getVideoEventList();


    }

    private void setFilterData(int event) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, event);
    }

    private void setFullScreen(int rotation) {
        LogUtil.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        // A rotation of 90 gives reverse landscape and 270 gives landscape. Any other value keeps
        // the current orientation.
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Electronic zoom is reset to 1.0, so a zoom made in portrait doesn't carry into the new
        // layout.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        // Restores the default mapping of window slot to channel, undoing any swap.
        windowChannel = new int[]{0,1,2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE){
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * 设置time视图
     */
    private void setGun2Pos() {
        runOnUiThread(() -> _lambda$setGun2Pos$33());
    }

    private void setGun2Time() {
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms on the Timer thread. Views
        // are only touched inside runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task can still fire after the activity is destroyed, so it returns early and
                // leaves the binding alone.
                if (isDestroyed()) {
                    return;
                }
                runOnUiThread(() -> {
                    if (mGun2time > 0 && mStatusManager.getLivingStatus()){
                        setGun2Pos();
                        binding.tvGun1Time.setText(mTimeString);
                        binding.tvGun2Time.setText(mTimeString);
                        binding.tvBallTime.setText(mTimeString);
                    }else {
                        // -1 hides the time overlay whenever there is no time to show or live is
                        // off.
                        binding.setGun2Pos(-1);
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * 设置列表模式下的播放区域布局
     */
    private void setListModeUI() {
        // Overlays cover three stacked windows. For example, with playerHeight 200, overlays are
        // 600 tall, the top window is 200 and the lower container is 400.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;

        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;

        RelativeLayout.LayoutParams m = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        m.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(m);

        binding.linNoCard.getLayoutParams().height = playerHeight * 3;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = playerHeight * 2;
        params.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(params);

        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        p1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p1.height = playerHeight * 2;
        p1.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        p2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p2.height = playerHeight;
        p2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(p2);


        RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        p3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p3.height = playerHeight;
        p3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Gun2 is stacked below gun1 instead of beside it, so the two fill the 2x container
        // vertically.
        p3.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(p3);

    }

    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    private void setModeSwitchDrawable(boolean isListMode) {
        Drawable drawable;
        if (isListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables uses the drawable's existing bounds. Without setBounds the icon
        // would draw at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }


    private void setMultiply(int multiply) {
        // Repeating the current speed sends no command.
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.d("GunBackNewThreeActivity", "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo,MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            // Audio listening is stopped for any speed other than 1x. Only 1, 4 and 16 send a
            // speed command, but curMultiply is updated for any value.
            stopListening(false);
            if (multiply == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo,MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiply == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo,MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiply;
    }

    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;

        binding.setIsPlayBackFast(multiply != 1);
        // A confirmed speed change always leaves playback in state 1 and not paused.
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
    }

    private void setNoEventVideo(boolean isEnable) {
        if (isEnable) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                // Clicking the pause button reuses its handler, so the pause goes through the same
                // path as a user tap.
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            binding.setIsPlackPause(false);
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (isCardBack()) {
                startListening(false);
                // Card playback jumps on to the next event of the selected type.
                playCurrentEventSelectedNext();
            }
        }
    }

    private void setNoTimeVideo(boolean isEnable) {
        if (isEnable) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setIsPlackPause(false);
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    private void setOffline() {
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    private void setOfflineTime() {
        // An offline time of 0 means none was recorded, so the generic disconnected text is shown.
        // A formatting failure leaves the text unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setErrorShowTitle(true);
        setOfflineTime();
    }


    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$3());
    }

    private void setPlayPauseUI() {
        if (mCamera != null) {
            // Only toggles between 1 and 2, and only while a camera object exists. Other states
            // stay as they are.
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void setPowerUI(double status, int power) {
        int completePowerIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(completePowerIcon);
        binding.ivCapacityLand.setBackgroundResource(completePowerIcon);
        // A low-battery warning is shown for 3–14% when not charging. lowerPowerDialog makes sure
        // only one power dialog appears per activity instance.
        if (power >= 3 && power < 15 && !lowerPowerDialog && status != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionConnect = mCamera.TK_isSessionConnected();
            // Below 3%, the depleted-battery warning only appears when there is no P2P session.
            if (power < 3 && !lowerPowerDialog && status != 1.0 && !isSessionConnect) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // Status 1.0 shows the charging icon instead of the level icon.
        if (status == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(completePowerIcon);
            binding.ivCapacityLand.setImageResource(completePowerIcon);
        }
        binding.tvCapacity.setText(power + "%");
        binding.tvCapacityLand.setText(power  + "%");
    }

    /**
     * 设置录像回放暂停
     */
    private void setRecordPlayPause() {
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }

    /**
     * 刻度pager滑动监听
     */
    private void setScalePanelListener() {
        // Both rulers share one listener, so scrolling either one goes through the same handling.
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

}
