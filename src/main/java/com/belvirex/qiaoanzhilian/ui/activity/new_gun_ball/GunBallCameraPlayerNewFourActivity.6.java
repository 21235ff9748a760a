package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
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
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean isChangeWindow;
    private PlayLoadingView mPlayerLoadingView;
    private int usableScreenHeight;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private OutOfTrafficView outOfTrafficView;
    private Handler mP2PHandler;
    private DelayHandler mDelayHandler;
    private int mSystemUiVisibilityPortrait;
    private UERefresher mUERefresher;
    private boolean clickCancelFullScreen;
    private int playerHeight;
    private StatusManager mStatusManager;
    private boolean zoomClick;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private int aiVolume;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private int aoVolume;
    private PopWinQueue queue;
    private CloudViewModel cloudViewModel;
    private TextView tvQuality2;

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
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                // Both volumes are always sent together, so the speaker's last value (aoVolume) is
                // resent unchanged. When not live, the toast shows while aiVolume and the label
                // keep their old values even though the bar has moved.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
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
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                // Mirror of the radio bar: only aoVolume changes and aiVolume is resent as is.
                // Offline leaves the stored value and label untouched.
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
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        // Decor view flags captured during setup and kept as the portrait baseline.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> _lambda$initView$2(v));

        // The loading view sits on top of the camera layout and starts hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        mPlayerLoadingView.setOnClickListener(view -> _lambda$initView$3(view));
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine).build();

        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice, queue);

        // Added to the camera layout but hidden until traffic runs out.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        initPlayView();

        // Both presenters receive this activity as their view.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourPicture();
        initPtz();
        initCloudObserve();
    }

    /**
     * Each guide shows once per key: the preference defaults to true and is set false on first
     * display. One-and-two mode and three mode use separate keys. When no guide shows, the media
     * controller appears, needGuideNext is cleared and getZoomThree runs.
     */
    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {
            boolean oneAndTwoGuide = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (oneAndTwoGuide) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {
            boolean threeGuide = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (threeGuide) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                // Small screens get the video move guide, larger ones the bottom function guide.
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * Small when three player heights exceed the usable height. With playerHeight 600, the limit
     * is 1800, so a usable height of 1700 counts as small.
     */
    private boolean isSmallScreen() {
        int height = 3 * playerHeight;
        return usableScreenHeight < height;
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * Only types 0 and 3 are branched on when windows swap.
     */
    public int multipleMotorsType;
    /**
     * Wake progress, reset to 1 on each wake tap.
     */
    public int progress;
    public Runnable wakeRunnable;

    private void jump2SDCardActivity() {
        // Only the device's own owner may open the SD card page. Others get a toast and nothing
        // starts.
        if (!mDeviceInfo.selfDevice()) {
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

    private void _lambda$cancelFullScreen$41() {
        // The flag is consumed once. Portrait is forced only for a cancel that set it, then
        // cleared so later calls leave orientation alone.
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void _lambda$finish$57() {
        binding.setRecording(false);
        finish();
    }

    private void _lambda$getFlip$58(FlipMirrorEnum value) {
        if (FlipMirrorEnum.OPEN == value) {
        }
        // The code is stored for every value, not only OPEN.
        mDeviceInfo.setFlipMirror(value.getCode());
    }

    private void _lambda$initCloudObserve$0(List<GetBannerDetailResponse.DataBean> beans) {
        // A null or empty list shows nothing. Otherwise only the first banner is used.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        GetBannerDetailResponse.DataBean dataBean = beans.get(0);
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object bean, @NonNull PopChain chain) {
                CustomDialog dialog = DialogHelper.showCustomDialog(GunBallCameraPlayerNewFourActivity.this, R.layout.dialog_cloud_activity, false);
                if (dialog != null) {
                    dialog.findViewById(R.id.ic_Close).setOnClickListener(v -> {
                        dialog.dismiss();
                        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
                    });
                    // Both the close button and the banner click dismiss the dialog, so every path
                    // closes the banner (id 5) and advances the chain exactly here.
                    dialog.setOnDismissListener(dialogInterface -> {
                        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
                        chain.showNext();
                    });
                    ImageView iv_banner = dialog.findViewById(R.id.iv_banner);
                    // The image request carries a Referer and a browser User-Agent header, and
                    // shows the error drawable if loading fails.
                    GlideUrl glideUrl = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder().addHeader("Referer", CommonConstant.DUI_TANG_URL).addHeader("User-Agent", "Mozilla/5.0").build());
                    Glide.with(GunBallCameraPlayerNewFourActivity.this).load(glideUrl).error(R.drawable.banner_error_icon).into(iv_banner);
                    iv_banner.setOnClickListener(v -> {
                        BannerHelp.cloudBannerClick(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, dataBean);
                        dialog.dismiss();
                        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
                    });
                } else {
                    // Without a dialog the chain still advances, so later popups in the queue are
                    // not held up.
                    chain.showNext();
                }
            }
        }) {
            @Override
            public String getName() {
                return "CloudGuide";
            }
        });
        // Started after adding, so this builder takes its turn in the queue.
        queue.startPopup();
    }

    /**
     * Each handler forwards the touch to its own monitor and always consumes it.
     */
    private boolean _lambda$initEvent$11(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$12(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean _lambda$initEvent$13(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    /**
     * In full screen the touch is consumed. Otherwise false lets normal handling continue.
     */
    private boolean _lambda$initEvent$14(View v, MotionEvent event) {
        if (binding.getFullScreen()) {
            return true;
        }
        return false;
    }

    /**
     * Single taps pass true only for window 1. Double taps use zero-based indexes 0 to 2.
     */
    private void _lambda$initEvent$15() {
        softMonitorClick(true, 1);
    }

    private void _lambda$initEvent$16() {
        softMonitorClick(false, 2);
    }

    private void _lambda$initEvent$17() {
        softMonitorClick(false, 3);
    }

    private void _lambda$initEvent$18() {
        cameraDoubleClick(0);
    }

    private void _lambda$initEvent$19() {
        cameraDoubleClick(1);
    }

    private void _lambda$initEvent$20() {
        cameraDoubleClick(2);
    }

    private void _lambda$initEvent$22(View view) {
        cancelFullScreenPre();
    }

    private void _lambda$initEvent$24(View view) {
        selectQuality();
    }

    private void _lambda$initEvent$25(View view) {
        startSettingActivity();
    }

    private void _lambda$initEvent$26(View view) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void _lambda$initEvent$27(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // 22 is the request code the result of the share page returns with.
        startActivityForResult(intent, 22);
    }

    private void _lambda$initEvent$28(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Labels follow the current windowChannel order and are rewritten only in full screen.
     */
    private void _lambda$initEvent$29() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
        }
    }

    /**
     * Acts only while live view is enabled and the four-window view is not selected. A nonzero
     * full-screen state leaves it via window 1. A visible play button is clicked instead of
     * switching. Otherwise i == 1 calls switchWindows and other values swap windows, throttled to
     * one swap per 1000 ms.
     */
    private void _lambda$initEvent$30(int i) {
        LogUtil.i("GunBallNewFourActivity", "fastswitch，setOnChildClickListener i= " + i);
        if (binding.getLiveEnable() && !binding.getFourSelected()) {
            int value = binding.getIsShowFullScreen();
            if (value != 0) {
                softMonitorClick(false, 1);
            } else {
                if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                    binding.playBtnLayoutGun.performClick();
                    return;
                }
                LogUtil.i("GunBallNewFourActivity", "i= " + i);
                if (i == 1) {
                    switchWindows();
                } else {
                    if (!CommonUiHelper.interruptOverClick(true, 1000)) {
                        return;
                    }
                    isChangeWindow = true;
                    changeWindowType(i);
                    // Built after changeWindowType so each monitor is attached to the channel it
                    // now shows in windowChannel.
                    Map<MYVideoMonitor, Integer> multiMonitorMap =
                            new HashMap<>();
                    multiMonitorMap.put(binding.softMonitor, windowChannel[0]);
                    multiMonitorMap.put(binding.softMonitor2, windowChannel[1]);
                    multiMonitorMap.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(multiMonitorMap);

                    if (null != mP2PHandler) {
                        // Names are refreshed 200 ms after the swap, and only when the handler
                        // exists.
                        mP2PHandler.postDelayed(() -> _lambda$initEvent$29(), 200);
                    }
                    // Type 0 marks ball full screen when channel 0 is in the first window. Type 3
                    // releases all three steering wheels before changing mode, so no held
                    // direction carries over. Channel 0 gives double type 1 with top-and-bottom
                    // steering, while channels 1 and 2 give types 2 and 3 without it. Any other
                    // channel leaves both unchanged.
                    if (multipleMotorsType == 0) {
                        binding.setBallFullScreen(windowChannel[0] == 0);
                    } else if (multipleMotorsType == 3) {
                        if (binding.getMultipleMotorsType() == 3) {
                            binding.steeringWheelView.actionUp();
                            binding.steeringWheelView2.actionUp();
                            binding.steeringWheelViewLand.actionUp();
                            if (windowChannel[0] == 0) {
                                setMultipleMotorsDoubleType(1);
                                binding.steeringWheelView.setIsTopAndBottom(true);
                                binding.steeringWheelView2.setIsTopAndBottom(true);
                                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                            } else if (windowChannel[0] == 1) {
                                setMultipleMotorsDoubleType(2);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                            } else if (windowChannel[0] == 2) {
                                setMultipleMotorsDoubleType(3);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                            }
                        }
                    }
                }
            }
        }
    }

    private void _lambda$initEvent$31(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Toggles from the layout's current visibility. zoomClick is set first to mark the change as
     * user-driven. The next method does the same for landscape.
     */
    private void _lambda$initEvent$32(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void _lambda$initEvent$33(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    /**
     * Closing the zoom guide restores live status and the controller. The share guide follows only
     * in one-and-two mode when needGuideNext is still set.
     */
    private void _lambda$initEvent$34(View view) {
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        }
    }

    /**
     * Each tap restarts wake progress at 1 and posts wakeRunnable with no delay, so it runs after
     * this click returns. Nothing is posted if the handler is null.
     */
    private void _lambda$initEvent$35(View view) {
        livePlayClick(false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    /**
     * When PTZ is turned off while the position view is visible, pending delayed messages are
     * dropped and message 1 is sent at once.
     */
    private void _lambda$initFakePTZ$36(View view) {
        binding.setPtzSelected(!binding.getPtzSelected());
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (null != mDelayHandler) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }
}
