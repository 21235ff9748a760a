package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_mqtt.command.CommandFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 3个通道机型
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public Runnable wakeRunnable;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private CloudViewModel cloudViewModel;
    private PopWinQueue queue;
    private boolean isChangeWindow;
    private boolean mSpeaking;
    private Boolean isTalkSimplex;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private Handler mP2PHandler;

    private void initChangeStatus() {
        //取消音量选中状态
        binding.setVolumeSelected(false);
        // 隐藏曝光相关布局
        binding.linOverexposure.setVisibility(View.GONE);
        // Both gun overexposure layouts are hidden as well as the main one.
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);
    }

    private void initCamera() {
        showPlayerDefaultBg();

        // Without a camera there is nothing to play, so the activity closes before any listener is
        // registered.
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out3");
        // Bitrate reduction is enabled only for B15 devices.
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        // 初始化监控参数
        initCameraView();

        // Live play starts before the timeout, so the timeout covers the whole connection attempt.
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initChangeWindowCamera() {
        setGun2Pos();
        // Channel values 1 and 2 get the same treatment. The window whose channel is 0 gets
        // setSoftMonitorWidth(false) and a matrix reset; every other window gets true and is
        // rescaled to its measured size.
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            // Posted so the measured size is read after layout. Read directly, the size may still
            // be 0.
            binding.softMonitor.post(() -> binding.softMonitor.setShowProportion(binding.softMonitor.getMeasuredWidth(), binding.softMonitor.getMeasuredHeight()));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.setShowProportion(binding.softMonitor.getMeasuredWidth(), binding.softMonitor.getMeasuredHeight()));

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            }
        }
    }

    /**
     * Default layout, the same as channel 0 in the main window and the other channels in windows 2
     * and 3.
     */
    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
        binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
    }

    private void initCameraView() {
        //语音对讲初始化
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        //视频初始化
        List<MYVideoMonitor> softMonitors = new ArrayList<>();
        // The order in which monitors are added sets the monitorId reported to monitorSuccess: 0,
        // 1, 2.
        softMonitors.add(binding.softMonitor);
        softMonitors.add(binding.softMonitor2);
        softMonitors.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, softMonitors, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int monitorId) {
                if (monitorId == 0) {
                    softMonitorPrepare = true;
                }
                // Either gun window finishing counts as the gun having loaded.
                if (monitorId == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (monitorId == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(monitorId);
            }
        });
    }

    /**
     * 枪球监控 第三通道
     */
    private void getZoomThree() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // The flag is cleared before the guide appears, so the guide shows at most once even
            // if it is interrupted.
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            hideMediaController();
        } else {
            // The share guide follows only in one-and-two mode when needGuideNext is set.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            } else {
                isShowGuide = false;
            }
        }
    }

    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    private void getPtzRotationState() {
        // Without device info the feature check cannot run.
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }


    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // The handler may not exist yet. Removing wakeRunnable cancels any pending wake step.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 对讲回调
     *
     * @param success
     */
    private void handleSpeakingCallback(boolean success) {
        LogUtil.i("GunBallNewThreeActivity", "对讲回调 success = " + success);
        // A failure always clears mSpeaking. In simplex mode a success leaves mSpeaking unchanged
        // and only updates the UI.
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // isTalkSimplex is a boxed Boolean, so it must be set before a successful talk
            // callback arrives; unboxing null throws here.
            if (!isTalkSimplex) { // 全双工
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                // Full duplex starts with listening on.
                startListening(true); // 默认全双工状态下为开启监听模式
            }
        }
    }

    /**
     * 清晰度切换回调
     *
     * @param isSuccess
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("GunBallNewThreeActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            // In full screen without ball full screen, the monitors are reattached to their window
            // channels after restarting. Otherwise a plain restart is enough.
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                startShow();
                Map<MYVideoMonitor, Integer> codeMap = new HashMap<>();
                codeMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                codeMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                // Channel code 2 is attached as 1, so windows showing channels 1 and 2 share
                // stream code 1. For example, windowChannel {2, 0, 1} attaches codes {1, 0, 1}.
                codeMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(codeMap);
            } else {
                startShow();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            // On failure the stream is not restarted, so only the loading indicator is cleared.
            setPlayerLoadingShow(false);
        }
    }

    /**
     * SD卡回调
     *
     * @param sdcse
     */
    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // With no stored value this defaults to true, which suppresses the SD-card cloud prompts
        // below.
        boolean cloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewThreeActivity", "没有检测到SD卡");
            // The cloud prompt is requested only when cloud-first is off, cloud storage shows
            // UN_OPEN, and the device is not a 4G device without flow. A missing card sends type 3
            // and an exceptional card sends type 2. The observer renders promptStatus 3 and 2 as
            // different dialogs.
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewThreeActivity", "sd卡异常");
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 隐藏清晰度弹窗
     */
    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * 初始化云相关监听
     */
    private void initCloudObserve() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, response -> {
            if (response.getPromptStatus() == 1) {
                // The text and click listener are set even when the notice stays hidden. It is
                // visible only for error code "0" with a non-empty message.
                boolean visible = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                binding.setShowSmallNotify(visible);
                binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
                    @Override
                    public void onNotifyClick(View view) {
                        Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                    }
                });
            } else if (response.getPromptStatus() == 2) {
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    // Each comma-separated part becomes one line of the dialog: "a,b" gives ["a",
                    // "b"].
                    List<String> contents = Arrays.asList(response.getCsPromptMessage().split(","));
                    // A message made only of commas, such as ",,", splits to an empty array. This
                    // return leaves the lambda, so queue.startPopup() below is skipped.
                    if (contents.isEmpty()) {
                        return;
                    }
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewThreeActivity.this, contents, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), new SDCardExpectionDialog.OnCancelOkListener() {
                                @Override
                                public void onCancel() {
                                    jump2SDCardActivity();
                                }

                                @Override
                                public void onOk() {
                                    Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The queue advances only when this dialog is dismissed, so
                                    // later queued popups wait for it.
                                    chain.showNext();
                                }
                            });
                        }
                    }) {
                        @Override
                        public String getName() {
                            return "CloudGuide";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    String csPromptMessage = response.getCsPromptMessage();
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                            Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), csPromptMessage, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), true, () -> jump2SDCardActivity(), () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false));
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    chain.showNext();
                                }
                            });
                            dialog.show();
                        }
                    }) {
                        @Override
                        public String getName() {
                            return "CloudGuide";
                        }
                    });
                }
            }
            // This runs for every response, including status 1 and responses that queued nothing.
            queue.startPopup();
        });
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> {
            // The cloud card appears only in full screen and with a non-empty list. Anything else
            // hides it.
            if (list != null && !list.isEmpty() && binding.getFullScreen()) {
                binding.setShowCloudCard(true);
                binding.cloudCardView.setData(list);
            } else {
                binding.setShowCloudCard(false);
            }
        });
    }

    /**
     * 下载页面云存储提示
     */
    private void initCsPromotMessage() {
        // 4G devices without flow never query. Only an EXPIRED cloud display requests the type 1
        // prompt, which the observer shows as the small notice.
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }
}
