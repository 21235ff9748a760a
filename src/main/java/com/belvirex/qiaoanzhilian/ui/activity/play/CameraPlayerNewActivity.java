/*
 * Live-view screen for one camera. parseIntent resolves the device record, the P2P camera and the
 * SDK device info from the "DEVICE_ID" extra. onCreate then builds the handlers, views, data and
 * listeners and starts playback through livePlayClick and startPlay on mPlayHelp. Connection state
 * comes back through MYConnectListener, and SDK results arrive as numbered messages on P2PHandler;
 * message 101, posted after the monitor reports success, finishes setup with volume, flip, zoom,
 * power, SD card, banner and PTZ queries. Device-side changes (privacy mask, power, PTZ position,
 * relays, camera on/off, online state) arrive as EventBus events, and each handler drops any event
 * whose from_id differs from mDeviceInfo's id. The handlers share mutable state: the binding's
 * flags (liveEnable, fullScreen, intercom, isOpenSound), the living status in mStatusManager,
 * fourSelected, mRecording and mSpeaking.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.util.BitRateCounter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import java.util.ArrayList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import android.app.Dialog;
import android.util.Log;
import androidx.lifecycle.Observer;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.Arrays;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.qw.curtain.lib.Curtain;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.Locale;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.Packet;

/**
 * Besides the activity callbacks, it receives camera callbacks, flow-package and card-info query
 * results, banner results and call-package results through the implemented view interfaces. The
 * query presenters are created in initView.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    /**
     * Main-looper handler that hides the PTZ position overlay. It holds the activity only weakly,
     * so a delayed message does not keep a finished activity alive. setupSupportPtzRotation posts
     * message 1 with a 3-second delay and onLandPtzClick posts it at once. The message's what
     * value is never checked, so any message hides the overlay.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        //创建handler
        public DelayHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Does nothing once the activity has been collected, and also returns below if it is
            // finishing or destroyed, because the binding views would no longer be on screen.
            if (mWeakReference != null && mWeakReference.get() != null && msg != null) {
                CameraPlayerNewActivity activity = mWeakReference.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // In four-picture mode the position overlay belongs to fourPictureView, so that
                // view hides it. Otherwise the single-view overlay becomes INVISIBLE rather than
                // GONE, which keeps its space in the layout.
                if (activity.fourSelected) {
                    activity.binding.fourPictureView.hidePtzPositionView();
                } else {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private final String TAG = "CameraPlayerNewActivity";

    /**
     * 是否在对讲状态
     */
    public boolean mSpeaking = false;
