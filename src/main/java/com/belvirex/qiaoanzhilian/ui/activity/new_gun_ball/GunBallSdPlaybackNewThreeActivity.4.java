package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private boolean isChangeWindow;
    private boolean isExit;
    private LoadingDialog loadingDialog;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private int playerHeight;
    /**
     * Playback state: 0 means live, 1 playing and 2 paused. The cross-day handler also treats 3 as
     * playing.
     */
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    public List<PlaybackBean> mPlaybackBeanList;
    private boolean mHaveSDCard;
    private boolean mSDCardNormal;
    private long mGun2time;
    private final DetectEventHelper mDetectEventHelper;
    private Boolean mMemorySeek;
    public Runnable wakeRunnable;
    public int times;

    private void initData() {
        if (null != mDeviceInfo) {
            // These shared statics are set first, ahead of the commands dispatched below in this
            // method.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // A relay status of exactly 1 triggers the no-relay command; other values send
            // nothing.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // Charging status is used only when it is a Double; any other type, including null,
            // counts as 0.
            double power = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;

            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBackNewThreeActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity is non-empty here, so it is parsed as an int; non-numeric text throws
                // NumberFormatException.
                setPowerUI(power, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // The counter is reset before each flow package query.
            times = 0;
            queryFlowPkg();
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        }
        // Reported even when mDeviceInfo is null.
        ClsLogger.reportEvent("0", "card_replay_visit", "card_replay");
    }

    private void handleVideoEventList(ArrayList<PlaybackBean> playbackBeanList, Long searchDataZeroTime) {
        //查询录像事件返回
        if (loadingDialog != null)
            loadingDialog.dismiss();
        LogUtil.i("GunBackNewThreeActivity", "playbackBeanList = " + new Gson().toJson(playbackBeanList));
        LogUtil.i("GunBackNewThreeActivity", "searchDataZeroTime = " + searchDataZeroTime);

        // The same list instance is kept here and handed to the detect helper, so both see any
        // later change to it.
        mPlaybackBeanList = playbackBeanList;
        mDetectEventHelper.setAllBeanList(mPlaybackBeanList);

        mSearchDataZeroTime = searchDataZeroTime;

        // The list must be non-null; a null list reaches isEmpty and throws. An empty result
        // clears both time rulers, and the no-video hint is shown only in card playback.
        if (!playbackBeanList.isEmpty()) {
            getAllDetectEvents();
            updatePlaybackVideoUI();
        } else {
            LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
            if (isCardBack()) {
                binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                setNoTimeVideo(true);
            }
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {

        // Any status other than EXCEPTION or NO counts as a card present. This branch only hides
        // the no-card layout and never sets mHaveSDCard or mSDCardNormal back to true.
        if (sdCardStatus != SDCardStatusEnum.STATUS_EXCEPTION && sdCardStatus != SDCardStatusEnum.STATUS_NO) {

            LogUtil.i("GunBackNewThreeActivity", "有sd卡");

            binding.linNoCard.setVisibility(View.GONE);

        } else {

            if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {

                LogUtil.e("GunBackNewThreeActivity", "没有检测到SD卡");

                mHaveSDCard = false;
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            }

            if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {

                LogUtil.e("GunBackNewThreeActivity", "sd卡异常");

                mSDCardNormal = false;
                binding.tvSdStatusName.setText(R.string.sd_error);
            }

            binding.linVideoController.setVisibility(View.GONE);

            binding.linNoCard.setVisibility(View.VISIBLE);

            // Passes 3 when no card is detected and 2 on a card exception.
            observePromMessage(sdCardStatus == SDCardStatusEnum.STATUS_NO ? 3 : 2);

            stopShow();

            setLiveStatus(false);
            // Hides the loading page so the no-card hint is not covered.
            mPlayerLoadingView.setVisibility(View.GONE);//如果是加载页，提示无卡消失加载页
        }
    }

    private void handlePlaybackCallback(PlayBackCommandEnum command, int avChannel) {

        LogUtil.d("GunBackNewThreeActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {

            case RECORD_PLAY_START:

                // In event-list mode outside full screen, only the play UI is shown and the
                // display is not restarted.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    stopShow();
                    startShow(false);
                    // Monitors are re-attached only in full screen when the ball view is not full
                    // screen.
                    if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                        isChangeWindow = true;
                        Map<MYVideoMonitor, Integer> monitorMap = new HashMap<>();
                        // A window channel of 2 is attached as channel 1, so both secondary
                        // windows can share one stream. For example, windowChannel {2, 0, 1} maps
                        // softMonitor to 1, softMonitor2 to 0 and softMonitor3 to 1.
                        monitorMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                        monitorMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                        monitorMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                        mPlayHelp.attachMonitor(monitorMap);
                    }
                }

                if (mP2PHandler != null) {
                    // Runs the follow-up action 2 s after playback starts, only while the handler
                    // exists.
                    mP2PHandler.postDelayed(() -> _lambda$handlePlaybackCallback$50(), 2000);
                }

                playbackStart();

                // mMemorySeek is a Boolean object that is unboxed here, so it must already be set
                // when a start callback arrives. A pending seek is consumed once, and mGun2time is
                // cleared with it.
                if (mMemorySeek) {
                    mMemorySeek = false;//清除seek状态

                    mGun2time = 0;
                }
                break;

            case RECORD_PLAY_PAUSE:
                LogUtil.i("GunBackNewThreeActivity", "回放暂停");
                mPlaybackState = 2;
                binding.setIsPlackPause(true);

                if (mP2PHandler != null) {
                    // removeEventTimePlay runs 800 ms after the pause.
                    mP2PHandler.postDelayed(() -> {
                        removeEventTimePlay();
                    }, 800);
                }
                break;

            case RECORD_PLAY_STOP:

                LogUtil.i("GunBackNewThreeActivity", "回放停止");

                // When the screen is exiting, a stop only resets the type to live and finishes
                // after 200 ms. playbackStop is skipped entirely.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                    return;
                }

                playbackStop();

                break;

            case RECORD_PLAY_END:

                playbackEnd();
                break;
            case RECORD_PLAY_CROSS_DAY:

                LogUtil.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);

                // Pauses only while playing (1 or 3), so a paused or live player is not sent
                // another pause.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }

                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case RECORD_PLAY_CONTINUE:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);

                break;
            case USER_IPCAM_START:

                playbackEndToLiving(true);

                break;
            case RECORD_PLAY_FILENOTFIND:

                ToastUtil.showToast(getResources().getString(R.string.file_not_find));

                break;

            case RECORD_PLAY_FORWARD:
                // Normal speed clears the fast flag; the 2x, 4x and 16x cases set it. The
                // multiplier is then reported as 1, 2, 4 or 16.
                isPlayBackFast = false;

                if (mPlaybackState == 2) {//暂停状态下恢复常速需继续播放
                    mPlayHelp.playBackResume(myDeviceInfo, binding.getIsEventListMode());
                }

                setMultiplySuccess(1);
                break;
            case RECORD_PLAY_FORWARD_2:

                isPlayBackFast = true;

                setMultiplySuccess(2);
                break;
            case RECORD_PLAY_FORWARD_4:

                isPlayBackFast = true;

                setMultiplySuccess(4);
                break;
            case RECORD_PLAY_FORWARD_16:

                isPlayBackFast = true;

                setMultiplySuccess(16);
                break;

            case RECORD_PLAY_EXCEP:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case RECORD_PLAY_AUDIOCLOSE:
                binding.setIsOpenSound(false);
                break;
            default:
                break;
        }
    }

    private void handleRecordPlay() {

        LogUtil.i("GunBackNewThreeActivity", "handleRecordPlay");

        mPlaybackState = 1;
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // Removes any pending wake runnable so it cannot fire after the sleep UI is hidden.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void initCamera() {
        // The listener and default background are set before the null check, so they also run when
        // the screen then finishes.
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "back_app_out3");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        // Created only once mCamera is known to be non-null.
        mP2PCommander = new P2PCommander(mCamera);
        initCameraView();
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> _lambda$initCameraShowProportion$27());
        binding.softMonitor3.post(() -> _lambda$initCameraShowProportion$28());
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        monitorList.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                // Channel 0 only marks the main monitor ready. Channels 1 and 2 also set
                // gunIsLoadSuccess.
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(channel);
            }
        });
    }

    private void initChangeWindowCamera() {
        LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        setGun2Pos();
        // Layout rule: the window that holds channel 0 gets setSoftMonitorWidth(false) and a
        // matrix reset. Every other window gets width true plus a posted adjustment, which runs
        // after the current UI pass.
        int firstChannel = windowChannel[0];
        if (firstChannel == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$34());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$35());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$36());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (firstChannel == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> _lambda$initChangeWindowCamera$37());
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$38());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$39());
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$40());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$41());
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> _lambda$initChangeWindowCamera$42());
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> _lambda$initChangeWindowCamera$43());
            }
        }
    }

    private void initCustomScroll() {
        // Screen height minus 92 dp, applied only when list mode is supported. With a height of
        // 2340 px at density 3, this gives 2340 - 276 = 2064 px.
        int listHeight = ComponentManager.mHeight - QMUIDisplayHelper.dpToPx(92);
        if (supportListMode()) {
            binding.rl.getLayoutParams().height = listHeight;
        }
        // Three player heights minus 44 dp. With a player height of 600 px at density 3, this
        // gives 1800 - 132 = 1668 px.
        int maxScrollDistance = playerHeight * 3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(maxScrollDistance);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean isTop) {
                // The title bar state is set to the opposite of isTop.
                binding.setIsScrollToTop(isTop);
                changeTitleBarState(!isTop);
            }
        });
    }

    private void initEvent() {
        binding.softMonitor.setOnTouchListener((view, event) -> _lambda$initEvent$5(view, event));
        binding.softMonitor2.setOnTouchListener((view, event) -> _lambda$initEvent$6(view, event));
        binding.softMonitor3.setOnTouchListener((view, event) -> _lambda$initEvent$7(view, event));
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick());
        binding.linVideoController.setOnClickListener(view -> _lambda$initEvent$8(view));
        binding.ivCloseFullScreen.setOnClickListener(view -> _lambda$initEvent$9(view));
        binding.ivDeviceSetting.setOnClickListener(view -> _lambda$initEvent$10(view));
        binding.tvDeviceShare.setOnClickListener(view -> _lambda$initEvent$11(view));
        binding.offLineHelpTv.setOnClickListener(view -> _lambda$initEvent$12(view));
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> _lambda$initEvent$14(position));
        outOfTrafficView.setOnClickListener(view -> _lambda$initEvent$15(view));
        // The next-day button starts disabled.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(view -> _lambda$initEvent$18(view));
        binding.preDayIv.setOnClickListener(view -> _lambda$initEvent$19(view));
        binding.nextDayIv.setOnClickListener(view -> _lambda$initEvent$20(view));
        binding.layoutScreen.setOnClickListener(view -> _lambda$initEvent$22(view));
        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(view -> _lambda$initEvent$23(view));
        binding.wakeDeviceBtn.setOnClickListener(view -> _lambda$initEvent$24(view));
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    private void initMonitorHeight() {
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> _lambda$initMonitorHeight$25());
        binding.softMonitor3.post(() -> _lambda$initMonitorHeight$26());
    }

}
