package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

/**
 * Live-view screen with three monitors (ball, gun 1, gun 2) and a four-picture view. It also
 * receives data-plan and card-info query results through the two presenter views.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private CloudViewModel cloudViewModel;
    private String mDevUID;

    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private TextView tvQuality2;
    private StatusManager mStatusManager;
    public PresetFunction mPresetFunction;
    public int multipleMotorsType;
    private int aiVolume;
    private int aoVolume;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private boolean isShowGuide;
    public boolean isSpeakC9E;
    public int times;
    public Runnable queryFlowPkgRunnable;
    private Handler mP2PHandler;

    private boolean isChangeWindow;

    private boolean navBarVisible = false;
    private int playerHeight;
    private int presetHeight;
    private int usableScreenHeight;
    private void updateHeightsForNavBar() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        if (navBarVisible) {
            // The listed models skip subtracting the nav bar height, even while it is visible.
            if (!EventReportUtils.getModel().equals("PGAM10") && !EventReportUtils.getModel().equals("SM-A5460") && !EventReportUtils.getModel().equals("SM-G9860")) {
                // Example: screen 2400, player 600, nav bar 100 gives presetHeight 1700.
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        } else {
            LogUtil.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
            // A fixed 65 px is taken off for this one model when no nav bar is reported.
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        // Uses the laid-out bottom bar height, which reads 0 before the first layout pass.
        // Example: 1700 + 600 - 200 = 2100.
        usableScreenHeight=presetHeight+playerHeight-binding.bottomFunctionLayout.getHeight();
    }

    private void hideIndicatorIfNotScrollable() {
        // Content width minus viewport width; 0 or less means nothing can scroll. Needs the scroll
        // view to hold a child.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewFourActivity", "maxScroll = " + maxScroll);
        if (maxScroll <= 0) {
            // Only hides the indicator; nothing here shows it again.
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void updateScrollIndicator() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (maxScroll > 0) {
            int maxIndicatorMove = binding.indicatorLayout.getWidth() - binding.indicator.getWidth();
            // The cast to float keeps the ratio from truncating to 0. Example: scrollX 150 of 300,
            // with 100 px of travel, puts the indicator at 50.
            int indicatorPosition = (int) ((float) scrollX / maxScroll * maxIndicatorMove);
            binding.indicator.setX(indicatorPosition);
        } else {
            // With nothing to scroll, the indicator is pinned to the right end of its track.
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void liveStartOnNetAvailable() {
        livePlayClick(true);
    }

    private void showDoubleBallLayout() {
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void showDoubleGun1Layout() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void showDoubleGun2Layout() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    private void resetPresetState() {
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    private void updatePlayMenuLayout() {
        LogUtil.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtil.i("GunBallNewFourActivity", "页面需要滑动");
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // On small screens the controller is anchored to the bottom, 88 dp up, and the switch
            // button sits above it.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,88));
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ABOVE,R.id.lin_video_controller);
            layoutParams1.setMargins(0,0,QMUIDisplayHelper.dp2px(this,8),QMUIDisplayHelper.dp2px(this,12));
            binding.changeUiIv.setLayoutParams(layoutParams1);
        } else {
            LogUtil.i("GunBallNewFourActivity", "页面不需要滑动");
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            // ALIGN_PARENT_BOTTOM is removed before aligning to top, so the view is not held by
            // both edges.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int dp=48;
            if (navBarVisible&&!EventReportUtils.getModel().equals("PGAM10")){
                dp=53;
            }
            // Offset is three player heights less 48 dp, or 53 dp with a nav bar. Example: player
            // 400 px, 48 dp at density 2 = 96 px, margin 1104 px.
            layoutParams.setMargins(0,playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp),0,0);
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88),QMUIDisplayHelper.dp2px(this,8),0);
            binding.changeUiIv.setLayoutParams(layoutParams1);
        }
    }

    private void voiceIntercomClickOne(View v) {
        voiceIntercom(true);
    }

    private void voiceIntercomClickTwo(View v) {
        voiceIntercom(true);
    }

    private void voiceIntercomClickThree(View v) {
        voiceIntercom(true);
    }

    private void applyIdleUI(boolean isShowPlayBtn) {
        // While the four-picture view is selected, the idle overlay is left untouched.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (isShowPlayBtn) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    private void onBottomFunctionGuideKnowClick(RelativeLayout.LayoutParams params, View v, IGuide guide) {
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        // The bar still holds the params object set when the guide was shown, so this zeroes the
        // 14/10 dp margins on that same object. The next lines restore the 88 dp height.
        ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        layoutParams2.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide();
    }

    private void showBottomFunctionGuideIfScrollable() {
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll2);
        // With no hidden function buttons, the bottom guide is skipped and the clarity guide shows
        // directly.
        if (maxScroll2 <= 0) {
            showThreeClarityGuide();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            // While the guide is shown, the bar shrinks to a 68 dp rounded card. It is restored
            // when the guide is dismissed.
            layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            Curtain curtain = new Curtain(this);
            curtain.with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (v, guide1) -> onBottomFunctionGuideKnowClick(layoutParams, v, guide1))
                    .show();
        }
    }

    private void onSettingGuideDismiss(View v, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
    }

    private void onShareGuideClick(View v, IGuide guide) {
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide();
    }

    private void onSoftMonitorShown() {
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        removeLivingCountDown();
    }

    private void snapshotMainBallDefault() {
        snapshotMainBall(mDevUID,false);
    }

    private void snapshotMainGun1Default() {
        snapshotMainGun1(mDevUID);
    }

    private void snapshotMainGun2Default() {
        snapshotMainGun2(mDevUID);
    }

    private void onRecordBallResult(boolean recordBallCallback) {
        // Each callback stores its own flag before recordResult runs, so the result sees the
        // updated value.
        recordBallSuccess = recordBallCallback;
        recordResult();
    }

    private void onRecordGunResult(boolean recordGunCallback) {
        recordGunSuccess = recordGunCallback;
        recordResult();
    }

    private void onRecordGun2Result(boolean recordGun2Callback) {
        recordGun2Success = recordGun2Callback;
        recordResult();
    }

    private void onRecordBallDealt(boolean recordBallCallback) {
        recordBallSuccess = recordBallCallback;
        recordResultDeal(3);
    }

    private void onRecordGunDealt(boolean recordGunCallback) {
        recordGunSuccess = recordGunCallback;
        recordResultDeal(3);
    }

    private void onRecordGun2Dealt(boolean recordGun2Callback) {
        recordGun2Success = recordGun2Callback;
        recordResultDeal(3);
    }

    private void startDeviceSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // The result arrives under request code 2.
        startActivityForResult(intent, 2);
    }

    private void livePlayClick(boolean showLiving) {
        // Runs before the data-plan check, so it happens even when playback is blocked.
        CameraVideoUtils.deleteTukByte(this, "app_out4");
        // With the data plan used up, only the out-of-traffic view is shown and playback does not
        // start.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            int networkType = NetWorkUtil.getNetWorkInfo(this);
            // Type 0 only shows a mobile-data notice; playback still continues.
            if (networkType == 0) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
            setLiveStatus(false);
            gunIsLoadSuccess = false;
            binding.setShowMediaController(false);
            binding.setShowLinOffLine(false);
            if (showLiving) {
                setupLoadingWidget();
                tvQuality2.setVisibility(View.INVISIBLE);
            } else {
                // The old countdown is removed first, so only one stays pending.
                removeLivingCountDown();
                startLivingCountDown();

                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linOffLine.setVisibility(View.GONE);
            }
            startPlay();
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfoUpdate) {
        // A null result leaves the current device untouched.
        if (deviceInfoUpdate == null) return;
        mDeviceInfo = deviceInfoUpdate;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
        // Only the first entry with a matching id is renamed.
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo) {
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without an intent the extras keep their defaults, but the lookups below still run with
        // the current mDevUID.
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewFourActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            // Needs mDeviceInfo to be non-null; both id and ICCID must be non-empty.
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times counts queries on this screen and is passed to each request.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // Repeats every 10 minutes (600,000 ms). With no handler, the query runs only
                    // once.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else {
            // The constant comes first in equals, so a null carrier just fails the test.
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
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
        // With no device info, an empty id is sent.
        String mDeviceId = "";
        if (mDeviceInfo != null) {
            mDeviceId = mDeviceInfo.getDeviceid();
        }
        cloudViewModel.getBannerDetails(5, null, mDeviceId);
    }

    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {
            // Resets the window order so the ball stays in the first slot; then each name label is
            // refreshed from its channel.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
        }
    }

    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    private void setConnectFail() {
        // Status 0 goes to the sleep UI only. Any other status stops the countdown, events,
        // playback and presets.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
    }

    private void setFullScreen(int degrees) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        // Full screen is refused while isSpeakC9E is set.
        if(isSpeakC9E){
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // 90 gives reverse landscape and 270 gives landscape. Other values keep the current
        // orientation.
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        // Zoom returns to 1x on all three monitors when the layout changes.
        setElectronicZoom();
        isChangeWindow = false;
        setFullScreen(GunBallCameraPlayerNewFourActivity.this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        // Window order goes back to ball, gun 1, gun 2, as in resumeFullscreenUI.
        windowChannel = new int[]{0, 1, 2};
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }
}
