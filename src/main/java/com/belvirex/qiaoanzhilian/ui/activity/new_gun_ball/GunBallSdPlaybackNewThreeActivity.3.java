package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.raldatro.lib_mqtt.command.CommandFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Playback screen for SD-card recordings with two views of the same day: an event list (grid of
 * clips) or a plain time axis. Which one is used depends on supportListMode().
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    //<editor-folder desc="视图相关">
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    //</editor-folder>

    //<editor-folder desc="事件列表事件">
    private long  mEndTime;//事件列表结束时间

    public EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;//事件列表

    private LoadingDialog loadingDialog;//Loading框

    private ArrayList<RingTypeBean> ringTypeList;

    private int mEventCheckPos;//当前的位置

    private long startEventLiseTime, endEventLiseTime;//事件列表开始，结束时间

    private int mEnentType; //事件筛选类型

    private long mCurrentTime, mDuration;//事件列表当前，总时间

    private boolean isSetgun2time;//事件列表播放结束延迟器
    private long mGun2time;//事件列表播放结束延迟时间

    private int timeCount;//时间轴，播放计时器

    private boolean isEventListMode; //当前是否是事件列表模式

    private int screenType;//筛选类型

    /**
     * 缓存的数据值 减少对月份网络请求的次数
     */
    public HashMap<String, String> cacheMarkerList;
    //</editor-folder>

    private final DetectEventHelper  mDetectEventHelper;

    private Handler mP2PHandler;

    @SuppressLint("HandlerLeak")
    private Handler handler;

    public Runnable getEventListDatdRunnable;

    public Runnable endEventListPlay;


    //<editor-folder desc="时间轴相关">
    private void getEventList() {
        // hasData is reset before the mode is chosen and only becomes true once events arrive.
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
            // Without list mode, only the time axis is shown. Its container is enlarged to 100dp,
            // the ruler to 63dp, and the view is scrolled down 20dp.
            ViewGroup.LayoutParams layoutParams = binding.rlTimeAxis.getLayoutParams();
            layoutParams.height = ScreenUtil.convertDp2Px(this, 100.0F);
            binding.rlTimeAxis.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams params = binding.timeRuleViewPort.getLayoutParams();
            params.height = ScreenUtil.convertDp2Px(this, 63.0F);
            binding.timeRuleViewPort.setLayoutParams(params);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63.0F));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20.0F));
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);

        //共4列，类型0占满一行，类型1占一列
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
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
            // The refresh indicator is closed after a fixed 4000 delay, not when getVideoEventList
            // delivers its result.
            refreshLayout.finishRefresh(4000);
            getVideoEventList();
        });

        // Load-more never fetches anything; it always reports that there is no more data.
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

                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }

                setNoTimeVideo(false);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                // Playback only starts when the session and both channels 0 and 1 are connected.
                // Otherwise this falls back to livePlayClick(true, true) instead of playing the
                // clip.
                if (isSessionCon && isChannelCon && isChannelCon2) {
                    setNoTimeVideo(false);
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    // Event times are offsets from mSearchDataZeroTime. For example, start 3600
                    // and end 3630 give mDuration 30, and playback is requested at
                    // mSearchDataZeroTime + 3600. The seek bar max is the duration cast to int.
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBackNewThreeActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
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
                    // Cancel any pending end-of-play callback before posting a new one, so only
                    // one is ever queued. The delay is 2000 when nothing was selected yet
                    // (mEventCheckPos == -1), otherwise 1100. This must run before mEventCheckPos
                    // is overwritten below, because the delay depends on the previous selection.
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);//取消前面的事件列表播放结束回调
                        isSetgun2time = true;
                        mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                    }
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
        binding.tvModeSwitch.setOnClickListener(v -> _lambda$getEventList$56(v));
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
                // The dragged progress is an offset inside the clip. Playback restarts at
                // startEventLiseTime + progress, and timeCount continues from that offset so the
                // timer stays aligned with the bar.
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
        binding.ivReplay.setOnClickListener(v -> _lambda$getEventList$57(v));
    }

    /**
     * 获取设备支持的事件类型
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBackNewThreeActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            // The list is cleared before refilling so repeated calls do not duplicate entries.
            // Each i from 0 to 31 for which decimalConversion(algorithm, i) is true adds one type.
            if (ringTypeList != null && ringTypeList.size() > 0)
                ringTypeList.clear();
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            // "All events" is always appended last, so screenType = size - 1 selects it by
            // default.
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            // INVISIBLE keeps the filter's layout space while hiding it.
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    private void getMonthCalendarData(String date) {
        // Locale.ENGLISH keeps the "yyyy-MM" key in ASCII digits so it compares equal to the dates
        // used as cache keys. An empty date means the current month.
        String time = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        if (date.isEmpty()) {
            date = time;
        }
        LogUtil.i("GunBackNewThreeActivity", "date=" + date);
        // The current month is always queried again. Other months are queried only when no value
        // is cached for them; a cached empty string counts as cached.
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
        // The SD card state result is delivered through mP2PHandler.
        mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
    }

    /**
     * 处理报警列表数据
     */
    private synchronized void handleDetectEvents(int eventType, ArrayList<AlarmRecordTimeBean> detectEventList) {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        // A screenType of -1 means no filter was chosen yet, so this falls back to the "all
        // events" entry at the end of ringTypeList.
        if (screenType == -1) {//当没有默认的筛选标示的时候，就默认选择所有的事件类型
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        if (!detectEventList.isEmpty()) {
            if (mP2PHandler != null) {
                // If mP2PHandler is null, a non-empty result is dropped without drawing.
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDetectEventHelper.setBackDetectEventBg(eventType, mEnentType, detectEventList, binding.timeRuleViewPort, binding.timeRuleViewLand);
                        if (isEventListMode) {
                            // Remove-then-post collapses repeated results into a single list load
                            // 2000 after the last one.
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
            // An empty result clears the coloured ranges on the ruler. In list mode it also
            // empties both the adapter data and the helper's cached event list, so they stay in
            // step.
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
}