//已存在的预置位数据

    public boolean isSpeakC9E = false;

    /**
     * 本地Handle
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 519:
                    recordBtnClickable(true);
                    break;
                case ThreadTimer.MSG_RECORD_TIME:
                case 516:
                    // 516 also shows the guide before updating the record time
                    if (msg.what == 516) {
                        showGuide();
                    }
                    BaseBundle bd = msg.getData();
                    long recordTime = bd.getLong("recordTime");
                    String showStr = bd.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    // startRecord disables the record button. It comes back once the elapsed
                    // recordTime in the bundle reaches 1500, in whatever unit ThreadTimer reports.
                    // Until then a second tap cannot stop the recording.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 512:
                    // Any earlier timer thread is stopped before a new one starts, so only one
                    // thread posts record-time updates into this handler.
                    if (null != mThreadShowRecordTime) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // changeSoundVolume toggles listening. Calling it only when sound is off
                    // therefore always turns audio on for the recording and never turns it off.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }

                    mRecording = true;
                    binding.setRecording(true);
                    break;
            }
        }
    };

    /**
     * Copy of the soft monitor's transform, saved by switchToPlayback through getLiveMatrix and
     * put back by switchToLivePLay for fake-PTZ devices in portrait.
     */
    public Matrix matrix;
    public int mTmpDefinition = 1;
    /**
     * True for press-and-hold (simplex) intercom devices. It is recomputed from DeviceConfig
     * whenever the device changes and set to false after the first decoded frame when the screen
     * was opened for a one-touch call.
     */
    private Boolean isTalkSimplex = false;
    /**
     * 是否在录像状态
     */
    public boolean mRecording = false;
    /**
     * 横屏云台方向盘 是否显示
     */
    public boolean isShowLandPtz = false;
    /**
     * Comes from the "isOnTouchCall" intent extra. When true, the first decoded frame switches to
     * full-duplex talk and starts the intercom on its own. stopSpeaking and voiceIntercom clear it
     * once that call ends or fails.
     */
    private boolean isOnTouchCall = false;


    /**
     * True only until the end of the first onResume. That call skips the restart because onCreate
     * has already started playback; every later resume reloads the thumbnail and replays.
     */
    private boolean mIsInit = true;
    /**
     * Player height in pixels. initData replaces the starting 220 with 0.75 or 0.5625 of the
     * screen width before computePresetHeight uses it.
     */
    private int playerHeight = 220;
    /**
     * Height passed to the preset popup, computed by computePresetHeight as the screen space left
     * below the title and player.
     */
    private int presetHeight = 1000;
    /**
     * Height of the soft monitor at the first decoded frame. switchLandAndPort reapplies it to the
     * texture when the screen returns to portrait.
     */
    private int mMonitorPortInitHeight = 0;

    /**
     * 下拉标记
     */
    private boolean isPullDown = false;

    public MyAdapter myAdapter;

    /**
     * 是否正在切换通道
     */
    private boolean isSwitchingChannel = false;


    public SpeakDialog speakDialog;

    public Handler mP2PHandler;

    /**
     * 记录存储的云台倍数
     */
    public boolean isZoomSet = false;
    public PlayLoadingView mPlayerLoadingView;

    public ConfirmOrCancelDialog cloudStorageDialog;

    private ZoomAnimView zoomLoadingView;

    /* 是否支持全景 */
    private boolean panoDevice = false;

    public SpinnerPopWindow spinnerPopWindow;

    private boolean isCardBackShow = false;

    /**
     * Four-picture mode flag. Capture, PTZ, recording, intercom, sound and definition changes all
     * branch to fourPictureView while it is set, and onPause and onResume leave playback running.
     */
    public boolean fourSelected;


    /**
     * Zoom ruler callbacks. They show or hide the zoom overlay, print the current factor on it,
     * and pass electronic zoom to the monitor or optical zoom commands to the camera.
     */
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
            // Each optical zoom step puts the monitor's electronic zoom back to 1.0, so a digital
            // zoom factor is not kept on top of the optical one.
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
            // Electronic zoom is applied only on the phone's monitor view; no command is sent to
            // the device for it.
            if (binding.softMonitor != null) {
                binding.softMonitor.setElectronicZoom(zoomx);
            }
        }

        @Override
        public void sendCmd(int cmd) {
            // Sends the ruler's command on channel 0 as IO control type 69633, with the payload
            // built by SMsgAVIoctrlPtzZoomCmd.parseContent.
            mCamera.TK_sendIOCtrlToChannel(0, 69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(cmd));
        }
    };

    /**
     * The three sharing permissions are reset to false and then filled by initSharePermission from
     * the device's share list. They stay false for the owner's own device, where setShareAccountUI
     * does not read them.
     */
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;

    /**
     * Unattended-view stop. livePlayClick reposts it 15 minutes after each start on devices that
     * support play stop. When it fires it stops playback, intercom, listening and recording and
     * shows a dialog whose OK button restarts live play.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            if (mCamera != null) {
                // stopSpeaking, listening and recording are torn down only when a camera object
                // exists, but the dialog is shown either way.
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
    /**
     * Wake-up progress animation. Every 500 ms it adds a random 0 to 5 to progress and reposts
     * itself until the total reaches 99, then holds at 99. From a start of 1 that takes at least
     * 20 ticks (10 s) and about 40 ticks on average. hideSleepStateUI removes it.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int s = random.nextInt(6);
            progress += s;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);

            }
        }
    };
    //============定时器任务 获取4g 信号质量
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };
//当前视频view的预置位的高度
    private int l2DeviceOnline = 2;

    /**
     * Counter passed with each flow-package query. It is raised before every query, both in
     * queryFlowPkg and in queryFlowPkgRunnable.
     */
    public int times = 0;
    /**
     * 25-second live timeout started by startLivingCountDown. Message 101 (first decoded frame)
     * and privacyHide remove it; if it fires first, setConnectFail shows the sleep or replay
     * state.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CameraPlayerNewActivity.this.isFinishing() && !CameraPlayerNewActivity.this.isDestroyed()) {
                LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
                CameraPlayerNewActivity.this.setConnectFail();
            }
        }
    };

    /**
     * Guides kept while on screen so setFullScreen can dismiss them. Curtain's callbacks set them
     * on show and null them on dismiss.
     */
    private IGuide settingGuide;
    private IGuide shareGuide;

    /**
     * Makes the low-battery and empty-battery dialogs appear at most once per activity instance,
     * whichever comes first.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Quality code sent to card playback as "belvirex-ipc-quality". updateQualityUi maps config 3
     * to 2, 1 to 1 and 2 to 0, and the bitrate-reduce callback can overwrite it.
     */
    private int jooanipcQuality = 0;
    /**
     * Press-and-hold intercom for simplex devices. It returns false for full-duplex devices, so
     * their click listener (voiceIntercom) handles the tap instead. Returning true consumes the
     * gesture, so for simplex devices the click listener never fires.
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
                // A new press is accepted only more than 1300 ms after the last release.
                // lastUpTime starts at 0, so the first press always passes.
                if (currentTime - lastUpTime > 1300) {
                    if (!mStatusManager.getLivingStatus()) {
                        // When not live the press is still consumed, so no click fires, but
                        // nothing starts.
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {

                        // Device audio is stopped while talking. binding's isOpenSound stays as it
                        // was, so the release branch can turn listening back on.
                        if (binding.getIsOpenSound()) {
                            mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                        }
                        isSpeakC9E = true;
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();
                        mPlayHelp.intercom(myDeviceInfo, true, null);
                        // Status 1 is logged at press start and status 5 at release through
                        // CameraConnectLogHelper.
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }
                } else {
                    ToastUtil.showShort(R.string.click_so_fast);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The speak dialog is dismissed on every release or cancel, even if the press
                // never started talking.
                if (null != speakDialog && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that actually started talking is torn down here. lastUpTime is
                // stamped at this point to start the 1300 ms debounce for the next press.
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
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };
    /**
     * Channel index, set back to 0 when the device record is refreshed in
     * onActivityResultUpdateDeviceInfo.
     */
    public int mSelectedChannel = 0;

    private IdlePackageBind mIdlePackageBind;

    /**
     * Set back to false by updateQualityUi on every quality change.
     */
    private boolean goBack100Percent = false;
    /**
     * Last quality config applied by updateQualityUi. The bitrate-reduce callback asks the user to
     * step down only when this is 3 and four-picture mode is off.
     */
    private int saveQuality;

    /**
     * Source of the random increments used by wakeRunnable.
     */
    public Random random = new Random();
    /**
     * Wake progress value. wakeDeviceClick sets it back to 1, wakeRunnable raises it, and it is
     * shown in wakeProgressBar.
     */
    public int progress = 1;
    /**
     * Time of the last press-and-hold release, used for the 1300 ms debounce.
     */
    public long lastUpTime;

    /**
     * 查询流量使用Runnable
     */

    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // With no device record it neither queries nor reposts, so polling stops.
            if (mDeviceInfo == null) return;
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())) {
                    // The zero test differs by path: this path compares against "0", the card-info
                    // path below against "0.0".
                    if (!"0".equals(mDeviceInfo.getLeftUsage())) {//剩余流量不为0时，才去请求流量计费
                        // The counter is raised before each query, so the first poll after
                        // queryFlowPkg's own query sends the next value.
                        times += 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                        && "2".equals(mDeviceInfo.getNetworkType())) {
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

    /**
     * UID of the device on screen. parseIntent, findDeviceAndCameraById, fourClick and
     * onActivityResult set it, and it keys camera lookup, snapshots and callback filtering.
     */
    public String mDevUID;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Most recent intent from onNewIntent. showPtzCalibrateDialog prefers it over the launch
     * intent.
     */
    private Intent newIntent;
    private PrivacyHideView privacyHideView;

    /**
     * Decline level passed to card playback as "decline-level". Message 4096 and updateQualityUi
     * set it back to 100, and the bitrate-reduce callback updates it.
     */
    private int declineLevel = 100;
    /**
     * Set when the user switches to an RTC device and playback has already been released;
     * onDestroy then skips its own releasePlay.
     */
    private boolean changeDeviceClick = false;

    public NewConfirmOrCancelDialog increaseDialog;
    private SteerWheelPop steerWheelPop;
    /**
     * Countdown for the banner's status-4 timer. cloudState cancels any running one before
     * starting a new one, and onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Quality label inside the loading view, looked up in initView. initEvent uses it, so it must
     * be set first. The clarity guide enlarges it and clarityGuideDismiss shrinks it back.
     */
    private TextView tvQuality2;

    /**
     * Pinch-zoom callbacks from the soft monitor. A move passes the scale factor to the zoom
     * ruler, and the second finger's down and up show and hide the zoom overlay.
     */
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

    /**
     * Camera-off dialog. showCameraTurnedOffDialog does not open a second one while it is showing,
     * and upCameraSwitch and the activity-result callback dismiss it.
     */
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * Supplies the banner detail and cloud prompt LiveData that initCloudObserve watches.
     */
    private CloudViewModel cloudViewModel;
    /**
     * Display size read again before each size calculation in the portrait, fake-PTZ and landscape
     * layout methods.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    private IBannerPresenterImpl iBannerPresenter;
    private String deviceModel;

    /**
     * True while the first-run guide chain is on screen; isCanScreenChanged blocks rotation during
     * that time.
     */
    private boolean isShowGuide = false;
 //是否显示新手引导

    private QueryUserBannerResponse.Data bannerData;
 //Banner页面显示的数据

    private ActivityCameraPlayerNewBinding binding;

    //弹出窗口队列管理
    private PopWinQueue queue = new PopWinQueue(this);

    private TweCallPresenter mTweCallPresenter;
    private PtzCalibrateHelper mPtzCalibrateHelper;

    /**
     * Logs call status changes for the intercom.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private final int banner_type = 1;

    /**
     * Set to true just before the video-call screen opens. While it is true, onPause and onResume
     * do not stop or restart playback. It is set back to false right after launch when both
     * permissions pass.
     */
    private boolean isOnlinkVideoCall = false;
//本地
    private int aiVolume, aoVolume;
    /**
     * True from the moment turning the camera off is requested until the switch response or the
     * 5-second timeout in showToDismissDialog; setFullScreen does nothing while it is set.
     */
    public boolean isOnClickShutdown = false;
    /**
     * Direct-connection mode from the "gotoAp" extra. It hides cloud, message and title-switch
     * features and changes how battery data is read.
     */
    public boolean isLocalMonitor = false;
 //跳录像跳进来的画面播放,直接从本地加载
    public File mImgFile;
 //本机路径

    public String mCloudUrl;
    /**
     * Path where receiveSnapshotCommand saves the device thumbnail.
     */
    public String mItemBgPath = null;
    /**
     * Path of the latest manual capture from SnapshotHelper.
     */
    public String mSnapshotPath = null;
    /**
     * Battery percentage as text. An empty value makes initData use 100%, and message 101 checks
     * it before requesting power over MQTT.
     */
    public String capacity = "";
    /**
     * Set by cancelFullScreenClick and read 400 ms later by resetPortraitAfterCancelFullScreen,
     * which locks the screen to portrait only when the user left full screen.
     */
    private boolean clickCancelFullScreen = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private DelayHandler mDelayHandler;
    /**
     * Thread that posts record-time messages to mLocalHandler. The 512 message starts it, and
     * stopRecording stops and joins it.
     */
    public ThreadTimer mThreadShowRecordTime;

    /**
     * Holds the living status separately from binding's liveEnable. setLiveStatus updates both;
     * capture, PTZ and intercom read this copy.
     */
    public StatusManager mStatusManager;

    private int getmSoftMonitorHeight = 0;

    /**
     * Switches the player area between the loading circle, the thumbnail and the offline view;
     * message 101 calls it to show the live picture.
     */
    public UERefresher mUERefresher;

    /**
     * Preset and cruise feature. initEvent creates it, and device refreshes pass the new device
     * record to it.
     */
    public PresetFunction mPresetFunction;

    /**
     * Used for card playback and video call. On return it turns sound off, dismisses the
     * camera-off dialog, redraws the intercom button, and refreshes the camera switch, which
     * restarts live play when the camera is on. It then registers the texture view again.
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
     * Preset list rebuilt from each GetPresetPositionResponseEvent and passed to the cruise
     * screen.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    private void buyCloud() {
        toBuyCloudActivity();

    }

    /**
     * Restores titles, requests sensor portrait, resets electronic zoom, hides the landscape wheel
     * and reapplies permission-based visibility. The overexposure tip comes back when its pref
     * still ends with "0", the value crossFade stores while the tip is open.
     */
    private void cancelFullScreen() {
        LogUtil.i(TAG, "取消全屏");
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        cancelFullScreenClick();
        // The sensor-portrait request here is replaced 400 ms later by a plain portrait lock in
        // resetPortraitAfterCancelFullScreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setElectronicZoom();
        cancelFullScreen(CameraPlayerNewActivity.this);
        isShowLandPtz = false;
        binding.ivLandPtz.setSelected(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        setShareAccountUI();

        String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        if (!TextUtils.isEmpty(overexposure) && overexposure.endsWith("0")) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only initCamera calls this, passing true for B1E devices. A reduce event for this device
     * asks the user to switch down when the saved quality is 3 and four-picture mode is off. The
     * quality callback stores the levels that card playback later receives.
     */
    private void enableReduceBitrate(boolean enable) {
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                // The SDK can report for any device UID, so events for other devices are ignored.
                if (TextUtils.equals(mDevUID, uid)) {
                    //非四画面监控时需用户确认
                    if (saveQuality == 3 && !fourSelected) {
                        needUserAgree();
                    }
                }
            }

            @Override
            public void updateQuality(int declineLevel, int pansyQuality) {
                CameraPlayerNewActivity.this.declineLevel = declineLevel;
                CameraPlayerNewActivity.this.jooanipcQuality = pansyQuality;
            }
        });
    }

    /**
     * Manual snapshot. It is throttled, needs storage permission and live play, and does nothing
     * when SDUtil reports storage invalid. Four-picture mode takes the snapshot in
     * fourPictureView; otherwise a new path is built and the capture command sent.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        //断网状态下不可截图
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        if (SDCardUtil.isSDCardValid()) {
            if(fourSelected){
                binding.fourPictureView.snapshot();
            }else {
                 // Ultra-HD devices do not wait for the capture result and show the saved-images
                 // prompt at once. Other devices record an expected snapshot count of 1 first.
                 if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                mImgFile = new File(mSnapshotPath);
                sendSnapshotCommand(mSnapshotPath, true,DeviceConfig.isUltraHD_Device(mDeviceInfo));


            }

        }
    }

    /**
     * Resets the dropdown through setup() and flips the title arrow back to closed. It does
     * nothing if the dropdown was never built.
     */
    private void closeTitlePopWindow() {
        if (null != spinnerPopWindow) {
            isPullDown = false;
            spinnerPopWindow.setup();
            setTitleDrawable(true);
        }
    }

    /**
     * mDeviceInfo must already hold the new device, because the SDK device info and talk mode come
     * from mDeviceInfo, not from deviceId. updateDeviceInfo sets mDeviceInfo before calling this.
     * The camera is looked up by the deviceId passed in.
     */
    private void findDeviceAndCameraById(final String deviceId) {
        mDevUID = deviceId;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        //映射MYDeviceInfo对象
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        //初始化对讲模式
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        // CameraStatus.UID and mMqttUri are global targets for the dispatched MQTT commands, so
        // they are pointed at this device before any further dispatch.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    /**
     * Leaving full screen. In four-picture mode with sound, recording or intercom active, those
     * are stopped first and the exit waits 600 ms; otherwise it exits at once.
     */
    private void cancelFullScreenPre() {
        //四画面下有声音、录像或对讲时先停止，再延迟退出全屏
        if (fourSelected && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Returning from full screen also ends four-picture mode. The grid is destroyed, this device's
     * identity and MQTT target are restored, and the single view restarts 1500 ms after stopShow.
     */
    private void cancelFullScreenClick() {
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.softMonitor.setVisibility(View.VISIBLE);
        binding.setFullScreen(false);
        clickCancelFullScreen = true;
        if (fourSelected) {
            binding.fourPictureView.destroyFourCamera();
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            fourSelected = false;
            setFourPictureUI(false);
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            // Talk mode here comes from the device record found by the camera's device id, which
            // can differ from mDeviceInfo used a few lines earlier.
            isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(((MYCamera) mCamera).getDeviceId()));
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::restartShowAfterFourPicture, 1500);
            }
        }
        // Runs whether or not four-picture mode was on, so the portrait lock always follows a user
        // exit.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::resetPortraitAfterCancelFullScreen, 400);
        }
    }

    /**
     * Cloud button routing, checked in order. A spirit device opens the list directly. An own
     * device with an unclaimed package goes to provisioning. NOT_SUPPORT shows a toast and EXPIRED
     * a renew dialog. An opened service goes to the AI page for algorithm status 1 or 3 and to the
     * list otherwise. Anything else goes to purchase.
     */
    private void cloudClick() {
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
            return;
        }
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        } else {
            toBuyCloudActivity();
        }
        // The tap is traced on every path except the spirit device, which returns earlier.
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }

    /**
     * Fills the cloud banner card. Banner status 3 and 4 show "will expire", 5 shows "expired",
     * and -1 shows the animated active background. Status 4 also replaces the text with a live
     * countdown. In direct-connection mode the card stays hidden.
     */
    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner banner) {
        String title = banner.getTitle();
        String content = banner.getContent() == null ? "" : banner.getContent();
        String button = banner.getButton();
        long expireTime = banner.getExpireTime();
        if (!isLocalMonitor) {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
                binding.setShowAi(false);
                binding.setShowBanner(false);
            } else {
                binding.setShowCloud(true);
                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
                //高亮显示剩余天数
                int startIndex = content.indexOf("仅剩");
                int endIndex = content.indexOf("天");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                if (startIndex != -1 && endIndex != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    builder.setSpan(span, startIndex + 2, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // An empty content string falls back to the default cloud-storage description.
                binding.tvCloudContent.setText(TextUtils.isEmpty(builder)
                        ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : builder);
                binding.tvRenewNow.setText(button);
                if (banner.getBannerStatus() != 3 && banner.getBannerStatus() != 4 && banner.getBannerStatus() != 5) {
                    binding.tvExpire.setVisibility(View.GONE);
                } else {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (banner.getBannerStatus() == 5) {
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));
                    }
                }
                if (banner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui,
                            getResources().getDimensionPixelSize(R.dimen.dp_15),
                            getResources().getDimensionPixelSize(R.dimen.dp_15));
                    Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active).into(binding.ivRenewNow);
                } else {
                    Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0);
                }
                if (banner.getBannerStatus() == 4) {
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);
                    // The countdown starts only when the expiry time is still in the future;
                    // otherwise the timer area is shown without being filled.
                    long remaining = expireTime - System.currentTimeMillis();
                    if (remaining > 0) {
                        updateTimerDisplay(remaining, binding.llExpiredTimer);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new CountDownTimer(remaining, 1000) {
                            @Override
                            public void onFinish() {
                                //倒计时结束后重新获取横幅内容
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()),
                                        mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer);
                            }
                        }.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }
        } else {
            binding.setShowCloud(false);
        }
    }

    /**
     * Same routing as the cloud button's first checks, except EXPIRED goes straight to
     * provisioning rather than to the renew dialog.
     */
    private void freeCollect() {
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false);
        } else {
            toBuyCloudActivity();
        }
    }

    /**
     * 显示操作引导弹窗
     */
    private void guardCtrlDialog() {
        int linWidth = binding.linLiveContent.getMeasuredWidth();
        int relHeight = binding.linLiveContent.getMeasuredHeight();
        GuideDialog guideDialog = new GuideDialog(this, linWidth, relHeight, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        guideDialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                getOverexposure();
            }
        });

        guideDialog.show();
    }




    /**
     * Only value 1 shows the tip. It fades in over 1000 ms while the pref is "0"; closing it fades
     * it out and writes "1". initData clears the pref to "" for each device load.
     */
    private void crossFade(int overexposure) {
        if (overexposure == 1) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");

                }
            });

        }
    }

    private void getOverexposure() {
        // The device reports an overexposure value and crossFade decides whether to show the tip.
        mPlayHelp.getOverexposure(myDeviceInfo, overexposure -> crossFade(overexposure));
    }

    private void getFlip() {
        // The flip result goes to onFlipMirrorResult, which also stores it on the device record.
        mPlayHelp.getFlipMirror(myDeviceInfo, this::onFlipMirrorResult);
    }

    /**
     * Dispatches the PTZ rotation-state query only for devices that support rotation; the answer
     * arrives as PtzRotationInfoEvent.
     */
    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (isSupportPtzRotation()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }

    }

    /**
     * Queries operator and signal over P2P and passes both to getOperatorsSignals.
     */
    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signalStrength) {
                getOperatorsSignals(operators, signalStrength);
            }
        });
    }

    /**
     * Shows operator and signal in both orientations. Strength maps to icons 0, 1–6, 7–12, 13–18,
     * 19–24 and above 24; for example 15 gives signal_30. A negative value leaves the drawable
     * null and clears the icon. An operator outside the four listed keeps the previous text.
     */
    private void getOperatorsSignals(Operators operators, int signalStrength) {
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        Drawable drawable = null;
        LogUtil.e("CameraPlayerNewActivity", "信号值signal_csq:"+signalStrength);
        if (signalStrength == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        }else if (signalStrength>0 && signalStrength <=6){
            drawable = getResources().getDrawable(R.drawable.signal_10);
        }else if (signalStrength>6 && signalStrength <=12){
            drawable = getResources().getDrawable(R.drawable.signal_20);
        }else if (signalStrength>12 && signalStrength <=18){
            drawable = getResources().getDrawable(R.drawable.signal_30);
        }else if (signalStrength>18 && signalStrength <=24){
            drawable = getResources().getDrawable(R.drawable.signal_40);
        }else if (signalStrength>24){
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }

        if (drawable != null) {
            // Compound drawables need bounds set by hand; without them setCompoundDrawables shows
            // nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        //使用这个方法设置图片的位置
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // The next poll is scheduled only while live, so polling stops after playback ends.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    /**
     * True only when the wake check reported 0.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * Created on first use, because the idle-package dialog needs it only when the user confirms.
     */
    private IdlePackageBind getIdlePackageBind() {
        if (mIdlePackageBind == null) {
            mIdlePackageBind = new IdlePackageBind();
        }
        return mIdlePackageBind;
    }

    /**
     * Copies the nine matrix values into a new Matrix, so later changes to the monitor's own
     * matrix do not alter the saved copy.
     */
    private void getLiveMatrix() {
        matrix = new Matrix();
        float[] values = new float[9];
        binding.softMonitor.getMatrix().getValues(values);
        matrix.setValues(values);
    }

    /**
     * Maps a duration unit code to text: empty or "0" is days, "1" is months, and any other value
     * is years.
     */
    private String getTimeUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return getString(R.string.day);
        }
        if (unit.equals("0")) {
            return getString(R.string.day);
        }
        if (unit.equals("1")) {
            return getString(R.string.month);
        }
        return getString(R.string.year);
    }

    /**
     * Message 4113. A format suggestion opens the format dialog. For no card or a card error, when
     * this is not the first cloud run, cloud is UN_OPEN and the device is not a 4G device without
     * data, a prompt is requested. The reply lands in initCloudObserve as prompt status 2 or 3.
     */
    private void handleSDCardCallback(SDCardStatusEnum value) {
        //根据SD卡状态给出提示
        boolean isFirstSet = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (value == SDCardStatusEnum.STATUS_SUG_FORMAT) {

            showFormatDialog();
        }
        if (value == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("CameraPlayerNewActivity", "没有检测到SD卡");
            if (!isFirstSet && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                if(!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(),3,2);
                }
            }
        }
        if (value == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("CameraPlayerNewActivity", "sd卡异常");
            if (!isFirstSet && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                if (!DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
                }
            }
        }

    }

    /**
     * Message 4098. Failure clears mSpeaking and the intercom UI; success sets them. Full-duplex
     * success also turns on listening, because talk and listen run together there.
     */
    private void handleSpeakingCallback(boolean retSpeak) {
        LogUtil.i("CameraPlayerNewActivity", "对讲回调 ret = " + retSpeak);
        if (!retSpeak) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }

    }




    /**
     * Message 4096. On success the stream is paused and resumed to apply the new definition, and
     * the labels are updated. On failure a toast shows and the loading circle is hidden.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("CameraPlayerNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            startShow();
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }
    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Clears the sleep flag and stops the fake wake progress.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }
    /**
     * Finishes when no camera exists for the UID. It registers the video data listener under the
     * key "app_out1", whose buffer livePlayClick clears, then sets up bitrate reduction and the
     * monitor, and starts live play.
     */
    private void initCamera(){
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this,(MYCamera) mCamera,"app_out1");

        enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo));
        initCameraView();
        livePlayClick(true);

    }

    /**
     * Registers the soft monitor as the SDK's render target. On monitorSuccess it waits 1 s and
     * then sends message 101, which runs the first-frame setup, and takes a thumbnail snapshot.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(CameraPlayerNewActivity.this, myDeviceInfo);
        List<MYVideoMonitor> weakReference = new ArrayList<>();
        weakReference.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, weakReference, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mP2PHandler.sendEmptyMessage(101);
                        receiveSnapshotCommand();
                    }, 1000);
                }
            }
        });
    }

    /**
     * An expired cloud service requests prompt type 1, which returns as prompt status 1 and shows
     * the small notice bar.
     */
    private void initCsPromotMessage(){
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())){
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1,1);
        }
    }


    /**
     * Loads one device into the UI: banner, titles, power, presets, thumbnail, player size, PTZ,
     * share permissions, privacy, zoom, relays, flow checks and the camera switch. Callers set
     * mDeviceInfo and myDeviceInfo first, and onCreate calls this before initEvent.
     */
    private void initData(boolean setSubStream) {
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        iBannerPresenter.getBannerContent(1,Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(),true);
        // A relay status of 1 makes the app tell the device to stop MQTT relaying.
        if (mDeviceInfo.getDevtutkrelaystatus()==1){
            //给设备下发指令关闭MQTT转发
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        // Low-power devices and A7B battery devices show the battery indicator.
        if (mDeviceInfo.isLowPowerDevice() || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.setIsPowerSupply(true);
        } else {
            binding.setIsPowerSupply(false);
        }
        double chargingStatus = 0;
        // In direct-connection mode battery data comes from local properties, which may be
        // missing. In cloud mode it comes from platform properties.
        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            // The charging status is read only when it is a Double; otherwise it stays 0, meaning
            // not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }

        // Battery UI is drawn only in cloud mode, for low-power devices with a known capacity or
        // for A7B batteries. An empty capacity counts as 100, and a non-numeric one makes parseInt
        // throw.
        if (!isLocalMonitor && ((!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice()) || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor))) {
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
        }

        //发送透传获取本地预置位消息
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());

        //获取截图存放的绝对路径
        String projectSnapPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        //加载本地显示截图
        P2pPlayHelper.setPlayerDefaultBg(projectSnapPath, binding.ivPlayerThumb);

        // The player height follows the aspect ratio. With a 1080 px wide screen, 4:3 gives 810
        // and 16:9 gives 607.
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.75F);
        } else {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        }
        // Posted so the title bar has been laid out and has a real height when computePresetHeight
        // reads it.
        binding.titleInclude.post(() -> computePresetHeight());

        // ptzDirect 0 makes the next PtzRotationInfoEvent place the position marker instead of
        // running edge checks.
        ptzDirect = 0;
        getPtzRotationState();
        initSharePermission();

        if (DeviceConfig.isA7B(mDeviceInfo)) {
            binding.setIsVideoCall(true);
        } else {
            binding.setIsVideoCall(false);
        }
        setPrivacyMaskStatusUI();

        initIntercomUI();
        // Clears the overexposure pref, so a tip from an earlier device is not shown again.
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        initSoftMonitor();

        if (OldDeviceConfig.supportJiDianQi(mDeviceInfo.getDeviceModel()) && mDeviceInfo.selfDevice()) {
            updateRelayUI();
            binding.linJidianqi1.setVisibility(View.VISIBLE);
            binding.linJidianqi2.setVisibility(View.VISIBLE);
        } else {
            binding.linJidianqi1.setVisibility(View.GONE);
            binding.linJidianqi2.setVisibility(View.GONE);
        }

        // One specific application package sets the zoom ruler to non-50-multiple mode; every
        // other package uses 50-multiple.
        if ("com.belvirex.smarteye.lenovo".equals(getPackageName())) {
            binding.zoomRuleView.setIs50Multiple(false);
        } else {
            binding.zoomRuleView.setIs50Multiple(true);
        }
        //是否支持变焦
        if (DeviceConfig.supportZoom(mDeviceInfo)) {
            binding.txZoomSet.setVisibility(View.VISIBLE);
            if (binding.softMonitor != null) {
                binding.softMonitor.setZoomListener(scaleActionListener);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawable, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        } else {
            binding.txZoomSet.setVisibility(View.GONE);
        }
        queryFlowPkg();
        upCameraSwitch(false);
        // Queued startup popups go through queue, so they do not overlap the cloud dialogs.
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice, queue);
        initCsPromotMessage();
    }

    /**
     * Wires every control. tvQuality2 must already be set by initView, mPresetFunction is created
     * here, and the cloud LiveData observers are attached at the end.
     */
    private void initEvent() {
        //拍照
        binding.linCapture.setOnClickListener(v -> onCaptureClick(v));
        binding.ivCapture1.setOnClickListener(v -> onCapture1Click(v));
        binding.softMonitor.setOnTouchListener((v, event) -> onSoftMonitorTouch(v, event));
        binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());
        binding.linVideoController.setOnClickListener(v -> videoClick(v));
        //录像
        binding.linRecord.setOnClickListener(v -> videoClick(v));
        binding.ivRecord1.setOnClickListener(v -> videoClick(v));
        //四画面
        binding.ivFourPictures.setOnClickListener(v -> fourClick(v));
        binding.ivCloseFullScreen.setOnClickListener(v -> onCloseFullScreenClick(v));

        binding.linSound.setOnClickListener(v -> onSoundClick(v));
        binding.ivSound1.setOnClickListener(v -> onSound1Click(v));

        // The intercom controls get both touch and click listeners; see setVoiceIntercom.
        setVoiceIntercom();

        binding.linVolume.setOnClickListener(v -> onVolumeClick(v));
        binding.imgCloseVolume.setOnClickListener(v -> onCloseVolumeClick(v));

        // Mic volume is sent only when the finger lifts, together with the current speaker volume,
        // because setVolume takes both.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                aiVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        // Speaker volume, sent the same way; seeking only logs.
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
        //清晰度切换
        binding.tvQuality.setOnClickListener(v -> onQualityClick(v));
        tvQuality2.setOnClickListener(v -> onQuality2Click(v));

        binding.ivLandPtz.setOnClickListener(v -> onLandPtzClick(v));
        //设置
        binding.ivDeviceSetting.setOnClickListener(v -> onDeviceSettingClick(v));

        binding.ivMessageNotification.setOnClickListener(v -> onMessageNotificationClick(v));
        //更多设备分享
        binding.tvDeviceShare.setOnClickListener(v -> onDeviceShareClick(v));
        //全屏
        binding.ivFullScreen.setOnClickListener(v -> toggleFullScreenButton(v));
        binding.linFullScreen.setOnClickListener(v -> toggleFullScreenView(v));
        //消息
        binding.linMessage.setOnClickListener(v -> messageClick(v));
        //云播放
        binding.linCloudPlayback.setOnClickListener(v -> cloudButtonClick(v));
        binding.linCardPlayback.setOnClickListener(v -> openCardPlayback(v));

        //预置位
        mPresetFunction = new PresetFunction(this, mDeviceInfo);
        binding.linPreset.setOnClickListener(v -> presetPopupClick(v));
        //巡航
        binding.linCruiseSet.setOnClickListener(v -> cruiseClick(v));

        //隐私遮挡
        binding.linPrivacyHide.setOnClickListener(v -> privacyMaskClick(v));
        //没有流量
        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        binding.tvRechargeTraffic.setOnClickListener(v -> trafficRechargeClick(v));

        binding.linJidianqi1.setOnClickListener(v -> relay1Click(v));
        binding.linJidianqi2.setOnClickListener(v -> relay2Click(v));

        binding.txZoomSet.setOnClickListener(v -> zoomToggleClick(v));
        binding.linVideoCall.setOnClickListener(view -> videoCallClick(view));
        binding.offlineHelpTv.setOnClickListener(view -> offlineHelpClick(view));

        binding.wakeDeviceBtn.setOnClickListener(view -> wakeDeviceClick(view));

        // Does nothing until banner data with a cloud banner has arrived.
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng().eventId("live_cloud_new_banner_click").addAttribute("live_banner_id", 1).addAttribute("button_status", bannerData.getCloudUserBanner().getButton()).trace();

                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this,bannerData.getAlgUserBanner().getTitle(),bannerData.getAlgUserBanner().getUrl(),"live_banner","live_banner_id",2,mDevUID);
                }
            }
        });

        // Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        initCloudObserve();
    }



    /**
     * Connects the banner detail to onBannerDetail and handles cloud prompts. Status 1 shows the
     * small notice bar. Status 2 queues an SD-card exception dialog listing the comma-separated
     * channels, and status 3 queues a card-not-detected dialog. Each queued dialog calls
     * chain.showNext on dismiss so the next popup can show.
     */
    private void initCloudObserve(){
        cloudViewModel.getBannerDetailLiveData().observe(this, data -> onBannerDetail(data));

        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse response) {
                if (response.getPromptStatus()==1){
                    // A message counts only when error_code is "0" and the text is not empty.
                    boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                    binding.setShowSmallNotify(haveMsg);
                    binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                    binding.smallNotifyView.setNotifyClickListener(v -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                } else if(response.getPromptStatus()==2){
                    boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                    if (haveMsg){
                        List<String> channelIds = Arrays.asList(response.getCsPromptMessage().split(","));
                        if (channelIds.isEmpty()){
                            return;
                        }
                        queue.addBuilder(new SimpleDialogBuilder((controller, chain) -> DialogHelper.showSdCardExceptionDialog(CameraPlayerNewActivity.this, channelIds, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),new SDCardExpectionDialog.OnCancelOkListener() {
                            @Override
                            public void onCancel() {
                                jump2SDCardActivity();
                            }

                            @Override
                            public void onOk() {
                                Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false);

                            }
                        }).setOnDismissListener(dialog -> {
                            chain.showNext();
                        })){
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }

                }else if (response.getPromptStatus()==3){
                      boolean haveMsg = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                      if (haveMsg){
                          String promptMessage = response.getCsPromptMessage();
                          queue.addBuilder(new SimpleDialogBuilder((controller, chain) -> {
                              Dialog dialog = DialogHelper.commonDialog(CameraPlayerNewActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), promptMessage,ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),true,() -> jump2SDCardActivity(),                              () -> Router.toBuyCloudActivity(CameraPlayerNewActivity.this, mDeviceInfo, false));
                              dialog.setOnDismissListener(dialog1 -> {
                                  chain.showNext();
                              });
                              dialog.show();
                          }){
                              @Override
                              public String getName() {
                                  return "CloudGuide";
                              }
                          });
                      }
                }
                // Runs after every response, including when nothing was queued.
                queue.startPopup();
            }
        });
    }

    /**
     * Hides the banner and gives the menu its rounded bottom background.
     */
    private void hideBanner(){
        binding.setShowBanner(false);
        binding.linLiveMenu.setBackground(getResources().getDrawable(R.drawable.bg_bottom_r16_ffffff));
    }

    /**
     * Four-picture callbacks. Selection state, titles, definition labels, sound flag, recording
     * stop, media controls and PTZ wheel state all follow the tile that is selected in the grid.
     */
    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // isSingle reports single-window full screen, so the four-picture selection is its
                // inverse.
                fourSelected = !isSingle;
                binding.ivFourPictures.setSelected(!isSingle);
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo device, boolean openSound) {
                LogUtil.d("CameraPlayerNewActivity",
                        "onDeviceOPenSound, enable:" + openSound + "device:" + device.getDeviceName());
                binding.setIsOpenSound(openSound);
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo device) {
                binding.tvTitle1.setText(device.getDeviceName());
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            // A touch always shows the controls; a non-touch event toggles them.
            @Override
            public void onShowMediaController(boolean isTouch) {
                if (isTouch) {
                    showMediaController();
                } else {
                    if (!binding.getShowMediaController()) {
                        showMediaController();
                    } else {
                        hideMediaController();
                    }
                }
            }

            @Override
            public void setSupportPtzState(boolean support) {
                CameraPlayerNewActivity.this.setSupportPtzState(support);
            }

            // The landscape wheel gets the inverse of isTopAndBottom.
            @Override
            public void showPtz(boolean isShow, boolean isTopAndBottom) {
                binding.setPtzShow(isShow);
                binding.ivLandPtz.setSelected(isShow);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isTopAndBottom);
            }
        });
    }

    /**
     * Sets the intercom button's icon and text from talk mode and state. The greyed camera-off
     * icons are used only when the device supports video on/off, reports the camera off, and no
     * call is active.
     */
    private void initIntercomUI() {
        boolean isCameraOff = false;
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            isCameraOff = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }

        if (binding.getIntercom()) {
            LogUtil.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (isCameraOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }

                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (isCameraOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    /**
     * Builds the small wheel popup shown from linSteer, then measures the bottom area, which also
     * sets up the four-picture listener.
     */
    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mypte) {
                updateAddOrSubtract(mypte);
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    /**
     * Sizing is posted so the live area has been laid out before the portrait size is computed.
     */
    private void initSoftMonitor() {
        binding.linLiveContent.post(new Runnable() {
            @Override
            public void run() {
                initMonitorPortraitSize();
            }
        });

        binding.softMonitor.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
    }

    /**
     * Creates the presenters and the overlay views. The loading view, privacy view and zoom
     * overlay are added to the live area in that order, so each later view draws on top of the
     * earlier ones.
     */
    private void initView() {
        AppUtil.keepScreenOn(CameraPlayerNewActivity.this);

        binding.returnBack.setOnClickListener(v -> onBackClick(v));

        mStatusManager = new StatusManager();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        iBannerPresenter = new IBannerPresenterImpl(this);

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);

        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);

        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);

        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);

        // The empty listener makes the loading view clickable, so taps on it do not reach the
        // monitor below.
        mPlayerLoadingView.setOnClickListener(v -> { });
        setTitleDrawable(true);
        binding.playBtnLayout.setOnClickListener(v -> playButtonClick(v));

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();


        // Wheel input goes to fourPictureView in four-picture mode and to the single-device PTZ
        // calls otherwise.
        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand, null, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                if (fourSelected) {
                    binding.fourPictureView.stopPtz(mPtzHelper);
                } else {
                    stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mypte) {
                if (fourSelected) {
                    binding.fourPictureView.onTouchWheel(mPtzHelper, mypte);
                } else {
                    updateAddOrSubtract(mypte);
                }
            }
        });

        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
    }

    /**
     * Cover state 1 means the privacy mask is on; PTZ, intercom, video call and presets refuse to
     * run then.
     */
    private boolean isOpenHidePrivacy() {
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    private boolean isSupportPtzRotation() {
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * Only the owner may open SD-card settings; shared users get a toast.
     */
    private void jump2SDCardActivity() {
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    private void restartShowAfterFourPicture() {
        startShow();
    }

    /**
     * Locks plain portrait only after a user exit, then clears the flag so the lock runs once.
     */
    private void resetPortraitAfterCancelFullScreen() {
        if (clickCancelFullScreen) {
            LogUtil.i("CameraPlayerNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * Some models report the flip state inverted. For them CLOSE counts as open. The stored value
     * is 1 or 0, and the monitor flips only when the device supports image flip.
     */
    private void onFlipMirrorResult(FlipMirrorEnum flipMirror) {
        boolean flipOpen;

        if(OldDeviceConfig.flipStatusIsOpposite(mDeviceInfo.getDeviceModel())) {
            flipOpen = flipMirror == FlipMirrorEnum.CLOSE;
        } else {
            flipOpen = flipMirror == FlipMirrorEnum.OPEN;
        }
        mDeviceInfo.setFlipMirror(flipOpen ? 1 : 0);

        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flipOpen);
    }

    private static void onCloudDialogCloseClick(CustomDialog customDialog, View v) {
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    /**
     * Closing the cloud banner dialog tells the server about banner 5 and lets the queue continue.
     */
    private void onCloudDialogDismiss(PopChain chain, DialogInterface dialogInterface) {
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        chain.showNext();
    }

    private void onCloudDialogBannerClick(GetBannerDetailResponse.DataBean dataBean, CustomDialog customDialog, View view) {
        BannerHelp.cloudBannerClick(this, mDeviceInfo,dataBean);
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    /**
     * Shows the first cloud banner as a dialog whose image request carries Referer and User-Agent
     * headers. If the dialog cannot be created, the chain moves on so the queue is not left
     * waiting.
     */
    private void showCloudBannerDialog(GetBannerDetailResponse.DataBean dataBean, Object popWindow, PopChain chain) {
        CustomDialog customDialog = DialogHelper.showCustomDialog(this, R.layout.dialog_cloud_activity, false);
        if (customDialog != null) {
            customDialog.findViewById(R.id.ic_Close).setOnClickListener(v -> onCloudDialogCloseClick(customDialog, v));
            customDialog.setOnDismissListener(dialogInterface -> onCloudDialogDismiss(chain, dialogInterface));
            // 显示图片
            ImageView imageView = customDialog.findViewById(R.id.iv_banner);
            GlideUrl url = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder()
                    .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                    .addHeader("User-Agent", "Mozilla/5.0").build());
            Glide.with(this)
                    .load(url)
                    .error(R.drawable.banner_error_icon)
                    .into(imageView);
            imageView.setOnClickListener(view -> onCloudDialogBannerClick(dataBean, customDialog, view));
        } else {
            chain.showNext();
        }
    }

    /**
     * Only the first banner in the list is queued.
     */
    private void onBannerDetail(List<GetBannerDetailResponse.DataBean> banners) {
        if (banners != null && !banners.isEmpty()) {
            GetBannerDetailResponse.DataBean dataBean = banners.get(0);
            queue.addBuilder(new SimpleDialogBuilder((popWindow, chain) -> showCloudBannerDialog(dataBean, popWindow, chain)) {
                @Override
                public String getName() {
                    return "CloudGuide";
                }
            });
            queue.startPopup();
        }
    }

    /**
     * Space below title and player: screen height minus player, title and navigation bar heights.
     * For example 2400 − 607 − 150 − 126 = 1517 px. One device model loses an extra 30 px, and
     * without a visible navigation bar only the title and player are subtracted.
     */
    private void computePresetHeight() {
        if (BarUtils.isNavBarVisible(this)) {
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight -binding.titleInclude.getHeight()- QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight -binding.titleInclude.getHeight();
        }
    }

    private void onCaptureClick(View v) {
        capture();
    }

    private void onCapture1Click(View v) {
        capture();
    }

    /**
     * Touches are passed to the monitor's own handler and always consumed.
     */
    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    /**
     * With the preset panel open, a tap only toggles the ball PTZ panel. Otherwise, while live, it
     * toggles the media controls.
     */
    private void onSoftMonitorSingleClick() {
        hideQualityPopupWindow();

        if (mPresetFunction.isPresetOpen()) {
            if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void onCloseFullScreenClick(View v) {
        cancelFullScreenPre();
    }

    private void onSoundClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    private void onSound1Click(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    /**
     * Toggles the volume panel. Closing it (selected true) restores the cloud card and banner;
     * opening it hides them. The flag is flipped last, after the branch has read the old value.
     */
    private void onVolumeClick(View v) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getVolumeSelected()) {
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                    if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        binding.setShowCloud(true);
                    }
                } else {
                    binding.setShowCloud(true);
                }
            }

            showBanner();
        } else {
            binding.setShowCloud(false);
            binding.setShowBanner(false);
            hideBanner();
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Closes the panel and restores the cloud card under the same rules as onVolumeClick.
     */
    private void onCloseVolumeClick(View v) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.setShowCloud(true);
                }
            } else {
                binding.setShowCloud(true);
            }
            showBanner();
        }
        binding.setVolumeSelected(false);
    }

    private void onQualityClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        selectQuality();
    }

    private void onQuality2Click(View v) {
        selectQuality();
    }

    /**
     * Toggles the landscape wheel. Hiding it also hides the position overlay at once through
     * DelayHandler.
     */
    private void onLandPtzClick(View v) {
        if (!isShowLandPtz) {
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
        } else {
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Request code 2; onActivityResult finishes on RESULT_CANCELED (0) and reloads the device on
     * RESULT_OK.
     */
    private void openDeviceSetting() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    private void onDeviceSettingClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        // A thumbnail snapshot is taken first, and the settings screen opens 100 ms later.
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> openDeviceSetting(), 100L);
    }

    private void onMessageNotificationClick(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onDeviceShareClick(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    /**
     * Full-screen toggle; leaving it also brings back a still-open overexposure tip.
     */
    private void toggleFullScreenView(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            String SHOW_OVEREXPOSURE = SharedPrefsManager.getString("OVEREXPOSURE", "");
            if (!TextUtils.isEmpty(SHOW_OVEREXPOSURE) && SHOW_OVEREXPOSURE.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as toggleFullScreenView, for the button.
     */
    private void toggleFullScreenButton(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreenPre();
            String SHOW_OVEREXPOSURE = SharedPrefsManager.getString("OVEREXPOSURE", "");
            if (!TextUtils.isEmpty(SHOW_OVEREXPOSURE) && SHOW_OVEREXPOSURE.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Algorithm status 1 or 3 opens the mixed-stack message page; anything else opens the native
     * list.
     */
    private void messageClick(View view) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent messageListIntent = new Intent(this, MessageListActivity.class);
            messageListIntent.putExtra("dev_uid", mDeviceInfo.getUId());
            messageListIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            this.startActivity(messageListIntent);
        }
    }

    private void cloudButtonClick(View view) {
        cloudClick();
    }

    /**
     * Card playback receives the current decline level and quality so it can start from them. It
     * returns through intentActivityResultLauncher.
     */
    private void openCardPlayback(View view) {
        Intent playbackIntent = new Intent();
        playbackIntent.putExtra("DEVICE_INFO", this.mDeviceInfo);
        playbackIntent.putExtra("gotoAp", isLocalMonitor);
        playbackIntent.putExtra("decline-level", declineLevel);
        playbackIntent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        playbackIntent.setClass(this, S3CardPlaybackActivity.class);

        intentActivityResultLauncher.launch(playbackIntent);
    }

    /**
     * Runs when the preset popup closes.
     */
    private void hidePtzControlPanel() {
        binding.rlBallPtzControl.setVisibility(View.GONE);
        binding.softMonitor.setFourPicture(true);
    }

    /**
     * Checks run in order: offline, privacy mask, camera off, storage permission. Only then does
     * the preset popup open with the ball PTZ panel, and the media controls are hidden.
     */
    private void presetPopupClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        LogUtil.e("CameraPlayerNewActivity", "\u9884\u7f6e\u70b9\u9ad8\u5ea6\uff1a" + presetHeight);

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> hidePtzControlPanel());
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowMediaController(false);
    }

    /**
     * Uses the preset function's list when it has one; otherwise presetPositionList from the
     * event. Request code 5 returns to onActivityResult.
     */
    private void cruiseClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);

    }

    /**
     * Toggles the privacy mask. Covered (1) sends mode 1, which the set response treats as
     * uncovered; anything else sends 2, which it treats as covered. The waiting dialog opens
     * either way and the response handler closes it.
     */
    private void privacyMaskClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        int value = mDeviceInfo.getPtzCoverState() == 1 ? 1 : 2;
        ScheduleBean scheduleBean = new ScheduleBean();
        // Only devices where isPlatformBelvirex() is true get the command.
        if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskSet(value, scheduleBean));
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
    }

    private void trafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Toggles relay 1 through custom switch 66472: a stored "1" sends 0, any other number sends 1.
     * The UI changes only when CustomSwitchSetResponseEvent confirms. A non-numeric value is
     * logged and nothing is sent.
     */
    private void relay1Click(View view) {
        if (mDeviceInfo != null) {
            String relay1Switch = mDeviceInfo.getRelay1Switch();
            if (!TextUtils.isEmpty(relay1Switch)) {
                CameraStatus.UID = mDeviceInfo.getUId();
                try {
                    int value = Integer.parseInt(mDeviceInfo.getRelay1Switch());
                    // toggle relay 1: switch off when on, otherwise on
                    if (1 == value) {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Relay 2, the same way through switch 66473.
     */
    private void relay2Click(View view) {
        if (mDeviceInfo != null) {
            String relay2Switch = mDeviceInfo.getRelay2Switch();
            if (!TextUtils.isEmpty(relay2Switch)) {
                CameraStatus.UID = mDeviceInfo.getUId();
                try {
                    int value = Integer.parseInt(mDeviceInfo.getRelay2Switch());
                    // toggle relay 2: switch off when on, otherwise on
                    if (1 == value) {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turning zoom on hides the cloud card and shows the ruler. Turning it off brings the card
     * back only in cloud mode for devices with the cloud function.
     */
    private void zoomToggleClick(View view) {
        if (!isZoomSet) {
            isZoomSet = true;
            binding.setShowCloud(false);
            binding.zoomRuleView.setVisibility(View.VISIBLE);
            Drawable drawableTop = getResources().getDrawable(R.drawable.ic_zoom_on);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawableTop, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
            binding.txZoomSet.setSelected(true);
        } else {
            isZoomSet = false;
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                    binding.setShowCloud(true);
                }
            }
            binding.zoomRuleView.setVisibility(View.GONE);
            Drawable drawableTop = getResources().getDrawable(R.drawable.ic_zoom_off);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(drawableTop, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        }

    }

    /**
     * Opens the video call screen when camera and audio permissions are both granted, after the
     * offline, privacy, live and camera-off checks.
     */
    private void videoCallClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        boolean isCheckSuccessed = hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set))
                && hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
        isOnlinkVideoCall = true;
        if (isCheckSuccessed) {
            Intent meetingIntent = new Intent(this, NewVideoCallPlayActivity.class);
            meetingIntent.putExtra("DEVICE_ID", mDeviceInfo.getUId());
            intentActivityResultLauncher.launch(meetingIntent);

            isOnlinkVideoCall = false;
        }
    }

    private void offlineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * Starts the online check and the fake progress together. When the check answers, on the UI
     * thread, it stores the result and calls livePlayClick(false), which also starts the 25 s
     * timeout.
     */
    private void wakeDeviceClick(View view) {
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> runOnUiThread(() -> {
            l2DeviceOnline = online;
            livePlayClick(false);
        }));
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    /**
     * The button's text decides the action: after a wake failure it hides itself and retries
     * through the wake button; otherwise it replays.
     */
    private void playButtonClick(View view) {
        if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            livePlayClick(true);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void netAvailableLive() {
        livePlayClick(true);
    }

    private void startIntercomTalk(View view) {
        voiceIntercom(true);
    }

    private void startIntercomTalkAlt(View view) {
        voiceIntercom(true);
    }

    /**
     * Idle state after a failure. The replay button appears unless the out-of-traffic banner is
     * visible. With a disconnect it shows "wake failed" when the wake check returned 1, and
     * "loading timeout, replay" otherwise.
     */
    private void onIdleState(boolean isVisibility) {
        setPlayerLoadingShow(false);
        if (binding.linOutOfTraffic.getVisibility() != View.VISIBLE) {
            binding.playBtnLayout.setVisibility(View.VISIBLE);
        }
        if (isVisibility) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);

            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                getDeviceOnline();
            }

        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the clarity guide, shrinks tvQuality2 back, and moves on to the share guide. The
     * first-run chain runs clarity, then share, then setting.
     */
    private void clarityGuideDismiss(CustomGuideView view, View nextAction) {
        view.hide();
        binding.tvQualityFake.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        showShareGuide();
    }

    /**
     * Last guide of the chain; clears isShowGuide so rotation is allowed again.
     */
    private void settingGuideDismiss(View target, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
    }

    private void shareGuideDismiss(View target, IGuide guide) {
        guide.dismissGuide();
        showSettingGuide();
    }

    /**
     * Stores the record result and lets recordResultDeal handle type 1.
     */
    private void recordBallResult(boolean isSuccess) {
        recordBallSuccess = isSuccess;
        recordResultDeal(1);
    }

    /**
     * Starts live play. It stops first when 4G data has run out or when the camera is turned off,
     * showing offline or power-on prompts instead. isUser shows the loading circle, which starts
     * the timeout. Otherwise the timeout restarts directly and the idle and offline views are
     * hidden. Every start resets the 15-minute unattended timer.
     */
    private void livePlayClick(boolean isUser) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.playBtnLayout.setVisibility(View.GONE);
            return;
        }
        // Clears data buffered under the "app_out1" key registered by initCamera.
        CameraVideoUtils.deleteTukByte(this, "app_out1");
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

        if (mDeviceInfo == null) {
            return;
        }
        switchToLivePLay();

        // Own devices hide the privacy view. For shared devices the stored cover state decides it.
        if (mDeviceInfo.selfDevice()) {
            privacyHideView.setVisibility(View.GONE);
        } else {
            if (mDeviceInfo == null) {
                return;
            }
            privacyHide(mDeviceInfo.getPtzCoverState());
        }

        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        // Live status stays false until message 101 reports the first decoded frame.
        setLiveStatus(false);

        binding.setIntercom(false);

        if (isUser) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();

            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();

        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }


    /**
     * One-shot layout listener, removed on its first call. In portrait it shows the small PTZ
     * control when lin2's height minus 280 dp is under 150 dp; for example a 400 dp area leaves
     * 120 dp, so the small control shows. initFourPicture runs right away, without waiting for
     * layout.
     */
    private void measureClBottom() {
        final View view = binding.lin2;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lin2Width = view.getMeasuredWidth();
                int lin2Height = view.getMeasuredHeight();
                int screenWidth = lin2Width;
                int screenHeight = lin2Height - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int maxHeight = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);
                if (!binding.getFullScreen()) {
                    int radius = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);
                    int margin = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20) + radius;
                    // show the small PTZ control when the remaining height is too small
                    if (maxHeight > screenHeight) {
                        binding.setSmallPtzShow(true);
                        int smallPTZHeight = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70);
                        int top = (screenHeight - smallPTZHeight) / 2;
                        int centerX = screenWidth / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                } else {
                    binding.setSmallPtzShow(false);
                }

            }
        });
        initFourPicture();
    }

    /**
     * Asks whether to leave super-clear. A dialog that is already open is reused. Back finishes
     * the activity, cancel keeps the quality, and confirm switches to quality 1.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
                finish();
            }

            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    /**
     * Applies a device record returned from another screen. It updates the shared cache, titles
     * and the dropdown entry's name, then the intercom UI, camera switch, camera object, privacy
     * UI and preset function. A null record is ignored.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo, String oldName) {
        if (newDeviceInfo == null) return;
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Only the first dropdown entry with the same UID is renamed.
        for (SearchDeviceResponse.DataBean.RowsBean item : switchNewDeviceInfo) {
            if (item.getDeviceId().equals(mDeviceInfo.getUId())) {
                item.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

        setShareAccountUI();
        initIntercomUI();
        upCameraSwitch(true);
        if (!TextUtils.isEmpty(mDevUID)) {
            mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
            mSelectedChannel = 0;
        }
        setPrivacyMaskStatusUI();
        mPresetFunction.setDeviceInfo(this.mDeviceInfo);
    }

    /**
     * Tells the monitor whether platform (PTZ) control by gesture is allowed.
     */
    private void openPlatformControl(boolean isPlat) {
        SoftMonitor softMonitor = binding.softMonitor;
        if (softMonitor != null) {
            softMonitor.setShareType(isPlat);
        }
    }


    /**
     * The extras are read only when an intent exists, but the device, camera and SDK info are
     * looked up in any case. A missing device leaves mDeviceInfo null and onCreate finishes.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        }
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    /**
     * Type 1 means masked. The overlay shows, live status is cleared and the timeout removed, and
     * the volume panel closes. Any other value hides the overlay.
     */
    private void privacyHide(int type) {
        LogUtil.e("CameraPlayerNewActivity", "privacyHide:" + type);
        if (type == 1) {
            binding.setIsPrivacyHide(true);
            showPrivacyHidUI();
            setLiveStatus(false);
            removeLivingCountDown();
            binding.setVolumeSelected(false);
        } else {
            binding.setIsPrivacyHide(false);

            hidePrivacyHidUI();
        }
    }

    /**
     * First flow query when the device is opened. Unlike queryFlowPkgRunnable it skips the
     * network-type and zero-balance checks. It then schedules the 10-minute poll.
     */
    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
                    }
                }
            } else { //阿里卡流量
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
                    }
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    /**
     * Requests banner details of type 5; the LiveData observer passes them to onBannerDetail.
     */
    private void requestBannerData() {
        String deviceId = "";
        if (mDeviceInfo != null) {
            deviceId = mDeviceInfo.getDeviceid();
        }
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }

    /**
     * Shows the quality picker; a choice goes to setPreviewDefinition.
     */
    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    /**
     * 开启关闭摄像机
     */
    private void setCameraSwitch() {
        // Without a network the command is not sent.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // switchValues turns the current on/off value into the one to send. The waiting dialog
        // closes when ScreenFilppingEvent arrives or after 5 s.
        int currentSwitchStatus = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(currentSwitchStatus));
    }

    /**
     * 设置连接失败的时候
     */
    private void setConnectFail() {
        // Device status 0, which StatusManagerEvent reports, means asleep and shows the wake UI.
        // Any other status stops all activity and playback and shows the idle replay state with
        // the thumbnail.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            hideSleepStateUI();
        }
    }

    /**
     * Shows the volumes that messages 4099 and 4100 stored.
     */
    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * Puts the monitor back at 1.0x digital zoom.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0F);
    }

    /**
     * @param isCheck 设置四画面是否选中
     */
    private void setFourPictureUI(boolean isCheck) {
        binding.ivFourPictures.setSelected(isCheck);
    }

    /**
     * The default 270 degrees requests standard landscape.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /***
     * 设置镜像和翻转
     * @param isOpen 是否打开
     */
    private void setHardSoftMonitorFlip(final boolean isOpen) {
        // Applies the image flip on the phone's view only.
        binding.softMonitor.setFlip(isOpen);
    }

    /**
     * @param living 是否在直播状态
     */
    private void setLiveStatus(boolean living) {
        // Keeps the status manager and the binding's flag in step.
        mStatusManager.setupLivingStatus(living);
        binding.setLiveEnable(living);
    }

    /**
     * An offline time of 0 means none was recorded and shows plain "disconnected". A formatting
     * failure is logged and the text is left unchanged.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String str = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + str);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the offline view with its time and hides the play button, sleep state and controls.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    /**
     * Keeps the loading view's visibility and the binding flag in step.
     */
    private void setPlayerLoadingShow(boolean show) {
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /***
     * 设置电池显示ui
     * @param state 状态(是否在充电）
     * @param battery 电量
     */
    private void setPowerUI(double state, int battery) {
        // Icons come from the battery level. A7B batteries use their own set and hide the
        // percentage.
        int topIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            topIcon = MainPageHelper.getA7BPowerTopIcon(battery);
        } else {
            topIcon = MainPageHelper.getPowerTopIcon(battery);
        }
        binding.ivCapacity.setBackgroundResource(topIcon);
        binding.ivCapacityLand.setBackgroundResource(topIcon);

        //低电量
        if (battery >= 3 && battery < 15 && !lowerPowerDialog) {
            if (state != 1.0) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        //没电的提示
        if (mCamera != null) {
            // The empty-battery dialog (below 3%) also needs the P2P session to be down, and it
            // shares the once-only flag with the low-battery dialog.
            boolean isConnected = mCamera.TK_isSessionConnected();
            if (battery < 3 && !lowerPowerDialog && state != 1.0 && !isConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        //充电状态
        if (state == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
            binding.ivCapacityLand.setImageResource(topIcon);
        }
        //是否显示电池电量的具体显示
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(battery + "%");
            binding.tvCapacityLand.setText(battery + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The privacy control shows only to the owner, in cloud mode, on supported devices. Otherwise
     * the control and the overlay are hidden.
     */
    private void setPrivacyMaskStatusUI() {
        if (isLocalMonitor || !DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.linPrivacyHide.setVisibility(View.GONE);
            hidePrivacyHidUI();
            return;
        }
        if (mDeviceInfo.selfDevice()) {
            binding.linPrivacyHide.setVisibility(View.VISIBLE);
        } else {
            binding.linPrivacyHide.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility by ownership. Shared devices in cloud mode hide presets and cruise and gate
     * intercom, PTZ control, messages, card playback and cloud by share permissions. Own or local
     * devices use device capabilities and the cloud state.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);//打开对讲
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        // This branch reads the sharedDevice* fields, so initSharePermission must run first.
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (!sharedDeviceCanCloudControl) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            } else {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }

            // A software-framework device or one without cloud platform support does not get
            // gesture PTZ control.
            if (mDeviceInfo.getSoftwareFramework()) {
                openPlatformControl(false);
            } else if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
            boolean isControl = DeviceConfig.supportWheelControlPtz(mDeviceInfo);
            binding.setPtzShow(isControl);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
            //直连模式
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    /**
     * Sleep state. Activity and playback stop, live state and timeout clear, and the wake button
     * appears with the progress bar hidden.
     */
    private void setSleep() {
        stopAllEvent();
        stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Passes PTZ support to both wheels.
     */
    private void setSupportPtzState(boolean isOpen) {
        binding.steeringWheelView.setSupportPtzState(isOpen);
        binding.steeringWheelViewLand.setSupportPtzState(isOpen);
    }

    /**
     * 更改设备标题的图标
     */
    private void setTitleDrawable(boolean isEllipsized) {
        Drawable drawable;
        if (!isEllipsized) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Each intercom control gets the touch listener and a click listener. For simplex devices the
     * touch listener consumes the gesture, so the click never fires. For full duplex it returns
     * false and the click toggles talk through voiceIntercom.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> startIntercomTalk(view));

        binding.ivVoiceIntercom1.setOnClickListener(view -> startIntercomTalkAlt(view));
    }

    /**
     * Puts the idle UI on the UI thread, so setConnectFail works from any thread.
     */
    private void setupIdleUI(boolean isDisconnect) {
        runOnUiThread(() -> onIdleState(isDisconnect));
    }

    /**
     * Each rotation info event turns on PTZ support, shows the position overlay and hides it 3 s
     * later, then reaches onResponse. In four-picture mode the event is ignored.
     */
    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent data) {
                if (fourSelected) return;//四画面时不显示信息
                boolean support = isSupportPtzRotation();
                setSupportPtzState(support);
                if (support) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // Earlier hide messages are removed, so the 3 s count starts from the latest
                    // event.
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                }

                CameraPlayerNewActivity.this.onResponse(data);
            }
        });
    }

    /**
     * The AI card shows only when there is an AI banner and the cloud card is showing. Without it
     * the cloud card uses the long background and the inline renew text.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        if (data.getAlgUserBanner() != null && binding.getShowCloud()) {
            binding.setShowAi(true);
        } else {
            binding.setShowAi(false);
        }
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    /**
     * The banner area shows only if either card is on; the menu then gets a plain white
     * background.
     */
    private void showBanner() {
        if (!binding.getShowAi() && !binding.getShowCloud()) {
            return;
        }
        binding.setShowBanner(true);
        binding.linLiveMenu.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 显示摄像头关闭对话框
     */
    private void showCameraTurnedOffDialog(int videoOnOffEnable) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, videoOnOffEnable);
    }

    /**
     * Enlarges tvQuality2 and highlights the fake label next to it with a guide that the
     * background cannot dismiss; "got it" calls clarityGuideDismiss.
     */
    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View customView = View.inflate(this, R.layout.guide_for_clarity, null);

        CustomGuideView cgv = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)  //设置目标view
                .setCustomGuideView(customView)  //设置自定义引导布局
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)  //设置弹出的方向
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29)) //设置偏移
                .setBgColor(getResources().getColor(R.color.shadow))  //设置背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  //设置镂空形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = customView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> clarityGuideDismiss(cgv, v));
        cgv.show();
    }

    /**
     * Builds a new renew dialog only when none is showing; OK opens provisioning for the expired
     * service.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog == null || !cloudStorageDialog.isShowing()) {
            cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
            cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    cloudStorageDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    cloudStorageDialog.dismiss();
                    VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
                }

                @Override
                public void onKeyBack() {

                }
            });
            cloudStorageDialog.show();
        }
    }


    /**
     * First run (pref missing, so true) shows the guide chain and stores false; any later run just
     * shows the media controls.
     */
    private void showGuide() {
        if (SharedPrefsManager.getBoolean("showGuide", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuide", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
            showMediaController();
        }


    }

    private void showJiDianQiBg(View backgroundView, boolean isSwitch) {
        if (isSwitch) {
            backgroundView.setBackgroundResource(R.drawable.ic_jidianqi_on);
        } else {
            backgroundView.setBackgroundResource(R.drawable.ic_jidianqi_off);
        }
    }


    private void showPrivacyHidUI() {
        setPlayerLoadingShow(false);
        privacyHideView.setVisibility(View.VISIBLE);
    }


    /**
     * A red packet shows only when the claim flag is "true" (in any case) and the cloud service is
     * not opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        String isClaimVas = deviceInfo.getIsClaimVas();
        boolean isShow = false;
        if ("true".equalsIgnoreCase(isClaimVas)) {
            String csDisplay = deviceInfo.getCSDisplay();
            boolean vasNotOpened = CSDisplay.vasNotOpened(csDisplay);
            if (vasNotOpened) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * Shown only while the settings icon is visible and not in full screen; otherwise the chain
     * ends here and isShowGuide is cleared.
     */
    private void showSettingGuide() {

        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, iGuide) ->
                            settingGuideDismiss(view, iGuide))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            settingGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            settingGuide = iGuide;
                        }
                    }).show();
        } else {
            isShowGuide = false;
        }


    }

    /**
     * Skips to the setting guide when the share button is hidden or the screen is in full screen.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, iGuide) ->
                            shareGuideDismiss(view, iGuide))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            shareGuide = iGuide;
                        }
                    }).show();
        } else {
            showSettingGuide();
        }
    }


    /**
     * A new speak dialog is built only when none is showing.
     */
    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }

    }


    /**
     * Opens the device dropdown. Picking nothing closes it. Picking another device releases RTC
     * playback when needed and may route away. Otherwise it clears per-device views and loads the
     * new device through updateDeviceInfo. Picking the current device only resets the arrow.
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo locationInfo) {
                if (locationInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String uId = locationInfo.getUId();
                if (null != mDeviceInfo) {
                    if (!mDevUID.equals(uId)) {

                        if (locationInfo.isRtcDevice()) {
                            changeDeviceClick = true;
                            mPlayHelp.releasePlay();
                        }

                        // When routerRtcDevice handles the choice, this screen does not load the
                        // device.
                        if (routerRtcDevice(locationInfo)) {
                            return;
                        }
                        binding.linPrivacyHide.setVisibility(View.GONE);
                        privacyHideView.setVisibility(View.GONE);
                        binding.rlBallPtzControl.setVisibility(View.GONE);
                        mPresetFunction.dismissPreset();
                        binding.zoomRuleView.setVisibility(View.GONE);
                        binding.setVolumeSelected(false);
                        binding.setIs4gSignal(false);

                        binding.linOutOfTraffic.setVisibility(View.GONE);

                        binding.ptzPositionView.setVisibility(View.INVISIBLE);
                        binding.tvTitle.setText(locationInfo.getNickName());


                        spinnerPopWindow.setAdapter(myAdapter);

                        isSwitchingChannel = true;
                        updateDeviceInfo(locationInfo);
                    }
                    //修改标题两边箭头
                    setTitleDrawable(true);
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }


    /**
     * Waiting dialog that also closes itself after 5 s and clears isOnClickShutdown, in case no
     * switch response comes.
     */
    private void showToDismissDialog(String text) {
        NormalDialog.getInstance().showWaitingDialog(this, text, true);
        if (handler != null) {
            //5秒后关闭加载圈
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000L);
        }

    }


    /**
     * Stores false first, so the whistling warning appears only once.
     */
    private void showWhistlingNoiseDialog() {

        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }


    /**
     * Syncs the camera on/off switch. Value 0 (on) can restart live play. Value 1 (off) shows
     * offline or the power-on prompt, stops all activity, and disables live. Other values leave
     * the shutdown flag cleared and change nothing else. Only owners see the switch.
     */
    private void upCameraSwitch(boolean isSetLiveEnable) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
            }

            //开机状态
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isSetLiveEnable) {
                    livePlayClick(true);
                }

            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {  //关机状态
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);

                if (!mDeviceInfo.isDeviceOnline()) {
                    //如果是离线
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    //关机状态时，停止录像、对讲和监听
                    stopAllEvent();
                }
                binding.setLiveEnable(false);

            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }


    }


    /**
     * Switches the screen to another device. The old device's session is stopped first, then the
     * record, camera, privacy state, data and camera are loaded in that order.
     * findDeviceAndCameraById needs the new mDeviceInfo already set.
     */
    private void updateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        setConnectFail();
        mDeviceInfo = newDeviceInfo;
        findDeviceAndCameraById(newDeviceInfo.getDeviceid());


        privacyHide(newDeviceInfo.getPtzCoverState());
        initData(true);
        initCamera();
    }


    /**
     * Starts PTZ movement after the privacy, camera-off and live checks. Fake-PTZ devices react
     * only to top (503) and bottom (504), which become monitor offsets 1 and 2; left and right are
     * ignored there.
     */
    private void updateAddOrSubtract(MYPtzControlEnum controlId) {

        if (isOpenHidePrivacy()) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }

        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {

            if (controlId == MYPtzControlEnum.TOP) {
                //上
                setFakePTZControl(503);
            }
            if (controlId == MYPtzControlEnum.BOTTOM) {
                //下
                setFakePTZControl(504);
            }
        } else {
            // Clearing isStop lets rotation events update the position while the camera moves.
            binding.ptzPositionView.isStop = false;
            mPtzHelper.updateAddOrSubtract(controlId,myDeviceInfo, mDeviceInfo, 0, 0);
        }
    }


    /**
     * Applies a quality config to every label. 3 is super clear, 1 HD, 2 SD, 6 automatic. Each
     * change sets the decline level back to 100, and automatic keeps the previous jooanipcQuality.
     */
    private void updateQualityUi(int qualityConfig) {
        mClarityHelper.setCurQuality(qualityConfig);
        saveQuality = qualityConfig;
        declineLevel = 100;
        goBack100Percent = false;

        if (qualityConfig == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
            jooanipcQuality = 2;
        }

        if (qualityConfig == 1) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：高清");
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;

        }

        if (qualityConfig == 2) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：流畅");
            binding.tvQuality.setText(getString(R.string.sd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }

        if (qualityConfig == 6) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));

            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * Starts the P2P session with options from device config and privacy state. The first LIVEDING
     * state triggers handleConnected. Privacy, offline, failure and timeout errors each switch to
     * their own UI.
     */
    private void startPlay() {
        MYPlayOption playOption = new MYPlayOption();
        playOption.setDistributionNetwork(isBindDevice);
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        playOption.setHidePrivacy(isOpenHidePrivacy());
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                // States that arrive after the activity is gone are dropped, because the views no
                // longer exist.
                if (isFinishing() || isDestroyed()) {
                    //如果activity销毁，不再处理后续的画面
                    return;
                }
                LogUtils.i("CameraPlayerNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                MYConnectEnum myConnectEnum = myConnectState.getConnectEnum();

                if (myConnectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_HIDE_PRIVACY:
                        LogUtils.i("CameraPlayerNewActivity", "开启了隐私遮蔽");
                        removeLivingCountDown();
                        setLiveStatus(true);
                        privacyHide(1);
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    default:
                        break;
                }

            }
        });
        // Bitrate messages (130) are wired only for packages configured to show bitrate.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }


    /**
     * Full-duplex talk only; simplex talk goes through the touch listener. The single-view result
     * comes back as message 4098, while four-picture mode updates the UI from its own callback.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (fourSelected) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
            } else {
                mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);

            }
        }
    }


    /**
     * Stops PTZ only while live. isStop makes further rotation events be ignored.
     */
    private void stopAddOrSubtract() {

        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.ptzPositionView.isStop = true;
        mPtzHelper.ptzControlStop(myDeviceInfo,false);
    }


    /**
     * Stops listening and recording through initRecord, then intercom, then listening again after
     * stopSpeaking.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
        stopListening(false);
    }


    /**
     * Disables the record button and shows a waiting dialog with a timeout. Four-picture success
     * sends 512 to start the timer; single view goes through recordBall.
     */
    private void startRecord(boolean isSuccess) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);

        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        if (fourSelected) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    if (result) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (mLocalHandler != null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    }
                }
            });
        } else {
            recordBall(isSuccess, isSuccess1 -> recordBallResult(isSuccess1));
        }

    }

    /**
     * Stops recording and the timer thread, then resets the button. After onDestroy has cleared
     * mP2PHandler it returns at once. Toasts depend on the mode, the start result and isSuccess.
     */
    private void stopRecording(boolean isSuccess) {

        if (mP2PHandler == null) {
            return;
        }


        mLocalHandler.removeMessages(512);
        mRecording = false;


        if (fourSelected) {
            binding.fourPictureView.stopRecord();
            if (isSuccess) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            stopRecordBall();
            if (recordBallResult) {

                if (isSuccess) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        }

        // join waits on the UI thread until the timer thread has exited, so no stale record-time
        // message arrives after the reset below.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        recordBtnClickable(true);
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }


    /**
     * 开始预览
     */
    private void startShow() {
        // Resumes the paused stream without reconnecting.
        mPlayHelp.resumePlay();
    }


    /**
     * 停止预览
     */
    private void stopShow() {
        // Pauses the stream; startShow resumes it.
        mPlayHelp.pausePlay();
    }


    /**
     * Stops the session; livePlayClick starts it again.
     */
    private void stopPlay() {
        mPlayHelp.stopPlay();
    }

    /**
     * Draws each relay's on or off background; empty values are skipped.
     */
    private void updateRelayUI() {
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            boolean onClick1 = 1 == Integer.parseInt(mDeviceInfo.getRelay1Switch()) ? true : false;
            showJiDianQiBg(binding.linJidianqi1, onClick1);
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            boolean onClick1 = 1 == Integer.parseInt(mDeviceInfo.getRelay2Switch()) ? true : false;
            showJiDianQiBg(binding.linJidianqi2, onClick1);
        }

    }

    /**
     * Posted to the UI thread so callbacks from any thread can call it. Simplex talk is not
     * changed here.
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }

                if (!isTalkSimplex) {
                    LogUtil.e("CameraPlayerNewActivity", "setIntercom:" + isSpeaking);
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /**
     * 更新假云台视图尺寸
     */
    public void fakePtzUpdateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;

        binding.softMonitor.setLive(true);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();

        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.weight = 0.0f;

        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            Log.e("假云台", "4：3");
            params1.height = (int) (1.0f * mScreenWidth * 3 / 5);
            binding.linLiveContent.setLayoutParams(params1);

            updateTextureParams(mScreenWidth, (int) (1.0f * mScreenWidth * 3 / 4));
        } else {
            LogUtil.e("假云台", "16：9");
            float height = mScreenWidth * 9.0f / 16;
            params1.height = (int) height;
            binding.linLiveContent.setLayoutParams(params1);
            updateTextureParams(mScreenWidth, (int) (height * 1.25));
        }

        if (binding.softMonitor != null) {
            binding.softMonitor.setFakePTZControlTop();
        }

    }

    /**
     * Only the height is applied; width is always MATCH_PARENT, whatever width is passed.
     */
    private void updateTextureParams(int width, int height) {
        binding.softMonitor.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.softMonitor.getLayoutParams().height = height;
    }

    /**
     * Picks fake-PTZ or normal portrait sizing, then builds the PTZ controls.
     */
    public void initMonitorPortraitSize() {
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            fakePtzUpdateSoftMonitorPortraitSize();
        } else {
            updateSoftMonitorPortraitSize();
        }
        initPtz();
    }

    /*
     * 切换四画面
     * */
    public void fourClick(View view) {
        hideMediaController();
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }

        // Stops a running recording, and listening, before the switch.
        if (mRecording) {
            initRecord(false);
        }

        if (!fourSelected) {
            fourSelected = true;
            binding.linVideoController.setVisibility(View.GONE);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(isShowLandPtz);
            // 云台
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            // 四画面
            setFourPictureUI(true);
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }

            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();

        } else {
            fourSelected = false;
            binding.fourPictureView.destroyFourCamera();

            setFourPictureUI(false);
            setupLoadingWidget();
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            stopShow();
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startShow();
                }
            }, 1500);
        }

    }

    /**
     * Hides the controls and cancels their pending auto-hide (4627).
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Both handlers must exist before initView and initData post to them, which is why onCreate
     * calls this first.
     */
    public void initHandler() {

        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);

    }

    /**
     * Shows the idle call-package dialog when a subscription id exists; the text is "remaining
     * days" followed by duration and unit. Confirming binds the package through IdlePackageBind's
     * presenter with a loading dialog.
     */
    @Override
    public void getIdleTweCallPkgSuccess(@Nullable TweCallIdlePkgInfo mResponse) {
        if(mResponse != null) {
            if (mResponse.getData() != null && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
                String packageName = mResponse.getData().getVasPkgName();
                String surplusDays = mResponse.getData().getDuration();
                String unite = getResources().getString(R.string.remaining_days);
                String units = getTimeUnit(mResponse.getData().getDurationUnit());
                String surplusDay = surplusDays + units;
                String content = unite + surplusDay;
                IdlePackBindDialog dialog = new IdlePackBindDialog(CameraPlayerNewActivity.this);
                dialog.showDialog("3", packageName, content, surplusDays);
                dialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        NormalDialog.getInstance().showWaitingDialog(CameraPlayerNewActivity.this, getResources().getString(R.string.dialog_loading_binding), true);
                        //激活套餐提醒
                        boolean isNeedCheckSub = mDeviceInfo.isPlatformAli();
                        if (getIdlePackageBind().getOneUnusedPkgPresenter == null) {
                            getIdlePackageBind().getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                        }
                        getIdlePackageBind().mActivity = CameraPlayerNewActivity.this;
                        getIdlePackageBind().mContext = CameraPlayerNewActivity.this;
                        getIdlePackageBind().getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isNeedCheckSub, getIdlePackageBind().callback);
                    }

                    @Override
                    public void onLeftBtnClick() {

                    }
                });
            }
        }
    }

    /**
     * Rotation is allowed only while live, with no press-and-hold talk and no guide on screen.
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * 处理连接回调
     */
    public void handleConnected() {
        LogUtil.d("CameraPlayerNewActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);


    }

    /**
     * 初始化分享设备的权限
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(Integer.valueOf(R.drawable.ic_cloud_play_back_btn_top))
                    .into(binding.ivCloudActivity);
        } else {
            binding.ivCloudActivity.setVisibility(View.GONE);
        }
    }

    /**
     * When the network returns, live play restarts on the UI thread.
     */
    @Override
    public void netAvailable() {
        this.runOnUiThread(this::netAvailableLive);
    }

    /**
     * When the network drops, the connection-failure state is shown, unless the activity is
     * already finishing.
     */
    @Override
    public void netLost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                setConnectFail();
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // resultCode 0 is RESULT_CANCELED.
        switch (requestCode) {
            case 2://设置界面带回
                if (resultCode == 0) {//设备被删除
                    finish();
                } else if (resultCode == RESULT_OK && data != null) {//返回重新更新数据
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    // The UID is taken from the result's "dev_uid"; it is stored before the device
                    // record is applied.
                    mDevUID = data.getStringExtra("dev_uid");

                    onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);

                    // While out-of-traffic shows, the balance is queried again, because the
                    // settings screen may lead to a top-up.
                    if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//流量卡套餐接口
                            if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                            }
                        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//天翼账号互通套餐接口
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null)
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }

                    // Position and camera state are queried again after settings, because either
                    // may have changed.
                    ptzDirect = 0;
                    getPtzRotationState();

                    if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                        CameraStatus.UID = mDeviceInfo.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                    }
                }
                break;
            case 3://隐私保护开关带回
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    if (newDeviceInfo != null) {
                        mDeviceInfo = newDeviceInfo;
                        MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                    }
                    setPrivacyMaskStatusUI();
                }

                break;

            case 4:
                if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//流量卡套餐接口
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//天翼账号互通套餐接口
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
                break;

            case 5:
                if (resultCode == RESULT_OK) {
                    // Assumes data is present on RESULT_OK; the record is then applied like a
                    // settings result.
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"), mDevUID);
                }
                break;

            case 1101:
                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                break;

            default:
                break;
        }
    }

    /**
     * 切换声音开关
     */
    public void changeSoundVolume(boolean isSupport) {
        if (binding.getIsOpenSound()) {
            stopListening(isSupport);
        } else {
            startListening(isSupport);
        }
    }

    /**
     * 更新计时显示
     * @param countdown 倒计时
     * @param v 公用view
     */
    private void updateTimerDisplay(long countdown, View v) {
        TextView tvTime1 = v.findViewById(R.id.tv_time_1);
        TextView tvTime2 = v.findViewById(R.id.tv_time_2);
        TextView tvTime3 = v.findViewById(R.id.tv_time_3);
        TextView tvTime4 = v.findViewById(R.id.tv_time_4);
        TextView tvTime5 = v.findViewById(R.id.tv_time_5);
        TextView tvTime6 = v.findViewById(R.id.tv_time_6);

        int day = (int) (countdown / (24 * 3600 * 1000));
        int hour = (int) (countdown % (24 * 3600 * 1000) / (3600 * 1000));
        int minute = (int) (countdown % (3600 * 1000) / (60 * 1000));
        int second = (int) (countdown % (60 * 1000) / 1000);
        if (day > 0) {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", day));
            tvTime2.setText(ResUtils.getString(R.string.day));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime4.setText(ResUtils.getString(R.string.hour));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", hour));
            tvTime2.setText(ResUtils.getString(R.string.hour));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", minute));
            tvTime4.setText(ResUtils.getString(R.string.minutes));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", second));
            tvTime6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    /**
     * Maps press and release to move and stop; other actions are ignored.
     */
    public void action(MYPtzControlEnum ptzControlEnum, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(ptzControlEnum);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    /**
     * Throttled and needs the device online. Turning off (value 0) first shows the warning dialog
     * unless "cameraTurnedOff" is stored as true; turning on sends directly.
     */
    public void cameraSwitch(View view) {
        if (CommonUiHelper.interruptOverClick()) {

            // 设备是否在线
            if (!mDeviceInfo.isDeviceOnline()) {
                ToastUtil.showToast(getResources().getString(R.string.error_str_444));
                return;
            }

            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                isOnClickShutdown = true;
                boolean showDialog = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
                if (!showDialog) {
                    showCameraTurnedOffDialog(2);
                } else {
                    setCameraSwitch();
                }
            } else {
                setCameraSwitch();
            }
        }
    }

    /**
     * Stops listening, then any recording; isVoice is passed on as stopRecording's success flag.
     */
    public void initRecord(boolean isVoice) {
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(isVoice);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back leaves full screen instead of closing the screen.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();

        hideQualityPopupWindow();

        //横竖屏切换
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            LogUtil.i("CameraPlayerNewActivity", "当前是横屏");

            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);

            switchLandAndPort();

            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(isShowLandPtz);

            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo) && binding.getPtzShow()) {

                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            } else {
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }

            // 初始化横屏viewBottomY
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            binding.steeringWheelViewLand.actionUp();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏

            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);

            switchLandAndPort();

            binding.steeringWheelView.actionUp();

            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initHandler();
        initView();
        showPlayerDefaultBg();
        initData(false);
        initEvent();
        initCamera();
        searchDevice(2, mDeviceInfo.getUId());
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        tvQuality2.post(this::showGuide);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("CameraPlayerNewActivity", "onDestroy");
        // The stored decline level is set to -1 when the screen closes.
        SharedPrefsManager.putInt("decline-level", -1);
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (DeviceConfig.isB1E(mDeviceInfo) && mCamera != null) {
            mPlayHelp.stopPlay();
            LogUtil.e("onlineDevicesCount", "B1E需要断流");
        }
        // Playback is released unless a switch to an RTC device already released it.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        if (BelvirexApplication.appInForeground) {
            LogUtil.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }
        if (timer != null) {
            timer.cancel(); // 销毁timer，结束任务
            timer = null;
        }
    }

    @Override
    public void onResume() {
        // Four-picture full screen only reloads the grid when all devices were disconnected.
        if (fourSelected && binding.getFullScreen()) {  // 全屏状态下，且开启四画面时，需要执行以下
            if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        // During a video call or in four-picture mode, resume leaves playback as it is.
        if (isOnlinkVideoCall || fourSelected) {
            super.onResume();
            return;
        }
        LogUtil.d("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);
        // Skipped on the first resume, since onCreate already started live play.
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
            mSpeaking = false;
            initIntercomUI();
        }
        mIsInit = false;
        super.onResume();
    }


    @Override
    public void onPause() {
        Log.v("CameraPlayerNewActivity", "---onPause");
        // Video call and four-picture mode keep playing in the background.
        if (isOnlinkVideoCall || fourSelected) { // 双向视频通话时和四画面播放时，进入后台时不需要停止播放
            super.onPause();
            return;
        }
        stopAllEvent();
        removeLivingCountDown();
        stopShow();
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void queryFail(String result) {
        if (!TextUtils.isEmpty(result)) {
            if ("E_000_003".equals(result)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese resultBean) {
        if (resultBean == null || mDeviceInfo == null) {
            return;
        }
        if (resultBean.getSurplusTime() != null) {
            // SurplusTime must be numeric, or parseInt throws.
            int surplusHour = Integer.parseInt(resultBean.getSurplusTime());
            if (surplusHour <= 72 && surplusHour > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(this);
                dialog.showUnattendedDialog(this, resultBean.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
                            if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "0",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "0",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            } else {
                                Bundle mBundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                                        getString(R.string.traffic_recharge),
                                        "1",
                                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(mBundle, CameraPlayerNewActivity.this, null);
                            }
                        }
                    }
                });
            }
        }
        String flowTrafficNetwork = "2";
        if ("0".equals(resultBean.getLeft_usage()) && flowTrafficNetwork.equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(resultBean.getLeft_usage());
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            binding.playBtnLayout.setVisibility(View.GONE);
            if (mP2PHandler != null) {
                if (queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            }
        } else {
            // 流量充值后，要重新加载
            if (binding.linOutOfTraffic.getVisibility() == View.VISIBLE && !"0".equals(resultBean.getLeft_usage())) {
                mDeviceInfo.setLeftUsage(resultBean.getLeft_usage());
                binding.linOutOfTraffic.setVisibility(View.GONE);
                // 充值流量后,开始播放视频
                livePlayClick(true);
                queryFlowPkg();
            }
        }
    }

    /**
     * Same token handling as queryFail.
     */
    @Override
    public void queryAliCardFail(String result) {
        if (!TextUtils.isEmpty(result)) {
            if ("E_000_003".equals(result)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int scene) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.setShowBanner(true);
        bannerData = data;
        cloudState(data.getCloudUserBanner());
        showAiBanner(data);
    }

    /**
     * Posts the 25 s timeout without removing an earlier one, so callers call
     * removeLivingCountDown first.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
            }
        }
    }

    /**
     * Cancels the pending live timeout.
     */
    public void removeLivingCountDown() {
        if (mP2PHandler != null) {
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("CameraPlayerNewActivity", "onNewIntent");
        if (intent == null) {
            return;
        }
        String notifyActionDevId = intent.getStringExtra("DEVICE_ID");
        if (!TextUtils.isEmpty(notifyActionDevId) && !mDevUID.equals(notifyActionDevId)) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(notifyActionDevId);
            if (newDeviceInfo == null) {
                finish();
                return;
            }
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
            cancelFullScreenPre();
            updateDeviceInfo(newDeviceInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent devicePowerResponseEvent) {
        if (devicePowerResponseEvent != null && devicePowerResponseEvent.getStatus() == 0) {
            // 接收到数据后先根据from_id判断需不需要更新UI
            if (!devicePowerResponseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("CameraPlayerNewActivity", "chargingStatus = " + devicePowerResponseEvent.getChargingStatus() + " capacity = " + devicePowerResponseEvent.getCapacity());
            setPowerUI(devicePowerResponseEvent.getChargingStatus(), devicePowerResponseEvent.getCapacity());
        }
    }

    @Override
    public void screenChange(boolean isFullScreen, int degree) {
        // 自动旋转
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("角度：" + degree);
            if (isFullScreen) {
                cancelFullScreenPre();
            } else {
                setFullScreen(degree);
            }

        }
    }

    /**
     * Four-picture mode sets the selected tile's definition and relabels on success. Single view
     * shows loading and sends the request, whose result returns as message 4096.
     */
    public void setPreviewDefinition(int definition) {
        if (fourSelected) {
            LogUtil.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        updateQualityUi(definition);
                    }
                }
            });
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    /**
     * Shows loading and restarts the 25 s timeout, hiding play and offline views.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * In four-picture mode the grid's sound is turned off; otherwise the flag is cleared and
     * device audio stopped.
     */
    public void stopListening(boolean touchIntercom) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(false);
        } else {
            binding.setIsOpenSound(false);
            stopVoiceMonitor(touchIntercom, false);
        }
    }

    /**
     * Mirror of stopListening for turning audio on.
     */
    public void startListening(boolean touchIntercom) {
        if (fourSelected) {
            binding.fourPictureView.enableSound(true);
        } else {
            binding.setIsOpenSound(true);
            openVoiceMonitor(touchIntercom, false);
        }
    }

    /**
     * Acts only while talking. After a one-touch call ends it restores the device's talk mode and
     * ends the one-touch state.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            if (fourSelected) {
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
     * 切换横竖屏时刷新播放页面大小
     */
    public void switchLandAndPort() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        mScreenWidth = outPoint.x;
        mScreenHeight = outPoint.y;
        if (mScreenHeight >= mScreenWidth) {
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                if (mStatusManager.getLivingStatus()) {
                    LogUtil.e("假云台", "假云台111");
                    fakePtzUpdateSoftMonitorPortraitSize();
                } else {
                    LogUtil.e("假云台", "假云台222");
                    switchToPlayback();
                }
            } else {
                LogUtil.e("假云台", "假云台333");
                updateSoftMonitorPortraitSize();
                updateTextureParams(mScreenWidth, mMonitorPortInitHeight);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.softMonitor != null) {
                        binding.softMonitor.switchPort();
                    }
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        LogUtil.e("假云台", "假云台444");
                        if (binding.softMonitor != null) {
                            binding.softMonitor.setFakePTZControlTop();
                        }
                    }
                }
            }, 200);

        } else {
            updateSoftMonitorLandscapeSize();
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.switchLand();
            }
        }
    }

    /**
     * 假云台 竖屏切换直播
     */
    public void switchToLivePLay() {
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtil.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
        if (matrix != null) {
            binding.softMonitor.setMatrix(matrix);
        }
    }

    /**
     * 设置播放器缺省背景
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // 优先使用最近一次收到的 Intent
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * Enables or disables the record button.
     */
    public void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }

    /**
     * Thumbnail snapshot to this device's main path. It is skipped while masked; a toast shows
     * when storage is invalid.
     */
    public void receiveSnapshotCommand() {
        LogUtil.i("CameraPlayerNewActivity", "zrl receiveSnapshotCommand, 收到截取主图指令");
        if (binding.getIsPrivacyHide()) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtil.i("CameraPlayerNewActivity", "zrl 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("CameraPlayerNewActivity", "zrl 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * Shows the controls and restarts their 5 s auto-hide through message 4627.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
    }

    /**
     * Turns 503 (top) and 504 (bottom) into monitor offsets 1 and 2; other codes do nothing.
     */
    public void setFakePTZControl(int code) {
        if (code == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (code == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

    private static void onInitViewClick(View view) {
    }

    private static void onInitEventClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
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
        if (mDeviceStatus == 1) {
            if (!mStatusManager.getLivingStatus()
                    && mPlayerLoadingView.getVisibility() != View.VISIBLE
                    && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                LogUtil.d("CameraPlayerNewActivity", "isSleep():" + binding.getIsSleep());
                // A sleeping device starts without the loading circle, so the timeout starts
                // directly.
                livePlayClick(!binding.getIsSleep());
            }
        } else {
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

        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
        binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isParamMirror);
        binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isParamMirror);
        if (ptzDirect > 0) {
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
            // Only visible wheels are redrawn.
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
                if (isParamMirror) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(),
                            event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            }
        } else {
            // ptzDirect 0 places the marker without animation instead of moving it.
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
        mLocalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (event.getStatus() == 0) {
                    mDeviceInfo.setPtzHideMode(event.getPtz_hide_mode());
                    mDeviceInfo.setPtzHideSchedule(event.getPtz_hide_schedule());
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
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                int privacyMaskStatus = event.getValue();
                mDeviceInfo.setPtzCovreStatus(privacyMaskStatus);
                privacyHide(privacyMaskStatus);
            }
        }
    }

    /**
     * Nothing happens without cloud state. OLD_CS opens the card page with page_type "2"; others
     * set the buy guide to OPEN and route to purchase.
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo == null) return;
        if (!TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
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
        isOnClickShutdown = false;
        if (CommandFactory.CMD_VIDEO_ON_OFF_SET == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(event.getValue());
            upCameraSwitch(true);
            initIntercomUI();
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
        if (event == null) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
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

    /**
     * The dropdown is disabled in direct-connection mode.
     */
    public void titleClick(View v) {
        if (isLocalMonitor) {
            return;
        }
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
        layoutParams.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {//4:3播放比例
            layoutParams.height = (int) (mScreenWidth * 3f / 4f);
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3f / 4f));
        } else {
            float height = mScreenWidth * 9f / 16f;
            layoutParams.height = (int) height + 1;
            binding.linLiveContent.setLayoutParams(layoutParams);
            updateTextureParams(mScreenWidth, (int) (height + 1f));
        }
    }

    /**
     * Landscape: fake-PTZ or 4:3 devices use the screen height in pixels; others use MATCH_PARENT.
     */
    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) return;
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {//播放比例为4:3
            layoutParams.height = (int) (mScreenWidth * 3f / 4f);
        } else {
            layoutParams.height = (int) (mScreenWidth * 9f / 16f);
        }
        binding.linLiveContent.setLayoutParams(layoutParams);
    }

    //----------------------------------------------------录像----------------------------------------------------------------
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        String writeDesc = getString(R.string.str_redorwrite_description);
        String openMicroPhonePerssion = getString(R.string.str_unopened_redorwrite_perssion);
        String microPhonePerssion = getString(R.string.str_redorwrite_perssion);
        if (!hasWriteExternalStoragePermission(writeDesc, openMicroPhonePerssion, microPhonePerssion, 0)) {
            return;
        }
        if (mRecording) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {//磁盘空间大于300M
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
        if (isSpeakC9E) return;
        if (isOnClickShutdown) return;
        closeTitlePopWindow();
        mPresetFunction.dismissPreset();
        // orientation is a rotation angle in degrees
        if (orientation == 90) {
            // Other angles leave the requested orientation unchanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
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
        if (!panoDevice && !DeviceConfig.isLowPowerDevice(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }
        binding.rlBallPtzControl.setVisibility(View.GONE);
    }
    //----------------------------------------------------------end--------------------------------------------------------------

    public class P2PHandler extends Handler {
        /**
         * Holds the activity weakly; the inner class can also reach the outer activity's fields.
         */
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) return;

            CameraPlayerNewActivity activity = activityWeakReference.get();

            // Every bundle field is read up front with defaults, so each case uses only the ones
            // it needs.
            int avChannel = msg.getData().getInt("avChannel");
            byte[] data = msg.getData().getByteArray("data");
            int cameraParamSettingResult = msg.getData().getInt("ret", -1);
            boolean isSuccess = msg.getData().getBoolean("set_definition", false);
            int curQuality = msg.getData().getInt("get_definition");
            boolean isMuting = msg.getData().getBoolean("intercom_result", false);

            // Messages are ignored while another screen is on top.
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {
                case 66073:
                    // Stores a session id read as a little-endian int from the first bytes of
                    // data.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4096:
                    declineLevel = 100;
                    handleVideoDefinition(isSuccess);
                    break;
                case 4097:
                    mClarityHelper.setCurQuality(curQuality);
                    updateQualityUi(curQuality);
                    break;
                case 4099:
                case 4100:
                    aoVolume = msg.getData().getInt("speakerVolume");
                    aiVolume = msg.getData().getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101:
                    if (DeviceConfig.supportZoom(mDeviceInfo)) {
                        binding.zoomRuleView.setCurrentValue(msg.getData().getInt("zoom"));
                    }
                    break;
                case 4113:
                    //SD卡状态回调
                    activity.handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4098:
                    handleSpeakingCallback(isMuting);
                    break;
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                case 130: // 实时上报码率
                    // Only channel 0 bitrate is averaged and logged.
                    if (avChannel != 0) {
                        return;
                    }
                    long currentBps = msg.getData().getLong("bitRate");
                    String s = BitRateCounter.getInstance().averaging(currentBps);
                    if (!TextUtils.isEmpty(s)) {
                        LogUtil.d("livehelloCodec", "当前设备码率：" + s + "KB/S");
                    }
                    break;
                // First-frame setup: access record, volume, flip, timeout removal, live UI, zoom,
                // overexposure, power, 4G, SD card, banner, calibration and PTZ rotation.
                case 101: // 解码成功
                    NewDeviceInfo deviceInfo = activity.mDeviceInfo;
                    if (deviceInfo == null) return;
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(deviceInfo.getUId(), "1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        activity.mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false);
                    activity.setLiveStatus(true);
                    hideSleepStateUI();
                    if (DeviceConfig.supportZoom(mDeviceInfo)) {
                        activity.mPlayHelp.getOpticalZoom(myDeviceInfo, this);
                    }
                    LogUtil.e("CameraPlayerNewActivity", "解码成功回调");
                    getOverexposure();
                    //软件监视
                    activity.isBindDevice = false;

                    // The portrait monitor height is captured once, from the first decoded frame.
                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight();
                        getmSoftMonitorHeight++;
                    }
                    if (activity.mP2PHandler != null) {
                        // A one-touch call switches to full duplex, turns sound on and starts
                        // talking 1 s later.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                if (!activity.binding.getIsOpenSound()) {
                                    activity.changeSoundVolume(false);
                                }
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    if (!isLocalMonitor && (!TextUtils.isEmpty(capacity) && myDeviceInfo.getLowPowerDevice()
                            || DeviceConfig.isA7BBattery(activity.mDeviceInfo, isLocalMonitor))) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(activity.mDeviceInfo)) {
                        get4GInfo();
                    }
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();
                    activity.showPtzCalibrateDialog();
                    activity.setupSupportPtzRotation();
                    break;
                default:
                    break;
            }
        }
    }
}
