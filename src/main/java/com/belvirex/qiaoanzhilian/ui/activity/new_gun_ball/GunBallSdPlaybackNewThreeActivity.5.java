package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * SD card playback activity for the gun-ball device: window switching, playback control,
 * date picking and the event list.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements
        QueryFlowPkgView, QueryAliCardInfoView {

    private Handler mP2PHandler;
    public WeakReferenceHandler mLocalHandler;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private EventListRecycleAdapter sitesAdapter;
    private LoadingDialog loadingDialog;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private boolean clickCancelFullScreen;
    private long startEventLiseTime;
    private boolean isChangeWindow;
    private int mPlaybackState;
    public EventListMode eventListMode;
    private PlayLoadingView mPlayerLoadingView;
    private int mEventCheckPos;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private String mDate; //当前的日期
    private PlayerStatus.VideoType mVideoType;
    private int playerHeight;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private DatePickerBottomPopup datePickerBottomPopup;
    private int mSystemUiVisibilityPortrait;
    private boolean isFirst;
    private int usableScreenHeight;
    private OutOfTrafficView outOfTrafficView;
    private int mEnentType;
    private final DetectEventHelper mDetectEventHelper;
    private Boolean mMemorySeek;
    private String searchDate;
    private long mGun2time; //云台枪机的时间戳
    private long mEndTime;
    private long mDuration;
    private long mCurrentTime;
    private TimeRuleUtil timeRuleUtil;
    private int timeCount;

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        // Without time-cursor support, neither mPlayNextVideoHelper nor the rule listener is set
        // up. That keeps the listener from reaching the null helper.
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }

        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);

                // The helper reports an offset within the day, and playback needs the absolute
                // time, so the day's start is added back.
                long playbackTime = mSearchDataZeroTime + time;
                startPlayback(playbackTime, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });


        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                //记忆播放中
                if (mMemorySeek) {
                    return;
                }

                // The time rule follows the device's timestamp only while playing back from the
                // card (state 1) and once a timestamp has arrived; mGun2time is reset to 0 on
                // replay so that a stale value is ignored.
                if (mGun2time > 0 && isCardBack() && mPlaybackState == 1) {

                    // Offset from the searched day's start, in the same units as the 86400 bound,
                    // so one day of seconds. For example, 3600 past the day start maps to 01:00:00
                    // on the rule.
                    long time = mGun2time - mSearchDataZeroTime;
                    // Offsets outside the searched day, including exactly 0 and exactly 86400, are
                    // dropped rather than clamped.
                    if (time >= 24 * 60 * 60 || time <= 0) {
                        return;
                    }
                    // On the first tick the rule is only synced once the cursor is within 5 of the
                    // device time; after that it follows every tick.
                    if (isFirst) {
                        if (Math.abs((binding.timeRuleViewPort.getCurrentTime() - time)) < 5) {
                            updateTimeRuleView(time);
                            isFirst = false;
                        }
                    } else {
                        updateTimeRuleView(time);
                        //选择全部事件时不计算下一个视频
                        if (mEnentType == GetEventType.allEventsCode) return;


                        //用于枪机相同时间点下一个视频的缓冲和计算
                        mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), mGun2time, time);
                    }
                }
            }
        });
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void initView() {
        parseIntent();

        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(GunBallSdPlaybackNewThreeActivity.this.getPackageName()));

        AppUtil.keepScreenOn(this);
        // Captured before any full-screen change, while the window is still in portrait.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> _lambda$initView$0(v));
        binding.setInitShowToolbar(true);
        // 16:9 window height from the screen width, for example 1080 × 0.5625 = 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.titleInclude.post(() -> _lambda$initView$1());
        setGun2Pos();

        // One window is a single height, the gun pair takes two heights, and the overlays below
        // span all three stacked windows.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = 2 * playerHeight;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;

        // The loading view is added by code, so its height is set after addView, once layout
        // params exist. The cast requires cameraLayout to be a RelativeLayout.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams playerLayoutParam = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        playerLayoutParam.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(playerLayoutParam);
        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$2(v));
        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerBg(binding.playBtnLayout).
                setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        // mDeviceInfo is dereferenced here without the null check used in initUIState.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);


        initCustomScroll();
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * 是否显示引导页
     */
    private void isShowGuide() {
        // The flag is cleared even when the screen is not small, so the guide is offered at most
        // once per install.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 是否是小屏蒙版高度
     */
    private boolean isSmallScreen() {
        // True when the usable height cannot hold the three stacked windows. For example, with
        // playerHeight 607 that is below 1821.
        return usableScreenHeight < playerHeight * 3;
    }

    private void _lambda$cancelFullScreen$44() {
        if (clickCancelFullScreen) {
            LogUtil.i("GunBackNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$48() {
        binding.setRecording(false);
        finish();
    }

    private void _lambda$getBackData$4() {
        mLocalHandler.sendEmptyMessage(517);
    }

    private void _lambda$getEventList$55() {
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    private void _lambda$getEventList$56(View view) {
        // Toggles between event-list mode and time-axis mode. Both branches re-run
        // TimeAxisFiltering so the filter matches the new mode.
        if (binding.getIsEventListMode()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.setIsEventListMode(false);
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
            TimeAxisFiltering();
            binding.setShowEventListSeekbar(false);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.setIsEventListMode(true);
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            TimeAxisFiltering();
            startEventTimePlay();
            // The event seek bar is shown only when an event is selected (mEventCheckPos != -1).
            binding.setShowEventListSeekbar(mEventCheckPos != -1);

            //定位事件列表到当前播放的事件
            if (mP2PHandler != null) {
                // Delayed so the list has laid out before it is scrolled to the playing event.
                mP2PHandler.postDelayed(() -> _lambda$getEventList$55(), 100);
            }
        }
    }

    private void _lambda$getEventList$57(View view) {
        // Replays the selected event from its start. The counters and progress are reset so the
        // seek bar starts again from 0.
        startPlayback(startEventLiseTime);

        binding.sbTime.setMax((int) mDuration);
        binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
        binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
        binding.setReplayIsShow(false);
        sitesAdapter.setPositionPause(mEventCheckPos, false);
        sitesAdapter.setPosition(mEventCheckPos, false);
        mGun2time = 0;
        timeCount = 0;
        binding.sbTime.setProgress(0);

        startEventTimePlay();
    }

    private void _lambda$handlePlaybackCallback$50() {
        timeRuleUtil.pauseOrStart(false);
    }

    private void _lambda$initCameraShowProportion$27() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initCameraShowProportion$28() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$34() {
        binding.softMonitor.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$35() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$36() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$37() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$38() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$39() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$40() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$41() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$42() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$43() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initEvent$10(View v) {
        startSettingActivity();
    }

    private void _lambda$initEvent$11(View v) {
        Intent intent = new Intent(GunBallSdPlaybackNewThreeActivity.this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    private void _lambda$initEvent$12(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void _lambda$initEvent$13() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    /**
     * windowIndex is 1-based, so windowChannel[windowIndex - 1] is the tapped window's slot.
     */
    private void _lambda$initEvent$14(int windowIndex) {
        // Taps are ignored until live is enabled. A visible play button takes the tap first.
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
            binding.playBtnLayoutGun.performClick();
            return;
        }

        // 点击球机切换为全屏
        if (windowIndex == 1) {
            switchWindows();
        } else {

            // Drops rapid repeat taps.
            if (!CommonUiHelper.interruptOverClick(true)) {
                return;
            }

            // Switching windows is refused while playback is paused (state 2).
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            LogUtil.i("GunBackNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            changeWindowType(windowIndex);

            // When both the first window and the tapped window hold a channel of 1 or more, a
            // gun-to-gun swap is used. Any other swap re-binds all three monitors.
            if (windowChannel[0] >= 1 && windowChannel[windowIndex - 1] >= 1) {
                //枪机与枪机切换
                setChangeWindowGunToGun(windowIndex);
            } else {
                //重新绑定各窗口的播放通道
                Map<MYVideoMonitor, Integer> map = new HashMap<>();
                // Set before the monitors are re-attached so later callbacks can tell a window
                // change from a fresh start.
                isChangeWindow = true;
                // Channel value 2 is attached as 1. Values 0 and 1 pass through unchanged.
                map.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                map.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                map.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(map);
            }
            if (mP2PHandler != null) {
                //全屏时更新各窗口名称
                mP2PHandler.postDelayed(() -> _lambda$initEvent$13(), 200);
            }

            // Ball full screen means channel 0 now sits in the first window.
            binding.setBallFullScreen(windowChannel[0] == 0);
        }
    }

    private void _lambda$initEvent$15(View v) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this,
                null);
    }

    private void _lambda$initEvent$16(View view, int position, DayInfo info) {
        datePickerBottomPopup.dismiss();
        mDate = info.getDate();
        // Picking today switches to live; any other day is card playback.
        if (DateUtil.isToday(mDate)) {
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
            playbackEndToLiving(false);
            setNoTimeVideo(false);
        } else {
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
        }

        searchDate = mDate;
        if (DateUtil.isToday(searchDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            // The next-day arrow is disabled on today, so it cannot move past today.
            binding.nextDayIv.setEnabled(false);
        } else {
            // Dropping the first five characters keeps the month and day of a year-first,
            // dash-separated date.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        // The time rule is paused while the new day's list loads.
        timeRuleUtil.pauseOrStart(true);

        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            // The old day's events are cleared first so that they do not show while the new list
            // loads.
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void _lambda$initEvent$17() {
        datePickerBottomPopup.dismiss();
    }

    private void _lambda$initEvent$18(View v) {
        // The popup is built once, on first tap. Later taps toggle it and refresh its data before
        // showing.
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
            datePickerBottomPopup.getBinding().datePicker.setOnMonthChangeListener(s -> {
                Log.e("datePicker", "onMonthChange: " + s);
                // Only a three-part date is handled. The month is zero-padded, for example "3"
                // becomes "03". A non-numeric month makes parseInt throw.
                String[] date = s.split("-");
                if (date.length == 3) {
                    if (Integer.parseInt(date[1]) < 10) {
                        getMonthCalendarData(date[0] + "-" + "0" + date[1]);
                    } else {
                        getMonthCalendarData(date[0] + "-" + date[1]);
                    }
                }
            });
            datePickerBottomPopup.setOnItemClickListener((view1, position, info) -> _lambda$initEvent$16(view1, position, info));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> _lambda$initEvent$17());

            updateDatePicker();
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            updateDatePicker();
            datePickerBottomPopup.show();
        }
    }

    private void _lambda$initEvent$19(View v) {
        // The previous day is never today, so it is always playback. The next day can reach today
        // and then switches to live.
        searchDate = mDate = DateUtil.getProDay(mDate);
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        setNoEventVideo(true);
        setDayData();
    }

    private void _lambda$initEvent$20(View v) {
        searchDate = mDate = DateUtil.getNextDay(mDate);
        if (DateUtil.isToday(searchDate)) {
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
            playbackEndToLiving(false);
            setNoTimeVideo(false);
        } else {
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
        }
        setDayData();
    }

}
