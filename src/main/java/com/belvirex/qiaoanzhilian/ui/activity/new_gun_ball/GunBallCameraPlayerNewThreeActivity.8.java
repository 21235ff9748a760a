package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 枪球三屏界面
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private Timer timer;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    private StatusManager mStatusManager;
    public PresetFunction mPresetFunction;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    public Runnable queryFlowPkgRunnable;
    private String mDevUID;
    private long mGun2time;
    private boolean isChangeWindow = false;
    private String mTimeString;
    private boolean isLocalMonitor;//是否是局域网进来
    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private boolean isOnTouchCall;
    private CloudViewModel cloudViewModel;
    private int aiVolume;
    private int aoVolume;
    public int times;
    private IGuide shareGuide, settingGuide;
    public boolean isSpeakC9E;
    public boolean isOnClickShutdown;//是否是一键关机的界面
    private int playerHeight;

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewThreeActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // Device info, camera and converted info are looked up even when there is no intent, in
        // which case the UID passed in is null.
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    private void queryFlowPkg() {
        //CU可以查询流量包
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            // Both the UID and ICCID must be non-empty, otherwise nothing is queried and nothing
            // is rescheduled.
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // Counts CU queries only and is passed to the presenter with each query; the CT
                // branch never changes it.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // Posts the runnable again after 600,000 ms (10 minutes); with no handler it
                    // is not rescheduled.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    // The CT query takes only the UID, but still requires a non-empty ICCID to
                    // run.
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                    }
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void requestBannerData() {
        // Falls back to an empty device id when there is no device info.
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }


    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {//全屏
            // Resets the window order to channels 0, 1 and 2, so each name label matches its
            // window's channel.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
            binding.setBallFullScreen(true);
        }
    }

    private void resumeMonitor() {
        Map<MYVideoMonitor, Integer> map = new HashMap<>();
        map.put(binding.softMonitor, 0);
        map.put(binding.softMonitor2, 1);
        map.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(map);
    }



    private void selectQuality() {
        // The fullscreen state is passed so the clarity choice matches the current screen mode;
        // the chosen definition is applied through the callback.
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    private void setCameraSwitch() {
        // Returns before the progress dialog is shown, so no dialog is left open when there is no
        // network.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The value sent is derived from the device's current video on/off setting.
        int switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        // The global UID is set before the command is dispatched; keep that order.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(switchValues));
    }



    private void setChangeWindowGunToGun(int changeType) {
        LogUtil.i("GunBallNewThreeActivity", "枪机与枪机进行切换: " + changeType);
        // Every monitor's matrix is reset before its width flag is set, so no window keeps an old
        // pan or zoom after a swap.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        // The flag is true for every window that does not show channel 0.
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        // Type 2 posts work to the first and second monitors and type 3 to the first and third;
        // any other type only resets.
        if (changeType == 2) {
            // View.post queues the work on the UI thread, so it runs after this method returns.
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$44());
            binding.softMonitor2.post(() -> _lambda$setChangeWindowGunToGun$45());

        }
        if (changeType == 3) {
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$46());
            binding.softMonitor3.post(() -> _lambda$setChangeWindowGunToGun$47());
        }
        setGun2Pos();
    }


    private void setConnectFail() {
        // 0: 设备休眠
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            if (mPlayHelp != null) {
                mPlayHelp.stopPlay();
            }
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
            // The preset function may be null here, so it is checked before being torn down.
            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }
    }

    private void setDeviceVolume() {
        // The volumes are shown as percentages with no scaling, so they are expected to be 0 to
        // 100.
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1F);
        binding.softMonitor2.setElectronicZoom(1F);
        binding.softMonitor3.setElectronicZoom(1F);
    }


    private void setFullScreen(int screenLight) {
        LogUtil.i("GunBallNewThreeActivity", "设置全屏");
        // Fullscreen is refused during this speaking mode and on the one-key shutdown screen.
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // 90 selects reverse landscape and 270 landscape; any other value leaves the orientation
        // as it is.
        if (screenLight == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenLight == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        // Zoom is reset to 1 on all three monitors and the window order is reset, so fullscreen
        // always starts unzoomed with channels 0, 1 and 2.
        setElectronicZoom();
        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        windowChannel = new int[]{0, 1, 2};
    }

    private void setGun2Pos() {
        runOnUiThread(() -> _lambda$setGun2Pos$48());
    }

    private void setGun2Time() {
        // The task first runs after 1000 ms and then every 1000 ms, on the timer thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Checked on the timer thread so nothing is posted to the UI once the activity is
                // destroyed.
                if (isDestroyed()) {
                    return;
                }
                runOnUiThread(() -> {
                    // Time labels are updated only while live with a positive time; otherwise
                    // position -1 is set.
                    if (mGun2time > 0 && mStatusManager.getLivingStatus()) {
                        setGun2Pos();
                        binding.tvGun1Time.setText(mTimeString);
                        binding.tvGun2Time.setText(mTimeString);
                        binding.tvBallTime.setText(mTimeString);
                    } else {
                        binding.setGun2Pos(-1);
                    }
                });
            }
        }, 1000, 1000);
    }


    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }


    private void setLandGun() {
        LogUtil.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.removeRule(RelativeLayout.BELOW);
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // In landscape the screen width becomes the height of the draggable area.
        paramsInclude.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);
        RelativeLayout.LayoutParams paramsParent = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // mWidth / 3 is truncated first; for mWidth 1080 this gives 360, and 16 * 360 * 2 / 9 =
        // 1280, so each half is 640 x 360, a 16:9 window.
        paramsParent.width = 16 * (ComponentManager.mWidth / 3) * 2 / 9;
        paramsParent.height = ComponentManager.mWidth / 3;
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The left margin pushes the pair to the right edge with a 100 px gap; for mHeight 2340
        // the margin is 2340 - 1280 - 100 = 960.
        paramsParent.setMargins(ComponentManager.mHeight - paramsParent.width - 100, 0, 0, 0);
        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        paramsLeft.width = paramsParent.width / 2;
        paramsLeft.height = paramsParent.height;
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeft);
        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRight.width = paramsParent.width / 2;
        paramsRight.height = paramsParent.height;
        paramsRight.removeRule(RelativeLayout.BELOW);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRight);
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        // The 2 px padding leaves the white line background visible as a border.
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        // Dragging is turned on only in this landscape layout.
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // List mode stacks three player-height windows, and every overlay gets the same height so
        // it covers all three.
        int cameraLayoutHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = cameraLayoutHeight;
        mPlayerLoadingView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linOffLine.getLayoutParams().height = cameraLayoutHeight;
        outOfTrafficView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = cameraLayoutHeight;
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsInclude.height = playerHeight * 2;
        // Placed below the first window so both gun windows follow it.
        paramsInclude.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);
        RelativeLayout.LayoutParams paramsLinLiveContent2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        paramsLinLiveContent2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsLinLiveContent2.height = playerHeight * 2;
        paramsLinLiveContent2.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams paramsLeftView = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        paramsLeftView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsLeftView.height = playerHeight;
        paramsLeftView.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeftView);
        RelativeLayout.LayoutParams paramsRightView = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRightView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsRightView.height = playerHeight;
        paramsRightView.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The second gun window goes below the first instead of beside it.
        paramsRightView.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRightView);
        RelativeLayout.LayoutParams paramsVolumnView = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // The negative margin pulls the volume panel up by 150 dp.
        paramsVolumnView.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ConstraintLayout.LayoutParams paramsZoomont = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        paramsZoomont.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        binding.cameraTotalLayout.getLayoutParams().height = cameraLayoutHeight;
        if (mP2PHandler != null) {
            // Only removes message 4627 and never posts it again in this mode.
            mP2PHandler.removeMessages(4627);//这里销毁定时器
        }
        initRateUI();
        initScrollView();
    }

    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setOfflineTime() {
        // An offline time of 0 shows the disconnected text; if formatting throws, the label is
        // left as it was.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String longTimeToString = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + longTimeToString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // The second row is 83% of the player height, truncated; for playerHeight 608 that gives
        // 504, a total of 1112.
        int cameraLayoutHeight = playerHeight + (int) (playerHeight * 0.83);
        binding.cameraLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = cameraLayoutHeight;
        mPlayerLoadingView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linOffLine.getLayoutParams().height = cameraLayoutHeight;
        outOfTrafficView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.zoomGuideLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = cameraLayoutHeight;

        int vwHeight = (int) (playerHeight * 0.83);
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsInclude.height = vwHeight;
        paramsInclude.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);

        RelativeLayout.LayoutParams paramsParent = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        paramsParent.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsParent.height = vwHeight;
        paramsParent.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun window takes half the screen width, side by side below the first window.
        paramsLeft.width = ComponentManager.mWidth / 2;
        paramsLeft.height = vwHeight;
        paramsLeft.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeft);


        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRight.width = ComponentManager.mWidth / 2;
        paramsRight.height = vwHeight;
        paramsRight.removeRule(RelativeLayout.BELOW);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRight);

        RelativeLayout.LayoutParams paramsVolumnView = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // This mode uses a 72 dp top margin for the volume panel, where list mode uses -150 dp.
        paramsVolumnView.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);
        //调整联动视图背景高度
        binding.linkageView.updateBgHeight(vwHeight);

        binding.cameraTotalLayout.getLayoutParams().height = cameraLayoutHeight;
        ConstraintLayout.LayoutParams paramsZoomont = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        paramsZoomont.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            // Removing first keeps a single pending 4627 message, which is posted again after 5000
            // ms.
            mP2PHandler.removeMessages(4627);//这里销毁定时器
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }
        binding.softMonitor.setElectronicZoom(1F);
        binding.softMonitor2.setElectronicZoom(1F);
        binding.softMonitor3.setElectronicZoom(1F);
        initRateUI();
    }

    private void setPlayMenuUI() {
        // Posted so it runs after the title view's current layout pass.
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$5());
    }

    private void setPlayerLoadingShow(boolean show) {
        // Keeps the view's visibility and the binding's loading flag in step.
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

}
