package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player screen for a multi-lens camera. Most actions branch on binding.getFourSelected(): in
 * four-picture mode they go to fourPictureView, otherwise to the single-view player, the helpers
 * and ptzPositionView.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    public Runnable timeoutRunnable;

    private boolean isTomeout; //是否超时
    private boolean isPullDown;

    private boolean mSpeaking; //是否正在对讲
    /**
     * Boxed flag. After a press-to-talk session it is reloaded from DeviceConfig.isTalkSimplex.
     */
    private Boolean isTalkSimplex; //是否是半双工对讲;
    private boolean isOnTouchCall;

    private boolean isDestroyed;

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private StatusManager mStatusManager;
    public boolean isOnClickShutdown; //是否点击了关机
    //设备id
    private String mDevUID;

    private PlayLoadingView mPlayerLoadingView;

    private Handler mP2PHandler;

    private Intent newIntent;
    private boolean isLocalMonitor;

    // 云台标定
    private PtzCalibrateHelper mPtzCalibrateHelper;

    /**
     * Rebuilt from each successful preset-position response. It must be non-null before that event
     * arrives, because the handler clears it without a null check.
     */
    public List<PresetPositionBean> presetPositionList;

    public void stopSpeaking() {
        // Does nothing unless a talk session is active, so calling it twice is harmless.
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);

            // A press-to-talk session may have changed the intercom mode. The device's own simplex
            // setting is restored and the intercom UI rebuilt, so the next talk uses the device
            // default.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    public void switchWindowsClick(View view) {
        switchWindows();
    }


    public void titleClick(View view) {
        // The title popup is disabled in local monitor mode.
        if (isLocalMonitor) {
            return;
        }
        // Opening the popup first restyles the title bar for the expanded state. The setting icon
        // shows the "up" variant only when the device reports something new.
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);

            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }

            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void toBuyCloudActivity() {
        if (null == mDeviceInfo || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Matched case-insensitively. "OLD_CS" devices open CloudCardActivity with page_type "2";
        // all others go through the router.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intent1 = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else {
            // This changes the shared mDeviceInfo, not a copy, before routing.
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }


    public void videoClick(View view) {
        // Repeated taps that CommonUiHelper treats as too fast are dropped.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        boolean isGranted = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0);
        if (isGranted) {
            if (binding.getRecording()) {
                //停止录像
                initRecord(true);
            } else {
                long avail = PlayerUtil.getAvailableSize();
                // Recording starts only when getAvailableSize reports more than 300; otherwise a
                // size warning is shown.
                if (avail > 300) {
                    //开始录像的时候默认打开当前视频的声音
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    //开始录像
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }

    }

    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        String gunBallPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String path2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(path, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(gunBallPath, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg(path2, binding.ivPlayerThumb3);
    }

    @Override
    public void netChange(boolean connected) {
        // doNothing
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // doNothing
    }

    /**
     * Posts to the main looper so the views it hides are touched on the UI thread. It holds the
     * activity weakly, so a delayed message does not keep a finished screen alive.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();

            // A message can arrive after the user leaves. Hiding views on a finishing or destroyed
            // activity is skipped.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }

            if (activity.binding.getFourSelected()) {
                // 隐藏4图定位球
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                // 隐藏1图定位球
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 打开监听声音
     */
    public void startListening(boolean isManual) {

        // The sound flag is set before the audio path is chosen, so the UI reflects the request in
        // both modes.
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else {
            openVoiceMonitor(isManual, false);
        }
    }

    /**
     * 开始计时，超时后执行timeoutRunnable
     */
    public void startLivingCountDown() {

        // After 25000 ms (25 s), timeoutRunnable runs on mP2PHandler. Nothing is scheduled if
        // either the handler or the runnable is null.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000L);
        }
    }

    /**
     * 关闭监听声音
     *
     * @param isManual true为手动关闭
     */
    public void stopListening(boolean isManual) {

        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else {
            boolean isAuto = false;
            stopVoiceMonitor(isManual, isAuto);
        }
    }


    public void volumeClick(View view) {
        //未在直播时不处理
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    public void voiceIntercom(boolean isManual) {
        LogUtil.i("GunBallNewThreeActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isManual) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                //当前正在通话，关闭通话
                //关闭声音
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // The howling-noise warning appears only for a manual, non-press-to-talk start,
                // and only while the preference is true (default true). In that case the talk is
                // not started.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
                        && !isOnTouchCall && isManual) {
                    showWhistlingNoiseDialog();
                } else {
                    boolean isGranted = hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
                    if (isGranted) {
                        if (isManual) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        //当前未通话，开启通话
                        startSpeaking();
                    } else if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // The latest intent from newIntent is preferred over the launch intent.
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null && event.getStatus() == 0) {
            boolean isFipMirror;
            // Mirrored coordinates are used only when the device supports flipping and flipMirror
            // is non-zero.
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                //此设备不支持画面翻转 || 当前设置为正常
                isFipMirror = false;
            } else {
                //其他情况均做翻转处理
                isFipMirror = true;
            }

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            boolean isInEdge;
            // A positive ptzDirect means the gimbal is being driven in one direction. The edge
            // toast is shown when the axis for that direction reaches its limit. Flipping swaps
            // which limit counts: for 501, the edge is x == 0 normally and x == x_max when
            // flipped.
            if (ptzDirect > 0) {
                if (ptzDirect == 501) {
                    if (isFipMirror) {
                        //翻转
                        isInEdge = event.getX_cur_step() == event.getX_max_steps();
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        isInEdge = event.getX_cur_step() == 0;
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 502) {
                    if (isFipMirror) {
                        //翻转
                        isInEdge = event.getX_cur_step() == 0;
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        isInEdge = event.getX_cur_step() == event.getX_max_steps();
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 503) {
                    if (isFipMirror) {
                        //翻转
                        isInEdge = event.getY_cur_step() == event.getY_max_steps();
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        isInEdge = event.getY_cur_step() == 0;
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 504) {
                    if (isFipMirror) {
                        //翻转
                        isInEdge = event.getY_cur_step() == 0;
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        isInEdge = event.getY_cur_step() == event.getY_max_steps();
                        if (isInEdge) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                }
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView2.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }
                //定位球
                if (!binding.getFourSelected()) {
                    // When flipped, the ball is drawn at the mirrored step. Example: x_max 100 and
                    // x_cur 30 place it at 70.
                    if (isFipMirror) {
                        //翻转
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    }
                }
            } else {
                // With no active direction, the position is set without direction-based animation.
                // In four-picture mode the raw event is handed to fourPictureView.
                if (binding.getFourSelected()) {
                    binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, event, ptzDirect);
                } else {
                    if (isFipMirror) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Only the foreground screen reacts. Always-powered devices keep their session, so only
        // low-power devices are handled here.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        //全天候的不需要处理会话状态
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Events for other devices sharing the MQTT feed are ignored.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = event.getDevice_status();
            LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            if (mDeviceStatus == 1) {//在线
                //不在直播状态且没在唤醒时才可以在收到会话状态回调时去连接摄像头
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {//会话关闭
                // A closed session puts the screen to sleep only after the live countdown has
                // timed out.
                if (isTomeout) {
                    setSleep();
                }
            } else {
                // Any status other than 0 or 1 is treated as offline.
                setConnectFail();
                setOfflineUI();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewThreeActivity", "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
            // On failure the old list is kept. On success it is fully replaced, so it never holds
            // duplicates from earlier responses.
            presetPositionList.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                PresetPositionBean presetPositionBean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), path);
                presetPositionList.add(presetPositionBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event != null) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Any matching response ends the pending shutdown click, whether the command succeeded
            // or failed.
            isOnClickShutdown = false;
            if (66721 == event.getCmd() && event.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                //隐私保护需要更新当前的状态和图标
                mDeviceInfo.setVideoOnOffEnable(event.getValue());
                upCameraSwitch(true);
                //更新对讲界面
                initIntercomUI();
                // The camera-off dialog appears only when video was just disabled while the video
                // switch setting is 1.
                if (event.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
            // The waiting dialog is dismissed on both success and failure.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (event != null) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Dismissed before the command check, so a failed or different command still closes
            // the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
            LogUtil.i("GunBallNewThreeActivity", "获取摄像头开关计划回调");
            if (66725 == event.getCmd() && event.getStatus() == 0) {
                //隐私保护需要更新当前的状态和图标
                mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
                upCameraSwitch(true);
                //更新对讲界面
                initIntercomUI();
            }
        }
    }
}
