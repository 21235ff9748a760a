package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener,CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private SteerWheelPop steerWheelPop;
    public PlayLoadingView mPlayerLoadingView;
    private PrivacyHideView privacyHideView;
    private ZoomAnimView zoomLoadingView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public boolean isLocalMonitor;
    public boolean fourSelected;
    private TextView tvQuality2;
    private DelayHandler mDelayHandler;
    public UERefresher mUERefresher;
    private PopWinQueue queue;
    public boolean isShowLandPtz;
    private Boolean isTalkSimplex;
    private boolean clickCancelFullScreen;//是否点击了取消全屏
    public Handler mP2PHandler;
    public ZoomRuleView.OnValueChangedListener valueChangedListener;
    private IBannerPresenterImpl iBannerPresenter;
    public StatusManager mStatusManager;
    public PresetFunction mPresetFunction;
    private int playerHeight;
    private int presetHeight;
    private CloudViewModel cloudViewModel;
    private ActivityCameraPlayerNewBinding binding;

    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean z) {
                // z reports single-window full screen, so the four-picture selection is its
                // inverse.
                fourSelected = !z;
                binding.ivFourPictures.setSelected(!z);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo device, boolean openSound) {
                LogUtil.d("CameraPlayerNewActivity",
                        "onDeviceOPenSound, enable:" + openSound + "device:" + device.getDeviceName());
                binding.setIsOpenSound(openSound);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo device) {
                binding.tvTitle1.setText(device.getDeviceName());
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            @Override
            public void onShowMediaController(boolean isTouch) {
                // A touch always shows the controller. Any other trigger toggles it.
                if (isTouch) {
                    showMediaController();
                } else {
                    if (!binding.getShowMediaController()) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }
            }

            @Override
            public void setSupportPtzState(boolean z) {
                CameraPlayerNewActivity.this.setSupportPtzState(z);
            }

            @Override
            public void showPtz(boolean isShow, boolean isTopAndBottom) {
                binding.setPtzShow(isShow);
                binding.ivLandPtz.setSelected(isShow);
                // The landscape wheel receives the negated flag.
                binding.steeringWheelViewLand.setIsTopAndBottom(!isTopAndBottom);
            }
        });
    }

    private void initIntercomUI() {
        // The camera counts as off only on devices that support turning video on and off.
        // Elsewhere the normal icons are used.
        boolean isCameraOff = false;
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            isCameraOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }

        // While an intercom is in progress the in-call icons are shown whatever the camera state
        // is. The greyed icons apply only when idle.
        if (binding.getIntercom()) {
            LogUtil.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            // isTalkSimplex is a boxed Boolean that is unboxed in this condition, so it must be
            // assigned before this method runs.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (isCameraOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }

                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (isCameraOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mypte) {
                updateAddOrSubtract(mypte);
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    private void initSoftMonitor() {
        // Posted so the portrait size is computed after linLiveContent has been laid out and has
        // real dimensions.
        binding.linLiveContent.post(new Runnable() {
            @Override
            public void run() {
                initMonitorPortraitSize();
            }
        });

        binding.softMonitor.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
    }

    private void initView() {
        AppUtil.keepScreenOn(CameraPlayerNewActivity.this);

        binding.returnBack.setOnClickListener(v -> _lambda$initView$9(v));

        mStatusManager = new StatusManager();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        iBannerPresenter = new IBannerPresenterImpl(this);

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);

        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);

        // Overlays are added in this order: loading, privacy, zoom. By default a later child draws
        // over an earlier one. The privacy and zoom overlays start hidden.
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);

        // valueChangedListener must already be set when initView runs, because it is passed here
        // as-is.
        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);

        mPlayerLoadingView.setOnClickListener(v -> _lambda$initView$10(v));
        setTitleDrawable(true);
        binding.playBtnLayout.setOnClickListener(v -> _lambda$initView$11(v));

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();


        // While four-picture mode is selected, wheel touches steer the selected tile. Otherwise
        // they drive this camera's own PTZ.
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                if (fourSelected) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mypte) {
                if (fourSelected) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, mypte);
                } else {
                    updateAddOrSubtract(mypte);
                }
            }
        });

        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
    }

    private boolean isOpenHidePrivacy() {
        // Only a cover state of exactly 1 counts as open. Every other value counts as closed.
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    private boolean isSupportPtzRotation() {
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void jump2SDCardActivity() {
        // Shared devices cannot open the SD card page. The user is told to use the main device
        // instead.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    private void _lambda$cancelFullScreenClick$53() {
        startShow();
    }

    private void _lambda$cancelFullScreenClick$54() {
        // The flag makes the reset to portrait happen once, and only after the user tapped cancel
        // full screen.
        if (clickCancelFullScreen) {
            LogUtil.i("CameraPlayerNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$getFlip$51(FlipMirrorEnum flipMirror) {
        boolean flipOpen;

        // For models listed by flipStatusIsOpposite the device reports the flip the other way
        // round, so CLOSE means flipped. The stored flag is 1 or 0. The monitor is flipped only
        // when the device also supports image flip.
        if(OldDeviceConfig.flipStatusIsOpposite(mDeviceInfo.getDeviceModel())) {
            flipOpen = flipMirror == FlipMirrorEnum.CLOSE;
        } else {
            flipOpen = flipMirror == FlipMirrorEnum.OPEN;
        }
        mDeviceInfo.setFlipMirror(flipOpen ? 1 : 0);

        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipOpen);
    }

    private static void _lambda$initCloudObserve$0(CustomDialog customDialog, View v) {
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    private void _lambda$initCloudObserve$1(PopChain chain, DialogInterface dialogInterface) {
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        chain.showNext();
    }

    private void _lambda$initCloudObserve$2(GetBannerDetailResponse.DataBean dataBean, CustomDialog customDialog, View view) {
        BannerHelp.cloudBannerClick(this, mDeviceInfo,dataBean);
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    private void _lambda$initCloudObserve$3(GetBannerDetailResponse.DataBean dataBean, Object popWindow, PopChain chain) {
        CustomDialog customDialog = DialogHelper.showCustomDialog(this, R.layout.dialog_cloud_activity, false);
        if (customDialog != null) {
            customDialog.findViewById(R.id.ic_Close).setOnClickListener(v -> _lambda$initCloudObserve$0(customDialog, v));
            // Every dismissal passes through here, whether from the close icon or the banner
            // click. This closes the banner and moves the queue to its next popup exactly once per
            // dialog.
            customDialog.setOnDismissListener(dialogInterface -> _lambda$initCloudObserve$1(chain, dialogInterface));
            // 显示图片
            ImageView imageView = customDialog.findViewById(R.id.iv_banner);
            // The image request carries Referer and User-Agent headers. A failed load shows
            // banner_error_icon.
            GlideUrl url = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder()
                    .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                    .addHeader("User-Agent", "Mozilla/5.0").build());
            Glide.with(this)
                    .load(url)
                    .error(R.drawable.banner_error_icon)
                    .into(imageView);
            imageView.setOnClickListener(view -> _lambda$initCloudObserve$2(dataBean, customDialog, view));
        } else {
            chain.showNext();
        }
    }

    private void _lambda$initCloudObserve$4(List<GetBannerDetailResponse.DataBean> banners) {
        if (banners != null && !banners.isEmpty()) {
            // Only the first banner is offered. An empty or null list adds nothing to the queue.
            GetBannerDetailResponse.DataBean dataBean = banners.get(0);
            queue.addBuilder(new SimpleDialogBuilder((popWindow, chain) -> _lambda$initCloudObserve$3(dataBean, popWindow, chain)) {
                @Override
                public String getName() {
                    return "CloudGuide";
                }
            });
            // Popup display starts as soon as the builder has been queued.
            queue.startPopup();
        }
    }

    private void _lambda$initData$5() {
        if (BarUtils.isNavBarVisible(this)) {
            if (EventReportUtils.getModel().equals("V2361A")) {
                // The preset panel gets whatever height is left below the player. With screen
                // 2400, player 800, title 150 and a visible nav bar of 100, that is 2400 - 800 -
                // 150 - 100 = 1350; for this one model string it is 30 less, 1320. Without a nav
                // bar the nav term is dropped for every model.
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight -binding.titleInclude.getHeight()- QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight -binding.titleInclude.getHeight();
        }
    }

    private void _lambda$initEvent$12(View v) {
        capture();
    }

    private void _lambda$initEvent$13(View v) {
        capture();
    }

    private boolean _lambda$initEvent$14(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        // Returning true consumes every touch, so the view receives no further click handling.
        return true;
    }

    private void _lambda$initEvent$15() {
        hideQualityPopupWindow();

        // While presets are open, a tap only toggles the ball PTZ controls and never reaches the
        // media controller.
        if (mPresetFunction.isPresetOpen()) {
            if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Outside live playback, a tap does not toggle the controller.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void _lambda$initEvent$17(View v) {
        cancelFullScreenPre();
    }

    private void _lambda$initEvent$18(View v) {
        // Clicks are dropped whenever interruptOverClick() returns false.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    private void _lambda$initEvent$19(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    private void _lambda$initEvent$20(View v) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getVolumeSelected()) {
            // The cloud entry never shows in local monitoring. When the V2 cloud function is
            // unsupported, it shows unless CSDisplay is "NOT_SUPPORT", compared
            // case-insensitively.
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                    if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        binding.setShowCloud(true);
                    }
                } else {
                    binding.setShowCloud(true);
                }
            }

            // Unlike the handler below, the banner is shown here even in local monitoring.
            showBanner();
        } else {
            binding.setShowCloud(false);
            binding.setShowBanner(false);
            hideBanner();
        }
        // The selected state is flipped after the cloud and banner views have been updated from
        // its old value.
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    private void _lambda$initEvent$21(View v) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.setShowCloud(true);
                }
            } else {
                binding.setShowCloud(true);
            }
            // In local monitoring the banner is not shown. In both cases the volume state ends
            // unselected.
            showBanner();
        }
        binding.setVolumeSelected(false);
    }

    private void _lambda$initEvent$22(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        selectQuality();
    }

    private void _lambda$initEvent$23(View v) {
        selectQuality();
    }

    private void _lambda$initEvent$24(View v) {
        if (!isShowLandPtz) {
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
        } else {
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            // Hiding the landscape wheel while the position view is visible drops pending delayed
            // messages and posts message 1 at once.
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    private void _lambda$initEvent$25() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 identifies the result from the settings screen.
        startActivityForResult(intent, 2);
    }

    private void _lambda$initEvent$26(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        receiveSnapshotCommand();
        // The snapshot command is sent first. The settings screen opens 100 ms later on
        // mP2PHandler, so this activity is still in front when the command is issued.
        mP2PHandler.postDelayed(() -> _lambda$initEvent$25(), 100L);
    }

    private void _lambda$initEvent$27(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$28(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Request code 22 identifies the result from the share screen.
        startActivityForResult(intent, 22);
    }
}
