package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    private String tmpOldPassword = "";
    protected boolean mShowCloudPlayMonitor = false;
    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;
    private boolean isOnTouchCall = false;
    private boolean isPullDown = false;
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private boolean isSwitchingChannel = false;
    private boolean isFenestruleStatus = true;
    private boolean isBindDevice = false;
    private Boolean isTalkSimplex;

    Handler handlers;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    protected WeakReferenceHandler mLocalHandler;
    boolean fourCameraFullScreen;
    boolean fourSelected;
    private PrivacyHideView privacyHideView;
    protected String mCloudUrl;

    private void updateSpeakingUI(final boolean needStopSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and does nothing until a device is known.
                if (mDeviceInfo == null) {
                    return;
                }
                // Button images and labels are changed only when talk is not simplex.
                // needStopSpeaking true shows the stop-intercom state with audio on, and false
                // shows the start state with audio off.
                if (!isTalkSimplex){
                    if (needStopSpeaking) {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.stop_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_on);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
                    } else {
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_port_img);
                        tv_port_talk_new.setText(getText(R.string.start_intercom));
                        mButtonVolume.setBackgroundResource(R.drawable.audio_off);
                        mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_off);
                    }
                }
            }
        });
    }
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;
    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;

    private void enableSpeakingBtn(boolean b) {
        mSpeakingPortraitImgViewNew.setEnabled(b);
        mSpeakingLandImgView.setEnabled(b);
    }

    protected void initRecord() {
        if (mVolumeOn) {
            // Sound is switched off on the selected channel before stopping. When mPlaybackState
            // is 1 (the only state that counts as playback here), command 18 is sent as well.
            stopListening(mSelectedChannel);
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
        // The record button stays disabled while the recording is being stopped, and is re-enabled
        // afterwards.
        recordBtnClickable(false);
        record_vertical_iv_new.setText("");
        stopRecording();
        recordBtnClickable(true);
    }

    protected void recordBtnClickable(boolean clickable) {
        if (record_vertical_iv_new != null) {
            record_vertical_iv_new.setEnabled(clickable);

        }
    }


    protected void videoClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // Recording is refused while data has run out or the privacy cover is showing.
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Set before the permission check, so it is already true even when the check fails and
        // this method returns.
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }
        if (mRecording) {
            initRecord();
        } else {
            // Recording needs either a live stream or mPlaybackState 1. State 2 shows the paused
            // toast, and any other state shows the poor-network toast.
            if (!mStatusManager.getLivingStatus() && mPlaybackState != 1) {
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }

            } else {
                long size = PlayerUtil.getAvailableSize();
                // Recording starts only when PlayerUtil reports more than 300 available. At 300 or
                // below, the storage tip is shown instead.
                if (size > 300L) {
                    // With sound off, changeSoundVolume(false) is called first. The flag passed to
                    // startRecord is read after that call.
                    if (!mVolumeOn) {
                        changeSoundVolume(false);
                    }
                    startRecord(mVolumeOn);
                } else
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;

    protected ThreadTimer mThreadShowRecordTime;
    int fourAvChannel;//四分屏音频切换

    private void startRecord(boolean includeVoice) {
        // A live stream always records from channel 0.
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = 0;
        }
        recordBtnClickable(false);
        mRecording = true;
        ToastUtil.showToast(R.string.video_is_on_please_wait, Toast.LENGTH_SHORT);

        // Outside four-screen mode both lenses are recorded at once, channel 0 for the ball and
        // channel 1 for the gun. Only the ball's result posts the 512 or 519 message, so one start
        // sends exactly one outcome.
        if (!fourCameraFullScreen && !fourSelected) {
            //开始请求录屏

           recordBall(includeVoice);
           recordGun(includeVoice,false);

        } else {
            // In four-screen mode a two-lens device records only the channel picked by
            // fourAvChannel (0 is the ball, anything else the gun). That single recording then
            // reports its own outcome.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                Log.e(TAG, "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(includeVoice);
                } else {
                    recordGun(includeVoice,true);
                }
            } else {
                Log.e(TAG, "四画面开始录屏，球机");
                //只有一个炮筒，四画面只录球机的屏幕
                recordBall(includeVoice);
            }
        }
    }

    private String recordPath;
    private void recordBall(boolean includeVoice) {
        recordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        OtherUtil.createNewFile(recordPath);
        // Captured in a final local because recordPath may be reassigned by a later start before
        // this task runs.
        final String path = recordPath;
        // Runs on a single background executor so the blocking camera calls stay off the UI
        // thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
                if (mCamera != null) {
                    // Stops any recording already running on channel 0 so the new start does not
                    // collide with it.
                    mCamera.TK_stopRecording(0);
                    boolean bRet = false;
                    if (includeVoice) {
                        bRet = mCamera.TK_startRecordingForChannel(path, true, 0, P2pPlayHelper.recordingTime);
                    } else {
                        try {
                            bRet = mCamera.TK_startRecordingWithoutAudio(path, true, 0, P2pPlayHelper.recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 512 is posted on success and 519 on failure, and only while the handler
                    // exists. A failed start with audio off is also reported as 519, because bRet
                    // stays false if the call throws.
                    if (bRet) {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    } else {
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }
            }
        );
    }
    private String gunBallRecordPath;//记录的球机和枪机的视频路径
    private void recordGun(boolean includeVoice,boolean isSendMsg) {
        // The +2 ms keeps the gun file name different from the ball file created in the same call.
        // For example, the ball gets 1000.mp4 and the gun 1002.mp4 instead of both getting
        // 1000.mp4.
        long time = System.currentTimeMillis()+2L;
        //炮筒会发生切换，所以防止文件的路径和名称一样
        String path = PathConfig.PATH_RECORD + (time) + ".mp4";
        gunBallRecordPath = path;
        OtherUtil.createNewFile(path);
        Log.e(TAG,"gunBallVideoPath:"+path);

            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(()->{
                if (mCamera != null){
                    //防止已经开始录屏
                    mCamera.TK_stopRecording(1);
                    boolean bRet = false;
                    if (includeVoice) {
                        bRet = mCamera.TK_startRecordingForChannel(path, true, 1, P2pPlayHelper.recordingTime);
                    } else {
                        try {
                            bRet = mCamera.TK_startRecordingWithoutAudio(path, true, 1, P2pPlayHelper.recordingTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Stays false when the ball is recorded alongside, so the handler is not told
                    // twice.
                    if (isSendMsg){
                        if (bRet) {
                            if (mLocalHandler != null) {
                                mLocalHandler.sendEmptyMessage(512);
                            }
                        } else {
                            if (mLocalHandler != null) {
                                mLocalHandler.sendEmptyMessage(519);
                            }
                        }
                    }


                }
            });

    }

    private boolean getBallIsShow() {
        return rl_monitor2.getVisibility() == View.VISIBLE;
    }

    private void stopRecording() {
        if (mP2PHandler == null)
            return;

        // The camera stop and the snapshot handling run on the P2P handler. mRecording is cleared
        // below straight away, before that posted work has run.
        mP2PHandler.post(new Runnable() {
            public void run() {
                try {
                    mCamera.TK_stopRecording(0);
                    mCamera.TK_stopRecording(1);
                    // in four-screen mode only one of the two paths may have been set
                    if (recordPath != null) {
                        File file = new File(recordPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file);
                        }
                    }
                    if (gunBallRecordPath != null) {
                        File file = new File(gunBallRecordPath);
                        if (file.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(GunBallCameraPlayerActivity.this, file);
                        }
                    }
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stops the record-time thread and waits for it to end, so this call blocks until the
        // thread exits.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mRecording = false;
    }

    private void stopRecord() {
        // Does nothing unless a recording is running.
        if (mRecording)
            initRecord();
    }

    private void findDeviceAndCameraById(String uid) {
        // Read before the uid check, so the flag is set even when uid is empty.
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        LogUtil.i("hwq findDeviceAndCameraById()");
        NewDeviceInfo deviceInfo;
        // uid is compared without case and the first match wins. If nothing matches, mDeviceInfo,
        // mPosition and mCamera keep their earlier values.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (uid.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        //全局变量中缓存的P2P列表中的Camera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private String parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            Log.e(TAG, "mPosition:" + mPosition);

            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);

            // The flag is only ever set to true here, never cleared.
            if ("CloudVideoList".equals(intent.getStringExtra("activity"))) {
                mShowCloudPlayMonitor = true;
            }
        }

        // Without a DEVICE_INFO extra, mDevUID is returned unchanged and isTalkSimplex is not
        // assigned here.
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        }
        return mDevUID;


    }

    RelativeLayout rl_monitor2;
    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    SpinnerPopWindow spinnerPopWindow;
    MyAdapter myAdapter;

    private void showTitlePopWindow() {
        isPullDown = true;
        // setCompoundDrawables does not size the drawable itself, so its bounds must be set first
        // or the arrow will not be drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.camera_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_tv.setCompoundDrawables(null, null, drawable, null);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo, itemCount);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();
                Log.e(TAG, "uid--pos:" + uid);
                // Switching happens only for a different device. Re-selecting the current one just
                // clears isPullDown.
                if (mDeviceInfo != null && !mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);

                    Drawable drawable = getResources().getDrawable(R.drawable.camera_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    title_tv.setCompoundDrawables(null, null, drawable, null);
                    title_tv.setText(switchNewDeviceInfo.get(pos).getNickName());
                    // Stored so the next popup's adapter opens with this entry selected.
                    itemCount = pos;
                    myAdapter.setPosition(pos);
                    spinnerPopWindow.setAdapter(myAdapter);
                    isSwitchingChannel = true;
                    // The actual switch is deferred by 1000 ms through handlers as message 1, with
                    // isSwitchingChannel marking the wait.
                    Message message = new Message();
                    message.what = 1;
                    handlers.sendMessageDelayed(message, 1000);
                }
            }
        });
        spinnerPopWindow.showAsDropDown(title_portrait_rl);
    }

    private int itemCount;

    private void closeTitlePopWindow() {
        isPullDown = false;
        spinnerPopWindow.setup();
        Drawable drawable_png = getResources().getDrawable(R.drawable.camera_up);
        drawable_png.setBounds(0, 0, drawable_png.getMinimumWidth(), drawable_png.getMinimumHeight());
        title_tv.setCompoundDrawables(null, null, drawable_png, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_screenshot:
            case R.id.iv_landscape_shotscreen:
            shotScreenClick();
            break;
            case R.id.title_tv:
                if (!isPullDown) {
                    showTitlePopWindow();
                } else {
                    closeTitlePopWindow();
                }
                break;
            case R.id.img_fenestrule_hide1:
            case R.id.img_fenestrule:
                // true means the second monitor view is shown. Each click flips both the view and
                // the icon.
                if (isFenestruleStatus == true) {
                    line_soft_monitor2.setVisibility(View.GONE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_show);
                    isFenestruleStatus = false;
                } else {
                    line_soft_monitor2.setVisibility(View.VISIBLE);
                    img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);
                    isFenestruleStatus = true;
                }
                break;

            case R.id.fullscreen_iv:
                //全屏
                fullScreenClick();
                break;

            case R.id.landscape_return_back:
            case R.id.iv_landscape_cancel:
                //退出全屏
                cancelFullScreenClick();
                break;

            case R.id.iv_landscape_audio:
            case R.id.iv_port_stream:

                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                if (privacyHideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // This case uses return rather than break for the same guards as recording, plus
                // fast playback.
                if (isPlayBackFast) {
                    return;
                }

                // Sound can only be toggled while live or while mPlaybackState is 1.
                if (!mStatusManager.getLivingStatus() && mPlaybackState != 1) {
                    if (mPlaybackState == 2) {
                        ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.network_poor));
                    }
                    return;
                }
                mCheckingPermission = true;
                changeSoundVolume(false);

                break;

            case R.id.bt_play_portrait_definition:
            case R.id.bt_play_land_stream:
                //切换清晰度
                previewDefinitionClick(v);
                break;

            case R.id.rl_card_record:
                if (mDeviceInfo == null) {
                    return;
                }
                // isFastClick2 filters repeated taps so only one playback screen is opened.
                // Request code 6 identifies its result.
                if (!CommonUtil.isFastClick2()) {
                    Intent intent = new Intent(this, GunBallSdPlaybackPlayerActivity.class);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.putExtra("gotoAp", isLocalMonitor);
                    startActivityForResult(intent, 6);
                }
                break;

            case R.id.rl_cloud_storage:
                if (mDeviceInfo == null) {
                    return;
                }
                // The checks run in a fixed order. A device the user owns that showRedPkg flags
                // goes straight to the service detail. Otherwise, unsupported or expired cloud
                // storage is handled before an opened service leads to the video list and any
                // other status leads to the purchase page.
                if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
                    return;
                }

                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    return;
                }
                if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    showExpiredCloudStorageDialog(mDeviceInfo);
                    return;
                }
                if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Router.toCloudVideoListActivity(this, mDeviceInfo, mPosition);
                } else {
                    this.toBuyCloudActivity();
                }
                break;
            // The portrait and landscape intercom buttons share the same handler.
            case R.id.intercom_port_iv_new:
                handlerSpeakingClick();
                break;

            case R.id.rl_ptz_icon:
                showBallPtzControl();
                break;
            case R.id.rl_news:

                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                if (!CommonUtil.isFastClick2()) {
                    toMsgListActivity();
                }
                break;
            case R.id.intercom_land_iv:
                handlerSpeakingClick();
                break;
            default:
                break;
        }
    }
}
