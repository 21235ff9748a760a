package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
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
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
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
import java.util.List;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "GunBallNewThreeActivity";

    private static final int WIPERS_TIME_OUT = 10000;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    public boolean isSpeakC9E;
    public PresetFunction mPresetFunction;
    public List<PresetPositionBean> presetPositionList;
    public boolean isOnClickShutdown; //点击摄像头开关

    public int mWipersType;
    public static WipersDialog wipersDialog;

    private boolean isCardBackShow;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private OutOfTrafficView outOfTrafficView;

    private int declineLevel;
    private int jooanipcQuality;

    public boolean sharedDeviceCanPlaybackVideo = false;//游客账号是否可以查看卡回放
    public boolean sharedDeviceCanVoiceIntercom = false;//游客账号是否可以对讲
    public boolean sharedDeviceCanCloudControl = false;//游客账号是否可以控制云台

    private String mDevUID;
    private boolean isLocalMonitor;

    private boolean isShowGuide;

    public WeakReferenceHandler mLocalHandler;
    private Runnable wipersTimeout;
    private Handler mP2PHandler;

    public void handleConnected() {
        LogUtil.d(TAG, "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    @Override
    public boolean isCanScreenChanged() {
        // Screen rotation is allowed only when no talk is active, live is enabled and no guide is
        // shown.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    @Override
    public void netAvailable() {
        runOnUiThread(this::_lambda$netAvailable$85);
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    /**
     * 摄像头开关
     */
    public void cameraSwitch(View view) {
        // Returns early when the click helper rejects this click.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        // A value of 0 treats the click as a shutdown. The confirmation dialog (type 2) is shown
        // unless the stored "cameraTurnedOff" flag is true, in which case the switch happens
        // directly.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            boolean isPopTipsAgain = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (isPopTipsAgain) {
                setCameraSwitch();
            } else {
                showCameraTurnedOffDialog(2);
            }
        } else {
            setCameraSwitch();
        }
    }

    public void cloudClick(View view) {
        if (mDeviceInfo == null) return;
        // These devices always open the cloud video list and return before the click is traced.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
            return;
        }
        // Branch order matters: the red packet (own devices only), then not supported, then
        // expired, then opened, and otherwise purchase.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) { //如果有云存储红包
            VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Algorithm status 1 or 3 routes to the AI cloud page and returns, so the click event
            // is not traced for it.
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                return;
            } else {
                Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        } else {
            toBuyCloudActivity();
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click").addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive").trace();
    }

    public void messageClick(View view) {
        // Algorithm status 1 or 3 routes to the message page; any other status opens the message
        // list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    public void cardClick(View view) {
        Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }

    public void initSharePermission() {
        // All three flags are cleared first, so an own device, or a shared device without a
        // permission list, ends with every share permission false.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permission = mDeviceInfo.getSharePermission();
            if (permission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // Intercom needs both the share permission and device talk support.
            if (permission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);

        // 云套餐 序列帧动画
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Request codes: 2 refreshes device info (a cancel closes this screen), 5 returns from
        // cruise setup (started in cruiseSetClick), 4 returns from the H5 page, and 6 returns from
        // card playback (started in cardClick).
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
                // The PTZ direction is reset before the rotation state is queried again for the
                // refreshed device.
                ptzDirect = 0;
                getPtzRotationState();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    // CameraStatus.UID is set before dispatch, because the dispatched command is
                    // built without a UID.
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {//设置巡航
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) { //H5返回
            LogUtil.i(TAG, "H5 back");
            // Traffic is queried again only while the out-of-traffic view is showing. CU cards
            // query the flow package by UID and ICCID. CT cards query card info by UID, but they
            // still require a non-empty ICCID.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i(TAG, "从卡回放页面回来");
            // Coming back from card playback keeps live disabled and sound off, and rebuilds the
            // camera views. mDeviceInfo is replaced only when a non-null device is returned.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                }
            }
            initCameraShowProportion();
            initCameraView();
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null) cameraTurnedOffDialog.dismiss();
            initIntercomUI();
            upCameraSwitch(true);
        }
    }

    @Override
    public void finish() {
        // While recording, recording is stopped first and closing is deferred by one second on
        // mP2PHandler. Otherwise the activity closes at once.
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::_lambda$finish$83, 1000);
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back handling runs in priority order: leave full screen, then close the preset panel
        // without leaving the enlarged view, then restore the enlarged view (1 ball, 2 first gun,
        // 3 second gun). Only then does the default back action run.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPreset();
                }
                binding.setClickPreset(false);
                return;
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    public void captureClick(View view) {
        capture();
    }

    public void changeUIClick(View view) {
        initCameraShowProportion();
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            // In one-and-two mode the notify view sits at the parent bottom with a 72dp margin; in
            // list mode it sits above the bottom function layout. The opposite rule is removed
            // first so the two placements never combine.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // The stored flag is read before it is overwritten with false, so the indicator is
            // shown only when the previous saved mode was one-and-two.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false))
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * 判断 num 的第 index 位是否为 1
     */
    public boolean decimalConversion(int num, int index) {
        // Tests one bit by building its mask from index. For example, num 5 (binary 101) with
        // index 2 gives mask 4 and returns true, while index 1 gives mask 2 and returns false.
        int bit = (int) Math.pow(2.0, index);
        return ((num & bit) == bit);
    }

    public void changeSoundVolume(boolean isSpeak) {
        // Toggles listening: it stops when sound is open and starts otherwise.
        if (binding.getIsOpenSound()) {
            stopListening(isSpeak);
        } else {
            startListening(isSpeak);
        }
    }

    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int action) {
                mWipersType = action;
                mPlayHelp.openWipers(myDeviceInfo, mWipersType, mP2PHandler);
                // Each wipers action schedules the timeout 10000 ms (WIPERS_TIME_OUT) later.
                mLocalHandler.postDelayed(wipersTimeout, WIPERS_TIME_OUT);
            }
        });
    }

    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        // When one cell of the four-picture view is enlarged, the click only restores it.
        // Otherwise it toggles four-picture mode.
        if (binding.fourPictureView.cancelFullScreen()) {
            MainPageHelper.getNewDeviceBeanById(mCamera.getDeviceId());
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
        } else {
            // Recording is stopped before either switch of the view mode.
            if (binding.getRecording()) initRecord(false);
            if (!binding.getFourSelected()) {
                // Entering four-picture mode stops live playback, drops every pending message on
                // mP2PHandler, and disables dragging of the second content area.
                binding.setFourSelected(true);
                stopShow();
                if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
                hideMediaController();
                stopShow();
                if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
                binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                exitFourCamera();
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                stopShow();
                // Leaving four-picture mode restarts live playback half a second after stopShow
                // rather than immediately.
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 500);
                setGun2Pos();
                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                // The layout of the second and third monitors depends on windowChannel[1]. The
                // follow-up work is posted so that it runs after the width change has been queued.
                if (windowChannel[1] == 1) {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(this::_lambda$fourClick$72);
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(this::_lambda$fourClick$73);
                } else {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(this::_lambda$fourClick$74);
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(this::_lambda$fourClick$75);
                }
            }
        }
    }


    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) mP2PHandler.removeMessages(4627);
        // Dragging is re-enabled only in full screen when no single view is enlarged.
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void initRecord(boolean isUpdate) {
        // Listening stops before recording stops. Recording stops only while it is active.
        if (binding.getIsOpenSound()) stopListening(false);
        if (binding.getRecording()) stopRecording(isUpdate);
    }


}
