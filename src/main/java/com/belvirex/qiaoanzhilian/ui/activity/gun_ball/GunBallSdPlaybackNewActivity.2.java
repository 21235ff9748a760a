package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2 , View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final String TAG = "GunBallBackNewActivity";
    private ActivityGunBallSdPlaybackNewBinding binding;
    private ThreadTimer mThreadShowRecordTime;
    private Handler mP2PHandler;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private TimeRuleUtil timeRuleUtil;



    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;
    private int mEnentType = GetEventType.allEventsCode;
    private int curQuality = 3;// 清晰度
    private boolean isBindDevice = false;//是否绑定设备
    private boolean isLocalMonitor = false;//是否是局域网监控
    private int mTmpDefinition = 1;
    protected boolean mRecording = false;
    EventListMode eventListMode;
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;//播放倍数
    // 横屏
    private int screenType = -1;
    // 时间
    private String gmtTimeZone;//时区字符串 比如: "GMT-5"
    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;
    /**
     * Locale.ENGLISH keeps the date digits ASCII whatever the device locale is.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private String searchDate;
    private int mPlaybackState = 0;



    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * 快进
     **/
    private boolean isPlayBackFast = false;//是否是快进重新播放
    /**
     * Wrapped as synchronized because the playback list is read from handler callbacks. Each
     * single call is locked, but iterating it is not.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    private long endEventLiseTime;

    //报警记录时间列表
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();//移动侦测列表
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();//声音侦测列表
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();//人形侦测列表
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();//所有事件
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();//查询结果
    private long startEventLiseTime;

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    public long gun2time = 0;
    private boolean isTomeout = false;
    private boolean isTkStopShow = false;  //TK_stopShow 方式
    private boolean lowerPowerDialog = false;

    int status = -1;

    private long mDuration;

    private int retryCount = 0;

    Random random = new Random();
    int progress = 1;

    /**
     * Fake wake-up progress. Each tick adds a random 0 to 5, so a tick may add nothing, and the
     * next tick runs 500 ms later. It stops reposting once progress reaches 99 and holds the bar
     * there. It never shows 100.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int ran = random.nextInt(6);
            progress += ran;
            Log.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    private boolean clickCancelFullScreen = false;
    /**
     * Stops listening only if sound still is not open when the timeout fires. If audio came up in
     * time, the runnable does nothing.
     */
    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };
    /**
     * Restarts showing on channel 0 and reattaches the soft monitor view, so the view picks up the
     * new quality.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };
    int times = 0;
    /**
     * Flow queries repeat every 600 * 1000 ms, which is 10 minutes. Only the CU-query branch and
     * the "CT" carrier branch reschedule, and they do so even when the query conditions fail. For
     * any other carrier the runnable runs once. The empty-usage check is "0" for CU but "0.0" for
     * CT.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        // times counts the queries already sent and is passed with each call.
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 600 * 1000);
                    }
                }else {
                    if (TextUtils.equals("CT",mDeviceInfo.getNetworkCarrier()) ) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(this, 600 * 1000);
                        }
                    }
                }
            }
        }
    };
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable " + " 直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518://录像播放
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                // Recording started: a new ThreadTimer drives the 518 messages that update the
                // record-time label. Sound is turned down unless the user opened it or this is a
                // fast-forward replay.
                case 512:
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(mRecording);
                    break;
            }
        }
    };

    boolean netWorkIsTure = true;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long newTime) {
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(newTime));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(newTime));
        }

        @Override
        public void onTimeChangeEnd(long currentTime) {
            // Drag ends are ignored unless live is enabled or the no-video state is showing.
            if (!binding.getLiveEnable()&&!binding.getNoVideoTime() ) {
                return;
            }
            // A manual seek clears the highlighted event item in event-list mode.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            // The first bean's startTime and the last bean's endTime are used as the bounds of the
            // day's recordings. This assumes the list is in time order. An empty list does
            // nothing.
            if (mPlaybackBeanList == null || mPlaybackBeanList.size() <= 0)
                return;
            long endTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime;
            Log.e(TAG, "录像结束时间 : " + endTime + " , 当前搜索时间： " + (currentTime));
            long startTime = mPlaybackBeanList.get(0).startTime;
            if (currentTime < startTime) {
                Log.i(TAG, "回放->无录像--拉到最前");
                Log.e(TAG, "ontStart:" + startTime);
                // Before the first recording, playback jumps to the first recording's start. A
                // start of 0 or less is treated as no video.
                if (startTime > 0) {
                    setNoTimeVideo(false);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    // Rule times are seconds within the day, so the int cast fits.
                    binding.timeRuleViewPort.setCurrentTime((int) startTime);
                    binding.timeRuleViewLand.setCurrentTime((int) startTime);

                    long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    // Converts seconds-of-day to absolute seconds. The day's zero timestamp is in
                    // milliseconds, so it is divided by 1000. For example, startTime 3600
                    // (01:00:00) becomes day start plus 3600 s.
                    startTime += zeroTimestamp / 1000;

                    startPlayback(startTime);
                } else { //不播放
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                    resetScalePanelOffset();
                    if (binding.getRecording()) {
                        stopRecording(true);
                    }
                }
            } else if (currentTime >= endTime) {        //回放结束
                Log.i(TAG, "回放->无录像--拉到最后");
                binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);//当前时间无录像
                setNoTimeVideo(true);
                resetScalePanelOffset();
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            } else {
                Log.e(TAG, "回放->有录像");
                enterPlayback(currentTime);
            }
        }

        @Override
        public void afterDayClick() {

        }

        @Override
        public void beforeDayClick() {

        }
    };
    private boolean isFirst = false;
    private boolean isEventListMode = false;
    private EventListRecycleAdapter sitesAdapter;
    private int mEventCheckPos = -1;
    /**
     * Rebuilds the merged event list from scratch in this order: motion, then sound, then human.
     * The result is not sorted or de-duplicated.
     */
    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null) {
                mRetrievalEventList.clear();
            }

            if (mMobileDetectionList != null) {
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
            }
            if (mSoundDetectionList != null) {
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
            }

            if (mHumanFormDetectionList != null) {
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                Log.i(TAG, "mDuration = " + mDuration);
                Log.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                // The third argument is true when the seek bar has reached mDuration, meaning the
                // event finished playing.
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    private int timeCount = 0;


    /**
     * Polls once a second while event-list playback runs. It reposts only while the session and
     * both channels 0 and 1 are connected, event-list mode is on, and gun2time is still before
     * endEventLiseTime. Any other case ends the polling until it is posted again.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
            boolean isChannelConnected2 = mCamera.TK_isChannelConnected(1);

            if (isSessionConnected && isChannelConnected && isChannelConnected2) {
                if (binding.getIsEventListMode()) {
                    Log.i(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);

                    if (gun2time < endEventLiseTime) {
                        //录像播放未结束
                        if (gun2time > 0) {
                            // Progress is the number of seconds since the event started. For
                            // example, gun2time 5030 with startEventLiseTime 5000 sets the seek
                            // bar to 30.
                            timeCount = (int) gun2time - (int) (startEventLiseTime);
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                            // gun2time minus the local day start, in seconds, gives the time of
                            // day. It is shown only when it falls inside (0, 86400).
                            long surplusTime = gun2time - zeroTimestamp;
                            if (surplusTime > 0 && surplusTime < 24 * 3600) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(surplusTime));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }
                    } else {
                        Log.i(TAG, "gun2time:" + gun2time + " endEventLiseTime = " + endEventLiseTime);

                        if (!isPlayBackFast) {
                            // This branch only runs when gun2time >= endEventLiseTime. At normal
                            // speed it pauses only when the stream time is 0 to 99 seconds past
                            // the end. In fast playback any time at or past the end pauses.
                            // Neither path reposts.
                            if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 100) {
                                eventListPause();
                            }
                        } else {
                            if (gun2time >= endEventLiseTime) {
                                eventListPause();
                            }
                        }
                    }

                }

            } else {
                Log.e(TAG, "aa--isSessionCon = " + isSessionConnected + ",isChannelCon = " + isChannelConnected + " ,isChannelCon2 = " + isChannelConnected2);
            }

        }
    };


}
