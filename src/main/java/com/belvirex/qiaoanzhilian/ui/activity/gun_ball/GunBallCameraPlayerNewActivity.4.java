package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.Arrays;
import java.util.List;

/**
 * 球机播放页
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private OutOfTrafficView outOfTrafficView;

    public String capacity;

    private Boolean isTalkSimplex;
    private TextView tvQuality2;
    private boolean isLocalMonitor;

    public int multipleMotorsType;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    private Handler mP2PHandler;
    private CloudViewModel cloudViewModel;
    private String mDevUID;
    private P2PCommander mP2PCommander;

    public PresetFunction mPresetFunction;
    public int progress;
    public int times;

    /**
     * 弹窗队列
     */
    private PopWinQueue queue;

    private void initCloudObserve() {
        cloudViewModel.getBannerDetailLiveData().observe(this, this::_lambda$initCloudObserve$45);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse csPromptMessageResponse) {

                if (csPromptMessageResponse.getPromptStatus() == 1) {
                    boolean show = "0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage());
                    // The banner is shown only for error code "0" with a non-empty message. The
                    // text and click handler are set either way.
                    binding.setShowSmallNotify(show);
                    binding.smallNotifyView.setNotifyText(csPromptMessageResponse.getCsPromptMessage());
                    binding.smallNotifyView.setNotifyClickListener(v -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false));

                } else if (csPromptMessageResponse.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())) {

                        // A message made only of commas, such as ",,", splits into an empty array.
                        // That is why the list is checked before a dialog is queued.
                        List<String> sdStatusList = Arrays.asList(csPromptMessageResponse.getCsPromptMessage().split(","));
                        if (sdStatusList.isEmpty())
                            return;

                        queue.addBuilder(new SimpleDialogBuilder(((object, chain) -> {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewActivity.this, sdStatusList,
                                    ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    new SDCardExpectionDialog.OnCancelOkListener() {
                                        @Override
                                        public void onCancel() {
                                            jump2SDCardActivity();
                                        }

                                        @Override
                                        public void onOk() {
                                            Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                                        }
                                    })
                                    .setOnDismissListener(dialog -> {
                                        // Advancing the chain on dismiss lets the next queued
                                        // popup show. Without it the queue would stop at this
                                        // dialog.
                                        chain.showNext();
                                    });

                        })) {
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }
                } else if (csPromptMessageResponse.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())) {

                        final String csPromptMessage = csPromptMessageResponse.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {

                                Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1),
                                        csPromptMessage,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        true,
                                        () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false)); //去购买
                                dialog.setOnDismissListener(dialog1 -> {
                                    // As above, dismissing must call showNext or later queued
                                    // popups never appear.
                                    chain.showNext();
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

                // This runs for every response, including statuses that queued nothing, so any
                // already queued popups still start.
                queue.startPopup();

            }
        });

    }

    private void initCsPromotMessage() {

        // 4G devices with no data flow never request the cloud storage prompt.
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }

        // The prompt is queried only when cloud storage shows "EXPIRED", compared
        // case-insensitively.
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }

    private void initData() {
        // With no device info the page cannot work. It finishes here, before any field below
        // dereferences mDeviceInfo.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        // These are static fields on CameraStatus, so they are shared by everything that reads
        // them, not just this page.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        // A relay status of 1 sends the command that sets the device to no-relay mode.
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            Log.e("GunBallNewActivity", "mqtt设置设备TUTK采用非强转模式");
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
        }

        //云台方向默认没有转动
        ptzDirect = 0;
        getPtzRotationState();

        multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
        LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
        binding.setMultipleMotorsType(multipleMotorsType);


        // Type 2 has two motors. The second-level selector and the preset target both start on
        // ball 1.
        if (binding.getMultipleMotorsType() == 2) {
            binding.setMultipleMotorsDoubleType(1);
        }


        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.setLowPowerDevice(mDeviceInfo.isLowPowerDevice());
        binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());


        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
        if (multipleMotorsType == 2) {
            mPresetFunction.setPresetWhichBall(1);
        }

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        double charge = 0;

        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                charge = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            // The charging status is used only when it is a Double. Any other type leaves charge
            // at 0.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                charge = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
        //是否显示电量布局
        if (!TextUtils.isEmpty(capacity) && !isLocalMonitor && myDeviceInfo.getLowPowerDevice()) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            setPowerUI(charge, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));

        } else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }


        // The preset query depends on the motor type. Types 0 and 1 use the single-preset command,
        // type 2 the multiple-preset one, and any other value sends nothing.
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                break;
            case 2:
                DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                break;
        }
        times = 0;

        queryFlowPkg();
        initSharePermission();
        initIntercomUI();
        initCsPromotMessage();

        searchDevice(3, mDevUID);


        // The wiper control is shown only for motor type 1 and is never hidden again here.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }

        upCameraSwitch(false);
    }

    private void initEvent() {
        binding.ivCapture.setOnClickListener(this::_lambda$initEvent$3);

        binding.softMonitor.setOnTouchListener(this::_lambda$initEvent$4);

        binding.softMonitor2.setOnTouchListener(this::_lambda$initEvent$5);

        //触摸联动界面时隐藏控制栏，松开后显示
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean isOnBottom) {
                mLinkageViewIsBottom = isOnBottom;
            }

            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                // The media controller stays hidden while the linkage view is touched and comes
                // back on release.
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        //竖屏
        binding.softMonitor.OnSingleClickListener(this::_lambda$initEvent$6);

        //横屏
        binding.softMonitor2.OnSingleClickListener(this::_lambda$initEvent$7);

        // This is bound as a static method reference, so the handler has no access to the activity
        // instance.
        binding.linVideoController.setOnClickListener(GunBallCameraPlayerNewActivity::_lambda$initEvent$8);

        //退出全屏
        binding.ivCloseFullScreen.setOnClickListener(this::_lambda$initEvent$9);

        //设备静音
        binding.ivSound.setOnClickListener(this::_lambda$initEvent$10);


        //语音对讲
        setVoiceIntercom();

        //横屏清晰度
        tvQuality2.setOnClickListener(this::_lambda$initEvent$11);

        //竖屏清晰度
        binding.tvQuality.setOnClickListener(this::_lambda$initEvent$12);

        //进入设置页面
        binding.ivDeviceSetting.setOnClickListener(this::_lambda$initEvent$13);

        //消息通知界面
        binding.ivMessageNotification.setOnClickListener(this::_lambda$initEvent$14);

        //分享
        binding.tvDeviceShare.setOnClickListener(this::_lambda$initEvent$15);

        //全屏
        binding.ivFullScreen.setOnClickListener(this::_lambda$initEvent$16);

        //帮助界面
        binding.offLineHelpTv.setOnClickListener(this::_lambda$initEvent$17);

        initSpeakVolume();

        //伪球机控制
        initFakePTZ();

        //go to preset position .
        binding.linLiveContent2Configurable.setOnChildClickListener(this::_lambda$initEvent$18);

        //跳转流量页面
        outOfTrafficView.setOnClickListener(this::_lambda$initEvent$19);

        // The zoom field keeps the last value from onSeeking so that onStopTrackingTouch can send
        // it.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity", "onSeeking,progress = " + seekParams.progress);
                // Progress runs 0 to 100 and maps to 1X to 10X in steps of ten, so 0 to 9 gives 1X
                // and 45 gives 5X. 100 is special-cased because 100 / 10 + 1 would give 11X.
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Both bars are set to the same progress, so the portrait and landscape controls
                // stay in step whichever one is dragged.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    // Removing message 4628 before re-posting it keeps only one pending. The 3 s
                    // delay therefore restarts on every change and fires 3 s after the last one.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                // The zoom is sent to the device only on release, not on every step. It uses the
                // last value stored by onSeeking.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                // This is the same 0 to 100 mapping as the portrait bar, with 100 giving 10X
                // rather than 11X.
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });
        binding.zoomMultipleLayout.setOnClickListener(this::_lambda$initEvent$20);
        binding.zoomIconLayoutLand.setOnClickListener(this::_lambda$initEvent$21);
        binding.zoomKnowTv.setOnClickListener(this::_lambda$initEvent$22);

        binding.wakeDeviceBtn.setOnClickListener(this::_lambda$initEvent$25);

        // The preset popup's focal listener is attached only for zoom-capable devices. Otherwise
        // preset focal changes do not touch the zoom UI.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int zoom, boolean isOnProgressChanged) {
                    LogUtil.d("helloTAG", "聚焦->" + zoom);
                    // This is the inverse of the seek bar mapping, scaling zoom 1 to 10 onto
                    // progress 0 to 100. Multiplying before dividing keeps integer precision: zoom
                    // 5 gives 400 / 9 = 44, which maps back to 5X, and zoom 10 gives 100.
                    int tmpZoom = (zoom - 1) * 10 * 10 / 9;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + tmpZoom);
                    int zoomLevel = tmpZoom == 100 ? 10 : tmpZoom / 10 + 1;
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomLevel + "X");
                    binding.zoomMultipleTv.setText(zoomLevel + "X");
                    binding.zoomIconTvLand.setText(zoomLevel + "X");
                    binding.setZoomNum(zoom);
                    binding.zoomSeekBar.setProgress(tmpZoom);
                    binding.zoomSeekBarLand.setProgress(tmpZoom);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    // The zoom is sent to the device only when the change came from the progress
                    // control. Other callers only refresh the display.
                    if (isOnProgressChanged) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomLevel, mP2PHandler);
                    }
                }
            });
        }

        // The cloud observers are registered last, after every view listener is in place. They are
        // bound to this activity's lifecycle.
        initCloudObserve();
    }

}
