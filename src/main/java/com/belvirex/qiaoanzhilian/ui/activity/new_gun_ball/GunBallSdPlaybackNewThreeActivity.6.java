package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView  {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private CloudViewModel cloudViewModel;
    private LoadingDialog loadingDialog;
    private String mDevUID;
    private Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private boolean navBarVisible;
    private OutOfTrafficView outOfTrafficView;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private int mEnentType;
    private boolean isLocalMonitor;
    private int playerHeight;
    private int l2DeviceOnline;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    public List<PlaybackBean> mPlaybackBeanList;
    private boolean mHaveSDCard;
    private int presetHeight;
    private int usableScreenHeight;
    private final DetectEventHelper mDetectEventHelper;
    private boolean mLoadCardData;
    public int progress;
    public Runnable wakeRunnable;

    private void onEventTypeSelected(View popupWin, int position, RingTypeBean bean) {
        // screenType is stored before the same-type check, so the popup reopens with the tapped
        // row highlighted even when nothing else changes.
        screenType = position;
        selectEventTypeListPopup.dismiss();
        // Picking the type already in use skips refiltering and leaves the rulers as they are.
        if (mEnentType == bean.getId()) {
            return;
        }

        loadingDialog.show();
        LogUtil.i("GunBackNewThreeActivity","getId = " + bean.getId());

        binding.tvScreen.setSelected(true);
        if (bean.getId() == GetEventType.allEventsCode) {
            mEnentType = GetEventType.allEventsCode;
            // 设置全部地数据
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            mEnentType = bean.getId();
            TimeAxisFiltering();
            setFilterData(bean.getId());
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }

        loadingDialog.dismiss();
        // An end time of 0 after filtering is shown as no matching recording.
        setNoEventVideo(getEndTime() == 0);
    }

    private void showEventTypePopup(View view) {
        if (ringTypeList != null && !ringTypeList.isEmpty()) {
            // Taps that interruptOverClick rejects as too close together are dropped.
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }

            // An open popup is closed before the reference is replaced, otherwise the old window
            // would stay on screen with no handle left to dismiss it.
            if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                selectEventTypeListPopup.dismiss();
            }

            selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((popupWin, position, bean) -> onEventTypeSelected(popupWin, position, bean));
            selectEventTypeListPopup.show();
            selectEventTypeListPopup.showAndSelect(screenType);
        }
    }

    private void toggleMediaController(View v) {
        // Toggling applies only in full screen.
        if (!binding.getFullScreen()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    //唤醒设备点击
    private void onWakeDeviceClick(View v) {
        livePlayClick(true, false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        // A delay of 0 queues wakeRunnable on mP2PHandler instead of running it inline, so it runs
        // after this click returns. The progress field and the bar both start at 1.
        mP2PHandler.postDelayed(wakeRunnable, 0);
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    private void onFullScreenClick(View v) {
        cancelFullScreen();
    }

    private void transformSoftMonitor2Scale() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void transformSoftMonitor3Scale() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void updatePresetHeight() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        if (navBarVisible) {
            // Space left under the player. For example, screen 2400 minus player 600 minus nav bar
            // 120 gives 1680.
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
        }
        // The player height is added back and the bottom layout removed. Continuing the example,
        // 1680 + 600 − 200 = 2080. Before the first layout pass bottomLayout reports a height of
        // 0.
        usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
    }

    private void playLiveOnNetworkAvailable() {
        livePlayClick(true, true);
    }

    private void onMultiplyPopupSelected(View view, int position, Integer integer) {
        selectMultiplyPopup.dismiss();
        setMultiply(integer);
    }

    private void onMultiplyLandPopupSelected(View view, int position, Integer integer) {
        selectMultiplyLandPopup.dismiss();
        setMultiply(integer);
    }

    private void applyMonitor1Scale() {
        // A window channel value of 1 selects the true argument for scaling.
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void applyMonitor2Scale() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void applyMonitor1ScaleAgain() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void applyMonitor3Scale() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    private void updateGun2Position() {
        for (int i = 0; i < windowChannel.length; i++) {
            // The first window holding channel 2 wins. If none holds it, gun2Pos is left
            // unchanged.
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                break;
            }
        }
    }

    // 调整播放器控制面板位置
    private void adjustControllerLayout() {
        LogUtil.i("GunBackNewThreeActivity","页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + (playerHeight * 3));

        if (isSmallScreen()) {
            LogUtil.i("GunBackNewThreeActivity","页面需要滑动");

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // On small screens the controller is pinned 166 dp above the bottom instead, and the
            // page scrolls.
            lp.setMargins(0, 0,0, QMUIDisplayHelper.dp2px(this, 166));
            binding.linVideoController.setLayoutParams(lp);
        } else {
            LogUtil.i("GunBackNewThreeActivity","cameraLayout："+binding.cameraLayout.getHeight()+",linVideoController: "+binding.linVideoController.getHeight());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // The bottom rule is removed first. With both the top and bottom rules set, the view
            // would be stretched between them.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int dpNum = navBarVisible ? 53 : 48;
            // The controller sits under the three stacked players, pulled up by 53 or 48 dp. For
            // example, player 600 px at density 3: 1800 − 159 = 1641 px.
            lp.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, dpNum), 0, 0);
            binding.linVideoController.setLayoutParams(lp);
        }
    }

    private void showIdleState(boolean isClickReplay) {
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (isClickReplay){
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            hideSleepStateUI();
            // l2DeviceOnline 1 shows the wake failure text. Any other value shows the timeout
            // text.
            if (l2DeviceOnline == 1){
                binding.tvPlayBtn.setText(R.string.wake_faile);
            }else {
                //连接超时，请点击播放重试
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        }else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void showPlayUIIfLiveEnabled() {
        if (binding.getLiveEnable()) {
            showPlayUI(false);
        }
    }

    private void onPlaybackResumed() {
        LogUtil.i("GunBackNewThreeActivity","getNoVideoTime = " + binding.getNoVideoTime());
        if (mP2PHandler != null) {
            // Playback state and the pause flag change only when the handler exists. Listening
            // still starts whenever the selected time has video.
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
        }
        if(!binding.getNoVideoTime()) {
            startListening(false);
        }
    }

    private void onRecordBallResult(boolean success) {
        // Each result stores its own flag, then both go through the same recordResultDeal(2).
        this.recordBallSuccess = success;
        recordResultDeal(2);
    }

    private void onRecordGunResult(boolean success) {
        this.recordGunSuccess = success;
        recordResultDeal(2);
    }

    private void livePlayClick(boolean loadCardData, boolean isUserOperation) {
        mLoadCardData = loadCardData;
        LogUtil.i("GunBackNewThreeActivity","加载卡回放数据 = " + mLoadCardData);
        CameraVideoUtils.deleteTukByte(GunBallSdPlaybackNewThreeActivity.this,"back_app_out3");
        // This runs after mLoadCardData is set, so the flag is updated even when play is blocked
        // by exhausted traffic.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // Network type 0 only shows a warning. Playback continues.
        if (NetWorkUtil.getNetWorkInfo(GunBallSdPlaybackNewThreeActivity.this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);

        boolean isCameraTurnedOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);

        if (supportVideoOnOff && isCameraTurnedOff) { // 摄像头已关闭状态
            binding.setIsShutdown(true);
            setLiveStatus(true);
            binding.timeRuleViewPort.setScaling(false);
            if (!mDeviceInfo.isDeviceOnline()) {
                // 设备离线
                setOfflineUI();
            } else {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                if (mDeviceInfo.selfDevice()) { // 自己的设备
                    binding.tvCameraSwitchTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCameraSwitchTitle.setVisibility(View.GONE);
                }
            }
        } else {
            setLiveStatus(false);
            gunIsLoadSuccess = false;
            binding.setErrorShowTitle(false);
            if (isUserOperation) {
                setupLoadingWidget();
            } else {
                removeLivingCountDown();
                // The previous countdown is removed first so that only one is running.
                startLivingCountDown();
                binding.playBtnLayout.setVisibility(View.GONE);
            }

            if (!isCardBack()) {
                startPlay();
            } else {
                binding.setIsPlaybackState(true);
                // In event list mode nothing is resumed. The loading view and countdown are
                // cleared instead.
                if (!binding.getIsEventListMode()) {
                    mPlayHelp.playBackResume(myDeviceInfo, false);
                    startEventTimePlay();
                } else {
                    setLiveStatus(true);
                    mPlayerLoadingView.setVisibility(View.GONE);
                    removeLivingCountDown(); // 事件列表模式
                }
            }
        }
    }

    private void observePromMessage(int remainingDay) {
        if (CSDisplay.vasUnSupport(mDeviceInfo) || DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        // The ViewModel and observer are created once, and later calls only re-query. This keeps
        // the observer from being registered twice.
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
                @Override
                public void onChanged(CsPromptMessageResponse response) {
                    // Tips appear only for error code "0" with a non-empty message. Any other
                    // response hides them.
                    if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                        binding.llCloudGuideTips.setVisibility(View.VISIBLE);
                        String cspromptMessage = response.getCsPromptMessage();
                        binding.tvCloudTips.setText(cspromptMessage);
                        if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo.getCSDisplay())) {
                            binding.btnCloud.setText(ResUtils.getString(R.string.open_recharge_now));
                        } else {
                            binding.btnCloud.setText(ResUtils.getString(R.string.see_cloud_play_back));
                        }
                        binding.btnCloud.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!mHaveSDCard) {
                                    // The reported event depends only on mHaveSDCard and is sent
                                    // before any navigation.
                                    ClsLogger.reportEvent("2", "card_replay_SD_card_without", "card_replay");
                                } else {
                                    ClsLogger.reportEvent("2", "card_replay_SD_card_unusual", "card_replay");
                                }
                                if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    // Algorithm status 1 or 3 opens the AI cloud page. Other
                                    // values open the plain cloud list.
                                    if (mDeviceInfo!=null&&(mDeviceInfo.getAlgOpenStatus()==1||mDeviceInfo.getAlgOpenStatus()==3)){
                                        MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                                    }else {
                                        Intent intent = new Intent(GunBallSdPlaybackNewThreeActivity.this, CloudVideoListActivity.class);
                                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                        startActivity(intent);
                                    }

                                } else {
                                    Router.toBuyCloudActivity(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo, false);
                                }
                            }
                        });
                    } else {//隐藏
                        binding.llCloudGuideTips.setVisibility(View.GONE);
                    }
                }
            });
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), remainingDay, 3);
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        // A null result keeps the current device info.
        if (mDeviceInfo == null) {
            return;
        }
        // The parameter shadows the field, so the field is reached through this.
        this.mDeviceInfo = mDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(this.mDeviceInfo);
        mDevUID = this.mDeviceInfo.getUId();
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // finish() only schedules closing. The return keeps the UID and camera lookups below from
        // running on null.
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    /***
     * 播放下一个视频
     */
    private void playCurrentEventSelectedNext() {
        long currentSelectedTime = binding.timeRuleViewPort.getCurrentTime();

        if (mEnentType == GetEventType.allEventsCode) {
            // The list must be non-empty here, since the last element is read without a size
            // check. At or past the last recording's end there is nothing left to play.
            if (currentSelectedTime >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }

            // When the state is 2, the pause/play button is clicked in code to toggle it before
            // listening restarts.
            if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(false);
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = mDetectEventHelper.getCurrentSelectedEventList(mEnentType);
            if (mPlayNextVideoHelper != null) {
                // The helper gets the list and cursor before the end check, so it is updated even
                // when nothing is left to play.
                mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentSelectedTime);
            }
            // Same non-empty requirement as the all-events branch. Only the selected event type's
            // list is used.
            if (currentSelectedTime >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }


            // Events are walked in list order, which assumes they are sorted by start time. The
            // walk stops in one of three cases. If the cursor is before an event, playback jumps
            // to that event's start. If the cursor is inside an event, playback starts from the
            // cursor. If the cursor is in the gap after an event, playback jumps to the next
            // event's start. For events 10–20 and 30–40 with the cursor at 25, the first event
            // hits the gap case and playback starts at 30.
            boolean isNeedPlayEvent = false;
            int index = 0;
            for (AlarmRecordTimeBean eventBean : currentSelectedEventList) {
                if (eventBean != null) {
                    if (currentSelectedTime < eventBean.startTime) {
                        currentSelectedTime = eventBean.startTime;
                        isNeedPlayEvent = true;
                        break;
                    }

                    if (currentSelectedTime < eventBean.endTime) {
                        isNeedPlayEvent = true;
                        break;
                    }

                    // The next index is clamped to the last element so the lookup never runs past
                    // the list. The last event always hits one of the first two cases, because the
                    // end check above has already returned.
                    int nextIndex = index + 1;
                    if (nextIndex >= currentSelectedEventList.size()) {
                        nextIndex = currentSelectedEventList.size() - 1;
                    }
                    AlarmRecordTimeBean nextEvent = currentSelectedEventList.get(nextIndex);
                    // A cursor exactly on an event's end is not in this gap, so that event is
                    // passed over and the next one starts it. With the cursor at 20, playback
                    // starts at 30.
                    if (currentSelectedTime > eventBean.endTime && currentSelectedTime < nextEvent.startTime) {
                        currentSelectedTime = nextEvent.startTime;
                        isNeedPlayEvent = true;
                        break;
                    }
                }
                // The index also advances for null entries, so it stays aligned with the list
                // position.
                index++;
            }

            if (isNeedPlayEvent) {
                updateTimeRuleView(currentSelectedTime);
                // Ruler times are offsets from mSearchDataZeroTime, and the sum is the absolute
                // time passed to startPlayback.
                startPlayback(mSearchDataZeroTime + currentSelectedTime);
            }
        }
    }

    private void playback(long timeInLong) {
        // A negative time means there is no recording at that point, so the scale panel is reset
        // instead of playing.
        if (timeInLong >= 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(timeInLong);
            startPlayback(mSearchDataZeroTime + timeInLong);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }

    }

    /**
     * 停止回放
     */
    private void playbackEnd() {
        LogUtil.i("GunBackNewThreeActivity","回放播放结束");
        mPlayHelp.playBackEnd(myDeviceInfo);
    }

    private void playbackEndToLiving(boolean isUserOperation) {
        mVideoType = PlayerStatus.VideoType.LIVING;
        if (isUserOperation) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(false);
        mStatusManager.setupLivingStatus(true);
    }

}
