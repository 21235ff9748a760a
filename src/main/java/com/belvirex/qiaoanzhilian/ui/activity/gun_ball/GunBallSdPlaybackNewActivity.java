/*
 * Drives a two-camera P2P screen: AV channel 0 and channel 1 play side by side in softMonitor and
 * softMonitor2, first as a live stream and then as SD-card playback picked on a time ruler or from
 * an event list. onCreate runs its init steps in a fixed order, because later steps use the
 * handler, device info, camera and adapters that earlier steps create. Device replies reach
 * P2PHandler as messages and are routed to handlers that parse byte payloads and update shared
 * fields such as mPlaybackState, gun2time, mPlaybackBeanList and the three detection lists.
 * EventBus events from MQTT and the network, plus timed runnables, handle sleep, offline,
 * traffic-card and timeout states.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.androidmysdk.bean.MYCamera;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import android.graphics.Bitmap;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.AVAPIs;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.p2p.P2PManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import java.util.TimeZone;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.tutk.IOTC.Packet;
import com.google.gson.Gson;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import android.widget.SeekBar;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;
    private final String TAG = "GunBallBackNewActivity";



    /**
     * Request codes for the storage-permission check. onRequestPermissionsResult maps 101 back to
     * videoClick and 100 back to capture; capture passes the literal 100 rather than this field.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Event type ids that also appear as plain literals in the filter, detection and list code: 6
     * fills the motion list (red ruler segments), 8 the sound list (green) and 1 the human-form
     * list (orange).
     */
    private final int MOVE_DETECTION = 6;
    private final int VOICE_DETECTION = 8;
    private final int HUMAN_DETECTION = 1;

    /**
     * Last audio output format, read as a little-endian int at offset 4 of a message-811 payload;
     * initAudioFormat compares it with channel 0's input codec id.
     */
    public int audioFormat;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
//时区字符串 比如: "GMT-5"
    private byte[] szTimeZoneString = new byte[256];
    /**
     * Set when mLocalHandler handles message 512 and cleared by stopRecording. videoClick,
     * eventListPause and finish read it to choose between starting a recording, stopping it, or
     * waiting before closing.
     */
    protected boolean mRecording = false;
    /**
     * True only until the first onResume finishes, so that first resume skips restarting the
     * stream that onCreate already started; onPause also clears it.
     */
    private boolean mIsInit = true;
    /**
     * Set once by getEventList from device support. The mode switch toggles only
     * binding.getIsEventListMode(), so this field stays fixed and gates the event-list updates in
     * handleDetectEvents.
     */
    private boolean isEventListMode = false;
    /**
     * Raised when the user drags a ruler. While it is set, the cursor-follow timer waits until the
     * device time is within 5 seconds of the dragged position before it moves the cursor again,
     * and then clears the flag.
     */
    private boolean isFirst = false;
    /**
     * Adapter position of the event last clicked, or -1 before any click. It picks the item that
     * gets the check mark and replay state, and it sets the first tick delay in onItemClick.
     */
    private int mEventCheckPos = -1;
    private int mSystemUiVisibilityPortrait;
    private String mDevUID;
    //加载动画
    private PlayLoadingView mPlayerLoadingView;
    private LoadingDialog loadingDialog;
    // 网络回调
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    /**
     * Daylight-saving flag from the first 4 bytes (little-endian) of the device timezone reply. It
     * goes with gmtTimeZone into every CommonUtil.getZeroTimestamp call, so a wrong value shifts
     * every clip and event time.
     */
    private int isDayLightTime = 0;

    boolean netWorkIsTure = true;
    private boolean isChangeWindow = false;
    /**
     * Playback phase: 0 live or stopped, 3 first start sent and waiting for the device's start
     * reply, 1 playing, 2 paused. Pause, sound, recording, onPause and the device callbacks all
     * branch on it.
     */
    private int mPlaybackState = 0;
    /**
     * Gets IOTC callbacks through SimpleIRegisterIOTCListener and runs most timed runnables.
     * onDestroy clears and nulls it, which is why posting code guards against null.
     */
    private Handler mP2PHandler;



    /**
     * LIVING while the live stream shows, PLAYBACK once a date change or a ruler position asks for
     * SD playback. finish, onPause and the window switch choose their stream calls from it.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * Counts reconnect attempts. reconnect goes offline once it reaches 2, and setTimeout and the
     * decode-ready message 101 reset it to 0.
     */
    private int retryCount = 0;
    /**
     * 快进
     **/
    private boolean isPlayBackFast = false;
// 清晰度
    private boolean isBindDevice = false;
//是否绑定设备
    private boolean isLocalMonitor = false;
  //TK_stopShow 方式
    private boolean lowerPowerDialog = false;
    /**
     * Set by finish after it stops both channels, so the onPause that follows does not stop them
     * again; onResume clears it.
     */
    private boolean isTkStopShow = false;
    /**
     * Current stream quality. Message 66339 sets it from byte 4, and a 66337 reply with result 0
     * copies mTmpDefinition into it. setCameraQuality returns early when asked for this same
     * value.
     */
    private int curQuality = 3;
//当前画质设置
    private long addTime;
    /**
     * Becomes true 25 seconds after startLiveTimeOut. An MQTT status of 0 only puts the view to
     * sleep once this is set, and onPause resets it.
     */
    private boolean isTomeout = false;
    //判断是否是分享设备
    protected boolean sharedDeviceCanPlaybackVideo, sharedDeviceCanVoiceIntercom, sharedDeviceCanCloudControl;
    /**
     * Active event filter: GetEventType.allEventsCode or one of 6, 8 or 1. handleDetectEvents
     * resets it to all whenever a detection reply arrives, and the filter popup sets it.
     */
    private int mEnentType = GetEventType.allEventsCode;
//当前事件类型
    private boolean isExit;
    /**
     * Polls traffic-card data every 10 minutes and reposts itself. When
     * DeviceConfig.isCUQueryFlowPkg holds, it queries the package (counting calls in times) only
     * if the UID and ICCID are present, the network type is "2" and usage is not "0". For carrier
     * "CT" it queries card info under the same checks, with "0.0" as the empty value. For any
     * other carrier it does nothing and does not repost.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        // Reposts even when the query was skipped, so polling goes on until
                        // querySuccess or queryAliCardSuccess removes the callback because the
                        // traffic ran out.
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
    /**
     * Posted 25 seconds after loading starts (startLivingCountDown). If showPlayUI or another path
     * has not removed it by then, setTimeout stops both channels and shows the offline state.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable " + " 直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    /**
     * Rebuilds the event list from the three detection lists, in the order motion, sound, human.
     * handleDetectEvents posts it 2 seconds after each type's last page and removes any pending
     * copy first, so types that finish close together cause one rebuild.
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
            // Restores the check mark on the item clicked before. The third argument tells the
            // adapter whether the seek bar has reached mDuration, which means the clip finished.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                Log.i(TAG, "mDuration = " + mDuration);
                Log.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    /**
     * Posted 5 seconds after startListening. audioVolumeCallback removes it once the sound opens,
     * so it runs only when no success came, and then it stops listening unless the sound flag
     * became set meanwhile.
     */
    private Runnable mAudioStartOvertime = () -> {
        Log.e(TAG, "音频开启超时,主动停止监听");
        if (!binding.getIsOpenSound()) {
            stopListening(0);
        }
    };
    /**
     * Restarts channel 0 and reattaches it to softMonitor after setPreviewDefinition stopped it to
     * request a new stream. It runs 500 ms after the request.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };


    /**
     * Once-per-second tick for event-list playback. It acts only while the session and both
     * channels are connected; otherwise it logs and stops, because only the running branch
     * reposts. While gun2time, the last I-frame time, is before endEventLiseTime, it moves the
     * seek bar and clock. Once past the end it may pause.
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
                            // Example: day zero second Z and a clip offset of 3600 give
                            // startEventLiseTime Z+3600. A gun2time of Z+3612 gives timeCount 12
                            // and surplusTime 3612, shown as 01:00:12 with the seek bar at 12.
                            timeCount = (int) gun2time - (int) (startEventLiseTime);
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                            long surplusTime = gun2time - zeroTimestamp;
                            // Only times that fall inside the searched day update the clock and
                            // bar, so a frame stamped before the day's zero or a day or more after
                            // it leaves them unchanged.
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

                        // At normal speed it pauses only when the device time is 0 to 99 seconds
                        // past the end; at fast speed any time at or past the end pauses. In this
                        // branch the tick never reposts, so it stops either way.
                        if (!isPlayBackFast) {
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
    /**
     * Selected day, built by DateUtil with "-" separators. The date popup, the previous/next
     * buttons and handleGetPlaybackListMsg set it, and the ruler follow and pull-to-refresh
     * compute the day's zero timestamp from it.
     */
    private String mDate;
        //当前选中的录像要播放的日期
    //选择日期
    private Calendar mCalendar;
//是否是局域网监控
    private int mTmpDefinition = 1;
//播放倍数
    // 横屏
    private int screenType = -1;
/******************SD卡录像回放 ***********/
    /**
     * 当前播放的位置
     */
    private long mCurrentTime;
//当前播放时间
    private long mDuration;
//当前视频的长度
    private long mEndTime;
