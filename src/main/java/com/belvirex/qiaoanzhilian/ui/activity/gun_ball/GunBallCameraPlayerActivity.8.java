package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.zyyoona7.popup.EasyPopup;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";

    Button mButtonDefinition;
    private boolean mCheckingPermission = false;

    SoftMonitor mSoftMonitor2;

    private PrivacyHideView privacyHideView;

    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;

    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;

    FourAdapter fourAdapter;

    /**
     * 对讲类型
     */
    private boolean isOnTouchCall = false;
    private Boolean isTalkSimplex;
    SpeakDialog speakDialog;
    private Runnable mAudioStartOvertime;

    boolean isSpeakC9E;
    /**
     * Time of the last finished simplex talk, used for the 1300 ms re-press guard.
     */
    long lastUpTime;

    /**
     * True while a tile of the four-view grid is selected.
     */
    boolean fourSelected;//四画面选中
    boolean fourCameraFullScreen;
    int fourAvChannel;

    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;

    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    EasyPopup popWindow;

    PresetDialog addPresetDialog;
    PresetPositionView presetPositionView;


    private void popupDefinition(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);

        TextView  sdDefinition = contentView.findViewById(R.id.super_definition);
        TextView  hdDefinition = contentView.findViewById(R.id.high_definition);
        TextView  demoDefinition = contentView.findViewById(R.id.standard_definition);
        TextView superAutoDefinition = contentView.findViewById(R.id.super_auto);

        // The super entry is hidden without three-level clarity, but auto-clarity support shows it
        // again.
        if (!DeviceConfig.supportClarity3(mDeviceInfo)) {
            sdDefinition.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
            superAutoDefinition.setVisibility(View.VISIBLE);
            sdDefinition.setVisibility(View.VISIBLE);//超清也参与展示
        } else {
            superAutoDefinition.setVisibility(View.GONE);
        }

        // Highlights the current definition. Codes: 3 super, 1 high, 2 standard, 6 auto.
        if (mPreviewDefinition == 3) {
            sdDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 1) {
            hdDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 2) {
            demoDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mPreviewDefinition == 6) {
            superAutoDefinition.setTextColor(Color.parseColor("#0099ff"));
        }

        popWindow = EasyPopup.create()
                .setContentView(contentView)
                .setFocusAndOutsideEnable(true)
                .apply();
        sdDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // mTmpDefinition holds the requested value until the device confirms it in
                // handlerPreview.
                if (mPreviewDefinition != 3) {
                    setPreviewDefinition(3);
                    mTmpDefinition = 3;
                }
            }
        });

        superAutoDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 6) {
                    setPreviewDefinition(6);
                    mTmpDefinition = 6;
                }
            }
        });

        hdDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                if (mPreviewDefinition != 1) {
                    setPreviewDefinition(1);
                    mTmpDefinition = 1;
                }
            }
        });
        demoDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mPreviewDefinition != 2) {
                    setPreviewDefinition(2);
                    mTmpDefinition = 2;
                }
            }
        });
        popWindow.showAtAnchorView(v, 1,
                0,0, 0);
    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Switches the stream on channel 0 to the given definition code (1, 2, 3 or 6, matching the
     * popup entries).
     */
    public void setPreviewDefinition(int definition) {

        // When one tile of the four-view grid is selected but not full screen, no video is stopped
        // or reattached. The request is sent and the grid tile is refreshed 1000 ms later.
        if (fourSelected && !fourCameraFullScreen) {
            Log.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0,(byte) definition);

            mP2PHandler.postDelayed(() -> fourAdapter.updateDataByUid(mCamera.getUID()), 1000);

            return;
        }

        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);

        ToastUtil.showToast(getString(R.string.switching));

        if (null != mCamera) {
            setupLoadingWidget();

            // Both channels are stopped and detached before the request, so neither monitor keeps
            // drawing the old stream.
            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();

            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();

            mCamera.commandSetStreamReq(0,(byte) definition);

        }
        // The controls are re-enabled straight away here, not when the device replies.
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);

        // Showing restarts 500 ms after the request. Channel 1 is reattached only while the ball
        // view is shown.
        mP2PHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mCamera.TK_startShow(0, true, isRunSoft, false);
                mSoftMonitor.TK_attachCamera(mCamera, 0);

                if (getBallIsShow()) {
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mSoftMonitor2.TK_attachCamera(mCamera, 1);
                }

            }
        }, 500);

    }

    /**
     * Handles the device's reply to a stream switch, where 0 means success. Devices with three
     * clarity levels commit the value saved in mTmpDefinition. Other devices only flip between 1
     * and 2, whatever was requested. The definition controls are re-enabled whether the switch
     * worked or not.
     */
    private void handlerPreview(int result) {
        if (0 == result) {
            if (mDeviceInfo != null && DeviceConfig.supportClarity3(mDeviceInfo)) {
                mPreviewDefinition = mTmpDefinition;
            } else {
                if (mPreviewDefinition == 1) {
                    mPreviewDefinition = 2;
                } else {
                    mPreviewDefinition = 1;
                }
            }
            getVideoQualitySwitch(mPreviewDefinition);//根据切换清晰值获取显示提示
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);

    }

    /**
     * 改变声音状态
     */
    protected void changeSoundVolume(boolean isClick) {
        // Only toggles when the double-click guard allows it. Toasts show only when isClick is
        // false. Turning sound off stops listening on mSelectedChannel but stops phone sound on
        // channel 1.
        mCheckingPermission = false;
        if (CommonUiHelper.interruptOverClick()) {
            if (mVolumeOn) {
                if (!isClick) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopListening(mSelectedChannel);
                mCamera.TK_stopSoundToPhone(1);
            } else {
                if (!isClick) {
                    ToastUtil.showToast(getString(R.string.opennig));
                }
                //打开声音
                openSoundVolume(mCamera, mSelectedChannel, true);
            }
        }
    }

    /**
     * 打开声音
     */
    public void openSoundVolume(P2PCamera camera, int sid, boolean isClick) {
        Log.i(TAG, "开始监听, avChannel = " + sid + ", isListening = " + isClick);
        camera.TK_startSoundToPhone(sid, isClick);
    }

    /**
     * Only turns the volume icons and mVolumeOn on. A failed start leaves the state unchanged.
     */
    private void audioVolumeCallback(Boolean startListenRet) {
        Log.i(TAG, "开启音频监听 startListenRet " + startListenRet + " ,mVolumeOn = " + mVolumeOn);

        if (startListenRet) {
            if (!mVolumeOn) {
                mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                mVolumeOn = true;
            }
        }
    }

    /**
     * Cancels the pending audio start timeout, if one was created.
     */
    private void removeAudioOvertime(){
        if(mAudioStartOvertime!=null){
            LogUtil.i("==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    /**
     * 截屏
     */
    protected void shotScreenClick() {
        LogUtil.i("hwq shotScreenClick");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Set before the permission check, so it stays true while a permission prompt may be
        // showing.
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }

        // Snapshots need live video or playback state 1. State 2 reports paused, and anything else
        // reports poor network.
        if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
            if (SDCardUtil.isSDCardValid()) {
                if (CommonUiHelper.interruptOverClick()) {


                    // In four-view mode a single snapshot is taken. A non-zero fourAvChannel uses
                    // the gun snapshot path; channel 0 uses the normal one.
                    if (fourCameraFullScreen || fourSelected) {
                        if (fourAvChannel != 0) {
                            sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
                            ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
                        } else {
                            mSnapshotPath = SnapshotHelper.getSnapshotPath();
                            sendSnapshotCommand(mSnapshotPath, true);
                        }

                    } else {
                        // Otherwise the main view is always captured, plus the gun view when the
                        // ball view is shown.
                        mSnapshotPath = SnapshotHelper.getSnapshotPath();
                        sendSnapshotCommand(mSnapshotPath, true);
                        if (getBallIsShow()) {
                            sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
                        }
                    }
                }
            }
        } else if (mPlaybackState == 2) {
            //如果是暂停状态，显示正在暂停
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
        } else {
            //网络不好，显示网络不好的提示
            ToastUtil.showToast(getResources().getString(R.string.network_poor));
        }
    }

    /**
     * 对讲
     */

    private void handlerSpeakingClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            //隐私模式，不允许操作一些功能
            return;
        }
        // 判断是否显示警告框
        boolean isShowWhistling = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
        // The whistling-noise warning shows at most once. The preference defaults to true and is
        // cleared when the dialog opens. It is skipped while already talking or for touch calls.
        if (isShowWhistling && !isOnTouchCall && !mSpeaking) {
            showWhistlingNoiseDialog();
        } else {
            if (mStatusManager.getLivingStatus()) {
                enableSpeakingBtn(false);
                // Stopping talk also stops listening. During playback (state 1) a playback command
                // is sent as well.
                if (mSpeaking) {
                    ToastUtil.showToast(getString(R.string.stopping));
                    stopSpeaking();
                    stopListening(mSelectedChannel);
                    if (mPlaybackState == 1) {
                        sendPlaybackCommand(18);
                    }
                } else {

                    //判断麦克风权限是否开启
                    mCheckingPermission = true;
                    boolean hasPermission = hasRecordAudioPermission(
                            getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title),
                            getString(R.string.audio_permission_content));
                    if (hasPermission) {
                        startSpeaking();
                    } else {
                        enableSpeakingBtn(true);
                    }
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            }
        }
    }


    WhistlingNoiseDialog whistlingNoiseDialog;

    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        // The flag is cleared before show(), so the dialog does not appear automatically again
        // even if it is closed at once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        Log.i(TAG, "开启对讲");
        mCheckingPermission = false;
        // This path does something only in duplex, where a click toggles talk. A null
        // isTalkSimplex throws NullPointerException when unboxed. isOnTouchCall skips the
        // double-click guard.
        if (!isTalkSimplex) {
            if (isOnTouchCall || CommonUiHelper.interruptOverClick()) {
                ToastUtil.showToast(getString(R.string.opennig));
                mSpeaking = true;
                mCamera.TK_startSoundToDevice(0);
                //打开声音
                if (!mVolumeOn) {
                    openSoundVolume(mCamera, mSelectedChannel, true);


                }
            }
            enableSpeakingBtn(true);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_land_iv:
            case R.id.intercom_port_iv_new://单双工切换
                // 单工：按下说话，松开结束
                if (isTalkSimplex) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A press within 1300 ms of the last finished talk is rejected. For
                        // example, a release at t=10000 blocks presses until t=11300.
                        if (System.currentTimeMillis() - lastUpTime <= 1300) {
                            ToastUtil.showShort(R.string.click_so_fast);
                            return true;
                        }

                        if (privacyHideView.getVisibility() == View.VISIBLE) {
                            //隐私模式，不允许操作一些功能
                            return true;
                        }
                        //回放状态下不允许对讲
                        if (mPlaybackState == 1 || mPlaybackState == 2) {
                            ToastUtil.showToast(getResources().getString(R.string.feature_not_support_in_playback), 0);
                        } else {
                            if (mStatusManager.getLivingStatus()) {


                                //判断麦克风权限是否开启
                                mCheckingPermission = true;
                                boolean hasPermission = hasRecordAudioPermission(
                                        getString(R.string.audio_permission_hint),
                                        getString(R.string.audio_permission_title),
                                        getString(R.string.audio_permission_content));
                                if (hasPermission) {
                                    mCheckingPermission = false;
                                    Log.i(TAG, "isTalkSimplex = " + isTalkSimplex + " , mVolumeOn = " + mVolumeOn);
                                    // In simplex the phone stops receiving audio while talking. It
                                    // is resumed on release only if sound was on.
                                    if (mVolumeOn && isTalkSimplex) {
                                        //暂停接收扬声器音频
                                        mCamera.TK_stopSoundToPhone(mSelectedChannel);
                                    }
                                    // Marks that a talk really started, so ACTION_UP undoes only a
                                    // started session. It also decides whether lastUpTime is
                                    // updated.
                                    isSpeakC9E = true;
                                    showSpeakDialog();
                                    mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                                    mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_land_img);
                                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                                }
                            } else {
                                ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (privacyHideView.getVisibility() == View.VISIBLE) {
                            //隐私模式，不允许操作一些功能
                            return true;
                        }

                        if (speakDialog != null && speakDialog.isShowing()) {
                            speakDialog.dismiss();
                        }
                        if (isSpeakC9E) {
                            lastUpTime = System.currentTimeMillis();
                            if (mVolumeOn && isTalkSimplex) {
                                //开启接收扬声器音频
                                mCamera.TK_startSoundToPhone(mSelectedChannel, true);
                            }

                            mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                            mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_land_img);
                            isSpeakC9E = false;
                            mCamera.TK_stopSoundToDevice(mSelectedChannel);
                        }
                    }
                    return true;
                }
                // 双工：交给点击事件处理
                return false;
        }
        return true;
    }

    /**
     * Does nothing while a talk dialog is already showing, so repeated presses don't stack
     * dialogs.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }



    @OnClick(R.id.btn_preset)
    void preset() {

        // The preset list is fetched only once. The view is created on first use and reused after
        // that.
        if (!isGetPresetPosition) {
            getPresetPosition();
        }

        if (presetPositionView == null) {
            presetPositionView = new PresetPositionView(this, presetPositionList);
            rl_preset_position.addView(presetPositionView);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(params);
        presetPositionView.setListener(presetClickListener);
        // The preset panel replaces the player layout rather than overlaying it.
        rl_preset_position.setVisibility(View.VISIBLE);
        rl_camera_play.setVisibility(View.GONE);
    }

    private boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;

    @OnClick(R.id.btn_cruise)
    void cruiseSet() {
        if (mDeviceInfo == null) {
            return;
        }

        Intent intent = new Intent(this, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The list is sent as Serializable. Its runtime type must implement Serializable, or the
        // cast throws. The result comes back under request code 5.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        startActivityForResult(intent, 5);
    }

    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;

    private boolean isVolumeState;

    @OnClick(R.id.ll_volume)
    void setVolumeControl(){
        // Each click toggles the volume panel and its visibility together.
        if (!isVolumeState) {
            isVolumeState = true;
            rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        }
    }

    PresetPositionView.onClickListener presetClickListener;

    /**
     * Keeps the list order. An empty list gives an empty result, and a null list throws.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> list) {
        List<DeletePresetPositionParam.CoordinateIdBean> coordinateIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            coordinateIds.add(new DeletePresetPositionParam.CoordinateIdBean(list.get(i).getCoordinateID()));
        }
        return coordinateIds;
    }

    private void showAddPresetDialog(String oldName) {
        // Does nothing while the add dialog is already showing.
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }

        addPresetDialog = new PresetDialog(this, getString(R.string.add_preset), oldName);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(final String presetName) {
                // An empty name or a full list keeps the dialog open. Six presets is the maximum.
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }

                // The dialog closes only after validation passes. The waiting dialog then stays up
                // until a reply hides it.
                addPresetDialog.dismiss();

                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                // Local-mode devices use the local settings control. Other devices are handled
                // only when on the Belvirex platform.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().addPresetPosition(presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    // addPresetPosition takes only the name, so the global CameraStatus.UID is set
                    // to this device before dispatch.
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(presetName));
                }
            }
        });
        addPresetDialog.show();
    }

}
