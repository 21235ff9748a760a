package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private boolean mSpeaking;
    public Runnable timeoutRunnable;
    private Handler mP2PHandler;

    @Override
    public void querySuccess(QueryFlowPkgResponese result) {
        // The stream is cut only when left usage is exactly "0" and the network type is "2". Any
        // other answer goes to the resume branch.
        if (result != null && mDeviceInfo != null) {
            if ("0".equals(result.getLeft_usage())
                    && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(result.getLeft_usage());
                //当剩余流量为零，且是流量卡时，提示所剩流量不足
                //关闭播放
                stopShow();
                // 显示离线
                setOffline();
                //提示所剩流量不足
                outOfTrafficView.setVisibility(View.VISIBLE);
                //不查询设备和卡的流量信息
                if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                //存在提示所剩流量不足，且剩余流量不为零时，可以重新播放
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(result.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(result.getLeft_usage());
                    //隐藏所用流量不足提示，显示播放界面
                    outOfTrafficView.setVisibility(View.GONE);
                    // Polling was cancelled when traffic ran out, so it has to be started again
                    // after playback resumes.
                    livePlayClick(true);
                    //再次循环查询流量信息
                    queryFlowPkg();
                }
            }
        }
    }

    public void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewFourActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Snapshots are taken only when the SD card is valid; otherwise only a permission toast is
        // shown.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse result) {

    }

    @Override
    public void netChange(boolean connected) {

    }

    public void removeLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isFullScreen ,int orientation ) {
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            cancelFullScreenPre();
        } else {
            setFullScreen(orientation);
        }
    }

    public void setFakePTZControl(int ptzDirect) {
        // Only directions 503 and 504 map to fake PTZ values 2 and 1; other values are ignored.
        if (ptzDirect == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (ptzDirect == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    public void setPreviewDefinition(final int definition) {
       //四画面单击选中，调用不同的api
        if (binding.getFourSelected()){
            LogUtil.i("GunBallNewFourActivity", "四画面单击选中" + " ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            LogUtil.i("GunBallNewFourActivity", "四画面单击选中" + " ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        updateQualityUi(definition);
                    }
                }
            });
            return;
        }
        // Without mCamera nothing is sent and no loading is shown.
        if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // The old timeout is removed first, so repeated calls leave a single pending 25 s timeout
        // instead of several.
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }


    public void showMediaController() {
        binding.setShowMediaController(true);

//        如果是活体横屏的菜单条显示后，在指定时间内没有任何操作，则隐藏菜单条
        if (binding.getIsOneAndTwoMode()
                || binding.getFullScreen()
                || mLinkageViewIsBottom) {
            if (null != mP2PHandler) {
                // The pending 4627 message is dropped before it is sent again, so each call
                // restarts the 5000 ms hide delay instead of stacking messages.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            //如果是全屏，showMediaController的功能有一个是点击全屏的时候进行显示
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Unlike showMediaController, no delayed 4627 message is sent, so the controller stays
     * visible.
     */
    public void showMediaControllerAlways() {
        //控制控制条显示，并且显示后始终不隐藏
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            //如果是全屏，showMediaController的功能有一个是点击全屏的时候进行显示
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * 显示播放器的默认背景
     */
    public void showPlayerDefaultBg() {
        // Three thumbnails, one for the ball snapshot and two for the gun snapshots, matching the
        // three snapshots taken in receiveSnapshotCommand.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String playUriPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        String playUriPath2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        String playUriPath3 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        // 播放背景图片
        P2pPlayHelper.setPlayerDefaultBg(playUriPath, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg( playUriPath2, binding.ivPlayerThumb2);
        P2pPlayHelper.setPlayerDefaultBg( playUriPath3, binding.ivPlayerThumb3);
    }

    public void showPtzCalibrateDialog() {
        if (null != mPtzCalibrateHelper) {
            // newIntent, when set, takes precedence over the launch intent.
            Intent dataIntent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(dataIntent);
        }
    }


    public void soundClick(View v) {
        // When interruptOverClick returns false, the click is ignored.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    public void startListening(boolean showToast) {
        binding.setIsOpenSound(true);

        // The sound flag is set in both modes, but four-picture mode switches sound on
        // fourPictureView and skips the voice monitor.
        if (binding.getFourSelected()){
            binding.fourPictureView.enableSound(true);
            return;
        }

        openVoiceMonitor(showToast, false);
    }


    public void startLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            // 25 * 1000 ms = 25 000 ms. Nothing is posted while the handler or the runnable is
            // still null.
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000l);
        }
    }


    public void stopListening(boolean showToast) {

        binding.setIsOpenSound(false);

        // Mirrors startListening: four-picture mode turns sound off on fourPictureView only.
        if (binding.getFourSelected()){
            binding.fourPictureView.enableSound(false);
            return;
        }
        stopVoiceMonitor(showToast, false);
    }

    public void stopSpeaking() {
        // mSpeaking makes repeated calls do nothing, and it is cleared before the UI update reads
        // it.
        if (mSpeaking) {
            mSpeaking = false;
            // 关闭对讲
            if (binding.getFourSelected()){
                binding.fourPictureView.intercom(false,null);
            }else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            // 停止对讲的 VIEW 显示层的更新
            updateSpeakingUI(mSpeaking);
            // After push-to-talk ends, simplex mode is read again from the device config and the
            // intercom UI is rebuilt.
            if(isOnTouchCall){
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    public void switchWindowsClick(View v) {
        switchWindows();
    }

    public void titleClick(View v) {
        // The title popup is disabled in local monitor mode, and isPullDown decides between
        // opening and closing it.
        if (isLocalMonitor) {
            return;
        }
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
        // An empty CS display means no cloud purchase entry.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // "OLD_CS", compared without case, opens CloudCardActivity with page_type "2". Other types
        // set the buy guide to "OPEN" on mDeviceInfo itself before routing.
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


    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            // A running recording is stopped. A new one starts only when
            // PlayerUtil.getAvailableSize() is above 300.
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    // Sound is switched through changeSoundVolume(false) before recording when it
                    // is off.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void volumeClick(View v) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void voiceIntercom(boolean showToast) {
        LogUtil.i("GunBallNewFourActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    // 关闭通话
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                //如果同时开启监听，需要关闭监听
                if (binding.getIsOpenSound()){
                    stopListening(false);
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                boolean is_show_whistling_noise_dialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
                // While the preference is unset or true, a toasted, non-push-to-talk start shows
                // the whistling noise dialog and returns without speaking.
                if (is_show_whistling_noise_dialog && !isOnTouchCall && showToast) {
                    showWhistlingNoiseDialog();
                    return;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    // 进行音频
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                }else {
                    // If audio permission is refused during push-to-talk, the touch-call state and
                    // intercom UI are reset.
                    if(isOnTouchCall){
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            // The intercom works only while live; otherwise a poor network toast is shown.
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Status events are acted on only while this activity is on top and the device is
        // low-power.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Events from other devices are ignored.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = event.getDevice_status();
            LogUtil.i("GunBallNewFourActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
            // Status 1 starts playback only if it is not already live and no loading view is
            // showing, which avoids a double start. Status 0 means sleep only once isTomeout is
            // set, and any other value means offline.
            if (mDeviceStatus == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null && event.getStatus() == 0) {
            // Image flip counts only when the device config allows flipping and flipMirror is
            // non-zero. When it counts, the X and Y edge checks below swap ends.
            boolean supportImageFlip = false;
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && 0 != mDeviceInfo.getFlipMirror()) {
                supportImageFlip = true;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            // A positive ptzDirect means a rotation is in progress: the wheels and position view
            // get the direction and are redrawn. Otherwise the position is only set, in the
            // four-picture view when four-picture mode is selected.
            if (ptzDirect > 0) {
                // 501 and 502 test the X step, 503 and 504 the Y step. A flipped image tests the
                // opposite end, e.g. 501 shows the edge toast at x == max when flipped and at x ==
                // 0 when not.
                if (ptzDirect == 501) {
                    if (supportImageFlip) {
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
                    if (supportImageFlip) {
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
                    if (supportImageFlip) {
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
                    if (supportImageFlip) {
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
                if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView2.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }
                if (!binding.getFourSelected()) {
                    if (supportImageFlip) {
                        // Flipped coordinates are mirrored as max minus current, e.g. x max 100
                        // and current 30 gives 70.
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    }
                }
            } else {
                if (binding.getFourSelected()){
                    binding.fourPictureView.updateOrSetPtzPosition(true,myDeviceInfo,event,ptzDirect);
                }else {
                    if (supportImageFlip) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps());
                    }
                }
            }
        }
    }

    public List<PresetPositionBean> presetPositionList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewFourActivity", "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> positionList = event.getPtz_coordinate();
            // The list is rebuilt from scratch on each successful reply, so presetPositionList
            // must already be set. An empty reply leaves it empty.
            presetPositionList.clear();
            for (int i = 0; i < positionList.size(); i++) {
                // Each preset's snapshot path is keyed by device UID and coordinate ID.
                String pathName = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(positionList.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(positionList.get(i).getCoordinateID(), positionList.get(i).getName(), pathName);
                presetPositionList.add(bean);
            }
        }
    }

    /**
     * Static, and holding the activity only weakly, so pending messages do not keep a finished
     * activity alive. It runs on the main looper because it touches views.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewFourActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewFourActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (null == mWeakReference) {
                return;
            }
            if (null == mWeakReference.get()) {
                return;
            }

            GunBallCameraPlayerNewFourActivity activity = mWeakReference.get();
            // The handler can still fire after the activity is finishing or destroyed, so its
            // views are left alone then.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (activity.binding.getFourSelected()){
                activity.binding.fourPictureView.hidePtzPositionView();
            }else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE, so the view keeps its layout space.
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public Runnable queryFlowPkgRunnable;
    private boolean isDestroyed;
    private boolean isTomeout;
    private boolean isLocalMonitor;
    private boolean mLinkageViewIsBottom;
    private boolean isPullDown;
    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;
    private PtzCalibrateHelper mPtzCalibrateHelper;

    /**
     * 设备ID
     */
    private String mDevUID;

    /**
     * 播放控制的状态机
     */
    private StatusManager mStatusManager;
    /**
     * 是否是按键通话
     */
    private boolean isOnTouchCall;
    /**
     * 是否是单工对讲
     */
    private Boolean isTalkSimplex;
    private Intent newIntent;
}
