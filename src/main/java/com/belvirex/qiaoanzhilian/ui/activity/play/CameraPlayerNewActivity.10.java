package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, View.OnTouchListener, TweCallView {

    public Matrix matrix;
    public StatusManager mStatusManager;
    public Handler mP2PHandler;
    private DelayHandler mDelayHandler;
    public WeakReferenceHandler mLocalHandler;
    private CountDownTimer timer;
    private CloudViewModel cloudViewModel;
    private QueryUserBannerResponse.Data bannerData;
    private Intent newIntent;
    private ActivityCameraPlayerNewBinding binding;
    private TextView tvQuality2;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    public String mDevUID;
    public int mScreenWidth;
    public int mScreenHeight;
    public String mItemBgPath;
    private int mMonitorPortInitHeight;
    public boolean mSpeaking;
    public boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private boolean changeDeviceClick;
    public boolean fourSelected;
    private boolean mIsInit;
    private boolean panoDevice;
    private boolean isOnlinkVideoCall;
    public Runnable timeoutRunnable;
    public Runnable queryFlowPkgRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();
        // parseIntent must run first. Without device info the page finishes before any handler,
        // view or camera is set up.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initHandler();
        initView();
        showPlayerDefaultBg();
        initData(false);
        initEvent();
        initCamera();
        searchDevice(2, mDeviceInfo.getUId());
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posting defers showGuide until the view's message queue runs, after the layout has been
        // attached.
        tvQuality2.post(this::showGuide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("CameraPlayerNewActivity", "onDestroy");
        SharedPrefsManager.putInt("decline-level", -1);
        if (mLocalHandler != null) {
            // Passing null clears every pending message and callback on the handler.
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        // B1E devices stop the stream before the release below.
        if (DeviceConfig.isB1E(mDeviceInfo) && mCamera != null) {
            mPlayHelp.stopPlay();
            LogUtil.e("onlineDevicesCount", "B1E需要断流");
        }
        // Release is skipped when changeDeviceClick is set.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        if (BelvirexApplication.appInForeground) {
            LogUtil.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }
        if (timer != null) {
            timer.cancel(); // 销毁timer，结束任务
            timer = null;
        }
    }

    @Override
    public void onResume() {
        // In four-picture full screen, cameras are reloaded only while TUTK_DISCONNECT_ALL_DEVICE
        // is set. Every branch still reaches super.onResume().
        if (fourSelected && binding.getFullScreen()) {  // 全屏状态下，且开启四画面时，需要执行以下
            if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        if (isOnlinkVideoCall || fourSelected) {
            super.onResume();
            return;
        }
        LogUtil.d("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);
        // When mIsInit is false, playback is restarted. A sleeping device is woken through its
        // button instead of being played, and intercom state is reset to not speaking.
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
            mSpeaking = false;
            initIntercomUI();
        }
        // Reset so that every later resume restarts playback.
        mIsInit = false;
        super.onResume();
    }


    @Override
    public void onPause() {
        Log.v("CameraPlayerNewActivity", "---onPause");
        // Uses the same skip conditions as onResume, so playback stopped here is the playback
        // restarted there.
        if (isOnlinkVideoCall || fourSelected) { // 双向视频通话时和四画面播放时，进入后台时不需要停止播放
            super.onPause();
            return;
        }
        stopAllEvent();
        removeLivingCountDown();
        stopShow();
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            default:
                break;
        }
        // Returns true for every view, so later events of the same gesture keep arriving and each
        // one is passed to action.
        return true;
    }

    @Override
    public void queryFail(String result) {
        if (!TextUtils.isEmpty(result)) {
            // Only E_000_003 leads to login. Other codes and empty results are ignored.
            if ("E_000_003".equals(result)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese resultBean) {
        if (resultBean == null || mDeviceInfo == null) {
            return;
        }
        if (resultBean.getSurplusTime() != null) {
            // parseInt throws on a non-numeric value. Only 1 to 72 hours inclusive shows the
            // dialog, so zero or negative values stay silent.
            int surplusHour = Integer.parseInt(resultBean.getSurplusTime());
            if (surplusHour <= 72 && surplusHour > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(this);
                dialog.showUnattendedDialog(this, resultBean.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
                            // Types "3" and "5" pass "0" as the third argument and every other
                            // type passes "1". Otherwise the bundles are built the same way.
                            if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "0",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "0",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            } else {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "1",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            }
                        }
                    }
                });
            }
        }
        String flowTrafficNetwork = "2";
        // Only traffic network type "2" with zero left usage counts as out of traffic. The overlay
        // replaces the play button and the pending flow-package poll is cancelled.
        if ("0".equals(resultBean.getLeft_usage()) && flowTrafficNetwork.equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(resultBean.getLeft_usage());
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.playBtnLayout.setVisibility(View.GONE);
            if (mP2PHandler != null) {
                if (queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            }
        } else {
            // 流量充值后，要重新加载
            if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && !"0".equals(resultBean.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(resultBean.getLeft_usage());
                binding.linOutOfTraffic.setVisibility(View.GONE);
                // 充值流量后,开始播放视频
                livePlayClick(true);
                queryFlowPkg();
            }
        }
    }

    @Override
    public void queryAliCardFail(String result) {
        if (!TextUtils.isEmpty(result)) {
            // Same rule as queryFail: only E_000_003 leads to login.
            if ("E_000_003".equals(result)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int scene) {
        // A result arriving after the page is finishing or destroyed is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.setShowBanner(true);
        bannerData = data;
        cloudState(data.getCloudUserBanner());
        showAiBanner(data);
    }

    public void startLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                // 25 * 1000 = 25000 ms. This does not clear an earlier post, so callers that may
                // repeat should go through setupLoadingWidget.
                mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
            }
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before the null check, so a null intent is kept too. showPtzCalibrateDialog then
        // falls back to getIntent().
        newIntent = intent;
        LogUtil.e("CameraPlayerNewActivity", "onNewIntent");
        if (intent == null) {
            return;
        }
        String notifyActionDevId = intent.getStringExtra("DEVICE_ID");
        // Only a different, non-empty device id switches devices. An id that MainPageHelper cannot
        // resolve closes the page.
        if (!TextUtils.isEmpty(notifyActionDevId) && !mDevUID.equals(notifyActionDevId)) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(notifyActionDevId);
            if (newDeviceInfo == null) {
                finish();
                return;
            }
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            // Full screen is cancelled before the device info is replaced.
            cancelFullScreenPre();
            updateDeviceInfo(newDeviceInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored. A matching event replaces mDeviceInfo.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent devicePowerResponseEvent) {
        // Only status 0 updates the power UI, and only for this device's from_id.
        if (devicePowerResponseEvent != null && devicePowerResponseEvent.getStatus() == 0) {
            // 接收到数据后先根据from_id判断需不需要更新UI
            if (!devicePowerResponseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("CameraPlayerNewActivity", "chargingStatus = " + devicePowerResponseEvent.getChargingStatus() + " capacity = " + devicePowerResponseEvent.getCapacity());
            setPowerUI(devicePowerResponseEvent.getChargingStatus(), devicePowerResponseEvent.getCapacity());
        }
    }

    @Override
    public void screenChange(boolean isFullScreen, int degree) {
        // 自动旋转
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("角度：" + degree);
            // The flag gives the current state: full screen exits, otherwise full screen is
            // entered at the given degree.
            if (isFullScreen) {
                cancelFullScreenPre();
            } else {
                setFullScreen(degree);
            }

        }
    }

    public void setPreviewDefinition(int definition) {
        if (fourSelected) {
            LogUtil.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    // The quality label changes only after the four-picture view reports success.
                    if (result) {
                        updateQualityUi(definition);
                    }
                }
            });
            return;
        }
        // Single-view switching shows the loading state and restarts the timeout before the
        // request goes out.
        if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // Removing before starting keeps at most one 25 s timeout pending, however often loading
        // is shown.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    public void stopListening(boolean touchIntercom) {
        // Four-picture mode toggles sound on the grid view. Otherwise the sound flag and voice
        // monitor are updated.
        if (fourSelected) {
            binding.fourPictureView.enableSound(false);
        } else {
            binding.setIsOpenSound(false);
            stopVoiceMonitor(touchIntercom, false);
        }
    }

    public void startListening(boolean touchIntercom) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(true);
        } else {
            binding.setIsOpenSound(true);
            openVoiceMonitor(touchIntercom, false);
        }
    }

    public void stopSpeaking() {
        // Guarded by mSpeaking, so repeated calls do nothing.
        if (mSpeaking) {
            mSpeaking = false;
            if (fourSelected) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);
            // After a one-touch call ends, the intercom mode falls back to the device's simplex
            // setting and the one-touch flag is cleared.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * 切换横竖屏时刷新播放页面大小
     */
    public void switchLandAndPort() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        mScreenWidth = outPoint.x;
        mScreenHeight = outPoint.y;
        // Height >= width counts as portrait, so a square display takes the portrait path.
        if (mScreenHeight >= mScreenWidth) {
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                if (mStatusManager.getLivingStatus()) {
                    LogUtil.e("假云台", "假云台111");
                    fakePtzUpdateSoftMonitorPortraitSize();
                } else {
                    LogUtil.e("假云台", "假云台222");
                    switchToPlayback();
                }
            } else {
                LogUtil.e("假云台", "假云台333");
                updateSoftMonitorPortraitSize();
                updateTextureParams(mScreenWidth, mMonitorPortInitHeight);
            }
            // switchPort and the fake PTZ control position run 200 ms after the portrait size
            // update.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.softMonitor != null) {
                        binding.softMonitor.switchPort();
                    }
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        LogUtil.e("假云台", "假云台444");
                        if (binding.softMonitor != null) {
                            binding.softMonitor.setFakePTZControlTop();
                        }
                    }
                }
            }, 200);

        } else {
            // Landscape sizes the texture to the full display.
            updateSoftMonitorLandscapeSize();
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.m();
            }
        }
    }

    /**
     * 假云台 竖屏切换直播
     */
    public void switchToLivePLay() {
        // Only fake-PTZ devices in portrait are handled. The last stored matrix is reapplied if
        // one exists.
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtil.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
        if (matrix != null) {
            binding.softMonitor.setMatrix(matrix);
        }
    }

    /**
     * 设置播放器缺省背景
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // 优先使用最近一次收到的 Intent
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    public void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }

    public void receiveSnapshotCommand() {
        LogUtil.i("CameraPlayerNewActivity", "zrl receiveSnapshotCommand, 收到截取主图指令");
        // No snapshot is taken while the privacy cover is shown.
        if (binding.getIsPrivacyHide()) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            // The target file is created before the snapshot command is sent.
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtil.i("CameraPlayerNewActivity", "zrl 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("CameraPlayerNewActivity", "zrl 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            // Removing first leaves one pending 4627 message, so each call restarts the 5000 ms
            // delay.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
    }

    public void setFakePTZControl(int code) {
        // Only 503 and 504 are mapped, to 1 and 2. Any other code is ignored.
        if (code == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (code == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

}
