/*
 * Shows a camera's SD-card recordings for one day on a portrait and a landscape time ruler, and
 * plays either the live stream or card playback through mPlayHelp. onCreate builds the views,
 * device data, event types, camera and ruler ticker in a fixed order. When the first live channel
 * connects, getBackData posts message 517 to mLocalHandler, which searches the day's files;
 * P2PHandler then receives the file list (4105) and the detection lists (4112, 4115) and draws
 * them on both rulers. Playback progress lives in mVideoType and mPlaybackState, which device
 * callbacks in handlePlaybackCallback and user actions both update. EventBus subscribers apply
 * MQTT answers for power, camera switch, calendar marks and sleep state, while banner and cloud
 * prompts are filled by IBannerPresenterImpl and CloudViewModel.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.androidmysdk.bean.MYCamera;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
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
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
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
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.bean.calendar_month.CalendarMonthResponseEvent;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private final String TAG = S3CardPlaybackActivity.class.getSimpleName();
    private ActivityS3CardPlaybackBinding binding;
    private CloudViewModel cloudViewModel;
    /**
     * Created in initData and updated only through setLiveStatus and playbackEndToLiving; the
     * StatusManagerEvent subscriber reads it to decide whether a device waking up needs the stream
     * restarted.
     */
    public StatusManager mStatusManager;
    public String mCloudUrl;
    public String mDevUID;
    public EventListMode eventListMode;
    /**
     * Selected event filter. GetEventType.allEventsCode makes getEndTime, seekTime,
     * getSeekCurrentTime and playCurrentEventSelectedNext work on mPlaybackBeanList; any other id
     * makes them use mDetectEventHelper's list for that type.
     */
    private int mEnentType = GetEventType.allEventsCode;
    /**
     * Written as year-month-day with "-" separators; the label drops the first five characters
     * (the year and its dash), and DateUtil.isToday on it decides between live and playback when
     * the day changes.
     */
    private String mDate;//当前选中日期
    public Bitmap mPlayerBgBitmap;
    /**
     * Reset to 0 whenever playback returns to live; setPlayPauseUI does nothing while it is
     * negative.
     */
    public int mSelectedChannel = 0;//普通播放通道
    public boolean mP2PConnecting = false;
    public boolean isLocalMonitor = false;
    public String mSnapshotPath = null;
    public String mItemBgPath = null;
    public int mTmpDefinition = 1;
    /**
     * Set by handleSDCardCallback together with mSDCardNormal; onResume restarts viewing only when
     * both are true, so a missing or broken card keeps the no-card panel up after returning to the
     * page.
     */
    private boolean mHaveSDCard = true;
    private boolean mSDCardNormal = true;
    public PlayLoadingView mPlayerLoadingView;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean isFullScreen = false;
    /**
     * Replaced in initView by 0.5625 of the screen width (a 16:9 box), for example 1080 px wide
     * gives 607 px; onConfigurationChanged restores this height when rotating back to portrait.
     */
    private int playerHeight = 220;
    /**
     * True only until the first onPause, so the onResume that directly follows onCreate does not
     * start the stream a second time after initCamera has already started it.
     */
    private boolean mIsInit = true;
    /**
     * Filled from MainPageHelper.getL2DeviceOnLine when the wake button is pressed; a value of 1
     * makes setupIdleUI show the wake-failed text, and the play button handler matches that text
     * to retry the wake flow instead of a plain replay.
     */
    private int l2DeviceOnline = 2;
    public File mImgFile;
    public UERefresher mUERefresher;
    private GridLayoutManager mGridLayoutManager;
    private IdlePackageBind mIdlePackageBind;
    /**
     * Last applied playback speed; setMultiply returns early when asked for the same value, and
     * the speed popups use it to mark the current choice.
     */
    private int curMultiply = 1;
    private long startTimeMillis;
    private final int banner_type = 1;
    private P2PCommander mP2PCommander;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    /**
     * Created by initHandler and set to null in onDestroy, which is why every use is null-checked;
     * besides device messages it carries the posted timers (loading timeout, wake progress, pause,
     * ruler resume).
     */
    public Handler mP2PHandler = null;
    /**
     * Set by finish while card playback is active: finish first ends playback and returns, and the
     * RECORD_PLAY_STOP callback later sees this flag, switches to live and calls finish again
     * after 200 ms instead of restarting live viewing.
     */
    private boolean isExit;//是否是finish导致的暂停，结束
    /**
     * Subtracted from mSearchDataZeroTime in the ruler ticker, and the difference is only used
     * when it lies between 0 and 24*60*60, so both are on the same scale as ruler positions.
     */
    public long gun2time = 0L;  //设备返回的时间戳
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Makes the low-battery or depleted-battery dialog appear at most once for the life of this
     * page, whichever threshold is hit first.
     */
    private boolean lowerPowerDialog = false;
    private boolean isPlayBackFast = false;//是否是快放
    /**
     * Whether the device supports the event-list view at all (from supportListMode); the mode
     * currently on screen is binding.getIsEventListMode, which the switch button toggles.
     */
    private boolean isEventListMode = false;
    /**
     * Adapter row of the checked event; -1 means none, so the ruler drag handler skips clearing a
     * check mark.
     */
    private int mEventCheckPos = -1;
    /**
     * Time of the first seek on the ruler; onDestroy reports the elapsed viewing time only when
     * this is non-zero.
     */
    private long mClsTime = 0L;
    /**
     * Set on each livePlayClick; when true, the first successful live channel in startPlay's
     * listener calls getBackData once and clears it, so reconnects without card reload do not
     * search again.
     */
    private boolean mLoadCardData = true;
    private LoadingDialog loadingDialog;
    private TimeRuleUtil timeRuleUtil;
    private final DetectEventHelper mDetectEventHelper = new DetectEventHelper();
    /**
     * The day's recording segments in time order as received with message 4105;
     * handleVideoEventList replaces the whole list, and updatePlaybackVideoUI may extend entries'
     * end times when closing small gaps.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Base time of the searched day; ruler positions are offsets from it, so a ruler position of
     * 3600 plays from mSearchDataZeroTime + 3600.
     */
    private Long mSearchDataZeroTime = 0L;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();
    /**
     * Event types the device's algorithm bits allow, built by getEventTypeList with an "all
     * events" entry appended last; it feeds the filter popup and getAllDetectEvents.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    /**
     * Asks the detection helper to redraw both rulers for the current filter and the mode
     * currently shown.
     */
    private void TimeAxisFiltering() {
        mDetectEventHelper.filterEventByType(mEnentType, binding.getIsEventListMode(), eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand);
    }

    /**
     * Called from onConfigurationChanged; each popup is laid out for one orientation (separate
     * portrait and landscape speed popups), so any open one is dismissed when the screen turns.
     */
    private void changeWindowClosePopupWindow() {
        if (null != selectMultiplyPopup && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (null != selectMultiplyLandPopup && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (null != selectEventTypeListPopup && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (null != datePickerBottomPopup && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    private void clearTimeRuleColor() {
        // Clears the helper's colour state first, then both rulers, so the next
        // setBackDetectEventBg draws from scratch.
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    private boolean supportListMode() {
        // Needs the global list switch plus both time-cursor and event-end-time support; any
        // missing part keeps only the time-axis view.
        if (Constants.EVENT_LIST_SWITCH) {
            if (DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
                return true;
            }
        }
        return false;
    }

    public void initHandler() {
        // Must run before initCamera: the monitor callback set up there sends message 101 to this
        // handler without checking it for null.
        mP2PHandler = new P2PHandler(this);
    }

    private void initData() {
        // Fills the titles, the battery panel and the banner from mDeviceInfo, and reports the
        // page visit.
        mStatusManager = new StatusManager();
        if (null != mDeviceInfo) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
            // A relay status of 1 makes the page dispatch the no-relay command to the device over
            // the device list channel.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e(TAG, "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            // Stays 0 unless the property is a Double; setPowerUI treats exactly 1.0 as charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            // Defaults to 100 when the device reported no capacity; a non-numeric capacity string
            // would make Integer.parseInt throw here.
            int capacityInt = 100;
            if (!TextUtils.isEmpty(capacity)) {
                capacityInt = Integer.parseInt(capacity);
            }
            // The battery panel is shown for low-power devices that reported a capacity, or for
            // A7B-battery devices; all others hide it.
            if (!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice()) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityInt);
            } else if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacityInt);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // A fresh reading is requested only when a capacity was reported; the answer arrives
            // in the DevicePowerResponseEvent subscriber, which calls setPowerUI again.
            if (!TextUtils.isEmpty(capacity)) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            }
            // Banner type 1 with the device's value-added type parsed as an int; the result comes
            // back through onGetBannerContentSuccess or onGetBannerContentFail.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }

        // The settings icon gets its marked variant when the device info reports something new.
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
        }
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(isLocalMonitor);

        ClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    private void upCameraSwitch(boolean isNormal) {
        // 设备是否打开电源(当权限控制为 打开/关机 时)
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {     // 是否支持相机开关
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isNormal) {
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

    private boolean supportLivePlaybackSameChannel() {
        return DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo);
    }

    private boolean isCardBack() {
        return mVideoType == PlayerStatus.VideoType.PLAYBACK;
    }

    private boolean isOpenHidePrivacy() {
        // A cover state of 1 is passed to startPlay as the hide-privacy option; the connect
        // listener then reports CONNECT_HIDE_PRIVACY.
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> alarmRecordTimeBeanList) {
        // Receives one detection list per event type (message 4112). Drawing is posted to
        // mP2PHandler; in event-list mode the list refresh is removed and re-posted 2 s later each
        // time, so several type lists arriving close together lead to one refresh of the event
        // list.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // screenType is still -1 when no filter list was built (device without algorithm bits), so
        // the filter is forced to "all events" and the last index is selected.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        LogUtil.d(TAG, "alarmRecordTimeBeanList = " + new Gson().toJson(alarmRecordTimeBeanList));
        // The else branch empties the rulers' colours and, in list mode, the event list too, so a
        // day without detections shows no leftovers from the previous day.
        if (!alarmRecordTimeBeanList.isEmpty()) {
            if (null != mP2PHandler) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(eventType, mEnentType, alarmRecordTimeBeanList, binding.timeRuleViewPort, binding.timeRuleViewLand);
                        if (isEventListMode && null != mP2PHandler && null != getEventListDatdRunnable) {
                            mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                            mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                        }
                    }
                });
            }
            selectedCurrentEventAndPlay();
        } else {
            LogUtil.e(TAG, "无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                mDetectEventHelper.mAllEventList.clear();
                eventListMode.setEventListData(new ArrayList<>());
            }
        }
    }

    private void selectedCurrentEventAndPlay() {
        // Re-applies the filter and filter icon; for a specific type the recording parts are
        // cleared so only event colours remain. During card playback getEndTime() == 0 means the
        // selected list is empty and shows the no-video state, otherwise setNoEventVideo(false)
        // moves on to the next event.
        TimeAxisFiltering();
        if (mEnentType == GetEventType.allEventsCode) {
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        if (isCardBack()) {
            setNoEventVideo(getEndTime() == 0);
        }
    }

    // 全部录像--获取列表
    private void getAllDetectEvents() {
        // Sends one request per listed type, skipping "all events"; each answer arrives separately
        // as message 4112 and goes to handleDetectEvents.
        if (ringTypeList != null && !ringTypeList.isEmpty()) {
            for (RingTypeBean ringTypeBean : ringTypeList) {
                int eventType = ringTypeBean.getId();
                if (eventType != GetEventType.allEventsCode) {
                    getDetectEventsVideoList(GetEventType.getDEC(eventType));
                }
            }
        }
    }

    private void handleRecordPlay(int channel) {
        // Marks playback as running. When live and playback share a channel nothing else is
        // needed; otherwise the live display is stopped and startPlay(false) opens the playback
        // connection.
        mPlaybackState = 1;
        if (supportLivePlaybackSameChannel()) {
            LogUtil.d(TAG, "直播和回放同一个通道:" + mPlaybackState);
        } else {
            //不同通道，直播切出回放
            LogUtil.e(TAG, "直播和回放不在同一个通道:");
            stopShow();
            startPlay(false);
        }
    }

    private long getEndTime() {
        // Returns the end of the last entry of the list the filter selects, taken as the latest
        // end of the day; an empty list gives 0, which callers read as no video.
        long endTime = 0L;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean != null) {
                    endTime = playbackBean.endTime; // 全部录像--结束长度
                }
            }
        } else {
            List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (list != null && !list.isEmpty()) {
                AlarmRecordTimeBean alarmRecordTimeBean = list.get(list.size() - 1);
                if (alarmRecordTimeBean != null) {
                    endTime = alarmRecordTimeBean.getEndTime();
                }
            }
        }
        return endTime;
    }


    /**
     * Holds the activity only weakly so a queued message does not keep a finished page alive.
     * Messages are dropped unless this page is on top; Runnables posted to it do not pass through
     * handleMessage, so timers still run.
     */
    public class P2PHandler extends Handler {
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) return;
            S3CardPlaybackActivity activity = activityWeakReference.get();
            Bundle data = msg.getData();
            data.getInt("avChannel");
            // Raw payload, read only by the volume and session-id branches below.
            byte[] temp = data.getByteArray("data");
            if (!AppUtil.isTopActivity(S3CardPlaybackActivity.this)) {
                return;
            }
            switch (msg.what) {
                case 4115: {//移动侦测事件列表
                    ArrayList<AlarmRecordTimeBean> alarmRecordTimeBeanList = data.getParcelableArrayList("moveDetectEventList");
                    if (null != alarmRecordTimeBeanList && !alarmRecordTimeBeanList.isEmpty()) {
                        activity.handleAlarmRecord(alarmRecordTimeBeanList);
                    }
                    break;
                }
                case 4112: {//侦测事件列表
                    // While playback resumes at a remembered position, a new detection list is not
                    // drawn so the ruler keeps that position.
                    if (activity.mMemorySeek) {
                        LogUtil.e(TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    ArrayList<AlarmRecordTimeBean> detectEventList = data.getParcelableArrayList("detectEventList");
                    int eventType = data.getInt("eventType");
                    if (null != detectEventList && !detectEventList.isEmpty()) {
                        activity.handleDetectEvents(eventType, detectEventList);
                    }
                    break;
                }
                // File list arrived; after drawing it, devices that mark recordings red also get
                // their motion records requested, which come back as message 4115.
                case 4105://回放文件列表
                    LogUtil.i(TAG, "获取到录像事件列表");
                    if (activity.mMemorySeek) {
                        LogUtil.e(TAG, "跳转到上次seek位置,不进行绘制侦测事件！");
                        return;
                    }
                    activity.handleVideoEventList(data.getParcelableArrayList("playbackBeanList"),
                            data.getLong("searchDataZeroTime"));
                    //支持录像标红，移动侦测事件
                    if (DeviceConfig.supportVideoMarkRed(mDeviceInfo)) {
                        LogUtil.i(TAG, "支持录像标红，开始搜索移动侦测事件");
                        mPlayHelp.getMoveRecordTimeList(myDeviceInfo, mDate, mP2PHandler);
                    }
                    break;
                // Sent by the monitor callback in initCameraView. Cancels the 25 s loading
                // timeout, shows the picture and enables the controls; in playback with sound off
                // it toggles sound on. With a remembered seek, playback restarts 500 ms later from
                // state 0 so startPlayback treats it as a first start.
                case 101://解码成功
                    if (null == activity.mDeviceInfo) {
                        return;
                    }
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();

                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    LogUtil.e(TAG, "解码成功回调");
                    activity.showMediaController();
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        changeSoundVolume(false);
                    }
                    if (activity.mMemorySeek) {
                        if (activity.mP2PHandler != null) {
                            activity.mP2PHandler.postDelayed(() -> {
                                LogUtil.d(TAG, "进入回放~~~" + activity.mCurrentBackTimeMillis);
                                activity.mPlaybackState = 0;
                                activity.startPlayback(activity.mCurrentBackTimeMillis, true);
                            }, 500L);
                        }
                    }
                    break;
                case 4114://回放指令回调
                    // The command travels in msg.obj and the channel in the data bundle.
                    PlayBackCommandEnum commandEnum = (PlayBackCommandEnum) msg.obj;
                    activity.handlePlaybackCallback(commandEnum, data.getInt("channel"));
                    break;
                case 4113://SD卡状态回调
                    SDCardStatusEnum sdCardStatusEnum = (SDCardStatusEnum) msg.obj;
                    activity.handleSDCardCallback(sdCardStatusEnum);
                    break;
                case 4627://隐藏控制条
                    activity.hideMediaController();
                    break;
                case 805306380: //获取音量大小回调
                    LogUtil.e(TAG, "获取音量大小回调:" + temp[0]);
                    break;
                case 66073:
                    // The session id is the first four bytes of the payload read as a
                    // little-endian int.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(temp, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        // Replaces the segment list with the message's list and shares it with the detection
        // helper; a non-empty list triggers the per-type detection requests and redraws the ruler,
        // an empty one clears it and, in playback, shows the no-video message.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);
        mSearchDataZeroTime = searchDataZeroTime;
        if (!mPlaybackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtil.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
            if (isCardBack()) {
                binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                setNoTimeVideo(true);
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatusEnum) {
        // No card and card error both hide the playback controls, show the no-card panel, stop the
        // stream and ask for a cloud prompt (status 3 for no card, 2 for error); any other status
        // marks the card as present and normal.
        if (sdCardStatusEnum == SDCardStatusEnum.STATUS_EXCEPTION || sdCardStatusEnum == SDCardStatusEnum.STATUS_NO) {
            if (sdCardStatusEnum == SDCardStatusEnum.STATUS_NO) {
                LogUtil.e(TAG, "没有检测到SD卡");
                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }
            if (sdCardStatusEnum == SDCardStatusEnum.STATUS_EXCEPTION) {
                LogUtil.e(TAG, "sd卡异常");
                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            observePromMessage(sdCardStatusEnum == SDCardStatusEnum.STATUS_NO ? 3 : 2);
            stopShow();
            setLiveStatus(false);
            mPlayerLoadingView.setVisibility(View.GONE);
        } else {
            LogUtil.i(TAG, "有sd卡");
            mHaveSDCard = true;
            mSDCardNormal = true;
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    private synchronized void handleAlarmRecord(ArrayList<AlarmRecordTimeBean> alarmRecordTimeBeanList) {
        // With an empty argument the portrait ruler is repainted from the previously stored
        // records; otherwise the new list is stored and both rulers get their red parts on the
        // main thread.
        if (null == alarmRecordTimeBeanList || alarmRecordTimeBeanList.isEmpty()) {
            List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            binding.timeRuleViewPort.setTimePartRedList(timePartList);
            return;
        }
        this.mAlarmRecordBeanList = alarmRecordTimeBeanList;
        if (null != mP2PHandler)
            mP2PHandler.post(() -> {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                binding.timeRuleViewPort.setTimePartRedList(timePartList);
                binding.timeRuleViewLand.setTimePartRedList(timePartList);
            });
    }

    private void handlePlaybackCallback(PlayBackCommandEnum playBackCommandEnum, int avChannel) {
        // Maps each device playback answer to UI and state changes; every answer first hides the
        // loading view.
        LogUtil.d(TAG, "command = " + playBackCommandEnum + ", avChannel = " + avChannel);
        mPlayerLoadingView.setVisibility(View.GONE);
        switch (playBackCommandEnum) {
            case RECORD_PLAY_START:
                // With a shared channel the display is restarted and the ruler ticker resumed 2 s
                // later; playbackStart then finishes the state 3 start, and a pending remembered
                // seek is cleared because it has now played.
                if (supportLivePlaybackSameChannel()) {
                    stopShow();
                    startShow(false);
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                    }
                }
                playbackStart(avChannel);
                //内存加载播放,播放成功后清除标记
                if (mMemorySeek) {
                    mMemorySeek = false;
                }
                break;
            case RECORD_PLAY_PAUSE:
                // Posted rather than run directly so that startPlayback can cancel the pause state
                // with removeCallbacks if a new seek follows.
                if (null != mP2PHandler && null != pauseRunnable)
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                LogUtil.d(TAG, "回放暂停");
                break;
            case RECORD_PLAY_CONTINUE:
                setupPlayingUI();
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case RECORD_PLAY_END:
                LogUtil.e(TAG, "回放播放结束");
                // During exit the end answer is ignored because finish waits for RECORD_PLAY_STOP.
                if (isExit) {
                    return;
                }
                playbackEnd();
                break;
            case USER_IPCAM_START:
                playbackEndToLiving(true);
                break;
            case RECORD_PLAY_STOP:
                LogUtil.e(TAG, "回放停止");
                // During exit the page closes 200 ms after the stop instead of restarting live
                // viewing.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                    return;
                }
                playbackStop();
                break;
            case RECORD_PLAY_FILENOTFIND:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            // Each fast-forward answer sets the speed label and returns state to 1; only these
            // answers change isPlayBackFast, not the button taps that send the request.
            case RECORD_PLAY_FORWARD_16:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case RECORD_PLAY_FORWARD_4:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_2:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD:
                isPlayBackFast = false;
                // Returning to normal speed also resumes playback when it was paused.
                if (mPlaybackState == 2) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                }
                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);
                break;
            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case RECORD_PLAY_CROSS_DAY:
                LogUtil.e(TAG, "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                // Pressing the pause button runs playerOrPauseClick, which pauses while state is
                // 1, then the no-video message reports that the day's recordings are finished.
                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            default:
                break;
        }
    }

    private void livePlayClick(boolean loadCardData, boolean showLoading) {
        // Common start point for viewing after creation, resume, network return, wake and retry.
        // It returns early when 4G data has run out or the camera is switched off. showLoading
        // picks the full loading widget, otherwise only the 25 s timeout is armed. Live mode opens
        // the stream; playback mode resumes card playback except in event-list mode. A 15-minute
        // (900000 ms) unattended timer is re-armed for devices that support play stop.
        this.mLoadCardData = loadCardData;
        LogUtil.i(TAG, "加载卡回放数据 = " + loadCardData);
        CameraVideoUtils.deleteTukByte(this, "back_app_out1");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setOutOffTraffic(true);
            return;
        }
        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        setLiveStatus(false);
        // 相机已关闭
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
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
            return;
        }
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        if (!isCardBack()) {
            startPlay(true);
        } else {
            binding.setIsPlaybackState(true);
            if (!binding.getIsEventListMode()) {
                mPlayHelp.playBackResume(myDeviceInfo, false);
            } else {
                setLiveStatus(true);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();
            }
        }
        // 无人值守超时提示
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 900000L);
            }
        }
    }

    /**
     * Builds the play options from the device's capabilities and opens the stream; the argument
     * decides whether live and playback are treated as one channel.
     */
    private void startPlay(boolean livePlaybackSameChannel) {
        MYPlayOption playOption = new MYPlayOption();
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        playOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));
        playOption.setLivePlaybackSameChannel(livePlaybackSameChannel);
        playOption.setHidePrivacy(isOpenHidePrivacy());
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // Callbacks after the page is finishing are ignored so no view is touched after
                // teardown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                // The card data load is started once, on the first live channel of a connection,
                // and only if livePlayClick asked for it.
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()
                        && mLoadCardData) {
                    LogUtils.i(TAG, "第一个通道连接成功了");
                    getBackData();
                    mLoadCardData = false;
                }
                // Fail and timeout go to setConnectFail; offline also logs the disconnect; privacy
                // cover hides loading and shows the privacy overlay with controls enabled.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setOffline();
                        break;
                    case CONNECT_HIDE_PRIVACY:
                        mPlayerLoadingView.setVisibility(View.GONE);
                        removeLivingCountDown();
                        setLiveStatus(true);
                        binding.setIsPrivacyHide(true);
                        binding.timeRuleViewPort.setScaling(false);
                        break;
                    default:
                        break;
                }
            }
        });
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String timeStr) {
                // The device's own clock drives the ruler ticker in initTimeRuleUtil.
                gun2time = time;
            }
        });
    }

    public void videoClick() {
        // Toggles recording: a running recording is stopped, otherwise a new one starts only when
        // PlayerUtil.getAvailableSize reports more than 300, and sound is turned on first unless
        // playback is fast.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        // A paused playback cannot be recorded; the user only gets a toast.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
            return;
        }
        if (PlayerUtil.getAvailableSize() > 300) {
            if (!binding.getIsOpenSound() && !isPlayBackFast) {
                changeSoundVolume(false);
            }
            startRecord(true);
        } else {
            ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
        }
    }

    private void capture() {
        // Takes a snapshot only when SDCardUtil reports valid storage. Ultra-HD devices do not
        // wait for the capture result and open the album view at once; others expect one result. A
        // separate playback channel uses the gun snapshot command, otherwise the normal one.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();
            if (mVideoType == PlayerStatus.VideoType.LIVING) { //直播
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
            } else {//回放
                if (supportLivePlaybackSameChannel()) {
                    LogUtil.i(TAG, "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtil.i(TAG, "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }
            }
        }
    }

    public void handleGetPlaybackListMsg() {
        // Reached through message 517. Resets the day to today unless a remembered seek must keep
        // its day, and removes any queued 517 so repeated triggers collapse into one search.
        if (!mMemorySeek) {
            mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }
        mLocalHandler.removeMessages(517);
        searchDate = mDate;
        getVideoEventList();
    }


    public void getVideoEventList() {
        // Clears the old segments and colours unless a remembered seek needs them; the results
        // come back through mP2PHandler as message 4105.
        LogUtil.i(TAG, "开始搜索回放文件，开始时间戳: " + mDate);
        if (!mMemorySeek) {
            mPlaybackBeanList.clear();
            clearTimeRuleColor();
        }
        mPlayHelp.searchPlayBackVideo(myDeviceInfo, mDate, mP2PHandler);
    }

    private void getDetectEventsVideoList(int detectType) {
        // The result for each type arrives as message 4112, relative to the zero time of the last
        // file search.
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, detectType, DeviceConfig.isDetectEvent(mDeviceInfo), mP2PHandler);
    }

    private void getBackData() {
        // The file search is queued 200 ms later through mLocalHandler, and the SD-card state
        // query answers as message 4113, which can switch the page to the no-card panel.
        mLocalHandler.postDelayed(() -> {
            mLocalHandler.sendEmptyMessage(517);
        }, 200);
        getP2pData();
    }


    private void getMonthCalendarData(String date) {
        // An empty argument means the current month in yyyy-MM form. The current month is always
        // asked again; other months are asked only while cacheMarkerList has no flags for them.
        // Answers come back in onResponse(CalendarMonthResponseEvent).
        String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        date = date.isEmpty() ? currentMonth : date;
        LogUtil.i(TAG, "date=" + date);
        if (date.equals(currentMonth)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
        } else {
            //  获取本地缓存数据
            if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceMonthCalendarData(date));
            }
        }
    }

    /**
     * Days with recordings as yyyy-MM-dd strings, collected from every month answer and shown as
     * marks in the date picker.
     */
    public HashSet<String> markerList = new HashSet<>();
    /**
     * Month (yyyy-MM) to the device's per-day flag string, used to avoid asking again for past
     * months.
     */
    public HashMap<String, String> cacheMarkerList = new HashMap<>();

    private void updateDatePicker() {
        // Pushes all collected marks into the picker if it exists; the picker is created lazily on
        // the first date click, so marks that arrive earlier are applied then.
        try {
            if (datePickerBottomPopup != null) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.addAll(markerList);
                datePickerBottomPopup.getBinding().datePicker.setMarkerList(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getP2pData() {
        LogUtil.d(TAG, "获取设备特性~");
        if (null != myDeviceInfo && mP2PHandler != null) {
            mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
        }
    }

    private void parseIntent() {
        // Reads the device, bind flag and local-monitor flag from the launch intent, then resolves
        // the camera and the SDK device info from the uid.
        Intent intent = getIntent();
        if (null != intent) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    private void initView() {
        // parseIntent must come first: the loading view below needs mCamera and the rest needs
        // mDeviceInfo.
        parseIntent();
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> {
            finish();
        });
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        binding.timeRuleViewPort.setScaling(true);
        iBannerPresenter = new IBannerPresenterImpl(this);

        // With the network up, a button showing the wake-failed text restarts the wake flow; any
        // other text reloads the stream with loading and card data.
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
            } else {
                if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.setIsSleep(true);
                    binding.wakeDeviceBtn.performClick();
                } else {
                    livePlayClick(true, true);
                }
            }
        });
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb).setOffLineView(binding.linOffLine).build();
        // 0.5625 is 9/16, so the player keeps a 16:9 box at full width.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        setScalePanelListener();
    }

    private void initUIState() {
        // Sets the pause button and speed controls by capability: more than one supported speed
        // shows the speed selector, exactly one shows a single fast-forward toggle, and no fast
        // playback keeps the selector invisible but still taking space.
        if (null != mDeviceInfo) {
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }
            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                List supportFastPlaybackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
                if (supportFastPlaybackMultipleList.size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }
        }
    }

    private void initEvent() {
        // Attaches every click handler; the popups created here are built lazily on first use and
        // reused afterwards.
        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(this, NewSDCardActivity.class);
            startActivity(intent);
        });

        // Every touch is handed to the monitor and consumed, so zoom and the single-click callback
        // below work on the video view.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor.OnSingleClickListener(() -> {
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
        binding.ivCapture1.setOnClickListener(v -> capture());
        binding.ivSound1.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1.setOnClickListener(v -> videoClick());
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1f);
            cancelFullScreen(this);
        });

        binding.ivScreenshotLand.setOnClickListener(v -> capture());
        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1Land.setOnClickListener(v -> videoClick());
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1f);
            cancelFullScreen(this);
        });

        binding.tvMultipleLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        binding.layoutMultiple.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        // Sends 2x when not fast and 1x when fast; the flag itself changes only when the device
        // answers in handlePlaybackCallback.
        binding.fastPlayLl.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            } else {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            } else {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
            }
        });

        // The page starts on today, so there is no later day to move to.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.getBinding().datePicker.setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(String time) {
                        Log.e("datePicker", "onMonthChange: " + time);
                        // Month text arrives as year-month-day; a month below 10 is padded, so
                        // month 3 becomes "03" to match the yyyy-MM keys of the calendar cache.
                        String[] split = time.split("-");
                        if (split.length == 3) {
                            if (Integer.parseInt(split[1]) < 10) {
                                getMonthCalendarData(split[0] + "-0" + split[1]);
                            } else {
                                getMonthCalendarData(split[0] + "-" + split[1]);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> {
                    datePickerBottomPopup.dismiss();
                    // Picking today switches back to live viewing and clears the no-video state;
                    // any other day becomes a playback day. Either way the ruler ticker pauses,
                    // list mode is emptied, and a new file search is started.
                    mDate = dayInfo.getDate();
                    if (DateUtil.isToday(mDate)) { //选中今天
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
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                updateDatePicker();
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    updateDatePicker();
                    datePickerBottomPopup.show();
                }
            }
        });
        binding.preDayIv.setOnClickListener(v -> {
            // A previous day is always a playback day, so the video type is set before the shared
            // reload in setDayData.
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            // Reaching today again ends card playback and returns to live before the reload.
            if (DateUtil.isToday(mDate)) {
                mVideoType = PlayerStatus.VideoType.LIVING;
                playbackEnd();
                playbackEndToLiving(false);
                setNoTimeVideo(false);
            } else {
                mVideoType = PlayerStatus.VideoType.PLAYBACK;
            }
            setDayData();
        });
        binding.ivPauseOrPlay.setOnClickListener(this::playerOrPauseClick);
        binding.layoutScreen.setOnClickListener(v -> {
            // The popup is rebuilt on each click with the current type list; choosing the type
            // already active only closes it, otherwise the filter is applied and playback moves to
            // the next matching event.
            if (null != ringTypeList && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(S3CardPlaybackActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, item) -> {
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    if (mEnentType == item.getId()) {
                        return;
                    }
                    loadingDialog.show();
                    LogUtil.i(TAG, "getId = " + item.getId());
                    binding.tvScreen.setSelected(true);
                    if (item.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        mEnentType = item.getId();
                        TimeAxisFiltering();
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, item.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    selectedCurrentEventAndPlay();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (null == mDeviceInfo) {
                return;
            }
            // Settings are blocked while playback is still loading; the result returns with
            // request code 2 in onActivityResult.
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
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(S3CardPlaybackActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                binding.softMonitor.setElectronicZoom(1f);
                cancelFullScreen(this);
            }
        });

        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });

        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // The online check runs in the background and restarts viewing on the UI thread;
            // meanwhile the progress bar starts at 1 and wakeRunnable advances it.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> runOnUiThread(() -> {
                l2DeviceOnline = status;
                livePlayClick(true, false);
            }));
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        binding.tvRechargeTraffic.setOnClickListener((v) -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reacts once banner data with a cloud part has been received; the click is
                // traced before leaving the page.
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    //埋点
                    EventTracer.typeUmeng().eventId("card_replay_new_banner_click").addAttribute("sdcard_banner_id", 1).addAttribute("button_status", bannerData.getCloudUserBanner().getButton()).trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(S3CardPlaybackActivity.this, bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(),
                            "sdcard_banner", "sdcard_banner_id", 2, mDevUID);
                }
            }
        });
    }

    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        // Fills the cloud banner unless the page runs in local-network mode, which hides it.
        // Banner status 3 and 4 show "will expire", 5 shows "expired", -1 hides that label and
        // shows an animated button, and 4 swaps the content for a live countdown to the expiry
        // time.
        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent() == null ? "" : cloudUserBanner.getContent();
        String button = cloudUserBanner.getButton();
        long expireTime = cloudUserBanner.getExpireTime();
        if (!isLocalMonitor) {
            binding.setShowCloud(DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) ? false : true);
            if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                LogUtil.e(TAG, "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtil.e(TAG, "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());

                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
                // 剩余天数标红
                int beginText = content.indexOf("仅剩");
                int endText = content.indexOf("天");
                // The red span starts two characters after the marker text and ends after the day
                // character; for example a marker at index 4 and the day character at index 7
                // colour indices 6 to 7, the number and its unit.
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                if (beginText != -1 && endText != -1) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    spannable.setSpan(redSpan, beginText + 2, endText + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvCloudContent.setText(TextUtils.isEmpty(content) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : spannable);
                binding.tvRenewNow.setText(button);
                if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4 || cloudUserBanner.getBannerStatus() == 5) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (cloudUserBanner.getBannerStatus() == 5) {
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));
                    }
                } else {
                    binding.tvExpire.setVisibility(View.GONE);
                }
                // 去激活的状态 不展示过期
                if (cloudUserBanner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(S3CardPlaybackActivity.this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui,
                            getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                    // 加载一个GIF动画
                    Glide.with(this)
                            .asGif()
                            .load(R.mipmap.bg_cloud_banner_active)
                            .into(binding.ivRenewNow);
                } else {
                    Glide.with(this)
                            .load(R.drawable.shape_cloud_buy)
                            .into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(S3CardPlaybackActivity.this, binding.tvCloudeTitle, null, 0, 0);
                }

                // An existing countdown is cancelled before a new one starts, and its onFinish
                // reloads the banner so the status can change once the time passes; no timer is
                // started when the expiry is already past.
                if (cloudUserBanner.getBannerStatus() == 4) {
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);
                    long countDown = expireTime - System.currentTimeMillis();
                    if (countDown > 0) {
                        updateTimerDisplay(countDown, binding.llExpiredTimer);
                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new CountDownTimer(countDown, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer);
                            }

                            @Override
                            public void onFinish() {
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }
                        }.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }
            // Other popups for this device go through the shared PopWinQueue so they are shown one
            // after another.
            PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
            playDialogHelper.PopUpFrame(isBindDevice, queue);
        } else {// 局域网 关闭
            binding.setShowCloud(false);
        }
    }
    /**
     * Banner expiry countdown; cancelled and cleared in cloudState and onDestroy.
     */
    private CountDownTimer timer;



    private void updateTimerDisplay(long millis, View timeRootView) {
        TextView tv_time_1 = timeRootView.findViewById(R.id.tv_time_1);
        TextView tv_time_2 = timeRootView.findViewById(R.id.tv_time_2);
        TextView tv_time_3 = timeRootView.findViewById(R.id.tv_time_3);
        TextView tv_time_4 = timeRootView.findViewById(R.id.tv_time_4);
        TextView tv_time_5 = timeRootView.findViewById(R.id.tv_time_5);
        TextView tv_time_6 = timeRootView.findViewById(R.id.tv_time_6);


        // Splits milliseconds into days, hours, minutes and seconds; for example 90061000 ms gives
        // 1 day 1 h 1 min 1 s. With at least one day the six fields show day, hour, minute; below
        // a day they show hour, minute, second, each zero-padded to two digits.
        int days = (int) (millis / (1000 * 60 * 60 * 24));
        int hours = (int) ((millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((millis % (1000 * 60)) / 1000);
        //先判断天数
        if (days > 0) {
            tv_time_1.setText(String.format(Locale.getDefault(), "%02d", days));
            tv_time_2.setText(ResUtils.getString(R.string.day));
            tv_time_3.setText(String.format(Locale.getDefault(), "%02d", hours));
            tv_time_4.setText(ResUtils.getString(R.string.hour));
            tv_time_5.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tv_time_6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tv_time_1.setText(String.format(Locale.getDefault(), "%02d", hours));
            tv_time_2.setText(ResUtils.getString(R.string.hour));
            tv_time_3.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tv_time_4.setText(ResUtils.getString(R.string.minutes));
            tv_time_5.setText(String.format(Locale.getDefault(), "%02d", seconds));
            tv_time_6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    private void initCamera() {
        // The page finishes when no camera was found for the uid; otherwise the commander and
        // video view are set up and live viewing starts with loading.
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "app_out1");
        if (null == mCamera) {
            finish();
            return;
        }

        mP2PCommander = new P2PCommander((MYCamera) mCamera);
        initCameraView();
        livePlayClick(true, true);
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setOutOffTraffic(true);
        }
    }

    private void initCameraView() {
        // Channel 0 marks the monitor as prepared, and every channel's success reaches P2PHandler
        // as message 101.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> vs = new ArrayList<>();
        vs.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, vs, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                mP2PHandler.sendEmptyMessage(101);
            }
        });
    }

    private void getEventTypeList() {
        // The algorithm value is a bit mask: each set bit from 0 to 31 becomes a filter entry, the
        // person-tracker bit is skipped, and "all events" is added last and preselected. A value
        // of 0 or below hides the filter.
        int res = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e(TAG, "algorithm:" + res);
        if (res > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (null != ringTypeList && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(res, i) && i != EventType.PERSON_TRACKER.getCode()) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }

    }

    public boolean decimalConversion(int iWork, int i) {
        // Tests bit i of iWork; for example iWork 5 (binary 101) gives true for i 0 and 2 and
        // false for i 1.
        boolean result = false;
        int powResult = (int) Math.pow(2, i);
        if ((iWork & powResult) == powResult) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void setCameraSwitch() {
        // Sends the opposite of the current switch value and shows a waiting dialog; the answer
        // arrives as ScreenFilppingEvent.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(videoOnOffEnable));
    }

    private void showToDismissDialog(String msg) {
        // The dialog closes itself after 5 s in case no answer arrives, and the click guard flag
        // is cleared at the same time.
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    private void setDayData() {
        // Shared reload for day changes: syncs the picker and the day label (next-day arrow
        // disabled on today), pauses the ruler ticker, empties list mode and starts a new file
        // search.
        if (null != datePickerBottomPopup) {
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

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    private void getEventList() {
        // The list mode is only offered when supportListMode holds; the adapter, grid and refresh
        // handlers are set up in either case.
        binding.setHasData(false);
        if (supportListMode()) {
            isEventListMode = true;
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        // Four columns: title rows span all four, event rows take one each.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = sitesAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case EventListInfo.TYPE_TITLE:
                        return 4;
                    case EventListInfo.TYPE_EVENT:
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
                // Refresh finishes after at most 4 s and re-runs the file search; load-more only
                // says there is no more data.
                refreshLayout.finishRefresh(4000);
                getVideoEventList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
        binding.tvModeSwitch.setOnClickListener(v -> {
            // Leaving list mode hides the list and the replay layer and redraws the ruler for the
            // filter; entering it only shows the list, whose data comes from
            // getEventListDatdRunnable.
            if (binding.getIsEventListMode()) {
                binding.setReplayIsShow(false);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                TimeAxisFiltering();
                binding.linController.setVisibility(View.GONE);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
            }
        });
    }

    private void setModeSwitchDrawable(boolean isList) {
        Drawable drawable;
        if (isList) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Popups created on first use and kept for reuse; changeWindowClosePopupWindow dismisses
     * whichever is open on rotation.
     */
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private EventListRecycleAdapter sitesAdapter;
    public CameraTurnedOffDialog cameraTurnedOffDialog;

    private void showCameraTurnedOffDialog(int type) {
        // Only one dialog at a time; its cancel button performs the camera switch, its confirm
        // button does nothing.
        if (null != cameraTurnedOffDialog && cameraTurnedOffDialog.isShowing())
            return;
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

    public void hideMediaController() {
        // Also removes the pending auto-hide message that showMediaController queued.
        binding.setShowMediaController(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeMessages(4627);
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setFullScreen(int orientation) {
        // 90 maps to reverse landscape and 270 to landscape; other values keep the current
        // orientation but still switch the layout to full screen.
        isFullScreen = true;
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1f);
        setFullScreen(this);
    }

    @Override
    public void screenChange(boolean isFull, int orientation) {
        LogUtil.i(TAG, "横竖屏变化：" + isFull);
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (isFull) {
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Orientation changes are only allowed while the controls are enabled.
        return binding.getLiveEnable();
    }

    private void setLiveStatus(boolean liveStatus) {
        mStatusManager.setupLivingStatus(liveStatus);
        binding.setLiveEnable(liveStatus);
    }

    public void setupPlayingUI() {
        // The ruler ticker resumes only after 2 s so it does not move the cursor before the device
        // reports the new position; in fast playback the after-drag check is dropped.
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        removeLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    private void initTimeRuleUtil() {
        // Without time-cursor support the ticker starts without a listener or next-video helper,
        // so the ruler does not follow playback.
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        // When the helper picks the next event it moves the ruler and restarts playback without
        // the loading widget; when none is left it shows the no-video state.
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long position) {
                updateTimeRuleView(position);
                long startTimeMillis = mSearchDataZeroTime + position;
                startPlayback(startTimeMillis, false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                if (mMemorySeek) {
                    return;
                }
                // Ticker step: the device time minus the day's zero time gives the ruler position,
                // used only in playback while playing and within one day. For example a device
                // time 3600 after zero puts the cursor at 3600.
                if (gun2time > 0) {
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                        long zeroTime = mSearchDataZeroTime;
                        long countDown = gun2time - zeroTime;
                        if (countDown < (1 * 24 * 60 * 60) && countDown > 0) {
                            // After a drag the cursor waits until the device position is within 5
                            // of it, so a stale device time does not pull the cursor back to where
                            // it was.
                            if (isFirst) {
                                if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - countDown) < 5) {
                                    updateTimeRuleView(countDown);
                                    isFirst = false;
                                }
                            } else {
                                updateTimeRuleView(countDown);
                                // With a specific filter the helper also checks whether the
                                // current event ended and the next should start.
                                if (mEnentType == GetEventType.allEventsCode) {
                                    return;
                                }
                                List<AlarmRecordTimeBean> detectRecordList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
                                mPlayNextVideoHelper.onTimeChange(detectRecordList, gun2time, countDown);
                            }
                        }
                    }

                }
            }
        });

    }

    private void playback(long position) {
        // A negative position means no recording at or after the seek point, so the no-video state
        // is shown and the two rulers are brought back in line.
        if (position >= 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(position);
            startPlayback(mSearchDataZeroTime + position);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    private void seekTime(long timeInSeconds) {
        // Picks the target from all segments or from the filtered event list; with a filter the
        // next-video helper is told about the seek too.
        if (mEnentType == GetEventType.allEventsCode) {
            long currentTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, timeInSeconds);
            playback(currentTime);
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            long currentTime = TimeRuleUtil.seekOrNext(currentSelectedEventList, timeInSeconds);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, timeInSeconds);
            }
            playback(currentTime);
        }
    }

    private void updatePlaybackVideoUI() {
        LogUtil.i(TAG, "更新底部刻度表UI");
        //合并录像时间
        int listSize = mPlaybackBeanList.size();
        // Closes gaps of 1 to 5 between neighbouring segments by extending the earlier end; for
        // example an end at 100 and a start at 103 make the end 103. Larger gaps and overlaps stay
        // as they are.
        for (int i = 0; i < listSize; i++) {
            if (i != 0) {
                long intervalTime = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (intervalTime > 0 && intervalTime <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + intervalTime;
                }
            }
        }
        long endTime = 0;
        if (listSize > 0) {
            endTime = mPlaybackBeanList.get(listSize - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        // The cursor is placed at the end of the day's last segment so the ruler opens on the
        // newest recording.
        if (endTime > 0) {
            // 定位到当天最后一段录像的结束位置
            String endTimeStr = TimeUtil.formatTimeHHmmss(endTime);
            binding.tvScanTime.setText(endTimeStr);
            binding.tvScanTimeLand.setText(endTimeStr);
            binding.timeRuleViewPort.setCurrentTime(endTime);
            binding.timeRuleViewLand.setCurrentTime(endTime);

        }
    }

    private void updateTimeRuleView(long position) {
        // Keeps both rulers and both time labels at the same position.
        String timeStr = TimeUtil.formatTimeHHmmss(position);
        binding.tvScanTime.setText(timeStr);
        binding.tvScanTimeLand.setText(timeStr);
        binding.timeRuleViewPort.setCurrentTime(position);
        binding.timeRuleViewLand.setCurrentTime(position);
    }


    private void startPlayback(long startTimeMillis) {
        startPlayback(startTimeMillis, true);
    }

    private void startPlayback(long startTimeMillis, boolean isFirst) {
        // The start time is kept in mCurrentBackTimeMillis so onResume can return to it.
        mCurrentBackTimeMillis = startTimeMillis;
        this.startTimeMillis = startTimeMillis;
        if (isFirst) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(true);
        // From state 0 the start goes to state 3 until RECORD_PLAY_START arrives; a shared channel
        // stops sound first. From any other state it is a seek inside running playback: state
        // becomes 1, the playing UI follows after 1 s and sound is turned back on after 1 s unless
        // the no-video state is showing.
        if (mPlaybackState == 0) { // 回放状态 0未回放 1正在回放 2 暂停回放
            LogUtil.d(TAG, "回放第一次拖动");
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
            if (supportLivePlaybackSameChannel()) {
                stopListening(false);
            }
            mPlayHelp.startPlayBackVideo(myDeviceInfo, startTimeMillis, true, supportLivePlaybackSameChannel(), binding.getIsEventListMode(), 0, 0, mP2PHandler);
            if (binding.getIsPrivacyHide()) {
                showPlayerDefaultBg();
            }
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            mPlayHelp.startPlayBackVideo(myDeviceInfo, startTimeMillis, false, supportLivePlaybackSameChannel(), binding.getIsEventListMode(), 0, 0, mP2PHandler);
            new Handler().postDelayed(this::setupPlayingUI, 1000);
            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i(TAG, "getNoVideoTime = " + binding.getNoVideoTime());
                        // Removing the pending pause keeps a seek during pause from leaving the
                        // page in state 2.
                        if (null != mP2PHandler && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()) {//无录像不开启声音
                            changeSoundVolume(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void playCurrentEventSelectedNext() {
        // Moves playback to the next recording from the cursor. With all events it only handles
        // the end of the day and resumes a paused playback. With a filter it finds the first event
        // at or after the cursor: for events 10-20 and 30-40, a cursor at 25 jumps to 30, at 15 it
        // stays, at 40 or later the no-video state is shown.
        boolean advanced = false;
        long time = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            if (time >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    startListening(false);
                }
            }
            return;
        }
        List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onEventChange(currentSelectedEventList, time);
        }
        // Past the end of the last selected event there is nothing left to play.
        if (time >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }
        int index1 = 0;
        for (AlarmRecordTimeBean bean : currentSelectedEventList) {
            if (bean != null) {
                if (time < bean.startTime) {
                    advanced = true;
                    time = bean.startTime;
                    break;
                } else if (time < bean.endTime) {
                    advanced = true;
                    break;
                } else {
                    int nextIndex = index1 + 1;
                    if (nextIndex >= currentSelectedEventList.size()) {
                        nextIndex = currentSelectedEventList.size() - 1;
                    }
                    AlarmRecordTimeBean bean1 = currentSelectedEventList.get(nextIndex);
                    if (time < bean1.startTime) {
                        advanced = true;
                        time = bean1.startTime;
                        break;
                    }
                }
            }
            index1++;
        }
        if (advanced) {
            updateTimeRuleView(time);
            startPlayback(mSearchDataZeroTime.longValue() + time);
        }
    }

    private void playbackEnd() {
        // 回放-播放完毕 / 直播-播放完毕
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private void playbackEndToLiving(boolean showLoading) {
        // Switches to live mode on channel 0 and resumes the display with its buffer cleared.
        mVideoType = PlayerStatus.VideoType.LIVING;
        if (showLoading) {
            setupLoadingWidget();
        }
        mSelectedChannel = 0;
        binding.setIsPlaybackState(false);
        startShow(true);
        mStatusManager.setupLivingStatus(true);
    }

    private void playbackStart(int channel) {
        // A state 3 start on a channel from 0 to 31 completes through handleRecordPlay; a start
        // while paused flips the pause UI state.
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtil.i(TAG, "channel index out of range.");
            }
        } else if (mPlaybackState == 2) { //手动暂停
            setPlayPauseUI();
            LogUtil.i(TAG, "hwq 回放暂停,切换UI" + "");
        }
    }

    private void playbackStop() {
        // After playback stops the page returns to today's live view: speed back to 1x, recording
        // stopped, live reconnected (separate channel) or resumed (shared channel), a new file
        // search queued via 517 and state reset to 0.
        LogUtil.e("hwq PLAYBACK_STOPPED()");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        stopAllEvent();
        stopShow();
        mSelectedChannel = 0;
        if (!supportLivePlaybackSameChannel()) {
            setupLoadingWidget();
            startPlay(true);
        } else {
            startShow();
        }
        mLocalHandler.sendEmptyMessage(517);
        setToday();
        mPlaybackState = 0;
    }

    public void initRecord(boolean showSucceed) {
        // Sound is turned off whenever it is on, even if no recording is running.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showSucceed);
        }
    }

    private void startRecord(boolean showSucceed) {
        // Shows a waiting dialog and arms a timeout first. A shared channel or live mode records
        // the ball stream; separate-channel playback records the gun stream. Audio is recorded
        // only at normal speed.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (supportLivePlaybackSameChannel()) {
            LogUtil.i(TAG, "录屏--直播和回放同一个通道");
            recordBall(!isPlayBackFast, isSuccess -> {
                recordBallSuccess = isSuccess;
                recordResultDeal(1);
            });
        } else {
            LogUtil.i(TAG, "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {//直播
                recordBall(!isPlayBackFast, isSuccess -> {
                    recordBallSuccess = isSuccess;
                    recordResultDeal(1);
                });
            } else {//回放
                recordGun(!isPlayBackFast, isSuccess -> {
                    recordGunSuccess = isSuccess;
                    recordResult();
                });
            }
        }
    }


    private void stopRecording(boolean isShow) {
        // Stops whichever streams reported a successful start, then shows success if any of the
        // three result flags is set, and stops and joins the record-time thread before clearing
        // the recording flag.
        if (mP2PHandler == null) {
            return;
        }
        ClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay");
        mLocalHandler.removeMessages(512);
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }
        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (isShow) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }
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

    public void startListening(boolean isToast) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(isToast, isCardBack());
    }

    public void stopListening(boolean isToast) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(isToast, isCardBack());
    }

    public void playerOrPauseClick(View view) {
        // Sends pause while playing and resume while paused; states 0 and 3 are ignored. The state
        // changes only when the device answers, through pauseRunnable or RECORD_PLAY_CONTINUE.
        LogUtil.d(TAG, "mPlaybackState:" + mPlaybackState);
        if (mPlaybackState == 1) {//正播放
            if (binding.getRecording()) {
                initRecord(false);
            }
            mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            if (null != sitesAdapter) {
                sitesAdapter.setPositionPause(mEventCheckPos, true);
            }

        } else if (mPlaybackState == 2) {
            mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());

            startEventTimePlay();
            if (null != sitesAdapter) {
                sitesAdapter.setPositionPause(mEventCheckPos, false);
            }
        }
    }

    private void removeEventTimePlay() {
    }

    private void startEventTimePlay() {
    }

    private void stopShow() {
        // Marks the monitor as not prepared so the next decode success is treated as a fresh
        // start.
        softMonitorPrepare = false;
        mPlayHelp.pausePlay();
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    private void stopPlay() {
        // The idle UI is restored on the main thread while the stream is paused and the connecting
        // flag cleared.
        LogUtil.i(TAG, "yj, stopPlay()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        mPlayHelp.pausePlay();
        mP2PConnecting = false;
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void startShow(boolean isClear) {
        mPlayHelp.resumePlay(isClear);
    }

    public void changeSoundVolume(boolean isToast) {
        // Toggles sound, but not while playback is paused or the replay layer is shown.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getReplayIsShow()) {
            return;
        }
        if (binding.getIsOpenSound()) {//关闭音量
            stopListening(isToast);
        } else {
            startListening(isToast);
        }
    }

    private long mCurrentBackTimeMillis;
    /**
     * Set in onResume when the connection was dropped during playback with a known position; it
     * keeps searches and drawing from resetting the ruler until RECORD_PLAY_START clears it.
     */
    private Boolean mMemorySeek = Boolean.FALSE;

    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");
        stopAllEvent();
        mIsInit = false;
        if (isCardBack()) {
            removeEventTimePlay();
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                mPlayHelp.playBackPause(myDeviceInfo, binding.getIsEventListMode());
            }
            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            stopShow();
        }
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInit) {
            return;
        }
        LogUtil.e(TAG, "onResume()");
        LogUtil.d(TAG, "是否有sd卡 = " + mHaveSDCard + " ,sd卡是否正常 = " + mSDCardNormal);
        if (mHaveSDCard && mSDCardNormal) {
            showPlayerDefaultBg();
            if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 3) {
                mVideoType = PlayerStatus.VideoType.LIVING;//推送类型直播
                AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
                playbackEnd();//主动结束回放
            } else {
                if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                    mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && mCurrentBackTimeMillis != 0;
                    initLivingState();
                    livePlayClick(true, true);
                } else {
                    livePlayClick(false, mVideoType != PlayerStatus.VideoType.LIVING ? false : true);
                }
            }
        }


    }

    private void showPlayUI() {
        // Enables the controls, cancels the loading timeout and shows the picture.
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void setPlayPauseUI() {
        // Flips between paused (2) and playing (1); other states are left unchanged.
        if (mSelectedChannel < 0 || mCamera == null) {
            return;
        }
        if (mPlaybackState == 2) {//正常播放按钮
            mPlaybackState = 1;
        } else if (mPlaybackState == 1) {
            mPlaybackState = 2;
        }
    }

    private void setNoTimeVideo(boolean isVisible) {
        // Showing the message disables the controls and turns sound off; hiding it cancels a
        // pending pause and enables the controls again.
        Log.v(TAG, "setNoTimeVideo:  isVisible:" + isVisible);
        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
        } else {
            if (null != mP2PHandler && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }
    }

    private void setNoEventVideo(boolean isVisible) {
        // The no-video case also pauses the ticker and, if playing, presses pause; the video case
        // resumes the ticker and moves to the next recording when in playback.
        Log.v(TAG, "setNoEventVideo:  isVisible:" + isVisible);
        if (isVisible) {//没有录像
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else { //有录像
            if (null != mP2PHandler && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * Run through mP2PHandler so callers can cancel it with removeCallbacks before it takes
     * effect.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    public void setupLoadingWidget() {
        // Shows the loading view and restarts the 25 s timeout; the play button and offline panel
        // are hidden while loading.
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean canPlay) {
        // Runs on the UI thread because it can be reached from connection callbacks. canPlay shows
        // the retry button, with the wake-failed text when the last online check returned 1.
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }
            binding.playBtnLayout.setVisibility(View.VISIBLE);//播放区域
            binding.linController.setVisibility(View.GONE);
            binding.setReplayIsShow(false);
            if (canPlay) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);//播放按钮
                hideSleepStateUI();
                if (l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);//播放按钮
            }
        });
    }

    private void resetScalePanelOffset() {
        // The hidden ruler takes the visible ruler's position so both stay in step.
        if (isFullScreen) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    private void setSleep() {
        // Ignored during card playback; otherwise the stream stops and the sleep panel with its
        // wake button is shown.
        if (binding.getIsPlaybackState()) return;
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

    public void recordBtnClickable(boolean canClick) {
        binding.ivRecord1.setEnabled(canClick);
    }


    private void setOffline() {
        // Same handling as a failed connection, plus a disconnect log entry for this uid.
        setConnectFail();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    // 连接失败、断网、Loading超时时调用
    private void setConnectFail() {
        // A device status of 0 shows the sleep panel; any other status resets to idle live state
        // with the retry button.
        if (mDeviceStatus == 0) {//设备休眠状态
            setSleep();
        } else {//离线状态
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            initLivingState();
            setupIdleUI(true);
            hideSleepStateUI();
        }
    }

    private void setOfflineUI() {
        // Shows the offline panel with the last offline time and hides the play button and
        // controls.
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    public void removeLivingCountDown() {
        if (null != mP2PHandler && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    public void startLivingCountDown() {
        // 25 * 1000 ms after loading starts, timeoutRunnable treats the stream as failed unless
        // message 101 cancelled it first.
        if (null != mP2PHandler && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void initLivingState() {
        // Back to live mode with playback state 0 and no playback or pause flags.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    private void stopAllEvent() {
        // The only event stopped here is recording, through initRecord.
        initRecord(false);
    }

    private void setMultiply(int multiply) {
        // Only sends the speed command; the label, curMultiply and state are set again in
        // setMultiplySuccess when the device answers. Any speed above 1x turns sound off first.
        if (multiply == curMultiply) return;
        LogUtil.d(TAG, "multiply:" + multiply);

        if (multiply == 1) {
            mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_1);
        } else {
            stopListening(false);
            if (multiply == 2) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_2);
            }

            if (multiply == 4) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_4);
            }

            if (multiply == 16) {
                mPlayHelp.recordReplayFastForward(myDeviceInfo, MYPlaybackMultipleEnum.MULTIPLE_16);
            }
        }
        curMultiply = multiply;
    }

    @Override
    public boolean isSdPlay() {
        return true;
    }

    private void setMultiplySuccess(int multiply) {
        // Applies a confirmed speed: labels read "x" plus the value, fast mode is any value other
        // than 1, and playback is marked running.
        binding.tvMultiple.setText("x" + multiply);
        binding.tvMultipleLand.setText("x" + multiply);
        curMultiply = multiply;
        binding.setIsPlayBackFast(multiply != 1);
        mPlaybackState = 1;
        binding.setIsPlackPause(false);
    }

    public void selectMultiply() {
        // Portrait and landscape use different popups, both built once with the device's supported
        // speeds and preselecting the current one.
        List supportFastPlaybackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, supportFastPlaybackMultipleList);
                selectMultiplyPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, supportFastPlaybackMultipleList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings return: result code 0 closes this page too; RESULT_OK takes the updated device
        // and, for switch-capable devices, asks for the switch state again. Request 1101 reloads
        // the banner.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo recDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    mDevUID = data.getStringExtra("dev_uid");
                    onActivityResultUpdateDeviceInfo(recDeviceInfo, mDevUID);
                    // 设备是否打开电源(当权限控制为 打开/关机 时)
                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {         // 是否支持相机开关
                        CameraStatus.UID = mDeviceInfo.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                    }
                }
            }
        } else if (requestCode == 1101) {
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String devUid) {
        // A null device is ignored; otherwise the page and the shared main-page data take the new
        // device and both titles are updated.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    @Override
    public void onBackPressedSupport() {
        // Back in full screen only returns to portrait at normal zoom.
        if (!isFullScreen) {
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1f);
            cancelFullScreen(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the player to the screen height; portrait restores playerHeight.
        // Open popups are closed either way.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);
            binding.ivFullScreen.setSelected(true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
        changeWindowClosePopupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the date and loading dialog come first because initEvent and the searches
        // use them, initView loads the device and camera, initHandler precedes initCamera, and
        // initCamera precedes initTimeRuleUtil.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        initView();
        showPlayerDefaultBg();
        initData();
        getEventTypeList();
        initUIState();
        initEvent();
        initHandler();
        initCamera();
        initTimeRuleUtil();
        getEventList();
        // 直播切换SD卡回放重置回放视频类型
        AccountManager.removeVideoTypePlayback(mDevUID);
        getMonthCalendarData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (null != mLocalHandler) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (mClsTime != 0L) {
            ClsLogger.reportEvent("3", "card_replay_play_time", "card_replay", "playTime=" + (System.currentTimeMillis() - mClsTime));
        }
    }

    @Override
    public void finish() {
        if (isCardBack() && NetworkUtil.isAvailable() && binding.getLiveEnable()) {
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
            return;
        }
        if (binding.getRecording()) {
            initRecord(false);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
            return;
        }
        LogUtil.e(TAG, "按键返回");
        stopShow();
        Intent intent = getIntent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public void showMediaController() {
        // Controls hide automatically 10 s after being shown, through message 4627.
        binding.setShowMediaController(true);
        if (null != mP2PHandler) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 10000);
        }
    }

    public void cameraSwitch(View view) {
        // Offline devices cannot be switched. Turning the camera off first shows a confirmation
        // dialog unless the stored cameraTurnedOff preference is true; turning it on switches at
        // once.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 0) { // 关闭当前相机
            isOnClickShutdown = true;
            boolean cameraTurnedOffBox = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (!cameraTurnedOffBox) {
                showCameraTurnedOffDialog(2);
            } else {
                setCameraSwitch();
            }
        } else {
            // 打开当前相机
            setCameraSwitch();
        }
    }

    /**
     * The flag string has one character per day of the month, where '1' marks recordings; for
     * example flags "0110" mark days 02 and 03. Marks from every answered month stay in
     * markerList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CalendarMonthResponseEvent event) {
        if (event == null) return;
        LogUtil.i(TAG, "receiver = " + event.getMonth() + " " + event.getRecordFlags());
        cacheMarkerList.put(event.getMonth(), event.getRecordFlags());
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

    /**
     * Index of the selected entry in ringTypeList; -1 until getEventTypeList has built the list.
     */
    private int screenType = -1;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * 0 no playback, 1 playing, 2 paused, 3 started and waiting for RECORD_PLAY_START.
     */
    private int mPlaybackState = 0;

    // 无人值守超时：停止播放并弹出提示
    public Runnable runnable = new Runnable() {
        // Runs after 15 minutes of viewing: stops the stream, sound and recording, and offers a
        // dialog that restarts viewing with loading.
        @Override
        public void run() {
            stopPlay();
            if (null != mCamera) {
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                mPlayHelp.pausePlay();
            }
            UnattendedDialog unattendedDialog = new UnattendedDialog(S3CardPlaybackActivity.this);
            unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true, true);
                }
            });
            unattendedDialog.showUnattendedDialog(S3CardPlaybackActivity.this);
        }
    };

    //回放，UI交互处理用
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        // 512 starts the record timer thread and turns sound on unless fast; timer ticks update
        // the label and re-enable the record button once the value reaches 1500; 519 re-enables
        // the button; 517 runs the file search.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512://录屏开始
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }

                    binding.setRecording(true);
                    break;
                case ThreadTimer.MSG_RECORD_TIME://设置录屏时间
                    Bundle recordData = msg.getData();
                    long recordTime = recordData.getLong("recordTime");
                    String showStr = recordData.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519://恢复录屏按钮
                    recordBtnClickable(true);
                    break;
                case 517://获取回放文件列表
                    handleGetPlaybackListMsg();
                    break;
                default:
                    break;
            }
        }
    };

    private IBannerPresenterImpl iBannerPresenter;
    private QueryUserBannerResponse.Data bannerData;

    private void showAiBanner(QueryUserBannerResponse.Data data) {
        // The AI banner shows only together with the cloud banner; without it the cloud banner
        // uses its long background and inline renew text.
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 5 every 500 ms and stops at 99 so the bar does not reach full on its own;
            // hideSleepStateUI removes it.
            int dis = random.nextInt(6);
            progress += dis;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Wake progress, reset to 1 on each wake click.
     */
    public int progress = 1;
    public Random random = new Random();

    //自定义loading超时设置
    public Runnable timeoutRunnable = () -> {
        // Fires when no decoded frame arrived within 25 s of loading.
        LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
        setConnectFail();
    };


    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int operate) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.setShowBanner(true);
        bannerData = data;
        cloudState(data.getCloudUserBanner());
        showAiBanner(data);
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    /*
     * 接收到刷新截图用作背景
     */
    public void receiveSnapshotCommand() {
        // The snapshot is written to the device's main snapshot path without waiting for the
        // ultra-HD flow, so it can serve as the player background.
        LogUtil.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            String defaultPath = PathConfig.getMainSnapshotPath(mDevUID);
            mItemBgPath = defaultPath;
            OtherUtil.createNewFile(defaultPath);
            sendSnapshotCommand(mItemBgPath, false, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void showPlayerDefaultBg() {
        // Uses the saved main snapshot as the background when one exists for this uid.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    private void observePromMessage(int status) {
        // Only for devices with value-added support and not 4G devices without data. The view
        // model and observer are set up once, then each call queries again with the card status; a
        // prompt with error code "0" and text shows the tip, whose button opens cloud playback or
        // buying.
        if (!CSDisplay.vasUnSupport(mDeviceInfo) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            if (cloudViewModel == null) {
                cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
                cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                    @Override
                    public void onChanged(CsPromptMessageResponse response) {
                        if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                            binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                            binding.tvCloudTips.setText(response.getCsPromptMessage());
                            if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                                binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                            } else {
                                binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                            }
                            binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!mHaveSDCard) {
                                        ClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                                    } else {
                                        ClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                    }
                                    if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                                            MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                                        } else {
                                            Intent intent = new Intent(S3CardPlaybackActivity.this, CloudVideoListActivity.class);
                                            intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Router.toBuyCloudActivity(S3CardPlaybackActivity.this, mDeviceInfo, false);
                                    }
                                }
                            });
                        } else {
                            binding.llCloudGuideTips.setVisibility(View.GONE);
                        }
                    }
                });
            }
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), status, 3);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        // Icons come from the A7B or standard table. Capacity 3 to 14 while not charging shows the
        // low-battery dialog; below 3 the depleted dialog also needs the session to be
        // disconnected; both share lowerPowerDialog. A7B devices hide the percent text.
        int imgId;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            imgId = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            imgId = MainPageHelper.getPowerTopIcon(capacity);
        }
        binding.ivCapacity.setBackgroundResource(imgId);
        binding.ivCapacityLand.setBackgroundResource(imgId);
        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && chargingStatus != 1.0) {
                DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }
        if (null != mCamera) {
            boolean isTK_isSessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3) {
                if (!lowerPowerDialog && chargingStatus != 1.0 && !isTK_isSessionConnected) {
                    DialogHelper.showLowerPowerDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }
        if (chargingStatus == 1.0) {//充电状态
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(imgId);
            binding.ivCapacityLand.setImageResource(imgId);
        }

        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    public Runnable getEventListDatdRunnable = new Runnable() {
        // Fills the event list from all collected events; handleDetectEvents re-posts it 2 s after
        // each new list so the refresh waits for the last list.
        @Override
        public void run() {
            LogUtil.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            eventListMode.setEventListData(mDetectEventHelper.mAllEventList);
            binding.setHasData(true);
        }
    };

    private void setOfflineTime() {
        // A non-zero offline time is shown formatted; 0 shows the plain disconnected text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Record time thread; stopRecording stops and joins it before clearing.
     */
    public ThreadTimer mThreadShowRecordTime;

    /**
     * Set when the user drags the ruler; the ticker then waits for the device time to catch up
     * before moving the cursor.
     */
    private boolean isFirst = false;

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChangeEnd(long position) {
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                if (mEventCheckPos != -1 && isEventListMode) {
                    sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
                }
                seekTime(position);
                if (mClsTime == 0) {
                    mClsTime = System.currentTimeMillis();
                }
            } else {
                long currentTime = getSeekCurrentTime(position);
                binding.timeRuleViewPort.setCurrentTime(currentTime);
                binding.timeRuleViewLand.setCurrentTime(currentTime);
            }
        }

        @Override
        public void onTimeChanged(long position) {
            // While dragging the ticker is paused so it does not fight the finger, and only the
            // labels follow.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(position));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(position));
        }

        @Override
        public void beforeDayClick() {
        }

        @Override
        public void afterDayClick() {
        }
    };

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    // 未播放时拖动：吸附到有录像的位置
    private long getSeekCurrentTime(long position) {
        // Snaps a ruler position onto a recording. For segments 100-200 and 300-400: 50 gives 100,
        // 150 stays, 250 gives 300, and anything after the last start, such as 500, is returned
        // unchanged. With no segments the position is returned as is.
        int index = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                long startTime = mPlaybackBeanList.get(0).startTime;
                long lastStartTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;
                if (position < startTime) {
                    return startTime;
                }
                if (position > lastStartTime) {
                    return position;
                }
                for (PlaybackBean bean : mPlaybackBeanList) {
                    if (position >= bean.startTime && position < bean.endTime) {
                        return position;
                    }
                    int nextIndex = index + 1;
                    if (nextIndex < mPlaybackBeanList.size()) {
                        index = nextIndex;
                    }
                    //判断当前进度和下一个event进度范围
                    PlaybackBean playbackBean2 = mPlaybackBeanList.get(index);
                    if (position >= bean.endTime && position <= playbackBean2.startTime) {
                        return playbackBean2.startTime;
                    }
                    index = nextIndex;
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (currentSelectedEventList != null && currentSelectedEventList.size() > 0) {
                long startTime = currentSelectedEventList.get(0).startTime;
                long lastStartTime = currentSelectedEventList.get(currentSelectedEventList.size() - 1).startTime;
                if (position < startTime) {
                    return startTime;
                }
                if (position > lastStartTime) {
                    return position;
                }
                for (AlarmRecordTimeBean bean : currentSelectedEventList) {
                    if (position >= bean.startTime && position < bean.endTime) {
                        return position;
                    }
                    int nextIndex = index + 1;
                    if (nextIndex < currentSelectedEventList.size()) {
                        index = nextIndex;
                    }
                    //判断当前进度和下一个event进度范围
                    AlarmRecordTimeBean alarmRecordTimeBean2 = currentSelectedEventList.get(index);
                    if (position >= bean.endTime && position <= alarmRecordTimeBean2.startTime) {
                        return alarmRecordTimeBean2.startTime;
                    }
                    index = nextIndex;
                }
            }
        }
        return position;
    }

    @Override
    public void netAvailable() {
        // Returning network restarts viewing with loading and card reload on the UI thread.
        runOnUiThread(() -> {
            livePlayClick(true, true);
        });
    }

    @Override
    public void netLost() {
        // Lost network is handled like a failed connection.
        runOnUiThread(() -> {
            setConnectFail();
        });
    }

    // The camera's MQTT answers (camera switch, calendar) reach the page's subscribers.
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void netChange(boolean netStatus) {
    }

    public void toBuyCloudActivity() {
        // Needs a cloud display value; the old cloud type opens the card page, all other types
        // mark the buy guide as open and go to the buying page.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent cloudCardIntent = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            cloudCardIntent.putExtras(bundle);
            startActivity(cloudCardIntent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }

    public boolean isOnClickShutdown = false;

    /**
     * Main-looper handler used only for the 5 s fallback in showToDismissDialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * Only updates for the same device id are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) return;
        mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(newDeviceInfo, mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        isOnClickShutdown = false;
        if (CommandFactory.CMD_VIDEO_ON_OFF_SET == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(event.getValue());
            upCameraSwitch(true);
            if (event.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                showCameraTurnedOffDialog(3);
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        LogUtil.i(TAG, "获取摄像头开关计划回调");
        if (66725 == event.getCmd() && event.getStatus() == 0) {
            mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
            upCameraSwitch(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = event.getDevice_status();
            LogUtil.i(TAG, "订阅回调：mqtt " + mDeviceStatus);
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && (mPlayerLoadingView.getVisibility() != View.VISIBLE)) {
                    livePlayClick(true, !binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                setSleep();
            } else {
                setOffline();
            }
        }
    }

    /**
     * Kept equal to mDate each time a new day's search starts.
     */
    private String searchDate;
}
