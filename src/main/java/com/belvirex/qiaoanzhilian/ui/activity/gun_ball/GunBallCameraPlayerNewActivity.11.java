package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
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
import com.qw.curtain.lib.IGuide;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private static final String TAG = "GunBallNewActivity";
    private ActivityGunBallCameraPlayerNewBinding binding;
    private boolean mSpeaking, isLocalMonitor;
    public boolean mRecording;
    private PlayLoadingView mPlayerLoadingView;
    private boolean isOnTouchCall;//是否是点击呼叫按钮
    private boolean isTomeout;//订阅连麦超时
    private boolean isPullDown;//判断是否打开了标题窗
    private boolean isChangeWindow;
    private IGuide settingGuide, shareGuide;
    private Boolean isTalkSimplex;//对讲模式,true--对讲模式，false---呼叫模式
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    public boolean showOverexposure;//是否显示过度曝光开关
    public boolean showOverexposureGun;//是否显示枪球机曝光模式
    public boolean isSpeakC9E;//c9e说话中
    public List<PresetPositionBean> presetPositionList;//所有预设位
    public List<PresetPositionBean> multiplePresetPositionListSecond;//多马达摄像机获取到的第二组电机下预设位列表
    private Handler mP2PHandler;
    public boolean isOnClickShutdown;

    /**
     * 连麦开启倒计时
     */
    public void startLivingCountDown() {
        // Does nothing if the handler or runnable is not set. Each call posts another copy, which
        // fires 25 * 1000 ms = 25 s later.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    public Runnable timeoutRunnable;

    private boolean isDestroyed;


    /**
     * Only acts while mSpeaking is true. After a call button press, the mode returns to the
     * device's configured intercom mode and the intercom UI is rebuilt.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            // Four-picture mode routes the intercom through fourPictureView instead of mPlayHelp.
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }

            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }

        }
    }




    /**
     * Holds the activity only weakly and runs on the main looper, so a queued message does not
     * keep a closed screen alive. It returns without touching the binding once the activity is
     * finishing or destroyed.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity gunBallCameraPlayerNewActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<GunBallCameraPlayerNewActivity>(gunBallCameraPlayerNewActivity);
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
            GunBallCameraPlayerNewActivity gunBallCameraPlayerNewActivity = mWeakReference.get();
            if (gunBallCameraPlayerNewActivity.isFinishing() || gunBallCameraPlayerNewActivity.isDestroyed()) {
                return;
            }
            // In four-picture mode the position overlay lives inside fourPictureView. Otherwise it
            // is made INVISIBLE, not GONE, so it keeps its layout space.
            if (gunBallCameraPlayerNewActivity.binding.getFourSelected()) {
                gunBallCameraPlayerNewActivity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (gunBallCameraPlayerNewActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    gunBallCameraPlayerNewActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    public void switchWindowsClick(View view) {
        LogUtil.i(TAG, "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    public void titleClick(View view) {
        // The title pop window never opens in local monitor mode. Otherwise each click toggles it.
        if (isLocalMonitor) {
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    public void toBuyCloudActivity() {
        // Nothing opens when the device has no CSDisplay value. "OLD_CS" is matched ignoring case
        // and opens CloudCardActivity with page_type "2". Every other type goes through the router
        // with csBuyGuide set to "OPEN".
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))
        {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent1 = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    public void videoClick(View view) {
        // Repeated taps are dropped before any permission prompt.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            if (mRecording) {
                initRecord(true);
            } else {
                // Recording needs getAvailableSize() above 300. Sound is switched on first, so the
                // recording has audio.
                if (PlayerUtil.getAvailableSize() > 300) //存储空间是否足够
                {
                    if (!binding.getIsOpenSound()) { //如果未打开声音，则先打开声音
                        startListening(false);
                    }
                    startRecord(true); //开始录制
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }

            }
        }
    }

    /**
     *
     * @param b true-人工点击，false代码触发
     */
    public void voiceIntercom(boolean b) { //通话上的对讲

        // Nothing happens unless live status is on, apart from the poor network toast. Toasts
        // appear only when b is true, that is a manual click.
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) { //是否在语音对讲

                if (b) { //人工点击才提示
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                if (binding.getIsOpenSound()) { //是否打开声音
                    stopListening(false);
                }
                stopSpeaking();//停止语音对讲
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // 人工触发才提示
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && b && !mSpeaking) {

                    showWhistlingNoiseDialog();//提示开启语音的 异啸事件
                    return;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (b) { //人工点击才提示
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else {

                    // When permission is not granted for a call button press, the call flag is
                    // cleared and the intercom mode is restored, so the UI does not stay in call
                    // mode.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    public void volumeClick(View view) { //通话上的声音
        // The volume state toggles only while live status is on.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 设置全屏模式
     */
    private void setFullScreen(int screenOrientation) {
        LogUtil.i(TAG, "设置全屏");
        // Full screen is refused while isSpeakC9E is set or a camera shutdown request is waiting
        // for its reply.
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);

        // 90 maps to reverse landscape and 270 to landscape. Any other value leaves the requested
        // orientation unchanged.
        if (screenOrientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenOrientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (null != shareGuide) {
            shareGuide.dismissGuide();
        }

        if (null != settingGuide) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();

        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Handled only on the top activity, for a low power device, with status 0 and a from_id
        // equal to this device.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event == null || event.getStatus() != 0) {
            return;
        }
        LogUtil.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        mDeviceStatus = event.getDevice_status();

        LogUtil.i(TAG, "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout
                + " getLivingStatus = " + mStatusManager.getLivingStatus());

        // Status 1 starts live play only when not already live and neither loading indicator is
        // showing, so the wake path does not start playback twice. Status 0 shows sleep only after
        // the subscription timeout. Any other value is treated as offline.
        if (mDeviceStatus == 1) {
            if (mStatusManager.getLivingStatus()) {//如果正在直播、观看直播，唤醒完成不另做开始视频范围。
                return;
            } else {
                if (mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE){
                    livePlayClick(!binding.getIsSleep());
                }
            }

        } else if (mDeviceStatus == 0) {
            if (isTomeout) {
                setSleep();
            }
        } else {
            setConnectFail();
            setOfflineUI();
        }
    }

    @Override
    public void netChange(boolean netCardUsed) {

    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }

        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
        LogUtil.d(TAG, "获取预设位, 数量：" + ptz_coordinate.size());
        // Both lists are emptied on every successful response before refilling. With multiple
        // motor type 2, mot_index 1 fills the second list and any other index fills the main one.
        presetPositionList.clear();
        multiplePresetPositionListSecond.clear();
        for (int i = 0; i < ptz_coordinate.size(); i++) {
            String pathname = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
            PresetPositionBean presetPositionBean = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), pathname);
            if (binding.getMultipleMotorsType() == 2) {
                if (event.getMot_index() == 1) {
                    multiplePresetPositionListSecond.add(presetPositionBean);
                } else {
                    presetPositionList.add(presetPositionBean);
                }
            } else {
                presetPositionList.add(presetPositionBean);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        // Any reply for this device clears the pending shutdown flag, whether it succeeded or not,
        // which allows full screen again.
        isOnClickShutdown = false;
        // Only cmd 66721 with status 0 counts as success. The waiting dialog is dismissed on both
        // paths.
        if ((66721 == event.getCmd()) && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);

            mDeviceInfo.setVideoOnOffEnable(event.getValue());

            upCameraSwitch(true);
            initIntercomUI();
            // The turned-off dialog appears only when the new value is 0 while the device's video
            // on/off switch is 1.
            if (event.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                showCameraTurnedOffDialog(3);
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        // The waiting dialog closes before the cmd check, so a reply with another cmd or non-zero
        // status closes it without a message.
        NormalDialog.getInstance().dismissWaitingDialog();
        LogUtil.i(TAG, "获取摄像头开关计划回调");
        if ((66725 == event.getCmd()) && event.getStatus() == 0) {
            mDeviceInfo.setVideoOnOffEnable(event.getVideo_on_off_enable());
            upCameraSwitch(true);
            initIntercomUI();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }

        // Flip only counts when the device supports image flip. Otherwise the raw steps are used
        // even if getFlipMirror() is non-zero.
        boolean isFlipMirror = false;
        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
            isFlipMirror = mDeviceInfo.getFlipMirror() != 0;
        }

        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

        binding.steeringWheelView.updatePosition(
                event.getX_cur_step(),
                event.getY_cur_step(),
                event.getX_max_steps(),
                event.getY_max_steps(),
                isFlipMirror);

        binding.steeringWheelViewLand.updatePosition(
                event.getX_cur_step(),
                event.getY_cur_step(),
                event.getX_max_steps(),
                event.getY_max_steps(),
                isFlipMirror);

        // A positive ptzDirect means a rotation is in progress. 501 and 502 test the x axis and
        // 503 and 504 test the y axis. Flip mirror swaps which end, 0 or the max step, counts as
        // the edge. Reaching that end shows the edge toast, and any other step hides it.
        if (ptzDirect > 0) { // 上下左右分别显示边界提示

            if (ptzDirect == 501) {
                if (isFlipMirror) {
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
                if (isFlipMirror) {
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
                if (isFlipMirror) {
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
                if (isFlipMirror) {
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
            if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                binding.steeringWheelView.invalidate();
            }
            if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                binding.steeringWheelViewLand.invalidate();
            }
            if (!binding.getFourSelected()) {
                if (isFlipMirror) {
                    // When the image is flipped, the view gets the distance from the far end on
                    // both axes. For example, with x_max_steps 100 and x_cur_step 30 the marker is
                    // drawn at 70, so it matches the mirrored picture.
                    binding.ptzPositionView.updatePosition(
                            event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step()
                            , event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(
                            event.getX_cur_step(), event.getY_cur_step()
                            , event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            }

        } else {
            // With no rotation in progress the position is set rather than updated. In
            // four-picture mode the event goes to fourPictureView, which applies its own flip
            // handling to myDeviceInfo.
            if (binding.getFourSelected()) {
                binding.fourPictureView.updateOrSetPtzPosition(true, myDeviceInfo, event, ptzDirect);
            } else {
                if (isFlipMirror) {
                    binding.ptzPositionView.setPosition(
                            event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(),
                            event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(
                            event.getX_cur_step(), event.getY_cur_step(),
                            event.getX_max_steps(), event.getY_max_steps());
                }
            }

        }

    }

}
