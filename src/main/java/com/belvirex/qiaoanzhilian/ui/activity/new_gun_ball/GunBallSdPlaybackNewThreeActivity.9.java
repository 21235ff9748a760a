package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.calendar_month.CalendarMonthResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is SD card playback for a gun-ball camera, with two panes in a draggable small window in
 * landscape. It also shows an out-of-traffic overlay driven by flow-card queries.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView,
        QueryAliCardInfoView {

    /**
     * UI
     **/
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private PlayLoadingView mPlayerLoadingView;
    public WeakReferenceHandler mLocalHandler;

    /**
     * 流量套餐查询
     **/
    public Runnable queryFlowPkgRunnable;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;

    /**
     * 时间轴
     **/
    private TimeRuleUtil timeRuleUtil;
    public HashSet<String> markerList;
    public HashMap<String, String> cacheMarkerList;

    /**
     * 事件列表
     **/
    private long startEventLiseTime;
    private EventListRecycleAdapter sitesAdapter;
    private int mEventCheckPos;

    /**
     * P2PHandler
     **/
    private Handler mP2PHandler;

    private int mSystemUiVisibilityPortrait;

    private long mCurrentBackTimeMillis;
    private long mCurrentTime;
    private long mDuration;
    private long mEndTime;
    private long mClsTime;
    private boolean isLocalMonitor;
    private boolean mIsInit;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean mHaveSDCard;
    private boolean mSDCardNormal;
    private long mGun2time;
    private boolean isTomeout;
    private Boolean mMemorySeek;
    private boolean clickCancelFullScreen;
    private int timeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Any rotation resets this flag, whether it came from the user or from code.
        clickCancelFullScreen = false;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            LogUtil.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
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
            // Each pane of the small window is 16:9 and two sit side by side, so the width is
            // (height * 16 / 9) * 2. With mWidth = 1080 the height is 360 and the width is 1280.
            // Dividing by 3 first keeps the height and width based on the same truncated value.
            layoutParams1.width = (ComponentManager.mWidth / 3) * 16 * 2 / 9;
            layoutParams1.height = (ComponentManager.mWidth / 3);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // In landscape, mWidth serves as the full-screen height and mHeight as the full width.
            // The left margin pushes the small window to the right edge with a 100px gap; with
            // mHeight = 2340 and width 1280 the margin is 960.
            layoutParams1.setMargins(ComponentManager.mHeight - layoutParams1.width - 100, 0, 0, 0);
            //枪球1
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            // The two gun panes split the small window in half; with width 1280 each gets 640 at
            // the full height of 360.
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
            // With an event selected in list mode, the landscape toolbar is raised 50dp. Otherwise
            // it is pulled 28dp below its normal position.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) { //事件列表选中，底部工具栏距离底部有间距
                LinearLayout.LayoutParams layoutParamsToolBar = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                int dp50 = QMUIDisplayHelper.dp2px(this, 50);
                layoutParamsToolBar.setMargins(0, 0, 0, dp50);
            } else {
                LinearLayout.LayoutParams layoutParamsToolBar = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                int dp = QMUIDisplayHelper.dp2px(this, -28);
                layoutParamsToolBar.setMargins(0, 0, 0, dp);
            }
            // In landscape the scroll view stops intercepting touches so the small window can be
            // dragged. Portrait turns both settings back.
            binding.nestScrollView.setIntercept(false);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            LogUtil.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            // The portrait system UI flags saved earlier are restored, replacing the
            // hide-navigation flag set for landscape.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();
            hideMediaController();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        // Popups are closed and the camera proportion is recomputed only after the layout for the
        // new orientation is set.
        changeWindowClosePopupWindow();
        initCameraShowProportion();
    }

    @Override
    public boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBell, boolean isShareVideo, boolean shareCloudVideo) {
        LogUtil.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBell);
        // Without an album update, a bell snapshot only shows the success hint. Any other snapshot
        // still goes through snapshotUpdateAlbum with the flag false.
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
        // Back leaves full screen first, and only closes the screen when already in portrait.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // Dragging the small window stays enabled in full screen after the controller is hidden.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    public void initRecord(boolean needShowpopupWindow) {
        // Audio listening and recording are stopped before other actions so they do not keep
        // running into the next state.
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
        // Network callbacks are moved to the UI thread because they change views.
        runOnUiThread(() -> {
            _lambda$netAvailable$49();
        });
    }

    @Override
    public void netLost() {
        runOnUiThread(() -> {
            setConnectFail();
        });
    }

    public void playBtnLayoutClick(View v) {
        // Local monitoring plays without a network connection, so only remote viewing is blocked
        // here.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The button text is matched against the wake-failure string to decide whether this click
        // retries waking the device or restarts the stream.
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
        // The replay button restarts the selected event from its start. The counters are zeroed
        // before the event timer starts again so it counts from the beginning.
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
        timeRuleUtil.destroy();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        // The handler is nulled after its queue is cleared so no late post reaches a destroyed
        // activity.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        // A zero mClsTime means playback timing never started, so nothing is reported. Otherwise
        // the elapsed milliseconds are logged.
        if (mClsTime != 0) {
            ClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo device) {
        // Device updates for other devices are ignored. mDeviceInfo must already be set when this
        // event arrives.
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
        // The latest flags for a month replace the cached entry. markerList only ever gains days,
        // so a day that later reports no recording stays marked.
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
        // Clearing mIsInit lets onResume restart the stream when the activity returns.
        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        // For card playback, only states 1 and 3 are paused here. Other states only stop the event
        // timer, and live view is stopped outright.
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
        // Codes 100 and 101 retry the capture or the video action that asked for the permission.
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
        // Playback only restarts when an SD card is present and reported normal. A sleeping device
        // is woken instead of played.
        if (!mIsInit && mHaveSDCard && mSDCardNormal) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                    // With every device disconnected, the connection restarts from scratch, so a
                    // nonzero playback position is kept to seek back to after reconnecting.
                    mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                    initLivingState();
                    livePlayClick(true, true);
                } else {
                    livePlayClick(false, mVideoType == PlayerStatus.VideoType.LIVING);
                }
            }
        }
        // This is cleared on every resume, so the restart above runs again on the next resume.
        mIsInit = false;
        startLiveTimeOut();
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A result code of 0 (RESULT_CANCELED) closes this screen.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(info);
                    // After the device info is updated, the video on/off status is requested again
                    // for devices that support it. CameraStatus.UID is set first so the command
                    // targets this device.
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
            LogUtil.i("GunBackNewThreeActivity", "H5 back");
            // On return from the H5 page, flow is re-queried only while the out-of-traffic view is
            // showing. CU devices query the package, and CT devices query the card info; both need
            // a UID and ICCID.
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
        if (response != null && mDeviceInfo != null) {
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
                String left_usage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                // The remaining flow is compared as the exact string "0.0", so any other spelling
                // of zero is treated as having flow left. onPause() is called directly to run the
                // activity's own stop logic, and the flow polling runnable is removed so no
                // further queries are posted.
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
        // This is the same token failure code as in queryFail and sends the user to log in again.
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
        if (null == responese || mDeviceInfo == null) {
            return;
        }
        String left_usage = responese.getLeft_usage();
        // This response reports zero as "0", while the card-info response uses "0.0". The matching
        // outage handling here stops the stream and stops polling.
        if ("0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Playback resumes and polling restarts only when the out-of-traffic view was showing
            // and the flow is no longer zero.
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

}
