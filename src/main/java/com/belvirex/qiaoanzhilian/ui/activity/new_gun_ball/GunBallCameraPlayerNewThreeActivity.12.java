package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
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
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private Intent newIntent;
    private TextView tvQuality2;
    public static  WipersDialog wipersDialog;
    private OutOfTrafficView outOfTrafficView;
    private String mDevUID;
    private StatusManager mStatusManager;
    /**
     * 是否是本地监控
     */
    private boolean isLocalMonitor;
    private PlayLoadingView mPlayerLoadingView;
    private boolean isOnTouchCall;
    private boolean isTomeout;
    private boolean clickCancelFullScreen;
    private boolean isShowGuide;
    private int presetHeight;
    private int mSystemUiVisibilityPortrait;
    public PresetFunction mPresetFunction;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Handler mP2PHandler;
    private boolean mIsInit;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_gun_ball_camera_player_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        parseIntent();
        // All of the setup below reads mDeviceInfo, so the page closes before any of it runs.
        if (mDeviceInfo == null) {
            LogUtil.e("GunBallNewThreeActivity", "mDeviceInfo  为 null");
            finish();
            return;
        }
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        setGun2Time();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        // This is deferred until the view is attached, after onCreate has returned.
        tvQuality2.post(this::isShowGuide);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        newConfig = getResources().getConfiguration();
        clickCancelFullScreen = false;
        // wipersDialog is static, so it can belong to another instance; it is closed on every
        // rotation.
        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }
        hideQualityPopupWindow();
        //切换成横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewThreeActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            // Every video and overlay layer gets the same height so they stay stacked over each
            // other in landscape.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(params);
            // Dragging the configurable view is allowed only when isShowFullScreen is 0, meaning
            // no single picture has been chosen for full screen.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            // isShowFullScreen selects which picture fills the screen: 1 enlarges linLiveContent,
            // 2 enlarges the Gun1 layer, 3 enlarges the Gun2 layer, and any other value shows
            // everything through setLandGun.
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
            }
            initCameraShowProportion();
            binding.steeringWheelViewLand.actionUp();
        }
        // 切换成竖屏
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewThreeActivity", "当前是竖屏");
            // This restores the flags saved for portrait, undoing the hidden navigation bar set in
            // landscape.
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
            if (binding.getIsShowFullScreen() == 1) {
                // The layout restore is posted 100 ms later. When mP2PHandler is null, the restore
                // for modes 1 to 3 is skipped.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$69, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$70, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::_lambda$onConfigurationChanged$71, 100);
                }
            }
            initCameraShowProportion();
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("GunBallNewThreeActivity", "onNewIntent");
        if (intent != null) {
            // 新传过来的ID有效，且与当前mDevUID不同，则要刷新页面
            String devUID = intent.getStringExtra("DEVICE_ID");
            // mDevUID must already be set here, since equals is called on it. The page reloads
            // only for a non-empty ID that differs from the current one; an ID with no known
            // device closes the page instead.
            if (!TextUtils.isEmpty(devUID) && !mDevUID.equals(devUID)) {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(devUID);
                if (deviceInfo == null) {
                    finish();
                    return;
                }
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);

                updateDeviceInfo(deviceInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo bean) {
        // Updates for other devices are ignored. mDeviceInfo must not be null here.
        if (!mDeviceInfo.getDeviceid().equals(bean.getDeviceid())) {
            return;
        }
        mDeviceInfo = bean;
        // 同步刷新当前设备信息
        onActivityResultUpdateDeviceInfo(bean);
    }

    @Override
    public void onPause() {
        LogUtil.i("GunBallNewThreeActivity", "---onPause");
        // While the four-picture view is selected, pausing leaves every stream running and skips
        // the cleanup below.
        if(binding.getFourSelected()){
            super.onPause();
            return;
        }
        stopAllEvent();
        binding.setIsOpenSound(false);
        mIsInit = false;
        stopShow();
        isTomeout = true;
        removeLivingCountDown();
        super.onPause();

        if (isFinishing()) {
            // When the page is finishing, destroy_2 runs here and again from onDestroy, so it must
            // tolerate being called twice.
            destroy_2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent rtcTUTKSwitchResponseEvent) {
        DeviceFunctionHelper.receivedSwitchEvent(this, rtcTUTKSwitchResponseEvent, mDeviceInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
        // Each code replays the action that asked for the permission; 102 matches the code passed
        // in presetClick. grantResults is not read here, so each action has to check the
        // permission again itself.
        switch (requestCode) {
            case 100://截图权限请求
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
    public void onResponse(DevicePowerResponseEvent responseEvent) {
        // Only status 0 events from the device on this page update the power display.
        if (responseEvent == null || responseEvent.getStatus() != 0) {
            return;
        }
        if (!responseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtil.i("GunBallNewThreeActivity", "chargingStatus = " + responseEvent.getChargingStatus() + " capacity = " + responseEvent.getCapacity());
        setPowerUI(responseEvent.getChargingStatus(), responseEvent.getCapacity());
    }

    @Override
    public void onResume() {
        // In four-picture mode, super.onResume is still called, but the cameras are reloaded only
        // when the page is full screen and the global disconnect flag is set.
        if(binding.getFourSelected()){
            if(binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE){
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        // mIsInit is false after onPause, so returning to the page restarts playback: it wakes a
        // sleeping device, otherwise it starts live play. The flag is reset afterwards so the next
        // resume does the same.
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        }
        mIsInit = false;
        startLiveTimeOut();

        // 关闭预置位弹窗
        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }

    @Override
    public void onSnapshotComplete(String fileName, boolean isUpdateAlbum, File pictureFile, boolean isBall, boolean updateDB, boolean isNotify) {
        LogUtil.i("GunBallNewThreeActivity", "截图完成，snapshotPath = " + fileName + " isUpdateAlbum = " + isUpdateAlbum + "  isBall="+isBall);
        // Album snapshots are always saved. Otherwise a ball snapshot goes to
        // handleSnapShowSuccess, and a gun snapshot is saved with the last flag false.
        // onSubSnapShotComplete runs in every case.
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, pictureFile, this, updateDB, isNotify,true);
        } else {
            if (isBall){
                handleSnapShowSuccess();
            } else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, pictureFile, this, updateDB, isNotify,false);
            }
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        switch (id) {
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, motionEvent);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, motionEvent);
                break;
        }
        // Every touch is consumed, even on views not listed, so click listeners on views using
        // this listener never fire. action receives the full event, so both press and release
        // reach it.
        return true;
    }

    /**
     * 球机过曝点击了解
     */
    public void overexposureKnow(View view) {
        // setListener(null) clears any listener left on this view by an earlier animation. The
        // flag is cleared at once rather than after the 500 ms fade.
        binding.linOverexposure.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    /**
     * 枪机1过曝点击了解
     */
    public void overexposureKnowGun(View v) {
        binding.linOverexposureGun.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    /**
     * 开始播放
     */
    public void playBtnLayoutClick(View view) {
        // Local monitoring does not need the network, so it skips this check.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            // 当前网络不可用
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The wake-failed state is recognised by the button's displayed text, so it depends on
        // that string resource. In that state a new wake is tried instead of a play.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    public void presetClick(View view) {
        // The checks run in order: storage permission, offline, camera shut off, live. Only a live
        // stream opens the preset popup.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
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
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), this::_lambda$presetClick$76);
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    public void qualityClick(View v) {
        selectQuality();
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            // Only this one code is handled, by sending the user to login; any other code is
            // ignored.
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
                return;
            }
        }
    }


    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }
        // Both values are compared as strings. A left_usage of "0" counts as out of traffic only
        // when the network type is "2". For example, "0" with type "1" changes nothing.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            setConnectFail();
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            // Out of traffic stops the repeating flow query.
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    public void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewThreeActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // The ball and both guns are captured together, and only when the SD card is valid.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isTvDevice, int screenrRotation) {
        // The whole handler does nothing unless SUPPORT_SCREEN_CHANGE is set.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallNewThreeActivity", "横竖屏变化：" + isTvDevice);
            if (isTvDevice) {
                cancelFullScreenPre();
            } else {
                setFullScreen(screenrRotation);
            }
        }
    }

    //枪机1
    public void sendSnapshotGunCommand(final String fileName, final boolean goSystemSnapShot, final boolean keepOriginal, final boolean showDoubleSnap) {
        // Channel 1 is the first gun camera.
        P2pPlayHelper.snapshotCommand(mCamera, 1, fileName, this, goSystemSnapShot, this, keepOriginal, showDoubleSnap, false);
    }

    public void setFakePTZControl(int direction) {
        // Only 503 and 504 are mapped, to 1 and 2; any other direction does nothing.
        if (direction == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (direction == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    public void setPreviewDefinition(final int definition) {
        //判断四画面界面是否全屏状态
        if (binding.getFourSelected()) {
            LogUtil.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            // In four-picture mode, the quality label changes only after the device reports
            // success.
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        updateQualityUi(definition);
                    }
                }
            });
        } else {
            // Outside four-picture mode, nothing happens without a camera.
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
            }
        }
    }

    public void setupLoadingWidget() {
        // 显示正在加载的菊花
        setPlayerLoadingShow(true);
        // The old countdown is removed before a new one starts, so only one timeout is ever
        // pending.
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * 显示监控控件
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                // The pending hide message is removed before a new one is sent, so repeated taps
                // restart the 5 second timer instead of stacking hides. This auto-hide applies
                // only in one-and-two mode or full screen.
                mP2PHandler.removeMessages(4627);
                //发送隐藏监控的消息
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * 显示监控控件
     */
    public void showMediaControllerAlways() {
        // This does not cancel a hide message that is already pending, so a timer started earlier
        // still hides the controller.
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }
}
