package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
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
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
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
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.List;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private StatusManager mStatusManager;
    private CloudViewModel cloudViewModel;

    private Boolean isTalkSimplex;

    private int aoVolume;
    private int aiVolume;
    private boolean clickCancelFullScreen;

    /*******************  PlayerView  **********************/
    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;

    public boolean mRecording;

    /*******************  mUERefresher 刷新ui  **********************/
    private UERefresher mUERefresher;
    private PopWinQueue queue;
    private SteerWheelPop steerWheelPop;

    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /******************* view **********************/
    private int mSystemUiVisibilityPortrait;
    private int playerHeight;
    private int presetHeight;

    private ActivityGunBallCameraPlayerNewBinding binding;
    private Handler mP2PHandler;

    /**
     * Without device info there is nothing to check, so PTZ rotation is reported as unsupported
     * rather than risking a null lookup.
     */
    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);

        mPtzHelper.initView(
                binding.steeringWheelView,
                binding.steeringWheelViewLand,
                null,
                new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchWheel(MYPtzControlEnum step) {
                        // Moves and the release are both routed by the four-picture flag. A drag
                        // therefore starts and stops on the same target only while that flag does
                        // not change.
                        boolean isFourSelected = binding.getFourSelected();
                        if (isFourSelected) {
                            binding.fourPictureView.onTouchWheel(mPtzHelper, step);
                        } else {
                            updateAddOrSubtract(step, false);
                        }
                    }

                    @Override
                    public void onTouchUpWheel() {
                        boolean isFourSelected = binding.getFourSelected();
                        if (isFourSelected) {
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        } else {
                            stopAddOrSubtract();
                        }
                    }
                });
        binding.ivPtz.setOnClickListener(this::_lambda$initFakePTZ$26);
    }

    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean fullScreen) {
                // The four-picture selection is the inverse of single full screen.
                binding.setFourSelected(!fullScreen);
            }

            @Override
            public void onShowMediaController(boolean isShowMediaControl) {
                // A request to show always shows. A request to hide acts as a toggle, showing the
                // controller if it is hidden.
                if (isShowMediaControl) {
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
            public void changeVideoDefinition(MYVideoDefinitionEnum videoDefinition) {
                updateQualityUi(videoDefinition.getCode());
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo myDeviceInfo) {
                binding.tvTitle1.setText(myDeviceInfo.getDeviceName());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo myDeviceInfo, boolean openSound) {
                binding.setIsOpenSound(openSound);
            }

            @Override
            public void onExitFourPicture() {
                // On leaving four-picture mode, the quality label and title go back to this
                // device's own values.
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            @Override
            public void closeRecord() {
                // Stops only an active recording, so a second call does nothing.
                if (mRecording) {
                    stopRecording(true);
                }
            }

            @Override
            public void showPtz(boolean showPtz, boolean isHorizontalVertical) {
                binding.setPtzShow(showPtz);
                binding.ivPtz.setSelected(showPtz);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isHorizontalVertical);
            }

            @Override
            public void setSupportPtzState(boolean isSupport) {
                GunBallCameraPlayerNewActivity.this.setSupportPtzState(isSupport);
            }
        });
    }

    private void initIntercomUI() {
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);

        // The camera-off state is read only on devices that support turning video on and off; on
        // others it stays false.
        boolean offCamera = false;
        if (supportVideoOnOff) {
            offCamera = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }

        // While intercom is active, the icon ignores the camera-off state. The greyed icons appear
        // only when idle.
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " +isTalkSimplex);
            // isTalkSimplex must be set before this runs; a null Boolean throws on unboxing.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (offCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (offCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(GunBallCameraPlayerNewActivity.this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum move) {
                updateAddOrSubtract(move, false);
            }

            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }
        });

        // The small steering-wheel popup is created first so this click always has one to show.
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        measureClBottom();
    }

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
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                // Volume changes are applied only while live. Otherwise the bar's new position is
                // not stored or shown as a value.
                if (mStatusManager.getLivingStatus() ) {
                    aiVolume = seekBar.getProgress();
                    // Both volumes are always sent together. The one not being changed is resent
                    // from its field, so each bar must keep its field current.
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume
                            , aiVolume, mP2PHandler);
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
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume
                            , aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");

                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        AppUtil.keepScreenOn(this);
        // Captured before any full-screen change is made, so it holds the portrait flags.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(this::_lambda$initView$0);
        getPresetHeight();

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        // The camera layout holds both stacked live views, each playerHeight tall, so it needs
        // twice that height.
        binding.cameraLayout.getLayoutParams().height = 2 * playerHeight;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);

        // The loading view is attached but hidden until playback starts loading.
        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);


        mPlayerLoadingView.setOnClickListener(GunBallCameraPlayerNewActivity::_lambda$initView$1);

        setTitleDrawable(true);


        mStatusManager = new StatusManager();

        // Built after the loading view and both thumbnails exist, since the refresher keeps
        // references to them.
        mUERefresher = UERefresher
                .builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb
                        , binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        new PlayDialogHelper(mDeviceInfo,
                this).PopUpFrame(isBindDevice, queue);


        // Added above the player and hidden; it is shown only when traffic runs out.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
    }

    private void jump2SDCardActivity() {
        // Only the main device may open SD card settings. Others get a toast and no navigation.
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

    private void _lambda$cancelFullScreen$30() {
        // The flag limits the forced portrait switch to once per cancel click.
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$39() {
        // Cleared before finish so teardown does not treat a recording as still running.
        mRecording = false;
        finish();
    }

    private void _lambda$getFlip$40(FlipMirrorEnum flipMirror) {
        boolean mirror = flipMirror == FlipMirrorEnum.OPEN;
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    /**
     * Space left below the player(s) for the preset area, in px. Example: screen 2400,
     * playerHeight 600, type 2 so target 1200, title 150, nav bar 120 gives 2400 - 1200 - 150 -
     * 120 = 930.
     */
    private void _lambda$getPresetHeight$2() {
        int targetHeight = playerHeight;
        boolean navMenuVisible = BarUtils.isNavBarVisible(this);
        int type = binding.getMultipleMotorsType();
        // Type 2 stacks two players, so it reserves twice the height. Any type other than 0, 1 or
        // 2 keeps the initial playerHeight.
        switch (type) {
            case 2:
                targetHeight = playerHeight * 2;
                break;
            case 0:
            case 1:
                targetHeight = playerHeight;
                break;
        }

        LogUtil.i("GunBallNewActivity", "navBarVisible = " + navMenuVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());

        // With the nav bar visible, its height comes off the full screen height. Otherwise the
        // status bar height comes off the window height instead.
        if (navMenuVisible) {
            // Exact, case-sensitive model match. Only that model loses a further fixed 30 px;
            // every other model uses the plain formula.
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - targetHeight
                        - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - targetHeight
                        - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            int windowHeight = ScreenUtils.getScreenHeight(this);
            int statusBarHeight = BarUtils.getStatusBarHeight();
            presetHeight = windowHeight - targetHeight - binding.titleInclude.getHeight() - statusBarHeight ;
        }
    }

    private static void _lambda$initCloudObserve$41(CustomDialog customDialog, View v) {
        customDialog.dismiss();
        // Dismissing here triggers the dismiss listener, which closes the banner and moves the
        // popup chain on.
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    private void _lambda$initCloudObserve$42(PopChain popChain, DialogInterface dialog) {
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        popChain.showNext();
    }

    private void _lambda$initCloudObserve$43(GetBannerDetailResponse.DataBean dataBean, CustomDialog customDialog, View v) {
        BannerHelp.cloudBannerClick(GunBallCameraPlayerNewActivity.this, mDeviceInfo, dataBean);
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    private void _lambda$initCloudObserve$44(GetBannerDetailResponse.DataBean dataBean, Object o, PopChain popChain) {
        CustomDialog customDialog = DialogHelper.showCustomDialog(GunBallCameraPlayerNewActivity.this, R.layout.dialog_cloud_activity, false);
        // If the dialog cannot be created, the chain advances at once so later popups in the queue
        // are not blocked.
        if (customDialog == null) {
            popChain.showNext();
            return;
        }
        customDialog.findViewById(R.id.ic_Close).setOnClickListener(v -> _lambda$initCloudObserve$41(customDialog, v));
        // Every dismissal, whether from the close button or a banner click, passes through here.
        // The banner is closed and the chain advanced exactly once per dialog.
        customDialog.setOnDismissListener(dialog -> _lambda$initCloudObserve$42(popChain, dialog));
        ImageView ivBanner = customDialog.findViewById(R.id.iv_banner);
        // The image request carries a Referer and a browser User-Agent header. A failed load shows
        // the error drawable instead.
        GlideUrl glideUrl = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder()
                .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                .addHeader("User-Agent", "Mozilla/5.0")
                .build());
        Glide.with(GunBallCameraPlayerNewActivity.this)
                .load(glideUrl)
                .error(R.drawable.banner_error_icon)
                .into(ivBanner);
        ivBanner.setOnClickListener(v -> _lambda$initCloudObserve$43(dataBean, customDialog, v));
    }

    private void _lambda$initCloudObserve$45(List<GetBannerDetailResponse.DataBean> banners) {
        // A null or empty list adds nothing to the queue and does not start it.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        // Only the first banner is shown; any others are ignored.
        GetBannerDetailResponse.DataBean dataBean = banners.get(0);
        // Queued under the name "CloudGuide" and started right away, so it takes its turn behind
        // any popups already queued.
        queue.addBuilder(new SimpleDialogBuilder((o, popChain) -> _lambda$initCloudObserve$44(dataBean, o, popChain)) {

            @Override
            public String getName() {
                return "CloudGuide";
            }
        });
        queue.startPopup();
    }
}
