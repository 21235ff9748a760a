package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 枪球联动直播 activity
 **/
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private CloudViewModel cloudViewModel;
    private boolean hasSwitchedWindow;  // 是否切换过[球机-枪机]的窗口位置
    private boolean isChangeWindow;
    private DelayHandler mDelayHandler;
    private String mDevUID; // P2P设备Uid
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private int saveQuality;
    public boolean showOverexposure = false;
    public boolean showOverexposureGun = false;
    private SpinnerPopWindow spinnerPopWindow;
    private boolean mSpeaking; // 对讲状态
    public boolean mRecording; // 录像状态
    private Boolean isTalkSimplex; // 是否为单工对讲设备
    private int playerHeight;
    public int multipleMotorsType;
    private boolean changeDeviceClick;
    public Runnable runnable;
    private boolean mLinkageViewIsOnTouch; // 当对视图上的元素操作时，联动视图不能自动隐藏
    private boolean mLinkageViewIsBottom;
    public Runnable wakeRunnable;
    public Runnable signalRunnable;
    private boolean isPullDown;
    private boolean clickCancelFullScreen;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed = false;
    private Handler mP2PHandler;
    private int declineLevel;
    private int jooanipcQuality;

    // 切换界面
    private void attachMonitorGunFullscreen() {
        Map<MYVideoMonitor, Integer> ballVideoMonitorMap = new HashMap<>();
        // The gun stream (index 1) is bound to the main monitor and the ball stream (index 0) to
        // the second one, so the gun picture fills the big view.
        ballVideoMonitorMap.put(binding.softMonitor, 1);
        ballVideoMonitorMap.put(binding.softMonitor2, 0);
        mPlayHelp.attachMonitor(ballVideoMonitorMap);
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        isChangeWindow = false;
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // The sensor-portrait orientation still follows the device when it is turned upside down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);

        cancelFullScreen(this);

        StatusBarUtil.setStatusBarTextColorBlack(GunBallCameraPlayerNewActivity.this, false);

        binding.linLiveContent2Configurable.setEnableDrag(false);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        setElectronicZoom();

        // Playback is rebuilt when leaving full screen from gun-only view, from four-picture mode,
        // or when the gun stream never loaded. Otherwise the running streams are kept.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.fourPictureView.destroyFourCamera();
            binding.setFourSelected(false);
            binding.setBallFullScreen(true);

            setupLoadingWidget();
            // Stop now and restart one second later. After destroy_2 clears mP2PHandler the guard
            // skips the restart, so a closed screen never starts playing again.
            stopShow();
            // 1秒后重新开始播放
            if (mP2PHandler != null) mP2PHandler.postDelayed(() -> startShow(), 1000);
        }
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
        }

        // Runs 400 ms later, after the orientation change has been requested.
        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> _lambda$cancelFullScreen$30(), 400);

        // 交换过画面位置需要在全屏取消的时候交换过来
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            // Reset so the names are not swapped back again on the next exit.
            hasSwitchedWindow = false;
        }

        binding.setMultipleMotorsType(multipleMotorsType);
    }

    private void cancelFullScreenPre() {
        // In four-picture mode, sound, recording and talk are stopped first. Leaving full screen
        // waits 600 ms so those streams can close before the layout changes.
        if (binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) mP2PHandler.postDelayed(() -> cancelFullScreen(), 600);
        } else {
            cancelFullScreen();
        }
    }

    private void capture() {

        // Returns early on repeated taps that come too close together.
        if (!CommonUiHelper.interruptOverClick()) return;

        // A snapshot needs a live stream.
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(this.getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        // Four-picture mode takes its own snapshot.
        if (binding.getFourSelected()) {
            binding.fourPictureView.snapshot();
        } else {
            String saveBallDir = SnapshotHelper.getSnapshotPath();
            String saveGunDir = SnapshotHelper.getGunSnapshotPath();

            // 全屏时只抓拍大屏上的画面
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                if (binding.getBallFullScreen()) {
                    sendSnapshotCommand(saveBallDir, true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(saveGunDir, true, false);
                    setSnapshotSum(1);
                }
            } else {
                sendSnapshotCommand(saveBallDir, true, false);
                sendSnapshotGunCommand(saveGunDir, true, false);
                LogUtil.d("GunBallNewActivity", "softMonitorPrepare = " + softMonitorPrepare + " ,softMonitorPrepare2 = " + softMonitorPrepare2);

                if (softMonitorPrepare || softMonitorPrepare2) {
                    setSnapshotSum(1);
                } else {
                    setSnapshotSum(2);
                }
            }
        }
    }

    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            setTitleDrawable(true);
        }
    }

    /**
     * 过曝提示的淡入显示
     *
     * @param type =2:球机过曝 =4:枪机过曝 =6:枪机球机同时过曝
     */
    private void crossFade(int type) {
        // Skipped while the zoom guide is visible, because both would overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // Type 6 matches both checks and fades in both warnings. The flags let cancelFullScreen
        // show them again later.
        if (type == 2 || type == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            // Fades from alpha 0 to 1 over 1000 ms.
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (type == 4 || type == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * 无人值守延时检测（15分钟）
     */
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                // 15 × 60 × 1000 = 900,000 ms. Any earlier pending timer is removed first, so each
                // call restarts the countdown and only one timer is ever queued.
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    private void destroy_2() {
        // Teardown runs at most once, even if called from more than one lifecycle path.
        if (isDestroyed) return;
        LogUtil.e("GunBallNewActivity", "destroy()---" + "");

        isDestroyed = true;
        // Resets the stored bitrate decline level to -1 for the next session.
        SharedPrefsManager.putInt("decline-level", -1);

        // When switching to another device, playback is left running and is not released here.
        if (!changeDeviceClick) mPlayHelp.releasePlay();

        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler turns every later guarded postDelayed into a no-op.
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        mPresetFunction.onDestroy();
        binding.unbind();

        // The activity finishes itself only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    private void enableReduceBitrate(boolean enable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                // 当前设备在流畅画质下码率被降低时，询问用户
                if (TextUtils.equals(mDevUID, uid) && saveQuality == 3 && !binding.getFourSelected()) {
                    needUserAgree();
                }
            }

            @Override
            public void updateQuality(int level, int quality) {
                declineLevel = level;
                jooanipcQuality = quality;
            }
        });
    }

    private void findDeviceAndCameraById(final String mDevUID) {
        //根据当前的设备uuid，获取当前mDeviceInfo的信息
        this.mDevUID = mDevUID;
        mCamera = P2PManager.getInstance().getCameraByUid(this.mDevUID);
        // myDeviceInfo is derived from mDeviceInfo, so mDeviceInfo must be set before this call.
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        // isTalkSimplex is a Boolean that is read unboxed in handleSpeakingCallback, so this
        // method must run before any talk callback.
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        // Writes static fields, so the last device opened sets the global MQTT target.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signal_csq) {
                getOperatorsSignals(operators, signal_csq);
            }
        });
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, flipMirrorEnum -> _lambda$getFlip$40(flipMirrorEnum));
    }

    /**
     * 4G信息回调
     *
     * @param operators
     * @param signal_csq
     */
    private void getOperatorsSignals(Operators operators, int signal_csq) {
        binding.setIs4gSignal(true);

        if (operators == Operators.ChinaMobile) {//  中国移动
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) { // 中国联通
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) { // 中国电信
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) { // 中国广电
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        Drawable drawable = null;
        // The signal value picks an icon in steps of six, for example 0 gives signal_0, 15 gives
        // signal_30 and anything above 24 gives signal_50.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // Each result schedules the next query in 60,000 ms, so polling continues only while live
        // view is enabled and the handler still exists.
        if (binding.getLiveEnable()) {//4g信息一分钟获取一次
            // Repeats every 1 × 60 × 1000 = 60,000 ms.
            if (mP2PHandler != null) mP2PHandler.postDelayed(signalRunnable, 1 * 60 * 1000);
        }
    }

    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    /**
     * 获取预置点的高度
     */
    private void getPresetHeight() {
        // Player height is 16:9 of the screen width, for example 1080 × 9 / 16 = 607.5, truncated
        // to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16f);
        binding.titleInclude.post(() -> _lambda$getPresetHeight$2());
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {
        // Defaults to true, so the cloud-storage prompt appears only after this preference has
        // been set to false.
        boolean cloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", Boolean.TRUE);
        if (sdCardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewActivity", "没有检测到SD卡");
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                // The second argument is 3 for a missing card and 2 for a card exception. The
                // request is sent only when cloud storage shows "UN_OPEN" and the device is not a
                // 4G device without data.
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewActivity", "sd卡异常");
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    private void handleSpeakingCallback(boolean ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        if (!ret) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            // On simplex devices, listening is not started and mSpeaking stays as it was; only the
            // UI shows talk as active.
            if (!isTalkSimplex) {
                mSpeaking = true;
                startListening(false);
            }
            updateSpeakingUI(true);
        }
    }

    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("GunBallNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            // The restarted stream uses the default monitor mapping, so when the gun view is in
            // full screen the swapped mapping is applied again.
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                attachMonitorGunFullscreen();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    private void hideLinkageView() {
        // The view stays visible while the user is touching it or while it sits at the bottom.
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // Stops any pending wake check once the device is no longer asleep.
        if (mP2PHandler != null) mP2PHandler.removeCallbacks(wakeRunnable);
    }

    private void initCamera() {
        TimeCostTracer.of("home-player").record("initCamera");
        showPlayerDefaultBg();
        MYCamera camera = mCamera;
        // Without a camera for this uid there is nothing to play, so the screen closes.
        if (camera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, camera, "app_out2");
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                // Index 0 is the ball stream and index 1 is the gun stream. gunIsLoadSuccess is
                // later read by cancelFullScreen.
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);

    }

}
