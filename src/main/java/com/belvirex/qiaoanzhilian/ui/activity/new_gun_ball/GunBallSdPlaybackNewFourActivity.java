/*
 * Runs a screen for a camera with one ball channel and two gun channels. It starts on live view,
 * loads the chosen day's SD-card recordings and detection events over P2P, and lets the user seek
 * on a time ruler, pause, change speed, filter by event type, change day, take snapshots and
 * record all three monitors. onCreate runs a fixed chain of init steps, and the first channel to
 * connect triggers getBackData, which posts message 517 to search for recordings. Device replies
 * arrive as P2PHandler messages and are routed to handleVideoEventList, handleDetectEvents,
 * handlePlaybackCallback or handleSDCardCallback, which update a portrait ruler and a landscape
 * ruler kept on the same time. Shared state includes mVideoType (live or playback), mPlaybackState
 * (0 idle, 3 starting, 1 playing, 2 paused) and ruler times stored as offsets that
 * mSearchDataZeroTime turns into absolute times. Flow-card usage is polled every ten minutes, and
 * an empty card swaps the player for a recharge view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import com.belvirex.androidmysdk.bean.MYCamera;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.datepicker.DatePickerView;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.calendar_month.CalendarMonthResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Packet;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 枪球机SD卡回放页面
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBackNewFourActivity";

    /**
     * Adapter and grid layout for the event-list mode, both built in getEventList and wrapped by
     * eventListMode.
     */
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;

    public EventListMode eventListMode;
    /**
     * Mirrors binding's event-list flag as set in getEventList; handleDetectEvents reads it to
     * decide whether to refresh the event list after detection data arrives.
     */
    private boolean isEventListMode;

    /**
     * Request codes for the storage permission prompt; onRequestPermissionsResult matches them to
     * retry capture or videoClick once the user has answered.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Set by finish when playback must end before the page closes; the RECORD_PLAY_STOP reply then
     * posts finish again instead of falling back to live view.
     */
    private boolean isExit;
    //检测警戒的类型
    private int mEnentType = GetEventType.allEventsCode;
    public EventListInfo.VideoContent mVideoContent;
    /**
     * Wall-clock time of the first seek on the ruler; onDestroy reports the elapsed play time only
     * when this is non-zero.
     */
    private long mClsTime = 0;
    /**
     * Absolute time last passed to startPlayback; onResume uses a non-zero mCurrentBackTimeMillis
     * to set mMemorySeek, and the decode-success handler restarts playback from it.
     */
    private long startTimeMillis, mCurrentBackTimeMillis;
    //是否是局域网
    private boolean isLocalMonitor = false;

    private ActivityGunBallSdPlaybackNewFourBinding binding;

    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Selected day as a dash-separated date string; substring(5) drops the year part for the short
     * label, and the date popup and search both read it.
     */
    private String mDate;
    private String deviceModel;
    private LoadingDialog loadingDialog;
    /**
     * Replaced in initView by 0.5625 of the screen width, so one channel is 16:9; the portrait
     * layout stacks three such heights.
     */
    private int playerHeight = 220;
    /**
     * Handler for P2P replies and delayed UI work; onDestroy sets it to null, which is why most
     * posts check it first.
     */
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private UERefresher mUERefresher;
    /**
     * Set when a channel swap reattaches monitors, so showSoftMonitorView skips message 101 once;
     * cleared there and in setFullScreen.
     */
    private boolean isChangeWindow;
    private String searchDate;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * True until the first onResume ends, so that first resume does not reconnect on top of the
     * connection initCamera has already started.
     */
    private boolean mIsInit = true;
    private boolean navBarVisible;

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    /**
     * Index of the selected item in ringTypeList for the filter popup; -1 means not yet chosen,
     * and both getEventTypeList and handleDetectEvents then point it at the last entry, the
     * all-events item.
     */
    private int screenType = -1;

    private TimeRuleUtil timeRuleUtil;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /**
     * Speed shown as selected; setMultiply sets it when the command is sent and setMultiplySuccess
     * sets it again when the device confirms.
     */
    private int curMultiply = 1;

    /**
     * System UI flags saved in initView before any change, restored by onConfigurationChanged when
     * the screen returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    private long upTime;
    //回放状态: 0 未回放, 1 回放中, 2 已暂停, 3 开始回放
    private int mPlaybackState = 0;
    /**
     * LIVING or PLAYBACK; isCardBack reads this field, and it decides whether sound, pause, sleep
     * and resume handling act on the live stream or on card playback.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * True while the device confirms a speed other than 1; sound is left off for recordings made
     * during fast playback.
     */
    private boolean isPlayBackFast = false;
    /**
     * Recording segments of the searched day, with start and end as offsets from
     * mSearchDataZeroTime; handleVideoEventList replaces the whole reference, and
     * getVideoEventList clears it before a search unless a remembered seek is being restored.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Day start time from the last list reply; startPlayback receives this value plus a ruler
     * offset, so both must come from the same search.
     */
    private Long mSearchDataZeroTime = 0L;
    private long mStartConnectTime;
    //是否检测到SD卡
    private boolean mHaveSDCard = true;
    /**
     * Together with mHaveSDCard, set by handleSDCardCallback; onResume reconnects only while both
     * are true.
     */
    private boolean mSDCardNormal = true;
    //p2p命令器
    private P2PCommander mP2PCommander;
    /**
     * Tracks which event segment plays next when a type filter is active; stays null when the
     * device does not support the time cursor, hence the null checks.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;
    /**
     * Device time from the camera time listener; the ruler timer subtracts mSearchDataZeroTime to
     * move the pointer, and it is reset to 0 after a remembered seek restarts.
     */
    public long mGun2time = 0;
    /**
     * Set while the user drags the ruler; the timer then waits until the device time is within 5
     * of the pointer before it moves the pointer again, so a stale report does not snap it back.
     */
    private boolean isFirst = false;
    /**
     * Set 25 seconds after startLiveTimeOut on low-power devices and cleared in onPause; a
     * status-0 report puts the device to sleep only once this is set.
     */
    private boolean isTomeout = false;

    /**
     * Thread that sends the recording clock to mLocalHandler; started by message 512, stopped and
     * joined in stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Both are computed after layout in initView's post; isSmallScreen compares usableScreenHeight
     * with three player heights, so until the post runs (value 0) the screen counts as small.
     */
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;

    private StatusManager mStatusManager;

    /**
     * Multi-lens type from DeviceConfig, passed to getCameraName each time the three channel
     * labels are set.
     */
    public int multipleMotorsType = 0;
    private String mDevUID;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Days that have recordings, in month-key plus two-digit-day form, fed to the date picker;
     * cacheMarkerList maps a month key to its raw flag string so getMonthCalendarData can skip
     * months already fetched.
     */
    public HashSet<String> markerList = new HashSet<>();
    public HashMap<String, String> cacheMarkerList = new HashMap<>();
    /**
     * Ensures at most one battery dialog per page, whichever of the two warnings fires first.
     */
    private boolean lowerPowerDialog = false;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    //跳转到上次seek位置
    private Boolean mMemorySeek = false;
    //流量用尽的布局
    private OutOfTrafficView outOfTrafficView;
    /**
     * Queries flow-card data for the "CT" carrier path; results arrive in queryAliCardSuccess or
     * queryAliCardFail.
     */
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private CloudViewModel cloudViewModel;
    /**
     * Whether the next first-channel connect should load card data; cleared after getBackData runs
     * so later connects on the same call do not search again.
     */
    private boolean mLoadCardData = true;

    //回放暂停
    private final Runnable pauseRunnable = () -> {
        // Posted when the device reports RECORD_PLAY_PAUSE; removed before play resumes, so a
        // pause that has not run yet cannot land after the resume.
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };
    /**
     * Set by cancelFullScreen and cleared by onConfigurationChanged; if no configuration change
     * clears it within 400 ms, cancelFullScreen forces portrait again.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * Redraws the event marks on both rulers for the current mEnentType; the list-mode flag and
     * eventListMode are passed so the helper can also update the event list.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType,
                binding.getIsEventListMode(),
                eventListMode,
                binding.timeRuleViewPort,
                binding.timeRuleViewLand);
    }

    /**
     * 处理返回的录像数据
     *
     * @param userPlaybackBeanList
     * @param requestZeroTimeOfDay
     */
    private void handleVideoEventList(ArrayList<PlaybackBean> userPlaybackBeanList, Long requestZeroTimeOfDay) {
        // Handles message 4105. The loading dialog closes first, so it goes away even when the
        // list is empty.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        LogUtil.i(TAG, "playbackBeanList = " + new Gson().toJson(userPlaybackBeanList));
        LogUtil.i(TAG, "searchDataZeroTime = " + requestZeroTimeOfDay);
        // Replaces the whole list reference and hands it to the detect helper, so seeks and
        // end-time checks use this reply from now on.
        mPlaybackBeanList = userPlaybackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);
        mSearchDataZeroTime = requestZeroTimeOfDay;

        if (!mPlaybackBeanList.isEmpty()) {
            // With recordings present, every detection type is requested (replies come back as
            // message 4112), then the ruler is drawn.
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtil.i(TAG, "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
            // Only card playback shows the no-video overlay; live view keeps running when the day
            // is empty.
            if (isCardBack()) {
                binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                setNoTimeVideo(true);
            }
        }
    }

    /**
     * Merges short gaps, sets both rulers' recorded parts and parks the pointer at the end of the
     * last segment.
     */
    private void updatePlaybackVideoUI() {
        LogUtil.i(TAG, "更新底部刻度表UI");
        int count = mPlaybackBeanList.size();
        for (int i = 0; i < count; i++) {
            if (i != 0) {
                long bt = mPlaybackBeanList.get(i).startTime;//下一个视频开始时间
                long last = mPlaybackBeanList.get(i - 1).endTime;//上一个视频结束时间
                // Example: segments ending at 160 and starting at 163 give interval 3, so the
                // first end becomes 163 and the ruler shows one block; an interval of 6, 0 or a
                // negative overlap is left as is.
                long interval = bt - last;
                if (interval > 0 && interval <= 5) {
                    //将间隔不超过5秒的视频合并为一个
                    mPlaybackBeanList.get(i - 1).endTime += interval;
                }
            }
        }

        long endTime;
        // Callers only reach here with a non-empty list, but an empty one would give 0, and the
        // checks below then leave the pointer alone.
        if (count > 0) {
            endTime = mPlaybackBeanList.get(count - 1).endTime;
        } else {
            endTime = 0;
        }
        //有录像数据的时间段
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);

        // Formatted before the check; used only when there is at least one segment end past zero.
        String scanTimeStr = TimeUtil.formatTimeHHmmss((int) endTime);

        //有文件，刻度表停留在最后一段视频的最后一秒钟
        if (endTime > 0) {
            binding.tvScanTime.setText(scanTimeStr);
            binding.tvScanTimeLand.setText(scanTimeStr);
            binding.timeRuleViewPort.setCurrentTime((int) endTime);
            binding.timeRuleViewLand.setCurrentTime((int) endTime);
        }
    }

    /**
     * Both rulers share one listener, so a drag in either orientation runs the same seek logic.
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * seek到指定时间
     *
     * @param time
     */
    private void seekTime(long time) {
        // With no filter, TimeRuleUtil.seekOrNextGlobal picks a time in the recordings; with a
        // filter, the next-video helper is told about the seek first so its segment tracking
        // restarts at the new point. A negative result means nothing at or after the time.
        long destTime;
        if (mEnentType == GetEventType.allEventsCode) {
            destTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, time);
            playback(destTime);
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(alarmRecordTimeBeanList, time);
            }
            destTime = TimeRuleUtil.seekOrNext(alarmRecordTimeBeanList, time);
            playback(destTime);
        }
    }

    /**
     * 回放指定时间
     *
     * @param time
     */
    private void playback(long time) {
        // A negative time shows the no-video overlay and syncs the two pointers; otherwise the
        // ruler moves and the day start is added to form the absolute time sent to the device.
        if (time >= 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(time);
            startPlayback(mSearchDataZeroTime + time);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * Sets both rulers and both labels, so turning the device shows the same position.
     */
    private void updateTimeRuleView(long time) {
        String timeStr = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(timeStr);
        binding.tvScanTimeLand.setText(timeStr);
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }

    /**
     * true shows the overlay and turns off live state, sound, the loading view and the live
     * timeout; false first cancels a pending pauseRunnable so the pause icon does not reappear
     * after playback restarts.
     */
    private void setNoTimeVideo(boolean noVideo) {
        if (noVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    /**
     * 同步横竖屏刻度表的指针
     */
    private void resetScalePanelOffset() {
        // Copies the pointer from the ruler in use (landscape when full screen) to the other one.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    //无事件视频
    private void setNoEventVideo(boolean noEvent) {
        // true stops the ruler timer and, if playback is running, clicks pause so the device also
        // stops; false restarts the timer and, in playback, turns sound back on and jumps to the
        // next matching segment.
        if (noEvent) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                startListening(false);
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * 播放指定事件类型的下一段
     */
    private void playCurrentEventSelectedNext() {
        // Moves to the next part of the active list that covers or follows the pointer, or shows
        // the no-event state once the pointer is past the last segment.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            // With no filter, only the last recording's end matters: past it means no event;
            // otherwise a paused session is resumed through the pause/play button.
            PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
            if (currentTime >= playbackBean.endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(false);
                }
            }
            return;
        }

        List<AlarmRecordTimeBean> alarmRecordTimeBeanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        //超过最后一段事件的结束时间
        if (currentTime >= alarmRecordTimeBeanList.get(alarmRecordTimeBeanList.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }

        if (mPlayNextVideoHelper != null) {
            // Lets the next-video helper know the filter changed, so it follows the new list from
            // the current pointer.
            mPlayNextVideoHelper.onEventChange(alarmRecordTimeBeanList, currentTime);
        }

        boolean needUpdate = false;
        // Example with segments 100-200 and 300-400: pointer 150 is inside the first and plays
        // from 150; pointer 250 passes the first and lands before the second, so it jumps to 300;
        // pointer exactly 200 fails the greater-than test, moves on, and also jumps to 300.
        for (int index = 0, length = alarmRecordTimeBeanList.size(); index < length; index++) {
            AlarmRecordTimeBean alarmRecordTimeBean = alarmRecordTimeBeanList.get(index);
            if (alarmRecordTimeBean != null) {
                if (currentTime < alarmRecordTimeBean.startTime) {
                    currentTime = alarmRecordTimeBean.startTime;
                    needUpdate = true;
                    break;
                } else if (currentTime < alarmRecordTimeBean.endTime) {
                    //当前时间在当前段视频中间
                    needUpdate = true;
                    break;
                } else {
                    //当前时间超过当前段视频的时间,取下一段视频的开始时间
                    int nextIndex = index + 1;
                    // The last segment is compared with itself, so the inner test cannot move past
                    // the list end.
                    if (nextIndex >= alarmRecordTimeBeanList.size()) {
                        nextIndex = alarmRecordTimeBeanList.size() - 1;
                    }
                    AlarmRecordTimeBean nextAlarmRecordTimeBean = alarmRecordTimeBeanList.get(nextIndex);
                    if (currentTime > alarmRecordTimeBean.endTime) {
                        if (currentTime < nextAlarmRecordTimeBean.startTime) {
                            currentTime = nextAlarmRecordTimeBean.startTime;
                            needUpdate = true;
                            break;
                        }
                    }
                }
            }
        }

        // If no segment matched, nothing is sent and playback stays where it was.
        if (needUpdate) {
            updateTimeRuleView(currentTime);
            startPlayback(mSearchDataZeroTime + currentTime);
        }
    }

    /**
     * End of the last segment in whichever list the filter makes active; 0 when the list is empty
     * or its last entry is null, which selectedCurrentEventAndPlay reads as no events.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    return playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeanList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (alarmRecordTimeBeanList != null && !alarmRecordTimeBeanList.isEmpty()) {
                AlarmRecordTimeBean bean = alarmRecordTimeBeanList.get(alarmRecordTimeBeanList.size() - 1);
                if (bean != null) {
                    return bean.getEndTime();
                }
            }
        }

        return 0;
    }

    /**
     * Wires every view listener; it relies on initView having made outOfTrafficView, loadingDialog
     * and the rulers' binding.
     */
    private void initEvent() {
        // Each monitor gets every touch through its own onTouch and the touch is consumed, so
        // gestures stay on the monitor that received them.
        binding.softMonitor.setOnTouchListener((view, event) -> {
            binding.softMonitor.onTouch(view, event);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((view, event) -> {
            binding.softMonitor2.onTouch(view, event);
            return true;
        });

        binding.softMonitor3.setOnTouchListener((view, event) -> {
            binding.softMonitor3.onTouch(view, event);
            return true;
        });

        // A single tap on any monitor toggles the control bar through softMonitorClick.
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);
        // Empty listener that keeps taps on the control bar from reaching the views below.
        binding.linVideoController.setOnClickListener(v -> {
        });//防止点击穿透

        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        //打开设置页
        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        //设备离线查看帮助页
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo);
        });
        //切换通道
        binding.linLiveContent2Configurable.setOnChildClickListener(channelId -> {
            if (!binding.getLiveEnable()) return;
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (channelId == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(true)) {
                    return;
                }
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }
                isChangeWindow = true;
                changeWindowType(channelId);

                // Maps each monitor to the channel now in its slot, so attachMonitor sends each
                // stream to the right view.
                Map<MYVideoMonitor, Integer> textureViewList = new HashMap<>();
                textureViewList.put(binding.softMonitor, windowChannel[0]);
                textureViewList.put(binding.softMonitor2, windowChannel[1]);
                textureViewList.put(binding.softMonitor3, windowChannel[2]);
                mPlayHelp.attachMonitor(textureViewList);
                if (mP2PHandler != null) {
                    // Labels are set after 200 ms and only in full screen, where the swapped slots
                    // are shown with names.
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
                        }
                    }, 200);
                }

                // The ball-full-screen flag holds only while channel 0 is in the first slot.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });

        //重新充值
        outOfTrafficView.setOnClickListener(v -> {
            // Opens the value-added purchase page for traffic recharge, using the device's
            // flow-card service type.
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallSdPlaybackNewFourActivity.this, null);
        });
        //底部前后日
        binding.nextDayIv.setEnabled(false);
        //datePicker弹出框
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup and its listeners are built on first tap only; later taps just toggle it,
            // refreshing the recorded-day markers before showing it.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                DatePickerView datePickerView = datePickerBottomPopup.getBinding().datePicker;
                datePickerView.setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(String monthData) {
                        Log.e("datePicker", "onMonthChange: " + monthData);
                        // Only a three-part value is used; a single-digit month is zero-padded, so
                        // 3 becomes 03 and the key matches the month keys used by cacheMarkerList.
                        final String[] split = monthData.split("-");
                        if (split.length == 3) {
                            if (Integer.parseInt(split[1]) < 10) {
                                getMonthCalendarData(split[0] + "-0" + split[1]);
                            } else {
                                getMonthCalendarData(split[0] + "-" + split[1]);
                            }
                        }
                    }
                });
                //点击某一天
                datePickerBottomPopup.setOnItemClickListener((view, position, info) -> {
                    // Choosing today goes back to live view; any other day switches to playback.
                    // Then the labels, loading dialog, paused ruler and cleared event list are set
                    // before the new search.
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    //如果点击今天,则播放直播的视频
                    if (DateUtil.isToday(mDate)) {
                        mVideoType = PlayerStatus.VideoType.LIVING;
                        //播放实时监控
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
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // substring(5) drops the year and its dash, leaving month and day.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }

                    //显示进度框
                    loadingDialog.show();
                    //暂停刻度表滚动
                    timeRuleUtil.pauseOrStart(true);
                    //数据加载中...
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3 * 1000);
                        eventListMode.clearData();
                        mDetectEventHelper.mAllEventList.clear();
                        eventListMode.setEventListData(new ArrayList<>());
                    }
                    //获取当天的视频播放列表
                    getVideoEventList();
                });

                // Shows a close button that only dismisses; the marker list is pushed before the
                // first show.
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                updateDatePicker();
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                updateDatePicker();
                datePickerBottomPopup.show();
            }
        });

        // Steps back one day; both branches choose playback, and setDayData does the shared search
        // work.
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            if (DateUtil.isToday(mDate)) {
                mVideoType = PlayerStatus.VideoType.PLAYBACK;
                setNoEventVideo(true);
            } else {
                mVideoType = PlayerStatus.VideoType.PLAYBACK;
            }
            setDayData();
        });

        // Stepping forward onto today ends playback and returns to live view; other days stay in
        // playback.
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            if (DateUtil.isToday(mDate)) {
                mVideoType = PlayerStatus.VideoType.LIVING;          //切换到当天的时候播放直播
                playbackEnd();                                    //播放实时监控
                playbackEndToLiving(false);
                setNoTimeVideo(false);
            } else {
                mVideoType = PlayerStatus.VideoType.PLAYBACK;
            }
            setDayData();
        });
        //播放/暂停
        binding.ivPauseOrPlay.setOnClickListener(this::playerOrPauseClick);

        binding.layoutScreen.setOnClickListener(v -> {
            // Fast repeat taps are dropped; the popup is rebuilt each time from ringTypeList and
            // opens with screenType preselected.
            if (CommonUtil.isFastClick()) return;
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewFourActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, position, item) -> {
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    // screenType is stored before this check, so picking the same type again only
                    // moves the selection and changes no filter.
                    if (mEnentType == item.getId()) return;
                    loadingDialog.show();
                    LogUtil.i(TAG, "getId = " + item.getId());
                    binding.tvScreen.setSelected(true);

                    // The all-events item resets the filter button's icon and background; other
                    // ids only change mEnentType, and setFilterData styles the button later.
                    if (item.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        mEnentType = item.getId();
                    }

                    loadingDialog.dismiss();

                    // Applies the new filter to the rulers and, in playback, jumps to the next
                    // match or shows the no-event state.
                    selectedCurrentEventAndPlay();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();

        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {  //只有全屏才显示控制界面
                return;
            }

            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
    }

    /**
     * Shared by the day arrows: keeps the popup's selected day in sync, sets the label (today
     * disables the next-day arrow), shows loading, pauses the ruler, clears list data, then
     * searches.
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
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3 * 1000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    /**
     * Sends the search for mDate; the reply arrives as message 4105. When mMemorySeek is set the
     * old list and ruler colours are kept so the restored seek has data.
     */
    public void getVideoEventList() {
        LogUtil.i(TAG, "开始搜索回放文件，开始时间戳: ");
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    public void captureClick(View view) {
        capture();
    }


    /**
     * Needs the storage permission; when the prompt is answered, onRequestPermissionsResult calls
     * this again. A tap while recording stops; otherwise recording starts only when
     * PlayerUtil.getAvailableSize() is above 300.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                videoPermissionInt)) {

            //点击录像的时候该页面处于暂停状态
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    // Sound is opened before recording so the clip has audio; in fast playback
                    // startRecord is told there is no sound.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    startRecord(!isPlayBackFast);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * Needs the storage permission and a usable SD card. In full screen with one large view, only
     * the channel in the first slot is captured; otherwise all three are.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                capturePermissionInt)
                &&
                SDCardUtil.isSDCardValid()) {
            String path = SnapshotHelper.getSnapshotPath();
            String gunPath = SnapshotHelper.getGunSnapshotPath();
            String gunPath2 = SnapshotHelper.getGun2SnapshotPath();
            //查看大图的时候,只保存该截屏
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                LogUtil.i(TAG, "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    sendSnapshotCommand(path, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    sendSnapshotGunCommand(gunPath, true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand2(gunPath2, true, false);
                    setSnapshotSum(1);
                }
            } else {
                sendSnapshotCommand(path, true, false);
                sendSnapshotGunCommand(gunPath, true, false);
                sendSnapshotGunCommand2(gunPath2, true, false);
                // The expected result count is one while any monitor-ready flag is still set and
                // three once singleMonitorAnalysisSuccess has cleared them all.
                if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                    setSnapshotSum(1);
                } else {
                    setSnapshotSum(3);
                }

            }
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    /**
     * 270 maps to SCREEN_ORIENTATION_LANDSCAPE in setFullScreen.
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    /**
     * Refused while paused and ignored during fast playback; otherwise toggles sound, passing
     * changeState on to the base voice methods.
     */
    public void changeSoundVolume(boolean changeState) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsPlayBackFast()) return;
        if (binding.getIsOpenSound()) {
            stopListening(changeState);
        } else {
            startListening(changeState);
        }
    }

    /**
     * The binding flag is set first, so the UI shows sound on even while the base call is in
     * progress; isCardBack tells it whether to use the playback or live audio path.
     */
    public void startListening(boolean changeState) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(changeState, isCardBack());
    }

    public void stopListening(boolean changeState) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(changeState, isCardBack());
    }

    public void switchWindowsClick(View view) {
        LogUtil.i(TAG, "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    /**
     * 点击切换大小窗口
     */
    private void switchWindows() {
        // Flips small-window mode, which decides whether the two gun channels show as a floating
        // panel in full screen.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Only the owner device may open SD settings; shared devices see the hard-coded toast.
     */
    public void sdStatusClick(View view) {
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
     * The volume control responds only while the stream is live.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Retry button: needs a network unless the page runs in local mode, then stops display and
     * recording before reconnecting with card-data loading and the loading view.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopShow();
        stopAllEvent();
        livePlayClick(true, true);
    }


    //暂停/播放点击
    public void playerOrPauseClick(View view) {
        // Sends pause or resume only; mPlaybackState changes when the device answers
        // (pauseRunnable or RECORD_PLAY_CONTINUE). States 0 and 3 are ignored, and pausing also
        // stops recording.
        LogUtil.i(TAG, "mPlaybackState:" + mPlaybackState);
        if (mPlaybackState == 1) {
            mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            if (binding.getRecording()) {  //暂停的时候停止录像
                stopRecording(false);
            }

        } else if (mPlaybackState == 2) {
            mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
        }
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    /**
     * Three exit paths. During card playback with a network, isExit is set and the device is asked
     * to end; its stop reply calls finish again. While recording, recording stops and finish is
     * retried after one second. Otherwise the device info goes back as the result.
     */
    @Override
    public void finish() {
        //正在回放时先结束回放
        if (isCardBack() &&
                NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtil.e(TAG, "mPlaybackState = " + mPlaybackState);
            isExit = true;
            // Switching to LIVING now makes a repeated finish call skip this branch instead of
            // sending another end request.
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            //先停止录像,然后再关闭页面
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    /**
     * 回放加载中时不打开设置页
     */
    private void startSettingActivity() {
        // Settings cannot open while playback is still loading. Request code 2 is handled in
        // onActivityResult, where a cancelled result also closes this page.
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Reads the orientation from the resources, since layout must follow the applied
     * configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Tells cancelFullScreen's 400 ms check that a configuration change did arrive.
        clickCancelFullScreen = false;

        // Landscape: the system navigation bar is hidden, the page goes full screen, and the main
        // area and its overlays take ComponentManager.mWidth as height.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {  //横屏
            LogUtil.i(TAG, "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
            mLayoutParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(mLayoutParams);
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            lp3.removeRule(RelativeLayout.BELOW);
            lp3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp3.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(lp3);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The gun panel is a third of that height and two 16:9 tiles wide: with mWidth 1080,
            // height is 360 and width 360 * 16 * 2 / 9 = 1280, so each tile is 640 wide.
            lp1.width = (ComponentManager.mWidth / 3) * 16 * 2 / 9;
            lp1.height = ComponentManager.mWidth / 3;
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A left margin of mHeight minus the panel width minus 100 pushes the panel toward the
            // right edge.
            lp1.setMargins(ComponentManager.mHeight - lp1.width - 100, 0, 0, 0);
            //左边设备
            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            lp4.width = (lp1.width) / 2;
            lp4.height = lp1.height;
            lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(lp4);
            //右边设备
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            lp2.width = (lp1.width) / 2;
            lp2.height = lp1.height;
            lp2.removeRule(RelativeLayout.BELOW);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(lp2);

            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

            // In landscape the panel can be dragged and the scroll layout stops intercepting
            // touches so drags reach it.
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.cameraScrollLayout.setIntercept(false);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            LogUtil.i(TAG, "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();

            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        }
        // Open popups are closed so none stays anchored to the old layout.
        changeWindowClosePopupWindow();
    }

    /**
     * Rotation is allowed only while the player is live-enabled.
     */
    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * 切换窗口的时候,其他视频播放控制的弹窗都需要关闭
     */
    private void changeWindowClosePopupWindow() {
        // Each popup is closed only if it exists and is showing.
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }

        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }

        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }

        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * Speeds come from the device config. The landscape and portrait popups are each built once
     * and reused, and both route a choice through setMultiply.
     */
    public void selectMultiply() {
        List<Integer> supportMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (binding.getFullScreen()) {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, supportMultipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiply);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        } else {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(GunBallSdPlaybackNewFourActivity.this, supportMultipleList);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiply);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        }
    }

    /**
     * Speed 1 sends the normal-speed command; any other speed turns sound off first, and 4 or 16
     * send their matching commands. Nothing changes in the UI until the device's speed reply
     * reaches setMultiplySuccess.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }

        LogUtil.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            stopListening(false);
            if (multiply == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }
            if (multiply == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiply;
    }

    /**
     * Called from the speed replies; a confirmed speed also means playback is running, so the
     * state becomes 1 and the pause icon clears.
     */
    private void setMultiplySuccess(int multiply) {
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;
        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
    }

    /**
     * 查看选中的事件
     */
    private void selectedCurrentEventAndPlay() {
        // Redraws marks for the filter. A specific type clears the recorded blocks so only its
        // events show. In playback, an empty selection shows the no-event state; otherwise the
        // next match plays.
        TimeAxisFiltering();

        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        if (isCardBack()) {
            setNoEventVideo(getEndTime() == 0);
        }
    }

    /**
     * The helper styles the filter icon and background to match the chosen type.
     */
    private void setFilterData(int alarmType) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, alarmType);
    }

    /***
     * 三个通道同时录像
     */
    private void startRecord(boolean hasSound) {
        // Refused while paused. Shows a waiting dialog and starts the record timeout on
        // mLocalHandler. Each of the three channel callbacks stores its own success flag, then
        // reports to recordResultDeal with an expected total of 3.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        recordBall(hasSound, isSuccess -> {
            recordBallSuccess = isSuccess;
            recordResultDeal(3);
        });
        recordGun(hasSound, isSuccess -> {
            recordGunSuccess = isSuccess;
            recordResultDeal(3);
        });
        recordGun2(hasSound, isSuccess -> {
            recordGun2Success = isSuccess;
            recordResultDeal(3);
        });
    }

    /**
     * Sensor-driven turn: a cancel returns to portrait; otherwise full screen opens at the
     * reported angle.
     */
    @Override
    public void screenChange(boolean isCancel, int angleState) {
        LogUtil.i(TAG, "横竖屏变化：" + isCancel);
        if (isCancel) {
            cancelFullScreen();
        } else {
            setFullScreen(angleState);
        }
    }

    /**
     * Angle 90 asks for reverse landscape and 270 for landscape; other angles keep the current
     * orientation. Zoom is reset, and windowChannel goes back to 0, 1, 2, so earlier swaps are
     * undone.
     */
    private void setFullScreen(int angle) {
        LogUtil.i(TAG, "设置全屏");
        binding.setFullScreen(true);
        if (angle == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (angle == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        windowChannel = new int[]{0, 1, 2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * Requests sensor portrait first; 400 ms later it forces plain portrait if no configuration
     * change has cleared clickCancelFullScreen. Labels and zoom are reset.
     */
    private void cancelFullScreen() {
        LogUtil.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));


        //清除缩放效果
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
        //通道被切换过时,恢复默认通道并重新播放
        if (changedWindow()) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
            setToday();
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i(TAG, "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    /**
     * True when any slot holds a channel other than its default 0, 1 or 2.
     */
    private boolean changedWindow() {
        if (windowChannel[0] != 0) return true;
        if (windowChannel[1] != 1) return true;
        return windowChannel[2] != 2;
    }

    /**
     * Only channels whose recording started are stopped. The pending message 512 is removed so a
     * late timer start cannot switch recording back on, and the clock thread is stopped and joined
     * before the flag clears.
     */
    private void stopRecording(boolean toast) {
        if (mP2PHandler == null) {
            return;
        }
        ClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");

        mLocalHandler.removeMessages(512);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (toast) {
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
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * An empty month means the current month in yyyy-MM. The current month is always queried;
     * other months only when cacheMarkerList has no flags for them. The reply arrives in
     * onResponse(CalendarMonthResponseEvent).
     */
    private void getMonthCalendarData(String month) {
        String getTimeDate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        String date = month.isEmpty() ? getTimeDate : month;
        LogUtil.i(TAG, "date=" + date);
        if (date.equals(getTimeDate)) {
            //如果是本月则请求
            DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
        } else {
            //不是本月，缓存中有则不请求
            if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
            }
        }
    }

    /**
     * Sets the shared CameraStatus MQTT address and UID for this device before any MQTT request,
     * fills the titles and lens labels, shows the battery only when a capacity is reported, and
     * starts flow-card polling.
     */
    private void initData() {
        loadTime = System.currentTimeMillis();
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            //枪球机名字
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setShowLinOffLine(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            //拿到充电状态和剩余电量
            double chargingStatus = 0.00;
            // The charging status is read only when it is a Double; any other type leaves it at 0.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i(TAG, "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                int capacityNumber = 100;
                if (!TextUtils.isEmpty(capacity)) {
                    capacityNumber = Integer.parseInt(capacity);
                }
                setPowerUI(chargingStatus, capacityNumber);
                // After showing the cached level, a fresh power request goes out; its reply is
                // handled in onResponse(DevicePowerResponseEvent).
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }

            // Restarts the query counter that the flow-package presenter receives.
            times = 0;
            queryFlowPkg();
            //设置是否有更新红点
            if (mDeviceInfo.getHasNew())
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            else binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
        ClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    /**
     * Needs a UID and an ICCID. The DeviceConfig.isCUQueryFlowPkg path sends the counter; the "CT"
     * carrier path queries card info. Each path schedules queryFlowPkgRunnable in ten minutes, so
     * each call adds one more pending run.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times += 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
            }
        }
    }

    /**
     * Reads the device, the bind flag and the local-mode flag; with no device the page finishes.
     * The camera is looked up by UID and may be null, which initCamera handles.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    /**
     * Builds views in a set order: the intent is parsed first because later steps read
     * mDeviceInfo, and the date defaults to today.
     */
    private void initView() {
        parseIntent();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        //设置进度框
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        //设置当前界面显示常亮
        AppUtil.keepScreenOn(this);
        // Saved before any flag changes so portrait can be restored exactly.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        //返回
        binding.returnBack.setOnClickListener(v -> finish());

        binding.setInitShowToolbar(true);  //设置竖屏状态下显示返回,title

        // 0.5625 is 9/16: a width of 1080 gives a player height of 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Runs after layout so bar heights are real. Example: screen 2340, nav bar 130 and bottom
        // bar 200 give presetHeight 1603 and usable height 1603 + 607 - 200 = 2010, more than 3 *
        // 607 = 1821, so the screen is not small.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(GunBallSdPlaybackNewFourActivity.this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewFourActivity.this)
                        - playerHeight
                        - QMUIDisplayHelper.getNavMenuHeight(GunBallSdPlaybackNewFourActivity.this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallSdPlaybackNewFourActivity.this)
                        - playerHeight;
            }
            usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
        });

        setPlayMenuUI();

        // The ball channel takes one height, the gun container two, and the overlays cover all
        // three.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        // The loading view is added over the camera area in code and starts hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        mLayoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(mLayoutParams);

        // Empty listener so taps on the loading view do not reach the monitors below.
        mPlayerLoadingView.setOnClickListener(v -> {
        });

        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        //通过监听的状态来控制UI变化
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        //无流量的布局
        outOfTrafficView = new OutOfTrafficView(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        //阿里流量
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * Restores the portrait stacked layout, undoing the landscape sizes and rules set in
     * onConfigurationChanged.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        mLayoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(mLayoutParams);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        lp5.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp5.height = playerHeight * 2;
        lp5.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(lp5);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp1.height = playerHeight * 2;
        lp1.setMargins(0, 0, 0, 0);
        //上边设备
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp2.height = playerHeight;
        lp2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(lp2);
        //下边设备
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        lp3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp3.height = playerHeight;
        lp3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp3.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(lp3);
    }

    /**
     * 是否是SD卡
     */
    @Override
    public boolean isSdPlay() {
        return true;
    }

    /**
     * In full screen, dragging the gun panel is disabled while controls show so the two touches do
     * not conflict.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        // Hiding controls also hides the portrait toolbar.
        binding.setInitShowToolbar(false);
    }

    /**
     * Opens the voice monitor and attaches the three monitors in channel order. Each ready
     * callback sets that channel's prepare flag; channels 1 and 2 also set gunIsLoadSuccess.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> list = new ArrayList<>();
        list.add(binding.softMonitor);
        list.add(binding.softMonitor2);
        list.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, list, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (index == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    /**
     * Logs connect time and mode, then turns each ready channel into a handler message: 0 sends
     * 128, 1 sends 129, 2 sends 131.
     */
    private void showSoftMonitorView(int monitorType) {
        LogUtil.i(TAG, "准备完毕 " + "softMonitorPrepare = " + softMonitorPrepare
                + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtil.i(TAG, "monitorType = " + monitorType);
        switch (monitorType) {
            case 0:
                if (mP2PHandler != null) {
                    // In live view, if the second channel is not ready yet, a 10-second timeout is
                    // set that shows the gun retry button.
                    if (mVideoType == PlayerStatus.VideoType.LIVING && !softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    //切换通道时不再发送
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
        }
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * Shows the pause and speed controls only when the device supports them.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Resets to idle live state and clears the playback and pause flags.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Must run before initView and initCamera, which post to or pass this handler.
     */
    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Handles message 517. The date returns to today unless restoring a seek. Other pending 517
     * messages are removed so one trigger gives one search.
     */
    public void handleGetPlaybackListMsg() {
        LogUtil.i(TAG, "获取所有录像信息");
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    /**
     * Routes the device's playback replies to UI and state changes.
     */
    private void handlePlaybackCallback(PlayBackCommandEnum command, int channel) {
        LogUtil.d(TAG, "command = " + command + ", avChannel = " + channel);
        switch (command) {
            case RECORD_PLAY_START: // 开始回放成功
                // Display restarts when playback begins; in full screen with a swapped channel the
                // monitors are mapped again to their slots.
                stopShow();
                startShow(false);
                if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                    Map<MYVideoMonitor, Integer> map = new HashMap<>();
                    map.put(binding.softMonitor, windowChannel[0]);
                    map.put(binding.softMonitor2, windowChannel[1]);
                    map.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(map);
                }

                if (mP2PHandler != null) {
                    // The ruler resumes two seconds later, giving the stream time to catch up.
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                }
                playbackStart();
                // A restored seek has played, so the flag and stored device time are cleared.
                if (mMemorySeek) {
                    mMemorySeek = false;
                    mGun2time = 0;
                }

                break;
            case RECORD_PLAY_PAUSE: // 回放暂停成功
                LogUtil.i(TAG, "回放暂停");
                if (mP2PHandler != null && pauseRunnable != null) {
                    // Posted with no delay rather than run directly, so a resume that removes
                    // pauseRunnable can still cancel it.
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                break;
            case RECORD_PLAY_STOP: // 回放已停止
                LogUtil.i(TAG, "回放停止");
                // When leaving the page, the stop reply finishes it after 200 ms instead of
                // switching back to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case RECORD_PLAY_END: //播放结束
                playbackEnd();
                break;
            case RECORD_PLAY_CONTINUE: //继续播放
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case USER_IPCAM_START: // 直播
                playbackEndToLiving(true);
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case RECORD_PLAY_FORWARD: // 1倍速
                isPlayBackFast = false;
                // Returning to normal speed while paused also resumes playback.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                }
                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_FORWARD_2:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD_4:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_16:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            default:
                break;
        }
    }

    /**
     * Switches state to live, optionally shows loading, restarts display on the main thread and
     * marks live status.
     */
    private void playbackEndToLiving(boolean showLoading) {
        mVideoType = PlayerStatus.VideoType.LIVING;
        if (showLoading) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    private void handleRecordPlay() {
        LogUtil.i(TAG, "handleRecordPlay");
        mPlaybackState = 1;
    }

    /**
     * Tests bit position by comparing with 2 to that power. Example: type 5 is binary 101;
     * position 2 gives 4 and 5 & 4 = 4, true; position 1 gives 2 and 5 & 2 = 0, false.
     */
    public boolean decimalConversion(int type, int position) {
        int typeNum = (int) Math.pow(2, position);
        //二进制第position位是不是1
        if ((type & typeNum) == typeNum) {
            return true;
        }
        return false;
    }

    /**
     * A start from state 3 becomes playing; a start while paused flips to playing through
     * setPlayPauseUI.
     */
    private void playbackStart() {
        if (mPlaybackState == 3) {
            handleRecordPlay();
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
        }
    }

    /**
     * 切换暂停/播放状态
     */
    private void setPlayPauseUI() {
        // Flips between playing and paused only when a camera exists; other states are left alone.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * After the device stops playback, the page returns to live view: speed goes back to 1, the
     * recordings are searched again, recording stops, display restarts and the label shows today.
     */
    private void playbackStop() {
        Log.i(TAG, "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        stopShow();
        startShow();
        //退出回放,日期显示变成当天
        setToday();
        // setMultiplySuccess above sets state 1, so this reset to idle must stay last.
        mPlaybackState = 0;
    }

    /**
     * Only sends the end command; the change to live follows when the device replies with
     * RECORD_PLAY_STOP.
     */
    private void playbackEnd() {
        LogUtil.i(TAG, "回放播放结束");
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    /**
     * Keeps the status manager and the binding's live-enabled flag equal, since other methods read
     * both.
     */
    private void setLiveStatus(boolean success) {
        mStatusManager.setupLivingStatus(success);
        binding.setLiveEnable(success);
    }

    /**
     * For a missing or faulty card, shows the matching label and the no-card layout, asks for a
     * cloud prompt (type 3 for no card, 2 for error), stops display and disables live. A normal
     * card resets both flags.
     */
    private void handleSDCardCallback(SDCardStatusEnum sdb) {
        if (sdb == SDCardStatusEnum.STATUS_EXCEPTION || sdb == SDCardStatusEnum.STATUS_NO) {
            if (sdb == SDCardStatusEnum.STATUS_NO) {
                LogUtil.e(TAG, "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }
            if (sdb == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtil.e(TAG, "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            observePromMessage(sdb == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
        } else { //有SD卡
            LogUtil.i(TAG, "有sd卡");
            mHaveSDCard = true;
            mSDCardNormal = true;
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * 无SD卡或SD卡异常时,显示云存储引导
     */
    private void observePromMessage(int type) {
        // Skipped for devices without value-added service or 4G devices without flow. The
        // ViewModel and observer are made once; each call only queries again.
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // The tip shows only for error code "0" and a non-empty message; the button
                    // text depends on whether cloud service is open.
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        binding.tvCloudTips.setText(response.getCsPromptMessage());
                        if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                            binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                        } else {
                            binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                        }
                        binding.btnCloud.setOnClickListener(v -> {
                            if (!mHaveSDCard) {
                                ClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                            } else {
                                ClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                            }
                            if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                // Algorithm status 1 or 3 opens the AI cloud page; other values
                                // open the plain cloud list.
                                if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1
                                        || mDeviceInfo.getAlgOpenStatus() == 3)) {
                                    MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                                } else {
                                    Intent intent = new Intent(GunBallSdPlaybackNewFourActivity.this, CloudVideoListActivity.class);
                                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                    startActivity(intent);
                                }
                            } else {
                                Router.toBuyCloudActivity(GunBallSdPlaybackNewFourActivity.this, mDeviceInfo, false);
                            }
                        });
                    } else {
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }
                }
            });
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), type, 3);
    }

    /**
     * Resumes the stream on all monitors; the overload chooses whether it resumes on the main
     * thread.
     */
    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void startShow(boolean mainThread) {
        mPlayHelp.resumePlay(mainThread);
    }

    /**
     * Prepare flags are cleared before pausing so the next frames mark the channels ready again.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    /**
     * Turns sound off first, then stops recording if one is running, passing on whether to show
     * the end toast.
     */
    public void initRecord(boolean toast) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(toast);
        }
    }

    /**
     * List mode needs the event-list switch constant plus device support for the time cursor and
     * for event end times.
     */
    private boolean supportListMode() {
        return Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo);
    }

    /**
     * Synchronized because replies for several detection types can overlap. The first reply sets
     * the filter to all events and selects the last popup entry.
     */
    private synchronized void handleDetectEvents(int detectType, final ArrayList<AlarmRecordTimeBean> detectEventList) {
        //更新侦测或声音事件列表
        if (loadingDialog != null) loadingDialog.dismiss();
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        //对应位置画上侦测或者声音事件的标记
        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                // Drawing is posted to the handler, so it runs after selectedCurrentEventAndPlay
                // below.
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(detectType, mEnentType, detectEventList, binding.timeRuleViewPort, binding.timeRuleViewLand);

                        if (isEventListMode) {
                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                // Each detection type replies separately; removing and reposting
                                // delays the list refresh until two seconds after the last reply.
                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                            }
                        }
                    }
                });
            }
            selectedCurrentEventAndPlay();
        } else {
            // An empty result clears all ruler marks and, in list mode, the event list.
            LogUtil.e(TAG, "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }

    /**
     * Clears the helper's stored colours and every detection mark on both rulers.
     */
    private void clearTimeRuleColor() {
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * timeRuleUtil always exists because other methods call it, but the next-video helper and
     * ruler timer only start when the device supports the time cursor.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        //不支持时间刻度表直接返回
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }

        //播放下一个视频Helper
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);
                time += mSearchDataZeroTime;
                startPlayback(time, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });

        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Each tick moves the pointer to the device time while card playback runs, if the
                // offset lies between 0 and 24 * 60 * 60. Example after a drag to 3600: a report
                // of 3602 differs by 2, so the pointer moves and isFirst clears; a stale 3000 is
                // ignored.
                if (mMemorySeek) return;
                if (mGun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long time = mGun2time - mSearchDataZeroTime;
                    if (time < 24 * 60 * 60 && time > 0) {
                        if (isFirst) {
                            if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - time) < 5) {
                                updateTimeRuleView(time);
                                isFirst = false;
                            }
                        } else {
                            updateTimeRuleView(time);
                            // With no filter, the next-segment helper is not involved.
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            mPlayNextVideoHelper.onTimeChange(mDetectEventHelper.getCurrentSelectedEventList(mEnentType), mGun2time, time);
                        }
                    }
                }
            }
        });
    }

    /**
     * 播放成功后的UI处理,包括回放
     *
     * @param content 为true时不刷新播放画面
     */
    private void showPlayUI(boolean content) {
        // Clears the live timeout; with content false the player picture is shown too. The ruler
        // and live state resume only when no-video is not showing.
        removeLivingCountDown();
        if (!content) {
            mUERefresher.showPlayerContent();
        }
        if (!binding.getNoVideoTime()) { //无录像的时候不打开刻度表
            timeRuleUtil.pauseOrStart(false);
            // In fast playback the ruler follows the device at once, without waiting for a match
            // after a drag.
            if (isPlayBackFast) {
                isFirst = false;
            }
            setLiveStatus(true);
        }
        binding.setNoVideoTime(false);
    }


    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * Only for low-power devices: after 25 seconds the timeout flag is set, and a device already
     * reported asleep (status 0) is put into the sleep state.
     */
    private void startLiveTimeOut() {
        if (!myDeviceInfo.getLowPowerDevice()) return;
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e(TAG, "设备是否休眠：" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    /**
     * Shows loading, restarts the 25-second live timeout and hides all play buttons.
     */
    public void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread because connect callbacks may arrive on other threads.
     */
    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A level from 3 to 14 while not charging shows the low-battery dialog; below 3 the depleted
     * dialog shows only while no P2P session is connected. Example: 10 shows low battery; 2 with a
     * live session shows none.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int powerIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(powerIcon);
        //低电量提示
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(GunBallSdPlaybackNewFourActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean isSession = mCamera.TK_isSessionConnected();
            //电量耗尽提示
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !isSession) {
                DialogHelper.showLowerPowerDialog(GunBallSdPlaybackNewFourActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else
            binding.ivCapacity.setImageResource(powerIcon);
        binding.tvCapacity.setText(capacity + "%");

    }

    /**
     * Ignored during card playback; otherwise stops play and clears loading, play button, live
     * state, countdown and recording.
     */
    private void setSleep() {
        //回放不监听休眠状态
        if (binding.getIsPlaybackState()) return;
        mPlayHelp.stopPlay();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
    }

    /**
     * A device reported asleep goes to sleep handling; otherwise play stops, state resets to live
     * idle and the play button shows.
     */
    private void setConnectFail() {
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            initLivingState();
            setupIdleUI(true);
        }
    }


    /**
     * Runs after layout, once the height values are set. On small screens the control bar is
     * pinned to the bottom with a fixed margin; otherwise it sits just above the end of the three
     * player heights, offset by a dp value based on the navigation bar.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> {  //等待赋值完毕
            LogUtil.i(TAG, "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + (playerHeight * 3));
            if (isSmallScreen()) {
                LogUtil.i(TAG, "页面需要滑动");
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (EventReportUtils.getModel().equals("PGAM10")) {
                    lp.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 156));
                } else {
                    lp.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                }
                binding.linVideoController.setLayoutParams(lp);
            } else {
                LogUtil.i(TAG, "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int navBarSize = navBarVisible ? (EventReportUtils.getModel().equals("PGAM10") ? 40 : 53) : 48;
                lp.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, navBarSize), 0, 0);
                binding.linVideoController.setLayoutParams(lp);
            }
            binding.cameraScrollLayout.setIntercept(isSmallScreen());
        });
    }

    /**
     * Also true before the layout post fills usableScreenHeight, which is 0 until then.
     */
    private boolean isSmallScreen() {
        return usableScreenHeight < playerHeight * 3;
    }

    /**
     * The preference is consumed on the first decoded frame even when the screen is not small and
     * no guide shows.
     */
    private void isShowGuide() {
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen())
                binding.guideLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows each channel's last saved snapshot as a placeholder until video arrives.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String snapshotPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String snapshotPath2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String snapshotPath3 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(snapshotPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(snapshotPath2, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(snapshotPath3, binding.ivPlayerThumb3);
    }

    /**
     * Registers the video data listener, then finishes if no camera was found for the UID.
     * Otherwise it builds the command helper, attaches the monitors, connects with card loading
     * and starts the low-power timeout.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "back_app_out4");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }

        mP2PCommander = new P2PCommander((MYCamera) mCamera);

        initCameraView();

        livePlayClick(true, true);
        startLiveTimeOut();
    }


    /**
     * @param loadCardData 连接成功后是否加载卡回放数据
     * @param showProgress 是否显示加载框
     */
    private void livePlayClick(boolean loadCardData, boolean showProgress) {
        // Stored for the connect callback, which loads card data once on the first connected
        // channel.
        mLoadCardData = loadCardData;
        LogUtil.i(TAG, "加载卡回放数据 = " + mLoadCardData);
        CameraVideoUtils.deleteTukByte(this, "back_app_out4");
        //无流量界面
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowLinOffLine(false);
        //限制TUTK的会话保持时间
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);

        if (showProgress) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }

        // Live view opens a new connection; playback only resumes, or in list mode just re-enables
        // the view.
        if (!isCardBack()) {
            mStartConnectTime = System.currentTimeMillis();
            startPlay();
        } else {
            binding.setIsPlaybackState(true);
            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo, false);
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts timeoutRunnable after 25 seconds; callers remove it first so only one is pending.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Connect options come from device config. Callbacks after the page is finishing are ignored.
     * Fail or timeout go to setConnectFail and offline shows the offline view. The time listener
     * keeps mGun2time current for the ruler timer.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        option.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (GunBallSdPlaybackNewFourActivity.this.isFinishing() || GunBallSdPlaybackNewFourActivity.this.isDestroyed()) {
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    // Card data loads once, when the first channel reaches live state and loading
                    // was requested.
                    if (myConnectState.getFirstStartConnected() && mLoadCardData) {
                        LogUtils.i(TAG, "第一个通道连接成功了");
                        getBackData();
                        mLoadCardData = false;
                    }
                }
                switch (myConnectState.getErrorConnectEnum()) {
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
            public void getDeviceTime(long gun2time, @NonNull String date) {
                mGun2time = gun2time;
            }
        });
    }

    /**
     * 枪球机P2P错误处理
     */
    private void setOffline() {
        // Runs the connect-fail handling, then logs the disconnect for this UID.
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    /**
     * 开始回放
     *
     * @param searchDateZeroTimeAndOffset 当天零点时间加偏移
     */
    private void startPlayback(long searchDateZeroTimeAndOffset) {
        startPlayback(searchDateZeroTimeAndOffset, true);
    }

    /**
     * Takes an absolute time. From idle the first-request flag is sent, state becomes 3 and sound
     * goes off; otherwise state becomes 1 at once and playback jumps in the running session.
     */
    private void startPlayback(long searchDateZeroTimeAndOffset, boolean isPlaybackStart) {
        LogUtil.i(TAG, "开始进行回放 ，time = " + searchDateZeroTimeAndOffset + " , mPlaybackState = " + mPlaybackState);
        mCurrentBackTimeMillis = searchDateZeroTimeAndOffset;
        startTimeMillis = searchDateZeroTimeAndOffset;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (isPlaybackStart) {
            setupLoadingWidget();
        }

        // Both bounds are sent as 0.
        long startTime = 0;//开始时间点
        long endTime = 0;//结束时间点

        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mPlayHelp.startPlayBackVideo(myDeviceInfo, searchDateZeroTimeAndOffset, true, true, binding.getIsEventListMode(), startTime, endTime, mP2PHandler);
            //开始回放时默认关闭声音
            stopListening(false);
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, searchDateZeroTimeAndOffset, false, true, binding.getIsEventListMode(), startTime, endTime, mP2PHandler);
            // One second later the play UI shows if live is still enabled; this uses a new
            // Handler, not mP2PHandler.
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    // After one second, a pending pause is cancelled and sound reopens unless the
                    // no-video overlay is showing.
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);

                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }

                        if (!binding.getNoVideoTime()) {
                            startListening(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Copies the recorded-day set into a list for the date picker; does nothing until the popup
     * exists.
     */
    private void updateDatePicker() {
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> markerListArray = new ArrayList<>();
                markerListArray.addAll(markerList);
                datePickerBottomPopup.getBinding().datePicker.setMarkerList(markerListArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests recordings for each supported type except the all-events entry, using
     * GetEventType.getDEC for the device code; each reply comes back as message 4112.
     */
    private void getAllDetectEvents() {
        if (ringTypeList == null || ringTypeList.isEmpty()) return;
        Iterator<RingTypeBean> iterator = ringTypeList.iterator();
        while (iterator.hasNext()) {
            RingTypeBean next = iterator.next();
            int eventType = next.getId();
            if (eventType != GetEventType.allEventsCode) {
                getDetectEventsVideoList(GetEventType.getDEC(eventType));
            }
        }
    }

    private void getDetectEventsVideoList(int detectionType) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectionType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    /**
     * Page-local handler: 517 searches recordings, 512 starts the recording clock, and the clock
     * message updates the time label.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517:  //获取所有回放视频的事件列表
                    handleGetPlaybackListMsg();
                    break;
                case 512: //开始显示录像时间
                    // A running clock is stopped before the new one starts, so only one thread
                    // sends time updates.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case ThreadTimer.MSG_RECORD_TIME: //设置录像时间
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
            }
        }
    };

    /**
     * Static and holding the page weakly, so queued messages do not keep it alive; messages are
     * dropped once the page is destroyed.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewFourActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewFourActivity playback = activityWeakReference.get();
            if (playback.isDestroyed()) {
                LogUtil.e(playback.TAG, "回放activity已销毁");
                return;
            }
            // Bundle fields are read before the switch; only some messages use them.
            Bundle mBundle = msg.getData();
            int avChannel = mBundle.getInt("avChannel");
            byte[] data = mBundle.getByteArray("data");
            int ret = mBundle.getInt("ret", -1);
            boolean isListening = mBundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 101: //解码成功
                    if (playback.mDeviceInfo == null) {
                        return;
                    }
                    // The visit record is uploaded once, on the first decoded frame.
                    if (playback.isFirstLiveVideo) {
                        playback.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(playback.mDeviceInfo.getUId(), "2");
                    }
                    playback.showPlayUI(true);
                    playback.removeLivingCountDown();
                    playback.binding.timeRuleViewPort.setScaling(false);
                    playback.isShowGuide();
                    LogUtil.e(playback.TAG, "解码成功回调");
                    // Decoding during card playback with sound off turns sound on.
                    if (playback.mVideoType == PlayerStatus.VideoType.PLAYBACK
                            && !playback.binding.getIsOpenSound() && playback.mP2PHandler != null) {
                        playback.changeSoundVolume(true);
                    }

                    // When restoring a seek, state resets to idle after 500 ms so startPlayback
                    // sends a fresh first request to the saved time.
                    if (playback.mMemorySeek && playback.mP2PHandler != null) {
                        playback.mP2PHandler.postDelayed(() -> {
                            LogUtil.d(playback.TAG, "进入回放~~~" + playback.mCurrentBackTimeMillis);
                            playback.mPlaybackState = 0;
                            playback.startPlayback(playback.mCurrentBackTimeMillis, true);
                        }, 500);
                    }
                    break;
                case 4627:
                    playback.hideMediaController();
                    break;
                case 66073:
                    // Stores the first four data bytes, read little-endian, as
                    // CameraStatus.SESSION_ID.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 128: //第一个通道画面显示成功
                    playback.mUERefresher.showPlayerContent(0);
                    playback.singleMonitorAnalysisSuccess();
                    break;
                case 129: //第二个通道画面显示成功
                    playback.mUERefresher.showPlayerContent(1);
                    playback.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    playback.singleMonitorAnalysisSuccess();
                    // A ready gun channel hides the retry button and cancels the gun timeout.
                    playback.mP2PHandler.removeCallbacks(playback.gunTimeOutRunnable);
                    break;
                case 131: //第三个通道画面显示成功
                    playback.mUERefresher.showPlayerContent(2);
                    playback.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    playback.singleMonitorAnalysisSuccess();
                    playback.mP2PHandler.removeCallbacks(playback.gunTimeOutRunnable);
                    break;
                case 4112: //侦测或声音数据返回
                    // While restoring a seek, detection and recording replies are dropped so the
                    // old ruler stays.
                    if (playback.mMemorySeek) {
                        LogUtil.e(playback.TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList<AlarmRecordTimeBean> detectEventList = mBundle.getParcelableArrayList("detectEventList");
                    int detectType = mBundle.getInt("eventType");
                    if (detectEventList == null || detectEventList.isEmpty()) return;
                    playback.handleDetectEvents(detectType, detectEventList);
                    break;
                case 4105: //录像事件列表返回
                    LogUtil.i(playback.TAG, "获取到录像事件列表");
                    if (playback.mMemorySeek) {
                        LogUtil.e(playback.TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList<PlaybackBean> userPlaybackBeanList = mBundle.getParcelableArrayList("playbackBeanList");
                    // The day's zero time comes with the list, so offsets and base stay paired.
                    Long requestZeroTimeOfDay = mBundle.getLong("searchDataZeroTime");
                    playback.handleVideoEventList(userPlaybackBeanList, requestZeroTimeOfDay);
                    break;
                case 4114: //回放控制回调
                    PlayBackCommandEnum command = (PlayBackCommandEnum) msg.obj;
                    playback.handlePlaybackCallback(command, mBundle.getInt("channel"));
                    break;
                case 4113: //sd卡错误或是否有sd卡回调
                    playback.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After ten seconds, if the second thumbnail is still showing, the gun retry button appears.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Fires when no frame arrives within 25 seconds of loading and treats it as a connection
     * failure.
     */
    public Runnable timeoutRunnable = new Runnable() {
        public void run() {
            LogUtil.e(TAG, "直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };


    /**
     * The first resume is skipped. Later ones with a working card show placeholders and reconnect.
     * When Constant.TUTK_DISCONNECT_ALL_DEVICE is set, a full reconnect remembers the playback
     * position; otherwise play resumes without reloading card data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit && mHaveSDCard && mSDCardNormal) {
            showPlayerDefaultBg();
            if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                //从回放返回时记住上次的时间
                mMemorySeek = (mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0);
                initLivingState();
                livePlayClick(true, true);
            } else {
                livePlayClick(false, true);
            }
        }
        mIsInit = false;
        // The low-power timeout restarts on every resume, the first one included.
        startLiveTimeOut();
    }

    /**
     * Stops recording and clears the sound flag; playback that is starting or playing is paused on
     * the device, while live view just stops display.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");
        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 3 || mPlaybackState == 1) {
                mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            }
        } else {
            stopShow();
        }
        isTomeout = false;
        super.onPause();
    }

    /**
     * In full screen, back leaves full screen instead of the page.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The search is posted 200 ms later through message 517; the SD state and flip queries go out
     * at once.
     */
    private void getBackData() {
        mLocalHandler.postDelayed(() -> {
            mLocalHandler.sendEmptyMessage(517);
        }, 200);
        getP2pData();
    }


    private void getP2pData() {
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
        mP2PCommander.getFlip();
    }


    /**
     * 网络恢复后重新播放
     */
    @Override
    public void netAvailable() {
        // Reconnects on the UI thread when the network returns, loading card data again.
        runOnUiThread(() -> livePlayClick(true, true));
    }

    @Override
    public void netChange(boolean isWIFI) {
    }

    /**
     * 设备从有网到没有网的处理
     */
    @Override
    public void netLost() {
        // Losing the network is handled as a connection failure.
        runOnUiThread(this::setConnectFail);
    }

    /**
     * A stored offline time shows as a formatted timestamp; 0 shows the plain disconnected text.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String dataTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + dataTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * 显示离线界面
     */
    private void setOfflineUI() {
        // Hides the play button and shows the offline layout with the offline time.
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
    }

    /**
     * 更新设备信息并刷新标题
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // A null result is ignored. Otherwise the new info is stored, the shared copy updated, and
        // the UID and titles refreshed.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * EventBus device updates apply only when the device id matches this page's device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid()))
            return;
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) { //从设置页面返回
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries the action that asked for permission once the user has answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "---requestCode = " + requestCode);
        if (requestCode == capturePermissionInt) {
            capture();
        } else if (requestCode == videoPermissionInt) {
            videoClick(null);
        }
    }

    //每10分钟查询一次流量
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())) {
                        if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                            times += 1;
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())) {
                        if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }

                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    /**
     * An empty flow package on network type "2" stops play, marks the device offline, shows
     * recharge and stops polling. Once usage returns while recharge is showing, the view hides,
     * play reconnects and polling restarts.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mDeviceInfo != null) {
            if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                stopShow();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    if (!"0".equals(responese.getLeft_usage())) {
                        mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(true, true);
                        queryFlowPkg();
                    }
                }
            }
        }
    }

    /**
     * The error code E_000_003 sends the user to login through the base class; other errors are
     * ignored.
     */
    @Override
    public void queryFail(String errCode) {
        if (!TextUtils.isEmpty(errCode)) {
            if ("E_000_003".equals(errCode)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Same as querySuccess, but for the first flow card's remaining flow, where "0.0" counts as
     * empty; the empty case calls onPause to stop playback.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null) {
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
                QueryAliCardInfoResponse.FlowCardInfo queryAliCardInfo = response.getFlow_card_info().get(0);
                String restOfFlow = queryAliCardInfo.getFlow_info().getRest_of_flow();
                if ("0.0".equals(restOfFlow) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(restOfFlow);
                    onPause();
                    setOffline();
                    outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0.0".equals(restOfFlow)) {
                            try {
                                mDeviceInfo.setLeftUsage(restOfFlow);
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(true, true);
                                queryFlowPkg();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String errCode) {
        if (!TextUtils.isEmpty(errCode)) {
            if ("E_000_003".equals(errCode)) {
                tokenErrorToLogin();
            }
        }
    }


    /**
     * Query counter sent to the flow-package presenter; reset in initData and increased before
     * each query.
     */
    public int times = 0;

    /**
     * The order matters: the handler comes first because other steps post to it; initView makes
     * presenters and views that initData and initEvent use; initCamera starts connecting; the
     * ruler timer, list mode and current month's calendar follow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);

        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        getMonthCalendarData("");
    }

    /**
     * Chooses list mode when supported and sets the mode label, then builds a four-column grid in
     * which item type 0 spans the full row and type 1 takes one cell.
     */
    private void getEventList() {
        if (supportListMode()) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                }
                // Any other item type returns -1.
                return -1;
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after four seconds whatever happens to the search.
                refreshLayout.finishRefresh(4000);
                //刷新数据
                getVideoEventList();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always reports no more data and closes at once.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Chooses the list or time-axis icon and puts it on the left of the mode switch text.
     */
    private void setModeSwitchDrawable(boolean isEventList) {
        Drawable drawable;
        if (isEventList) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // 这一步必须调用,否则不显示图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The algorithm value is a bitmask: each set bit from 0 to 31 adds that event type, and the
     * all-events entry goes last. Example: 5 sets bits 0 and 2, giving two types plus all, with
     * screenType 2.
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);//按二进制位表示支持的事件类型
        LogUtil.i(TAG, "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            //添加全部类型
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            //无算法情况处理
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the month's flags. Each '1' at index i marks day i + 1, zero-padded: flags 0110 for
     * month M add M-02 and M-03. The picker markers refresh afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CalendarMonthResponseEvent event) {
        if (event != null) {
            LogUtil.i(TAG, "receiver = " + event.getMonth() + " " + event.getRecordFlags());
            cacheMarkerList.put(event.getMonth(), event.getRecordFlags());
            //标记有录像的日期
            for (int i = 0; i < event.getRecordFlags().length(); i++) {
                if (event.getRecordFlags().charAt(i) == '1') {
                    int day = i + 1;
                    if (day < 10) {
                        markerList.add(event.getMonth() + "-0" + day);
                    } else {
                        markerList.add(event.getMonth() + "-" + day);
                    }
                }
            }
            updateDatePicker();
        }
    }

    /**
     * Applies power only for a status-0 reply from this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * Acts only when this page is on top and the device is low-power. Status 1 reconnects if not
     * live or loading, showing loading unless asleep; status 0 sleeps only after the timeout flag
     * is set; any other status counts as offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;

            mDeviceStatus = event.getDevice_status();

            LogUtil.i(TAG, "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);

            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(true, !binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
            }
        }
    }

    /**
     * Runs after the debounce in handleDetectEvents and fills the event list from all events the
     * helper has collected.
     */
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
        }
    };

    /**
     * The end of a drag seeks while live is enabled or the no-video overlay is showing, so the
     * user can drag out of a gap; the first seek starts the play-time count. While dragging, only
     * the labels change and the timer pauses.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long time) {
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                seekTime(time);
                if (mClsTime == 0) mClsTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onTimeChanged(long time) {
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void beforeDayClick() {
        }

        @Override
        public void afterDayClick() {
        }
    };

    //三个通道都显示成功后显示控制栏
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2 &&
                softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            showMediaController();
        }
        removeLivingCountDown();
    }

    /**
     * Returning true makes the base class register this page's EventBus subscribers.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Stops the ruler timer, clears both handlers and sets mP2PHandler to null so its delayed
     * tasks can no longer post; reports play time if the user seeked at least once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            //释放message资源
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mClsTime != 0) {
            ClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    /**
     * Taps toggle controls only while the stream is live.
     */
    private void softMonitorClick() {
        LogUtil.i(TAG, "softMonitorClick");
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }
}
