package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.qw.curtain.lib.IGuide;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    public StatusManager mStatusManager;
    public WeakReferenceHandler mLocalHandler;
    public int mScreenWidth;
    public int mScreenHeight;
    public boolean mSpeaking;
    public boolean isLocalMonitor;
    public PresetFunction mPresetFunction;
    public boolean mRecording;
    public boolean isSpeakC9E;
    public boolean isOnClickShutdown;
    public PlayLoadingView mPlayerLoadingView;
    public List<PresetPositionBean> presetPositionList;//已设置的预置位列表
    public boolean fourSelected;
    private ActivityCameraPlayerNewBinding binding;
    /*** 分享控制*/
    private IGuide shareGuide;
    /*** 设置控制*/
    private IGuide settingGuide;
    private Boolean isTalkSimplex;
    private boolean isOnTouchCall;
    private boolean isPullDown;
    private boolean panoDevice;

    private static void onInitViewClick(View view) {
    }

    private static void onInitEventClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Guards run in this order: the activity must be on top and alive, the event must be a
        // success, and it must come from this device. Only after that is the shared mDeviceStatus
        // overwritten.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event == null || event.getStatus() != 0) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        mDeviceStatus = event.getDevice_status();
        LogUtil.i("CameraPlayerNewActivity", "订阅回调：mqtt " + mDeviceStatus + " getLivingStatus = " + mStatusManager.getLivingStatus());
        // Status 1 restarts live play only when nothing is playing and neither the loading view
        // nor the wake progress bar is showing. This keeps a repeated status push from starting a
        // second connection.
        if (mDeviceStatus == 1) {
            if (!mStatusManager.getLivingStatus()
                    && mPlayerLoadingView.getVisibility() != View.VISIBLE
                    && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                LogUtil.d("CameraPlayerNewActivity", "isSleep():" + binding.getIsSleep());
                livePlayClick(!binding.getIsSleep());
            }
        } else {
            // Status 0 puts the player in the sleep state. Any other non-1 value is treated as a
            // failed connection and shows the offline UI.
            if (mDeviceStatus == 0) {
                setSleep();
            } else {
                setConnectFail();
                setOfflineUI();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }
        if (binding.ptzPositionView.isStop) {
            return;
        }
        //判断摄像头画面是否有镜像
        boolean isParamMirror = DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0 ? false : true;

        // Both steering wheels (portrait and landscape) get every update, whichever one is
        // visible.
        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
        binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isParamMirror);
        binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isParamMirror);
        // A positive ptzDirect means a rotation command is in progress. It gets an edge toast and
        // an animated update. Otherwise the position is set directly.
        if (ptzDirect > 0) {
            // 501 and 502 test the X axis from opposite ends. Mirroring swaps which end, 0 or max,
            // counts as the edge. Any other movement hides the toast.
            if (ptzDirect == 501) {
                if (isParamMirror) {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 502) {
                if (isParamMirror) {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 503) {
                if (isParamMirror) {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            } else if (ptzDirect == 504) {
                if (isParamMirror) {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            // Only a visible wheel is redrawn. A hidden one still stores the new position through
            // updatePosition.
            if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                binding.steeringWheelView.invalidate();
            }
            if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                binding.steeringWheelViewLand.invalidate();
            }
            //当前是四分屏
            if (fourSelected) {
                binding.fourPictureView.updateOrSetPtzPosition(false, myDeviceInfo, event, ptzDirect);
            } else {
                // When mirrored, the indicator shows the position counted from the far end. For
                // example, with max 100 and cur 30 it draws 70 on that axis.
                if (isParamMirror) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(),
                            event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            }
        } else {
            // No active direction: the four-picture view gets true, and the single view is placed
            // with setPosition instead of updatePosition.
            if (fourSelected) {
                binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, event, ptzDirect);
            } else {
                if (isParamMirror) {
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        LogUtil.d("CameraPlayerNewActivity", "隐私遮蔽~~~" + new Gson().toJson(event));
        // The waiting dialog is dismissed and the result applied after a fixed 1000 ms delay, not
        // at once.
        mLocalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (event.getStatus() == 0) {
                    mDeviceInfo.setPtzHideMode(event.getPtz_hide_mode());
                    mDeviceInfo.setPtzHideSchedule(event.getPtz_hide_schedule());
                    // Mode 2 marks the lens as covered and stops all streaming. Any other mode
                    // uncovers it and restarts the picture.
                    if (event.getPtz_hide_mode() == 2) {
                        mDeviceInfo.setPtzCovreStatus(1);
                        stopAllEvent();
                        stopShow();
                        hideSleepStateUI();
                        ToastUtil.showShort(R.string.set_success);
                    } else {
                        mDeviceInfo.setPtzCovreStatus(0);
                        startShow();
                    }
                    privacyHide(mDeviceInfo.getPtzCoverState());

                } else if (event.getStatus() == -1) {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("CameraPlayerNewActivity", "获取预置位");
        if (event == null || event.getStatus() != 0) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();

        // The list is rebuilt from scratch on each response, so an empty reply leaves no presets.
        // Each snapshot path is keyed by the device UID and the coordinate ID.
        presetPositionList.clear();
        for (int i = 0; i < ptz_coordinate.size(); i++) {
            String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
            PresetPositionBean bean = new PresetPositionBean(
                    ptz_coordinate.get(i).getCoordinateID(),
                    ptz_coordinate.get(i).getName(),
                    presetSnapshotPath);
            presetPositionList.add(bean);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        // Command 66472 stores relay 1 and 66473 stores relay 2, with the value kept as a string.
        // The relay UI is refreshed for every event of this type.
        if (mDeviceInfo != null && 66472 == event.getCmd()) {
            mDeviceInfo.setRelay1Switch(String.valueOf(event.getValue()));
        }
        if (mDeviceInfo != null && 66473 == event.getCmd()) {
            mDeviceInfo.setRelay2Switch(String.valueOf(event.getValue()));
        }
        updateRelayUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        if (!isFinishing()) {
            LogUtil.e("CameraPlayerNewActivity", "PrivacyMaskGetResponseEvent:" + event.getStatus());
            if (event.getStatus() == 0) {
                // The device check runs only for successful responses. A failed one just logs.
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                int privacyMaskStatus = event.getValue();
                // The reported value becomes the cover status and drives the privacy mask UI
                // directly.
                mDeviceInfo.setPtzCovreStatus(privacyMaskStatus);
                privacyHide(privacyMaskStatus);
            }
        }
    }

    public void toBuyCloudActivity() {
        if (mDeviceInfo == null) return;
        // Nothing happens when CSDisplay is empty.
        if (!TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // For the "OLD_CS" type (case ignored), the cloud card page opens with page_type "2".
            // Every other type first sets the buy guide to "OPEN" and then goes through the
            // router.
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                intent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }

    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    @Override
    public void getTweCallPkgStatusSuccess(@Nullable TweCallPkgInfo.Data data) {

    }

    @Override
    public void getTweCallPkgStatusFailed() {

    }

    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void netChange(boolean connected) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        // Any response from this device clears isOnClickShutdown. That lets setFullScreen run
        // again, whatever the outcome.
        isOnClickShutdown = false;
        // Only command 66721 with status 0 counts as success. Everything else, including other
        // commands, shows a failure toast.
        if (66721 == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(event.getValue());
            upCameraSwitch(true);
            initIntercomUI();
            // Turning the enable flag off while the video switch is on shows the camera-turned-off
            // dialog (type 3).
            if (event.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                showCameraTurnedOffDialog(3);
            }

        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // The waiting dialog is closed on both the success and the failure path.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        // The dialog is closed before the command check, so it closes for any command from this
        // device.
        NormalDialog.getInstance().dismissWaitingDialog();
        LogUtil.i("CameraPlayerNewActivity", "获取摄像头开关计划回调");
        if (66725 == event.getCmd()) {
            if (event.getStatus() == 0) {
                mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
                upCameraSwitch(true);
                initIntercomUI();
            }
        }
    }

    public void titleClick(View v) {
        if (isLocalMonitor) {
            return;
        }
        // isPullDown decides whether this click opens or closes the title popup. Local monitoring
        // ignores title clicks.
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    //--------------------------------------------视频大小及分辨率--------------------------------------------------------------
    public void switchToPlayback() {
        if (mDeviceInfo == null) return;
        //判断设备是否是虚拟云台
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) return;
        LogUtil.e("假云台", "假云台666");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) return;
        getLiveMatrix();
        binding.softMonitor.setLive(false);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight 0 lets the explicit height below take effect inside the LinearLayout.
        layoutParams.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {//4:3播放比例
            // Example for 4:3: a width of 1080 gives a height of 810.
            layoutParams.height = (int) (mScreenWidth * 3f / 4f);
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3f / 4f));
        } else {
            // The extra pixel is added after truncation. For example, a width of 1080 gives 607.5,
            // which becomes 608; a width of 1920 gives 1080, which becomes 1081.
            float height = mScreenWidth * 9f / 16f;
            layoutParams.height = (int) height + 1;
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (height + 1f));
        }
    }

    /**
     * This method reuses mScreenHeight from the last portrait measurement and does not read the
     * display again.
     */
    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) return;
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fake-PTZ and 4:3 devices get that fixed height. All others fill the parent.
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo) ||
                DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)
        ) {
            layoutParams.height = mScreenHeight;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        binding.linLiveContent.setLayoutParams(layoutParams);
    }

    /**
     * 竖屏时重置软监的尺寸
     */
    public void updateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) return;
        // 重置尺寸大小
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 0;
        // Example: a width of 1080 gives 810 for 4:3, and 607 for 16:9 because the fraction is
        // dropped.
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {//播放比例为4:3
            layoutParams.height = (int) (mScreenWidth * 3f / 4f);
        } else {
            layoutParams.height = (int) (mScreenWidth * 9f / 16f);
        }
        binding.linLiveContent.setLayoutParams(layoutParams);
    }

    //----------------------------------------------------录像----------------------------------------------------------------
    public void videoClick(View view) {
        // Rapid repeated taps are dropped before any permission prompt.
        if (!CommonUiHelper.interruptOverClick()) return;
        String writeDesc = getString(R.string.str_redorwrite_description);
        String openMicroPhonePerssion = getString(R.string.str_unopened_redorwrite_perssion);
        String microPhonePerssion = getString(R.string.str_redorwrite_perssion);
        if (!hasWriteExternalStoragePermission(writeDesc, openMicroPhonePerssion, microPhonePerssion, 0)) {
            return;
        }
        // While a recording is running, initRecord(true) is called instead of starting a new one.
        if (mRecording) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {//磁盘空间大于300M
                // With sound off, changeSoundVolume(false) is called before recording starts.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);

            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    //----------------------------------------------对讲-----------------------------------------------------------------
    public void voiceIntercom(boolean isTipUser) {
        // The checks run in order: offline, privacy mask on, live disabled. Each returns before
        // any talk state changes.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        //判断隐私遮蔽是否开启
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (!binding.getLiveEnable()) return;
        if (mStatusManager.getLivingStatus()) {
            // Stopping talk ends both listening and speaking, and uploads a visit record with type
            // "4".
            if (mSpeaking) {
                if (isTipUser) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(false);
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                //提示鸣笛噪音的弹窗
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isTipUser) {
                    showWhistlingNoiseDialog();
                    return;
                }
                boolean hasRecordPermission = hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content));
                if (hasRecordPermission) {
                    if (isTipUser)
                        ToastUtil.showToast(getString(R.string.opennig));
                    startSpeaking();
                } else {
                    // If permission is denied during touch-to-talk, the touch flag is cleared and
                    // half/full duplex is recomputed from the device config.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        // 控制半双工/全双工
                        initIntercomUI();
                    }
                }
            }
        }
    }

    /**
     * 全屏按钮
     */
    private void setFullScreen(int orientation) {
        // Full screen is blocked while isSpeakC9E is set or a camera switch request is pending.
        if (isSpeakC9E) return;
        if (isOnClickShutdown) return;
        closeTitlePopWindow();
        mPresetFunction.dismissPreset();
        // orientation is a rotation angle in degrees
        if (orientation == 90) {
            // 8 is SCREEN_ORIENTATION_REVERSE_LANDSCAPE and 0 is SCREEN_ORIENTATION_LANDSCAPE.
            // Other angles leave the requested orientation unchanged.
            setRequestedOrientation(8);
        } else if (orientation == 270) {
            setRequestedOrientation(0);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();
        setFullScreen(this);
        if (binding.linOverexposure != null && binding.linOverexposure.getVisibility() == View.VISIBLE) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        // The four-picture option is enabled except for pano and low-power devices.
        if (!panoDevice && !DeviceConfig.isLowPowerDevice(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }
        binding.rlBallPtzControl.setVisibility(View.GONE);
    }
    //----------------------------------------------------------end--------------------------------------------------------------
}
