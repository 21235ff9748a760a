package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private boolean isChangeWindow;
    private String mDevUID;
    /**
     * 一键预设功能
     */
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private Handler mP2PHandler;
    private MyAdapter myAdapter;
    private boolean isTomeout;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private boolean changeDeviceClick;
    private P2PCommander mP2PCommander;
    private IGuide shareGuide;
    private IGuide settingGuide;
    public int pointX;
    public int pointY;
    public SpeakDialog speakDialog;
    private SpinnerPopWindow spinnerPopWindow;
    private int curQuality;
    private boolean mLinkageViewIsOnTouch;
    private boolean isPullDown;
    private TextView tvQuality2;
    public Runnable gunTimeOutRunnable;

    /**
     * Does nothing unless the device supports intelligent linkage and the player is not full
     * screen. The listener turns the lifted touch point into device coordinates and sends a
     * linkage request.
     */
    private void showLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        //全屏不显示
        if (binding.getFullScreen()) {
            return;
        }
        binding.linkageView.showView();
        final int softWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp(int centerX, int centerY) {
                LogUtil.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int linkageViewWidth = binding.linkageView.getWidth();
                int linkageViewHeight = binding.linkageView.getHeight();
                // Half the view's width and height mark the boundary between the two picture
                // halves.
                int translationX = linkageViewWidth / 2;
                int translationY = linkageViewHeight / 2;
                int alermType = 2;
                boolean isArea = true;
                // When not in one-and-two mode the halves are stacked, so only Y is shifted;
                // otherwise they sit side by side and only X is shifted. A touch in the first half
                // keeps its raw coordinate and is flagged as area 1.
                if (!binding.getIsOneAndTwoMode()) {
                    //上下
                    if (centerY > translationY) {
                        centerY -= translationY;
                    } else {
                        isArea = false;
                    }
                } else {//左右
                    if (centerX > translationX) {
                        centerX -= translationX;
                    } else {
                        isArea = false;
                    }
                }
                //换算，根据分辨率，根据屏幕以及手机的宽度高度
                pointX = (centerX * 1920) / softWidth;
                pointY = (centerY * 1080) / translationY;
                LogUtil.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                // 第一半区域为 1，第二半区域为 2
                mP2PCommander.setLinkageReq(pointX, pointY, isArea ? alermType : 1);
            }
        });
    }

    private void showOneTwoClarityGuide() {
        if (mP2PHandler != null) {
            // Any pending 4627 is removed before re-sending, so only one delayed message is
            // queued, due 5000 ms after the latest call.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        // This cast requires tvQuality2 in the binding to sit in a RelativeLayout;
        // showThreeClarityGuide casts the tvQuality2 field to ConstraintLayout params instead.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(lp);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(GunBallCameraPlayerNewFourActivity.this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(GunBallCameraPlayerNewFourActivity.this)
                //设置目标view
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(view)//自定义view
                //根据目标view计算引导view的位置
                .setCalcMode(2)
                //设置引导view在焦点的位置
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //设置全屏背景颜色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  // 目标控件形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                //点击背景不退出
                .setOnclickExit(false)
                .build();
        ((TextView) view.findViewById(R.id.guide_know_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                // Restores the size, text size and background enlarged above; the two blocks must
                // stay in step.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(lp);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private boolean showRedPkg(NewDeviceInfo mDeviceInfo) {
        // equalsIgnoreCase returns false for a null flag, so a missing flag hides the red package.
        // The parameter shadows the field of the same name.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(
                mDeviceInfo.getCSDisplay());
    }

    /**
     * isShowGuide records whether a guide is up. settingGuide holds the curtain only between
     * onShow and onDismiss.
     */
    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, curtain) -> _lambda$showSettingGuide$8(topView, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide curtain) {
                            settingGuide = curtain;
                        }

                        @Override
                        public void onDismiss(IGuide curtain) {
                            settingGuide = null;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * When the share button is hidden or the player is full screen, this falls through to the
     * setting guide.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, curtain) -> _lambda$showShareGuide$7(topView, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide curtain) {
                            shareGuide = curtain;
                        }

                        @Override
                        public void onDismiss(IGuide curtain) {
                            shareGuide = null;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    /**
     * Ignored when this activity is not on top or when the four-picture layout is selected. type
     * is 0, 1 or 2 as marked below; any other value only logs.
     */
    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // In full screen, once the first stream is prepared, this branch runs on the UI thread and
        // returns, so no per-type handler messages are sent.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> _lambda$showSoftMonitorView$37());
            return;
        }
        switch (type) {
            case 0://球
                if (mP2PHandler != null) {
                    // The gun timeout is armed only while the second stream is not yet prepared.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    LogUtil.d("GunBallNewFourActivity", "isChangeWindow = " + isChangeWindow);
                    // isChangeWindow is consumed once: when set, it is reset and message 101 and
                    // the delayed task are skipped for this call.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$38(), 500);
                    }
                }
                break;
            case 1://枪一
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$39(), 1000);
                }
                break;
            case 2://枪二
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> _lambda$showSoftMonitorView$40(), 1000);
                }
                break;
        }
    }

    private void showSpeakDialog() {
        // A dialog already showing is reused, so taps do not stack dialogs.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }


    private void showThreeClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        // The guide points at tvQualityFake, which is shown here and hidden again on click. The
        // tvQuality2 field must already be set, and its parent must be a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(lp);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(GunBallCameraPlayerNewFourActivity.this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(GunBallCameraPlayerNewFourActivity.this)
                //设置目标view
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(view)//自定义view
                //根据目标view计算引导view的位置
                .setCalcMode(2)
                //设置引导view在焦点的位置
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //设置全屏背景颜色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  // 目标控件形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                //点击背景不退出
                .setOnclickExit(false)
                .build();
        ((TextView) view.findViewById(R.id.guide_know_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(lp);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);

        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo mInfo) {
                // A null item means the list closed without a choice.
                if (mInfo == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }

                isPullDown = false;
                String uid = mInfo.getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uid);
                // Picking the device already playing only closes the pop window.
                if (!mDevUID.equals(uid)) {
                    // An RTC target first releases the current playback. If routerRtcDevice
                    // handles the switch, this returns before the pop window is closed here.
                    if (mInfo.isRtcDevice()) {
                        //断开当前
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    if (routerRtcDevice(mInfo)) {
                        return;
                    }
                    binding.setShowTitlePopWindow(false);
                    // IsShowFullScreen 1 restores the ball UI, 2 or 4 the first gun, and 3 or 5
                    // the second gun.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                        doubleGun2UI();
                    }
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    // Moves the small notify view from the parent bottom to just above the bottom
                    // function layout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
                    lp.bottomMargin = 0;
                    binding.smallNotifyView.setLayoutParams(lp);
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    //刷新当前设备信息
                    updateDeviceInfo(mInfo);
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showWhistlingNoiseDialog() {
        // The key is written as false each time the dialog opens; this method never reads it.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void singleMonitorAnalysisSuccess() {
        setPlayerLoadingShow(false);
        // The flags are reset only when all three streams are prepared; a partly prepared set is
        // left as it is.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    private void snapshotMainGun1(String deviceUid) {
        String path = PathConfig.getGunMainSnapshotPath(deviceUid);
        sendSnapshotGunCommand(path, false, false);
    }

    private void snapshotMainGun2(String deviceUid) {
        String path = PathConfig.getGunMainSnapshotPath2(deviceUid);
        sendSnapshotGunCommand2(path, false, false);
    }

    private void softMonitorClick(boolean alarmState, int type) {
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        hideQualityPopupWindow();
        // Clicks are ignored while not living.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            // With motor type 3 in the small player, all three steering wheels are released before
            // the type changes. Type 1 sets them to top/bottom; types 2 and 3 do not.
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (type == 1 && !binding.getFullScreen()) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (type == 2) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (type == 3) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }
        // An open preset panel stops here, after any motor switch but before the controller
        // toggle.
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        // The controller is shown only when it is hidden and the linkage view is not being
        // touched; every other click hides it.
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * 设备屏蔽滤镜
     */
    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity", "特定机型不开启滤镜");
            return;
        }
        // One call is made for each of index 0, 1 and 2; devices returned by
        // getShieldAVFilterDevice get none.
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
        mPlayHelp.openFilter(myDeviceInfo, 2);
    }


    private void startLiveTimeOut() {
        // Only low-power devices get this timeout, and not in four-picture mode.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            // This runnable is anonymous, so removeCallbacks cannot target it by reference. After
            // 25 s it always sets isTomeout, but calls setSleep only while mDeviceStatus is 0.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewFourActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }

    }
}
