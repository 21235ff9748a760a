package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBackNewThreeActivity";
    public int audioFormat;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private CloudViewModel cloudViewModel;
    private DatePickerBottomPopup datePickerBottomPopup;
    private String deviceModel;
    private long endEventLiseTime;
    private long startEventLiseTime;
    private boolean isChangeWindow;
    private boolean isExit;
    private LoadingDialog loadingDialog;
    private long mCurrentBackTimeMillis;
    private long mCurrentTime;
    private String mDate;
    private String mDevUID;
    private long mDuration;
    private long mEndTime;
    private StatusManager mStatusManager;
    private int mSystemUiVisibilityPortrait;
    private ThreadTimer mThreadShowRecordTime;
    private String mTimeString;
    private boolean navBarVisible;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    private String searchDate;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private TimeRuleUtil timeRuleUtil;
    private Timer timer;
    private long upTime;

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private boolean isTomeout = false;

    private GridLayoutManager mGridLayoutManager;

    private EventListRecycleAdapter sitesAdapter;
    private UERefresher mUERefresher;
    public EventListMode eventListMode;

    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private int mEnentType = GetEventType.allEventsCode;
    private long mClsTime = 0;
    private boolean isLocalMonitor = false;
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    private int screenType = -1;
    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private boolean isPlayBackFast = false;
    /**
     * Each single call is synchronized. Iterating the list still needs a lock held on the list
     * itself.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    private long mGun2time = 0;
    private boolean isSetgun2time = false;
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    //缓存日历P2P查询事件标记日期
    public HashSet<String> markerList = new HashSet<>();
    public HashMap<String,String> cacheMarkerList = new HashMap<>();

    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();

    private boolean lowerPowerDialog = false;
    private Boolean mMemorySeek = false;
    private boolean mLoadCardData = true;

    public int times = 0; //流量包查询次数

    private boolean clickCancelFullScreen = false;

    private boolean isFirst = false;
    private long mTimeCurrent = 0;
    private boolean isEventListMode = false;
    private int mEventCheckPos = -1;
    private int timeCount = 0;
    public boolean isOnClickShutdown = false;

    public Random random = new Random();
    public int progress = 1;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each 500 ms tick adds a random 0 to 5 to the wake bar, starting from 1, so it moves
            // unevenly. After 20 ticks (10 s) it has reached about 51 on average.
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            // The bar is capped at 99 and the reposting stops there, so this loop never shows it
            // as complete.
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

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
            if (mDeviceInfo == null) {
                return;
            }
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                // The query only runs with a UID, an ICCID, network type "2" and left usage other
                // than "0". The times counter goes up only when a query is actually sent.
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                // The 10-minute repost (600000 ms) happens even when the query was skipped, so
                // checking continues while the page is open.
                mP2PHandler.postDelayed(this, 10 * 60 * 1000);
            }else {
                if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // The CT branch skips the query when left usage is exactly "0.0", not "0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    // Devices that are neither CU-queried nor carrier "CT" are never rescheduled,
                    // so the loop ends after one run.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //直播超时，停止播放，断开连接
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512://是否开始计时
                    // The previous record timer is stopped first so only one ThreadTimer posts
                    // record-time updates.
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Audio is muted on record start only when sound is off and fast playback is
                    // not active.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    BaseBundle showRecordBundle = msg.getData();
                    showRecordBundle.getLong("recordTime");
                    String showStr = showRecordBundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long time) {
            // A seek is ignored unless live playback is enabled or the no-video-time state is set.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                return;
            }
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
            // mClsTime records only the first seek, because later seeks leave it non-zero.
            if (mClsTime == 0) {
                mClsTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onTimeChanged(long time) {
            isFirst = true;
            // Pausing the rule while dragging stops its own advance from fighting the user's
            // finger.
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

    public Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtil.i(TAG, "mDuration = " + mDuration);
                LogUtil.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                // The last argument is true only when the seek bar has reached mDuration, meaning
                // the selected event has played to its end.
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };

    public Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
            boolean isChannel2Connected = mCamera.TK_isChannelConnected(1);
            // The loop polls only while the session and both channels 0 and 1 are connected. One
            // dropped connection ends it without reposting.
            if (isSessionConnected && isChannelConnected && isChannel2Connected) {
                if (binding.getIsEventListMode()) {
                    // On the first tick after an event is chosen, the gun position is seeded with
                    // the event start time.
                    if (isSetgun2time) {
                        mGun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG, "gun2time:" + mGun2time + "   startEventLiseTime:" + startEventLiseTime
                            + "  endEventLiseTime：" + endEventLiseTime);
                    // The one-second repost continues until mGun2time reaches endEventLiseTime.
                    if (mGun2time < endEventLiseTime) {
                        if (mGun2time > 0) {
                            // Seek bar progress is the offset from the event start. For example,
                            // 30 seconds into an event gives a progress of 30.
                            timeCount = (int) mGun2time - (int) startEventLiseTime;
                            // 当天已过去的秒数
                            long secondsOfDay = mGun2time - mSearchDataZeroTime;
                            // Positions outside 0..86400 seconds from the search day's midnight
                            // are ignored. For example, midnight plus 3600 shows 01:00:00.
                            if (secondsOfDay > 0 && secondsOfDay < 86400) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(secondsOfDay));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message sent here closes the waiting dialog, whatever its what value.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };


    private void TimeAxisFiltering() {
        // Applies the selected event type to the event list and to both the portrait and landscape
        // rules at once.
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(),
                eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);

    }

    private void cancelFullScreen() {
        LogUtil.i(TAG, "取消全屏");
        // Marks the exit as user-initiated before the orientation change triggers layout
        // callbacks.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);

        // The names follow window order: ball is 0, gun 1 is 1, gun 2 is 2.
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // Electronic zoom is reset on all three monitors so no zoomed view carries over to the
        // portrait layout.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);

        // The streams restart only when the ball was not full screen or the gun had not loaded.
        // Thumbnails cover the windows until frames arrive.
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // startShow is delayed by 1 s after stopShow so the new streams are not started
                // while the old ones are still shutting down.
                mP2PHandler.postDelayed(() -> {
                    startShow();
                }, 1000);
            }
            setToday();
        }

        // The windows return to the default mapping of window to channel before gun 2 is
        // positioned.
        windowChannel = new int[]{0, 1, 2};
        setGun2Pos();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                _lambda$cancelFullScreen$44();
            }, 400);
        }
    }

}
