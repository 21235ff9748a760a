package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.AVAPIs;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;

    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;

    private int playerHeight;
    private int mSystemUiVisibilityPortrait;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;

    // 是否快进点播
    private boolean isPlayBackFast;
    // 是否本地监控
    private boolean isLocalMonitor;
    // SD卡状态、是否点击了取消全屏
    private boolean mIsSDCardReady, mIsSDCardNotDetected, clickCancelFullScreen;
    // 是否在录制
    protected boolean mRecording;

    private Handler mP2PHandler;

    protected WeakReferenceHandler mLocalHandler;

    private long mDuration;
    private boolean isChangeWindow;

    private int timeCount;

    /**
     * 分享账号是否可语音通话
     **/
    protected boolean sharedDeviceCanVoiceIntercom;

    /**
     * 分享账号是否可录像回放
     **/
    protected boolean sharedDeviceCanPlaybackVideo;

    /**
     * 分享账号是否可云台控制
     **/
    protected boolean sharedDeviceCanCloudControl;

    private Runnable mAudioStartOvertime;

    /**
     * Acts only when the SD card is detected and ready and both monitors have reported prepared.
     * After a window change made while in full screen, no message is sent. Instead isChangeWindow
     * and both prepare flags are cleared, so the next pair of prepare reports starts from scratch.
     */
    private void showSoftMonitorView() {
        Log.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            if (softMonitorPrepare && softMonitorPrepare2) {
                if (!(isChangeWindow && binding.getFullScreen())) {
                    mP2PHandler.sendEmptyMessage(101);
                } else {
                    isChangeWindow = false;
                    softMonitorPrepare = false;
                    softMonitorPrepare2 = false;
                }
            }
        }
    }

    /**
     * Returns to portrait in two steps: sensor portrait now, then fixed portrait 400 ms later, but
     * only if clickCancelFullScreen is still set. onConfigurationChanged clears that flag, so once
     * the rotation has been applied the delayed request does nothing.
     */
    private void cancelFullScreen() {
        Log.i("GunBallBackNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);

        // If the ball view was not full screen, display is stopped and both monitors are detached
        // and reattached to channels 0 and 1 before display restarts on both.
        if (!binding.getBallFullScreen()) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        // Zoom returns to 1.0 on both views whenever the layout changes.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    Log.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        // The no-argument form uses 270, which requests normal landscape.
        setFullScreen(270);
    }

    private void setFullScreen(int mCurrentScreenDirection) {
        Log.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        // Only 90 and 270 change the requested orientation. Any other value still sets the
        // full-screen flags.
        if (mCurrentScreenDirection == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (mCurrentScreenDirection == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        setFullScreen(this);

        binding.setSmallWindows(true);
        isChangeWindow = false;
    }

    private void startSettingActivity() {
        Bundle b = new Bundle();
        b.putSerializable("DEVICE_INFO", mDeviceInfo);
        b.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 is what this screen's result comes back under.
        startActivityForResult(intent, 2);
    }

    /**
     * Own devices and local monitoring get talk and PTZ purely from device capability. Shared
     * devices also need the matching share permission. Local monitoring removes the title's
     * drawables.
     */
    private void setShareAccountUI() {
        // 本地监控或自己添加的设备
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    /**
     * These flags are only ever set to true here, never cleared. A null permission list leaves all
     * three unchanged. Intercom also requires the device to support talk. setShareAccountUI runs
     * in every case.
     */
    protected void initSharePermission() {
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            // 201录像回放权限
            if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // 202语音对讲权限
            if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            // 203云台控制权限
            if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first instead of closing the screen.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation is read from the resources' configuration rather than newConfig.
        Configuration cf = getResources().getConfiguration();
        // Clearing this cancels the pending portrait request posted by cancelFullScreen.
        clickCancelFullScreen = false;
        if (cf.orientation == cf.ORIENTATION_LANDSCAPE) {
            Log.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);

            binding.nestScrollView.scrollTo(0, 0);
            binding.nestScrollView.setScrollable(false);

            // 设置全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);

            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            // 设置小窗口
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The small window is a third of mHeight wide and a third of mWidth high. All parent
            // alignment rules are removed so the margins alone place it. Integer division applies
            // first: mHeight 2341 gives width 780 and left margin 780 * 2 = 1560, top 40 px.
            params.width = ComponentManager.mHeight / 3;
            params.height = ComponentManager.mWidth / 3;
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(true);

            Log.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The controller's bottom margin is 50 dp after an event list item click, otherwise 90
            // dp.
            if (binding.getEventListItemClick()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 90));
            }
        } else if (cf.orientation == cf.ORIENTATION_PORTRAIT) {
            Log.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);

            binding.nestScrollView.setScrollable(true);
            // 设置竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);

            // 内容
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // In portrait the camera layout is twice playerHeight and the main view one
            // playerHeight. The second view fills its parent with no margins.
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);

            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        // Any popup open before the rotation is dismissed.
        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * Needs write-storage permission, requested with code 100, and a valid SD card. In full screen
     * with the small window hidden, only the shown camera is snapped; otherwise both are. Only the
     * gun-only path shows the success toast here.
     */
    private void capture() {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)
                && SDCardUtil.isSDCardValid()) {
            String defaultSnapshotpath = SnapshotHelper.getSnapshotPath();
            String gunSnapshotpath = SnapshotHelper.getGunSnapshotPath();
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                if (binding.getBallFullScreen()) {
                    sendSnapshotCommand(defaultSnapshotpath, true);
                } else {
                    sendSnapshotGunCommand(gunSnapshotpath, true);
                    ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
                }
            } else {
                sendSnapshotCommand(defaultSnapshotpath, true);
                sendSnapshotGunCommand(gunSnapshotpath, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("GunBallBackNewActivity", "---requestCode = " + requestCode);
        // Code 100 retries capture after the permission answer, 101 retries videoClick.
        switch (requestCode) {
            case 101:
                videoClick(null);
                break;
            case 100:
                capture();
                break;

        }
    }

    /**
     * Toggles recording. It is ignored on repeated fast clicks, and refused with a toast while
     * playback is paused (state 2). In event-list mode outside live view, starting needs more than
     * 4 left of mDuration minus timeCount. For example, 30 - 27 = 3 is refused. Starting also
     * needs getAvailableSize above 300, and sound is switched on first unless it is already on or
     * playback is fast.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                    // The cast truncates mDuration before subtracting.
                    int time = (int) mDuration - timeCount;
                    Log.e("GunBallBackNewActivity", "录制时间过短:" + time);
                    if (time <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void captureClick(View view) {
        capture();
    }

    // 全屏、取消全屏
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean fullScreen, int mCurrentScreenDirection) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallBackNewActivity", "横竖屏变化：" + fullScreen);
            if (fullScreen) {
                cancelFullScreen();
            } else {
                setFullScreen(mCurrentScreenDirection);
            }
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    public void volumeClick(View view) {
        // The volume toggle works only while the living status is set.
        if (mStatusManager.getLivingStatus()) {
            binding.setVolumeSelected(!binding.getVolumeSelected());
        }
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    public void switchWindowsClick(View view) {
        Log.i("GunBallBackNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 开始录像
     */
    private void startRecord() {
        // The waiting dialog and timeout start before either recording. Ball and gun recordings
        // start independently, and each callback stores its own success flag before calling
        // recordResultDeal(2), so that call happens once per camera.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        recordBall(!isPlayBackFast, recordBallSuccess -> {
            this.recordBallSuccess = recordBallSuccess;
            recordResultDeal(2);
        });
        recordGun(!isPlayBackFast, recordGunSuccess -> {
            this.recordGunSuccess = recordGunSuccess;
            recordResultDeal(2);
        });
    }

    /**
     * 关闭录像
     */
    protected void initRecord(boolean tips) {
        if (binding.getIsOpenSound()) {
            stopListening(0);
        }
        if (mRecording) {
            stopRecording(tips);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * Returns early when mP2PHandler is null, and mRecording then stays true. Each camera's
     * recording is stopped only if it started. The end toast shows if any of the three results
     * succeeded, otherwise the failure toast. The timer thread is stopped and joined, blocking the
     * caller until it ends. If interrupted, the reference is kept.
     */
    private void stopRecording(boolean tips) {
        if (mP2PHandler == null) {
            return;
        }

        mLocalHandler.removeMessages(512);
        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess) {
            stopRecordGun();
        }

        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (tips) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * No effect during fast playback, and a toast only while paused. Otherwise toggles listening
     * on channel 0.
     */
    protected void changeSoundVolume(boolean showToast) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }

        if (binding.getIsPlayBackFast()) {
            return;
        }

        if (binding.getIsOpenSound()) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(0);
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startListening(mCamera, 0, true);
        }
    }

    /**
     * 开启监听----开启
     */
    public void startListening(P2PCamera camera, int channel, boolean playVoiceToastShow) {
        Log.i("GunBallBackNewActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
        // The channel's audio buffer is cleared before sound starts.
        AVAPIs.avClientCleanAudioBuf(channel);
        camera.TK_startSoundToPhone(channel, playVoiceToastShow);
        // In playback state 1, command 17 is sent; stopListening sends 18 in the same state.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(17);
        }
        if (mP2PHandler != null) {
            // mAudioStartOvertime runs after 5 s unless removeAudioOvertime cancels it first.
            mP2PHandler.postDelayed(mAudioStartOvertime, 5000);
        }
    }

    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            Log.i("GunBallBackNewActivity", "==== mAudioStartOvertime ====");
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(mAudioStartOvertime);
            }
        }
    }

    /**
     * 关闭监听
     */
    protected void stopListening(int channel) {
        Log.i("GunBallBackNewActivity", "停止声音监听");
        // Runs on the UI thread. In playback state 1 the stop goes out as command 18 and the sound
        // flag is not cleared here. Otherwise the flag is cleared after 1 s.
        runOnUiThread(() -> {
            mCamera.TK_stopSoundToPhone(channel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            } else {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> binding.setIsOpenSound(false), 1000);
                }
            }
        });
    }
}
