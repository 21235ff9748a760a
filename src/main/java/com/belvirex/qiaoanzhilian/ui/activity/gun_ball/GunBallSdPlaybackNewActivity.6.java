package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD card playback activity for the gun-ball camera.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    private PlayerStatus.VideoType mVideoType;

    int times;

    private String authKey;
    private String mDevUID;

    private boolean isTomeout;//设备休眠超时标识

    protected boolean sharedDeviceCanPlaybackVideo;
    private boolean isBindDevice;
    private boolean isLocalMonitor;

    private int retryCount;
    private String searchDate;
    private String mDate;
    private Calendar mCalendar;
    private ArrayList<RingTypeBean> ringTypeList;
    protected boolean mRecording;
    private boolean mIsInit;
    private boolean isExit;
    private int isDayLightTime;
    private String gmtTimeZone;
    private int curQuality;
    private int mTmpDefinition;
    private int mPlaybackState;

    private P2PCommander mP2PCommander;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Handler mP2PHandler;
    private final Runnable changeQualityRunnable;
    private DateFormat dateFormat;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;//移动侦测报警列表
    public List<AlarmRecordTimeBean> mSoundDetectionList;//声音报警列表
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;//人形侦测下面的报警列表
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private boolean isTkStopShow;//检测录像按下按钮停止播放的状态

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private OutOfTrafficView outOfTrafficView;

    private TimeRuleUtil timeRuleUtil;

    @Override
    protected void onPause() {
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
            // finish() sets isTkStopShow after it has already stopped both channels, so this skips
            // a second stop of channels 0 and 1.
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
        super.onResume();

        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);

        isTkStopShow = false;

        // sd未初始化完成跳过下一步操作
        if (!mIsInit && !mIsSDCardNotDetected && mIsSDCardReady) {
            showPlayerDefaultBg();
            livePlayClick(false, false);
        }
        mIsInit = false;
        // Each resume posts another 25 s sleep check. The runnable is anonymous, so only
        // removeCallbacksAndMessages in onDestroy can cancel it.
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
        // Asking again for the current quality sends nothing. Any value other than 1, 2 or 3 is
        // kept in mTmpDefinition but never sent to the camera.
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
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }

        // The pending change is removed before posting, so rapid repeated calls leave only the
        // last one, firing 500 ms after it.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private void queryFlowPkg() {
        // Both carrier branches need UID and ICCID. Each call queues queryFlowPkgRunnable again
        // for 10 * 60 * 1000 = 600000 ms (10 min).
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

    Runnable queryFlowPkgRunnable;

    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        // With an empty UID the device and camera from the intent are kept unchanged.
        if (TextUtils.isEmpty(mDevUID)) return;

        // UIDs are matched ignoring case, and the first match wins. If nothing matches, the
        // current mDeviceInfo and mCamera stay as they are.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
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
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // Without DEVICE_INFO the page is closed.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    Runnable timeoutRunnable;

    private void startLivingCountDown() {
        // The play-start timeout fires 25 s after posting. It is skipped if the handler was
        // cleared in onDestroy.
        if (null != mP2PHandler && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    int status;

    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) return;

        if (mP2PHandler != null) {
            // After 25 s isTomeout is set regardless. The sleep UI is shown only while status is
            // still 0.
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
        // The retry count is reset and both channels 0 and 1 are stopped before the offline state
        // is shown.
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
        // Hiding the sleep UI also cancels any pending wakeRunnable.
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    Runnable wakeRunnable;

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The old timeout is removed first, so only one 25 s countdown is pending and it restarts
        // on every load.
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
        // This may be called off the main thread, so the view changes are posted to the UI thread.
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

    protected void handleGetPlaybackListMsg() {
        Log.i("GunBallBackNewActivity", "获取所有录像信息");

        binding.nextDayIv.setEnabled(false);
        Calendar c = Calendar.getInstance();
        String d = DateUtil.getDateStr(c, "-", "-", "");
        mDate = d;
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        // Any pending message 517 is dropped before a new search starts.
        mLocalHandler.removeMessages(517);
        if (dateFormat == null) {
            // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the phone language is.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {

            // "Today" is worked out in the device time zone, with daylight time applied. mDate
            // above uses the phone calendar, so the two can differ close to midnight. An unknown
            // gmtTimeZone id falls back to GMT in TimeZone.getTimeZone.
            Date nowDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(nowDate.getTime());
            searchDate = currentDate;
            // time is the start of searchDate's day in the device zone and is the start point of
            // every list request below.
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);

            mCalendar.setTime(nowDate);
            Log.i("GunBallBackNewActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);

            //请求所有类型录像
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    // The all-events entry is skipped; every other ring type gets its own
                    // detect-event list request.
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
        // Negative results mean talk failed; zero or above counts as success.
        if (result < 0) {
            Log.i("GunBallBackNewActivity", "hwq ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            Log.i("GunBallBackNewActivity", "hwq ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    protected WeakReferenceHandler mLocalHandler;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i("GunBallBackNewActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        // finish() reads this flag to decide whether back returns to live view.
        netWorkIsTure = event.isConnected;

        if (event.isConnected) {
            // The lifecycle methods are called directly to restart or stop the streams when
            // connectivity changes.
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    boolean netWorkIsTure;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Ignored unless this page is on top and the click guard passes.
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;

        boolean isConnected = event.getStatus();
        Log.e("GunBallBackNewActivity", "connected = " + isConnected);
        if (!isConnected) {
            int net = NetWorkUtil.getNetWorkInfo(this);
            Log.i("GunBallBackNewActivity", "network = " + net);
            // Reconnect only when the phone still has mobile or wifi.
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
            mCamera.TK_stopShow(0);

            mCamera.TK_stopShow(1);
            Log.e("GunBallBackNewActivity", "按键返回");
            Intent intent = getIntent();
            // The device info, possibly refreshed, is returned to the caller.
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Codes 501 to 504 are left, right, up and down.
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
        // Every touch is consumed, so the arrow views get no click handling.
        return true;
    }

    /**
     * 操作
     *
     * @param action 方向指令
     *               上下左右的点击事件的处理
     */
    public void action(int action, MotionEvent event) {
        // Only ACTION_DOWN starts the movement and only ACTION_UP stops it; move events are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //开始动作
            updateAddOrSubtract(action);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null){
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
                // Only the first card entry is read.
                String rest_of_flow = ((QueryAliCardInfoResponse.FlowCardInfo) response.getFlow_card_info().get(0)).getFlow_info().getRest_of_flow();

                // Offline is set only when the remaining flow is exactly the string "0.0" and
                // network type is "2". The periodic query stops as well.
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
        Log.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + time + ", eventType: " + event);
        if (mDeviceInfo != null) {
            // A shared device that is not in local monitor mode is searched only when sharing
            // allows playback. Otherwise no request is sent and the list stays as it was.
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
        // Old results and ruler marks are cleared before the new request, so marks from the
        // previous day do not stay.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(searchType, time, event);
    }

    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }
        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }
        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }
        // The portrait and landscape rulers are both cleared so that they stay in sync.
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand.clearTimeGunRedPartLists();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand.clearTimeGreenPartLists();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand.clearTimeOrangePartLists();
    }

}
