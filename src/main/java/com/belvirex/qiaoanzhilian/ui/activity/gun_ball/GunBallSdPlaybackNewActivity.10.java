package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;
    private EventListRecycleAdapter sitesAdapter;

    private String authKey;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * Holds the activity only through a WeakReference, so messages still queued after the activity
     * finishes do not keep it in memory. Messages are dropped once it is collected or destroyed.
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
            // Every message is read through the same bundle keys. getByteArray returns null when
            // "data" is absent, and the cases that index data assume the device sent it.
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
                    // Only channel 1 going online triggers local message 517 and the P2P data
                    // fetch. Other channels are just logged.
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
                    // With a non-empty authKey on the user's own device, the handler returns
                    // without marking offline or reconnecting.
                    if (!TextUtils.isEmpty(gunBallBackNewActivity.authKey) && gunBallBackNewActivity.mDeviceInfo.selfDevice()) {
                        return;
                    }
                    // If the offline panel is already visible, it is not handled a second time.
                    if (gunBallBackNewActivity.binding.linOffLine.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    // In event-list mode, any video type other than LIVING is marked offline
                    // instead of reconnecting. Every other combination reconnects.
                    if (gunBallBackNewActivity.binding.getIsEventListMode() && gunBallBackNewActivity.mVideoType != PlayerStatus.VideoType.LIVING) {
                        gunBallBackNewActivity.setOffline();
                    } else {
                        gunBallBackNewActivity.reconnect();
                    }
                    break;
                case 66331:
                case 66333:
                    Log.i("GunBallBackNewActivity", "收到回放回调结果... avChannel = " + avChannel);
                    // Playback results are only acted on for channel 0. Results on other channels
                    // are logged and ignored.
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
                case 101:
                    if (gunBallBackNewActivity.mDeviceInfo == null) {
                        return;
                    }
                    // The log calls this decode success. The retry counter and both soft-monitor
                    // flags are reset before audio is reinitialised and channel 0 is queried for
                    // audio format, QVGA and volume.
                    gunBallBackNewActivity.retryCount = 0;
                    gunBallBackNewActivity.softMonitorPrepare = false;
                    gunBallBackNewActivity.softMonitorPrepare2 = false;
                    gunBallBackNewActivity.initAudioFormat();
                    gunBallBackNewActivity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    gunBallBackNewActivity.mCamera.commandGetQVGAWithChannel(0);
                    gunBallBackNewActivity.mP2PCommander.getVolume();

                    gunBallBackNewActivity.showPlayUI();
                    gunBallBackNewActivity.binding.timeRuleViewPort.setScaling(false);
                    gunBallBackNewActivity.hideSleepStateUI();
                    Log.e("GunBallBackNewActivity", "解码成功回调");
                    // Sound is turned on automatically only during PLAYBACK and only when it is
                    // not already open.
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
                    // The quality value is the byte at offset 4, so data must hold at least 5
                    // bytes.
                    gunBallBackNewActivity.curQuality = data[4];
                    gunBallBackNewActivity.updateQualityUi(data[4]);
                    break;
                case 66337:
                    Log.i("GunBallBackNewActivity", "设置回调清晰度：" + gunBallBackNewActivity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 262292:
                    // The sleep state is the first byte of data.
                    byte sleepState = data[0];
                    Log.e("GunBallBackNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    // Only a state byte of 0 switches the UI to sleep. Any other value is only
                    // logged.
                    if (sleepState == 0) {
                        gunBallBackNewActivity.setSleep();
                    }
                    break;
                // 805306374 is 0x30000006, the value shown in the log text.
                case 805306374:
                    Log.i("GunBallBackNewActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    // Detection events are dropped unless the SD card is both detected and ready.
                    // The same gate applies to 66329 below.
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
                    // The session id is taken from the first four bytes of data.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                default:
                    break;
            }
        }
    }

    protected WeakReferenceHandler mLocalHandler;

    private int mEnentType; // 侦测事件类型：移动6、声音8、人形1
    private int mEventCheckPos; // 选中的事件列表位置
    private long mDuration; // 选择事件的播放时长
    private int curQuality;
    private int mTmpDefinition; // 记录设置的清晰度值
    public List<AlarmRecordTimeBean> mAllEventList;

    private int mPlaybackState; // 回放状态
    private long mEndTime; // 录像结束时间
    protected boolean mRecording; // 是否正在录像

    private P2PCommander mP2PCommander;

    private PlayerStatus.VideoType mVideoType;

    private Handler mP2PHandler;

    // 回调数据
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;//移动
    public List<AlarmRecordTimeBean> mSoundDetectionList;//声音
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;//人形

    EventListMode eventListMode;

    private boolean mIsSDCardReady; // 设备SD卡是否准备就绪
    private boolean mIsSDCardNotDetected; // 设备SD卡是否未检测到

    private int retryCount;

    /**
     * Removing before posting keeps at most one endEventListPlay queued. A delay of 0 runs it on a
     * later turn of the handler's looper, not inside this call. This only applies in event-list
     * mode.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Cancels a queued endEventListPlay, and only in event-list mode.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private Runnable endEventListPlay;

    /**
     * 事件列表过滤
     */
    private void EventLlistFiltering() {
        // Event-list mode only. For all events, the list is rebuilt as motion, then sound, then
        // human-form entries, and the three source lists and mAllEventList must be non-null. Codes
        // 6, 8 and 1 show a single list. Any other code leaves the current list unchanged.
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
        // Timeline mode only. The portrait and landscape rulers always receive the same parts.
        // Motion goes to the red layer, sound to green and human-form to orange. Each source list
        // is sorted in place before conversion.
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                // The recording parts are replaced only when there is at least one PlaybackBean.
                // An empty or null list keeps the previous recording parts.
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    //处理录像
                    List<NewTimeRuleView.TimePart> timePartList13 = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList13);
                    binding.timeRuleViewLand.setTimePartList(timePartList13);
                }
                // In the all-events branch, a null list leaves that colour's previous parts on the
                // ruler.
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
                // Showing a single type draws its layer and clears the other two, but leaves the
                // recording parts untouched. If the chosen list is null, nothing changes.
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
        // setCompoundDrawables does not size the drawable, so without these bounds the icon would
        // not be drawn.
        modeSwitch.setBounds(0, 0, modeSwitch.getMinimumWidth(), modeSwitch.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(modeSwitch, null, null, null);
    }

    private void updateQualityUi(int quality) {
    }

    /**
     * 暂停
     */
    private void eventListPause() {
        // Does nothing without a network connection, so recording and playback state stay as they
        // are.
        if (!NetworkUtil.isAvailable())
            return;
        Log.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        // An active recording is stopped first, before the seek bar and labels are changed.
        if (mRecording) {
            initRecord(false);
        }
        // Moves the seek bar to the end of the selected event's duration.
        binding.sbTime.setProgress((int) mDuration);
        // The playback command and the replay UI are only applied while mPlaybackState is 1.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            // The start label is set to the end time, so the paused view reads as finished.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            // Re-marks the selected event so the list keeps its highlight after stopping.
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording())
                stopRecording(false);
        }
    }
}
