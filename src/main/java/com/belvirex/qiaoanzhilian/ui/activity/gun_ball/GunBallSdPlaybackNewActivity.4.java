package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private SelectQualityPopup1 selectQualityPopup1;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private String gmtTimeZone;
    private String deviceTimeZone;
    private Calendar mCalendar;
    //加减
    private ScheduledExecutorService scheduledExecutor;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private boolean isLocalMonitor;

    private String searchDate;
    private String mDate;
    private long mEndTime;
    private int isDayLightTime;
    private LoadingDialog loadingDialog;
    private long startEventLiseTime;
    private StatusManager mStatusManager;
    private PlayerStatus.VideoType mVideoType;
    // 播放状态上一步回放时更新的对象
    private int mPlaybackState;
    private boolean isChangeWindow = false;
    private long mCurrentTime;
    private long mDuration;
    public List<AlarmRecordTimeBean> mAllEventList;
    private int mEnentType;
    private P2PCommander mP2PCommander;
    private OutOfTrafficView outOfTrafficView;
    private EventListRecycleAdapter sitesAdapter;
    private Handler mP2PHandler;
    EventListMode eventListMode;
    public long gun2time;
    private int mEventCheckPos;
    private TimeRuleUtil timeRuleUtil;
    private int timeCount;


    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {

            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                // Each monitor reports readiness separately, and showSoftMonitorView runs after
                // each one.
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        // Returning true consumes the touch, so only the monitor handles it.
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor2.onTouch(view, motionEvent);
            return true;
        });
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);


        binding.linVideoController.setOnClickListener(view -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreen());

        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(GunBallSdPlaybackNewActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 identifies the share screen's result.
            startActivityForResult(intent, 22);
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewActivity.this));


        binding.linLiveContent2Configurable.setOnChildClickListener(index -> {
            // 不允许点击
            if (!binding.getLiveEnable()) {
                return;
            }
            // 展示其中一个视频
            if (index == 1) {
                switchWindows();
                return;
            }

            // 判断是否频繁切换
            if (!CommonUiHelper.interruptOverClick(false)) {return;}


            // 暂停状态 不允许切换窗口
            if (binding.getIsPlackPause()) {
                ToastUtil.showLong("回放暂停中,请开始后在操作...");
                return;
            }

            // The current channels are stopped and both monitors detached before reattaching. This
            // keeps a channel from being bound to two views during the swap.
            isChangeWindow = true;
            ToastUtil.showLong(getString(R.string.switching));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            if (binding.getBallFullScreen()) {
                binding.setBallFullScreen(false);
                // 展示枪机 切换到全屏
                binding.softMonitor.TK_attachCamera(mCamera, 1);
                binding.softMonitor2.TK_attachCamera(mCamera, 0);
                // The second argument is true only for live video. Playback starts both channels
                // with false.
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(1, false, isRunSoft, false);
                    mCamera.TK_startShow(0, false, isRunSoft, false);
                }
            } else {
                binding.setBallFullScreen(true);
                // 展示球机 切换到全屏
                binding.softMonitor.TK_attachCamera(mCamera, 0);
                binding.softMonitor2.TK_attachCamera(mCamera, 1);
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, isRunSoft, false);
                    mCamera.TK_startShow(1, false, isRunSoft, false);
                }
            }
        });


        outOfTrafficView.setOnClickListener(v -> {
            // 跳转超出流量包 去充值 或 回放购买界面
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });


        // Next day is enabled only once a day other than today is chosen.
        binding.nextDayIv.setEnabled(false);
        //设置跳日和当前日
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is created on first use. Later clicks only toggle its visibility.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewActivity.this, mDate);
                // These steps match setDayData, so keep the two in step.
                datePickerBottomPopup.setOnItemClickListener((selectInfo, position, info) -> {
                            datePickerBottomPopup.dismiss();
                            mDate = info.getDate();
                            searchDate = mDate;
                            if (info.isToday()) {
                                binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                                binding.preDayIv.setEnabled(true);
                                binding.nextDayIv.setEnabled(false);
                            } else {
                                // mDate must be at least five characters long, since the first
                                // five are dropped from the label.
                                binding.datePickerTv.setText(mDate.substring(5));
                                binding.preDayIv.setEnabled(true);
                                binding.nextDayIv.setEnabled(true);
                            }
                            loadingDialog.show();
                            timeRuleUtil.pauseOrStart(true);
                            if (binding.getIsEventListMode()) {
                                ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
                                eventListMode.clearData();
                                // The same list object is cleared and passed back, so the event
                                // list shows empty until new data arrives.
                                if (mAllEventList != null) {
                                    mAllEventList.clear();
                                }
                                eventListMode.setEventListData(mAllEventList);
                            }
                            mVideoType = PlayerStatus.VideoType.PLAYBACK;
                            // Start of the chosen day in the device time zone, with isDayLightTime
                            // applied. It is shared by the overall query and the per-type queries.
                            long time = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);
                            if (ringTypeList != null && ringTypeList.size() > 0) {
                                for (int i = 0; i < ringTypeList.size(); i++) {
                                    // All events has no query of its own, so one detect-list
                                    // request is sent for each concrete type.
                                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                        mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                                    }
                                }
                            }
                        }
                );
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });

        binding.preDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.layoutScreen.setOnClickListener(view -> {
            // The popup is rebuilt on every click and is not shown when no event types exist.
            if (ringTypeList == null || ringTypeList.size() <= 0) {
                return;
            }
            selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewActivity.this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((anchorView, position, eventType) -> {
                screenType = position;
                selectEventTypeListPopup.showAndSelect(position);
                selectEventTypeListPopup.dismiss();
                // Picking the type already in force closes the popup without reloading.
                if (mEnentType == eventType.getId()) {
                    return;
                }
                loadingDialog.show();
                //筛选事件
                Log.i("GunBallBackNewActivity", "getId = " + eventType.getId());
                if (eventType.getId() == GetEventType.allEventsCode) {
                    mEnentType = GetEventType.allEventsCode;
                    TimeAxisFiltering();
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                } else {
                    // Only ids 6, 8 and 1 are stored. For any other id, mEnentType keeps its
                    // previous value, while setFilterData still receives the new id.
                    if (eventType.getId() == 6) {
                        mEnentType = 6;
                    } else if (eventType.getId() == 8) {
                        mEnentType = 8;
                    } else if (eventType.getId() == 1) {
                        mEnentType = 1;
                    }
                    TimeAxisFiltering();
                    setFilterData(eventType.getId());
                    // Both orientations hold their own time parts, so both are cleared.
                    binding.timeRuleViewPort.clearTimePartLists();
                    binding.timeRuleViewLand.clearTimePartLists();
                }
                loadingDialog.dismiss();
                EventLlistFiltering();
            });
            selectEventTypeListPopup.show();
            selectEventTypeListPopup.showAndSelect(screenType);
        });

        setScalePanelListener();

        binding.tvNoVideoTime.setOnClickListener(view -> {
            // Outside full screen, this tap does nothing.
            if (!binding.getFullScreen()) return;
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });


        // Starts a live connection and shows wake progress from 1. wakeRunnable is posted at once,
        // but only if mP2PHandler exists.
        binding.wakeDeviceBtn.setOnClickListener(view -> {
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
    }

    int progress;
    Runnable wakeRunnable;

    public void playerOrPauseClick(View v) {
        Log.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        // Restarts from the selected event's start time while the replay overlay is shown.
        // gun2time and timeCount are reset so the timer counts from zero.
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
            // mDuration is cast to int, so values past Integer.MAX_VALUE do not fit.
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            startEventTimePlay();
            return;
        }


        // In state 1, any recording is stopped before command 0 is sent. In state 2, command 20 is
        // sent and the event timer restarts. Other states do nothing.
        if (mPlaybackState == 1) {
            if (binding.getRecording()) {
                stopRecording(false);
            }
            sendPlaybackCommand(0);
        } else if (mPlaybackState == 2) {
            sendPlaybackCommand(20);
            startEventTimePlay();
        }
    }

    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    //设置时间轴
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Moves to the day in mDate, refreshes the label and arrow buttons, then reloads the event
     * data for that day.
     */
    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        long time = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }

    /**
     * The device time zone is used when set, otherwise the phone's. Any exception is swallowed,
     * which leaves the fields null.
     */
    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        // A mask of zero or less hides the filter button and leaves ringTypeList as it was.
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            //开始添加设备支持的事件类型
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Each set bit of the algorithm mask adds one event type, and the bit index becomes
            // its id. A mask of 5 yields types 0 and 2, followed by the all-events entry.
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    Log.i("GunBallBackNewActivity", "i:" + i + "  " + decimalConversion(algorithm, i));
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i),
                            GetEventType.getImg(i), i));
                }
            }
            //最后添加全部事件
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all,
                    GetEventType.allEventsCode));
            // All events is always appended last, so this index makes it the default selection in
            // the filter popup.
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Returns whether bit n of decimal is set. For example, decimal 6 (binary 110) gives true for
     * n 1 and 2 and false for n 0.
     */
    public boolean decimalConversion(int decimal, int n) {
        int temp = (int) Math.pow(2, n);
        boolean isOne = ((decimal & (temp)) == temp);
        return isOne;
    }

    /**
     * Repeats the message `what` to mP2PHandler every 300 ms, starting at once, until
     * stopAddOrSubtract runs. It does nothing unless live. Any earlier repeater is stopped first,
     * so at most one executor exists.
     */
    private void updateAddOrSubtract(final int what) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = what;
                // This runs on the executor thread, and mP2PHandler hands the message to its own
                // looper. It must be non-null for as long as the repeater runs.
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow ends the repeat. Messages 501 to 504 that were already queued are then
            // removed, so none fire after release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only 503 and 504 map to a control value, 1 and 2. Any other value is ignored.
     */
    public void setFakePTZControl(int fakePTZMore) {
        if (fakePTZMore == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (fakePTZMore == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    private void softMonitorClick() {
        Log.i("GunBallBackNewActivity", "softMonitorClick");
        // While the quality popup is open, a tap only closes it.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        // The media controller toggles only for live video in full screen.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            return;
        }

        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }


}
