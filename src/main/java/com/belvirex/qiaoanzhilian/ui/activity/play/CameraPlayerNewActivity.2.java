package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Live view screen for one camera, handling push-to-talk, recording time, zoom, wake-up progress,
 * unattended timeout and periodic data-usage queries.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private final String TAG = "CameraPlayerNewActivity";
    private ActivityCameraPlayerNewBinding binding;
    private ZoomAnimView zoomLoadingView;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Time of the last push-to-talk release, used to space out presses.
     */
    public long lastUpTime;
    public ThreadTimer mThreadShowRecordTime;

    public String mDevUID;
    public Handler mP2PHandler;
    public int mSelectedChannel = 0;

    /**
     * 是否在对讲状态
     */
    public boolean mSpeaking = false;
    public boolean isLocalMonitor = false;
    public String mSnapshotPath = null;
    public String mItemBgPath = null;
    public int mTmpDefinition = 1;
    /**
     * 是否在录像状态
     */
    public boolean mRecording = false;
    /**
     * 横屏云台方向盘 是否显示
     */
    public boolean isShowLandPtz = false;

    public StatusManager mStatusManager;
    private boolean isOnTouchCall = false;
    private Boolean isTalkSimplex = false;
    private int playerHeight = 220;

    public SpeakDialog speakDialog;
    public CameraTurnedOffDialog cameraTurnedOffDialog;


    private boolean mIsInit = true;
    private int presetHeight = 1000;//当前视频view的预置位的高度
    private int l2DeviceOnline = 2;
    private int mMonitorPortInitHeight = 0;

    /**
     * 下拉标记
     */
    private boolean isPullDown = false;

    /**
     * 是否正在切换通道
     */
    private boolean isSwitchingChannel = false;

    /**
     * 记录存储的云台倍数
     */
    public boolean isZoomSet = false;

    /* 是否支持全景 */
    private boolean panoDevice = false;

    private boolean isCardBackShow = false;

    private boolean isOnlinkVideoCall = false;
    public String capacity = "";
    private final int banner_type = 1;

    private boolean isShowGuide = false;

    //弹出窗口队列管理
    private PopWinQueue queue = new PopWinQueue(this);

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean changeDeviceClick = false;

    private int declineLevel = 100;

    private int jooanipcQuality = 0;

    /**
     * Stops play, talk, listening, recording and the stream, in that order, then offers a dialog
     * whose OK restarts live play.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            // The camera cleanup needs mCamera; the dialog is shown either way.
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (mRecording) {
                    stopRecording(false);
                }
                stopShow();
            }
            UnattendedDialog unattendedDialog = new UnattendedDialog(CameraPlayerNewActivity.this);
            unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            unattendedDialog.showUnattendedDialog(CameraPlayerNewActivity.this);
        }
    };

    private boolean lowerPowerDialog = false;
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the failure path if the activity is already finishing or destroyed.
            if (!CameraPlayerNewActivity.this.isFinishing() && !CameraPlayerNewActivity.this.isDestroyed()) {
                LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
                CameraPlayerNewActivity.this.setConnectFail();
            }
        }
    };

    public Random random = new Random();
    /**
     * Wake progress starts at 1 and is capped at 99 by wakeRunnable.
     */
    public int progress = 1;
    /**
     * Fake wake-up progress: each tick adds 0 to 5 and reschedules itself after 500 ms. From 1, at
     * about 2.5 per tick, reaching 99 takes about 40 ticks, roughly 20 s. The bar is then held at
     * 99 and the loop ends.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int s = random.nextInt(6);
            progress += s;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                // Without mP2PHandler the loop stops after this tick.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);

            }
        }
    };
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();//已存在的预置位数据

    public boolean isSpeakC9E = false;
    /**
     * Push-to-talk handler: talking runs only while the finger is down. Returning false when
     * simplex talk is off, privacy masking is on or live is disabled leaves the touch to other
     * handlers; otherwise it returns true so the matching ACTION_UP is delivered here.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (isOpenHidePrivacy()) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return false;
            }
            if (!binding.getLiveEnable()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // A new press is ignored with a toast unless more than 1300 ms have passed since
                // the last release, e.g. pressing again 1000 ms after letting go is rejected.
                if (currentTime - lastUpTime > 1300) {
                    // Consumes the press without talking while live video is not playing.
                    if (!mStatusManager.getLivingStatus()) {
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {

                        // The device's audio is muted while talking and restored on release if
                        // sound was on.
                        if (binding.getIsOpenSound()) {
                            mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                        }
                        isSpeakC9E = true;
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();
                        mPlayHelp.intercom(myDeviceInfo, true, null);
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }
                } else {
                    ToastUtil.showShort(R.string.click_so_fast);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (null != speakDialog && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that actually started talking is torn down, and only that one
                // resets lastUpTime for the 1300 ms gap.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };

    /**
     * 本地Handle
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Re-enables the record button without touching the time display.
                case 519:
                    recordBtnClickable(true);
                    break;
                case 518:
                case 516:
                    // 516 also shows the guide before updating the record time
                    if (msg.what == 516) {
                        showGuide();
                    }
                    BaseBundle bd = msg.getData();
                    long recordTime = bd.getLong("recordTime");
                    String showStr = bd.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    // The record button stays disabled until recordTime reaches 1500.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                // Recording started: any running timer thread is stopped first so only one thread
                // posts time updates.
                case 512:
                    if (null != mThreadShowRecordTime) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // With sound off, changeSoundVolume(false) is applied as recording starts.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }

                    mRecording = true;
                    binding.setRecording(true);
                    break;
            }
        }
    };

    private int getmSoftMonitorHeight = 0;
    //============定时器任务 获取4g 信号质量
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    private boolean goBack100Percent = false;

    /**
     * Runs for any result code: sound is turned off, the camera-off dialog is closed and the video
     * is refreshed.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            LogUtil.e(TAG, "intentActivityResultLauncher:跳转回调");
            LogUtil.e(TAG, "intentActivityResultLauncher:result.getData()" + result.getData() + "  result.getResultCode():" + result.getResultCode());
            isCardBackShow = true;
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null) {
                cameraTurnedOffDialog.dismiss();
            }
            initIntercomUI();
            upCameraSwitch(true);//刷新视频显示
            initCameraView();
        }
    });

    /**
     * Number of data-usage requests sent by queryFlowPkgRunnable.
     */
    public int times = 0;

    /**
     * 查询流量使用Runnable
     */

    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo == null) return;
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())) {
                    // A left usage of exactly "0" skips the request but keeps the polling.
                    if (!"0".equals(mDeviceInfo.getLeftUsage())) {//剩余流量不为0时，才去请求流量计费
                        // times counts requests actually sent and is passed along with each one.
                        times += 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                }
                // Rescheduled whether or not a request was sent this round.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())) {
                    // This branch compares against "0.0", not "0".
                    if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {//剩余流量不为0时，才去请求套餐流量
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }

        }
    };


    public ZoomRuleView.OnValueChangedListener valueChangedListener = new ZoomRuleView.OnValueChangedListener() {
        @Override
        public void onActionDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.VISIBLE);
            }
        }

        @Override
        public void onZoom(int cmd, float zoom) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setZoom(zoom + "x");
            }
            // Optical zoom also reapplies the electronic zoom.
            setElectronicZoom();
        }

        @Override
        public void onValueChangedEnd(int type) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.GONE);
            }
        }

        @Override
        public void onElectronicZoom(int cmd, float zoomx, String showString) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setZoom(showString + "x");
            }
            if (binding.softMonitor != null) {
                binding.softMonitor.setElectronicZoom(zoomx);
            }
        }

        // Zoom commands are always sent to channel 0, whatever mSelectedChannel holds.
        @Override
        public void sendCmd(int cmd) {
            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(cmd));
        }
    };

    public MonitorScaleListener scaleActionListener = new MonitorScaleListener() {
        @Override
        public void onActionMove(float scaleFactor) {
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.setMoveDistance(scaleFactor);
            }
        }

        @Override
        public void onActionPointerDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onActionPointerUp() {
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.onActionPointerUp();
            }
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.GONE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;
    public boolean isOnClickShutdown = false;

    private void buyCloud() {
        toBuyCloudActivity();

    }

    /**
     * Restores the portrait layout: titles, sensor-portrait orientation, zoom, and the landscape
     * PTZ wheel is hidden and deselected.
     */
    private void cancelFullScreen() {
        LogUtil.i(TAG, "取消全屏");
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        cancelFullScreenClick();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setElectronicZoom();
        cancelFullScreen(CameraPlayerNewActivity.this);
        isShowLandPtz = false;
        binding.ivLandPtz.setSelected(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        setShareAccountUI();

        // The overexposure bar is shown only when the stored OVEREXPOSURE value is non-empty and
        // ends with "0"; otherwise its visibility is left unchanged.
        String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        if (!TextUtils.isEmpty(overexposure) && overexposure.endsWith("0")) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any message posted here closes the shared waiting dialog; msg.what is not checked.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
}
