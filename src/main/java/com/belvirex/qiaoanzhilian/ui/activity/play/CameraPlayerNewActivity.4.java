package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    public boolean isLocalMonitor;
    private ActivityCameraPlayerNewBinding binding;
    public String mDevUID;
    public Handler mP2PHandler;
    public PresetFunction mPresetFunction;
    public Runnable wakeRunnable;
    public MonitorScaleListener scaleActionListener;

    private int aiVolume;
    private int aoVolume;

    //云存储
    private CloudViewModel cloudViewModel;

    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;
    private int playerHeight;

    private PrivacyHideView privacyHideView;

    private TextView tvQuality2;
    private PopWinQueue queue;




    /**
     * On success the stream is stopped and restarted so the new quality takes effect, and the
     * label is refreshed only after that. On failure the loading indicator is hidden, because no
     * restart will clear it.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("CameraPlayerNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    public int progress;
    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Removing the pending wake runnable keeps it from firing after the sleep state has been
     * cleared.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private Boolean isTalkSimplex;
    /**
     * Without a camera there is nothing to play, so the activity closes. Otherwise the video data
     * listener is registered before the view is set up and live play starts.
     */
    private void initCamera(){
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this,mCamera,"app_out1");

        enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo));
        initCameraView();
        livePlayClick(true);

    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(CameraPlayerNewActivity.this, myDeviceInfo);
        List<MYVideoMonitor> weakReference = new ArrayList<>();
        weakReference.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, weakReference, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                // The 1000 ms delay runs after the monitor reports success. If the handler is
                // null, neither the message nor the snapshot request is sent.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mP2PHandler.sendEmptyMessage(101);
                        receiveSnapshotCommand();
                    }, 1000);
                }
            }
        });
    }

    private void initCsPromotMessage(){
        // 4G devices with no data plan never query the cloud prompt. Other devices query only when
        // the cloud display is "EXPIRED", ignoring case.
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())){
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1,1);
        }
    }


    private void initData(boolean setSubStream) {
        // These are static fields shared across the process. Initializing another device
        // overwrites them.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        // parseInt throws NumberFormatException if the VAS type is null or not numeric.
        iBannerPresenter.getBannerContent(1,Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(),true);
        if (mDeviceInfo.getDevtutkrelaystatus()==1){
            //给设备下发指令关闭MQTT转发
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        if (mDeviceInfo.isLowPowerDevice() || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.setIsPowerSupply(true);
        } else {
            binding.setIsPowerSupply(false);
        }
        // Charging status stays 0 when local properties are null. It also stays 0 when the remote
        // value is not a Double; a boxed Integer, for example, is ignored.
        double chargingStatus = 0;
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }

        // The power UI is set only for remote monitoring. An empty capacity falls back to 100,
        // which only A7B battery devices can reach. A non-numeric capacity makes parseInt throw.
        if (!isLocalMonitor && ((!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice()) || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor))) {
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
        }

        //发送透传获取本地预置位消息
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());

        //获取截图存放的绝对路径
        String projectSnapPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        //加载本地显示截图
        P2pPlayHelper.setPlayerDefaultBg(projectSnapPath, binding.ivPlayerThumb);

        // Player height comes from screen width: 0.75 for 4:3 devices, 0.5625 (16:9) otherwise.
        // For a 1080 px wide screen that gives 810 px or 607 px, since 607.5 is truncated by the
        // int cast.
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.75F);
        } else {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        }
        // Posting waits until the title bar has been laid out before the lambda runs.
        binding.titleInclude.post(() -> _lambda$initData$5());

        // The PTZ direction is reset before the rotation state is read.
        ptzDirect = 0;
        getPtzRotationState();
        initSharePermission();

        if (DeviceConfig.isA7B(mDeviceInfo)) {
            binding.setIsVideoCall(true);
        } else {
            binding.setIsVideoCall(false);
        }
        setPrivacyMaskStatusUI();

        initIntercomUI();
        // The OVEREXPOSURE preference is reset to an empty string every time device data is
        // initialized.
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        initSoftMonitor();

        // Relay controls appear only when the model supports them and the device is the user's
        // own.
        if (OldDeviceConfig.supportJiDianQi(mDeviceInfo.getDeviceModel()) && mDeviceInfo.selfDevice()) {
            updateRelayUI();
            binding.linJidianqi1.setVisibility(View.VISIBLE);
            binding.linJidianqi2.setVisibility(View.VISIBLE);
        } else {
            binding.linJidianqi1.setVisibility(View.GONE);
            binding.linJidianqi2.setVisibility(View.GONE);
        }

        // Only this one package name turns off 50-step zoom multiples; every other package turns
        // them on.
        if ("com.belvirex.smarteye.lenovo".equals(getPackageName())) {
            binding.zoomRuleView.setIs50Multiple(false);
        } else {
            binding.zoomRuleView.setIs50Multiple(true);
        }
        //是否支持变焦
        if (DeviceConfig.supportZoom(mDeviceInfo)) {
            binding.txZoomSet.setVisibility(View.VISIBLE);
            if (binding.softMonitor != null) {
                binding.softMonitor.setZoomListener(scaleActionListener);
            }
            // setCompoundDrawables uses the drawable's own bounds, so bounds must be set first or
            // nothing is drawn.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawable, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        } else {
            binding.txZoomSet.setVisibility(View.GONE);
        }
        queryFlowPkg();
        upCameraSwitch(false);
        // The shared queue is passed in so these popups take their turn with the cloud guide
        // dialogs instead of overlapping them.
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice, queue);
        initCsPromotMessage();
    }


    public String capacity;

    private void initEvent() {
        //拍照
        binding.linCapture.setOnClickListener(v -> _lambda$initEvent$12(v));
        binding.ivCapture1.setOnClickListener(v -> _lambda$initEvent$13(v));
        binding.softMonitor.setOnTouchListener((v, event) -> _lambda$initEvent$14(v, event));
        binding.softMonitor.OnSingleClickListener(() -> _lambda$initEvent$15());
        binding.linVideoController.setOnClickListener(v -> _lambda$initEvent$16(v));
        binding.ivCloseFullScreen.setOnClickListener(v -> _lambda$initEvent$17(v));

        binding.linSound.setOnClickListener(v -> _lambda$initEvent$18(v));
        binding.ivSound1.setOnClickListener(v -> _lambda$initEvent$19(v));

        setVoiceIntercom();

        binding.linVolume.setOnClickListener(v -> _lambda$initEvent$20(v));
        binding.imgCloseVolume.setOnClickListener(v -> _lambda$initEvent$21(v));

        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Each seek bar updates only its own field, but both current volumes are sent
                // together. aoVolume here is whatever the speaker bar last set.
                aiVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                // Mirror of the radio bar: aiVolume is the last value set by the radio bar.
                aoVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
        //清晰度切换
        binding.tvQuality.setOnClickListener(v -> _lambda$initEvent$22(v));
        tvQuality2.setOnClickListener(v -> _lambda$initEvent$23(v));

        binding.ivLandPtz.setOnClickListener(v -> _lambda$initEvent$24(v));
        //设置
        binding.ivDeviceSetting.setOnClickListener(v -> _lambda$initEvent$26(v));

        binding.ivMessageNotification.setOnClickListener(v -> _lambda$initEvent$27(v));
        //更多设备分享
        binding.tvDeviceShare.setOnClickListener(v -> _lambda$initEvent$28(v));
        //全屏
        binding.ivFullScreen.setOnClickListener(v -> _lambda$initEvent$29(v));
        binding.linFullScreen.setOnClickListener(v -> _lambda$initEvent$30(v));
        //消息
        binding.linMessage.setOnClickListener(v -> _lambda$initEvent$31(v));
        //云播放
        binding.linCloudPlayback.setOnClickListener(v -> _lambda$initEvent$32(v));
        binding.linCardPlayback.setOnClickListener(v -> _lambda$initEvent$33(v));

        //预置位
        mPresetFunction = new PresetFunction(this, mDeviceInfo);
        binding.linPreset.setOnClickListener(v -> _lambda$initEvent$35(v));
        //巡航
        binding.linCruiseSet.setOnClickListener(v -> _lambda$initEvent$36(v));

        //隐私遮挡
        binding.linPrivacyHide.setOnClickListener(v -> _lambda$initEvent$37(v));
        //没有流量
        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        binding.tvRechargeTraffic.setOnClickListener(v -> _lambda$initEvent$38(v));

        binding.linJidianqi1.setOnClickListener(v -> _lambda$initEvent$39(v));
        binding.linJidianqi2.setOnClickListener(v -> _lambda$initEvent$40(v));

        binding.txZoomSet.setOnClickListener(v -> _lambda$initEvent$41(v));
        binding.linVideoCall.setOnClickListener(view -> _lambda$initEvent$42(view));
        binding.offlineHelpTv.setOnClickListener(view -> _lambda$initEvent$43(view));

        binding.wakeDeviceBtn.setOnClickListener(view -> _lambda$initEvent$46(view));

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until banner data with a cloud banner has arrived.
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng().eventId("live_cloud_new_banner_click").addAttribute("live_banner_id", 1).addAttribute("button_status", bannerData.getCloudUserBanner().getButton()).trace();

                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until banner data with an algorithm banner has arrived.
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this,bannerData.getAlgUserBanner().getTitle(),bannerData.getAlgUserBanner().getUrl(),"live_banner","live_banner_id",2,mDevUID);
                }
            }
        });

        initCloudObserve();
    }



    private void initCloudObserve(){
        cloudViewModel.getBannerDetailLiveData().observe(this, data -> _lambda$initCloudObserve$4(data));

        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                // Only the visibility depends on haveMsg. The text and click listener are set even
                // when the error code is not "0" or the message is empty.
                if (response.getPromptStatus()==1){
                    boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                    binding.setShowSmallNotify(haveMsg);
                    binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                    binding.smallNotifyView.setNotifyClickListener(v -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                } else if(response.getPromptStatus()==2){
                    boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                    if (haveMsg){
                        // The message is a comma-separated list. A message of only commas, such as
                        // ",,", splits to an empty array because trailing empty strings are
                        // dropped. In that case the method returns before startPopup runs.
                        List<String> channelIds = Arrays.asList(response.getCsPromptMessage().split(","));
                        // Guard for an all-comma message, whose split result is empty.
                        if (channelIds.isEmpty()){
                            return;
                        }
                        // Dismissing the dialog calls chain.showNext(), which lets the queue move
                        // to the next dialog. Without that call the queue stops here.
                        queue.addBuilder(new SimpleDialogBuilder((controller, chain) -> DialogHelper.showSdCardExceptionDialog(CameraPlayerNewActivity.this, channelIds, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),new SDCardExpectionDialog.OnCancelOkListener() {
                            @Override
                            public void onCancel() {
                                jump2SDCardActivity();
                            }

                            @Override
                            public void onOk() {
                                Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);

                            }
                        }).setOnDismissListener(dialog -> {
                            chain.showNext();
                        })){
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }

                }else if (response.getPromptStatus()==3){
                      boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                      if (haveMsg){
                          String promptMessage = response.getCsPromptMessage();
                          // Same queue rule as status 2: the dismiss listener must advance the
                          // chain before show() is called.
                          queue.addBuilder(new SimpleDialogBuilder((controller, chain) -> {
                              Dialog dialog = DialogHelper.commonDialog(CameraPlayerNewActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), promptMessage,ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),true,() -> jump2SDCardActivity(),                              () -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                              dialog.setOnDismissListener(dialog1 -> {
                                  chain.showNext();
                              });
                              dialog.show();
                          }){
                              @Override
                              public String getName() {
                                  return "CloudGuide";
                              }
                          });
                      }
                }
                // This runs for every response that was not returned early above, including status
                // 1 and unknown statuses that queue nothing.
                queue.startPopup();
            }
        });
    }

    /**
     * With the banner gone, the live menu switches to a background with rounded corners.
     */
    private void hideBanner(){
        binding.setShowBanner(false);
        binding.linLiveMenu.setBackground(getResources().getDrawable(R.drawable.bg_bottom_r16_ffffff));
    }

}
