package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.app.Dialog;
import android.os.Handler;
import android.widget.PopupWindow;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    public WeakReferenceHandler mLocalHandler;
    private int mEnentType;
    private final DetectEventHelper mDetectEventHelper;
    private int mEventCheckPos;
    private ArrayList<RingTypeBean> ringTypeList;
    public List<PlaybackBean> mPlaybackBeanList;
    private int mPlaybackState;
    private long mDuration;   // 播放总时长
    private long mEndTime;

    private SelectMultiplyPopup selectMultiplyPopup; // 播放竖屏弹框
    private SelectMultiplyLandPopup selectMultiplyLandPopup;// 播放横屏弹框
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;// 选择事件类型的弹框
    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private EventListRecycleAdapter sitesAdapter;
    private DatePickerBottomPopup datePickerBottomPopup;
    private Handler mP2PHandler ;

    private void capture() {
        // A repeated tap that interruptOverClick rejects is ignored, so bursts of taps do not
        // queue extra snapshots.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            // Nothing is captured, and the count is left unchanged, when permission is missing or
            // the SD card is not valid.
            if (SDCardUtil.isSDCardValid()) {
                String path = SnapshotHelper.getSnapshotPath();
                String path1 = SnapshotHelper.getGunSnapshotPath();
                String path2 = SnapshotHelper.getGun2SnapshotPath();
                // In full screen with no small window, only the channel shown in windowChannel[0]
                // is captured, so the expected count is 1.
                if (binding.getFullScreen() && !binding.getSmallWindows()) {
                    LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    // Channel 0 uses the plain snapshot command. Any other channel uses the gun
                    // command, with the last flag true only for channel 1. Both gun channels write
                    // to path1 here.
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(path, true, false);
                        setSnapshotSum(1);
                    } else {
                        if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(path1, true, true, true);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand(path1, true, true, false);
                            setSnapshotSum(1);
                        }
                    }
                } else {
                    // Split view captures all three channels. path2 is used only in this branch.
                    sendSnapshotCommand(path, true, false);
                    sendSnapshotGunCommand(path1, true, true, true);
                    sendSnapshotGunCommand(path2, true, true, false);
                    // The expected snapshot count is 1 when any softMonitorPrepare flag is set,
                    // otherwise 3, one for each command sent above.
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * 切换标题栏蓝色和透明色
     */
    private void changeTitleBarState(boolean isTran) {
        LogUtil.i("GunBackNewThreeActivity", "isTran = " + isTran);
        // true gives a transparent background with white text and icons, for full screen. false
        // restores the toolbar colours.
        if (isTran) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting);
        }
    }

    // 关闭窗口的弹框
    private void changeWindowClosePopupWindow() {
        // Each popup may still be null if it was never opened. It is dismissed only when it exists
        // and is showing.
        Dialog multiplyPopup = selectMultiplyPopup;
        if (multiplyPopup != null && multiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        // The landscape popup is a PopupWindow, while the others are Dialogs.
        PopupWindow multiplyLandPopup = selectMultiplyLandPopup;
        if (multiplyLandPopup != null && multiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        Dialog eventTypeListPopup = selectEventTypeListPopup;
        if (eventTypeListPopup != null && eventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }

        Dialog datePopup = datePickerBottomPopup;
        if (datePopup != null && datePopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * 清除所有的检测时间的颜色
     */
    private void clearTimeRuleColor() {
        // The helper state and both the portrait and landscape rulers are cleared together, so the
        // two orientations stay in step.
        mDetectEventHelper.clearTimeRuleColor();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 关闭事件列表声音播放、移动到最后、暂停播放按钮的状态,关闭录制
     */
    private void eventListPause(){
        // With no network the method returns at once, leaving recording, progress and button state
        // as they were.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);

        if(binding.getRecording()) initRecord(false);
        // The seek bar is moved to the full duration whether or not playback was in state 1.
        binding.sbTime.setProgress((int) mDuration);
        if(mPlaybackState == 1){
            binding.setIsOpenSound(false);
            binding.setIsPlackPause(true);
            binding.setReplayIsShow(true);
            // With playback at the end, the start-time label shows mEndTime and the event row
            // shows as stopped.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos,false);
            sitesAdapter.setPosition(mEventCheckPos,true);
            if(binding.getRecording()) stopRecording(false);
        }

    }


    /**
     * 获取所有事件时间数据
     */
    private void getAllDetectEvents() {
        // A null or empty type list starts no searches.
        if (ringTypeList == null || ringTypeList.isEmpty()) {
            return;
        }
        for (RingTypeBean data : ringTypeList) {
            int event_type = data.getId();
            // The all-events code is skipped. Each other type starts its own search.
            if (event_type != GetEventType.allEventsCode) {
                getDetectEventsVideoList(GetEventType.getDEC(event_type));
            }
        }
    }

    private void getBackData(){
        // The delayed task runs 200 ms later, so getP2pData below is always called before it.
        mLocalHandler.postDelayed(this::_lambda$getBackData$4, 200L);
        getP2pData();
    }

    /**
     * Returns 0 when the list is null or empty, or its last entry is null.
     */
    private long getEndTime() {
        long endTime = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                // The end time comes from the last entry of the list.
                PlaybackBean bean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (bean != null) {
                    endTime = bean.endTime;
                }
            }
        } else {
            // For a single event type, the list comes from the helper for that type instead of
            // mPlaybackBeanList.
            List<AlarmRecordTimeBean> list = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (list != null && !list.isEmpty()) {
                AlarmRecordTimeBean bean = list.get(list.size() - 1);
                if (bean != null) {
                    endTime = bean.getEndTime();
                }
            }
        }
        return endTime;
    }

    // 根据事件类型进行检索
    private void getDetectEventsVideoList(int event_type) {
        mPlayHelp.getDetectEventsVideoList(myDeviceInfo, mSearchDataZeroTime, event_type, DeviceConfig.isDetectEvent(mDeviceInfo),mP2PHandler);
    }
}
