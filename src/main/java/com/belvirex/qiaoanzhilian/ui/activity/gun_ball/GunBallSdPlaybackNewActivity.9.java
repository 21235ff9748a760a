package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;
    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;
    private GridLayoutManager mGridLayoutManager;
    private P2PCommander mP2PCommander;
    public long gun2time;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    private boolean isFirst;
    private boolean isEventListMode;
    private int mEventCheckPos;
    private Handler mP2PHandler;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private int timeCount;
    private Runnable endEventListPlay;
    private String mDate;
    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private TimeRuleUtil timeRuleUtil;
    private int isDayLightTime;
    private String gmtTimeZone;
    private String searchDate;
    private String mDevUID;          //相机的UID
    private boolean isLocalMonitor;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private ArrayList<RingTypeBean> ringTypeList;
    private int curMultiply;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 closes this screen on a cancelled result (0). An OK result (-1) with data
        // applies the returned device info.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == -1 && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 5) {
            if (resultCode == -1) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            Log.i("GunBallBackNewActivity", "H5 back");
            // Returning from the H5 page re-queries data only while the out-of-traffic view is
            // showing. CU devices query the flow package with UID and ICCID. CT devices need both
            // values present, but only the UID is sent to the card info query.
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
        // A missing device info leaves the current state, title and flip untouched.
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
        List<Integer> multiplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            // Each popup is built once with the speed list from its first use. Later calls only
            // reselect curMultiply on that same list.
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
        // Choosing the current speed again does nothing. curMultiply starts at 0, so the first
        // choice always goes through.
        if (multiply == curMultiply) {
            return;
        }
        Log.e("GunBallBackNewActivity", "multiply:" + multiply);
        // Speed 1 sends command 5. Any other speed first calls stopListening(0). Only 4 and 16
        // have their own commands, 22 and 23, but every value is stored as curMultiply.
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

    /**
     * Only event types 6, 1 and 8 change the filter icon and border. Other types keep whatever is
     * shown.
     */
    private void setFilterData(int eventType) {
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
        timeRuleUtil = new TimeRuleUtil(this);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // gun2time stays 0 until a time is reported, and it is reset to 0 on seek or
                    // replay. Until then the ruler keeps its own position.
                    if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                        long currentTime = CommonUtil.getZeroTimestamp(
                                mDate,
                                gmtTimeZone,
                                isDayLightTime) / 1000;


                        // gun2time and the midnight timestamp (divided by 1000) are both in
                        // seconds. The difference is the offset into the day that the ruler draws.
                        // For example, midnight plus 3600 gives 3600, which is 01:00:00.
                        long time = gun2time - currentTime;
                        // 86400 is one day in seconds. Times outside the selected day, or at its
                        // very start, are ignored.
                        if (time < 86400 && time > 0) {
                            if (isFirst) {
                                // Right after playback starts, the ruler is moved only once the
                                // reported time is within 5 seconds of where the ruler already
                                // sits. This keeps a stale position from making it jump. After the
                                // first accepted value, every later tick updates it.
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
        String time = TimeUtil.formatTimeHHmmss(curTime);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(curTime);
        binding.timeRuleViewLand.setCurrentTime(curTime);
    }

    private void getEventList() {
        // Clears the has-data flag before the adapter and listeners are rebuilt.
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
        // The grid has four columns. View type 0 spans the whole row and type 1 takes one cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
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
                // This closes the refresh indicator after 4000 ms, whether or not the queries
                // below have answered.
                refreshLayout.finishRefresh(4000);
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // The all-events entry is skipped because getVideoEventList above already
                        // fetches the full list. Each remaining type gets its own detect-events
                        // query.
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
                // Playback needs the session and both channels, 0 and 1. If any is down, the
                // camera is disconnected and the live flow reconnects instead of playing.
                if (isSessionCon && isChannelCon && isChannelCon2) {
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    mDuration = mEndTime - mCurrentTime;
                    Log.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                    // Adapter times are seconds from the start of searchDate. Adding that day's
                    // midnight in seconds gives the absolute time startPlayback expects, for
                    // example an event at 3600 plays from midnight plus 3600.
                    long currentTime = startTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    startEventLiseTime = currentTime;
                    long endTime1 = endTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    endEventLiseTime = endTime1;
                    startPlayback(currentTime);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    // The seek bar counts seconds from the event start. A 90 second event gives a
                    // max of 90, and a progress of 30 resumes at startEventLiseTime + 30.
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                    binding.setReplayIsShow(false);
                    timeCount = 0;
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        // This reads mEventCheckPos before the assignment below. The first pick
                        // (still -1) waits 2000 ms and a switch between events waits 1100 ms.
                        // Reordering these lines would always give 1100.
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
                // The event seek bar returns only if an event was already picked. mEventCheckPos
                // stays -1 until the first item click.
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
                startPlayback(startEventLiseTime + seekBar.getProgress());

                binding.sbTime.setMax((int) mDuration);
                // The label shows the event start plus the dragged seconds, both as offsets into
                // the day.
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                // Clearing gun2time pauses ruler updates from the timer until a new playback time
                // is reported for the new position.
                gun2time = 0;
                //拖动的时候 需要更新timeCount
                timeCount = seekBar.getProgress();
                Log.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        //重播
        binding.ivReplay.setOnClickListener(v -> {
            // Replay restarts from the absolute start of the selected event and rewinds the seek
            // bar and timeCount to 0.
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
}
