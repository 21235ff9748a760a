package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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
 * Live player screen for a ball camera plus two gun cameras, with a split layout, an enlarged
 * single-camera layout, full screen and a four-picture mode. The enlarged state is held in the
 * binding's isShowFullScreen: 0 is split, 1 is ball, 2 or 4 is gun 1 and 3 or 5 is gun 2. The 4
 * and 5 values are used when multipleMotorsType is 3.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity  implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private PlayLoadingView mPlayerLoadingView;
    private Handler mP2PHandler;

    public WeakReferenceHandler mLocalHandler;
    private boolean isChangeWindow;
    private Boolean isTalkSimplex;
    private String mDevUID;
    private boolean changeDeviceClick;
    private int playerHeight;
    private SpinnerPopWindow spinnerPopWindow;
    private boolean isPullDown;
    public int multipleMotorsType;
    private DelayHandler mDelayHandler;
    private boolean clickCancelFullScreen;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private boolean mSpeaking;
    private boolean isDestroyed;

    /**
     * Double tap on one camera toggles it between enlarged and split. Type 0 is the ball, 1 is gun
     * 1 and 2 is gun 2. Any other type does nothing.
     */
    private void cameraDoubleClick(int type) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!binding.getLiveEnable()) {
            return;
        }

        // This only acts in portrait split mode. In full screen or outside one-and-two mode, a
        // double tap is ignored.
        if ((!binding.getFullScreen()) && binding.getIsOneAndTwoMode()) {
            if (type == 0) {
                doubleBallUI();
            } else if (type == 1) {
                doubleGun1UI();
            } else if (type == 2) {
                doubleGun2UI();
            }

            //球机是上下翻转还是左右翻转
            if (binding.getMultipleMotorsType() == 3) {
                // Release every steering wheel before switching its axis, so a direction held on
                // the old axis is not carried over.
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (type == 0) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (type == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (type == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }



    }

    /**
     * Toggles the ball view. Leaving it gives the container 1.5 times playerHeight for the stacked
     * layout, for example 600 becomes 600 + 300 = 900. With integer division, 601 becomes 901.
     */
    private void doubleBallUI() {
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.cameraTotalLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParams2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(layoutParams2);
            mPlayerLoadingView.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.playBtnLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The zoom bar is raised to 50dp only while it is shown. When hidden it returns to the
            // 12dp used by the split layout.
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    /**
     * Toggles gun 1 to full width at playerHeight and hides the ball and gun 2 views. Both state
     * values 2 and 4 count as "gun 1 enlarged", so either one restores the split layout.
     */
    private void doubleGun1UI() {
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
        } else {
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(4);
            } else {
                binding.setIsShowFullScreen(2);
            }

            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            // The label drops to 40dp from the top in the enlarged view and goes back to 19dp in
            // the split view.
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * Mirror of doubleGun1UI for gun 2, using state values 3 and 5.
     */
    private void doubleGun2UI() {
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
        } else {
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(5);
            } else {
                binding.setIsShowFullScreen(3);
            }

            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * While isChangeWindow is set, leaving full screen is refused.
     */
    private void cancelFullScreenPre() {
        if (isChangeWindow) {
            return;
        }
        //四画面打开且有声音、录像或对讲时，先停止所有操作再延时取消全屏
        if (binding.getFourSelected()) {
            if (binding.getIsOpenSound() || binding.getRecording() || mSpeaking) {
                stopAllEvent();
                // If mP2PHandler has already been cleared by destroy_2, the delayed exit is
                // dropped and full screen is never cancelled.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> cancelFullScreen(), 600);
                }
                return;
            }
        }
        cancelFullScreen();
    }

    /**
     * Ordering matters. The 400 ms onCancelFullScreenDelay callback runs before the 1000 ms
     * startShow that follows stopShow, so it sees the stream still stopped when the windows were
     * rearranged.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        // Marks that this exit came from the user and not from a rotation.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        setElectronicZoom();
        // The streams are restarted only when the window layout differs from the default.
        // Otherwise the running playback is kept.
        if (changedWindow()) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            // Four-picture mode is torn down before setupLoadingWidget and stopShow, so the
            // restart runs against the single-device camera.
            if (binding.getFourSelected()) {
                exitFourCamera();
            }

            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() ->
                        startShow(), 1000);
            }
        }

        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() ->
                    onCancelFullScreenDelay(), 400);
        }
    }

    /**
     * Safe to call more than once: after the first call, isDestroyed makes the rest a no-op.
     * mPresetFunction must be non-null here.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        mPresetFunction.onDestroy();

        // When the exit comes from switching device, playback is not released here.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        // finish() is called only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Takes a snapshot of what is on screen. The count given to setSnapshotSum must match the
     * number of snapshot commands expected to report back.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        // 100 is the request code used if permission has to be asked for. On denial, nothing is
        // captured and no toast is shown.
        boolean ok = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100);
        if (ok) {
            if (SDCardUtil.isSDCardValid()) {
                // Four-picture mode uses the view's own snapshot and does not touch the snapshot
                // sum.
                if (binding.getFourSelected()) {
                    binding.fourPictureView.snapshot();
                } else {
                    String path = SnapshotHelper.getSnapshotPath();
                    String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                    String gun2SnapshotPath = SnapshotHelper.getGun2SnapshotPath();

                    if (binding.getIsShowFullScreen() == 1) {
                        sendSnapshotCommand(path, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                        sendSnapshotGunCommand2(gun2SnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                        LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                        if (windowChannel[0] == 0) {
                            sendSnapshotCommand(path, true, false);
                            setSnapshotSum(1);
                        } else if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(gunSnapshotPath, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand2(gun2SnapshotPath, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        sendSnapshotCommand(path, true, false);
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        sendSnapshotGunCommand2(gun2SnapshotPath, true, false);

                        if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                            setSnapshotSum(1);
                        } else {
                            setSnapshotSum(3);
                        }
                    }
                }
            }
        }
    }

    /**
     * 窗口通道是否偏离默认排布，或处于四画面、枪机未加载成功
     */
    private boolean changedWindow() {
        if (windowChannel[0] != 0) {
            return true;
        }
        if (windowChannel[1] != 1) {
            return true;
        }
        if (windowChannel[2] != 2) {
            return true;
        }
        if (binding.getFourSelected()) {
            return true;
        }

        if (!gunIsLoadSuccess) {
            return true;
        }
        return false;
    }

    /**
     * Rebinds CameraStatus, mCamera and the talk mode to mDeviceInfo after leaving four-picture
     * mode.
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
        int multipleMotorsDoubleType = binding.getMultipleMotorsDoubleType();
        binding.steeringWheelViewLand.setIsTopAndBottom(multipleMotorsDoubleType == 0);
    }

    private void audioVolumeCallback(Boolean equals) {
        LogUtil.e("GunBallNewFourActivity", "startListenRet = " + equals + " mVolumeOn = " + binding.getIsOpenSound());
    }

    /**
     * mDeviceInfo must already be set: it is dereferenced here and supplies the CameraStatus UID,
     * while mCamera is looked up from devUID.
     */
    private void findDeviceAndCameraById(String devUID) {
        mDevUID = devUID;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    /**
     * Asks for the operator and signal level and passes the result straight to
     * getOperatorsSignals.
     */
    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int i) {
                getOperatorsSignals(operators, i);
            }
        });
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * Dismisses the device drop-down and puts the title bar back in its white-icon overlay style.
     * The settings icon shows the "new" variant when getHasNew() is true.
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
     * Fades in the overexposure hint for each camera flagged in mOverexposureTips.
     * decimalConversion is checked at positions 1, 2 and 3 for the ball, gun 1 and gun 2, so
     * several hints can show at once.
     */
    private void crossFade(int mOverexposureTips) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }

        boolean mLightBall = decimalConversion(mOverexposureTips, 1);
        if (mLightBall) {
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            // Alpha is reset to 0 first so a repeated trigger replays the fade. setListener(null)
            // clears any listener left on the view's shared animator.
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        boolean mLightGun1 = decimalConversion(mOverexposureTips, 2);
        if (mLightGun1) {
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        boolean mLightGun2 = decimalConversion(mOverexposureTips, 3);
        if (mLightGun2) {
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * Reads the flip and mirror state and passes it to onFlipMirror.
     */
    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> onFlipMirror(fme));
    }
}