//结束回放时间戳
    /**
     * 开始时间
     */
    private long startTimeMillis;
    /**
     * 当前选中的日期
     */
    private String searchDate;
    /**
     * 当前设备的社区时区
     */
    private String gmtTimeZone;
    //当前设备的时区
    private String deviceTimeZone;
    //当前设备的型号
    private String deviceModel;

    /**
     * Last device_status from the MQTT status event: 1 available, 0 asleep, anything else offline,
     * and -1 before the first event. The 25-second sleep timeout reads it.
     */
    int status = -1;
    /**
     * Device time of the latest I-frame, decoded in the frame listener. endEventListPlay and the
     * ruler follow read it, and seek and replay reset it to 0 so the old position is not reused.
     */
    public long gun2time = 0;

    /**
     * SD state from the 66353 reply or the MQTT capacity event. Recording lists and detection
     * events are handled, and the decoded picture is accepted, only while the card is ready and
     * detected.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

    private StatusManager mStatusManager;

    /**
     * First eight password characters for S6 devices, set in initData; null otherwise. When
     * non-empty, the MQTT status and the sleep timeout take part, and owned devices ignore the P2P
     * offline messages 4, 6 and 8.
     */
    private String authKey;
    /**
     * Portrait height of one player view. initView sets it to 9/16 of the screen width, and
     * onConfigurationChanged restores it when returning to portrait.
     */
    private int playerHeight = 220;

    /**
     * UI-side messages. 517 loads today's recording and detection lists,
     * ThreadTimer.MSG_RECORD_TIME shows the elapsed recording text, and 512 starts the timer
     * thread and marks recording as running.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case ThreadTimer.MSG_RECORD_TIME://录像播放
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 512:
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Turns sound on for the recording unless it is already on or playback is
                    // fast, where changeSoundVolume would refuse anyway.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(mRecording);
                    break;
            }
        }
    };

    Random random = new Random();
    /**
     * Value of the wake progress bar that wakeRunnable advances; the wake button resets it to 1.
     */
    int progress = 1;
    /**
     * Number of flow-package queries made; initData resets it and each query passes the new count
     * to the presenter.
     */
    int times = 0;
    private UERefresher mUERefresher;
    private GridLayoutManager mGridLayoutManager;
   //事件列表容器的gridLayoutManager

    private OutOfTrafficView outOfTrafficView;
   //流量视图

    EventListMode eventListMode;

    private ThreadTimer mThreadShowRecordTime;
    private TimeRuleUtil timeRuleUtil;
    /**
     * Shared by the portrait and landscape rulers. While the user drags, it pauses cursor follow
     * and only updates the labels. When the drag ends it maps the chosen second of the day onto
     * the recording list and plays it, jumps to the first clip, or shows the no-video state.
     */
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
            // Ignores drag ends while the player is neither live-enabled nor in the no-video
            // state, for example during loading.
            if (!binding.getLiveEnable()&&!binding.getNoVideoTime() ) {
                return;
            }
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            // Clips are sorted in seconds from the day's midnight, so the first start and the last
            // end bound every recording of the day; with no clips the drop is ignored.
            if (mPlaybackBeanList == null || mPlaybackBeanList.size() <= 0)
                return;
            long endTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime;
            Log.e(TAG, "录像结束时间 : " + endTime + " , 当前搜索时间： " + (currentTime));
            long startTime = mPlaybackBeanList.get(0).startTime;
            // Example: the first clip starts at 3600 and the user drops at 1800. The cursor snaps
            // to 01:00:00, and adding the day's zero timestamp (ms divided by 1000) turns 3600
            // into the absolute second passed to startPlayback.
            if (currentTime < startTime) {
                Log.i(TAG, "回放->无录像--拉到最前");
                Log.e(TAG, "ontStart:" + startTime);
                // Only a first start above 0 is played; otherwise the no-video state shows and any
                // running recording stops.
                if (startTime > 0) {
                    setNoTimeVideo(false);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.timeRuleViewPort.setCurrentTime((int) startTime);
                    binding.timeRuleViewLand.setCurrentTime((int) startTime);

                    long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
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
    /**
     * 循环检测流量卡线程池
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Fakes wake progress. Every 500 ms it adds a random 0 to 5 to progress until it would reach
     * 99, then holds the bar at 99. Example: 1, 4, 9, 9, 13 and so on. The actual wake result
     * comes from the MQTT or P2P callbacks, and hideSleepStateUI removes this runnable.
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
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Set by cancelFullScreen. If onConfigurationChanged has not cleared it within 400 ms, plain
     * portrait is forced.
     */
    private boolean clickCancelFullScreen = false;
    //流量卡
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    /**
     * Seconds played inside the clicked event. The tick, seek and replay set it, and videoClick
     * uses mDuration minus it as the time left.
     */
    private int timeCount = 0;
    /**
     * Absolute end and start seconds of the clicked event (its offset plus the day's zero
     * timestamp divided by 1000). endEventListPlay compares them with gun2time.
     */
    private long endEventLiseTime;
    private long startEventLiseTime;

    private SelectQualityPopup selectQualityPopup;
//竖屏画质
    private SelectQualityPopup1 selectQualityPopup1;
//横屏画质


    private SelectMultiplyPopup selectMultiplyPopup;
   //竖屏下倍速

    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    /**
     * Event types present in the device's algorithm bitmask, with the all-events entry last. The
     * filter popup lists them, and each date load requests a detection list for every entry except
     * the all-events one.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
   //用于存放倍速的列表

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
   //选择事件列表的弹窗
    //    +++++++++++++++++++++++事件列表模式+++++++++++++++++++++
    private EventListRecycleAdapter sitesAdapter;
//是否是快进重新播放
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());

    //报警记录时间列表
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
//移动侦测列表
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
//声音侦测列表
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
//人形侦测列表
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
//所有事件
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();
    /**
     * Selected playback speed. setMultiply ignores a request for the same value; the popups use it
     * to show the current selection.
     */
    private int curMultiply = 1;
    //当前的播放倍数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. initHandler has to come before initView and initData, which post to
        // mP2PHandler, and before initCamera, which hands it to the IOTC listener. initView
        // resolves mDeviceInfo and mCamera, which everything after it uses. getEventList creates
        // sitesAdapter and eventListMode, which later callbacks need.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();///初始化UI
        initData();
        initEvent();
        initCamera();
        initUIState();
        initTime();
        getEventTypeList();
        initTimeRuleUtil();///初始化回放的实例
        getEventList();///获取事件列表
    }

    /**
     * Prepares the camera and starts the first live attempt; without a camera the activity
     * finishes. It creates the P2PCommander, turns on echo cancelling, drops queued commands,
     * registers the IOTC and frame listeners, then calls livePlayClick with init true and arms the
     * sleep timeout.
     */
    private void initCamera(){
        // 播放器默认背景
        showPlayerDefaultBg();
        if(mCamera == null){
            finish();
            return;
        }
        mP2PCommander = new P2PCommander((MYCamera) mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        initAudioFormat();
        // 注册IOTC通道
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        //是否需要软解
        isRunSoft = P2pPlayHelper.isRunSoft();
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int frameIndex, byte[] frameInfo) {
                if (mP2PHandler != null) {
                    switch (frameIndex) {
                        case 1:// i frame
                        {
                            // The I-frame info holds two 4-byte little-endian times at offsets 8
                            // and 12. Each is copied into the low half of a zeroed 8-byte buffer,
                            // so the little-endian long read gives the value as unsigned; for
                            // example bytes 10 00 00 00 read as 16.
                            byte[] start = new byte[8];
                            System.arraycopy(frameInfo, 8, start, 0, 4);

                            byte[] end = new byte[8];
                            System.arraycopy(frameInfo, 12, end, 0, 4);

                            long start_time = ByteBuffer.wrap(start).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            long end_time = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN).getLong();

                            // The first time is used when it is non-zero, otherwise the second
                            // one.
                            if (start_time != 0) {
                                gun2time = start_time;
                            } else {
                                gun2time = end_time;
                            }
                            break;
                        }
                    }
                }
            }
        });

        livePlayClick(true,true);
        startLiveTimeOut();
    }

    private void initUIState() {
        // With device info present, the pause and fast-playback controls follow what DeviceConfig
        // reports for this model.
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Copies device details into the global CameraStatus and the binding, derives authKey and
     * addTime, shows the battery when a capacity is known, starts traffic polling and applies
     * share permissions. The charging status counts only when the property is a Double; otherwise
     * it stays 0.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor) {
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // The first eight characters (all of a shorter password) become authKey.
                    // authKey stays null for other models and for local monitoring.
                    String pwd = mDeviceInfo.getDevicePasswd();
                    authKey = pwd.substring(0, Math.min(8, pwd.length()));
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            double status = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                status = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallBackNewActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // Integer.parseInt throws NumberFormatException if the capacity string is not a
                // number.
                setPowerUI(status, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                // Asks the device for a fresh power report, which comes back as
                // DevicePowerResponseEvent and calls setPowerUI again.
                if (MqttManager.getMqttService() != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            times = 0;
            queryFlowPkg();
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                // addTime is passed unchanged to PlayerUtil.getDetectEventsList for each detection
                // page.
                addTime = 6;
            } else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    /**
     * Shows the battery icon and percentage and warns at most once per activity. From 3 to 14
     * percent it shows the low-battery dialog unless charging (status 1); below 3 percent it shows
     * the depleted dialog only when the device is not charging and the P2P session is down.
     * Example: capacity 10 and status 0 show the low-battery dialog and set lowerPowerDialog, so
     * later reports stay quiet.
     */
    private void setPowerUI(double status, int capacity) {
        int topIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(topIcon);
        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && status != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean connectStatus = mCamera.TK_isSessionConnected();
            if (capacity < 3) {
                if (!lowerPowerDialog && status != 1 && !connectStatus) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }
        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
        }
        binding.tvCapacity.setText(capacity + "%");
    }

    /**
     * 设备主动上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only reports with status 0 from this device id update the battery UI.
        if (event != null) {
            if (event.getStatus() == 0) {

                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                Log.i("GunBallBackNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
                setPowerUI(event.getChargingStatus(), event.getCapacity());

            }
        }

    }

    /**
     * Sets layout sizes, the loading view, presenters and listeners, and resolves mDeviceInfo and
     * mCamera through parseIntent and findDeviceAndCameraById. Example: a screen width of 1080
     * gives playerHeight 607 (1080 × 0.5625 truncated), and the camera layout gets 1214 for the
     * two stacked players.
     */
    private void initView() {
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());

        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // An empty click listener makes the loading view clickable, so taps on it are consumed and
        // do not reach the views below.
        mPlayerLoadingView.setOnClickListener(view -> {
        });
        binding.timeRuleViewPort.setScaling(true); // 时间尺缩放效果

        mStatusManager = new StatusManager();

        // Manual play reuses livePlayClick without the init delays and with the loader shown; it
        // needs network first.
        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            livePlayClick(false,true);
        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();
        parseIntent();
        findDeviceAndCameraById();
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * Starts or resumes the stream. A device out of 4G data only gets the traffic overlay. With
     * the session and both channels connected, it starts live view or resumes paused playback.
     * Otherwise it resets to the live state and reconnects, waiting 3 seconds after tearing down a
     * session that was still open.
     */
    private void livePlayClick(boolean isInit,boolean isShowLoading) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        setLiveStatus(false);

        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // Without the loader it still restarts the 25-second timeout and hides the play button, so
        // a stalled start still ends in the offline state.
        if(isShowLoading){
            setupLoadingWidget();
        }else{
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        Log.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon+",isChannelCon = "+isChannelCon+" ,isChannelCon2 = "+isChannelCon2+", isInit = "+isInit);
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            Log.i("GunBallBackNewActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On the first start, the recording list and device data are requested after 1
                    // second and the streams start after 2 seconds.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);

                    mLocalHandler.postDelayed(() -> {
                        startShow(true);
                    }, 2000);
                } else {
                    startShow(true);// 启动直播
                }

            } else {
                binding.setIsPlaybackState(true);
                // Only paused playback (state 2) is resumed here. In event-list mode it stays
                // paused, and only the live flag and the loading UI are restored.
                if (mPlaybackState == 2) {
                    if (!binding.getIsEventListMode()) {
                        sendPlaybackCommand(20);
                        startEventTimePlay();
                    } else {
                        setLiveStatus(true);
                        removeLivingCountDown();
                        mPlayerLoadingView.setVisibility(View.GONE);
                    }
                }
            }
        } else {///重连
            // Clears the global disconnect flag so the next call can take the connected path.
            ComponentManager.disconnect = false;
            initLivingState();
            if (isSessionCon) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                if(mP2PHandler!=null) mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }


        }
    }

    private void connect() {
        // Enables IOTC auto wake-up, connects with the "user" account for local monitoring or
        // "admin" plus authKey when one exists, then starts AV channels 0 and 1. The
        // channel-started replies arrive as message 95 and message 2.
        Log.i("GunBallBackNewActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {///本地设备
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }


    /**
     * 初始化直播状态
     */
    private void initLivingState() {
        // Puts the state back to live: phase 0, LIVING, and no playback or pause UI.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * MQTT device status, used only for devices with an authKey and only while this activity is on
     * top. Status 1 restarts the stream unless it is already live, 0 means sleep but acts only
     * after the 25-second flag, and any other value shows offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(GunBallSdPlaybackNewActivity.this)) {
            return;
        }
        if (TextUtils.isEmpty(authKey))return;
        if (event != null) {
            if (event.getStatus() == 0) {
                Log.i("GunBallBackNewActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                    status = event.getDevice_status();
                    Log.i("GunBallBackNewActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
                    if (status == 1) {//可用
                        // When the loader is already visible it is not shown again; otherwise it
                        // shows unless the sleep UI is up.
                        if (!mStatusManager.getLivingStatus()) {
                            if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                                livePlayClick(false,false);
                            } else {
                                livePlayClick(false,!binding.getIsSleep());///不休眠展示加载中
                            }
                        }
                    } else if(status ==0 ){///休眠
                        if (isTomeout) {
                            setSleep();
                        }

                    }else{///离线
                        setOffline();
                        setOfflineUI();
                    }
            }
        }
    }

    /**
     * Disconnects and reconnects 500 ms later, at most twice. Example: retryCount goes 0 to 1 to
     * 2, and the third call goes offline.
     */
    private void reconnect() {
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }


    /**
     * Tears down to the idle UI: stops recording and sound, detaches both monitors and
     * disconnects. The play button stays visible so the user can retry.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        // The offline time is shown only when it is known.
        setOfflineTime();
    }

    private void setOfflineTime() {
        // An offline time of 0 (unknown) shows the disconnected text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String stringymdhm = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + stringymdhm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setSleep() {
        // Ignored during playback. Otherwise it disconnects, stops the UI timers and recording,
        // and shows the wake button; the wake button then calls livePlayClick and starts
        // wakeRunnable.
        if (binding.getIsPlaybackState())return;
        mCamera.TK_disconnect();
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


    /**
     * 显示播放器的封面
     */
    protected void showPlayerDefaultBg() {
        // Loads each camera's last snapshot as its thumbnail (main path for the first view, gun
        // path for the second), falling back to a default background when none exists. The bitmaps
        // arrive through MyBitmapUtil callbacks.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String finalPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(finalPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBallBackNewActivity","mPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String finalPath2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(finalPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBallBackNewActivity","mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }


    /**
     * Wires the view listeners. Both monitors report readiness to showSoftMonitorView, which needs
     * both flags. The small-window click swaps the channel in the main view, the date controls
     * reload a day, and the filter popup switches the ruler and list filter.
     */
    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {

            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                // Each monitor sets only its own ready flag; showSoftMonitorView acts once both
                // are set.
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
            startActivityForResult(intent, 22);
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewActivity.this, mDeviceInfo));


        // Index 1 toggles the small window; any other index swaps the channels between the two
        // monitors, and only while live-enabled, not clicked too fast, and not paused.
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

            isChangeWindow = true;
            ToastUtil.showLong(getString(R.string.switching));
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            // ballFullScreen true means channel 0 is in softMonitor. Each branch stops all
            // streams, attaches the other channel to softMonitor and restarts both, as live when
            // mVideoType is LIVING and as playback otherwise.
            if (binding.getBallFullScreen()) {
                binding.setBallFullScreen(false);
                // 展示枪机 切换到全屏
                binding.softMonitor.TK_attachCamera(mCamera, 1);
                binding.softMonitor2.TK_attachCamera(mCamera, 0);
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


        // Next day starts disabled because the first date shown is today.
        binding.nextDayIv.setEnabled(false);
        //设置跳日和当前日
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is built once and later taps toggle it. Picking a day resets the list for
            // that day: it clears the event list, switches to PLAYBACK and requests the recording
            // list and every non-all detection type from the day's zero timestamp.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((selectInfo, position, info) -> {
                            datePickerBottomPopup.dismiss();
                            mDate = info.getDate();
                            searchDate = mDate;
                            if (info.isToday()) {
                                binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                                binding.preDayIv.setEnabled(true);
                                binding.nextDayIv.setEnabled(false);
                            } else {
                                // substring(5) drops the year and its dash, leaving month and day.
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
                            // The zero timestamp is in milliseconds for the day in gmtTimeZone
                            // with the daylight flag; the list requests take it unchanged.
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

        // Previous and next day reuse setDayData, which does the same reload as a popup pick.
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
        binding.ivPauseOrPlay.setOnClickListener(this::playerOrPauseClick);
        // The popup is rebuilt on every tap from ringTypeList. Picking the current type does
        // nothing. All-events restores every ruler color, while a single type draws only its own
        // color and also clears the plain recording segments.
        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList == null || ringTypeList.size() <= 0) {
                return;
            }
            selectEventTypeListPopup = new SelectEventTypeListPopup<>(GunBallSdPlaybackNewActivity.this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((anchorView, position, eventType) -> {
                screenType = position;
                selectEventTypeListPopup.showAndSelect(position);
                selectEventTypeListPopup.dismiss();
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
                    // Only 6, 8 and 1 are accepted; any other id leaves mEnentType unchanged
                    // before the filters run.
                    if (eventType.getId() == 6) {
                        mEnentType = 6;
                    } else if (eventType.getId() == 8) {
                        mEnentType = 8;
                    } else if (eventType.getId() == 1) {
                        mEnentType = 1;
                    }
                    TimeAxisFiltering();
                    setFilterData(eventType.getId());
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
            if (!binding.getFullScreen()) return;
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });


        // Wake tries to start the stream at once and shows fake progress from 1 while the device
        // wakes.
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

    /**
     * With the replay overlay shown, it restarts the clicked event from its start. Otherwise it
     * toggles pause: playing (1) stops recording and sends pause 0, and paused (2) sends resume 20
     * and restarts the event tick. States 0 and 3 do nothing.
     */
    public void playerOrPauseClick(View v) {
        Log.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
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

    //设置时间轴
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Same reload as a popup pick, and it also syncs the popup's selected day and the enabled
     * state of the day buttons.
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

    private void initTime() {
        // gmtTimeZone comes from the device info or the phone; a later device timezone reply
        // (message 5043) can replace it.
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

    /**
     * Builds the filter entries from the device's algorithm bitmask. Example: 322 has bits 1, 6
     * and 8 set, giving entries for ids 1, 6 and 8 plus the all entry, with screenType 3. A value
     * of 0 or less hides the filter button.
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            //开始添加设备支持的事件类型
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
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
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Tests bit n of decimal. Example: (322, 6) gives 2^6 = 64 and 322 & 64 = 64, so true; (322,
     * 2) gives 322 & 4 = 0, so false.
     */
    public boolean decimalConversion(int decimal, int n) {
        int temp = (int) Math.pow(2, n);
        return ((decimal & (temp)) == temp);
    }

    /**
     * While live, it replaces any running repeater with a single-thread scheduler that sends
     * message what to mP2PHandler at once and then every 300 ms until stopAddOrSubtract.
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
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Shuts the repeater down and drops queued direction messages 501 to 504, so no step runs
     * after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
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

    public void setFakePTZControl(int fakePTZMore) {
        // Maps 503 to 1 and 504 to 2 on softMonitor; any other value changes nothing.
        if (fakePTZMore == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (fakePTZMore == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    /**
     * A tap first closes the landscape quality popup if it is open. Otherwise, while live and in
     * full screen, it toggles the media controller.
     */
    private void softMonitorClick() {
        Log.i("GunBallBackNewActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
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

    /**
     * Runs when either monitor becomes ready. With a ready, detected SD card and both monitors
     * ready, it sends 101, which runs the after-decode setup. During a window switch in full
     * screen it only resets the flags, so that setup is not repeated.
     */
    private void showSoftMonitorView() {
        Log.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            if (softMonitorPrepare && softMonitorPrepare2) {
                if (!(isChangeWindow && binding.getFullScreen())) {
                    mP2PHandler.sendEmptyMessage(101);
                } else {
                    isChangeWindow = false;
                    softMonitorPrepare = false;
                    softMonitorPrepare2 = false;
                }
            }
        }
    }

    /**
     * Returns to portrait through a sensor-portrait request, puts channel 0 back in the main
     * monitor if the other channel was there, and resets zoom. If no configuration change clears
     * clickCancelFullScreen within 400 ms, plain portrait is forced.
     */
    private void cancelFullScreen() {
        Log.i("GunBallBackNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);

        if (!binding.getBallFullScreen()) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 270 requests normal landscape and 90 reverse landscape; any other value only switches the UI
     * flags and keeps the orientation.
     */
    private void setFullScreen(int mCurrentScreenDirection) {
        Log.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        if (mCurrentScreenDirection == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mCurrentScreenDirection == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        setFullScreen(this);

        binding.setSmallWindows(true);
        isChangeWindow = false;
    }

    private void startSettingActivity() {
        Bundle b = new Bundle();
        b.putSerializable("DEVICE_INFO", mDeviceInfo);
        b.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Owners and local monitoring get talk and PTZ from device support alone; shared users also
     * need the matching share permission.
     */
    private void setShareAccountUI() {
        // 本地监控或自己添加的设备
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    protected void initSharePermission() {
        // Share permissions are read only for devices the user does not own; owners leave all
        // three flags false and rely on setShareAccountUI's owner branch.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            // 201录像回放权限
            if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // 202语音对讲权限
            if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            // 203云台控制权限
            if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // Back in full screen leaves full screen first instead of closing.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Lays out for the new orientation and clears clickCancelFullScreen, which stops
        // cancelFullScreen's 400 ms fallback.
        super.onConfigurationChanged(newConfig);

        Configuration cf = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (cf.orientation == cf.ORIENTATION_LANDSCAPE) {
            Log.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);

            binding.nestScrollView.scrollTo(0, 0);
            binding.nestScrollView.setScrollable(false);

            // 设置全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);

            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            // 设置小窗口
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // In landscape the second player becomes a draggable window a third of each screen
            // dimension. Example: mHeight 2340 and mWidth 1080 give a 780 × 360 window at left
            // margin 1560 and top 40.
            params.width = ComponentManager.mHeight / 3;
            params.height = ComponentManager.mWidth / 3;
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(true);

            Log.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The controller's bottom margin is 50dp after an event-list click and 90dp otherwise.
            if (binding.getEventListItemClick()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 90));
            }
        } else if (cf.orientation == cf.ORIENTATION_PORTRAIT) {
            Log.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);

            binding.nestScrollView.setScrollable(true);
            // 设置竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            // 内容
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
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
     * Needs storage permission and a valid SD card. A single full-screen view captures only the
     * visible camera; otherwise both cameras are captured.
     */
    private void capture() {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)
                && SDCardUtil.isSDCardValid()) {
            String defaultSnapshotpath = SnapshotHelper.getSnapshotPath();
            String gunSnapshotpath = SnapshotHelper.getGunSnapshotPath();
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                if (binding.getBallFullScreen()) {
                    sendSnapshotCommand(defaultSnapshotpath, true, false);
                } else {
                    sendSnapshotGunCommand(gunSnapshotpath, true, false);
                    ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
                }
            } else {
                sendSnapshotCommand(defaultSnapshotpath, true, false);
                sendSnapshotGunCommand(gunSnapshotpath, true, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        // Reruns the original action after the permission dialog; that action checks the
        // permission again itself.
        switch (requestCode) {
            case 101:
                videoClick(null);
                break;
            case 100:
                capture();
                break;

        }
    }

    /**
     * Toggles recording. It is refused while paused. In event-list playback a new recording needs
     * more than 4 seconds left: mDuration 30 and timeCount 27 leave 3, so it is refused. A start
     * also needs PlayerUtil.getAvailableSize() above 300 and turns sound on unless playback is
     * fast.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                    int time = (int) mDuration - timeCount;
                    Log.e("GunBallBackNewActivity", "录制时间过短:" + time);
                    if (time <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void captureClick(View view) {
        capture();
    }

    // 全屏、取消全屏
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Rotation from the sensor, acted on only when Constants.SUPPORT_SCREEN_CHANGE is set. A true
     * fullScreen leads to cancelFullScreen; false enters full screen in the given direction.
     */
    @Override
    public void screenChange(boolean fullScreen, int mCurrentScreenDirection) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallBackNewActivity", "横竖屏变化：" + fullScreen);
            if (fullScreen) {
                cancelFullScreen();
            } else {
                setFullScreen(mCurrentScreenDirection);
            }
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is allowed only while the player is live-enabled.
        return binding.getLiveEnable();
    }

    public void volumeClick(View view) {
        // Volume can be toggled only while live.
        if (mStatusManager.getLivingStatus()) {
            binding.setVolumeSelected(!binding.getVolumeSelected());
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    public void switchWindowsClick(View view) {
        Log.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 开始录像
     */
    private void startRecord() {
        // Shows a waiting dialog, arms the base class's record timeout on mLocalHandler, and
        // starts both camera recordings with sound unless playback is fast. Each callback stores
        // its own success flag and calls recordResultDeal(2).
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        recordBall(!isPlayBackFast, recordBallSuccess -> {
            this.recordBallSuccess = recordBallSuccess;
            recordResultDeal(2);
        });
        recordGun(!isPlayBackFast, recordGunSuccess -> {
            this.recordGunSuccess = recordGunSuccess;
            recordResultDeal(2);
        });
    }

    /**
     * 关闭录像
     */
    protected void initRecord(boolean tips) {
        // Stops listening first when sound is open, then stops the recording if one is running.
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(tips);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * Does nothing after onDestroy has nulled mP2PHandler. It stops each recording that started,
     * shows an end or failure toast, then stops and joins the timer thread before clearing the
     * flags.
     */
    private void stopRecording(boolean tips) {
        if (mP2PHandler == null) {
            return;
        }

        mLocalHandler.removeMessages(512);
        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess) {
            stopRecordGun();
        }

        // The end toast shows when any of the three base-class record results is true; otherwise
        // the failure toast shows.
        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (tips) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }
        mRecording = false;
        // join waits for the timer thread to exit, so no late MSG_RECORD_TIME update arrives after
        // recording is cleared.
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
     * Toggles listening on channel 0. It is refused while paused (state 2) and in fast playback.
     */
    protected void changeSoundVolume(boolean showToast) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }

        if (binding.getIsPlayBackFast()) {
            return;
        }

        if (binding.getIsOpenSound()) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(0);
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startListening(mCamera, 0, true);
        }
    }

    /**
     * 开启监听----开启
     */
    public void startListening(P2PCamera camera, int channel, boolean playVoiceToastShow) {
        // Clears the channel's audio buffer before starting sound, and in playback (state 1) also
        // sends command 17. The 5-second overtime check ends the attempt if no success arrives.
        Log.i("GunBallBackNewActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        AVAPIs.avClientCleanAudioBuf(channel);
        camera.TK_startSoundToPhone(channel, playVoiceToastShow);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i("GunBallBackNewActivity", "==== mAudioStartOvertime ====");
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(mAudioStartOvertime);
            }
        }
    }

    /**
     * 关闭监听
     */
    protected void stopListening(int channel) {
        // Runs on the UI thread. In playback the device gets command 18, and its reply 18 clears
        // the sound flag; otherwise the flag is cleared after 1 second.
        Log.i("GunBallBackNewActivity", "停止声音监听");
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(channel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops recording and sound. In playback, a playing or starting stream gets pause 0 and
        // the event tick stops. In live view both channels stop (unless finish already stopped
        // them) and the monitors detach. The sleep-timeout flag and UI are reset.
        Log.v("GunBallBackNewActivity", "---onPause");

        mIsInit = false;
        stopAllEvent();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // 回放暂停
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }

            removeEventTimePlay();

        } else {
            if (!isTkStopShow) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }

            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
        }

        isTomeout = false;
        hideSleepStateUI();

        super.onPause();
    }

    @Override
    protected void onResume() {
        // On later resumes it restarts live view only while the SD card is ready and detected,
        // then re-arms the 25-second sleep timeout.
        super.onResume();

        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);

        isTkStopShow = false;

        // sd未初始化完成跳过下一步操作
        if (!mIsInit && !mIsSDCardNotDetected && mIsSDCardReady) {
            showPlayerDefaultBg();
            livePlayClick(false, false);
        }
        mIsInit = false;
        startLiveTimeOut();

    }

    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewDeviceInfo deviceInfo = mDeviceInfo;
            }
        });
    }

    /**
     * 设置分辨率
     *
     * @param definition 分辨率
     */
    private void setCameraQuality(int definition) {
        // Acts on 1, 2 or 3 and ignores the current quality; any other value only sets
        // mTmpDefinition.
        if (definition == curQuality) {
            return;
        }

        mTmpDefinition = definition;
        if (definition == 3) {
            setPreviewDefinition(3);
        }
        if (definition == 1) {
            setPreviewDefinition(1);
        }
        if (definition == 2) {
            setPreviewDefinition(2);
        }
    }

    /**
     * 设置预览分辨率
     *
     * @param definition 分辨率
     */
    public void setPreviewDefinition(int definition) {
        // Stops channel 0, sends the stream request and restarts 500 ms later through
        // changeQualityRunnable. A pending restart is replaced, so quick successive picks cause
        // one restart.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            ((MYCamera) mCamera).commandSetStreamReq(0, (byte) definition);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private void queryFlowPkg() {
        // Sends one traffic query at once and schedules the 10-minute poll; both need the UID and
        // ICCID.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // 定时查询
                times = times + 1;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // 定时查询
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private void findDeviceAndCameraById() {
        // Replaces the intent's device info with the list entry of the same UID (case-insensitive)
        // and picks the P2P camera with that UID. An empty UID skips both lookups.
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(info.getUId())) {
                mDeviceInfo = info;
                break;
            }
        }

        for (P2PCamera s : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(s.getUID())) {
                mCamera = s;
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            String url = intent.getStringExtra("url");
            // The "gotoAp" extra turns on local monitoring, which connects with the "user" account
            // and skips authKey.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // Finishing without device info ends the activity.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        if (null != mP2PHandler && timeoutRunnable != null) {
            // 25-second start timeout; setupLoadingWidget and livePlayClick remove any pending
            // copy before posting, so only one is queued.
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void startLiveTimeOut() {
        // For authKey devices only: after 25 seconds it sets isTomeout and, if the last MQTT
        // status was 0, sleeps. Later status-0 events sleep at once because the flag stays set
        // until onPause.
        if (TextUtils.isEmpty(authKey)) return;

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if (status == 0) {
                        Log.e("GunBallBackNewActivity", "设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    private void setTimeout() {
        // Stops both channels' streams and AV channels and resets retries before going offline.
        retryCount = 0;
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    protected void setupLoadingWidget() {
        // Shows the loader and restarts the 25-second timeout, removing the old one first so only
        // one is pending.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();//移除开始播放超时判断
        startLivingCountDown();//开始播放超时判断
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 设备播放状态
     *
     * @param needStopPlay 停止播放状态
     */
    private void setupIdleUI(boolean needStopPlay) {
        // needStopPlay shows the play text on the idle cover; false hides it.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (needStopPlay) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads today's data: resets the date label, converts now into the device timezone to get
     * searchDate, and requests the recording list and every non-all detection list from that day's
     * zero timestamp. Removing pending 517 messages keeps a queued duplicate from loading again.
     */
    protected void handleGetPlaybackListMsg() {
        Log.i("GunBallBackNewActivity", "获取所有录像信息");

        binding.nextDayIv.setEnabled(false);
        Calendar c = Calendar.getInstance();
        mDate = DateUtil.getDateStr(c, "-", "-", "");
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        mLocalHandler.removeMessages(517);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {

            // Now is shifted from the phone timezone into gmtTimeZone, so the searched day is the
            // device's local day.
            Date nowDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(nowDate.getTime());
            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);

            mCalendar.setTime(nowDate);
            Log.i("GunBallBackNewActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);

            //请求所有类型录像
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSpeakingCallback(int result) {
        Log.i("GunBallBackNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        if (result < 0) {
            Log.i("GunBallBackNewActivity", "hwq ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            Log.i("GunBallBackNewActivity", "hwq ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i("GunBallBackNewActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;

        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // A lost connection on mobile or Wi-Fi disconnects the camera and reruns onResume 1 second
        // later. It is ignored when this activity is not on top or when events come too fast.
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;

        boolean isConnected = event.getStatus();
        Log.e("GunBallBackNewActivity", "connected = " + isConnected);
        if (!isConnected) {
            int net = NetWorkUtil.getNetWorkInfo(this);
            Log.i("GunBallBackNewActivity", "network = " + net);
            boolean isCMMB = (net == ConnectivityManager.TYPE_MOBILE || net == ConnectivityManager.TYPE_WIFI);
            if (isCMMB) {
                mCamera.TK_disconnect();
                // 延时1s重连，避免切网时看直播时点击很快黑屏问题
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {

        //回放页面下,返回直播
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            // There are three paths. In live-enabled playback it sets isExit and sends stop; the
            // device's stop reply then calls finish again with mVideoType LIVING. While recording
            // it stops and retries 1 second later. Otherwise it stops both channels, returns the
            // device info with RESULT_OK and really finishes.
            Log.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            //回放页面,退出
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (mRecording) {
            initRecord(false);
            // 增加1s 延时，防止下面快速调用 finish() 方法崩溃
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }
        } else {
            //退出页面
            isTkStopShow = true;
            // isTkStopShow tells the following onPause that both channels are already stopped.
            mCamera.TK_stopShow(0);

            mCamera.TK_stopShow(1);
            Log.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ruler timer, echo canceller and IOTC listener and clears both handlers.
        // mP2PHandler becomes null, so late callers skip their posts.
        timeRuleUtil.destroy();

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (null != mP2PHandler) {
            // 清除所有消息
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    //检测录像在PTZ方向盘上的操作
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps the PTZ arrow views to 501 left, 502 right, 503 up and 504 down, and consumes every
        // touch.
        switch (v.getId()) {
            case R.id.img_ptz_left:
                //左
                action(501, event);
                break;
            case R.id.img_ptz_right:
                //右
                action(502, event);
                break;
            case R.id.img_ptz_top:
                //上
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
                //下
                action(504, event);
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * 操作
     *
     * @param action 方向指令
     *               上下左右的点击事件的处理
     */
    public void action(int action, MotionEvent event) {
        // Press starts the repeating direction message and release stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //开始动作
            updateAddOrSubtract(action);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Reads the first card's rest_of_flow. "0.0" on network type "2" marks the device out of
        // traffic: it pauses, goes offline, shows the overlay and stops polling. Any other value
        // while the overlay shows hides it, restarts the stream and restarts polling.
        if (response != null && mDeviceInfo != null){
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
                String rest_of_flow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();

                if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())){
                    // 剩余流量用完了，变为离线
                    mDeviceInfo.setLeftUsage(rest_of_flow);
                    onPause();
                    setOffline();

                    outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }else {
                    // 剩余流量不为 0，变为在线
                    if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)){
                        try {
                            mDeviceInfo.setLeftUsage(rest_of_flow);
                            outOfTrafficView.setVisibility(View.GONE);
                            // 重新拉流查询
                            livePlayClick(false,true);
                            //定时查询实时流量
                            queryFlowPkg();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        }
    }

    public void getVideoEventList(long time, int event, int searchType, String searchDate, boolean isLocalMonitor) {
        // Shared devices query only with playback permission; without it nothing is requested and
        // the ruler keeps its cleared state.
        Log.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + time + ", eventType: " + event);
        if (mDeviceInfo != null) {
            if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
                // 共享的设备，仅当sharedDeviceCanPlaybackVideo 为 true 时查询
                if (sharedDeviceCanPlaybackVideo) {
                    getVideoData(time, event, searchType);
                }
            } else {
                getVideoData(time, event, searchType);
            }
        }
    }

    private void getVideoData(long time, int event, int searchType) {
        // Clears clips and every colored ruler segment before asking, so data from the day shown
        // before does not mix with the new reply.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(searchType, time, event);
    }

    private void clearTimeRuleColor() {
        // Empties the three detection lists and the red, green and orange segments on both rulers;
        // the plain recording segments stay.
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }
        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }
        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
    }
    @Override
    public void queryAliCardFail(String msg) {
        // Any other failure message is ignored.
        if (!TextUtils.isEmpty(msg)) {
            //token已过期
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese result) {

        // "0" left usage on network type "2" means the package ran out: it pauses, goes offline,
        // shows the overlay and stops polling. Usage coming back while the overlay shows hides it,
        // restarts the stream and polling.
        if (result != null) {
            if (mDeviceInfo == null) {
                return;
            }

            if ("0".equals(result.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {//套餐用完了
                mDeviceInfo.setLeftUsage(result.getLeft_usage());
                onPause();
                setOffline();
                //所剩流量没有套餐或流量为0 弹出
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {//弹框已经显示了
                    if (!"0".equals(result.getLeft_usage())) {//流量已经有了
                        mDeviceInfo.setLeftUsage(result.getLeft_usage());
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(false, true);
                        queryFlowPkg();
                    }
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            //token已过期
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Local-mode devices only. Byte 4 holds the flip state, and models listed by
     * OldDeviceConfig.flipStatusIsOpposite store it inverted. Example: byte 4 of 0 gives
     * flipMirror 1 on those models and 0 on the others. The view flips only if the device supports
     * flipping.
     */
    private void setDeviceOverturn(byte[] bytes) {
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flipMirror = 1;
                if (bytes[4] == 0) {
                    flipMirror = 1;
                } else {
                    flipMirror = 0;
                }
                mDeviceInfo.setFlipMirror(flipMirror);

                if (DeviceConfig.notSupportImageFlip(mDeviceInfo)) {//不支持
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(flipMirror != 0);
                }
            } else {
                int flipMirror = 1;
                if (bytes[4] != 0) {
                    flipMirror = 1;
                } else {
                    flipMirror = 0;
                }
                mDeviceInfo.setFlipMirror(flipMirror);
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo)) {//不支持
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(flipMirror != 0);
                }
            }
        }
    }

    // 4 字节夏令时标识 + 12 字节 GMT 时区 + 64 字节时区名
    protected void handleNewDeviceTimezone(byte[] bytes) {
        // Needs at least 80 bytes; a shorter payload makes arraycopy throw, which is caught before
        // any field changes. An empty timezone or GMT string keeps the earlier value.
        if (bytes != null && bytes.length > 0) {
            try {
                byte[] dayLightBytes = new byte[4];
                byte[] gmtBytes = new byte[12];
                byte[] timeZoneBytes = new byte[64];
                System.arraycopy(bytes, 0, dayLightBytes, 0, 4);
                System.arraycopy(bytes, 4, gmtBytes, 0, 12);
                System.arraycopy(bytes, 16, timeZoneBytes, 0, 64);
                String timeZone = MainUtil.getString(timeZoneBytes);
                isDayLightTime = Packet.byteArrayToInt_Little(dayLightBytes);
                String gmt = MainUtil.getString(gmtBytes);
                if (!TextUtils.isEmpty(timeZone)) {
                    deviceTimeZone = timeZone;
                }
                if (!TextUtils.isEmpty(gmt)) {
                    gmtTimeZone = gmt;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Any positive total capacity counts as ready and detected.
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        Log.i("GunBallBackNewActivity",
                "onResponse \u67e5\u8be2\u5185\u5b58\u5361\u72b6\u6001, mIsSDCardReady = " + mIsSDCardReady
                        + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View view) {
        // Only owners open the SD card page; shared users get a toast.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("\u8bf7\u4f7f\u7528\u4e3b\u8bbe\u5907\u67e5\u770b");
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
     * Reads the model name from the first 16 bytes (setDeviceOverturn uses it), then the SD state
     * by the protocol version at byte 48. A missing or faulty card shows the no-card panel and
     * stops the stream, live flag, timeout and loader.
     */
    private void handleSDCardCallback(byte[] bytes) {
        try {
            byte[] modelBytes = new byte[16];
            System.arraycopy(bytes, 0, modelBytes, 0, 16);
            deviceModel = MainUtil.getString(modelBytes);
            Log.i("GunBallBackNewActivity",
                    "\u8bbe\u5907\u4fe1\u606f\uff1a\u8bbe\u5907\u578b\u53f7\uff1a" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 第 48 字节：0 旧协议，1 新协议
            byte protocolVersion = bytes[48];
            if (protocolVersion == 0) {
                oldSDCard(bytes);
            } else if (protocolVersion == 1) {
                newSDCard(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            Log.i("GunBallBackNewActivity", "\u6709sd\u5361");
            binding.linNoCard.setVisibility(View.GONE);
        } else {
            Log.e("GunBallBackNewActivity", "\u6ca1\u6709\u68c0\u6d4b\u5230SDK\u6216SD\u5361\u5f02\u5e38");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    private void oldSDCard(byte[] bytes) {
        try {
            // Total capacity at offset 40, little-endian: 0 means not detected, -1 detected but
            // not ready, anything else ready.
            int total = P2PPacket.byteArrayToInt_Little(bytes, 40);
            P2PPacket.byteArrayToInt_Little(bytes, 44);
            if (total == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (total == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBallBackNewActivity", "Error  SD\u5361\u8bbe\u7f6e\uff082002005\uff09");
        }
    }

    private void newSDCard(byte[] bytes) {
        try {
            // Status byte 49: 4 not detected, 1 and 2 not ready, and 0, 3 or any other value
            // ready. Bytes 50 and 51 are read but not used.
            byte status = bytes[49];
            byte status1 = bytes[50];
            byte status2 = bytes[51];
            if (status == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (status == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GunBallBackNewActivity", "Error  SD\u5361\u8bbe\u7f6e\uff082002005\uff09");
        }
    }

    private void showPlayUI() {
        if (mP2PHandler != null) {
            // Turns on live-enabled, cancels the 25-second timeout, shows player content, hides
            // replay and no-video, and resumes ruler follow after 2 seconds.
            mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000L);
        }
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        // Asks for timezone, SD state and flip; local-mode devices also get the phone time.
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int status) {
        // Message 95 passes the started channel here; only channel 0 starts both streams.
        if (status == 0) {
            startShow(true);
        }
    }

    private void startShow(boolean isLiving) {
        // isLiving picks the live or playback stream for both channels; channel 0 goes to
        // softMonitor and 1 to softMonitor2.
        mCamera.TK_startShow(0, isLiving, isRunSoft, false);
        mCamera.TK_startShow(1, isLiving, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void stopShow() {
        // Stops all streams and detaches both monitors; startPlayback uses it when leaving live
        // view.
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    public void showMediaController() {
        // Shows the controls and hides them after 5 seconds through message 4627; each call
        // restarts that delay. In full screen, dragging the small window is off while the controls
        // show.
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        mP2PHandler.removeMessages(4627);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] bytes) {
        // The format is the little-endian int at offset 4 of the reply.
        audioFormat = P2PPacket.byteArrayToInt_Little(bytes, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Applies channel 0's input codec id when it differs from audioFormat and is not negative.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int codecId = mCamera.TK_getAudioInputCodecId(0);
            if (codecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void handleVideoDefinition(byte[] bytes) {
        // Needs at least 4 bytes; the first little-endian int is the result, and 0 means success.
        if (bytes != null && bytes.length > 3) {
            handlerPreview(P2PPacket.byteArrayToInt_Little(bytes, 0));
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean success) {
        // Message 96 reports listen success. It removes the 5-second overtime check and sets the
        // sound flag only if it was not already set.
        if (success && !binding.getIsOpenSound()) {
            Log.e("GunBallBackNewActivity", "\u76d1\u542c\u6210\u529f\u6253\u5f00\u4e86");
            removeAudioOvertime();
            binding.setIsOpenSound(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Only updates for the same device id are taken; they pass through the same path as a
        // settings result.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }

    private void handlePlaybackCallback(byte[] bytes) {
        // Device playback replies: the first int is the command and the second the AV channel. 0
        // pause (state 2, tick stops 800 ms later), 1 stop, 4, 5, 22 and 23 speeds ×2, ×1, ×4 and
        // ×16, 7 end, 8 day finished, 16 started, 18 sound off, 20 resumed (state 1), 19 and 21
        // error toasts, 511 back to live.
        int command = P2PPacket.byteArrayToInt_Little(bytes, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(bytes, 4);
        Log.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 0:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u6682\u505c");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800L);
                }
                break;
            case 1:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u505c\u6b62");
                // When exiting, finish is called again 200 ms later with LIVING, so it takes the
                // closing path instead of sending stop again.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200L);
                    }
                } else {
                    playbackStop();
                }
                break;
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                break;
            case 7:
                Log.e("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e\u7ed3\u675f");
                if (!isExit) {
                    playbackEnd();
                }
                break;
            case 8:
                Log.e("GunBallBackNewActivity", "\u5f53\u5929\u5f55\u50cf\u5df2\u64ad\u5b8c");
                // Pauses a playing or starting stream before showing the day-finished message.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    sendPlaybackCommand(0);
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case 16:
                Log.i("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e");
                // Outside event-list mode the streams were stopped for playback and restart here
                // as playback; in event-list mode they kept running, so only the play UI is shown.
                if (!binding.getIsEventListMode()) {
                    startShow(false);
                } else {
                    showPlayUI();
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000L);
                }
                playbackStart(avChannel);
                break;
            case 511:
                playbackEndToLiving();
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 20:
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            default:
                break;
        }
    }

    private void setMultiplySuccess(int multiply) {
        // Any speed other than 1 marks fast playback, which blocks sound toggling.
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        binding.setIsPlayBackFast(multiply != 1);
    }

    private void playbackStart(int channel) {
        // State 3 (waiting for the first start) becomes playing through handleRecordPlay for
        // channels 0 to 31; state 2 flips through setPlayPauseUI.
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                Log.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            Log.i("GunBallBackNewActivity", "dev \u56de\u653e\u6682\u505c,\u5207\u6362UI");
        }
    }

    private void playbackStop() {
        // Goes back to live: resets phase and speed labels, reloads today's list (517), stops
        // recording, restarts both live streams, and clears the monitor ready flags so the next
        // decode runs the 101 setup again.
        Log.i("GunBallBackNewActivity", "\u56de\u653e\u5df2\u505c\u6b62,\u8df3\u8f6c\u5230\u76f4\u64ad");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.tvMultiple.setText("X1");
        binding.tvMultipleLand.setText("X1");
        setMultiply(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
    }

    // 在播放(1)和暂停(2)之间切换
    private void setPlayPauseUI() {
        // With a camera it flips between playing (1) and paused (2); states 0 and 3 stay as they
        // are.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void handleRecordPlay(int channel) {
        // Sets playing; devices whose live and playback do not share a channel also start AV
        // channel 1.
        Log.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            Log.i("GunBallBackNewActivity", "\u76f4\u64ad\u548c\u56de\u653e\u540c\u4e00\u4e2a\u901a\u9053");
            mPlaybackState = 1;
        } else {
            Log.e("GunBallBackNewActivity",
                    "\u4e0d\u652f\u6301\u76f4\u64ad\u548c\u56de\u653e\u540c\u4e00\u4e2a\u901a\u9053");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }

    private void playbackEnd() {
        Log.i("GunBallBackNewActivity", "\u56de\u653e\u64ad\u653e\u7ed3\u675f");
        // Sends stop (1); the device's reply decides whether to return to live or to finish.
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        // Restarts only channel 0, as live, and marks the status live without waiting for decode.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }


    //处理获取回放时间的回调
    private void handleVideoEventList(byte[] data) {
        // Any reply dismisses the loader. Payloads over 16 bytes are parsed in a later turn of the
        // handler's loop. Shorter ones redraw the clips already held, or clear the ruler and show
        // no-video in playback when there are none.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

        if (null != data && data.length > 16) {
            Log.i("GunBallBackNewActivity", "获取到录像事件时间数据");

            mP2PHandler.post(() -> {
                searchPlayBackVideo(data);
            });

        } else {
            Log.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            if (null != mPlaybackBeanList && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    //解析数据 并更新列表
    private void searchPlayBackVideo(byte[] data) {
        // Appends one reply page to a copy of the clip list, with times relative to the day's zero
        // second. When byte 9 is 1, marking the last page, it sorts and redraws, or shows a toast
        // when the list is empty.
        try {
            if (TextUtils.isEmpty(searchDate)) {
                return;
            }
            long zeroTimestamp2 = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(new ArrayList<>(mPlaybackBeanList), data, zeroTimestamp2);
            if (data[9] == 1) {//解析完成后 更新ui
                Log.i("GunBallBackNewActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                if (mPlaybackBeanList.size() <= 0) {
                    ToastUtil.showToast(getString(R.string.txtNoResultFound));
                } else {
                    PlayerUtil.sort(mPlaybackBeanList);
                }
                updatePlaybackVideoUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        Log.i("GunBallBackNewActivity", "更新回放UI");

        //间隔不超过5秒的相邻片段合并
        final int len = mPlaybackBeanList.size();
        // Merges clips separated by 1 to 5 seconds. Example: clips 100-200 and 203-300 have a
        // 3-second gap, so the first end becomes 203 and they draw as one segment; a 6-second gap
        // stays.
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                continue;
            }
            long off = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;

            if (off > 0 && off <= 5) {
                mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + off;
            }
        }

        // The cursor moves to the last clip's end, or stays where it is when there are no clips.
        long endTime = (len > 0) ? mPlaybackBeanList.get(len - 1).endTime : 0;

        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);

        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        long currentTime = (int) endTime;
        String s = TimeUtil.formatTimeHHmmss(currentTime);
        if (endTime > 0) {
            binding.tvScanTime.setText(s);
            binding.tvScanTimeLand.setText(s);
            binding.timeRuleViewPort.setCurrentTime(currentTime);
            binding.timeRuleViewLand.setCurrentTime(currentTime);
        }
        // A fresh list hides the event seek bar after an event click and clears the item's check
        // state.
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            Log.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }
    }

    //解析侦测数据
    private synchronized void handleDetectEvents(final byte[] data) {
        // Each reply resets the filter to all. A payload of 20 bytes or less clears all detection
        // data. Otherwise the page is parsed in a later handler turn: byte 16 is the event type,
        // byte 11 the all-done flag and byte 9 the page-end flag.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        mEnentType = GetEventType.allEventsCode;
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        Log.i("GunBallBackNewActivity", "data = " + new Gson().toJson(data));
        if (data == null || data.length <= 20) {
            Log.e("GunBallBackNewActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (null != mAllEventList) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }
        try {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(searchDate)) {
                            return;
                        }
                        long zeroTimestamp2 = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
                        int endFlag = data[9];
                        int eventType = data[16];
                        int allEndFlag = data[11];
                        Log.i("GunBallBackNewActivity", "事件类型 = " + eventType);
                        // Red motion segments are drawn, and an event-list rebuild is scheduled,
                        // only on the last page (byte 11 equal to 1); the list is sorted just
                        // before drawing.
                        if (eventType == 6) {//红色
                            mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                    data, zeroTimestamp2, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            Log.i("GunBallBackNewActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());

                            if (allEndFlag == 1) {
                                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);

                                Log.e("GunBallBackNewActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }

                            }

                        } else if (eventType == 8) {//绿色
                            mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                    data, zeroTimestamp2, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            Log.i("GunBallBackNewActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                            // Sound and human lists are sorted after each page, but their segments
                            // are drawn only on the last one.
                            PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);

                            if (allEndFlag == 1) {
                                final List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);

                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }


                            }
                        } else if (eventType == 1) {//橙色
                            mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList,
                                    data, zeroTimestamp2, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            Log.i("GunBallBackNewActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                            PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                            if (allEndFlag == 1) {
                                List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);

                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }

                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoTimeVideo(boolean isNoVideo) {
        // true shows no-video, turns off live, and stops sound, the loader and the timeout; false
        // only clears no-video and turns live back on.
        if (isNoVideo) {
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(0);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    private void enterPlayback(long time) {
        // Plays the clip that contains time, or jumps to the next clip when time falls in a gap.
        // Example: clips 100-200 and 300-400 with time 250; clip 0 does not contain it, 250 lies
        // between 200 and 300, so the cursor moves to 300 and playback starts there.
        if (mPlaybackBeanList == null || mPlaybackBeanList.size() <= 0) {
            return;
        }
        for (int n = 0; n < mPlaybackBeanList.size(); n++) {
            PlaybackBean playbackBean = mPlaybackBeanList.get(n);
            if (playbackBean != null) {
                if (time >= playbackBean.startTime && time < playbackBean.endTime) {
                    setNoTimeVideo(false);
                    startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L + time);
                    resetScalePanelOffset();
                    return;
                } else {
                    int size = mPlaybackBeanList.size();
                    // For the last clip the neighbour is the clip itself, so the gap test cannot
                    // match it.
                    int mm = n + 1 == size ? n : n + 1;
                    PlaybackBean mNearPlayBackBean = mPlaybackBeanList.get(mm);
                    if (time > playbackBean.endTime && time < mNearPlayBackBean.startTime) {
                        Log.e("GunBallBackNewActivity", "无数据提示111：");

                        setNoTimeVideo(false);
                        binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(mNearPlayBackBean.startTime));
                        binding.timeRuleViewPort.setCurrentTime((int) mNearPlayBackBean.startTime);
                        binding.timeRuleViewLand.setCurrentTime((int) mNearPlayBackBean.startTime);
                        startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L + mNearPlayBackBean.startTime);
                    }
                }
            }
        }
    }

    private void startPlayback(long time) {
        // time is in absolute seconds. The first start (state 0) becomes state 3 and sends 16,
        // also stopping sound and live view outside event-list mode. Later calls seek with 6, set
        // state 1, show the play UI after 1 second and open sound after 1 second if it is closed
        // and the no-video state is not shown.
        Log.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        setupLoadingWidget();
        if (mPlaybackState == 0) {                                                //首次拖动
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode()) {
                stopListening(0);
                stopShow();
            }
        } else {                                                                   //非首次拖动
            Log.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI();
                }
            }, 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        Log.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (!binding.getNoVideoTime()) {
                            startListening(mCamera, 0, true);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void sendPlaybackCommand(int state) {
        // Packs state and startTimeMillis into a play-record control on channel 0: command 66332
        // for devices whose live and playback share a channel, 66330 otherwise. Replies come back
        // as messages 66333 and 66331.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }


    private void resetScalePanelOffset() {
        // Copies the visible ruler's time to the hidden one, so rotating keeps the same position.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is settings: a cancel finishes, and OK takes the new device info. 5 updates the device
        // info. 4 returns from the recharge page and queries traffic again if the overlay still
        // shows.
        if (requestCode == 2) {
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
            Log.i("GunBallBackNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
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

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();

        // A local-mode device on the Belvirex platform is asked for its flip state over P2P.
        // Otherwise the state comes from the device info, and it is forced to false when the
        // device does not support image flip.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean flipState = false;
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                flipState = mDeviceInfo.getFlipMirror() != 0;
            }
            setHardSoftMonitorFlip(flipState);
        }

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    void selectMultiply() {
        // Each popup is created once with the device's supported speed list; portrait and full
        // screen use separate popups.
        List<Integer> multiplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiplyList);
                selectMultiplyPopup.setOnItemClickListener((view, position, date) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(date);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiplyList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, date) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(date);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        Log.e("GunBallBackNewActivity", "multiply:" + multiply);
        // 1 sends 5, 4 sends 22 and 16 sends 23; any change away from 1 stops listening first. The
        // device confirms through the speed replies in handlePlaybackCallback.
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(0);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int eventType) {
        // Sets the filter icon and border color for types 6, 1 and 8; any other id keeps the
        // current look.
        switch (eventType) {
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
    }

    private void initTimeRuleUtil() {
        // Only for devices with a time cursor. Each tick while playing moves the cursor to
        // gun2time minus the day's zero second, if the result falls inside the day. After a drag,
        // isFirst delays this: dragged to 3600 while the device reports 3000 waits; a report of
        // 3602 moves the cursor and clears the flag.
        timeRuleUtil = new TimeRuleUtil(this);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                        long currentTime = CommonUtil.getZeroTimestamp(
                                mDate,
                                gmtTimeZone,
                                isDayLightTime) / 1000;


                        long time = gun2time - currentTime;
                        if (time < 86400 && time > 0) {
                            if (isFirst) {
                                if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - time) < 5) {
                                    updateTimeRuleView(time);
                                    isFirst = false;
                                }
                            } else {
                                updateTimeRuleView(time);
                            }
                        }
                    }
                }
            });
        }
    }

    private void updateTimeRuleView(long curTime) {
        // Sets both time labels and both ruler cursors to one second-of-day value.
        String time = TimeUtil.formatTimeHHmmss(curTime);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(curTime);
        binding.timeRuleViewLand.setCurrentTime(curTime);
    }

    private void getEventList() {
        // Picks the starting mode from Constants.EVENT_LIST_SWITCH and device support, then builds
        // the adapter, grid, refresh, click, mode-switch, seek and replay handlers.
        binding.setHasData(false);
        //true 是事件列表模式
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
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
        // Header items (view type 0) span the whole 4-column row and event items (type 1) take one
        // cell.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sitesAdapter.getItemViewType(position)) {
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

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(4000) ends the pull animation after 4 seconds, whatever the reply.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode)
                            mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });


        // An item click plays that event only while the session and both channels are connected;
        // otherwise it disconnects and runs livePlayClick again.
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                Log.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                if (isSessionCon && isChannelCon && isChannelCon2) {
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    mDuration = mEndTime - mCurrentTime;
                    Log.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                    // Offsets become absolute seconds by adding the day's zero timestamp divided
                    // by 1000.
                    long currentTime = startTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    startEventLiseTime = currentTime;
                    long endTime1 = endTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    endEventLiseTime = endTime1;
                    startPlayback(currentTime);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                    binding.setReplayIsShow(false);
                    timeCount = 0;
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        // The first click waits 2 seconds before the tick starts, later clicks 1.1
                        // seconds.
                        mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    mEventCheckPos = position;
                    binding.setEventListItemClick(true);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                } else {
                    //重连
                    mCamera.TK_disconnect();
                    livePlayClick(false, true);
                }
            }

            @Override
            public void onIsSelect() {
            }
        });

        // Leaving event-list mode redraws the ruler filter and hides the event seek bar; entering
        // restarts the tick and shows the bar only after an earlier click.
        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                startEventTimePlay();
                binding.setShowEventListSeekbar(mEventCheckPos != -1);
            }
        });

        //拖动
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("GunBallBackNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Seeks to event start plus progress. Example: progress 12 seeks to
                // startEventLiseTime + 12 and the begin label shows mCurrentTime + 12.
                startPlayback(startEventLiseTime + seekBar.getProgress());

                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                //拖动的时候 需要更新timeCount
                timeCount = seekBar.getProgress();
                Log.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        //重播
        binding.ivReplay.setOnClickListener(v -> {
            // Replay restarts the event from its start and resets the bar, gun2time and timeCount
            // before restarting the tick.
            startPlayback(startEventLiseTime);

            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0L;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * Static, holding the activity only through a weak reference, and it drops messages once the
     * activity is gone or destroyed. Every message carries avChannel, data and listenRet in its
     * Bundle.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewActivity gunBallPlaybackNewActivity) {
            this.activityWeakReference = new WeakReference<>(gunBallPlaybackNewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null)
                return;

            GunBallSdPlaybackNewActivity gunBallBackNewActivity = activityWeakReference.get();
            if (gunBallBackNewActivity.isDestroyed()) {
                Log.e("GunBallBackNewActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);

            switch (msg.what) {
                case 95:
                    Log.e("GunBallBackNewActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    gunBallBackNewActivity.handleConnected(avChannel);
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case -90:
                    Log.e("GunBallBackNewActivity", "设备离线 :data = -90");
                    gunBallBackNewActivity.setOffline();
                    gunBallBackNewActivity.removeLivingCountDown();
                    gunBallBackNewActivity.setOfflineUI();
                    break;
                case 1:
                    Log.i("GunBallBackNewActivity", "P2P连接中...");
                    break;
                case 2:
                    Log.e("GunBallBackNewActivity", "设置在线了...,avChannel = " + avChannel);
                    // Channel 1 coming online loads today's lists and the device data.
                    if (avChannel == 1) {
                        gunBallBackNewActivity.mLocalHandler.sendEmptyMessage(517);
                        gunBallBackNewActivity.getP2pData();
                    }
                    break;
                case 3:
                    Log.e("GunBallBackNewActivity", "P2P连接断开了");
                    break;
                case 5:
                    Log.e("GunBallBackNewActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    Log.e("GunBallBackNewActivity", "超时 :data = " + msg.what);
                    // falls through to the offline handling
                case 4:
                case 8:
                    Log.e("GunBallBackNewActivity", "设备离线 :data = " + msg.what);
                    // Owned devices with an authKey ignore these and rely on MQTT status. An
                    // already offline UI is left as it is. During event-list playback it goes
                    // straight offline; otherwise it tries reconnect.
                    if (!TextUtils.isEmpty(gunBallBackNewActivity.authKey) && gunBallBackNewActivity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    if (gunBallBackNewActivity.binding.linOffLine.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    if (gunBallBackNewActivity.binding.getIsEventListMode() && gunBallBackNewActivity.mVideoType != PlayerStatus.VideoType.LIVING) {
                        gunBallBackNewActivity.setOffline();
                    } else {
                        gunBallBackNewActivity.reconnect();
                    }
                    break;
                case 66331:
                case 66333:
                    Log.i("GunBallBackNewActivity", "收到回放回调结果... avChannel = " + avChannel);
                    // Playback replies are taken only from channel 0.
                    if (avChannel == 0) {
                        gunBallBackNewActivity.handlePlaybackCallback(data);
                    }
                    break;
                case 66353:
                    Log.i("GunBallBackNewActivity", "获取设备SDCard信息回调");
                    gunBallBackNewActivity.handleSDCardCallback(data);
                    break;
                case 66419:
                    gunBallBackNewActivity.setDeviceOverturn(data);
                    break;
                case 4627:
                    gunBallBackNewActivity.hideMediaController();
                    break;
                // 101 is the decode-ready signal from showSoftMonitorView. It resets retries and
                // ready flags, asks for audio format, QVGA and volume, shows the play UI and, in
                // playback, opens sound.
                case 101:
                    if (gunBallBackNewActivity.mDeviceInfo == null) {
                        return;
                    }
                    gunBallBackNewActivity.retryCount = 0;
                    gunBallBackNewActivity.softMonitorPrepare = false;
                    gunBallBackNewActivity.softMonitorPrepare2 = false;
                    gunBallBackNewActivity.initAudioFormat();
                    ((MYCamera) gunBallBackNewActivity.mCamera).commandGetAudioOutFormatWithChannel(0);
                    ((MYCamera) gunBallBackNewActivity.mCamera).commandGetQVGAWithChannel(0);
                    gunBallBackNewActivity.mP2PCommander.getVolume();

                    gunBallBackNewActivity.showPlayUI();
                    gunBallBackNewActivity.binding.timeRuleViewPort.setScaling(false);
                    gunBallBackNewActivity.hideSleepStateUI();
                    Log.e("GunBallBackNewActivity", "解码成功回调");
                    if (gunBallBackNewActivity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !gunBallBackNewActivity.binding.getIsOpenSound() && gunBallBackNewActivity.mP2PHandler != null) {
                        gunBallBackNewActivity.changeSoundVolume(true);
                    }
                    break;
                case 5043:
                    Log.i("GunBallBackNewActivity", "mP2PHandler, 5043 获取设备时区回调--新");
                    gunBallBackNewActivity.handleNewDeviceTimezone(data);
                    break;
                case 5025:
                    Log.i("GunBallBackNewActivity", "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 66339:
                    // Byte 4 of the quality reply becomes curQuality directly.
                    gunBallBackNewActivity.curQuality = data[4];
                    gunBallBackNewActivity.updateQualityUi(data[4]);
                    break;
                case 66337:
                    Log.i("GunBallBackNewActivity", "设置回调清晰度：" + gunBallBackNewActivity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 262292:
                    byte sleepState = data[0];
                    Log.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    // A byte 0 of 0 means the device went to sleep.
                    if (sleepState == 0) {
                        gunBallBackNewActivity.setSleep();
                    }
                    break;
                // Detection and recording lists are taken only while the SD card is ready and
                // detected.
                case 805306374:
                    Log.i("GunBallBackNewActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (!gunBallBackNewActivity.mIsSDCardNotDetected && gunBallBackNewActivity.mIsSDCardReady) {
                        gunBallBackNewActivity.handleDetectEvents(data);
                        gunBallBackNewActivity.binding.setReplayIsShow(false);
                    }
                    break;
                case 66329:
                    Log.i("GunBallBackNewActivity", "获取到录像事件时间戳列表--66329");
                    if (!gunBallBackNewActivity.mIsSDCardNotDetected && gunBallBackNewActivity.mIsSDCardReady) {
                        gunBallBackNewActivity.handleVideoEventList(data);
                    }
                    break;
                case 811:
                    gunBallBackNewActivity.handleAudioOutputStream(data);
                    break;
                case 66073:
                    // Stores the session id, the first little-endian int of the payload, in the
                    // global CameraStatus.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private void startEventTimePlay() {
        // Restarts the event tick at once, in event-list mode only.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    private void removeEventTimePlay() {
        // Stops the event tick, in event-list mode only.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    /**
     * 事件列表过滤
     */
    private void EventLlistFiltering() {
        // In event-list mode it shows the list for the active filter; all joins motion, sound and
        // human in that order into mAllEventList.
        if (binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            }
        }
    }

    /**
     * 时间轴过滤
     */
    private void TimeAxisFiltering() {
        // In time-axis mode it redraws segments for the active filter: all draws the recordings
        // and all three colors, and a single type draws its color and clears the other two.
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    //处理录像
                    List<NewTimeRuleView.TimePart> timePartList13 = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList13);
                    binding.timeRuleViewLand.setTimePartList(timePartList13);
                }
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> mobileDetection = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(mobileDetection);
                    binding.timeRuleViewLand.setTimePartGunRedList(mobileDetection);

                }
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> soundDetection = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(soundDetection);
                    binding.timeRuleViewLand.setTimePartGreenList(soundDetection);
                }
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> humanFormDetection = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(humanFormDetection);
                    binding.timeRuleViewLand.setTimePartOrangeList(humanFormDetection);
                }
            } else if (mEnentType == 6) {//移动
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    Log.i("GunBallBackNewActivity", "移动侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            } else if (mEnentType == 8) {//声音
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    Log.i("GunBallBackNewActivity", "声音侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                    binding.timeRuleViewPort.clearTimeOrangePartLists();
                    binding.timeRuleViewLand.clearTimeOrangePartLists();
                }
            } else if (mEnentType == 1) {//人形
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    Log.i("GunBallBackNewActivity", "人形侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewPort.clearTimeGreenPartLists();
                    binding.timeRuleViewLand.clearTimeGreenPartLists();

                    binding.timeRuleViewPort.clearTimeGunRedPartLists();
                    binding.timeRuleViewLand.clearTimeGunRedPartLists();
                }
            }
        }
    }

    /**
     * 切换模式图标
     *
     * @param isEventListMode 是否为事件列表模式
     */
    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable modeSwitch;
        if (isEventListMode) {
            modeSwitch = getResources().getDrawable(R.mipmap.event_list);
        } else {
            modeSwitch = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // Bounds must be set because setCompoundDrawables draws each drawable within its own
        // bounds.
        modeSwitch.setBounds(0, 0, modeSwitch.getMinimumWidth(), modeSwitch.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(modeSwitch, null, null, null);
    }

    private void updateQualityUi(int quality) {
    }

    /**
     * 暂停
     */
    private void eventListPause() {
        // Ends an event clip: it stops recording, fills the seek bar and, while playing, pauses
        // and shows the replay state. It does nothing without network.
        if (!NetworkUtil.isAvailable())
            return;
        Log.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording())
                stopRecording(false);
        }
    }
}
