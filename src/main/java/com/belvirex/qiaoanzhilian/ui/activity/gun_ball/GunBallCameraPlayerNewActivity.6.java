package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;

/**
 * 枪球安防机预览 界面
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;
    private CloudViewModel cloudViewModel;
    public NewConfirmOrCancelDialog increaseDialog;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private TextView tvQuality2;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    public int multipleMotorsDoubleType;
    private boolean needGuideNext;
    private boolean isShowGuide;
    public int progress;
    public Runnable wakeRunnable;
    private Handler mP2PHandler;

    // 声音开关
    private void toggleSound(View view) {
        // Rapid repeat taps are dropped by the click throttle.
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(true);
        }
    }

    // 清晰度
    private void onQualityClick(View view) {
        selectQuality();
    }

    private void onQualityLabelClick(View view) {
        selectQuality();
    }

    private void onSettingClick(View view) {
        startSettingActivity();
    }

    private void onShareMessageSettingClick(View view) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    private void onFullScreenToggleClick(View view) {
        if (!binding.getFullScreen())
            setFullScreen();
        else
            cancelFullScreenPre();
    }

    private void onOfflineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void onVideoStreamSwitch(int position) {
            // Ignored while live view is disabled or the four-picture layout is selected.
            if (!binding.getLiveEnable() || binding.getFourSelected()) {
                return;
            }

            // While the play button is showing, a tap starts playback through that button instead
            // of switching streams.
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            // Position 1 swaps the two windows and skips the 1000 ms debounce below, which only
            // guards the stream switch.
            if (position == 1) {
                switchWindows();
                return;
            }

            if (!CommonUiHelper.interruptOverClick(true, 1000))
                return;

            switchVideoStream();

            //全景双镜头切换画面后更新当前镜头类型
            if (binding.getMultipleMotorsType() == 2) {
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        binding.setMultipleMotorsDoubleType(2);
                        break;
                    case 2:
                        binding.setMultipleMotorsDoubleType(1);
                        break;
                }
            }
    }

    private void onTrafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }


    private void onZoomToggleClick(View view) {
        // Toggles from the layout's actual visibility, not from the stored binding flag.
        binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE));
    }

    private void onZoomLandToggleClick(View view) {
        binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE));
    }

    private void onZoomGuideDismiss(View view) {
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        if (needGuideNext) {
            showShareGuide();
        }
    }

    private int l2DeviceOnline;

    private void onL2DeviceOnline(int online) {
        // Stored before replaying so that onIdleStateChanged can choose its message: 1 shows the
        // wake-failed text, anything else shows the timeout/replay text.
        this.l2DeviceOnline = online;
        livePlayClick(false);
    }

    private void postL2DeviceOnline(int online) {
        // The online query answers through a callback, so the result is moved onto the UI thread
        // before touching views.
        runOnUiThread(() -> onL2DeviceOnline(online));
    }

    private void onWakeDeviceClick(View view) {
        // The online query runs in the background while the wake progress UI below starts at 1.
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, data -> postL2DeviceOnline(data));
        //显示唤醒界面
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        // With no P2P handler the wake progress runnable is never started.
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);

    }

    private void onCaptureClick(View view) {
        capture();
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        // The event is consumed so the parent never receives it.
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private void onSoftMonitorDown() {
        softMonitorClick(true);
    }

    private void onSoftMonitorUp() {
        softMonitorClick(false);
    }

    private void onFullScreenExitClick(View view) {
        cancelFullScreenPre();
    }

    private void onFakePtzClick(View view) {
        if (binding.ivPtz.isSelected()) {
            binding.ivPtz.setSelected(false);
            binding.setPtzSelected(false);
            // Every pending message is cleared first so that an earlier delayed message cannot
            // fire after the immediate message 1 sent below. This only happens while the position
            // view is visible.
            if (null != mDelayHandler && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        } else {
            binding.ivPtz.setSelected(true);
            binding.setPtzSelected(true);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNetAvailableRetry() {
        livePlayClick(true);
    }

    private void onPresetDone() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        // Zoom is only re-enabled on devices that support it.
        if (binding.getSupportZoom())
            binding.setZoomResponse(true);
        binding.setShowPresetPoint(false);

        if (binding.getMultipleMotorsType() == 2) {
            showMediaController();
        }
    }

    private void onVoiceIntercomPress(View v) {
        voiceIntercom(true);
    }

    private void onVoiceIntercomTouch(View v) {
        voiceIntercom(true);
    }

    private void onIdleStateChanged(boolean idle) {
        // The four-picture layout manages its own state, so idle changes are ignored there.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        // Marks the stream as disconnected so the next play request goes through the full start
        // path.
        isConnected = false;
        if (idle) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else
            binding.tvPlayBtn.setVisibility(View.GONE);
    }

    private void onClarityGuideClick(CustomGuideView guideView, View view) {
        guideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);
        // The quality label is shrunk back from its guide-highlight size: wrap width, dp_18 height
        // and an sp_11 text size.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(params);
        // Unit 0 is pixels, which matches getDimension's already-converted pixel value.
        tvQuality2.setTextSize(0, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        showMediaController();
        // 添加分享引导、设置引导和缩放引导
        needGuideNext = true;
        showZoomGuide();
    }


    private void onSettingGuideDismiss(View guideParent, IGuide iGuide) {
        iGuide.dismissGuide();
        // The last guide in the chain clears the showing flag.
        isShowGuide = false;
    }

    private void onShareGuideDismiss(View guideParent, IGuide iGuide) {
        iGuide.dismissGuide();
        showSettingGuide();
    }

    private void onSoftMonitorReady() {
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        setPlayerLoadingShow(false);
        // Once live content is showing, the loading countdown is stopped so it cannot report a
        // timeout.
        removeLivingCountDown();
    }

    private void onSnapshotBallReady() {
        snapshotMainBall(mDevUID, false);
    }

    private void onSnapshotGunReady() {
        snapshotMainGun(mDevUID, false);
    }

    private void onBallRecordDone(boolean successful) {
        // Each lens keeps its own result flag, and either completion triggers the same result
        // handling.
        recordBallSuccess = successful;
        recordResultDeal(2);
    }

    private void onGunRecordDone(boolean successful) {
        recordGunSuccess = successful;
        recordResultDeal(2);
    }

    private void onSettingActivityStart() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        mIntent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 lets the result be told apart from the share screen, which uses 22.
        startActivityForResult(mIntent, 2);
    }

    private void onSpeakingChanged(boolean speaking) {
        // Only a change to speaking updates the UI, and it uses the stored mSpeaking value rather
        // than the argument.
        if (speaking)
            updateSpeakingUI(mSpeaking);
    }

    /**
     * 播放
     */
    private void livePlayClick(boolean playClick) {
        TimeCostTracer.of("home-player").record("livePlayClick start");
        // Runs on every play attempt, including the early returns below.
        CameraVideoUtils.deleteTukByte(this, "app_out2");
        // An exhausted 4G data plan shows the recharge view and never starts playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            //流量耗尽提示充值
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        } else {
            // A camera switched off by the user shows the offline UI if the device is offline,
            // otherwise the power-on prompt. Playback is not started in either case.
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // A mobile-data network only triggers a toast and does not block playback.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        if (playClick) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            // The countdown is removed before it is restarted, so only one is ever pending.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    /**
     * 测量ClBottom, 向两侧有按钮的重新设置左右margin, 自动适配
     */
    private void measureClBottom() {
        final View clBottom = binding.clBottom;
        clBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that the margins are computed once, on the first
                // layout pass.
                clBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                clBottom.getMeasuredWidth();
                // Usable height is the measured height minus 108 dp. For example, 230 dp measured
                // leaves 122 dp, which is less than the 150 dp needed, so the small PTZ is used
                // with a bottom margin of (122 - 70) / 2 = 26 dp.
                int clHeight = clBottom.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int widthNeed = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);

                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int defaultMargin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int defaultBottom = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    if (widthNeed > clHeight) {
                        binding.setSmallPtzShow(true);
                        defaultBottom = (clHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    lp1.setMargins(defaultMargin, 0, 0, defaultBottom);
                    ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    lp2.setMargins(0, 0, defaultMargin, defaultBottom);
                } else
                    binding.setSmallPtzShow(false);
            }
        });
    }

    /**
     * 切换清晰度确认提示
     */
    private void needUserAgree() {
        // Prevents a second confirmation dialog from being stacked on top of one that is already
        // showing.
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                // The back key closes the whole player, not just the dialog.
                finish();
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Confirming forces quality 1 on both the helper and the preview so the two stay
                // in step.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    /**
     * 处理onActivityResult的返回，更新设备信息
     *
     * @param newDeviceInfo 如果新的DeviceInfo不为空，则更新设备信息
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A null result means nothing changed, and the current device info is kept.
        if (newDeviceInfo == null)
            return;

        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        // The UID is refreshed together with the device info because snapshots and other calls
        // read mDevUID.
        mDevUID = mDeviceInfo.getUId();

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);//是否是简单双向语音
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Only the first entry with a matching device ID is renamed, so the switch list shows the
        // new nickname.
        for (SearchDeviceResponse.DataBean.RowsBean newDeviceBean : switchNewDeviceInfo) {
            if (newDeviceBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                newDeviceBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        // Cruise settings for both lenses are pushed only for the dual-lens type (2). Device info
        // is pushed for every type.
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    private void parseIntent() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mDevUID = mIntent.getStringExtra("DEVICE_ID");
            isBindDevice = mIntent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = mIntent.getBooleanExtra("isOnTouchCall", false);
            // The local-monitor flag comes from the "gotoAp" extra.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    //查询套餐
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    //查询套餐次数
    public int times;
    //ali查询套餐
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    //查询周期 10分钟
    public Runnable queryFlowPkgRunnable;

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            String devId = mDeviceInfo.getUId();
            String iccid = mDeviceInfo.getICCID();
            if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(iccid)) {
                // The counter is increased before each carrier query, so the first call passes 1.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(devId, iccid, times);//调用查询流量套餐Api
                //十分钟轮询一次
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            String devId = mDeviceInfo.getUId();
            String iccid = mDeviceInfo.getICCID();
            if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(iccid)) {
                // Both ID and ICCID must be present, but only the device ID is sent to this query.
                queryAliCardInfoPresenter.queryAliCardInfo(devId);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void requestBannerData() {
        // Missing device info requests banners with an empty device ID.
        String deviceid = mDeviceInfo == null ? "" : mDeviceInfo.getDeviceid();
        cloudViewModel.getBannerDetails(5, null, deviceid);
    }

    private void resumeFullscreenUI() {
        if (binding.getFullScreen())
            binding.setBallFullScreen(true);
    }

    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int quality) {
                setPreviewDefinition(quality);
            }
        });
    }

}
