package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Live player for one device with three views: a ball camera (index 0) and two gun cameras (1 and
 * 2). isShowFullScreen is 0 when all views show, and 1, 2 or 3 when the ball, gun 1 or gun 2 view
 * is enlarged.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    public boolean needCutFlow = false;
    private Boolean isTalkSimplex;
    private boolean isPullDown;
    private int playerHeight;
    private int declineLevel;
    private int jooanipcQuality;
    private int saveQuality;
    public WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private boolean mSpeaking;
    public PresetFunction mPresetFunction;
    private boolean changeDeviceClick;
    private SpinnerPopWindow spinnerPopWindow;
    public Runnable signalRunnable;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private boolean clickCancelFullScreen;

    /**
     * Makes destroy_2 run its teardown once. Later calls return at once.
     */
    private boolean isDestroyed = false;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    /**
     * type 0, 1 and 2 toggle enlargement of the ball, gun 1 and gun 2 view. The tap is ignored if
     * it is debounced, if live play is disabled, in landscape full screen, or outside one-and-two
     * mode.
     */
    private void cameraDoubleClick(int type) {
        if(!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }
        if(binding.getFullScreen() || !binding.getIsOneAndTwoMode()){
            return;
        }
        if(type == 0){
            doubleBallUI();
        } else if(type == 1){
            doubleGun1UI();
        } else if(type == 2){
            doubleGun2UI();
        }
    }

    /**
     * Toggles between the ball-only layout (state 1) and the layout with all views (state 0).
     */
    private void doubleBallUI(){
        if(binding.getIsShowFullScreen() == 1){
            binding.setIsShowFullScreen(0);
            // With the gun row shown, the height is playerHeight plus 83% of it, truncated. For
            // example, 600 gives 600 + 498 = 1098.
            int newPlayHeight = playerHeight + (int)(playerHeight * 0.83);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            // A 12dp bottom margin fits the layout with the gun row. In the ball-only layout the
            // margin is 50dp only while the zoom bar is visible.
            lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(lp);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            if(binding.zoomLayoutPort.getVisibility() == View.VISIBLE){
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }else {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }
            // Controls and the title popup are hidden only when entering the ball-only layout.
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    private void doubleGun1UI(){
        if(binding.getIsShowFullScreen() == 2){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),0,0);
            binding.gun1NameTv.setLayoutParams(lp);
        } else {
            binding.setIsShowFullScreen(2);
            // The enlarged gun view is twice the 83% band. For example, 600 gives (int)(600 * 0.83
            // * 2.0) = 996. Its width is the full ComponentManager.mWidth.
            int newPlayHeight = (int)(playerHeight*0.83 * 2.0);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            // The other two views are hidden so the enlarged gun view fills the area.
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
            hideMediaController();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            // The name label moves from 19dp down to 40dp while enlarged. It is put back to 19dp
            // on return.
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),0,0);
            binding.gun1NameTv.setLayoutParams(lp);
            closeTitlePopWindow();
        }
    }

    private void doubleGun2UI(){
        initCameraShowProportion();
        if(binding.getIsShowFullScreen() == 3){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),0,0);
            binding.gun2NameTv.setLayoutParams(lp);
        } else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            int newPlayHeight = (int)(playerHeight*0.83 * 2.0);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
            hideMediaController();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),0,0);
            binding.gun2NameTv.setLayoutParams(lp);
            closeTitlePopWindow();
        }
    }

    private void get4GInfo(){
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> _lambda$getFlip$84(fme));
    }

    /**
     * Sets the carrier label and signal icon on both the portrait and landscape text views. An
     * operator other than the four listed leaves the label text as it was.
     */
    private void getOperatorsSignals(Operators operators, int csq){
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile){
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        }
        else if (operators == Operators.ChinaUnicom){
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        }
        else if (operators == Operators.ChinaTelecom){
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        }
        else if (operators == Operators.ChinaBroadnet){
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        Drawable drawable = null;
        LogUtil.e("GunBallNewThreeActivity","信号值signal_csq:" + csq);

        // csq buckets: 0 gives signal_0, 1–6 signal_10, 7–12 signal_20, 13–18 signal_30, 19–24
        // signal_40, above 24 signal_50.
        if(csq==0){
            drawable = getResources().getDrawable(R.drawable.signal_0);
        }else if(csq>0&&csq<=6){
            drawable = getResources().getDrawable(R.drawable.signal_10);
        }else if(csq>6&&csq<=12){
            drawable = getResources().getDrawable(R.drawable.signal_20);
        }else if(csq>12&&csq<=18){
            drawable = getResources().getDrawable(R.drawable.signal_30);
        }else if(csq>18&&csq<=24){
            drawable = getResources().getDrawable(R.drawable.signal_40);
        }else if(csq>24){
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
        binding.tv4gsignal.setCompoundDrawables(drawable, null,null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null,null, null);
        // Polling re-arms itself every 60 000 ms through signalRunnable. It stops once live play
        // is disabled or destroy_2 has cleared and nulled mP2PHandler.
        if(binding.getLiveEnable() && mP2PHandler != null){
            mP2PHandler.postDelayed(signalRunnable, 1000 * 60);
        }
    }

    /**
     * Returns from landscape full screen to sensor portrait. It restores titles, camera names and
     * 1.0 electronic zoom on all three monitors.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(GunBallCameraPlayerNewThreeActivity.this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        // Streams restart only if the ball view was not full screen, four-view was active, or the
        // gun stream had not loaded. stopShow runs first, and startShow follows 1000 ms later.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }

        // back to the default window order: ball, gun 1, gun 2
        windowChannel = new int[]{0, 1, 2};
        initRateUI();
        if(mP2PHandler != null) {
            // Runs 400 ms after the layout reset, before the 1000 ms stream restart. It is skipped
            // if mP2PHandler is null.
            mP2PHandler.postDelayed(this::_lambda$cancelFullScreen$64, 400);
        }
    }

    /**
     * In four-view with sound, recording or talk active, those are stopped first. The exit then
     * waits 600 ms. If mP2PHandler is null, full screen is not cancelled at all.
     */
    private void cancelFullScreenPre(){
        if(binding.getFourSelected() && (
                binding.getIsOpenSound() || binding.getRecording() || mSpeaking)){
            stopAllEvent();
            if(mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    cancelFullScreen();
                }, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    private void enableReduceBitrate(boolean isEnable){
        mPlayHelp.enableReduceBitrate(myDeviceInfo, isEnable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                // Callbacks for other devices are ignored. mDevUID must be set by
                // findDeviceAndCameraById or exitFourCamera first.
                if(TextUtils.equals(mDevUID, uid)){
                    // The user is asked only when saveQuality is 3 and four-view is off.
                    if (saveQuality != 3 || binding.getFourSelected()) {
                        return;
                    }
                    needUserAgree();
                }
            }

            @Override
            public void updateQuality(int decLi, int quality) {
                // Stores the level and quality reported by the SDK. Nothing here acts on them.
                declineLevel = decLi;
                jooanipcQuality = quality;
            }
        });
    }

    // bits 1, 2 and 3 of crossStatus flag overexposure of the ball, gun 1 and gun 2 views
    private void crossFade(int crossStatus){
        // Overexposure hints are dropped while the zoom guide is visible, because the two overlays
        // would overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // Several bits may be set at once. Each matching overlay fades in from alpha 0 to 1 over
        // 1000 ms.
        if(decimalConversion(crossStatus,1)){
            LogUtil.i("GunBallNewThreeActivity","球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if(decimalConversion(crossStatus,2)){
            LogUtil.i("GunBallNewThreeActivity","枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if(decimalConversion(crossStatus,3)){
            LogUtil.i("GunBallNewThreeActivity","枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * A snapshot needs a passed debounce, live status, storage permission (request code 100) and a
     * valid SD card. Otherwise it returns without capturing.
     */
    private void capture() {
        if(!CommonUiHelper.interruptOverClick()){
            return;
        }

        if(!mStatusManager.getLivingStatus()){
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            if (!SDCardUtil.isSDCardValid()) {
                return;
            }

            // Four-view snapshots are handled by fourPictureView itself.
            if (binding.getFourSelected()) {
                binding.fourPictureView.snapshot();
            } else {
                final String filePath = SnapshotHelper.getSnapshotPath();
                final String filePathGun = SnapshotHelper.getGunSnapshotPath();
                final String filePathGun2 = SnapshotHelper.getGun2SnapshotPath();

                if (binding.getIsShowFullScreen() == 1) {
                    sendSnapshotCommand(filePath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2) {
                    sendSnapshotGunCommand(filePathGun, true, false, true);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3) {
                    sendSnapshotGunCommand(filePathGun, true, false, false);
                    setSnapshotSum(1);
                } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                    LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    // windowChannel[0] is the camera in the main window: 0 is the ball, 1 is gun
                    // 1, and anything else is gun 2.
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(filePath, true, false);

                        setSnapshotSum(1);
                    } else if (windowChannel[0] == 1) {
                        sendSnapshotGunCommand(filePathGun, true, true, true);

                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(filePathGun, true, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    LogUtil.i("GunBallNewThreeActivity", "-----------");
                    // All three views are captured. The count passed on is 3 only when none of the
                    // three monitors is still preparing; otherwise it is 1.
                    sendSnapshotCommand(filePath, true, false);
                    sendSnapshotGunCommand(filePathGun, true, true, true);
                    sendSnapshotGunCommand(filePathGun2, true, true, false);

                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * Binds the activity to uId and points the global CameraStatus fields at this device's UID and
     * MQTT URI.
     */
    private void findDeviceAndCameraById(final String uId) {
        mDevUID = uId;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    /**
     * Besides dismissing the popup, this resets the title bar to its white-icon style. The
     * settings icon variant depends on getHasNew().
     */
    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }

        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Points mDevUID, mCamera, the talk mode and the CameraStatus globals back at this activity's
     * own device after four-view.
     */
    private void exitFourCamera() {
        binding.setFourSelected(false);
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }

    /**
     * Teardown order matters. Handlers are cleared before release, so delayed startShow, signal
     * polling and cancelFullScreen posts cannot fire afterwards.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;

        }

        LogUtil.e("GunBallNewThreeActivity", "destroy()---");
        isDestroyed = true;
        if(mDeviceInfo != null && mDeviceInfo.selfDevice()){
            needCutFlow = true;
        }
        // Resets the stored decline level to -1.
        SharedPrefsManager.putInt("decline-level", -1);

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the null checks elsewhere skip any later post.
            mP2PHandler = null;
        }

        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        mPresetFunction.onDestroy();

        // Playback is kept when leaving to switch devices.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        // finish() is called only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }
}
