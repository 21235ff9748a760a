package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.arch.ext.setInVisible
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.constant.SharePermission
import java.util.Calendar
import java.util.Date

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mCalendar: Calendar? = null
    var mCurrentTime: Long = 0
    private var mDeviceInfo: NewDeviceInfo? = null
    var mDuration: Long = 0
    var mEndTime: Long = 0
    var mVideoContent: EventListInfo.VideoContent? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    /**
     * 是否支持时间轴，默认 false
     */
    private var supportTimeCursor = false
    /**
     *  用户分享的设备是否可以回放,默认false,不可以, true是可以回放
     */
    private var sharedDeviceCanPlaybackVideo = false
    var startEventLiseTime: Long = 0
    var timeCount = 0
    var mDate: String = ""
    private var screenType = 0

    private fun initEventListWidget() {
        binding.hasData = false
        // Event-list mode needs the global switch and device support for both the time cursor and
        // event end times; otherwise the mode switch is hidden and the time axis is used.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(
                mDeviceInfo
            )
        ) {
            binding.isEventListMode = true
            binding.tvModeSwitch.visibility = View.VISIBLE
            binding.tvModeSwitch.setText(R.string.event_list)
            setModeSwitchDrawable(true)
        } else {
            binding.isEventListMode = false
            binding.tvModeSwitch.visibility = View.GONE
            binding.tvModeSwitch.setText(R.string.time_axis)
            setModeSwitchDrawable(false)
            //判断设备是否是三目设备
            if (isThreeMonitor(myDeviceInfo)) {
                // The 300 ms delay gives the layout time to settle before the scroll view is moved
                // down 20 dp.
                binding.nestScrollView.postDelayed({
                    val offsetUp = ScreenUtil.convertDp2Px(this, 20f)
                    binding.nestScrollView.smoothScrollTo(0, offsetUp)
                }, 300)
            }
        }

        //init recyclerView
        binding.rvEventList.run {
            //使用GridLayoutManager，一行展示4个
            val gridLayoutManager = GridLayoutManager(this@CameraSdCardPlaybackActivity, 4)
            // Item view type 0 fills the whole 4-column row and type 1 takes one cell, so one row
            // holds up to four type 1 items.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type: Int = getSitesAdapter().getItemViewType(position)
                    return when (type) {
                        0 -> {
                            4
                        }
                        1 -> {
                            1
                        }
                        else -> -1
                    }
                }
            }
            layoutManager = gridLayoutManager
            adapter = getSitesAdapter()
        }


        //init swipe
        binding.refreshLayout.run {
            setOnRefreshListener { refreshLayout ->
                refreshLayout.finishRefresh(4000)
                getEventListByTime(mDate)

            }
            setOnLoadMoreListener { refreshLayout ->
                ToastUtil.showToast(this@CameraSdCardPlaybackActivity.resources.getString(R.string.not_more_data))
                binding.refreshLayout.finishLoadMore()
            }
        }

        //switch modes
        binding.tvModeSwitch.setOnClickListener { view: View? ->
            if (binding.isEventListMode) {
                //事件列表
                binding.ivReplay.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.isEventListMode = false
                binding.tvModeSwitch.setText(R.string.event_list)
                setModeSwitchDrawable(true)

                timeAxisFiltering()
            } else {
                //时间轴
                binding.refreshLayout.visibility = View.VISIBLE
                binding.isEventListMode = true
                binding.tvModeSwitch.setText(R.string.time_axis)
                setModeSwitchDrawable(false)

                eventListFiltering()
            }
            binding.bannerView.apply {
                // The banner shows only outside event-list mode.
                setBannerVisible(!binding.isEventListMode)
            }
            binding.linController.visibility = View.GONE
        }

        //侦听时间轴上拖动条的更改值
        binding.sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The seek bar progress is an offset from startEventLiseTime, so playback restarts at
            // that start time plus the dragged amount.
            override fun onStopTrackingTouch(seekBar: SeekBar) {

                LogUtil.d("SdCardActivity", "onStopTrackingTouch:" + seekBar.progress)
                startPlayback(startEventLiseTime + seekBar.progress)
                binding.sbTime.max = mDuration.toInt()

                binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.progress)
                binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
                binding.ivReplay.visibility = View.GONE

                getSitesAdapter().setPosition(mVideoContent, false)

                // The counter carries on from the dragged position rather than from zero.
                timeCount = seekBar.progress
                LogUtil.d("SdCardActivity", "拖动--timeCount:$timeCount")

                // Removing the pending end-of-playback callback before posting it again leaves
                // only one instance queued after each drag.
                getLocalHandler().removeCallbacks(getEndEventListPlay())
                getLocalHandler().post(getEndEventListPlay())

            }

        })

        //重播
        binding.ivReplay.setOnClickListener { view: View? ->
            startPlayback(startEventLiseTime)
            binding.sbTime.max = mDuration.toInt()

            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
            binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            binding.ivReplay.visibility = View.GONE

            getSitesAdapter().setPosition(mVideoContent, false)

            // Replay restarts from the event start, so the counter and the seek bar both go back
            // to zero.
            timeCount = 0

            binding.sbTime.progress = timeCount
            // As with dragging, the callback is removed first so replaying does not queue a second
            // copy.
            getLocalHandler().removeCallbacks(getEndEventListPlay())
            getLocalHandler().post(getEndEventListPlay())

        }

    }

    /**
     * 根据分享权限，设置UI是否可见
     */
    private fun initSharePermission() {
        val savePermission = mDeviceInfo?.sharePermission
        // Only devices shared from another account are checked; for the user's own device the flag
        // stays false.
        if (mDeviceInfo != null && !mDeviceInfo!!.selfDevice()) {
            if (savePermission != null && savePermission.isNotEmpty()
                && savePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)
            ) {
                sharedDeviceCanPlaybackVideo = true
            }
        }
        //设置共享账号页面UI
        setShareAccountUI()
    }

    private fun initTime() {
        try {
            val currentDate = Date(System.currentTimeMillis())
            mCalendar = Calendar.getInstance()
            mCalendar?.time = currentDate
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化事件类型列表
     */
    private fun initEventTypeList() {
        //获取事件类型
        val supportAlgorithm: Int = DeviceConfig.SupportAlgorithm(mDeviceInfo)
        // The filter area is hidden when the device reports no supported algorithm, meaning a
        // value of zero or less.
        binding.layoutScreen.setInVisible(supportAlgorithm <= 0)
        // Clearing first keeps repeated calls from adding duplicate entries.
        getRingTypeList().clear()
        if (supportAlgorithm > 0) {
            // Indices 0 to 14 are tested, and each index for which decimalConversion returns true
            // adds one event type.
            for (i in 0..14) {
                if (decimalConversion(supportAlgorithm, i)) {
                    Log.e("SdCardActivity", "index:" + i + "  " + decimalConversion(supportAlgorithm, i))
                    getRingTypeList().add(RingTypeBean(GetEventType.getStringName(i),GetEventType.getImg(i),i))
                }
            }
            // The "all events" entry always goes last, so screenType starts at its index; with no
            // other matches that index is 0.
            getRingTypeList().add(RingTypeBean(getString(R.string.str_all_event),R.drawable.ic_event_type_all,GetEventType.allEventsCode))
            screenType = getRingTypeList().size-1
            binding.ivScreen.setImageResource(R.drawable.ic_screen)
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
        }
    }



}
