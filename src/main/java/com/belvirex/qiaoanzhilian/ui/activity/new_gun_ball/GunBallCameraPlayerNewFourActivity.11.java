package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live player activity for a device with one ball lens and two gun lenses. It also takes the PTZ
 * arrow touches and the flow-package and card-info query results. Most UI state lives in binding
 * flags such as fourSelected, fullScreen and isShowFullScreen.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;
    private boolean isOnTouchCall;
    private boolean clickCancelFullScreen;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);

        // Each code replays the action that asked for the permission. presetClick passes 102, so
        // it runs again and re-checks the permission itself rather than reading grantResults.
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("GunBallNewFourActivity", "---onPause");
        isOnTouchCall = false;
        // In four-selected mode the stream is left running and nothing is torn down here, not even
        // on finishing.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }


        // Clearing mIsInit makes the next onResume restart playback. Sound, the sleep overlay, the
        // timeout flag and the live countdown are reset with it.
        stopAllEvent();

        mIsInit = false;
        binding.setIsOpenSound(false);
        stopShow();
        hideSleepStateUI();
        isTomeout = false;
        removeLivingCountDown();

        super.onPause();
        // destroy_2 runs early when finishing. It runs again from onDestroy, so it has to tolerate
        // a second call.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onResume() {
        // Four-selected mode only reloads the cameras when it is full screen and the global
        // TUTK_DISCONNECT_ALL_DEVICE flag is set. The reload happens before super.onResume.
        if (binding.getFourSelected()) {

            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
            }


            super.onResume();
            return;
        }

        super.onResume();
        LogUtil.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        // mIsInit is cleared right after this check, so every later resume restarts playback
        // unless it is set again in between.
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        // 开启定时器
        startLiveTimeOut();
        if (binding.getFullScreen()) {
            // Full screen always resets the window mapping to channels 0, 1, 2 in that order:
            // ball, then gun 1, then gun 2.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }

        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }

    private boolean mIsInit;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }

        return true;
    }

    public int multipleMotorsType;

    private StatusManager mStatusManager;
    private Intent newIntent;

    private Handler mP2PHandler;

    public boolean isSpeakC9E;
    private boolean isShowGuide;

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is refused during talk, while live is disabled, or while the guide is showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    public boolean sharedDeviceCanPlaybackVideo,
            sharedDeviceCanVoiceIntercom,
            sharedDeviceCanCloudControl;

    public void messageClick(View view) {
        // Alg status 1 or 3 routes to the other message page. Any other status opens the native
        // list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {

            MixStacksManager.rout2MessagePage(mDeviceInfo);

        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    @Override
    public void netAvailable() {
        // Network callbacks are handed to the UI thread before touching views.
        runOnUiThread(this::_lambda$netAvailable$59);
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ," + "resultCode = " + resultCode);

        // Code 2 with RESULT_CANCELED (0) closes the player. On success ptzDirect is reset to 0
        // before the rotation state is queried again.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo new_mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(new_mDeviceInfo);
                ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {

                NewDeviceInfo new_mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(new_mDeviceInfo);
            }

        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            // Back from the web page, traffic is re-queried only while the out-of-traffic overlay
            // is still shown. CU cards query by uid and ICCID. CT cards need both values present
            // but send only the uid.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            // Back from card playback, live is disabled, the camera view is rebuilt and sound is
            // turned off.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            initCameraView();
            binding.setIsOpenSound(false);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back is handled in this priority: leave full screen first. Then, with one view enlarged,
        // close an open preset panel. Then return to the double view: 1 is the ball, 2 or 4 is gun
        // 1, 3 or 5 is gun 2. Only then is it the default back.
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
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    private int mSystemUiVisibilityPortrait;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            // In landscape the controller bar moves from the top to the bottom with zero margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(layoutParams);
            // Dragging is enabled only when no single view is enlarged (value 0). Portrait always
            // disables it.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                // With motors type 3 an enlarged gun view still gets ball full screen and PTZ
                // controls.
                if (binding.getMultipleMotorsType() == 3) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                } else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (binding.getMultipleMotorsType() == 3) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                } else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
                // All three wheels are released before switching to double type 1 and top/bottom
                // mode. This stops a held direction from carrying over.
                if (binding.getMultipleMotorsType() == 3) {
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                }
            }
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
            // Restores the portrait system UI flags held in mSystemUiVisibilityPortrait.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }

            setPlayMenuUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            // Restoring the enlarged view runs 100 ms later on mP2PHandler. It is skipped entirely
            // when the handler is null.
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$46, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$47, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$48, 100);
                }
            }
            // Releases both wheels so a press held across the rotation does not keep driving.
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        // parseIntent must fill mDeviceInfo first. Without it the activity finishes before any
        // handler, view or camera is set up.
        parseIntent();
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initHandler();
        initView();
        initScrollView();//初始化ScrollView
        initData();
        initEvent();
        initCamera();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Deferred through tvQuality2.post so the guide check runs after this onCreate pass, with
        // the view attached.
        tvQuality2.post(this::isShowGuide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only stored. getIntent() still returns the original one.
        newIntent = intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored. mDeviceInfo is replaced before the UI is updated
        // from it.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    private PtzCalibrateHelper mPtzCalibrateHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Power reports are dropped when null, when the status is non-zero, or when they come from
        // another device.
        if (event == null) {
            return;
        }

        if (event.getStatus() != 0) {
            return;
        }

        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtil.i("GunBallNewFourActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    private boolean isLocalMonitor;
    private int presetHeight;

    public void overexposureKnow(View view) {
        // Fades the hint out over 500 ms. setListener(null) clears any listener left on this
        // view's reused animator.
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    public void playBtnLayoutClick(View view) {
        // The network check is skipped for local monitoring. The current stream is stopped before
        // playback restarts.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    public void presetClick(View v) {
        // Uses request code 102, so a granted permission replays this click. Offline devices and
        // devices not living do nothing further.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // The popup gets the current zoom level. Zoom is then reset when the device supports it.
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), this::_lambda$presetClick$49);

        // 缩放归位
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }

        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    public void qualityClick(View view) {
        selectQuality();
    }

    public PresetFunction mPresetFunction;

    private boolean isCardBackShow;

    private boolean isTomeout;
    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    public void initSharePermission() {
        // All flags start false, so an owned device or one without a permission list keeps them
        // false. Voice intercom also requires the device to support talk.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> shareType = mDeviceInfo.getSharePermission();

            if (shareType.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            if (shareType.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }

            if (shareType.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
        // Promotion is shown only when the device reports exactly 1.
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        Glide.with(GunBallCameraPlayerNewFourActivity.this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(GunBallCameraPlayerNewFourActivity.this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);

    }


    @Override
    public void queryFail(String errorCode) {

        // Only error code E_000_003 sends the user back to login. Any other code is ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

}
