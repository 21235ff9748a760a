package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.List;

/**
 * desc: 枪机和球机组合,三画面
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {

    //获取麦克风音量
    private int aiVolume;
    //获取扬声器音量
    private int aoVolume;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private CloudViewModel cloudViewModel;

    /**
     * 加载提示层
     */
    private PlayLoadingView mPlayerLoadingView;
    /**
     * 播放状态管理
     */
    private StatusManager mStatusManager;
    /**
     * 窗口原始状态
     */
    private int mSystemUiVisibilityPortrait;
    private UERefresher mUERefresher;                     //封装面板显示状态更新

    /**
     * 全屏监控无流量视图
     */
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private SteerWheelPop steerWheelPop;
    private TextView tvQuality2;

    private int playerHeight;
    private int usableScreenHeight;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private PopWinQueue queue;
    private boolean clickCancelFullScreen;
    private Handler mP2PHandler;

    private void initPlayView() {

        // The player is 16:9 at full screen width, truncated to an int: a 1080 px wide screen
        // gives 1080 * 9 / 16 = 607.5, stored as 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * (9f / 16));
        LogUtil.i("GunBallNewThreeActivity", "ScreenHeight1 = "+QMUIDisplayHelper.getScreenHeight(this)+" , ScreenHeight2 = "+ScreenUtils.getScreenHeight(this));
        LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度："+QMUIDisplayHelper.getNavMenuHeight(this));

        // Deferred with post so the lambda runs on a later main-thread pass, once the title bar is
        // attached rather than during this setup.
        binding.titleInclude.post(() -> _lambda$initPlayView$8());

        setPlayMenuUI();


        //竖屏，视频控件高度，不同窗口类型对应的不同分辨率
        binding.cameraLayout.getLayoutParams().height = playerHeight*3;
        // The three windows stack as one full-height row plus a double-height row that holds the
        // two gun windows one above the other, so the total stays playerHeight * 3.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight*2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;


        // Every overlay spans all three windows so that it covers the whole stacked player area,
        // not just one picture.
        mPlayerLoadingView.getLayoutParams().height = playerHeight*3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight*3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight*3;
        binding.linOffLine.getLayoutParams().height = playerHeight*3;
        binding.sleepLayout.getLayoutParams().height = playerHeight*3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight*3;

    }


    private void initPtz() {
        // Releasing the wheel stops the continuous move, and each touch updates the direction.
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum ptzControl) {
                updateAddOrSubtract(ptzControl);
            }
        });
    }

    private void initRateUI() {
        // All three rate labels start hidden.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {

        binding.indicatorLayout.setVisibility(View.VISIBLE);

        binding.horizontalScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> _lambda$initScrollView$13());
        //初始加载时需要在scrollview创建500ms后才能去做判断，否则会出现上面错乱
        binding.horizontalScrollView.postDelayed(() -> _lambda$initScrollView$14(), 500);
    }


    /**
     * 调节音量
     */
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                // Volume is only stored and sent while live; otherwise the bar still moves, but
                // aiVolume keeps its old value and the label is not updated.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    // Both volumes go out in every call, so the speaker keeps its last stored
                    // value while the microphone changes.
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                // Same rule as the microphone bar: nothing is stored or sent unless live.
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }


    private void initView() {
        // The layout's isCowelf flag depends only on the running package name.
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        // Captured before any full-screen change, so this holds the portrait window flags.
        mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> _lambda$initView$6(v));
        // The loading view must be added to cameraLayout before initPlayView, which reads its
        // layout params; a view not yet added to a parent has no layout params to resize.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        initPlayView();

        setGun2Pos();

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$7(v));
        setTitleDrawable(true, false);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();

        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        playDialogHelper.PopUpFrame(isBindDevice, queue);

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        // Added to the parent first for the same reason, so getLayoutParams below returns params
        // to set the height on.
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight*3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();

        initPtz();
        initCloudObserve();
    }

    /**
     * 根据当前窗口模式显示相应的引导提示（只显示一次）
     */
    private void isShowGuide() {

        // Each mode has its own one-shot preference flag, and it defaults to true, so each guide
        // shows on the first visit to that mode.
        if (binding.getIsOneAndTwoMode()) {//1+2窗口
            boolean needShow = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (needShow) {
                isShowGuide = true;
                showMediaControllerAlways();
                // The flag is cleared as soon as the guide starts, so the guide never shows again
                // even if the user leaves it unfinished.
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {//3窗口
            boolean needShow = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (needShow) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                // When the three windows do not fit, the move guide is shown instead of the bottom
                // function guide.
                if (isSmallScreen())
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                else
                    showBottomFunctionGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * 判断可用屏幕高度是否放不下三个画面
     */
    private boolean isSmallScreen() {
        // With playerHeight 607 the stack needs 1821 px, so a usable height of 1700 counts as
        // small and 1900 does not.
        return usableScreenHeight < (playerHeight * 3);
    }


    private boolean isSupportPtzRotation() {
        // A null device counts as no PTZ rotation instead of being passed on.
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void jump2SDCardActivity() {
        // Only the main device may open the SD card page; shared devices get a toast and stay
        // here.
        if (!mDeviceInfo.selfDevice()) {//不是主设备跳转提示
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    private void _lambda$cancelFullScreen$64() {
        // This is a one-shot request: the flag is reset so later runs do not force portrait again.
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen=false;
        }
    }

    private void _lambda$finish$83() {
        binding.setRecording(false);
        finish();
    }

    private void _lambda$fourClick$72() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$fourClick$73() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$fourClick$74() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$fourClick$75() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$getFlip$84(FlipMirrorEnum flipMirror) {
        FlipMirrorEnum open = FlipMirrorEnum.OPEN;
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    private void _lambda$initCameraShowProportion$42() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initCameraShowProportion$43() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$54() {
        binding.softMonitor.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$55() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$56() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$57() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$58() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$59() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$60() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$61() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$62() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$63() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private static void _lambda$initCloudObserve$0(CustomDialog dialog, View view) {
        dialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    /**
     * Runs on every dismissal, whether from the close button or a banner click, so both paths
     * close banner 5 and move the popup queue on.
     */
    private void _lambda$initCloudObserve$1(PopChain chain, DialogInterface dialogInterface) {
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        chain.showNext();
    }

    private void _lambda$initCloudObserve$2(GetBannerDetailResponse.DataBean bean, CustomDialog dialog, View view) {
        BannerHelp.cloudBannerClick(this, mDeviceInfo, bean);
        dialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    private void _lambda$initCloudObserve$3(GetBannerDetailResponse.DataBean bean, Object o, PopChain chain) {
        CustomDialog dialog = DialogHelper.showCustomDialog(this, R.layout.dialog_cloud_activity, false);
        if (dialog != null) {
            dialog.findViewById(R.id.ic_Close).setOnClickListener(v -> _lambda$initCloudObserve$0(dialog, v));
            dialog.setOnDismissListener(dialogInterface -> _lambda$initCloudObserve$1(chain, dialogInterface));
            ImageView bannerView = (ImageView) dialog.findViewById(R.id.iv_banner);
            // The image request carries a Referer and a browser User-Agent header, and a failed
            // load shows the error drawable instead.
            GlideUrl url = new GlideUrl(bean.getImageLink(),
                    new LazyHeaders.Builder().addHeader("Referer", CommonConstant.DUI_TANG_URL)
                            .addHeader("User-Agent", "Mozilla/5.0").build());
            Glide.with(this).load(url).error(R.drawable.banner_error_icon).into(bannerView);
            bannerView.setOnClickListener(v -> _lambda$initCloudObserve$2(bean, dialog, v));
        } else {
            // With no dialog the chain still advances, so the rest of the queue is not left
            // waiting.
            chain.showNext();
        }
    }

    private void _lambda$initCloudObserve$4(List list) {
        // Only the first banner in the list is queued; a null or empty list adds no popup and does
        // not start the queue.
        if (list != null && !list.isEmpty()) {
            GetBannerDetailResponse.DataBean bean = (GetBannerDetailResponse.DataBean) list.get(0);
            // The builder is named "CloudGuide" for its place in the popup queue.
            queue.addBuilder(new SimpleDialogBuilder((o, chain) -> _lambda$initCloudObserve$3(bean, o, chain)) {
                @Override
                public String getName() {
                    return "CloudGuide";
                }
            });
            queue.startPopup();
        }
    }

    /**
     * Each window forwards the raw touch to its own monitor and returns true, so the event is
     * always consumed there.
     */
    private boolean _lambda$initEvent$15(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$16(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$17(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    /**
     * Touches are consumed only in full screen; in portrait this returns false and they pass on to
     * other views.
     */
    private boolean _lambda$initEvent$18(View v, MotionEvent event) {
        return binding.getFullScreen();
    }

    private void _lambda$initEvent$19() {
        softMonitorClick(true);
    }

    private void _lambda$initEvent$20() {
        softMonitorClick(false);
    }

    private void _lambda$initEvent$21() {
        softMonitorClick(false);
    }

    /**
     * The indices 0, 1 and 2 are the first, second and third monitor windows, in the same order as
     * the touch handlers above.
     */
    private void _lambda$initEvent$22() {
        cameraDoubleClick(0);
    }

    private void _lambda$initEvent$23() {
        cameraDoubleClick(1);
    }

    private void _lambda$initEvent$24() {
        cameraDoubleClick(2);
    }

    private void _lambda$initEvent$26(View v) {
        cancelFullScreenPre();
    }

    /**
     * 设置清晰度
     */
    private void _lambda$initEvent$28(View v) {
        selectQuality();
    }

    private void _lambda$initEvent$29(View v) {
        startSettingActivity();
    }

    private void _lambda$initEvent$30(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$31(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The result for request code 22 comes back through onActivityResult.
        startActivityForResult(intent, 22);
    }

    private void _lambda$initEvent$32(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    // 全屏时刷新各画面的名称
    private void _lambda$initEvent$33() {
        // windowChannel[0..2] fill the ball, gun 1 and gun 2 name labels in that order; outside
        // full screen the labels are left as they are.
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }
}
