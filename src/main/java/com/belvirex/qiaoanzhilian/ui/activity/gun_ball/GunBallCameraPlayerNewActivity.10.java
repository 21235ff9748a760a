package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player for a device with two video feeds, a ball (PTZ) view and a gun view. It handles
 * full-screen switching, PTZ touch control, preset points and the traffic-package check for
 * devices on the mobile network.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private static final String TAG = "GunBallNewActivity";

    public boolean showOverexposure;
    public boolean showOverexposureGun;

    private int mSystemUiVisibilityPortrait;
    public WipersDialog wipersDialog;
    private SteerWheelPop steerWheelPop;

    public PresetFunction mPresetFunction;

    private int presetHeight;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private boolean mIsInit;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private CloudViewModel cloudViewModel;
    private OutOfTrafficView outOfTrafficView;
    private boolean isTomeout;
    private boolean clickCancelFullScreen;
    private int playerHeight;//视频高度Y
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private boolean isOnTouchCall;
    private boolean isLocalMonitor;
    private boolean mLinkageViewIsBottom;
    private Intent newIntent;
    private StatusManager mStatusManager;
    private String mDevUID;
    private TextView tvQuality2;
    private Handler mP2PHandler;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration o = getResources().getConfiguration();
        clickCancelFullScreen = false;

        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }

        hideQualityPopupWindow();

        if (o.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "当前是横屏");
            // 设置横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);//全屏
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams linLiveContent2LP = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2LP.width = ComponentManager.mHeight / 3;
            linLiveContent2LP.height = ComponentManager.mWidth / 3;
            //清除对齐规则，改用边距放到右上角
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The left margin of mHeight / 3 * 2 pushes the window into the right third, 40 px
            // from the top. For mHeight 1920 that is 640 * 2 = 1280. Integer division can leave it
            // a pixel short of the edge: 1000 gives 333 * 2 = 666.
            linLiveContent2LP.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            if (binding.getMultipleMotorsDoubleType() == 2) {
                // If the click is refused here, the method returns early. The ball name margin and
                // the steering wheel reset below are then skipped for this rotation.
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        binding.ball1NameTv.getLayoutParams();
                layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),
                        0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams);
            }

            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            // The steering wheel keeps its knob position across layout changes, so it is reset
            // after the size change.
            binding.steeringWheelViewLand.actionUp();// 外部布局变化，重置下位置
        } else if (o.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i(TAG, "当前是竖屏");
            // 设置竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);//全屏
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            if (!binding.getShowMediaController()) {
                showMediaController();//控制栏
            }
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // The camera layout is twice the single player height. A playerHeight of 600 gives
            // 1200.
            binding.cameraLayout.getLayoutParams().height = (playerHeight * 2);
            RelativeLayout.LayoutParams linLiveContent2LP = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2LP.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2LP.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2LP.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);

            measureClBottom();

            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        binding.ball1NameTv.getLayoutParams();
                layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),
                        0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams);
            }
            binding.steeringWheelView.actionUp();// 外部布局变化，重置下位置
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();

        // parseIntent must have resolved the device. Without it every init step below would run on
        // null, so the activity closes first.
        if (mDeviceInfo == null){
            finish();
            return;
        }
        initHandler();
        initView();
        initData();
        initEvent();

        initCamera();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        // Posted so the guide is shown only after the first layout pass has measured the views.
        tvQuality2.post(this::showGuide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // destroy_2 is also reached from onPause when finishing, so it can run twice and repeat
        // calls must be harmless.
        destroy_2();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept even when the device is unchanged, so showPtzCalibrateDialog reads the latest
        // intent.
        newIntent = intent;
        LogUtil.e(TAG, "onNewIntent");
        if (null != intent) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                // An empty ID or the same device leaves playback untouched. An unknown ID closes
                // the activity. mDevUID must be set before a new intent arrives.
                if (!mDevUID.equals(deviceId)) {
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                    if (deviceInfo == null) {
                        finish();
                        return;
                    }
                    isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                    isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
                    cancelFullScreenPre();
                    updateDeviceInfo(deviceInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored, so mDeviceInfo only ever holds the shown device.
        if (mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            mDeviceInfo = deviceInfo;
        }else {
            return;
        }
        onActivityResultUpdateDeviceInfo(deviceInfo);
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "---onPause");
        // In four-picture mode the streams are left running and none of the stop steps run.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        stopAllEvent();

        removeLivingCountDown();

        // Cleared so the next onResume restarts playback.
        mIsInit = false;

        stopShow();

        isTomeout = true;
        super.onPause();

        if (isFinishing()) {
            destroy_2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            // These request codes must match the ones passed to the permission checks, such as 102
            // in presetClick. The original action is retried and repeats its own permission check.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent result) {
        // Only successful reports for the shown device update the battery UI.
        if (result == null || result.getStatus() != 0) {
            return;
        }

        if (!result.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        LogUtil.i(TAG, "chargingStatus = " + result.getChargingStatus() + " capacity " +
                "= " + result.getCapacity());

        setPowerUI(result.getChargingStatus(), result.getCapacity());
    }

    @Override
    public void onResume() {
        if (binding.getFourSelected()) {
            // In four-picture mode all four cameras are reloaded only when full screen and
            // TUTK_DISCONNECT_ALL_DEVICE is set.
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            // A sleeping device is woken rather than played. The wake flow takes over from there.
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        }
        // Reset after use so a later resume replays unless mIsInit is set again.
        mIsInit = false;

        startLiveTimeOut();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
            case R.id.img_ptz_top_second:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_left:
            case R.id.img_ptz_left_second:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
            case R.id.img_ptz_right_second:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.img_ptz_bottom_second:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }
        // Every event is consumed, so each PTZ button also gets its move and up events. Both the
        // main and the "_second" button send the same direction.
        return true;
    }

    public void overexposureKnow(View view) {
        // A null listener drops any listener left from an earlier animation on this view.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        // The text is compared to the localized wake-failure string. In that state a tap retries
        // the wake instead of starting playback.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
            return;
        }

        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    public void presetClick(View view) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        // The preset panel opens only while live. Offline and shut-down states are reported with a
        // toast first.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> _lambda$presetClick$34());
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowPresetPoint(true);
        binding.setShowMediaController(false);

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            // E_000_003 is treated as an expired login token. Other codes are ignored.
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese aliCardInfoResponese) {
        if (aliCardInfoResponese == null || mDeviceInfo == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // Zero traffic left on network type "2" stops playback, shows the out-of-traffic view and
        // stops the periodic traffic query.
        if ("0".equals(aliCardInfoResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(aliCardInfoResponese.getLeft_usage());
            stopShow();
            mPlayHelp.stopPlay();
            setConnectFail();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(aliCardInfoResponese.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(aliCardInfoResponese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    public void receiveSnapshotCommand() {
        LogUtil.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Both the ball and the gun snapshot need a valid SD card. Without one, neither is taken.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void removeLivingCountDown() {
        // Safe to call before the handler or runnable exists. It does nothing then.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isFullScreen, int screenRecord) {
        LogUtil.i(TAG, "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenRecord);
        }
    }

    public void setPreviewDefinition(int definition) {
        if (binding.getFourSelected()) {
            LogUtil.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            // In four-picture mode the quality label changes only when the device confirms the
            // switch. A refused switch leaves the old label.
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean istoken) {
                    if (istoken) {
                        updateQualityUi(definition);
                    }
                }
            });
            return;
        }

        // The single-view switch shows loading and restarts the live timeout while the stream
        // renegotiates.
        setupLoadingWidget();
        mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // The old countdown is removed before a new one starts, so at most one timeout is pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);

        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                // 5秒后自动隐藏控制栏
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);

        if (mP2PHandler != null) {
            // Cancels any pending auto-hide so the controller stays visible.
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        String pathGun = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(path, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(pathGun, binding.ivPlayerThumb2);
    }


    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // The intent from onNewIntent takes priority over the one that started the activity.
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }
}
