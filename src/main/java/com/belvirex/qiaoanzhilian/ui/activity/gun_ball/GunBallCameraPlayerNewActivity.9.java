package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live player for a gun-ball device. It also takes touch events for PTZ control and shows
 * traffic-package query results from the carrier presenters.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * 是否为单工对讲模式
     * */
    private Boolean isTalkSimplex;
    /**
     * C9E是否正在说话
     * */
    public boolean isSpeakC9E;
    private DelayHandler mDelayHandler;
    private Handler mP2PHandler;
    /**
     * 本地监控开关是否打开
     */
    private boolean isLocalMonitor;
    private String mDevUID;
    public PresetFunction mPresetFunction;
    public List<PresetPositionBean> presetPositionList; //预置点列表
    public List<PresetPositionBean> multiplePresetPositionListSecond; //云台二预置点列表
    /***
     * 当前的视频画质
     */
    private int saveQuality;

    /**
     * sharePermission,是否可以云台控制
     */
    public boolean sharedDeviceCanCloudControl;
    /**
     * sharePermission，是否可以录像回放
     */
    public boolean sharedDeviceCanPlaybackVideo;
    /**
     * sharePermission，是否可以语音对讲功能
     */
    public boolean sharedDeviceCanVoiceIntercom;


    /**
     * 录像开关 是否开启
     */
    public boolean mRecording;

    private TextView tvQuality2;
    /**
     * 雨刷超时判断
     */
    private Runnable wipersTimeout;

    private ActivityGunBallCameraPlayerNewBinding binding;



    /**
     * Hides the PTZ position view. It runs on the main looper and holds the activity only weakly,
     * so a delayed message cannot keep a finished activity alive.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Skip silently if the activity has been collected, is finishing or is destroyed.
            // Touching the binding then would act on dead views.
            if (mWeakReference == null) return;
            if (mWeakReference.get() == null) return;
            GunBallCameraPlayerNewActivity dia = mWeakReference.get();
            if (dia.isFinishing() || dia.isDestroyed()) {
                return;
            }
            // 隐藏云台位置视图
            if (dia.binding.getFourSelected()) {
                dia.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (dia.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    dia.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**画质说明*/
    private int declineLevel;
    /**自己的画质说明*/
    private int jooanipcQuality;



    /**
     * Maps a device quality code to labels and to jooanipcQuality, which cardClick passes on: 3 →
     * 2, 1 → 1, 2 → 0. Code 6 (automatic) changes neither jooanipcQuality nor tvQualityFake. Any
     * other code only updates the clarity helper and saveQuality.
     */
    private void updateQualityUi(int quality) {
        LogUtil.i("GunBallNewActivity", "quality = " + quality);
        this.mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        // Reset to 100 on every quality change, whatever the code.
        declineLevel = 100;

        // 超清 ---- 2：流畅；  1：高清；   3：超清
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
        }


        // 高清
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }

        // 流畅
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }

        // 自动
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * 刷新对讲状态
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        // Posted to the UI thread because this can be called from a non-UI callback. isTalkSimplex
        // is a Boolean that gets unboxed here, so it must be set before the first call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                // In simplex mode the intercom state is not changed here.
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * 雨刷类型
     */
    public int mWipersType;
    /**
     * 是否点击了关闭摄像头
     */
    public boolean isOnClickShutdown;
    /**
     * 摄像头已关闭弹窗
     */
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * 雨刷弹窗
     */
    public WipersDialog wipersDialog;
    /**
     * 指定显示流量超限的view
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * 查询阿里新平台的流量包
     */
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * 查询联通流量包
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    public WeakReferenceHandler mLocalHandler;
    /**
     * 是已经展示过功能引导层
     */
    private boolean isShowGuide;

    /**
     * Only DOWN and UP are handled. DOWN starts continuous adjustment, UP stops it, and moves in
     * between are ignored.
     */
    public void action(MYPtzControlEnum control, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(control, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }



    public void cameraSwitch(View view) {
        // The whole action runs only when interruptOverClick() returns true.
        if (CommonUiHelper.interruptOverClick()) {
            if (mDeviceInfo.isDeviceOnline()) {
                // When getVideoOnOffEnable() is 0, the explanatory dialog (type 2) is shown first,
                // unless the "cameraTurnedOff" preference is already true.
                if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                    isOnClickShutdown = true;
                    if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                        showCameraTurnedOffDialog(2);
                    } else {
                        setCameraSwitch();
                    }
                } else {
                    setCameraSwitch();
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            }
        }
    }

    /**
     * Request code 6 is handled in onActivityResult. declineLevel and jooanipcQuality come from
     * the last updateQualityUi call.
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", this.isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }

    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        // Spirit devices go straight to the cloud list and return early, so this click is not
        // traced.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);

            return;
        }
        // The checks run in this order: red packet for own devices, not supported, expired, not
        // purchased, then opened. Opened devices with algorithm status 1 or 3 use the AI cloud
        // page.
        if (mDeviceInfo.selfDevice()
                && showRedPkg(mDeviceInfo)) {
            //显示红包
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else {
            if (!CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                toBuyCloudActivity();
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();

                if (mDeviceInfo != null
                    && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                    MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                } else {
                    Intent intent = new Intent(this, CloudVideoListActivity.class);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    startActivity(intent);
                }
            }
        }
        // Traced for every branch except the spirit-device return. getDeviceInfo() must be
        // non-null here.
        EventTracer
                .typeUmeng()
                .eventId("live_cloud_tab_click")
                .addAttribute("button_status",
                        mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }

    public void cruiseSetClick(View view) {
        // Preset cruise setup is refused while the offline layer is visible or the camera is shut
        // down.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        //预置点列表
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        int type = binding.getMultipleMotorsType();//多云台类型
        // Types 0 and 1 use one preset list. Type 2 also passes the second motor's list. Other
        // types do nothing.
        switch (type) {
            case 0:
            case 1: {
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
            }
            break;
            case 2: {
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // While recording, recording is stopped first and the real finish is left to the callback
        // posted 1000 ms later. This gives the stop time to complete.
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                //停止录像后延迟1s再结束
                mP2PHandler.postDelayed(this::_lambda$finish$39,1000);
            }
        }else {
            super.finish();
        }
    }

    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        //如果四画面处于放大状态则先取消放大
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        //如果正处于录像状态
        if (mRecording) {
            initRecord(false);
        }
        // 如果四画面还没有被选中
        if (!binding.getFourSelected()) {
            // 设置四画面被选中
            binding.setFourSelected(true);
            // 停止当前的视频
            stopShow();
            // 清除所有的handle 事件
            if (mP2PHandler != null) {
                // All pending P2P messages are dropped so that delayed single-view work does not
                // run in four-picture mode.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            // 设置当前的一体机信息
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            // Leaving four-picture mode releases its cameras before the single view is rebound.
            // startShow is delayed 500 ms after stopShow so the old stream can stop first.
            binding.fourPictureView.destroyFourCamera();
            binding.setFourSelected(false);// 设置四画面没有被选中
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            findDeviceAndCameraById(mDeviceInfo.getDeviceid());
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            //视频是需要刷新的
            stopShow();
            mP2PHandler.postDelayed(this::startShow, 500);
        }
    }

    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(
                GunBallCameraPlayerNewActivity.this,
                new WipersDialog.OnWipersActionListener() {
                    @Override
                    public void onAction(int type) {
                        mWipersType = type;
                        mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                        // 10秒之后判断是否打开雨刷
                        mLocalHandler.postDelayed(wipersTimeout, 1000 * 10);
                    }
                }
        );
    }


    public void handleConnected() {
        LogUtil.d("GunBallNewActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // Pending message 4627 is cancelled together with the controller. Dragging is
            // re-enabled only in full screen.
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(this);//隐藏云台位置视图的handler
    }

    public void initRecord(boolean interrupt) {
        // Listening is turned off first, then recording if it is running.
        if (binding.getIsOpenSound()) {
            stopListening(false);//关闭监听
        }
        if (mRecording) {//正在录像
            stopRecording(interrupt);//关闭录像
        }
    }

    /**
     * 初始化分享权限
     */
    public void initSharePermission() {
        // All three flags are reset first, so own devices and shared devices with no permission
        // list end up with every flag false.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            if (permissions != null) {
                if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {//分享的设备录像回放权限
                    sharedDeviceCanPlaybackVideo = true;
                }
                //设备不支持对讲时不开放对讲权限
                if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) &&
                        !DeviceConfig.notSupportTalk(this.mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;//分享的设备语音对讲权限
                }
                if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true;//分享的设备云台控制
                }
            }
        }
        setShareAccountUI();
        // A promotion shows the animated cloud icon. Otherwise the icon is removed from layout.
        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            this.binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(this.binding.ivCloudActivity);
        } else {
            this.binding.ivCloudActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is blocked while the C9E is speaking, while live view is disabled, or while the
        // guide is shown.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    public void messageClick(View view) {
        if (mDeviceInfo != null
                && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    public void netAvailable() {
        runOnUiThread(this::_lambda$netAvailable$49);
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            // From request 2, cancelling closes this player. On OK the device info is replaced,
            // the PTZ direction reset and its rotation state re-read.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo currentDeviceInfo =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(currentDeviceInfo);
                ptzDirect = 0;
                getPtzRotationState();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    // The global UID is set before the video on/off status command is dispatched.
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo currentDeviceInfo =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(currentDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewActivity", "H5 back");
            // Returning from the H5 page re-queries traffic only while the out-of-traffic view is
            // visible. CU cards go through queryFlowPkg, CT cards through the Ali card query, and
            // both need a UID and an ICCID.
            if (outOfTrafficView != null
                    && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null
                                && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewActivity", "\u4ece\u5361\u56de\u653e\u9875\u9762\u56de\u6765");
            // Back from card playback, live view is marked disabled and sound is off. The device
            // info is replaced only when a non-null one is returned. Then the camera view,
            // intercom state and camera switch are rebuilt.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo info =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (info != null) {
                    this.mDeviceInfo = info;
                }
            }
            initCameraView();
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null) {
                cameraTurnedOffDialog.dismiss();
            }
            initIntercomUI();
            upCameraSwitch(true);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back leaves full screen instead of closing the page.
        if (this.binding.getFullScreen()) {
            this.cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }


}
