package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import com.belvirex.androidmysdk.bean.MYCamera;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import android.app.Dialog;
import android.widget.PopupWindow;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.Map;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import java.util.Calendar;
import android.view.MotionEvent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import android.graphics.drawable.Drawable;
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum;
import java.util.TimerTask;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.calendar_month.CalendarMonthResponseEvent;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.Packet;
import java.lang.ref.WeakReference;

/**
 * Fields used here but not declared here, such as mPlayHelp, mCamera, mDeviceInfo, myDeviceInfo,
 * windowChannel, mDeviceStatus and the softMonitorPrepare flags, come from the
 * PlayerBaseNewActivity hierarchy. The two view interfaces receive the answers to the traffic
 * queries started in queryFlowPkg.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBackNewThreeActivity";
    public int audioFormat;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private CloudViewModel cloudViewModel;
    private DatePickerBottomPopup datePickerBottomPopup;
    private String deviceModel;
//当前的位置

    private long startEventLiseTime, endEventLiseTime;
    /**
     * Set when the window-to-channel mapping is re-attached during playback or a window swap; the
     * next channel 0 ready callback in showSoftMonitorView then runs initChangeWindowCamera
     * instead of sending message 101, and clears the flag.
     */
    private boolean isChangeWindow;
    /**
     * Set by finish() when the page is left during playback: playbackEnd is sent first, and the
     * RECORD_PLAY_STOP echo then finishes the page 200 ms later instead of falling back to live
     * view.
     */
    private boolean isExit;
    private LoadingDialog loadingDialog;
    /**
     * Absolute time, on the mSearchDataZeroTime scale, of the last startPlayback request; onResume
     * treats a non-zero value during playback as a position to return to, and
     * enterPlaybackAfterDrag replays from it.
     */
    private long mCurrentBackTimeMillis;
 //事件筛选类型

    private long mCurrentTime, mDuration;
    private String mDate;
    private String mDevUID;
    private long mEndTime;
    private StatusManager mStatusManager;
    /**
     * System UI flags captured in initView before any landscape change, so the portrait branch of
     * onConfigurationChanged can restore them after SYSTEM_UI_FLAG_HIDE_NAVIGATION was applied.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * Thread that ticks the recording clock; message 512 stops any previous one before starting a
     * new one, and stopRecording stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Device clock text from the camera time listener in startPlay; the setGun2Time timer copies
     * it into the three per-window time labels once a second.
     */
    private String mTimeString;
    /**
     * Whether a navigation bar was visible when updatePresetHeight ran; it subtracts the bar from
     * presetHeight and makes adjustControllerLayout use a 53 dp rather than a 48 dp offset.
     */
    private boolean navBarVisible;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    /**
     * Date last searched; the date handlers and handleGetPlaybackListMsg keep it equal to mDate,
     * and it decides whether the label shows today or an earlier day.
     */
    private String searchDate;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    /**
     * Drives the periodic ruler update set up in initTimeRuleUtil; pauseOrStart(true) freezes it
     * while the user drags or a day loads, and pauseOrStart(false) lets it follow device time
     * again.
     */
    private TimeRuleUtil timeRuleUtil;
    /**
     * Created by setGun2Time and cancelled in onDestroy; its task runs on the Timer thread and
     * hops to the UI thread for every view change.
     */
    private Timer timer;
    private long upTime;

    /**
     * Request codes for the storage permission prompts; onRequestPermissionsResult runs capture
     * again for 100 and videoClick again for 101.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private P2PCommander mP2PCommander;
    /**
     * P2PHandler created in initHandler: it receives the SDK's search, decode, playback and
     * SD-card messages and also runs this page's delayed runnables. onDestroy clears and nulls it,
     * which is why most posts check it for null first.
     */
    private Handler mP2PHandler;
    /**
     * Becomes true 25 s after startLiveTimeOut for low-power devices and in onPause; a device
     * status of 0 from the status event switches to the sleep UI only once it is set.
     */
    private boolean isTomeout = false;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Adapter of the event list grid; it is created in getEventList, so list callbacks, replay and
     * pause handlers that touch it rely on getEventList having run in onCreate.
     */
    private EventListRecycleAdapter sitesAdapter;
    private UERefresher mUERefresher;
    /**
     * Wraps sitesAdapter; getEventListDatdRunnable and the day-change handlers clear it and refill
     * it from the helper's mAllEventList.
     */
    public EventListMode eventListMode;

    /**
     * Works out the next event to play when a single event type is filtered; it is only created
     * when the device supports the time cursor, so every caller checks it for null.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * Event type filter: allEventsCode plays the whole recording list mPlaybackBeanList, any other
     * value plays only the detect events of that type kept by mDetectEventHelper.
     */
    private int mEnentType = GetEventType.allEventsCode;
    /**
     * Wall-clock time of the first ruler seek; onDestroy reports the elapsed play time from it
     * when it is non-zero.
     */
    private long mClsTime = 0;
    /**
     * From the gotoAp intent extra; lets the play button proceed without a network and is passed
     * on to the settings page.
     */
    private boolean isLocalMonitor = false;
    /**
     * Height of one 16:9 video row; initView replaces the default with screen width × 0.5625, e.g.
     * a 1080 px wide screen gives 607 px, and the portrait player stacks three such rows.
     */
    private int playerHeight = 220;
    /**
     * True until the first onPause or onResume, so the onResume that follows onCreate does not
     * restart the connection onCreate already started.
     */
    private boolean mIsInit = true;
    /**
     * Read by showIdleState: 1 puts the wake-failed text on the retry button, any other value the
     * connection timeout text.
     */
    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    /**
     * Speed currently in effect; setMultiply skips a request for the same value, and
     * setMultiplySuccess sets it from the device's echo.
     */
    private int curMultiply = 1;
    /**
     * Index of the selected entry in ringTypeList; -1 until a list exists, and handleDetectEvents
     * then defaults it to the last entry, the all-events item.
     */
    private int screenType = -1;
    /**
     * Playback phase: 0 live or not started, 3 first playback request sent, 1 playing, 2 paused;
     * startPlayback, the playback command echoes and playbackStop move it between these values.
     */
    private int mPlaybackState = 0;
    /**
     * LIVING or PLAYBACK; isCardBack tests it, and it decides whether livePlayClick starts a live
     * connection or resumes playback.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * True while the device reports 2x, 4x or 16x playback; sound is not opened for a recording
     * while it is set.
     */
    private boolean isPlayBackFast = false;
    /**
     * Recording segments of the searched day, replaced by each search result; getEndTime and
     * playCurrentEventSelectedNext take its last element as the end of recorded video.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Start of the searched day on the absolute time scale; ruler and list values are seconds
     * within the day, so a request time is mSearchDataZeroTime plus those seconds, e.g. zero time
     * Z and 01:00:00 give Z + 3600.
     */
    private Long mSearchDataZeroTime = 0L;
    /**
     * Set when startPlay begins; showSoftMonitorView logs the connect duration from it.
     */
    private long mStartConnectTime;

    /**
     * mHaveSDCard turns false after an SD status of STATUS_NO and mSDCardNormal after
     * STATUS_EXCEPTION; onResume restarts viewing only while both are true.
     */
    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    /**
     * Latest device time from the camera time listener, on the same scale as mSearchDataZeroTime;
     * the ruler and the event list progress follow it, and seeks reset it to 0 so a stale value is
     * not drawn.
     */
    private long mGun2time = 0;
    /**
     * Set when an event item is chosen; the next endEventListPlay run starts mGun2time at
     * startEventLiseTime so progress counts from 0 rather than from a time left over from earlier
     * playback.
     */
    private boolean isSetgun2time = false;
    /**
     * Screen height left below one player row, computed in updatePresetHeight.
     */
    private int presetHeight = 1000;
    /**
     * Page height available for the player, presetHeight plus one row minus the bottom bar;
     * isSmallScreen compares it with the three-row player height.
     */
    private int usableScreenHeight = 0;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    //缓存日历P2P查询事件标记日期
    public HashSet<String> markerList = new HashSet<>();
    /**
     * Month key in yyyy-MM form mapped to the record flags string of that month;
     * getMonthCalendarData queries a past month only when it has no entry here.
     */
    public HashMap<String,String> cacheMarkerList = new HashMap<>();

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    /**
     * Whether a battery warning dialog has already been shown; setPowerUI shows at most one
     * warning on this page.
     */
    private boolean lowerPowerDialog = false;
    /**
     * True when onResume reconnects into playback after all devices were disconnected: search
     * results are ignored, the first decode calls enterPlaybackAfterDrag to resume at
     * mCurrentBackTimeMillis, and the RECORD_PLAY_START echo clears it.
     */
    private Boolean mMemorySeek = false;
    /**
     * Whether the first live connection should load the card data; startPlay's listener calls
     * getBackData once and clears it.
     */
    private boolean mLoadCardData = true;

    /**
     * Counter passed with each CU flow query; initData resets it to 0.
     */
    public int times = 0;
 //流量包查询次数

    private boolean clickCancelFullScreen = false;

    /**
     * Set while the user drags the ruler; the scheduled update then waits until device time is
     * within 5 s of the ruler before following it again, so the ruler does not jump back to the
     * old position.
     */
    private boolean isFirst = false;
    private long mTimeCurrent = 0;
    /**
     * Whether the device supports the event list, fixed in getEventList; the binding's
     * isEventListMode tells which mode is on screen.
     */
    private boolean isEventListMode = false;
    /**
     * Adapter position of the selected event item, -1 when none; it also picks the 2000 ms or 1100
     * ms delay before the first progress update.
     */
    private int mEventCheckPos = -1;
    /**
     * Seconds already played within the selected event; it feeds the seek bar and the minimum
     * remaining length check in videoClick.
     */
    private int timeCount = 0;
    /**
     * Set when the user starts switching the camera off; cleared by the switch answer or 5 s after
     * the waiting dialog appears.
     */
    public boolean isOnClickShutdown = false;

    public Random random = new Random();
    /**
     * Fake wake progress from 1 to 99, advanced by wakeRunnable and reset by the wake button and
     * the first decode.
     */
    public int progress = 1;

    /**
     * Animates wake progress: each run adds a random 0 to 5 and reposts after 500 ms until 99 is
     * reached, e.g. at an average of 2.5 per step it climbs from 1 to 99 in about 40 steps or 20
     * s. Decode success and hideSleepStateUI remove it.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Posted 10 s after the ball view is ready during live view when gun view 1 is not; if the gun
     * placeholder image is still showing, the gun play button appears so the user can retry.
     * Messages 129 and 131 remove it.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            //枪机如果超时要显示播放按钮
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 每10分钟查询一次流量包
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs every 10 minutes: when isCUQueryFlowPkg holds, a flow package query is sent and
            // the task reposts; for a CT carrier a card info query is sent and it reposts; for any
            // other carrier it stops. Both queries need a UID, an ICCID, network type "2" and a
            // left usage other than "0" or "0.0" respectively.
            if (mDeviceInfo == null) {
                return;
            }
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            }else {
                if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    /**
     * Posted by startLivingCountDown; if 25 s pass without removeLivingCountDown, for instance no
     * decoded frame arrived, the connection is handled as failed.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //直播超时，停止播放，断开连接
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * Page-local messages: 512 starts the recording clock, MSG_RECORD_TIME shows its text, and 517
     * loads the day's recordings.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512://是否开始计时
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    // One ThreadTimer per recording; the previous one is stopped first so only a
                    // single clock posts to this handler.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Recording takes sound, so the audio stream is opened unless it already is or
                    // fast playback is on.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case ThreadTimer.MSG_RECORD_TIME:
                    BaseBundle showRecordBundle = msg.getData();
                    showRecordBundle.getLong("recordTime");
                    String showStr = showRecordBundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                // Sent by requestPlaybackList and playbackStop; handleGetPlaybackListMsg removes
                // queued copies before it searches.
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long time) {
            // Seeks only while playback is enabled or the no-video mask is up; drags during
            // loading, offline or sleep states are ignored.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            // A ruler seek leaves the selected event, so its item is drawn unselected.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
            // Only the first seek sets mClsTime, the start of the play-time statistic sent in
            // onDestroy.
            if (mClsTime == 0) {
                mClsTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onTimeChanged(long time) {
            // While dragging, the ruler stops ticking and isFirst makes the device-time update
            // wait until the ruler and device time agree again.
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };

    /**
     * Rebuilds the event list from all detect events; handleDetectEvents posts it 2 s after each
     * type's answer and removes the previous post, so answers arriving close together cause only
     * one rebuild.
     */
    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtil.i(TAG, "mDuration = " + mDuration);
                LogUtil.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                // Re-selects the current item; the last flag is true when the seek bar sits at
                // mDuration, which is the case once the event has played to its end.
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };

    /**
     * Event list progress loop: while the session and channels 0 and 1 are connected and the list
     * mode is on, it moves the seek bar and begin time from device time every second until device
     * time reaches endEventLiseTime.
     */
    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
            boolean isChannel2Connected = mCamera.TK_isChannelConnected(1);
            if (isSessionConnected && isChannelConnected && isChannel2Connected) {
                if (binding.getIsEventListMode()) {
                    // First run after a selection starts from the event start so progress counts
                    // from 0.
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + startEventLiseTime
                            + "  endEventLiseTime：" + endEventLiseTime);
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            // Example: startEventLiseTime Z + 3600 and device time Z + 3630 give
                            // timeCount 30 and secondsOfDay 3630, shown as 01:00:30.
                            timeCount = (int) mGun2time - (int) startEventLiseTime;
                            // 当天已过去的秒数
                            long secondsOfDay = mGun2time - mSearchDataZeroTime;
                            // Only values inside one day, 1 to 86399 s, are drawn.
                            if (secondsOfDay > 0 && secondsOfDay < 86400) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(secondsOfDay));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        // Reposts only while device time is before the event end; reaching the end
                        // or losing a connection stops the loop until startEventTimePlay or a new
                        // selection posts it again.
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }
                    }
                }
            } else {
                LogUtil.i(TAG, "aa--isSessionCon = " + isSessionConnected + ",isChannelCon = " + isChannelConnected
                        + " ,isChannelCon2 = " + isChannel2Connected);
            }
        }
    };

    /**
     * Any message closes the waiting dialog; showToDismissDialog posts its 5 s dismiss through
     * this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };


    /**
     * Applies mEnentType to both rulers and, in list mode, to the event list through
     * mDetectEventHelper.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(),
                eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);

    }

    /**
     * Leaves full screen: portrait orientation, default window names and zoom, the default window
     * mapping and a delayed orientation pin. When the ball view was not the main window or no gun
     * view had loaded, the placeholders return and the streams are paused and resumed after 1 s.
     */
    private void cancelFullScreen() {
        LogUtil.i(TAG, "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait first; restorePortraitAfterCancel pins plain portrait 400 ms later
        // unless onConfigurationChanged cleared clickCancelFullScreen in between.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);

        // The small-window strip can be dragged only in full screen.
        binding.linLiveContent2Configurable.setEnableDrag(false);

        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    startShow();
                }, 1000);
            }
            setToday();
        }

        // Window order back to ball, gun view 1, gun view 2.
        windowChannel = new int[]{0, 1, 2};
        setGun2Pos();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                restorePortraitAfterCancel();
            }, 400);
        }
    }

    /**
     * Saves snapshots: in single-window full screen only the view in window 0, otherwise the ball
     * view and both gun views.
     */
    private void capture() {
        // Repeated taps within the click guard are dropped.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            // The storage check uses request code 100, so a granted permission re-enters capture
            // through onRequestPermissionsResult.
            if (SDCardUtil.isSDCardValid()) {
                String path = SnapshotHelper.getSnapshotPath();
                String path1 = SnapshotHelper.getGunSnapshotPath();
                String path2 = SnapshotHelper.getGun2SnapshotPath();
                // windowChannel holds the view shown by each window: 0 ball, 1 and 2 the gun
                // views; the last argument of sendSnapshotGunCommand is true for gun view 1 and
                // false for gun view 2.
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(path, true, false);
                        setSnapshotSum(1);
                    } else {
                        if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(path1, true, true, true);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand(path1, true, true, false);
                            setSnapshotSum(1);
                        }
                    }
                } else {
                    sendSnapshotCommand(path, true, false);
                    sendSnapshotGunCommand(path1, true, true, true);
                    sendSnapshotGunCommand(path2, true, true, false);
                    // The expected snapshot count is 1 while any prepare flag is still set,
                    // otherwise 3 for the three saved views.
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * 切换标题栏蓝色和透明色
     */
    private void changeTitleBarState(boolean isTran) {
        // isTran is true when the page has scrolled away from the top, since initCustomScroll
        // passes !isTop: the title bar then uses the full-screen background, white text and white
        // icons.
        LogUtil.i("GunBackNewThreeActivity", "isTran = " + isTran);
        if (isTran) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting);
        }
    }

    // 关闭窗口的弹框
    private void changeWindowClosePopupWindow() {
        // Runs on every orientation change so the speed, event type and date popups built for the
        // old layout are closed.
        Dialog multiplyPopup = selectMultiplyPopup;
        if (multiplyPopup != null && multiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        PopupWindow multiplyLandPopup = selectMultiplyLandPopup;
        if (multiplyLandPopup != null && multiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        Dialog eventTypeListPopup = selectEventTypeListPopup;
        if (eventTypeListPopup != null && eventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }

        Dialog datePopup = datePickerBottomPopup;
        if (datePopup != null && datePopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * 清除所有的检测时间的颜色
     */
    private void clearTimeRuleColor() {
        // Clears the helper's color state and the detection marks on both rulers;
        // getVideoEventList calls it before a new search.
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 关闭事件列表声音播放、移动到最后、暂停播放按钮的状态,关闭录制
     */
    private void eventListPause(){
        // Without a network nothing changes.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);

        // A running recording is stopped before the UI moves to the end.
        if(binding.getRecording()) initRecord(false);
        // Seek bar jumps to the end of the event; only a playing state (1) switches the controls
        // to paused with the replay button and marks the item paused.
        binding.sbTime.setProgress((int) mDuration);
        if(mPlaybackState == 1){
            binding.setIsOpenSound(false);
            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos,false);
            sitesAdapter.setPosition(mEventCheckPos,true);
            if(binding.getRecording()) stopRecording(false);
        }

    }


    /**
     * 获取所有事件时间数据
     */
    private void getAllDetectEvents() {
        // Requests the detect event list for every supported type except the all-events entry;
        // each answer arrives as message 4112 and reaches handleDetectEvents. An empty
        // ringTypeList sends no query.
        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }
        for (RingTypeBean data : ringTypeList) {
            int event_type = data.getId();
            if (event_type != GetEventType.allEventsCode) {
                getDetectEventsVideoList(GetEventType.getDEC(event_type));
            }
        }
    }

    private void getBackData(){
        // The playback search starts 200 ms later through message 517, while the SD card state is
        // asked at once and answers as message 4113.
        mLocalHandler.postDelayed(this::requestPlaybackList, 200L);
        getP2pData();
    }

    /**
     * End, in seconds of the day, of the last recording for the current filter: the last
     * PlaybackBean for all events, otherwise the last event of that type. It is 0 when there is
     * none, which callers read as no video.
     */
    private long getEndTime() {
        long endTime = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean bean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (bean != null) {
                    endTime = bean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (list != null && !list.isEmpty()) {
                AlarmRecordTimeBean bean = list.get(list.size() - 1);
                if (bean != null) {
                    endTime = bean.getEndTime();
                }
            }
        }
        return endTime;
    }

    // 根据事件类型进行检索
    private void getDetectEventsVideoList(int event_type) {
        // Asks for one event type's records for the searched day; the answer comes back to
        // mP2PHandler.
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, event_type, DeviceConfig.isDetectEvent(mDeviceInfo),mP2PHandler);
    }


    //<editor-folder desc="时间轴相关">
    private void getEventList() {
        // Builds the event list UI: the mode switch is offered only when supportListMode holds,
        // otherwise the time axis shrinks to 100 dp with a 63 dp ruler. The grid, refresh, item
        // clicks, seek bar and replay button are wired here, and a chosen item plays between
        // startEventLiseTime and endEventLiseTime.
        binding.setHasData(false);
        if (supportListMode()) {
            isEventListMode = true;
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            ViewGroup.LayoutParams layoutParams = binding.rlTimeAxis.getLayoutParams();
            layoutParams.height = ScreenUtil.convertDp2Px(this, 100.0F);
            binding.rlTimeAxis.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams params = binding.timeRuleViewPort.getLayoutParams();
            params.height = ScreenUtil.convertDp2Px(this, 63.0F);
            binding.timeRuleViewPort.setLayoutParams(params);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63.0F));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20.0F));
        }
        // Created even without list support, since other handlers call sitesAdapter and
        // eventListMode.
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);

        //共4列，类型0占满一行，类型1占一列
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Four columns: type 0 rows span all four, type 1 items one each, so four events sit
            // on a row.
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);
        //刷新表格数据
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes after 4 s while the day is searched again.
            refreshLayout.finishRefresh(4000);
            getVideoEventList();
        });

        // No paging: load more only shows a toast.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            binding.refreshLayout.finishLoadMore();
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onIsSelect() {

            }

            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent bean) {

                binding.nestScrollView.scrollToTop();//滑动到顶部

                // Selecting an event needs the network; otherwise only a toast appears.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }

                setNoTimeVideo(false);
                // The event plays only when the session and channels 0 and 1 are all connected;
                // otherwise livePlayClick restarts the connection with loading UI.
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                if (isSessionCon && isChannelCon && isChannelCon2) {
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    // Duration in seconds, e.g. start 3600 and end 3630 give 30, which becomes the
                    // seek bar maximum.
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBackNewThreeActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                    // Absolute bounds for the playback request and the progress loop.
                    startEventLiseTime = mSearchDataZeroTime + startTime;
                    endEventLiseTime = mSearchDataZeroTime + endTime;
                    startPlayback(startEventLiseTime);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    showMediaController();
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                    binding.setReplayIsShow(false);
                    timeCount = 0;
                    LogUtil.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);//取消前面的事件列表播放结束回调
                        isSetgun2time = true;
                        // The first selection waits 2000 ms before progress starts, later ones
                        // 1100 ms; isSetgun2time makes that run begin at the event start.
                        mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    // Set after the delay is chosen, so the check above still sees the previous
                    // selection.
                    mEventCheckPos = position;
                    binding.setEventListItemClick(true);
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                } else {
                    livePlayClick(true, true);
                }
            }

            @Override
            public void onUpEventListPostionClick(int position, long startTime, long endTime) {
                // Same bookkeeping as a click but without startPlayback: bounds, duration, seek
                // bar and the selected position are updated and the progress loop is rescheduled.
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                startEventLiseTime = mSearchDataZeroTime + startTime;
                endEventLiseTime = mSearchDataZeroTime + endTime;
                binding.linController.setVisibility(View.VISIBLE);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                binding.setReplayIsShow(false);
                timeCount = 0;
                LogUtil.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null) {
                    mP2PHandler.removeCallbacks(endEventListPlay);//取消前面的事件列表播放结束回调
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }
                mEventCheckPos = position;
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }
        });
        binding.tvModeSwitch.setOnClickListener(v -> onModeSwitchClick(v));
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("GunBackNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Seeks inside the event to startEventLiseTime plus the bar's seconds, then
                // restarts the progress loop with mGun2time cleared and timeCount at the new
                // position.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                mGun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBackNewThreeActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });
        binding.ivReplay.setOnClickListener(v -> onReplayClick(v));
    }

    /**
     * 获取设备支持的事件类型
     */
    private void getEventTypeList() {
        // SupportAlgorithm returns a bit mask; bit i set adds event type i, e.g. 5 (binary 101)
        // adds types 0 and 2. The all-events entry is appended last and selected through
        // screenType; with a mask of 0 the filter button is hidden.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBackNewThreeActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0)
                ringTypeList.clear();
            // Only bits 0 to 31 are tested.
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    private void getMonthCalendarData(String date) {
        // Current month in yyyy-MM form; an empty argument means this month.
        String time = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (date.isEmpty()) {
            date = time;
        }
        LogUtil.i("GunBackNewThreeActivity", "date=" + date);
        // The current month is queried every time, a past month only while cacheMarkerList has no
        // flags for it; answers come back as CalendarMonthResponseEvent.
        if (date.equals(time)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
        } else if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
        }
    }

    /**
     * 获取 SD 卡状态
     */
    private void getP2pData() {
        // The answer arrives as message 4113 and goes to handleSDCardCallback.
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }

    /**
     * 处理报警列表数据
     */
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        // Called for each event type answer with a non-empty list; the method is synchronized on
        // the activity, so calls for different types do not interleave.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        if (screenType == -1) {//当没有默认的筛选标示的时候，就默认选择所有的事件类型
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        // Drawing and the list rebuild are posted to mP2PHandler; selectedCurrentEventAndPlay then
        // re-applies the filter and, in playback, plays or shows the no-event mask.
        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(eventType, mEnentType, detectEventList, binding.timeRuleViewPort, binding.timeRuleViewLand);
                        if (isEventListMode) {
                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000L);
                            }
                        }
                        selectedCurrentEventAndPlay(); //选中当前事件并播放
                    }
                });
            }
        } else {
            LogUtil.e("GunBackNewThreeActivity", "无侦测或声音数据,清除掉时间数据");
            // An empty list clears all detection colors and, in list mode, the event list.
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }

    }
    //</editor-folder>

    private void initData() {
        // Applies device info to the title, battery area and command target, starts the traffic
        // queries and picks the settings badge; a null mDeviceInfo skips all of it except the
        // visit report.
        if (null != mDeviceInfo) {
            // CameraStatus carries the address and UID set before commands are dispatched, as
            // setCameraSwitch and onActivityResult also do.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // A relay status of 1 sends setDevNoRelays.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // The charging status counts only when it is a Double; anything else is treated as 0,
            // not charging.
            double power = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;

            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBackNewThreeActivity", "capacity = " + capacity);
            // The battery UI appears only when a capacity string exists; it is parsed as an
            // integer percentage and a fresh power value is requested.
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(power, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // The flow query counter restarts for this page.
            times = 0;
            queryFlowPkg();
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        }
        ClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    /**
     * Takes message 4105's search result: stores the segments and the day's zero time, then either
     * requests the per-type events and draws the ruler, or clears the ruler and, in playback,
     * shows the no-video mask.
     */
    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        //查询录像事件返回
        if (loadingDialog != null)
            loadingDialog.dismiss();
        LogUtil.i("GunBackNewThreeActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtil.i("GunBackNewThreeActivity", "searchDataZeroTime = " + searchDataZeroTime);

        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);

        // Must be set before getAllDetectEvents and updatePlaybackVideoUI, which work in seconds
        // from it.
        mSearchDataZeroTime = searchDataZeroTime;

        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
            if (isCardBack()) {
                binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                setNoTimeVideo(true);
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {

        // Any status other than EXCEPTION or NO counts as a card present. This branch hides
        // the no-card layout and sets mHaveSDCard and mSDCardNormal back to true.
        if (sdCardStatus != SDCardStatusEnum.STATUS_EXCEPTION && sdCardStatus != SDCardStatusEnum.STATUS_NO) {

            LogUtil.i("GunBackNewThreeActivity", "有sd卡");
            mHaveSDCard = true;
            mSDCardNormal = true;

            binding.linNoCard.setVisibility(View.GONE);

        } else {

            // Missing and faulty cards get their own text; both then hide the controller, show the
            // no-card layout, ask for a prompt message, pause the streams, disable playback and
            // hide the loading view.
            if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {

                LogUtil.e("GunBackNewThreeActivity", "没有检测到SD卡");

                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }

            if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {

                LogUtil.e("GunBackNewThreeActivity", "sd卡异常");

                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }

            binding.linVideoController.setVisibility(View.GONE);

            binding.linNoCard.setVisibility(View.VISIBLE);

            // The prompt query receives 3 for a missing card and 2 for a faulty one.
            observePromMessage(sdCardStatus == SDCardStatusEnum.STATUS_NO ? 3 : 2);

            stopShow();

            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);//如果是加载页，提示无卡消失加载页
        }
    }

    /**
     * Reacts to the device's echo of playback commands (message 4114); most cases update
     * mPlaybackState and the pause, speed or mask UI.
     */
    private void handlePlaybackCallback(PlayBackCommandEnum command, int avChannel) {

        LogUtil.d("GunBackNewThreeActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {

            case RECORD_PLAY_START:

                // List mode outside full screen keeps the current views and only shows the playing
                // UI; otherwise the display is paused and resumed.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);
                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        isChangeWindow = true;
                        // In full screen with a gun view in the main window, the monitors are
                        // re-attached with view 2 mapped to SDK channel 1, and isChangeWindow
                        // makes the next ready callback resize them.
                        Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
                        monitorMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                        monitorMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                        monitorMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                        mPlayHelp.attachMonitor(monitorMap);
                    }
                }

                if (mP2PHandler != null) {
                    // The ruler starts following device time 2 s after the start echo.
                    mP2PHandler.postDelayed(() -> resumeTimeRule(), 2000);
                }

                // Turns a first request (3) into playing (1), or toggles a paused state.
                playbackStart();

                // A remembered seek is complete once playback has started.
                if (mMemorySeek) {
                    mMemorySeek = false;//清除seek状态

                    mGun2time = 0;
                }
                break;

            case RECORD_PLAY_PAUSE:
                LogUtil.i("GunBackNewThreeActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);

                if (mP2PHandler != null) {
                    // The progress loop is removed 800 ms after the pause echo.
                    mP2PHandler.postDelayed(() -> {
                        removeEventTimePlay();
                    }, 800);
                }
                break;

            case RECORD_PLAY_STOP:

                LogUtil.i("GunBackNewThreeActivity", "回放停止");

                // Leaving the page: finish 200 ms later instead of returning to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                    return;
                }

                playbackStop();

                break;

            case RECORD_PLAY_END:

                playbackEnd();
                break;
            case RECORD_PLAY_CROSS_DAY:

                LogUtil.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);

                // Pauses when playing or starting, then shows the end-of-day mask.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }

                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case RECORD_PLAY_CONTINUE:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);

                break;
            case USER_IPCAM_START:

                playbackEndToLiving(true);

                break;
            case RECORD_PLAY_FILENOTFIND:

                ToastUtil.showToast(getResources().getString(R.string.file_not_find));

                break;

            case RECORD_PLAY_FORWARD:
                // Back to normal speed.
                isPlayBackFast = false;

                if (mPlaybackState == 2) {//暂停状态下恢复常速需继续播放
                    mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
                }

                // Speed echoes also set the state to playing through setMultiplySuccess.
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
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);
                break;
            default:
                break;
        }
    }

    private void handleRecordPlay() {

        LogUtil.i("GunBackNewThreeActivity", "handleRecordPlay");

        // Called from playbackStart only when the state is 3.
        mPlaybackState = 1;
    }

    /**
     * Leaves the sleep UI and stops the wake progress animation.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Registers the video data listener, shows the last snapshots as placeholders and finishes
     * when no camera exists for the UID; otherwise it builds the P2P commander and monitors and
     * starts live view.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "back_app_out3");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander((MYCamera) mCamera);
        initCameraView();
        // First connection: card data is loaded once live view is up, with loading UI.
        livePlayClick(true, true);
        // Low-power devices get a 25 s sleep check.
        startLiveTimeOut();
    }

    /**
     * After a rotation the ball view fills its width and both gun views take the half-width mode;
     * the gun scaling runs in post so it sees the new layout, true for gun view 1 and false for
     * gun view 2.
     */
    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> _lambda$initCameraShowProportion$27());
        binding.softMonitor3.post(() -> _lambda$initCameraShowProportion$28());
    }

    /**
     * Each monitor's ready callback sets its prepare flag; channels 1 and 2 also mark the gun
     * stream loaded, and showSoftMonitorView sends the per-channel message.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        monitorList.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(channel);
            }
        });
    }

    /**
     * Sets each window's size mode for the view it shows: the window with view 0 gets full width
     * and a reset matrix, the window with view 1 transformScaleVideo(true) and the one with view 2
     * transformScaleVideo(false). The branches cover each order of the three views.
     */
    private void initChangeWindowCamera() {
        LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        setGun2Pos();
        // Only windows 0 and 1 are tested; window 2 holds the remaining view.
        int firstChannel = windowChannel[0];
        if (firstChannel == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$34());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$35());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$36());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (firstChannel == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$37());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$38());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$39());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$40());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$41());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$42());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$43());
            }
        }
    }

    private void initCustomScroll() {
        // In list mode the list area is the screen height less 92 dp.
        int listHeight = ComponentManager.mHeight - QMUIDisplayHelper.dpToPx(92);
        if (supportListMode()) {
            binding.rl.getLayoutParams().height = listHeight;
        }
        // Scroll limit is three player rows less 44 dp, e.g. 3 × 607 px minus 44 dp.
        int maxScrollDistance = playerHeight * 3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(maxScrollDistance);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean isTop) {
                binding.setIsScrollToTop(isTop);
                changeTitleBarState(!isTop);
            }
        });
    }

    /**
     * Binds touch, click and ruler listeners; the next-day arrow starts disabled because the page
     * opens on today.
     */
    private void initEvent() {
        // Touches go to the monitor itself, and returning true keeps them from reaching the
        // parent.
        binding.softMonitor.setOnTouchListener((view, event) -> onSoftMonitorTouch(view, event));
        binding.softMonitor2.setOnTouchListener((view, event) -> onSoftMonitor2Touch(view, event));
        binding.softMonitor3.setOnTouchListener((view, event) -> onSoftMonitor3Touch(view, event));
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick());
        binding.linVideoController.setOnClickListener(view -> onVideoControllerClick(view));
        binding.ivCloseFullScreen.setOnClickListener(view -> onFullScreenClick(view));
        binding.ivDeviceSetting.setOnClickListener(view -> onSettingClick(view));
        binding.tvDeviceShare.setOnClickListener(view -> onShareDeviceClick(view));
        binding.offLineHelpTv.setOnClickListener(view -> onOfflineHelpClick(view));
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> onVideoStreamSwitch(position));
        outOfTrafficView.setOnClickListener(view -> onTrafficRechargeClick(view));
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(view -> onDatePickerClick(view));
        binding.preDayIv.setOnClickListener(view -> onPreviousDayClick(view));
        binding.nextDayIv.setOnClickListener(view -> onNextDayClick(view));
        binding.layoutScreen.setOnClickListener(view -> showEventTypePopup(view));
        binding.ivPauseOrPlay.setOnClickListener(this::playerOrPauseClick);
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(view -> toggleMediaController(view));
        binding.wakeDeviceBtn.setOnClickListener(view -> onWakeDeviceClick(view));
    }

    /**
     * Resets to live: state 0, LIVING, no playback or pause UI.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Initial gun layout: half-width mode for both gun windows, gun view 1 scaled with true and
     * gun view 2 with false after layout.
     */
    private void initMonitorHeight() {
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> transformSoftMonitor2Scale());
        binding.softMonitor3.post(() -> transformSoftMonitor3Scale());
    }

    /**
     * TimeRuleUtil is created in every case so later pauseOrStart calls work; the next-video
     * helper and the schedule are set up only for devices with a time cursor.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }

        // The helper either moves the ruler and plays a later time without loading UI, or reports
        // that no further video exists.
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long time) {
                updateTimeRuleView(time);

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

                // Follows device time only in playback, while playing and once the device clock
                // has arrived.
                if (mGun2time > 0 && isCardBack() && mPlaybackState == 1) {

                    // Device time as seconds of the day; values outside 1 to 86399 are skipped.
                    long time = mGun2time - mSearchDataZeroTime;
                    if (time >= 24 * 60 * 60 || time <= 0) {
                        return;
                    }
                    if (isFirst) {
                        // After a drag the ruler stays where the user put it until device time is
                        // within 5 s, e.g. ruler 3600 and device 3603 resumes following, device
                        // 3590 does not.
                        if (Math.abs((binding.timeRuleViewPort.getCurrentTime() - time)) < 5) {
                            updateTimeRuleView(time);
                            isFirst = false;
                        }
                    } else {
                        // Otherwise the ruler tracks device time on every tick.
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

    /**
     * Pause and fast buttons appear only for devices that support them.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Parses the intent, sets today's date, builds the loading, traffic and presenter objects and
     * sizes every overlay to the three-row player; parseIntent comes first because the rest reads
     * mDeviceInfo and mCamera.
     */
    private void initView() {
        parseIntent();

        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(GunBallSdPlaybackNewThreeActivity.this.getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> onBackClick(v));
        binding.setInitShowToolbar(true);
        // 16:9 row height from the screen width.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Heights are measured after the title bar has been laid out.
        binding.titleInclude.post(() -> updatePresetHeight());
        setGun2Pos();

        // Ball row one row high, the gun group two rows, each full overlay three rows.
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

        // The loading view and the out-of-traffic view are added over the camera area and start
        // hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams playerLayoutParam = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        playerLayoutParam.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(playerLayoutParam);
        mPlayerLoadingView.setOnClickListener(v -> onLoadingViewClick(v));
        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        // UERefresher switches the loading circle, placeholders, play background and offline
        // layout together.
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerBg(binding.playBtnLayout).
                setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);


        initCustomScroll();
    }

    /**
     * Only mVideoType PLAYBACK counts as card playback; live view, including today's page before a
     * seek, does not.
     */
    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    /**
     * 是否显示引导页
     */
    private void isShowGuide() {
        // The guide shows at most once: the flag is cleared on the first call even when the screen
        // is not small and no guide appears.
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
        // True when the page cannot fit the three-row player, e.g. 1700 px usable against 3 × 607
        // = 1821 px.
        return usableScreenHeight < playerHeight * 3;
    }

    private void restorePortraitAfterCancel() {
        // Pins portrait only when cancelFullScreen set the flag and no configuration change has
        // happened since.
        if (clickCancelFullScreen) {
            LogUtil.i("GunBackNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * Runs 1 s after finish() stopped a recording.
     */
    private void clearRecordingAndFinish() {
        binding.setRecording(false);
        finish();
    }

    /**
     * Goes through mLocalHandler so handleGetPlaybackListMsg can remove queued duplicates.
     */
    private void requestPlaybackList() {
        mLocalHandler.sendEmptyMessage(517);
    }

    /**
     * Lets the adapter locate the item that contains the current event start.
     */
    private void locateEventListPosition() {
        if (sitesAdapter != null) {
            sitesAdapter.setUpEventListPostion(startEventLiseTime);
        }
    }

    private void onModeSwitchClick(View view) {
        // Toggles between the ruler and the event list; the switch text names the mode it would
        // switch to, and the filter is re-applied for the new mode. Entering the list restarts the
        // progress loop and locates the playing event 100 ms later.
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
            binding.setShowEventListSeekbar(mEventCheckPos != -1);

            //定位事件列表到当前播放的事件
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> locateEventListPosition(), 100);
            }
        }
    }

    /**
     * Replays the selected event from its start with progress reset to 0.
     */
    private void onReplayClick(View view) {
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

    /**
     * Lets the ruler follow device time again.
     */
    private void resumeTimeRule() {
        timeRuleUtil.pauseOrStart(false);
    }

    /**
     * Posted after layout by initCameraShowProportion and initChangeWindowCamera; each scales one
     * monitor, with true where the window shows gun view 1 and false where it shows gun view 2.
     */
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

    private void onSettingClick(View v) {
        startSettingActivity();
    }

    private void onShareDeviceClick(View v) {
        // The share page receives the current device info.
        Intent intent = new Intent(GunBallSdPlaybackNewThreeActivity.this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    private void onOfflineHelpClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Window names follow the view each window now shows.
     */
    private void refreshFullScreenCameraNames() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    /**
     * Window 1 toggles the small-window layout; windows 2 and 3 swap their view into the main
     * window. If the gun play button is showing, the tap goes to it instead.
     */
    private void onVideoStreamSwitch(int windowIndex) {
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

            // The swap ignores fast repeated taps and is refused while playback is paused.
            if (!CommonUiHelper.interruptOverClick(true)) {
                return;
            }

            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            LogUtil.i("GunBackNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            changeWindowType(windowIndex);

            // windowIndex 2 and 3 refer to slots 1 and 2. When the main window and the tapped
            // window both show gun views, the SDK mapping stays and only size modes change;
            // otherwise the monitors are re-attached, mapping view 2 to SDK channel 1.
            if (windowChannel[0] >= 1 && windowChannel[windowIndex - 1] >= 1) {
                //枪机与枪机切换
                setChangeWindowGunToGun(windowIndex);
            } else {
                //重新绑定各窗口的播放通道
                Map<MYVideoMonitor, Integer> map = new HashMap<>();
                isChangeWindow = true;
                map.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                map.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                map.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(map);
            }
            if (mP2PHandler != null) {
                //全屏时更新各窗口名称
                mP2PHandler.postDelayed(() -> refreshFullScreenCameraNames(), 200);
            }

            // The ball-full-screen flag follows whether the ball view is now in the main window.
            binding.setBallFullScreen(windowChannel[0] == 0);
        }
    }

    /**
     * Opens the value-added purchase page for traffic with this device's card type.
     */
    private void onTrafficRechargeClick(View v) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                getString(R.string.traffic_recharge), "0",
                getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this,
                null);
    }

    /**
     * Today ends playback and returns to live; any earlier day switches to playback. The label,
     * arrows, loading dialog and ruler pause are then set and the day is searched.
     */
    private void onDatePicked(View view, int position, DayInfo info) {
        datePickerBottomPopup.dismiss();
        mDate = info.getDate();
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
            binding.nextDayIv.setEnabled(false);
        } else {
            // Drops the first five characters, the year and its dash, for the label.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);

        // The event list is emptied at once so old items are not shown while the new day loads.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }
        getVideoEventList();
    }

    private void onDatePickerClose() {
        datePickerBottomPopup.dismiss();
    }

    /**
     * The first tap builds the picker and its listeners, later taps toggle it; each opening
     * refreshes the marked days.
     */
    private void onDatePickerClick(View v) {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
            datePickerBottomPopup.getBinding().datePicker.setOnMonthChangeListener(s -> {
                Log.e("datePicker", "onMonthChange: " + s);
                String[] date = s.split("-");
                if (date.length == 3) {
                    // Pads single-digit months so the key matches the yyyy-MM keys of
                    // cacheMarkerList, e.g. month 3 becomes 03.
                    if (Integer.parseInt(date[1]) < 10) {
                        getMonthCalendarData(date[0] + "-" + "0" + date[1]);
                    } else {
                        getMonthCalendarData(date[0] + "-" + date[1]);
                    }
                }
            });
            datePickerBottomPopup.setOnItemClickListener((view1, position, info) -> onDatePicked(view1, position, info));
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> onDatePickerClose());

            updateDatePicker();
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            updateDatePicker();
            datePickerBottomPopup.show();
        }
    }

    private void onPreviousDayClick(View v) {
        // Earlier days are always playback; the no-event mask stays until the new search result
        // arrives.
        searchDate = mDate = DateUtil.getProDay(mDate);
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        setNoEventVideo(true);
        setDayData();
    }

    private void onNextDayClick(View v) {
        searchDate = mDate = DateUtil.getNextDay(mDate);
        // Moving forward onto today returns to live view.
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

    /**
     * screenType is stored even when the type is unchanged, which then only closes the popup. A
     * new type filters the ruler and list, updates the filter button and, for a single type,
     * clears the recording bars; the no-event mask shows when that type has no video.
     */
    private void onEventTypeSelected(View popupWin, int position, RingTypeBean bean) {
        screenType = position;
        selectEventTypeListPopup.dismiss();
        if (mEnentType == bean.getId()) {
            return;
        }

        loadingDialog.show();
        LogUtil.i("GunBackNewThreeActivity","getId = " + bean.getId());

        binding.tvScreen.setSelected(true);
        if (bean.getId() == GetEventType.allEventsCode) {
            mEnentType = GetEventType.allEventsCode;
            // 设置全部地数据
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            mEnentType = bean.getId();
            TimeAxisFiltering();
            setFilterData(bean.getId());
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        loadingDialog.dismiss();
        // getEndTime of 0 means nothing to play for this filter.
        setNoEventVideo(getEndTime() == 0);
    }

    /**
     * Built fresh on every open so it reflects the current ringTypeList, with screenType
     * preselected.
     */
    private void showEventTypePopup(View view) {
        if (ringTypeList != null && !ringTypeList.isEmpty()) {
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }

            if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                selectEventTypeListPopup.dismiss();
            }

            selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((popupWin, position, bean) -> onEventTypeSelected(popupWin, position, bean));
            selectEventTypeListPopup.show();
            selectEventTypeListPopup.showAndSelect(screenType);
        }
    }

    private void toggleMediaController(View v) {
        // Outside full screen tapping the mask does nothing.
        if (!binding.getFullScreen()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    //唤醒设备点击
    private void onWakeDeviceClick(View v) {
        // Reconnects with card data reload but without the loading view; the wake progress
        // animation starts at 1 instead.
        livePlayClick(true, false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        // Touch handling stays with the monitor; returning true consumes the event.
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private void onFullScreenClick(View v) {
        cancelFullScreen();
    }

    private void transformSoftMonitor2Scale() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void transformSoftMonitor3Scale() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void updatePresetHeight() {
        // Example without a nav bar: screen height 2340 and row 607 give presetHeight 1733; with a
        // 200 px bottom layout usableScreenHeight is 1733 + 607 − 200 = 2140.
        navBarVisible = BarUtils.isNavBarVisible(this);
        if (navBarVisible) {
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
        }
        usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
    }

    private void playLiveOnNetworkAvailable() {
        livePlayClick(true, true);
    }

    private void onMultiplyPopupSelected(View view, int position, Integer integer) {
        // The popup only sends the request; the labels change when the device echoes the new
        // speed.
        selectMultiplyPopup.dismiss();
        setMultiply(integer);
    }

    private void onMultiplyLandPopupSelected(View view, int position, Integer integer) {
        selectMultiplyLandPopup.dismiss();
        setMultiply(integer);
    }

    private void applyMonitor1Scale() {
        // Posted by setChangeWindowGunToGun; each window is scaled with true when it shows view 1
        // and false otherwise.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void applyMonitor2Scale() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void applyMonitor1ScaleAgain() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void applyMonitor3Scale() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    private void updateGun2Position() {
        // Tells the binding which window holds view 2, the first match in windowChannel.
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                break;
            }
        }
    }

    // 调整播放器控制面板位置
    private void adjustControllerLayout() {
        // Small screens pin the controller 166 dp above the bottom; otherwise it sits at the top
        // of the last 53 or 48 dp of the player, depending on the navigation bar.
        LogUtil.i("GunBackNewThreeActivity","页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + (playerHeight * 3));

        if (isSmallScreen()) {
            LogUtil.i("GunBackNewThreeActivity","页面需要滑动");

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.setMargins(0, 0,0, QMUIDisplayHelper.dp2px(this, 166));
            binding.linVideoController.setLayoutParams(lp);
        } else {
            LogUtil.i("GunBackNewThreeActivity","cameraLayout："+binding.cameraLayout.getHeight()+",linVideoController: "+binding.linVideoController.getHeight());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int dpNum = navBarVisible ? 53 : 48;
            lp.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, dpNum), 0, 0);
            binding.linVideoController.setLayoutParams(lp);
        }
    }

    private void showIdleState(boolean isClickReplay) {
        // Idle player: loading hidden and play background shown; with isClickReplay the retry text
        // appears and the sleep UI is reset.
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (isClickReplay){
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            if (l2DeviceOnline == 1){
                binding.tvPlayBtn.setText(R.string.wake_faile);
            }else {
                //连接超时，请点击播放重试
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        }else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void showPlayUIIfLiveEnabled() {
        if (binding.getLiveEnable()) {
            showPlayUI(false);
        }
    }

    private void onPlaybackResumed() {
        // Runs 1 s after a repeat startPlayback: while mP2PHandler exists it marks playing, and it
        // reopens sound unless the no-video mask is up.
        LogUtil.i("GunBackNewThreeActivity","getNoVideoTime = " + binding.getNoVideoTime());
        if (mP2PHandler != null) {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
        }
        if(!binding.getNoVideoTime()) {
            startListening(false);
        }
    }

    private void onRecordBallResult(boolean success) {
        // Both record callbacks store their result and let recordResultDeal(2) combine them.
        this.recordBallSuccess = success;
        recordResultDeal(2);
    }

    private void onRecordGunResult(boolean success) {
        this.recordGunSuccess = success;
        recordResultDeal(2);
    }

    private void livePlayClick(boolean loadCardData, boolean isUserOperation) {
        // Starts or resumes viewing. loadCardData decides whether the next live connection loads
        // the day's recordings; isUserOperation decides whether the loading view shows.
        mLoadCardData = loadCardData;
        LogUtil.i("GunBackNewThreeActivity","加载卡回放数据 = " + mLoadCardData);
        CameraVideoUtils.deleteTukByte(GunBallSdPlaybackNewThreeActivity.this,"back_app_out3");
        // Out of traffic: the overlay shows and nothing connects.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // A value of 0 from getNetWorkInfo triggers the mobile data toast.
        if (NetWorkUtil.getNetWorkInfo(GunBallSdPlaybackNewThreeActivity.this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);

        boolean isCameraTurnedOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);

        // Switched-off camera: playback is blocked and the offline layout or the power-on prompt
        // shows, with the switch title only for the owner.
        if (supportVideoOnOff && isCameraTurnedOff) { // 摄像头已关闭状态
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
            if (!mDeviceInfo.isDeviceOnline()) {
                // 设备离线
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                if (mDeviceInfo.selfDevice()) { // 自己的设备
                    binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                }
            }
        } else {
            setLiveStatus(false);
            gunIsLoadSuccess = false;
            binding.setErrorShowTitle(false);
            // User-started connections show the loading view with the timeout; automatic ones only
            // arm the timeout and hide the play button.
            if (isUserOperation) {
                setupLoadingWidget();
            } else {
                removeLivingCountDown();
                startLivingCountDown();
                binding.playBtnLayout.setVisibility(View.GONE);
            }

            // Live connects again; playback resumes on the device and the progress loop restarts.
            if (!isCardBack()) {
                mStartConnectTime = System.currentTimeMillis();
                startPlay();
            } else {
                binding.setIsPlaybackState(true);
                // List mode waits for the user to pick an event, so it only re-enables the
                // controls and stops the timeout.
                if (!binding.getIsEventListMode()) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                    startEventTimePlay();
                } else {
                    setLiveStatus(true);
                    mPlayerLoadingView.setVisibility(View.GONE);
                    removeLivingCountDown(); // 事件列表模式
                }
            }
        }
    }

    private void observePromMessage(int remainingDay) {
        // Shows the cloud prompt under the no-card layout, skipped when CSDisplay.vasUnSupport or
        // DeviceConfig.is4GDeviceNoFlow holds. The ViewModel and its observer are created once,
        // and every call sends a new query.
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // Error code "0" and a non-empty message show the tip; anything else hides it.
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String cspromptMessage = response.getCsPromptMessage();
                        binding.tvCloudTips.setText(cspromptMessage);
                        if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                            binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                        } else {
                            binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                        }
                        binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports whether the card is missing or faulty before routing to
                                // cloud playback or the purchase page.
                                if (!mHaveSDCard) {
                                    ClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                                } else {
                                    ClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                }
                                if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    // Algorithm open status 1 or 3 opens the AI cloud page, other
                                    // values the plain cloud list.
                                    if (mDeviceInfo!=null&&(mDeviceInfo.getAlgOpenStatus()==1||mDeviceInfo.getAlgOpenStatus()==3)){
                                        MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                                    }else {
                                        Intent intent = new Intent(GunBallSdPlaybackNewThreeActivity.this, CloudVideoListActivity.class);
                                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                        startActivity(intent);
                                    }

                                } else {
                                    Router.toBuyCloudActivity(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo, false);
                                }
                            }
                        });
                    } else {//隐藏
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }
                }
            });
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), remainingDay, 3);
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        // Replaces the device info and passes it to the main page helper; null is ignored.
        if (mDeviceInfo == null) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(this.mDeviceInfo);
        mDevUID = this.mDeviceInfo.getUId();
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
    }

    private void parseIntent() {
        // Without device info the page finishes; otherwise the camera object is looked up by UID
        // and the SDK device info is derived from it.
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

    /***
     * 播放下一个视频
     */
    private void playCurrentEventSelectedNext() {
        // Continues after the mask is lifted. For all events it resumes a paused playback unless
        // the ruler is past the last recording. For a type filter it finds the first event at or
        // after the ruler and plays from there.
        long currentSelectedTime = binding.timeRuleViewPort.getCurrentTime();

        if (mEnentType == GetEventType.allEventsCode) {
            if (currentSelectedTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }

            if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(false);
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentSelectedTime);
            }
            // Ruler at or after the last event's end: nothing is left, so the mask shows.
            if (currentSelectedTime >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }


            boolean isNeedPlayEvent = false;
            int index = 0;
            for (AlarmRecordTimeBean eventBean : currentSelectedEventList) {
                if (eventBean != null) {
                    // Example with events 100–130 and 200–260 s: ruler 90 jumps to 100, ruler 110
                    // plays from 110, ruler 150 jumps to 200, and ruler 130 also reaches 200 on
                    // the next item.
                    if (currentSelectedTime < eventBean.startTime) {
                        currentSelectedTime = eventBean.startTime;
                        isNeedPlayEvent = true;
                        break;
                    }

                    if (currentSelectedTime < eventBean.endTime) {
                        isNeedPlayEvent = true;
                        break;
                    }

                    // The next index is capped at the last event so the lookup stays in range.
                    int nextIndex = index + 1;
                    if (nextIndex >= currentSelectedEventList.size()) {
                        nextIndex = currentSelectedEventList.size() - 1;
                    }
                    AlarmRecordTimeBean nextEvent = currentSelectedEventList.get(nextIndex);
                    if (currentSelectedTime > eventBean.endTime && currentSelectedTime < nextEvent.startTime) {
                        currentSelectedTime = nextEvent.startTime;
                        isNeedPlayEvent = true;
                        break;
                    }
                }
                index++;
            }

            if (isNeedPlayEvent) {
                updateTimeRuleView(currentSelectedTime);
                startPlayback(mSearchDataZeroTime + currentSelectedTime);
            }
        }
    }

    private void playback(long timeInLong) {
        // A negative time from the seek helpers means no recording there: the mask shows and the
        // hidden ruler copies the visible one.
        if (timeInLong >= 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(timeInLong);
            startPlayback(mSearchDataZeroTime + timeInLong);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }

    }

    /**
     * 停止回放
     */
    private void playbackEnd() {
        LogUtil.i("GunBackNewThreeActivity","回放播放结束");
        // Asks the device to end playback; its RECORD_PLAY_STOP echo completes the switch.
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private void playbackEndToLiving(boolean isUserOperation) {
        // Marks live state without reconnecting; the loading view shows only for user actions.
        mVideoType = PlayerStatus.VideoType.LIVING;
        if (isUserOperation) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
    }

    private void playbackStart() {
        // On the start echo a first request (3) becomes playing, and a paused state toggles
        // through setPlayPauseUI.
        if (mPlaybackState == 3) {
            handleRecordPlay();
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBackNewThreeActivity", "abc 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        // The device stopped playback: normal speed and live view return, today's recordings are
        // searched again, recording and sound stop, and the streams restart.
        LogUtil.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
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
        // First query right away, then queryFlowPkgRunnable after 600000 ms, 10 minutes; a UID and
        // ICCID are required, and a CT carrier uses the card info query instead.
        if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }else if("CT".equals(mDeviceInfo.getNetworkCarrier())){  // 电信
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
            }
        }
    }

    /**
     * 移除回放播放
     */
    private void removeEventTimePlay() {
        // Stops the event list progress loop; the time-axis mode has no loop to stop.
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
        // Copies the visible ruler's time to the hidden one so both orientations agree.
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
        // Default mapping: ball on SDK channel 0, both gun windows on channel 1.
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
        // All events: the next recording position in mPlaybackBeanList. A type filter first tells
        // the next-video helper about the seek, then plays at or after the time within that type's
        // events.
        if (mEnentType == GetEventType.allEventsCode) {
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList,timestamp));
            return;
        }
        List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);

        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, timestamp);
        }

        playback(TimeRuleUtil.seekOrNext(currentSelectedEventList, timestamp));
    }

    /**
     * 选中的事件类型播放
     */
    private void selectedCurrentEventAndPlay() {
        // Re-applies the filter after new event data; in playback the no-event mask shows when the
        // filter has nothing.
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        if (isCardBack()){
            setNoEventVideo(getEndTime() == 0);
        }
    }

    private void setCameraSwitch() {
        // Needs network; toggles the video on/off setting from its current value and waits up to 5
        // s for the answer, handled in onResponse(ScreenFilppingEvent).
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(switchValues));
    }

    /**
     * 枪机枪机切换
     */
    private void setChangeWindowGunToGun(int count){
        // count is the tapped window, 2 or 3; every window takes the half-width mode unless it
        // shows view 0, and window 0 plus the tapped window are rescaled after layout.
        LogUtil.i("GunBackNewThreeActivity", "枪机与枪机进行切换: "+count);
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        if (count == 2){
            binding.softMonitor.post(()-> applyMonitor1Scale());
            binding.softMonitor2.post(()-> applyMonitor2Scale());
        }
        if (count == 3){
            binding.softMonitor.post(()-> applyMonitor1ScaleAgain());
            binding.softMonitor3.post(()-> applyMonitor3Scale());
        }
        setGun2Pos();
    }

    private void setConnectFail() {
        // Device status 0 means sleep, so the sleep UI appears; otherwise the live state is reset
        // and the retry UI shown.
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
        // Shared by the day arrows: syncs the picker, label and arrows, shows loading, pauses the
        // ruler, clears the event list and searches mDate.
        if (datePickerBottomPopup != null){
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
            mDetectEventHelper.mAllEventList.clear();
            eventListMode.setEventListData(new ArrayList<>());
        }

        getVideoEventList();


    }

    private void setFilterData(int event) {
        mDetectEventHelper.setFilterBg(binding.ivScreen, binding.layoutScreen, event);
    }

    private void setFullScreen(int rotation) {
        // rotation 90 gives reverse landscape, 270 landscape; other values keep the orientation.
        // Zoom, window mapping and the first-run guide are reset.
        LogUtil.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        windowChannel = new int[]{0,1,2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE){
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * 设置time视图
     */
    private void setGun2Pos() {
        // Runs on the UI thread because the Timer task also calls it.
        runOnUiThread(() -> updateGun2Position());
    }

    private void setGun2Time() {
        // Once a second after a 1 s delay, on the UI thread: while live and device time is known
        // the view 2 marker and the three time labels update, otherwise the marker is cleared with
        // -1.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A destroyed page skips the update.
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
        // Restores the portrait stacked layout: overlays three rows high, ball row on top, the gun
        // group two rows below it with gun view 2 under gun view 1.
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
        p3.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(p3);

    }

    private void setLiveStatus(boolean enable) {
        // Keeps StatusManager's living flag and the binding's liveEnable in step; other code reads
        // either one.
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    private void setModeSwitchDrawable(boolean isListMode) {
        Drawable drawable;
        // true shows the list icon, false the time axis icon.
        if (isListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }


    private void setMultiply(int multiply) {
        // Sends a speed change: 1 returns to normal, 4 and 16 switch fast playback after closing
        // sound, other values send nothing. curMultiply is set right away and again by the echo.
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.d("GunBackNewThreeActivity", "multiply:" + multiply);
        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo,MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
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
        // Applies a confirmed speed: labels, fast flag and playing state.
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;

        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
    }

    private void setNoEventVideo(boolean isEnable) {
        // true: mask up, playback disabled, sound off, ruler frozen, and a playing state paused
        // through the button. false: mask down, ruler running and, in playback, sound on and the
        // next event played.
        if (isEnable) {
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            binding.setIsPlackPause(false);
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (isCardBack()) {
                startListening(false);
                playCurrentEventSelectedNext();
            }
        }
    }

    private void setNoTimeVideo(boolean isEnable) {
        // Mask for no video at the current time; true also hides loading and cancels the timeout.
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
        // Failure handling plus a disconnect log for this UID.
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    private void setOfflineTime() {
        // Formats the last offline time when known, otherwise the disconnected text; a formatting
        // error leaves the label as it was.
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
        // Runs after layout so the measured heights are valid.
        binding.titleInclude.post(() -> adjustControllerLayout());
    }

    private void setPlayPauseUI() {
        // Toggles between playing (1) and paused (2); other states stay.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void setPowerUI(double status, int power) {
        // status is the charging value, 1.0 meaning charging, and power the percentage. From 3 to
        // 14 % the low battery dialog shows; below 3 % it shows only without a session; neither
        // shows while charging, and at most one appears. E.g. 10 % not charging gives the low
        // battery dialog.
        int completePowerIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(completePowerIcon);
        binding.ivCapacityLand.setBackgroundResource(completePowerIcon);
        if (power >= 3 && power < 15 && !lowerPowerDialog && status != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionConnect = mCamera.TK_isSessionConnected();
            if (power < 3 && !lowerPowerDialog && status != 1.0 && !isSessionConnect) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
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
        // Pause request; the RECORD_PLAY_PAUSE echo updates state and UI.
        mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
    }

    /**
     * 刻度pager滑动监听
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

    private void setSleep() {
        // The sleep UI is not shown in playback state; otherwise live stops and the wake button
        // appears.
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

    private void setupIdleUI(boolean isClickReplay) {
        runOnUiThread(() -> showIdleState(isClickReplay));
    }

    private void showCameraTurnedOffDialog(int type) {
        // Only one turned-off dialog at a time; its cancel action switches the camera.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                setCameraSwitch();
            }

            @Override
            public void onSure() {
            }
        }, type);
    }

    private void showPlayUI(boolean skipPlayerContent) {
        // Marks the player as playing: stops the timeout, shows playing UI, lets the ruler run and
        // re-enables controls; skipPlayerContent leaves the video views to the per-channel
        // messages.
        LogUtil.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        // During fast playback the drag convergence wait is dropped.
        if (isPlayBackFast) {
            isFirst = false;
        }
        setLiveStatus(true);
        // When skipPlayerContent is true, player content is not shown here.
        if (!skipPlayerContent) {
            mUERefresher.showPlayerContent();
        }
        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void showSoftMonitorView(int state) {
        // Called per ready channel: logs connect time and mode, then sends 128 for channel 0, 129
        // for 1 and 131 for 2 to mP2PHandler.
        LogUtil.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        if (state == 0) {
            if (mP2PHandler != null) {
                // Live view only: the gun timeout is armed when the ball view is ready before gun
                // view 1.
                if (!isCardBack() && !softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 10000L);
                }
                mP2PHandler.sendEmptyMessage(128);
                // After a window swap the sizes are fixed instead of sending the normal message
                // 101.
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
        // Waiting dialog that closes itself after 5 s if no answer dismissed it first.
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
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
        // The controller shows once all three views report ready, and the flags reset so this
        // happens once per round; the timeout is cancelled on every call.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            showMediaController();
        }
        removeLivingCountDown();
    }

    private void softMonitorClick() {
        LogUtil.i("GunBackNewThreeActivity", "softMonitorClick");
        // A tap toggles the controller only while living status is on.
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
        // Restarts the progress loop right away in list mode.
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0L);
        }
    }

    private void startLiveTimeOut() {
        // Low-power devices only: after 25 s isTomeout is set and a device with status 0 shows the
        // sleep UI.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (mDeviceStatus == 0) {
                        LogUtil.e("GunBackNewThreeActivity", "设备是否休眠：" + mDeviceStatus);
                        setSleep();
                    }
                }
            }, 25000L);
        }
    }

    private void startPlay() {
        // Connects live with device-specific options. The state listener loads the card data on
        // the first live channel and handles failure and offline; the time listener stores device
        // time for the ruler and labels.
        MYPlayOption option = new MYPlayOption();
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        option.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState state) {
                // Callbacks after the page closes are ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i("GunBackNewThreeActivity", "myConnectState = " + state);
                mPlayerLoadingView.setMyConnectState(state);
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

    private void startRecord(boolean isRecordWithAudio) {
        // Refused while paused; records the ball and gun streams with a timeout, and the results
        // meet in recordResultDeal.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        recordBall(isRecordWithAudio, success -> onRecordBallResult(success));
        recordGun(isRecordWithAudio, success -> onRecordGunResult(success));
    }

    private void startSettingActivity() {
        // 回放加载中不进入设置
        if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE
                && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2: onActivityResult finishes on cancel and refreshes device info on OK.
        startActivityForResult(intent, 2);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    private void stopRecording(boolean needShowPopupWindow) {
        // Without mP2PHandler, i.e. after onDestroy, nothing happens.
        if (mP2PHandler == null) {
            return;
        }
        ClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        // Drops a pending clock start, then stops the recordings that started and shows the
        // result.
        mLocalHandler.removeMessages(512);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (needShowPopupWindow) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        // The clock thread is stopped and joined so no tick arrives after recording ends.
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

    private void stopShow() {
        // Clears the prepare flags so the next ready round is tracked from scratch, then pauses
        // the streams.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    private boolean supportListMode() {
        // List mode needs the app switch, time cursor and event end time support.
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

    private void upCameraSwitch(boolean startPlay) {
        // Applies the video on/off value: 0 camera on, prompt hidden and live optionally
        // restarted; 1 camera off with the offline or power-on prompt and playback disabled.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (startPlay) {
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
        // Copies the marked days into the picker; errors are only logged.
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(markerList);
                datePickerBottomPopup.getBinding().datePicker.setMarkerList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        // Joins close recordings and draws the ruler: a gap of 1 to 5 s extends the earlier
        // segment, e.g. end 1000 and next start 1003 become one stretch to 1003, while a 6 s gap
        // stays. The ruler then moves to the end of the last recording.
        LogUtil.i("GunBackNewThreeActivity", "更新回放UI");
        int size = mPlaybackBeanList.size();
        // 相邻录像间隔不超过5时，延长前一段的结束时间使其连续
        for (int i = 1; i < size; i++) {
            PlaybackBean previous = mPlaybackBeanList.get(i - 1);
            long gap = mPlaybackBeanList.get(i).startTime - previous.endTime;
            if (gap > 0L && gap <= 5L) {
                previous.endTime = previous.endTime + gap;
            }
        }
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
        // In list mode with a chosen item the seek bar hides until a new item is picked.
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBackNewThreeActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
    }

    private void updateTimeRuleView(long time) {
        // Moves both rulers and labels to a seconds-of-day time.
        String timeText = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(timeText);
        binding.tvScanTimeLand.setText(timeText);
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }

    public void cameraSwitch(View view) {
        // Needs an online device; switching off asks for confirmation unless the cameraTurnedOff
        // preference is set.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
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
        // Toggles sound; ignored while paused, in fast playback or while the replay button shows.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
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

    public boolean decimalConversion(int decimalNumber, int nBit) {
        // Tests bit nBit, e.g. decimalNumber 6 with nBit 1 gives keep 2 and true, with nBit 0
        // false.
        int keep = (int) Math.pow(2, nBit);
        return (decimalNumber & keep) == keep;
    }

    @Override
    public void finish() {
        // Three exits: during enabled playback the device is told to end and finishing waits for
        // the stop echo; with a recording running it stops and finishes 1 s later; otherwise the
        // device info is returned as the result.
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            LogUtil.e("GunBackNewThreeActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> clearRecordingAndFinish(), 1000);
            }
        } else {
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
        // Enters landscape full screen at 270 or leaves full screen.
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
        // Keeps the old day during a remembered seek, otherwise clears it; results return as
        // message 4105.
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
        // Unless resuming a remembered seek, the search goes back to today.
        if (!mMemorySeek) {
            Calendar calendar = Calendar.getInstance();
            mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: binding, then handler, since initData posts on it, then views and data,
        // listeners, camera start, list, timers and the month calendar query.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        initHandler();
        initView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        initUIState();
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
        setGun2Time();
        getMonthCalendarData("");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // A configuration change cancels the pending portrait pin from cancelFullScreen.
        clickCancelFullScreen = false;
        // Landscape: the main window fills the screen and the two gun views form a draggable
        // strip.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            LogUtil.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // ComponentManager.mWidth is used as the landscape height.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layerParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
            layerParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(layerParams);
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth; //遮罩层高度
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth; //离线遮罩层高度
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth; //无录像的时间轴
            binding.llSleepMask.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(layoutParams);
            //小窗布局
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // Strip height is a third of mWidth and its width two 16:9 views, e.g. mWidth 1080
            // gives 360 × 1280, each gun view 640; the left margin places it 100 px from the right
            // of mHeight.
            layoutParams1.width = (ComponentManager.mWidth / 3) * 16 * 2 / 9;
            layoutParams1.height = (ComponentManager.mWidth / 3);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.setMargins(ComponentManager.mHeight - layoutParams1.width - 100, 0, 0, 0);
            //枪球1
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            layoutParams2.width = layoutParams1.width / 2;
            layoutParams2.height = layoutParams1.height;
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(layoutParams2);
            //枪球2
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            layoutParams3.width = layoutParams1.width / 2;
            layoutParams3.height = layoutParams1.height;
            layoutParams3.removeRule(RelativeLayout.BELOW);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(layoutParams3);
            //横屏显示布局边框
            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtil.i("GunBackNewThreeActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // With a chosen list item the landscape toolbar sits 50 dp above the bottom, otherwise
            // −28 dp.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) { //事件列表选中，底部工具栏距离底部有间距
                LinearLayout.LayoutParams layoutParamsToolBar = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                int dp50 = QMUIDisplayHelper.dp2px(this, 50);
                layoutParamsToolBar.setMargins(0, 0, 0, dp50);
            } else {
                LinearLayout.LayoutParams layoutParamsToolBar = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                int dp = QMUIDisplayHelper.dp2px(this, -28);
                layoutParamsToolBar.setMargins(0, 0, 0, dp);
            }
            // The scroll view does not intercept gestures in landscape; portrait restores
            // interception.
            binding.nestScrollView.setIntercept(false);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            LogUtil.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            // Portrait restores the stacked layout and hides the controller.
            setListModeUI();
            hideMediaController();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        changeWindowClosePopupWindow();
        // Monitor size modes are reset for the new layout.
        initCameraShowProportion();
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is allowed only while playback is enabled.
        return binding.getLiveEnable();
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBell, boolean isShareVideo, boolean shareCloudVideo) {
        LogUtil.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBell);
        // Album snapshots go through the album helper; the others finish with
        // handleSnapShowSuccess when isBell, else through the helper.
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareVideo, shareCloudVideo, true);
        } else {
            if (isBell) {
                handleSnapShowSuccess();
            } else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isShareVideo, shareCloudVideo, isUpdateAlbum);
            }
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // In full screen the strip is draggable only while the controller is hidden.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean needShowpopupWindow) {
        // Closes sound and stops a running recording.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(needShowpopupWindow);
        }
    }

    public void multipleClick(View v) {
        selectMultiply();
    }

    @Override
    public void netAvailable() {
        // Network back: reconnect with loading UI.
        runOnUiThread(() -> {
            playLiveOnNetworkAvailable();
        });
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> {
            setConnectFail();
        });
    }

    public void playBtnLayoutClick(View v) {
        // When the retry button shows the wake-failed text, the page goes back to sleep UI and
        // presses the wake button; otherwise events stop and live restarts.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE
                && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true, true);
        }
    }

    public void playerOrPauseClick(View v) {
        LogUtil.i("GunBackNewThreeActivity", "mPlaybackState:" + mPlaybackState);
        // Replay button showing: the event replays from its start. Playing: recording stops and
        // playback pauses. Paused: playback resumes and the progress loop restarts.
        if (binding.getReplayIsShow()) {
            // 重新播放当前选中的事件
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            mGun2time = 0;
            timeCount = 0;
            startEventTimePlay();
        } else if (mPlaybackState == 1) {
            if (binding.getRecording()) {
                stopRecording(false);
            }
            setRecordPlayPause();
            if (sitesAdapter != null) {
                sitesAdapter.setPositionPause(mEventCheckPos, true);
            }
        } else if (mPlaybackState == 2) {
            mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
            startEventTimePlay();
            if (sitesAdapter != null) {
                sitesAdapter.setPositionPause(mEventCheckPos, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ruler util and timer and clears both handlers; mP2PHandler becomes null so
        // later posts are skipped, then play time is reported.
        timeRuleUtil.destroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mClsTime != 0) {
            ClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo device) {
        // Only events for this device update it.
        if (!mDeviceInfo.getDeviceid().equals(device.getDeviceid())) {
            return;
        }
        mDeviceInfo = device;
        onActivityResultUpdateDeviceInfo(device);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CalendarMonthResponseEvent event) {
        if (event == null) {
            return;
        }
        LogUtil.i("GunBackNewThreeActivity", "receiver = " + event.getMonth() + " " + event.getRecordFlags());
        // Caches the month's flags and marks days: position i in the string is day i + 1 and '1'
        // means recordings, e.g. "0110" marks days 02 and 03.
        cacheMarkerList.put(event.getMonth(), event.getRecordFlags());
        // 每一位代表当月一天，'1' 表示当天有录像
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

    @Override
    public void onPause() {
        Log.v("GunBackNewThreeActivity", "---onPause");
        // Stops recording and sound; playback is paused and its progress loop removed, live view
        // is paused, and isTomeout lets a sleep report apply.
        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        if (isCardBack()) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                setRecordPlayPause();
            }
            removeEventTimePlay();
        } else {
            stopShow();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBackNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("GunBackNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        // Skips the first resume and needs a healthy card. Sleep triggers wake; with
        // TUTK_DISCONNECT_ALL_DEVICE the connection restarts and playback is remembered through
        // mMemorySeek; otherwise viewing resumes, with loading UI only in live view.
        if (!mIsInit && mHaveSDCard && mSDCardNormal) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                    mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                    initLivingState();
                    livePlayClick(true, true);
                } else {
                    livePlayClick(false, mVideoType == PlayerStatus.VideoType.LIVING);
                }
            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the settings page.
        if (requestCode == 2) {
            // A result code of RESULT_CANCELED closes this screen.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(info);
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        CameraStatus.UID = mDeviceInfo.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                    }
                }

            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(info);
            }
        } else if (requestCode == 4) {
            // After the recharge page the traffic query repeats only while the out-of-traffic
            // overlay is showing.
            LogUtil.i("GunBackNewThreeActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // CT card answer: rest of flow "0.0" with network type "2" blocks viewing and stops the
        // periodic query; another value while blocked restores viewing and restarts the queries.
        if (response != null && mDeviceInfo != null) {
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
                String left_usage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                if ("0.0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(left_usage);
                    onPause();
                    setOffline();
                    outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                        if (!"0.0".equals(left_usage)) {
                            try {
                                mDeviceInfo.setLeftUsage(left_usage);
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
    public void queryAliCardFail(String error) {
        // Error code E_000_003 leads to tokenErrorToLogin.
        if (!TextUtils.isEmpty(error) && "E_000_003".equals(error)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryFail(String error) {
        if (!TextUtils.isEmpty(error) && "E_000_003".equals(error)) {  // Token校验失败
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        // CU package answer: left usage "0" with network type "2" blocks viewing; a non-zero value
        // while blocked restores it.
        if (null == responese || mDeviceInfo == null) {
            return;
        }
        String left_usage = responese.getLeft_usage();
        if ("0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (!"0".equals(left_usage)) {
                    mDeviceInfo.setLeftUsage(left_usage);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true, true);
                    queryFlowPkg();
                }
            }
        }
    }

    public void removeLivingCountDown() {
        // Cancels the 25 s timeout.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isPortrait, int orientation) {
        // Rotation requests apply only with SUPPORT_SCREEN_CHANGE.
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
        // Only the device owner opens the SD card page.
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

    public void setupLoadingWidget() {
        // Loading view with a fresh 25 s timeout; all three play buttons hidden.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        // In full screen the strip cannot be dragged while the controller shows.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showPlayerDefaultBg() {
        // Placeholders from the last saved snapshots of the main and gun views.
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

    // The camera's MQTT answers (camera switch, shutdown plan) reach the page's subscribers.
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }


    public void startListening(boolean mPlay) {
        // Opens device audio and passes whether card playback is on.
        binding.setIsOpenSound(true);
        openVoiceMonitor(mPlay, isCardBack());
    }

    // 加载超时倒计时
    public void startLivingCountDown() {
        // Posts the timeout; setupLoadingWidget and livePlayClick remove an earlier one first.
        if (mP2PHandler != null && timeoutRunnable != null) {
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
        // Starts or stops recording. Needs storage permission (code 101) and is refused while
        // paused.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        boolean permission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt);
        if (!permission) {
            return;
        }
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (binding.getIsEventListMode()&& mVideoType != PlayerStatus.VideoType.LIVING) {
                // In list playback at most 4 s left is too short, e.g. duration 30 and timeCount
                // 27 leave 3.
                int recordTime = (int) mDuration - timeCount;
                LogUtil.i("GunBackNewThreeActivity", "录制时间过短:" + recordTime);
                if (recordTime <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }

            // PlayerUtil.getAvailableSize must exceed 300 before recording starts.
            boolean isEnough = PlayerUtil.getAvailableSize() > 300L;
            if (isEnough) {
                // Sound is opened for the recording unless fast playback is on.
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
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void selectMultiply() {
        // Speed popups are built once from the device's supported speeds; portrait uses the
        // dialog, full screen the anchored popup.
        List arr = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, arr);
                selectMultiplyPopup.setOnItemClickListener((view, position, m) ->
                        onMultiplyPopupSelected(view, position, m));
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, arr);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, m) ->
                        onMultiplyLandPopupSelected(view, position, m));
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    public void sendSnapshotGunCommand(String fileName, boolean iSmallWindow, boolean isPlayBackVideo, boolean isGun3) {
        // Both gun views are taken from SDK channel 1; isGun3 is true for gun view 1 and false for
        // gun view 2 in capture.
        P2pPlayHelper.snapshotCommand((MYCamera) mCamera, 1, fileName, this, iSmallWindow, this, isPlayBackVideo, isGun3, false);
    }

    private void startPlayback(long mCurrentBackTimeMillis, boolean showLoading) {
        // From state 0 the request is a first one and moves to 3 until the start echo; later
        // requests go straight to 1, show the playing UI after 1 s and reopen sound 1 s later if
        // it is closed. Both pass the event bounds used in list mode.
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
            // Sound closes for a first request except in list mode outside full screen.
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
            }
        } else {
            LogUtil.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, mCurrentBackTimeMillis, false, true, binding.getIsEventListMode(),
                    startEventLiseTime, endEventLiseTime, mP2PHandler);
            new Handler().postDelayed(() -> showPlayUIIfLiveEnabled(), 1000L);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> onPlaybackResumed(), 1000L);
                }
            }
        }
    }

    private void startShow(boolean resume) {
        mPlayHelp.resumePlay(resume);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // A power report with status 0 for this device updates the battery UI.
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
        // Only while on top and for low-power devices: status 1 reconnects unless live or loading,
        // 0 sleeps once the timeout passed, other values go offline.
        if (!AppUtil.isTopActivity(this)) return;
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
            if (mDeviceStatus == 1) {
                boolean livingStatus = mStatusManager.getLivingStatus();
                if (!livingStatus) {
                    if (mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    livePlayClick(true, !binding.getIsSleep());  //重新唤醒低电量
                }
            } else if (mDeviceStatus == 0) { //超时了切换到睡眠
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
            // Answer to the video on/off command: success stores the value and re-applies the
            // switch, and value 0 with VideoOnOffSwitch 1 shows the turned-off dialog of type 3.
            isOnClickShutdown = false;
            if (CommandFactory.CMD_VIDEO_ON_OFF_SET == screenFilppingEvent.getCmd() && screenFilppingEvent.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(screenFilppingEvent.getValue());

                upCameraSwitch(true);

                if (screenFilppingEvent.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }

            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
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
            NormalDialog.getInstance().dismissWaitingDialog();
            LogUtil.i("GunBackNewThreeActivity", "获取摄像头开关计划回调");
            // Command 66725 with status 0 stores the on/off value and re-applies the switch.
            if (66725 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
                    upCameraSwitch(true);
                }
            }
        }
    }

    private static void onVideoControllerClick(View view) {
    }

    private static void onLoadingViewClick(View view) {
    }

    /**
     * Holds the activity weakly so queued messages do not keep a closed page; messages for a
     * destroyed page are dropped.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        // 单通道拖动后进入到回放流程
        private static void enterPlaybackAfterDrag(GunBallSdPlaybackNewThreeActivity activity) {
            LogUtil.d("GunBackNewThreeActivity", "进入回放~~~" + activity.mCurrentBackTimeMillis);
            // Reset to 0 so startPlayback sends a first request with loading UI.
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
            // Each message may carry avChannel, data, ret and listenRet in its bundle; missing
            // keys give the defaults.
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 101://正常解码
                    // From showSoftMonitorView once the ball view is ready: playing UI, a single
                    // visit record, sleep and wake UI cleared, sound opened in playback, and a
                    // remembered seek resumed after 500 ms.
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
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
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.progress = 1;

                    if (activity.isCardBack()) {
                        if (!activity.binding.getIsOpenSound()) {
                            if (activity.mP2PHandler != null) {
                                activity.changeSoundVolume(true);
                            }
                        }
                    }

                    if (activity.mMemorySeek) {  // 单通道拖动后进入到回放流程
                        if (activity.mP2PHandler != null) {
                            activity.mP2PHandler.postDelayed(() -> enterPlaybackAfterDrag(activity), 500);
                        }
                    }
                    break;

                // 129 and 131 report gun views 1 and 2 ready: content shown, gun play button
                // hidden, gun timeout removed.
                case 129://正常解码
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 131://正常解码
                    activity.mUERefresher.showPlayerContent(2);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                // 128 reports the ball view ready.
                case 128://正常解码
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 4627://隐藏 MediaVideo
                    activity.hideMediaController();
                    break;
                case 4105://获取回放返回的事件列表
                    LogUtil.i("GunBackNewThreeActivity", "获取到录像事件列表");
                    // Search results are ignored during a remembered seek so the earlier ruler
                    // stays.
                    if (activity.mMemorySeek) {
                        LogUtil.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList playbackBeanList = bundle.getParcelableArrayList("playbackBeanList");
                    Long searchDataZeroTime = bundle.getLong("searchDataZeroTime");
                    activity.handleVideoEventList(playbackBeanList, searchDataZeroTime);
                    break;
                case 4112:
                    if (activity.mMemorySeek) {
                        LogUtil.e("GunBackNewThreeActivity", "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList detectEventList = bundle.getParcelableArrayList("detectEventList");
                    int eventType = bundle.getInt("eventType");
                    if (detectEventList != null && !detectEventList.isEmpty()) {
                        activity.handleDetectEvents(eventType, detectEventList);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;


                case 262292:

                    // A first data byte of 0 shows the sleep UI.
                    LogUtil.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + data[0]);
                    if (data[0] == 0) {
                        activity.setSleep();
                    }
                    break;

                // Stores the session id from the first four bytes of data, read little-endian.
                case 66073: //接收到设备返回的数据
                    // SessionId
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                // Playback echoes carry the command in msg.obj and the channel in the bundle.
                case 4114: //回放命令回调
                    activity.handlePlaybackCallback((PlayBackCommandEnum) msg.obj, bundle.getInt("channel"));
                    break;

                // The SD card status arrives in msg.obj.
                case 4113://sd 卡插拔监听
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                default:
                    break;

            }
        }
    }
}
