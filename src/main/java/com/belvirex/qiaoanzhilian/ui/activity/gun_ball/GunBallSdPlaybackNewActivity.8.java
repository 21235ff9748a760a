package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener , QueryFlowPkgView, QueryAliCardInfoView
{


    private ActivityGunBallSdPlaybackNewBinding binding;

    private Handler mP2PHandler;

    private LoadingDialog loadingDialog;

    public List<PlaybackBean> mPlaybackBeanList;//回放列表
    private PlayLoadingView mPlayerLoadingView;
    public List<AlarmRecordTimeBean> mMobileDetectionList;//移动侦测
    public List<AlarmRecordTimeBean> mSoundDetectionList;//声音侦测
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;//人形侦测
    public List<AlarmRecordTimeBean> mAllEventList;//全部事件

    private String searchDate;//当前查询时间

    private String gmtTimeZone;//时区

    private int isDayLightTime;//夏令时

    private long addTime;

    /**
     * Takes 0 before any playback command, 3 after the first seek and 1 after later seeks.
     */
    private int mPlaybackState;//回放执行的协议状态
    private long startTimeMillis;//从哪个时间点开始

    private PlayerStatus.VideoType mVideoType;
    EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;//事件列表的适配器
    private boolean isEventListMode;//是否处于事件列表模式
    /**
     * -1 means no event row is selected, and the adapter is then left untouched.
     */
    private int mEventCheckPos;//选中某一列

    private int mEnentType;

    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;

    //查询事件列表的异步消息
    Runnable getEventListDatdRunnable  ;


    //处理获取回放时间的回调
    private void handleVideoEventList(byte[] data) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

        // Replies of 16 bytes or less carry no segments. Parsing runs on the P2P handler so the
        // callback returns at once.
        if (null != data && data.length > 16) {
            Log.i("GunBallBackNewActivity", "获取到录像事件时间数据");

            mP2PHandler.post(() -> {
                searchPlayBackVideo(data);
            });

        } else {
            Log.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            // An empty reply keeps any segments already parsed, and "no video" is shown only when
            // there are none.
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
        try {
            // With no date selected, the day's start cannot be computed, so the packet is dropped.
            if (TextUtils.isEmpty(searchDate)) {
                return;
            }
            // The start of searchDate's day, in seconds, in the device's time zone and
            // daylight-saving setting. Segment times are day offsets counted from it.
            long zeroTimestamp2 = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, zeroTimestamp2);
            // A 1 at offset 9 marks the last packet of the reply. Earlier packets only add to
            // mPlaybackBeanList, and the UI is left unchanged until then.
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
        // A single pass that only changes end times; segments are never removed, so the list
        // length stays len.
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                continue;
            }
            long off = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;

            // Closes gaps of 1 to 5 seconds by stretching the earlier segment's end to the next
            // start; for example, end 100 and next start 103 give off 3, so the end becomes 103.
            // Overlaps (off <= 0) and gaps of 6 seconds or more are left alone. This relies on the
            // list being sorted first.
            if (off > 0 && off <= 5) {
                mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + off;
            }
        }

        // 0 when there are no segments; the ruler and time labels then keep their current
        // position.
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
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Every new detection reply resets the filter to all events and selects the last ring
        // type, which is the all-events entry.
        mEnentType = GetEventType.allEventsCode;
        screenType = ringTypeList.size() - 1;
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        Log.i("GunBallBackNewActivity", "data = " + new Gson().toJson(data));
        // A reply of 20 bytes or less carries no events. The timeline colours and the event list
        // are cleared so results from an earlier date do not stay on screen.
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
                        // Fixed byte offsets in the reply: 9 is the per-packet end flag, 11 is the
                        // end flag for the whole query, and 16 is the event type.
                        int endFlag = data[9];
                        int eventType = data[16];
                        int allEndFlag = data[11];
                        Log.i("GunBallBackNewActivity", "事件类型 = " + eventType);
                        if (eventType == 6) {//红色
                            mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                    data, zeroTimestamp2, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            Log.i("GunBallBackNewActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());

                            // Packets keep adding to the same list, so the timeline is redrawn
                            // only when the whole query has finished.
                            if (allEndFlag == 1) {
                                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);

                                Log.e("GunBallBackNewActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);

                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    // Removing the pending refresh before posting it again means
                                    // several event types finishing within 2 seconds cause only
                                    // one event-list refresh.
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }

                            }

                        } else if (eventType == 8) {//绿色
                            mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                    data, zeroTimestamp2, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            Log.i("GunBallBackNewActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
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

    /**
     * true stops audio, the loading view and the live countdown when there is nothing to play.
     * false only restores the live status.
     */
    private void setNoTimeVideo(boolean isNoVideo) {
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
        if (mPlaybackBeanList == null || mPlaybackBeanList.size() <= 0) {
            return;
        }
        for (int n = 0; n < mPlaybackBeanList.size(); n++) {
            PlaybackBean playbackBean = mPlaybackBeanList.get(n);
            if (playbackBean != null) {
                // time is in seconds from the start of searchDate. A segment covers startTime up
                // to but not including endTime.
                if (time >= playbackBean.startTime && time < playbackBean.endTime) {
                    setNoTimeVideo(false);
                    startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L + time);
                    resetScalePanelOffset();
                    return;
                } else {
                    int size = mPlaybackBeanList.size();
                    // mm stops at the last index, so for the last segment the gap test compares it
                    // with itself and is never true. A time before the first segment or after the
                    // last one starts nothing.
                    int mm = n + 1 == size ? n : n + 1;
                    PlaybackBean mNearPlayBackBean = mPlaybackBeanList.get(mm);
                    // A time that falls in the gap after segment n jumps to the start of the next
                    // segment.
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
        Log.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        // Stored here because sendPlaybackCommand reads it. Callers pass seconds since the epoch,
        // the day start plus an offset.
        startTimeMillis = time;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        setupLoadingWidget();
        // State 0 means no playback command has been sent yet, so the first seek sends command 16.
        // Outside event-list mode, live audio and video are also stopped.
        if (mPlaybackState == 0) {                                                //首次拖动
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode()) {
                stopListening(0);
                stopShow();
            }
        } else {                                                                   //非首次拖动
            Log.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            // Later seeks send command 6 on the open session. The play UI and audio are restored
            // after 1 second, and audio only if no "no video" state was set meanwhile.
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
        if (mCamera != null) {
            // Devices that carry live and playback on one channel take ioctl 66332, and others
            // take 66330. Nothing is sent when mCamera is null.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(0, 66332, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 66330, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(state, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }


    private void resetScalePanelOffset() {
        // Copies the position of the ruler being shown to the hidden one, so both orientations
        // show the same time.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }



}
