/*
 * Runs the live-view screen for a camera with two video streams, shown on two monitors that the
 * play helper fills with stream index 0 and stream index 1. It finds the device from the launching
 * intent, starts a P2P play session and reacts to its connection states. It then drives recording,
 * snapshots, intercom, sound, PTZ steering, zoom, presets, quality switching, orientation changes
 * and a four-picture mode. SDK results arrive as messages on mP2PHandler, whose what code picks
 * the UI update; device events arrive through EventBus subscriptions. onCreate must run
 * parseIntent, initHandler, initView, initData, initEvent and initCamera in that order, and
 * teardown runs once through destroy_2.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.androidmysdk.util.BitRateCounter;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.Arrays;
import android.content.DialogInterface;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import android.util.TypedValue;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.qw.curtain.lib.Curtain;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import android.annotation.TargetApi;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;

/**
 * The player activity is also the network listener (netLost, netAvailable, screenChange) and the
 * touch listener for the eight PTZ arrow images. It also receives the two traffic presenters'
 * callbacks, so the flow-card and telecom-card query results come back here as querySuccess and
 * queryFail.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final static String TAG = "GunBallNewActivity";
    private ActivityGunBallCameraPlayerNewBinding binding;
    private Intent newIntent;
    private CloudViewModel cloudViewModel;
    private int fourAvChannel;
    /**
     * Read from the "gotoAp" intent extra. When true, battery data comes from the device's local
     * properties, the title device switcher is disabled, the message and cloud entries are hidden,
     * and playback still starts with no network.
     */
    private boolean isLocalMonitor = false;
    /**
     * Set by the 512 message once recording has started and cleared by stopRecording and
     * clearRecordingAndFinish. While it is true, the overridden finish() stops recording first and
     * delays closing by one second.
     */
    public boolean mRecording = false;
    /**
     * Simplex (push-to-talk) mode from DeviceConfig.isTalkSimplex. When true,
     * voiceIntercomTouchListener consumes touches so talking lasts only while the button is held.
     * When false, the touch passes through to the click listener, which toggles a duplex call.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Overwritten in parseIntent by the "isOnTouchCall" extra, which defaults to false. When true,
     * the 101 handler switches to duplex and starts a call one second after the first decoded
     * frame. stopSpeaking and a refused audio permission reset it to false.
     */
    private boolean isOnTouchCall = true;

    private String recordPath;
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;


    /**
     * Microphone (ai) and speaker (ao) volume in percent, filled from the 4099/4100 message
     * bundle. Both are always sent together to setVolume, so moving one slider resends the other's
     * last known value.
     */
    private int aiVolume, aoVolume;
    /**
     * UID of the device on screen. parseIntent, findDeviceAndCameraById and fourClick reassign it.
     * The title switcher and onNewIntent compare against it to ignore re-selecting the same
     * device.
     */
    private String mDevUID;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    public SpeakDialog speakDialog;
    /**
     * Captured in initView before any full-screen flags are applied, then restored in
     * onConfigurationChanged when the screen returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * True only until the first onResume, so that resume does not restart playback that initCamera
     * already started. onPause sets it to false so later resumes replay.
     */
    private boolean mIsInit = true;
    /**
     * Flipped by every switchVideoStream call. It picks the order of the double-motor name labels,
     * and cancelFullScreen uses it to restore the default labels.
     */
    private boolean hasSwitchedWindow;
    /**
     * Set when monitors are re-attached to swapped streams. The next ball-ready callback in
     * showSoftMonitorView then clears it and skips the 101 post-decode work and the snapshot, so a
     * swap does not re-run first-frame setup.
     */
    private boolean isChangeWindow;
    /**
     * Time of the last push-to-talk release. A new press within 1300 ms of it is rejected with a
     * toast.
     */
    public long lastUpTime;
    /**
     * Online state returned by the wake query. It starts at 2. The value 1 makes the idle UI show
     * the wake-failed text instead of the timeout text.
     */
    private int l2DeviceOnline = 2;


    /**
     * Overlay added on top of the camera layout. It is shown when mobile data has run out, and
     * livePlayClick refuses to play while the device reports exhausted data.
     */
    private OutOfTrafficView outOfTrafficView;
    /**
     * True while a duplex call is active. It is set by startSpeaking and by a successful 4098
     * result, and cleared by stopSpeaking and by a failed result.
     */
    private boolean mSpeaking = false;

    private PlayLoadingView mPlayerLoadingView;

    /**
     * Built from the current camera in initData. Here it only sends the linkage point chosen on
     * the linkage view.
     */
    private P2PCommander mP2PCommander;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private IGuide shareGuide, settingGuide;
    private TextView tvQuality2;


    //保存设置参数
    private int saveQuality;

    /**
     * Battery level as a string, either from local or cloud properties. Empty means the battery UI
     * stays hidden and no power query is sent after the first frame.
     */
    public String capacity = "";
    /**
     * Motor layout from DeviceConfig.getSupportMultiMotorType. 0 and 1 use the single preset list
     * and query; 2 is the double-motor layout with a second preset list and a selectable motor; 1
     * also shows the wipers button.
     */
    public int multipleMotorsType = 0;
    /**
     * Which motor the double-motor layout controls: 1 for the first, 2 for the second.
     * setMultipleMotorsDoubleType also passes it to PresetFunction, and updateDeviceInfo resets it
     * to 0 before loading another device.
     */
    public int multipleMotorsDoubleType = 1;

    /**
     * The three sharing flags are reset and recomputed in initSharePermission for every device
     * load. They gate PTZ, playback and intercom for devices shared to this account.
     */
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    /**
     * Remembers that an overexposure tip is showing. Entering full screen hides the tip, and
     * cancelling full screen shows it again only when this flag is still set.
     */
    public boolean showOverexposure = false;
    public boolean showOverexposureGun = false;
    /**
     * Request codes for the storage permission prompt. onRequestPermissionsResult matches the same
     * values as literals (100, 101, 102) to re-run capture, videoClick or presetClick.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    /**
     * Height of one player view in pixels. getPresetHeight replaces the default with screen width
     * × 9 / 16. It is also the divisor when mapping a linkage touch onto a 1080-pixel-high frame.
     */
    private int playerHeight = 220;
    /**
     * Height given to the preset popup, computed by measurePresetHeight as the screen space left
     * below the title and the player views.
     */
    private int presetHeight = 1000;
    /**
     * Set once the 25-second low-power timeout has passed or the screen paused. A later sleep
     * event from StatusManagerEvent only puts the UI to sleep when it is true.
     */
    private boolean isTomeout = false;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Set by the clarity guide so that, after the zoom guide, the share and setting guides follow.
     * Cleared when showGuide skips straight to the zoom guide.
     */
    private boolean needGuideNext = false;
    /**
     * True while any first-use guide is on screen. isCanScreenChanged returns false while it is
     * set, so rotation does not break a guide's layout.
     */
    private boolean isShowGuide = false;
    /**
     * Queue of startup and cloud popups shown one at a time. Each builder's dialog calls
     * chain.showNext on dismiss to hand over to the next one.
     */
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Set when the title switcher picks an RTC device. Play is released right then, so destroy_2
     * skips a second releasePlay.
     */
    private boolean changeDeviceClick = false;
    /**
     * Ensures that at most one low-battery or depleted-battery dialog appears per activity
     * instance.
     */
    private boolean lowerPowerDialog = false;


    //显示视频录制时间
    private ThreadTimer mThreadShowRecordTime;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    //延迟隐藏云台位置
    private DelayHandler mDelayHandler;
    /**
     * Main-looper handler that hides the PTZ position overlay. It ignores msg.what, so any message
     * hides it. setupSupportPtzRotation sends one 3000 ms after showing the overlay, and
     * onFakePtzClick sends one at once. It holds the activity weakly, so a pending message cannot
     * keep a closed activity alive.
     */
    public static class DelayHandler extends Handler {

        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Drops the message when the activity has been collected, is finishing or is
            // destroyed, since the binding views may no longer be usable.
            if (mWeakReference == null) return;
            WeakReference reference = mWeakReference;
            if (reference.get() == null) return;
            GunBallCameraPlayerNewActivity activity = (GunBallCameraPlayerNewActivity) (reference.get());
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // In four-picture mode the overlay belongs to the four-picture view, so hiding is
            // delegated to it instead of the single ptzPositionView.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Unattended-play check, posted 15 minutes after the first frame by delayUnattendedDialog. It
     * stops talking, recording and listening, pauses the stream, then offers a dialog whose OK
     * button restarts play with the loading UI.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mPlayHelp.pausePlay();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
        }
    };

    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;

    /**
     * Drives the fake wake progress bar. Each tick adds a random step of 0 to 5 and reposts itself
     * after 500 ms until the value reaches 99. For example, 96 plus a step of 5 gives 101, which
     * shows 99 and stops. hideSleepStateUI removes pending ticks.
     */
    public Random random = new Random();
    public int progress = 1;
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtil.i("GunBallNewActivity", "progress = " + progress);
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

    /**
     * Refreshes operator and signal data. getOperatorsSignals reposts it one minute after each
     * result while live is enabled, which makes a polling loop that stops once live goes off.
     */
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    private boolean isPullDown = false;








    //枪球切四画面截取设备的录屏
    private String gunBallRecordPath;

    /**
     * Posted 5 s after stream 0 is ready when stream 1 is not. If stream 1's thumbnail is still
     * visible, it reveals that stream's own play button so the user can retry it. Message 129
     * removes it once stream 1 appears.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Marks that the user asked to leave full screen. restorePortraitAfterCancel locks portrait
     * 400 ms later only if onConfigurationChanged has not cleared this flag in the meantime.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * True while push-to-talk is held. setFullScreen and isCanScreenChanged both refuse to rotate
     * during it, and release uses it to know that a talk session has to be closed.
     */
    public boolean isSpeakC9E = false;
    /**
     * Handles only simplex devices. For duplex ones it returns false so the view's click listener
     * toggles the call instead. For simplex ones it returns true on every event, which keeps the
     * click listener from also firing.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Debounce against the last release. For example, a release at 10 000 ms and a
                // press at 11 000 ms differ by 1000 ≤ 1300, so the press is rejected.
                long c = System.currentTimeMillis();
                if ((c - lastUpTime) <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),
                            Toast.LENGTH_SHORT);
                    return true;
                }
                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    return true;
                }

                // Device audio is stopped while talking, but the sound flag in the binding stays
                // set, so the release branch can see it and start listening again.
                if (binding.getIsOpenSound()) {
                    mPlayHelp.stopVoiceMonitor(myDeviceInfo,false);
                }
                isSpeakC9E = true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                // The UI is switched to the talking state before the intercom starts. Unlike
                // startSpeaking, no handler is passed here.
                mPlayHelp.intercom(myDeviceInfo,true, null);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that actually started talking is closed. A press rejected by the
                // debounce, the offline check or the permission check leaves isSpeakC9E false, so
                // its release does nothing.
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
    public int pointX, pointY;
    /**
     * Bitrate decline level reported by the reduce-bitrate listener. It is reset to 100 whenever a
     * definition is set or the quality UI updates, and it is passed to the SD playback screen.
     */
    private int declineLevel = 100;
    /**
     * Quality code handed to the SD playback screen. updateQualityUi maps UI quality 3 to 2, 1 to
     * 1 and 2 to 0, and leaves it unchanged for auto (6).
     */
    private int jooanipcQuality = 0;
    /**
     * Preset lists filled by the GetPresetPositionResponseEvent handler. The second list holds the
     * points of motor index 1 on double-motor devices, and cruiseSetClick passes both lists on.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    /**
     * Query counter sent with each flow-package query. initData resets it to 0, so the first query
     * for a device is sent as 1.
     */
    public int times = 0;
    /**
     * Ten-minute traffic poll. Devices that qualify for the flow-package query poll unless their
     * left usage is "0"; devices whose carrier is "CT" poll the card info unless their left usage
     * is "0.0". The runnable reschedules itself even when a poll is skipped, until querySuccess
     * removes it or the handler is cleared.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // 联通付费类型设备 循环查询 流量包余量
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                        }
                    }
                }
            }
        }
    };

    /**
     * Live-start watchdog, posted 25 s ahead by startLivingCountDown. Every path that shows a
     * picture removes it through removeLivingCountDown; if it fires first, setConnectFail turns
     * the screen to sleep or idle.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };

    /**
     * Handler for the record timer and the unattended runnable. It survives destroy_2 but has all
     * its callbacks and messages cleared there.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // ThreadTimer sends the formatted elapsed time in "showStr", which becomes the
                // recording clock text.
                case ThreadTimer.MSG_RECORD_TIME:
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                // Recording has started. Any previous timer thread is stopped first so only one
                // thread writes the clock. Sound is turned on because a recording is made while
                // listening, and the record UI flag is set.
                case 512:
                    if (mThreadShowRecordTime != null)
                        mThreadShowRecordTime.stopThread();

                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mRecording = true;
                    binding.setRecording(mRecording);
                    break;
            }
        }
    };

    private boolean isDestroyed = false;

    /**
     * Main-looper handler that receives SDK results and self-posted UI tasks. destroy_2 clears and
     * nulls it, which is why every poster checks it for null. The bundle fields are read for every
     * message even though each case uses only some of them.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle = msg.getData();
            int nChannelId = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            bundle.getBoolean("listenRet", false);
            boolean setDefinitionSuccess = bundle.getBoolean("set_definition", false);
            int definition = bundle.getInt("get_definition");
            boolean intercomResult = bundle.getBoolean("intercom_result", false);

            switch (msg.what) {
                // Sent by showSoftMonitorView when stream 0 is ready and no window swap is in
                // progress. It performs all first-frame setup: the visit record, volume, flip,
                // overexposure, watchdog removal, the unattended timer, and the zoom, SD card,
                // banner, power and 4G queries.
                case 101:
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // Only the first decoded frame per activity uploads the live visit record;
                    // later replays skip it.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    setLiveStatus(true);
                    hideSleepStateUI();
                    delayUnattendedDialog();
                    LogUtil.d("GunBallNewActivity","isBindDevice = "+isBindDevice);
                    if (isBindDevice) {
                        isBindDevice = false;
                    }
                    // One second after the first frame, a one-touch call forces duplex mode, turns
                    // on sound and starts the call without the manual prompts that
                    // voiceIntercom(true) would show.
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(()->{
                            LogUtil.e("GunBallNewActivity", "解码-isOnTouchCall："+isOnTouchCall);
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                startListening(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }

                    showLinkageView();

                    //变焦
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo,mP2PHandler);
                    }

                    // For devices where DeviceConfig.isB15 holds, the decode delay is set on both
                    // channels.
                    if (DeviceConfig.isB15(mDeviceInfo)) {
                        mCamera.TK_setDecodeDelayTime(0,2000L,0L);
                        mCamera.TK_setDecodeDelayTime(1,2000L,0L);
                    }

                    startAVFilter();
                    mPlayHelp.getSDCardState(myDeviceInfo,mP2PHandler);
                    requestBannerData();
                    // The power query needs a known battery level, a low-power device and the
                    // cloud connection, so local monitoring skips it.
                    if (!TextUtils.isEmpty(capacity)&&mDeviceInfo.isLowPowerDevice()&&!isLocalMonitor) {
                        getMqttPower();
                    }

                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)){
                        LogUtil.d("GunBallNewActivity","DeviceConfig.is4GDevice");
                        get4GInfo();
                    }

                    // The calibration prompt reads the newest launching intent (see
                    // showPtzCalibrateDialog), so it reflects a device switched through
                    // onNewIntent.
                    showPtzCalibrateDialog();

                    setupSupportPtzRotation();

                    resumeFullscreenUI();
                    break;
                // A snapshot request saves fresh thumbnails of both streams.
                case 120:
                    receiveSnapshotCommand();
                    break;
                // Stream 0 is ready. Content index 0 is revealed, the loading circle goes away and
                // the watchdog is removed.
                case 128:
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                // Stream 1 is ready. Its retry button is hidden and the 5-second gun timeout
                // posted by showSoftMonitorView is cancelled.
                case 129:
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                // Only channel 0's bitrate is shown. Each sample goes through BitRateCounter's
                // averaging, and nothing is drawn while the averaging returns an empty string.
                case 130:
                    if (nChannelId == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;
                // Result of a definition change. A success restarts the stream; see
                // handleVideoDefinition.
                case 4096:
                    declineLevel = 100;
                    handleVideoDefinition(setDefinitionSuccess);
                    break;
                // Current definition read after connecting, through handleConnected. It becomes
                // the helper's current quality and the label.
                case 4097:
                    mClarityHelper.setCurQuality(definition);
                    updateQualityUi(definition);
                    break;
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                case 4099:
                case 4100:
                    aoVolume = bundle.getInt( "speakerVolume");
                    aiVolume = bundle.getInt( "micVolume");
                    setDeviceVolume();
                    break;
                // Current optical zoom level mapped onto the 0–100 seek bars as (zoom − 1) × 100 /
                // 9 with integer division. For example, zoom 7 gives 600 / 9 = 66, and the seek
                // handlers map 66 back to 66 / 10 + 1 = 7; zoom 10 gives exactly 100, which they
                // map to 10.
                case 4101: {
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoom = bundle.getInt("zoom");
                    int zoomProgress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + zoomProgress);
                    IndicatorSeekBar zoomSeekBar = binding.zoomSeekBar;
                    float seekProgress = zoomProgress;
                    zoomSeekBar.setProgress(seekProgress);
                    binding.zoomSeekBarLand.setProgress(seekProgress);
                    break;
                }
                // The device reported that the wipers finished, so the 10-second timeout toast
                // posted in gunBallWipers is cancelled.
                case 4103:
                    ToastUtil.showToast(GunBallCameraPlayerNewActivity.this.getString(R.string.wipers_done_tips));
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                case 4113: {
                    SDCardStatusEnum status = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(status);
                    break;
                }
                // Delayed auto-hide of the control bar, scheduled 5 s ahead by showMediaController
                // in full screen or when the linkage picture sits at the bottom.
                case 4627:
                    hideMediaController();
                    break;
                // Hides the floating zoom label 3 s after the last seek. Each seek removes the
                // pending message and sends a new one, so the label stays up while the user keeps
                // dragging.
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 32797:
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                    break;
                // The first byte of the payload carries the device sleep state; a value of 0 turns
                // the screen to the sleep UI.
                case 262292: {
                    byte sleepState = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + (int) sleepState);
                    if (sleepState == 0) {
                        setSleep();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public WipersDialog wipersDialog = null;
    public int mWipersType;
    /**
     * Posted 10 s after a wipers action and removed by message 4103. It only fires when no
     * completion arrives in that time.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    /**
     * Set while a camera on/off command is pending. setFullScreen refuses to rotate during it.
     * showToDismissDialog clears it after 5 s, and the ScreenFilppingEvent result clears it too.
     */
    public boolean isOnClickShutdown = false;

    /**
     * Dismisses the waiting dialog on any message. showToDismissDialog posts a runnable to it that
     * does the same and also clears isOnClickShutdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    // 切换界面
    private void attachMonitorGunFullscreen() {
        // Attaches stream 1 to softMonitor and stream 0 to softMonitor2, the same swapped mapping
        // switchVideoStream uses when it leaves the ball-on-big state. handleVideoDefinition calls
        // it to keep a swapped full-screen layout after restarting the stream.
        Map<MYVideoMonitor, Integer> ballVideoMonitorMap = new HashMap<>();
        ballVideoMonitorMap.put(binding.softMonitor, 1);
        ballVideoMonitorMap.put(binding.softMonitor2, 0);
        mPlayHelp.attachMonitor(ballVideoMonitorMap);
    }

    /**
     * Leaves full screen. It first allows the sensor to pick a portrait orientation, then 400 ms
     * later locks portrait. It restores the title, the zoom and the overexposure tips, and reloads
     * the streams when the layout cannot be reused as it is.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        isChangeWindow = false;
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);

        cancelFullScreen(this);

        StatusBarUtil.setStatusBarTextColorBlack(GunBallCameraPlayerNewActivity.this, false);

        // In portrait the small window must not be draggable; hideMediaController and
        // showMediaController re-enable dragging only in full screen.
        binding.linLiveContent2Configurable.setEnableDrag(false);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        setElectronicZoom();

        // A reload is needed when stream 1 was on the big view, when four-picture mode was active,
        // or when stream 1 never loaded. The four-picture camera is destroyed, stream 0 is put
        // back on the big view, the loading UI and watchdog start, and the stream is paused and
        // resumed one second later.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.fourPictureView.destroyFourCamera();
            binding.setFourSelected(false);
            binding.setBallFullScreen(true);

            setupLoadingWidget();
            stopShow();
            // 1秒后重新开始播放
            if (mP2PHandler != null) mP2PHandler.postDelayed(() -> startShow(), 1000);
        }
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.VISIBLE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
        }

        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> restorePortraitAfterCancel(), 400);

        // 交换过画面位置需要在全屏取消的时候交换过来
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            hasSwitchedWindow = false;
        }

        binding.setMultipleMotorsType(multipleMotorsType);
    }

    /**
     * In four-picture mode, sound, recording or an active call are stopped first, and the exit
     * waits 600 ms so they can wind down before the views are rebuilt. Otherwise the exit happens
     * at once.
     */
    private void cancelFullScreenPre() {
        if (binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) mP2PHandler.postDelayed(() -> cancelFullScreen(), 600);
        } else {
            cancelFullScreen();
        }
    }

    private void capture() {

        // Rejects rapid repeat taps; CommonUiHelper.interruptOverClick returns false while the
        // previous tap is still too recent.
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(this.getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        // Without storage permission this asks for it with request code 100, and
        // onRequestPermissionsResult calls capture again afterwards.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            return;
        }
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        // Four-picture mode has its own snapshot of the selected cell.
        if (binding.getFourSelected()) {
            binding.fourPictureView.snapshot();
        } else {
            String saveBallDir = SnapshotHelper.getSnapshotPath();
            String saveGunDir = SnapshotHelper.getGunSnapshotPath();

            // 全屏时只抓拍大屏上的画面
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                if (binding.getBallFullScreen()) {
                    sendSnapshotCommand(saveBallDir, true, false);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(saveGunDir, true, false);
                    setSnapshotSum(1);
                }
            } else {
                sendSnapshotCommand(saveBallDir, true, false);
                sendSnapshotGunCommand(saveGunDir, true, false);
                LogUtil.d("GunBallNewActivity", "softMonitorPrepare = " + softMonitorPrepare + " ,softMonitorPrepare2 = " + softMonitorPrepare2);

                // Both streams are captured. The expected count passed to setSnapshotSum is 1
                // while either prepare flag is still set, and 2 when both are clear.
                if (softMonitorPrepare || softMonitorPrepare2) {
                    setSnapshotSum(1);
                } else {
                    setSnapshotSum(2);
                }
            }
        }
    }

    /**
     * Closes the device switcher and restores the down arrow on the title. Only acts when the
     * popup has been created at least once.
     */
    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            setTitleDrawable(true);
        }
    }

    /**
     * 过曝提示的淡入显示
     *
     * @param type =2:球机过曝 =4:枪机过曝 =6:枪机球机同时过曝
     */
    private void crossFade(int type) {
        // The overexposure tip would overlap the zoom guide, so it is skipped while that guide is
        // visible.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // Type 2 fades in the first tip, 4 the second and 6 both, each from alpha 0 to 1 over one
        // second. The show flags record that the tips are up for the full-screen toggles.
        if (type == 2 || type == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if (type == 4 || type == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * 无人值守延时检测（15分钟）
     */
    private void delayUnattendedDialog() {
        // Only devices that DeviceConfig.supportPlayStop accepts use the unattended timer. The
        // pending runnable is removed before posting, so each new first frame restarts the
        // 15-minute window instead of stacking timers.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    private void destroy_2() {
        // destroy_2 runs from both onPause (when finishing) and onDestroy; the flag makes the
        // second call a no-op.
        if (isDestroyed) return;
        LogUtil.e("GunBallNewActivity", "destroy()---" + "");

        isDestroyed = true;
        // Stores −1 in the "decline-level" preference for this screen's exit.
        SharedPrefsManager.putInt("decline-level", -1);

        // When the switcher already released play for an RTC device, releasing again is skipped.
        if (!changeDeviceClick) mPlayHelp.releasePlay();

        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);

        // Clearing and nulling the handlers stops every delayed task (polls, watchdogs, guides,
        // snapshots). Later callbacks then see null and skip their posts.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        binding.unbind();

        // The activity is finished here only while the application is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    private void enableReduceBitrate(boolean enable) {
        // Enabled only for devices where DeviceConfig.isB15 holds (see initCamera). A reduction on
        // this device while the label shows quality 3 and four-picture is off asks the user to
        // switch quality. Every level report is stored for the SD playback hand-off.
        mPlayHelp.enableReduceBitrate(myDeviceInfo, enable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                // 当前设备在流畅画质下码率被降低时，询问用户
                if (TextUtils.equals(mDevUID, uid) && saveQuality == 3 && !binding.getFourSelected()) {
                    needUserAgree();
                }
            }

            @Override
            public void updateQuality(int level, int quality) {
                declineLevel = level;
                jooanipcQuality = quality;
            }
        });
    }

    /**
     * Binds the screen to a device. The camera comes from the P2P manager by UID, while
     * myDeviceInfo is rebuilt from the current mDeviceInfo, so callers must set mDeviceInfo first,
     * as updateDeviceInfo and fourClick do.
     */
    private void findDeviceAndCameraById(final String mDevUID) {
        //根据当前的设备uuid，获取当前mDeviceInfo的信息
        this.mDevUID = mDevUID;
        mCamera = P2PManager.getInstance().getCameraByUid(this.mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        // The shared CameraStatus target decides which device later dispatched commands go to, so
        // it has to follow the device on screen.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    private void get4GInfo() {
        // Asks the device for operator and signal strength; the result is drawn by
        // getOperatorsSignals.
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int signal_csq) {
                getOperatorsSignals(operators, signal_csq);
            }
        });
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    private void getFlip() {
        // Stores the device's flip/mirror code on mDeviceInfo, where the PtzRotationInfoEvent
        // handler reads it to mirror the PTZ coordinates.
        mPlayHelp.getFlipMirror(myDeviceInfo, flipMirrorEnum -> onFlipMirror(flipMirrorEnum));
    }

    /**
     * 4G信息回调
     *
     * @param operators
     * @param signal_csq
     */
    private void getOperatorsSignals(Operators operators, int signal_csq) {
        // Shows the operator name for each known operator and picks a signal icon from the CSQ
        // value. For example, 0 gives the empty icon, 1–6 the first step, 7–12, 13–18 and 19–24
        // the next ones, and anything above 24 the full icon, so a CSQ of 15 shows the third step.
        binding.setIs4gSignal(true);

        if (operators == Operators.ChinaMobile) {//  中国移动
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operators == Operators.ChinaUnicom) { // 中国联通
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operators == Operators.ChinaTelecom) { // 中国电信
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operators == Operators.ChinaBroadnet) { // 中国广电
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        Drawable drawable = null;
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        // The 4G data is refreshed every minute, but only while live is enabled; once live goes
        // off, the loop stops at the next result.
        if (binding.getLiveEnable()) {//4g信息一分钟获取一次
            if (mP2PHandler != null) mP2PHandler.postDelayed(signalRunnable, 1 * 60 * 1000);
        }
    }

    private void getOverexposure() {
        // The overexposure type from the device goes straight into crossFade.
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    /**
     * 获取预置点的高度
     */
    private void getPresetHeight() {
        // One player view is 16:9 over the full screen width. For example, a width of 1080 gives
        // 1080 × 9 / 16 = 607 pixels. The preset height is measured after the title bar has been
        // laid out, because it subtracts the title height.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16f);
        binding.titleInclude.post(() -> measurePresetHeight());
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        // Only PTZ-rotation devices are asked for their position; the answer arrives as
        // PtzRotationInfoEvent.
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private void handleSDCardCallback(SDCardStatusEnum sdCardStatus) {
        // The "cloud first" preference defaults to true. While it is true, no cloud promotion is
        // queried for SD card problems.
        boolean cloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", Boolean.TRUE);
        // A card that needs formatting triggers the format dialog no matter what the cloud state
        // is.
        if (sdCardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewActivity", "没有检测到SD卡");
            // For a missing card or a card error, a prompt is queried only when cloud storage is
            // "UN_OPEN" and the device is not a 4G device without data. The second argument is 3
            // for a missing card and 2 for an error.
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdCardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewActivity", "sd卡异常");
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    private void handleSpeakingCallback(boolean ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        // A failed call clears the speaking state. A successful duplex call marks speaking and
        // turns on sound so the user hears the other side. A simplex result only refreshes the UI.
        if (!ret) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
                startListening(false);
            }
            updateSpeakingUI(true);
        }
    }

    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("GunBallNewActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        // A new definition takes effect only after the stream is paused and resumed. If stream 1
        // was on the big view in full screen, the swapped mapping is re-attached and
        // isChangeWindow keeps the next ready callback from re-running first-frame setup.
        if (isSuccess) {
            stopShow();
            startShow();
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                attachMonitorGunFullscreen();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    private void hideLinkageView() {
        // Stays visible while the user is dragging the linkage picture or when that picture is at
        // the bottom.
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) mP2PHandler.removeCallbacks(wakeRunnable);
    }

    private void initCamera() {
        // Starts live view for the current device. Without a camera object there is nothing to
        // play, so the screen closes. The order of the next steps matters: listener and bitrate
        // first, monitors next, then play and the low-power timeout.
        TimeCostTracer.of("home-player").record("initCamera");
        showPlayerDefaultBg();
        MYCamera camera = (MYCamera) mCamera;
        if (camera == null) {
            finish();
            return;
        }
        // Registers the video data listener under the "app_out2" tag; livePlayClick deletes data
        // under the same tag before each start.
        CameraVideoUtils.TK_registerVideoDataListener(this, camera, "app_out2");
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initCameraView() {
        // Gives the play helper both monitors. Index 0 marks stream 0 as prepared; index 1 marks
        // stream 1 as prepared and loaded, which cancelFullScreen checks before deciding on a
        // reload.
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitorList = new ArrayList<>();
        monitorList.add(binding.softMonitor);
        monitorList.add(binding.softMonitor2);
        mPlayHelp.setTextureView(myDeviceInfo, monitorList, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int index) {
                if (index == 0) {
                    softMonitorPrepare = true;
                }
                if (index == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(index);
            }
        });
    }

    private void initChangeStatus() {
        // Clears the per-device UI (volume panel, overexposure tips, 4G label, wipers) before
        // another device is loaded.
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);

    }

    private void initCloudObserve() {
        // Banner results feed the popup queue through onBannerDetails.
        cloudViewModel.getBannerDetailLiveData().observe(this, this::onBannerDetails);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, new Observer<CsPromptMessageResponse>() {
            @Override
            public void onChanged(CsPromptMessageResponse csPromptMessageResponse) {

                // Status 1 shows the small notification bar when the error code is "0" and the
                // message is non-empty; tapping it opens cloud purchase.
                if (csPromptMessageResponse.getPromptStatus() == 1) {
                    boolean show = "0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage());
                    binding.setShowSmallNotify(show);
                    binding.smallNotifyView.setNotifyText(csPromptMessageResponse.getCsPromptMessage());
                    binding.smallNotifyView.setNotifyClickListener(v -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false));

                } else if (csPromptMessageResponse.getPromptStatus() == 2) {
                    if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())) {

                        List<String> sdStatusList = Arrays.asList(csPromptMessageResponse.getCsPromptMessage().split(","));
                        if (sdStatusList.isEmpty())
                            return;

                        // The dialog is queued rather than shown so it cannot overlap the other
                        // startup popups; dismissing it hands over to the next queued popup.
                        queue.addBuilder(new SimpleDialogBuilder(((object, chain) -> {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewActivity.this, sdStatusList,
                                    ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    new SDCardExpectionDialog.OnCancelOkListener() {
                                        @Override
                                        public void onCancel() {
                                            jump2SDCardActivity();
                                        }

                                        @Override
                                        public void onOk() {
                                            Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false);
                                        }
                                    })
                                    .setOnDismissListener(dialog -> {
                                        chain.showNext();
                                    });

                        })) {
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }
                } else if (csPromptMessageResponse.getPromptStatus() == 3) {
                    if ("0".equalsIgnoreCase(csPromptMessageResponse.getError_code())
                            && !TextUtils.isEmpty(csPromptMessageResponse.getCsPromptMessage())) {

                        final String csPromptMessage = csPromptMessageResponse.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                            @Override
                            public void buildDialog(@Nullable Object object, @NonNull PopChain chain) {

                                Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewActivity.this,
                                        ResUtils.getString(R.string.sd_card_not_detected1),
                                        csPromptMessage,
                                        ResUtils.getString(R.string.cloud_to_opened),
                                        ResUtils.getString(R.string.check_sd_status),
                                        true,
                                        () -> jump2SDCardActivity(),
                                        () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewActivity.this, mDeviceInfo, false)); //去购买
                                dialog.setOnDismissListener(dialog1 -> {
                                    chain.showNext();
                                });
                                dialog.show();
                            }
                        }) {
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }
                }

                // startPopup runs for every response, even when no builder was added.
                queue.startPopup();

            }
        });

    }

    private void initCsPromotMessage() {

        // Only devices whose cloud storage has "EXPIRED" ask for a prompt, and 4G devices without
        // data are skipped.
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }

        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }

    private void initData() {
        // Loads the device-specific state. It runs in onCreate and again from updateDeviceInfo
        // when the user switches devices, so everything here must be safe to repeat.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander((MYCamera) mCamera);

        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        // A relay status of 1 sends the command that turns off forced relay on the device.
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            Log.e("GunBallNewActivity", "mqtt设置设备TUTK采用非强转模式");
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
        }

        //云台方向默认没有转动
        ptzDirect = 0;
        // The PTZ position is requested after the direction was reset, so the first answer is
        // drawn as a plain position without edge checks.
        getPtzRotationState();

        multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
        LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
        binding.setMultipleMotorsType(multipleMotorsType);


        // Double-motor devices start with motor 1 selected.
        if (binding.getMultipleMotorsType() == 2) {
            binding.setMultipleMotorsDoubleType(1);
        }


        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.setLowPowerDevice(mDeviceInfo.isLowPowerDevice());
        binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());


        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        // PresetFunction is rebuilt for every device load, with the layout type and, for double
        // motors, motor 1.
        mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
        if (multipleMotorsType == 2) {
            mPresetFunction.setPresetWhichBall(1);
        }

        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Charging status stays 0 unless a value is found. Local mode reads local properties;
        // cloud mode accepts the charging status only when it is a Double.
        double charge = 0;

        if (isLocalMonitor) {
            if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                charge = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
            }
        } else {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                charge = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        }
        LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
        //是否显示电量布局
        if (!TextUtils.isEmpty(capacity) && !isLocalMonitor && myDeviceInfo.getLowPowerDevice()) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            setPowerUI(charge, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));

        } else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }


        // Types 0 and 1 request the single preset list, and type 2 the per-motor list; the answers
        // come back as GetPresetPositionResponseEvent.
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                break;
            case 2:
                DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                break;
        }
        // Restarts the query counter for this device before the first traffic query.
        times = 0;

        queryFlowPkg();
        initSharePermission();
        initIntercomUI();
        initCsPromotMessage();

        searchDevice(3, mDevUID);


        // Only motor type 1 shows the wipers control.
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }

        // Passing false updates the on/off controls without replaying, because initCamera starts
        // playback right after initData.
        upCameraSwitch(false);
    }

    private void initEvent() {
        // Wires every control once. It must run after initView because the quality label and the
        // traffic overlay are created there, and it ends by subscribing to the cloud view model.
        binding.ivCapture.setOnClickListener(this::onCaptureClick);

        // Touches are forwarded to the monitors' own handlers, which manage gestures such as zoom;
        // returning true keeps them from reaching views below.
        binding.softMonitor.setOnTouchListener(this::onSoftMonitorTouch);

        binding.softMonitor2.setOnTouchListener(this::onSoftMonitor2Touch);

        //触摸联动界面时隐藏控制栏，松开后显示
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean isOnBottom) {
                mLinkageViewIsBottom = isOnBottom;
            }

            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });

        //竖屏
        binding.softMonitor.OnSingleClickListener(this::onSoftMonitorDown);

        //横屏
        binding.softMonitor2.OnSingleClickListener(this::onSoftMonitorUp);

        // The bar only takes the tap, so it does not reach the monitor behind it.
        binding.linVideoController.setOnClickListener(v -> { });

        //退出全屏
        binding.ivCloseFullScreen.setOnClickListener(this::onFullScreenExitClick);

        //设备静音
        binding.ivSound.setOnClickListener(this::toggleSound);


        //语音对讲
        setVoiceIntercom();

        //横屏清晰度
        tvQuality2.setOnClickListener(this::onQualityLabelClick);

        //竖屏清晰度
        binding.tvQuality.setOnClickListener(this::onQualityClick);

        //进入设置页面
        binding.ivDeviceSetting.setOnClickListener(this::onSettingClick);

        //消息通知界面
        binding.ivMessageNotification.setOnClickListener(this::onShareMessageSettingClick);

        //分享
        binding.tvDeviceShare.setOnClickListener(this::onShareDeviceClick);

        //全屏
        binding.ivFullScreen.setOnClickListener(this::onFullScreenToggleClick);

        //帮助界面
        binding.offLineHelpTv.setOnClickListener(this::onOfflineHelpClick);

        // The volume sliders only send values while live; see initSpeakVolume.
        initSpeakVolume();

        //伪球机控制
        initFakePTZ();

        //go to preset position .
        binding.linLiveContent2Configurable.setOnChildClickListener(this::onVideoStreamSwitch);

        //跳转流量页面
        outOfTrafficView.setOnClickListener(this::onTrafficRechargeClick);

        // Maps slider progress to a zoom level: 100 gives 10, otherwise progress / 10 + 1. For
        // example, 45 gives 5, 99 gives 10 and 0 gives 1. Both sliders and all three labels are
        // kept in step, and the level is sent only when the finger lifts.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity", "onSeeking,progress = " + seekParams.progress);
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                // Replacing the pending 4628 message pushes the label hide 3 s past the latest
                // movement.
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        // Same mapping and label updates as the portrait slider, so either orientation can zoom;
        // both sliders share the final level on release.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });
        // The zoom buttons toggle the zoom panel from its current visibility; the landscape button
        // checks the landscape panel.
        binding.zoomMultipleLayout.setOnClickListener(this::onZoomToggleClick);
        binding.zoomIconLayoutLand.setOnClickListener(this::onZoomLandToggleClick);
        binding.zoomKnowTv.setOnClickListener(this::onZoomGuideDismiss);

        // Waking queries the device's online state and plays the progress animation at the same
        // time.
        binding.wakeDeviceBtn.setOnClickListener(this::onWakeDeviceClick);

        // The preset popup reports focal changes as a zoom level. It is turned into slider
        // progress and back into a displayed level, for example zoom 5 gives 400 / 9 = 44, then 44
        // / 10 + 1 = 5. The command is sent only when the change came from the popup's own slider.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int zoom, boolean isOnProgressChanged) {
                    LogUtil.d("helloTAG", "聚焦->" + zoom);
                    int tmpZoom = (zoom - 1) * 10 * 10 / 9;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + tmpZoom);
                    int zoomLevel = tmpZoom == 100 ? 10 : tmpZoom / 10 + 1;
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomLevel + "X");
                    binding.zoomMultipleTv.setText(zoomLevel + "X");
                    binding.zoomIconTvLand.setText(zoomLevel + "X");
                    binding.setZoomNum(zoom);
                    binding.zoomSeekBar.setProgress(tmpZoom);
                    binding.zoomSeekBarLand.setProgress(tmpZoom);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    if (isOnProgressChanged) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomLevel, mP2PHandler);
                    }
                }
            });
        }

        // Subscribes to the cloud view model last, after the popup queue and views are ready.
        initCloudObserve();
    }

    private boolean isSupportPtzRotation() {
        // False without a device; otherwise the device configuration decides.
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void initFakePTZ() {
        // The arrow images of both motors share this activity as touch listener, and onTouch maps
        // each pair to the same direction.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);

        // Steering-wheel moves go to the four-picture view in that mode and otherwise to the
        // device PTZ; lifting the finger stops the motion in the same place.
        mPtzHelper.initView(
                binding.steeringWheelView,
                binding.steeringWheelViewLand,
                null,
                new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchWheel(MYPtzControlEnum step) {
                        boolean isFourSelected = binding.getFourSelected();
                        if (isFourSelected) {
                            binding.fourPictureView.onTouchWheel(mPtzHelper, step);
                        } else {
                            updateAddOrSubtract(step, false);
                        }
                    }

                    @Override
                    public void onTouchUpWheel() {
                        boolean isFourSelected = binding.getFourSelected();
                        if (isFourSelected) {
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        } else {
                            stopAddOrSubtract();
                        }
                    }
                });
        // The PTZ button toggles the steering panel.
        binding.ivPtz.setOnClickListener(this::onFakePtzClick);
    }

    private void initFourPicture() {
        // Keeps this screen's labels, sound flag, quality label, recording and PTZ controls in
        // step with the four-picture view.
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void changeSingleFullScreen(boolean fullScreen) {
                // A cell entering single full screen clears the four-picture flag, and leaving it
                // sets the flag again.
                binding.setFourSelected(!fullScreen);
            }

            @Override
            public void onShowMediaController(boolean isShowMediaControl) {
                // true always shows the bar; false toggles it from its current state.
                if (isShowMediaControl) {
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
            public void changeVideoDefinition(MYVideoDefinitionEnum videoDefinition) {
                updateQualityUi(videoDefinition.getCode());
            }

            @Override
            public void onDeviceSelected(MYDeviceInfo myDeviceInfo) {
                binding.tvTitle1.setText(myDeviceInfo.getDeviceName());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo myDeviceInfo, boolean openSound) {
                binding.setIsOpenSound(openSound);
            }

            @Override
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            // Four-picture mode asks this screen to stop a recording it started, with the success
            // toast.
            @Override
            public void closeRecord() {
                if (mRecording) {
                    stopRecording(true);
                }
            }

            @Override
            public void showPtz(boolean showPtz, boolean isHorizontalVertical) {
                binding.setPtzShow(showPtz);
                binding.ivPtz.setSelected(showPtz);
                binding.steeringWheelViewLand.setIsTopAndBottom(!isHorizontalVertical);
            }

            @Override
            public void setSupportPtzState(boolean isSupport) {
                GunBallCameraPlayerNewActivity.this.setSupportPtzState(isSupport);
            }
        });
    }

    private void initIntercomUI() {
        // Picks one of six icon and text states: talking (simplex or duplex) or idle (simplex or
        // duplex, each with a disabled icon when the camera is switched off).
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);

        boolean offCamera = false;
        if (supportVideoOnOff) {
            offCamera = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }

        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " +isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (offCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (offCamera) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    private void initPtz() {
        // The small-screen wheel popup moves the single or selected motor like the main wheel
        // does; its controller sits on linSteer.
        steerWheelPop = mPtzHelper.createSmallWheelView(GunBallCameraPlayerNewActivity.this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchWheel(MYPtzControlEnum move) {
                updateAddOrSubtract(move, false);
            }

            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }
        });

        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        // The bottom area's room decides whether the compact PTZ control is used; see
        // measureClBottom.
        measureClBottom();
    }

    private void initSpeakVolume() {
        // The microphone slider writes aiVolume, and the speaker slider below writes aoVolume.
        // Each release sends both values and updates its percentage label, but only while live.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus() ) {
                    aiVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume
                            , aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume
                            , aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");

                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    private void initView() {
        // Builds the views that the later init steps rely on: heights, the loading overlay (which
        // owns tvQuality2), the status manager, the UI refresher, the startup popups, the traffic
        // overlay and the traffic presenters.
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(this::onBackClick);
        // playerHeight must be computed before it sizes the two player views just below.
        getPresetHeight();

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        // The camera layout holds both streams stacked, so it is twice one player's height.
        binding.cameraLayout.getLayoutParams().height = 2 * playerHeight;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);

        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);


        // Consumes taps on the loading overlay.
        mPlayerLoadingView.setOnClickListener(v -> { });

        setTitleDrawable(true);


        mStatusManager = new StatusManager();

        mUERefresher = UERefresher
                .builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb
                        , binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        // Queues the startup dialogs for this device, given whether it was just bound.
        new PlayDialogHelper(mDeviceInfo,
                this).PopUpFrame(isBindDevice, queue);


        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourPicture();
        initPtz();
    }

    private void jump2SDCardActivity() {
        // Only the owner may open the SD card page; shared devices get a toast instead.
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

    private void restorePortraitAfterCancel() {
        // Locks portrait only if no configuration change has reset the flag since cancelFullScreen
        // set it.
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    private void clearRecordingAndFinish() {
        // Clearing the flag first makes the overridden finish() take its direct branch.
        mRecording = false;
        finish();
    }

    private void onFlipMirror(FlipMirrorEnum flipMirror) {
        boolean mirror = flipMirror == FlipMirrorEnum.OPEN;
        // Only the code is stored on the device info; the PTZ rotation handler reads it.
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    private void measurePresetHeight() {
        // Computes the height left for the preset popup. For example, a 2400-pixel screen, a
        // 607-pixel player, a 150-pixel title and a 130-pixel navigation bar leave 2400 − 607 −
        // 150 − 130 = 1513. The double-motor layout counts two players, and one specific device
        // model subtracts 30 pixels more.
        int targetHeight = playerHeight;
        boolean navMenuVisible = BarUtils.isNavBarVisible(this);
        int type = binding.getMultipleMotorsType();
        switch (type) {
            case 2:
                targetHeight = playerHeight * 2;
                break;
            case 0:
            case 1:
                targetHeight = playerHeight;
                break;
        }

        LogUtil.i("GunBallNewActivity", "navBarVisible = " + navMenuVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());

        if (navMenuVisible) {
            if (EventReportUtils.getModel().equals("V2361A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - targetHeight
                        - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - targetHeight
                        - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        } else {
            // Without a visible navigation bar, the window height and the status bar height are
            // used instead of the full screen height.
            int windowHeight = ScreenUtils.getScreenHeight(this);
            int statusBarHeight = BarUtils.getStatusBarHeight();
            presetHeight = windowHeight - targetHeight - binding.titleInclude.getHeight() - statusBarHeight ;
        }
    }

    private static void onCloudBannerCloseClick(CustomDialog customDialog, View v) {
        customDialog.dismiss();
        // Reports the close event for the cloud banner.
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    private void onCloudBannerDismiss(PopChain popChain, DialogInterface dialog) {
        // Any dismissal tells the view model the banner was closed and lets the popup queue
        // continue.
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        popChain.showNext();
    }

    private void onCloudBannerClick(GetBannerDetailResponse.DataBean dataBean, CustomDialog customDialog, View v) {
        BannerHelp.cloudBannerClick(GunBallCameraPlayerNewActivity.this, mDeviceInfo, dataBean);
        customDialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    private void showCloudBannerDialog(GetBannerDetailResponse.DataBean dataBean, Object o, PopChain popChain) {
        // When the dialog cannot be created, the chain moves on so the queue is not left waiting.
        CustomDialog customDialog = DialogHelper.showCustomDialog(GunBallCameraPlayerNewActivity.this, R.layout.dialog_cloud_activity, false);
        if (customDialog == null) {
            popChain.showNext();
            return;
        }
        customDialog.findViewById(R.id.ic_Close).setOnClickListener(v -> onCloudBannerCloseClick(customDialog, v));
        customDialog.setOnDismissListener(dialog -> onCloudBannerDismiss(popChain, dialog));
        ImageView ivBanner = customDialog.findViewById(R.id.iv_banner);
        // The image is loaded with fixed Referer and User-Agent headers; the error drawable is
        // shown if loading fails.
        GlideUrl glideUrl = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder()
                .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                .addHeader("User-Agent", "Mozilla/5.0")
                .build());
        Glide.with(GunBallCameraPlayerNewActivity.this)
                .load(glideUrl)
                .error(R.drawable.banner_error_icon)
                .into(ivBanner);
        ivBanner.setOnClickListener(v -> onCloudBannerClick(dataBean, customDialog, v));
    }

    private void onBannerDetails(List<GetBannerDetailResponse.DataBean> banners) {
        // Only the first banner is shown.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        GetBannerDetailResponse.DataBean dataBean = banners.get(0);
        queue.addBuilder(new SimpleDialogBuilder((o, popChain) -> showCloudBannerDialog(dataBean, o, popChain)) {

            @Override
            public String getName() {
                return "CloudGuide";
            }
        });
        queue.startPopup();
    }

    // 声音开关
    private void toggleSound(View view) {
        // Toggles device sound. Rapid repeat taps are ignored, and the current sound flag decides
        // between stopping and starting.
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(true);
        }
    }

    // 清晰度
    private void onQualityClick(View view) {
        // Both quality labels open the same picker.
        selectQuality();
    }

    private void onQualityLabelClick(View view) {
        selectQuality();
    }

    private void onSettingClick(View view) {
        startSettingActivity();
    }

    private void onShareMessageSettingClick(View view) {
        // The share message settings receive the current device.
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The share page starts for result with code 22, which onActivityResult does not handle.
        startActivityForResult(intent, 22);
    }

    private void onFullScreenToggleClick(View view) {
        // The same button enters or leaves full screen, depending on the full-screen flag.
        if (!binding.getFullScreen())
            setFullScreen();
        else
            cancelFullScreenPre();
    }

    private void onOfflineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    private void onVideoStreamSwitch(int position) {
            // Handles a tap on the small window. It does nothing while not live or in four-picture
            // mode. It retries stream 1 when its play button shows, toggles the small window for
            // position 1, and otherwise swaps the streams at most once per second, also switching
            // the selected motor on double-motor devices.
            if (!binding.getLiveEnable() || binding.getFourSelected()) {
                return;
            }

            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            if (position == 1) {
                switchWindows();
                return;
            }

            if (!CommonUiHelper.interruptOverClick(true, 1000))
                return;

            switchVideoStream();

            //全景双镜头切换画面后更新当前镜头类型
            if (binding.getMultipleMotorsType() == 2) {
                // The selected motor follows the swap: 1 becomes 2 and 2 becomes 1.
                switch (binding.getMultipleMotorsDoubleType()) {
                    case 1:
                        binding.setMultipleMotorsDoubleType(2);
                        break;
                    case 2:
                        binding.setMultipleMotorsDoubleType(1);
                        break;
                }
            }
    }

    private void onTrafficRechargeClick(View view) {
        // Opens the traffic recharge page with the device's flow-card type.
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }


    private void onZoomToggleClick(View view) {
        binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE));
    }

    private void onZoomLandToggleClick(View view) {
        binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE));
    }

    private void onZoomGuideDismiss(View view) {
        // Hiding the zoom guide re-applies the live flag and continues to the share guide when the
        // clarity guide started the chain.
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        if (needGuideNext) {
            showShareGuide();
        }
    }

    private void onL2DeviceOnline(int online) {
        // Stores the wake result for the idle text, then restarts the live countdown and play
        // without the loading overlay.
        this.l2DeviceOnline = online;
        livePlayClick(false);
    }

    private void postL2DeviceOnline(int online) {
        // The wake query result may arrive off the main thread, so the UI update is moved onto it.
        runOnUiThread(() -> onL2DeviceOnline(online));
    }

    private void onWakeDeviceClick(View view) {
        // Starts the wake query and the fake progress at 1, ticking every 500 ms from the first
        // post.
        MainPageHelper.getL2DeviceOnLine(mDeviceInfo, data -> postL2DeviceOnline(data));
        //显示唤醒界面
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        setPlayerLoadingShow(false);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(wakeRunnable, 0);

    }

    private void onCaptureClick(View view) {
        capture();
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        // Forwarding keeps the monitor's own gesture handling; returning true consumes the event.
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private void onSoftMonitorDown() {
        // A tap on softMonitor counts as a tap on the big area, and a tap on softMonitor2 as one
        // on the small area; softMonitorClick treats them differently.
        softMonitorClick(true);
    }

    private void onSoftMonitorUp() {
        softMonitorClick(false);
    }

    private void onFullScreenExitClick(View view) {
        cancelFullScreenPre();
    }

    private void onFakePtzClick(View view) {
        // Deselecting the PTZ button hides the position overlay at once by replacing any pending
        // delayed hide.
        if (binding.ivPtz.isSelected()) {
            binding.ivPtz.setSelected(false);
            binding.setPtzSelected(false);
            if (null != mDelayHandler && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        } else {
            binding.ivPtz.setSelected(true);
            binding.setPtzSelected(true);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNetAvailableRetry() {
        livePlayClick(true);
    }

    private void onPresetDone() {
        // Closing the preset popup hides the PTZ panel, lets zoom commands apply again and, for
        // double motors, brings back the control bar.
        binding.rlBallPtzControl.setVisibility(View.GONE);
        if (binding.getSupportZoom())
            binding.setZoomResponse(true);
        binding.setShowPresetPoint(false);

        if (binding.getMultipleMotorsType() == 2) {
            showMediaController();
        }
    }

    private void onVoiceIntercomPress(View v) {
        // Clicks on the intercom controls are manual toggles, which can show toasts and the
        // whistling-noise dialog.
        voiceIntercom(true);
    }

    private void onVoiceIntercomTouch(View v) {
        voiceIntercom(true);
    }

    private void onIdleStateChanged(boolean idle) {
        // Shows the play button with the stream stopped. With idle true the button text says
        // either wake failed (when the wake query returned 1) or timed out; playBtnLayoutClick
        // reads this text to decide whether to wake the device again.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        isConnected = false;
        if (idle) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else
            binding.tvPlayBtn.setVisibility(View.GONE);
    }

    private void onClarityGuideClick(CustomGuideView guideView, View view) {
        // Puts the quality label back to its normal size and style after the clarity guide
        // enlarged it, shows the bar, then starts the zoom guide and the share/setting guides
        // after it.
        guideView.hide();
        binding.tvQualityFake.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        showMediaController();
        // 添加分享引导、设置引导和缩放引导
        needGuideNext = true;
        showZoomGuide();
    }


    private void onSettingGuideDismiss(View guideParent, IGuide iGuide) {
        // The setting guide ends the chain.
        iGuide.dismissGuide();
        isShowGuide = false;
    }

    private void onShareGuideDismiss(View guideParent, IGuide iGuide) {
        // The share guide leads into the setting guide.
        iGuide.dismissGuide();
        showSettingGuide();
    }

    private void onSoftMonitorReady() {
        // Used when a four-picture cell is in full screen and stream 0 is ready: the picture is
        // revealed without the two-stream flow.
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }

    private void onSnapshotBallReady() {
        snapshotMainBall(mDevUID, false);
    }

    private void onSnapshotGunReady() {
        snapshotMainGun(mDevUID, false);
    }

    private void onBallRecordDone(boolean successful) {
        // Each stream's result is stored before recordResultDeal(2) runs, so it can see the other
        // stream's result.
        recordBallSuccess = successful;
        recordResultDeal(2);
    }

    private void onGunRecordDone(boolean successful) {
        recordGunSuccess = successful;
        recordResultDeal(2);
    }

    private void onSettingActivityStart() {
        // Opens settings with request code 2. A cancelled result closes this screen, and an OK
        // result reloads the device info.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        mIntent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(mIntent, 2);
    }

    private void onSpeakingChanged(boolean speaking) {
        // Four-picture intercom reports its state here; only the speaking case refreshes the UI.
        if (speaking)
            updateSpeakingUI(mSpeaking);
    }

    /**
     * 播放
     */
    private void livePlayClick(boolean playClick) {
        // Starts or retries live play. It stops when data has run out or the camera is switched
        // off (offline UI or power-on prompt). A manual start shows the loading overlay, which
        // also restarts the watchdog; otherwise only the watchdog restarts and the play and
        // offline views hide.
        TimeCostTracer.of("home-player").record("livePlayClick start");
        CameraVideoUtils.deleteTukByte(this, "app_out2");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            //流量耗尽提示充值
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        } else {
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // A mobile-data network only produces a toast; play still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        // Stream 1 counts as unloaded until its monitor reports success again.
        gunIsLoadSuccess = false;
        if (playClick) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }

    /**
     * 测量ClBottom, 向两侧有按钮的重新设置左右margin, 自动适配
     */
    private void measureClBottom() {
        // Runs once after layout. The free height is the bottom area minus 108 dp; if 150 dp of
        // PTZ does not fit, the compact control is used and its bottom margin is (free − 70 dp) /
        // 2. For example, at density 3, a 600-pixel area gives 276 free against 450 needed, so the
        // margin is (276 − 210) / 2 = 33 px.
        final View clBottom = binding.clBottom;
        clBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                clBottom.getMeasuredWidth();
                int clHeight = clBottom.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int widthNeed = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);

                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int defaultMargin = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int defaultBottom = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    if (widthNeed > clHeight) {
                        binding.setSmallPtzShow(true);
                        defaultBottom = (clHeight - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    lp1.setMargins(defaultMargin, 0, 0, defaultBottom);
                    ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    lp2.setMargins(0, 0, defaultMargin, defaultBottom);
                } else
                    binding.setSmallPtzShow(false);
            }
        });
    }

    /**
     * 切换清晰度确认提示
     */
    private void needUserAgree() {
        // Asks whether to drop to quality 1 after the device lowered the bitrate. Only one dialog
        // exists at a time, and the back key closes the whole screen.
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
                // Accepting sets quality 1 in the helper first so the label matches before the
                // 4096 result arrives.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }

    /**
     * 处理onActivityResult的返回，更新设备信息
     *
     * @param newDeviceInfo 如果新的DeviceInfo不为空，则更新设备信息
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // Applies updated device info from settings, the cruise page or an event. The UID,
        // intercom mode, camera switch, titles, the name in the switcher list and the preset
        // function all follow. A null value changes nothing.
        if (newDeviceInfo == null)
            return;

        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = mDeviceInfo.getUId();

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);//是否是简单双向语音
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // Only the first matching row in the switcher list gets the new name.
        for (SearchDeviceResponse.DataBean.RowsBean newDeviceBean : switchNewDeviceInfo) {
            if (newDeviceBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                newDeviceBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    private void parseIntent() {
        // Reads the device UID, the bind and one-touch-call flags and local mode from the intent.
        // An unknown UID leaves mDeviceInfo null, which onCreate treats as a reason to close.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mDevUID = mIntent.getStringExtra("DEVICE_ID");
            isBindDevice = mIntent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = mIntent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // An unknown device leaves myDeviceInfo null; onCreate then closes the activity.
        if (mDeviceInfo != null) {
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        }
    }

    private void queryFlowPkg() {
        // The first traffic query goes out at once, then the ten-minute poll starts. The counter
        // only applies to the flow-package query; the "CT" branch queries the card info.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            String devId = mDeviceInfo.getUId();
            String iccid = mDeviceInfo.getICCID();
            if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(iccid)) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(devId, iccid, times);//调用查询流量套餐Api
                //十分钟轮询一次
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            String devId = mDeviceInfo.getUId();
            String iccid = mDeviceInfo.getICCID();
            if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(iccid)) {
                queryAliCardInfoPresenter.queryAliCardInfo(devId);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private void reloadFourCamera() {
        // Reloads the four-picture cameras, used when resuming a full-screen four-picture view.
        binding.fourPictureView.reload();
    }

    private void requestBannerData() {
        // An empty device id is sent when no device is loaded.
        String deviceid = mDeviceInfo == null ? "" : mDeviceInfo.getDeviceid();
        cloudViewModel.getBannerDetails(5, null, deviceid);
    }

    private void resumeFullscreenUI() {
        // After the first frame, full screen puts stream 0 back on the big view.
        if (binding.getFullScreen())
            binding.setBallFullScreen(true);
    }

    private void selectQuality() {
        // The picked quality goes to setPreviewDefinition, which uses the four-picture view or the
        // device stream.
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int quality) {
                setPreviewDefinition(quality);
            }
        });
    }

    private void setDeviceVolume() {
        // Copies the device volumes into the sliders and their percentage labels.
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");

        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    private void setCameraSwitch() {
        // Sends the camera on/off command. It needs a network, computes the value from the current
        // enable state, shows a waiting dialog that closes itself after 5 s, and waits for
        // ScreenFilppingEvent to report the result.
        if (!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        int settings = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(settings));
    }

    private void setFullScreen() {
        // The default full-screen entry uses 270, which maps to normal landscape.
        setFullScreen(270);
    }

    private void setVoiceIntercom() {
        // Both intercom controls get the touch listener (simplex) and a click listener (duplex);
        // see voiceIntercomTouchListener for how one touch ends up in only one of them.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);


        binding.linVoiceIntercom.setOnClickListener(v -> onVoiceIntercomPress(v));

        binding.ivVoiceIntercom1.setOnClickListener(v -> onVoiceIntercomTouch(v));
    }

    private void setTitleDrawable(boolean isCollect) {
        // false shows the up arrow while the switcher is open, and true the down arrow when it is
        // closed.
        Drawable drawable;
        if (!isCollect) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        // Keeps the field, the binding and the preset function on the same motor.
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(this.multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    private void setSleep() {
        // Puts the screen into the sleep state: calls, recording and sound stop, the watchdog is
        // removed, the stream stops and the wake button appears; preset resources are released.
        LogUtil.e("GunBallNewActivity", "设备休眠");
        stopAllEvent();
        setLiveStatus(false);
        removeLivingCountDown();
        mPlayHelp.stopPlay();

        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setConnectFail() {
        // A device status of 0 means sleep, so the sleep UI is used. Anything else stops
        // everything and shows the retry button with the timeout text.
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();

            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }


    }

    private void setLiveStatus(boolean isLiving) {
        // Keeps the status manager and the binding's live flag in step; many controls check one or
        // the other.
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void setElectronicZoom() {
        // Resets the digital zoom of both monitors to 1.0, used when the layout changes or another
        // device loads.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void setHardSoftMonitorFlip(boolean isHardWare) {
        binding.softMonitor.setFlip(isHardWare);
    }

    private void setPlayerLoadingShow(boolean isShow) {
        // Visibility and the binding flag change together so data-bound views agree with the
        // overlay.
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }

    }

    private void setOfflineUI() {
        // Shows the offline panel with the last offline time and hides the controls.
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();

        hideMediaController();
    }

    private void setOfflineTime() {

        // A stored time of 0 means unknown and shows the disconnected text; a formatting failure
        // leaves the text unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            String offlineTime;
            try {
                offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }

    private void setPowerUI(double percent, int batteryLevel) {
        // percent is the charging status, where 1 means charging. A level from 3 to 14 while not
        // charging shows the low-battery dialog once. Below 3, the depleted dialog appears only
        // when the session is not connected. For example, level 10 with status 0 shows the low
        // dialog, and level 2 while connected shows none.
        int bgCapacity = MainPageHelper.getPowerTopIcon(batteryLevel);
        binding.ivCapacity.setBackgroundResource(bgCapacity);
        binding.ivCapacityLand.setBackgroundResource(bgCapacity);

        if (batteryLevel >= 3 && batteryLevel < 15 && !lowerPowerDialog && percent != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            if (batteryLevel < 3 && !lowerPowerDialog && percent != 1 && !isSessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // Charging replaces the level icon with the charging icon.
        if (percent == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(bgCapacity);
            binding.ivCapacityLand.setImageResource(bgCapacity);
        }

        binding.tvCapacity.setText(batteryLevel + "%");
        binding.tvCapacityLand.setText(batteryLevel + "%");
    }

    private void setShareAccountUI() {
        // The owner or local mode gets controls from device capabilities. Shared devices get them
        // only when the device supports them and the share grants them, and they never get presets
        // or cruise.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }

            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)||"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }

            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if(mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()||"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }

        // If all five entries of the live menu are hidden, the menu becomes invisible but keeps
        // its space.
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    private void showCameraTurnedOffDialog(int errorCode) {
        // Shows the camera-off dialog once; its cancel button sends the on/off command, and the
        // error code passes through to the dialog.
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
        }, errorCode);
    }

    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else {
            if (sharedDeviceCanCloudControl) {
                if(binding.rlBallPtzControl.getVisibility() != View.VISIBLE){
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                }else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            }else{
                if(binding.getShowMediaController()){
                    hideMediaController();
                }else{
                    showMediaController();
                }
            }
        }
    }

    private void setupIdleUI(boolean isDelay) {
        // Runs on the UI thread because connection callbacks may come from elsewhere.
        runOnUiThread(() -> onIdleStateChanged(isDelay));
    }

    private void setupSupportPtzRotation() {
        // When a position arrives outside four-picture mode, support is refreshed and on a
        // supporting device the overlay shows for 3 s; the event is then handled by the
        // PtzRotationInfoEvent subscriber.
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent event) {
                if(binding.getFourSelected()){
                    return;
                }
                boolean p = isSupportPtzRotation();
                setSupportPtzState(p);
                if(p){
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1,3000);
                }
                GunBallCameraPlayerNewActivity.this.onResponse(event);
            }
        });
    }

    private void setSupportPtzState(boolean isSupport){
        // Both steering wheels follow the same support state.
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // True only when the claim flag is "true" and cloud storage is not opened.
        return ("true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) ? true : false) && (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay()));
    }

    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        @SuppressLint("InflateParams") View customGuideView = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0f), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        ((TextView) customGuideView.findViewById(R.id.guide_know_tv)).setOnClickListener(view -> onClarityGuideClick(guideView, view));

        guideView.show();
    }

    private void showShareGuide() {
        // The share guide shows only while its button is visible in portrait; otherwise the chain
        // skips to the setting guide.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> onShareGuideDismiss(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide guide) {
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide guide) {
                            // The guide references are kept so setFullScreen can dismiss guides
                            // still on screen.
                            shareGuide = guide;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        // The last guide; when it cannot show, the guide state ends here.
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> onSettingGuideDismiss(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide guide) {
                            settingGuide = null;
                        }

                        @Override
                        public void onShow(IGuide guide) {
                            settingGuide = guide;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    private void showGuide() {
        // The "showTwoGuide" preference makes the full guide chain appear once per install,
        // starting with clarity; later launches only try the zoom guide and do not chain further.
        if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
            isShowGuide = true;
            showMediaControllerAlways();
            SharedPrefsManager.putBoolean("showTwoGuide",false);
            showClarityGuide();
        } else {
            showMediaController();
            needGuideNext = false;
            showZoomGuide();
        }
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo newDeviceInfo) {
        // One expired-storage dialog at a time; confirming opens the cloud service page for the
        // device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel)
                , getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this, newDeviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showLinkageView() {
        // Linkage works only outside full screen. A touch maps onto a 1920×1080 frame: with a
        // width of 1080 and a player height of 607, the point (540, 303) becomes (540 × 1920 /
        // 1080, 303 × 1080 / 607) = (960, 539).
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo) || binding.getFullScreen()) {
            return;
        }

        binding.linkageView.showView();
        int softWidth = QMUIDisplayHelper.getScreenWidth(this);

        // map the touch point onto a 1920x1080 frame
        binding.linkageView.setmResultListener((centerX, centerY) -> {
            LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
            pointX = centerX * 1920 / softWidth;
            pointY = centerY * 1080 / playerHeight;
            mP2PCommander.setLinkageReq(pointX, pointY, 0);
        });
    }

    private void showSoftMonitorView(int monitorIndex) {
        // Called from the monitor callback with the index that became ready. Timing stops once
        // both streams are ready. Nothing more happens when this screen is not on top or is in
        // four-picture mode.
        TimeCostTracer.of("home-player")
                .record("\u51fa\u56fe\u6210\u529f softMonitorPrepare = " + softMonitorPrepare
                        + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (softMonitorPrepare && softMonitorPrepare2) {
            TimeCostTracer.of("home-player").stop();
        }
        LogUtil.i("GunBallNewActivity", "\u51c6\u5907\u5b8c\u6bd5 softMonitorPrepare = " + softMonitorPrepare
                + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // With a four-picture cell in full screen, only stream 0 matters and the simple ready path
        // is used.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> onSoftMonitorReady());
            return;
        }
        // Stream 0 ready: the gun timeout is armed if stream 1 is still missing, the content shows
        // (128), and unless this came from a window swap, first-frame setup (101) runs with a
        // thumbnail 500 ms later.
        if (monitorIndex == 0) {
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) {
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "\u5207\u6362\u5927\u5c0f\u7a97\u4e0d\u8fdb\u4ee5\u4e0b\u903b\u8f91");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> onSnapshotBallReady(), 500);
                }
            }
        } else {
            // Stream 1 ready: its content shows (129) and its thumbnail is saved one second later.
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> onSnapshotGunReady(), 1000);
            }
        }
    }

    private void showSpeakDialog() {
        // Only one talk dialog at a time, held until release.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showTitlePopWindow() {
        // Builds a fresh switcher over the known devices each time. Picking the current device or
        // nothing just closes it. An RTC device releases play and may route elsewhere; any other
        // device resets presets, controls and zoom before updateDeviceInfo loads it.
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo info) {
                if (info == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String uId = info.getUId();
                LogUtil.e("GunBallNewActivity", "uid--pos:" + uId);

                if (!mDevUID.equals(uId)) {
                    if (info.isRtcDevice()) {
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }

                    boolean b = routerRtcDevice(info);
                    if (b) {
                        return;
                    }

                    //更新UI 数据
                    outOfTrafficView.setVisibility(View.GONE);
                    binding.setShowPresetPoint(false);
                    mPresetFunction.dismissPreset();
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    updateDeviceInfo(info);
                }
                setTitleDrawable(true);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showToDismissDialog(String msg) {
        // The waiting dialog closes itself after 5 s even if no result arrives, and the
        // pending-command flag clears with it.
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewActivity.this, msg, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    //展示锐鸣噪音的弹窗
    private void showWhistlingNoiseDialog() {
        // The preference is written before showing, so this dialog appears only once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void showZoomGuide() {
        // On zoom devices the zoom guide shows once per install; dismissing it can chain to the
        // share guide. Other devices go straight to the share guide only when the clarity guide
        // started the chain.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            boolean isShow = SharedPrefsManager.getBoolean("showTwoZoomGuide", true);
            if (isShow) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
            } else {
                isShowGuide = false;
            }
        } else {
            if (needGuideNext) {
                showShareGuide();
            } else {
                isShowGuide = false;
            }
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Clears both prepare flags only when both are set, then removes the watchdog.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
        }
        removeLivingCountDown();
    }

    private void softMonitorClick(boolean isFullScreenClick) {
        // Handles a tap on a monitor. It only acts while live. On double-motor devices a tap on
        // the small area selects motor 2 and stops there, while a tap on the big area selects
        // motor 1 and continues to toggle the bar, unless presets are open or the big-area tap
        // came in portrait.
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getMultipleMotorsType() == 2) {//双电机
            if (!isFullScreenClick) {
                setMultipleMotorsDoubleType(2);
                return;
            } else {
                setMultipleMotorsDoubleType(1);
            }
        }

        if (mPresetFunction.isPresetOpen()) {//预置点打开时不处理
            return;
        }

        if (!binding.getFullScreen() && isFullScreenClick) {//小窗的时候点击全屏区域无反应
            return;
        }
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    private void startAVFilter() {
        // Some device models skip the filter; others get it on both channels.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "特定机型不开启滤镜");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    private void startListening(boolean isTouch) {
        // The sound flag is set first, then either the four-picture view or the device voice
        // monitor plays.
        binding.setIsOpenSound(true);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(true);
        } else {
            openVoiceMonitor(isTouch, false);
        }
    }

    private void startLiveTimeOut() {
        // Only low-power devices outside four-picture mode get the 25-second check. It marks the
        // timeout and puts the screen to sleep when the last status reported was 0.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "\u4f11\u7720:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    private void startPlay() {
        // Play options come from the bind flag and device capabilities. The connection listener
        // ignores callbacks once the screen is closing. The first live state reads the definition;
        // offline, timeout and failure states send the screen to sleep, idle or offline UI.
        MYPlayOption mYPlayParam = new MYPlayOption();
        mYPlayParam.setDistributionNetwork(isBindDevice);
        mYPlayParam.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        mYPlayParam.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, mYPlayParam, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtil.i("GunBallNewActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                    case CONNECT_CONNECT_TIMEOUT:
                    case CONNECT_CONNECT_FAIL:
                        setConnectFail();
                        break;
                    default:
                        break;
                }
            }
        });
        // The bitrate listener is installed only for packages that show bitrate; results arrive as
        // message 130.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    private void startRecord(boolean manual) {
        // Shows a waiting dialog guarded by a record timeout. Four-picture mode records the
        // selected cell and sends 512 on success; otherwise both streams record and their results
        // meet in recordResultDeal.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean param) {
                    if (param) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        //录屏
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else {
            recordBall(manual, recordBallSuccess -> onBallRecordDone(recordBallSuccess));
            recordGun(manual, recordGunSuccess -> onGunRecordDone(recordGunSuccess));
        }
    }

    private void startSettingActivity() {
        // Fresh thumbnails are taken first, and settings open 100 ms later.
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> onSettingActivityStart(), 100);
    }

    private void startShow() {
        // stopShow clears both prepare flags before pausing, so the next resume counts both
        // monitors from scratch.
        mPlayHelp.resumePlay();
    }

    /**
     * Starts a duplex call, through the four-picture view in that mode; simplex devices use the
     * push-to-talk listener instead. The result arrives as 4098.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {//对讲
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, speaking -> onSpeakingChanged(speaking));
                return;
            }
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    private void stopAddOrSubtract() {
        // Stop is sent only while live, with the flag for double-motor devices.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo, binding.getMultipleMotorsType() == 2);
    }

    private void stopAllEvent() {
        // Ends recording and listening, then the call; setSleep, setConnectFail and onPause all
        // use this.
        initRecord(false);
        stopSpeaking();
    }

    private void stopListening(boolean isTouch) {
        // Clears the sound flag, then stops four-picture or device audio.
        binding.setIsOpenSound(false);
        if (binding.getFourSelected()) {
            binding.fourPictureView.enableSound(false);
        } else {
            stopVoiceMonitor(isTouch, false);
        }
    }

    private void stopRecording(boolean shouldShowRecordingVideoSuccess) {
        // Does nothing after destroy_2. The record messages are cleared, each stream stops, and
        // the result counts as a success when any of the three results is true; errors while
        // stopping are swallowed.
        if (mP2PHandler == null) return;
        mLocalHandler.removeMessages(512);
        try {
            if (binding.getFourSelected()) {
                binding.fourPictureView.stopRecord();
                if (shouldShowRecordingVideoSuccess) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                stopRecordBall();
                stopRecordGun();
                LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = "
                        + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
                if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
                    ToastUtil.showToast(getText(R.string.record_fail).toString());
                } else {
                    if (shouldShowRecordingVideoSuccess) {
                        stopRecordShowToast();
                    } else {
                        ToastUtil.showToast(getText(R.string.live_record_end).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecording = false;
        // The timer thread is stopped and joined so no clock update arrives after the record UI
        // resets.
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

    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mPlayHelp.pausePlay();
    }

    private void switchVideoStream() {
        // Swaps which stream each monitor shows and flips the ball-on-big flag. isChangeWindow
        // keeps the next ready callback from re-running first-frame setup. Double-motor labels
        // follow the swap.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        Map<MYVideoMonitor, Integer> streamMap = new HashMap<>();
        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            streamMap.put(binding.softMonitor, 1);
            streamMap.put(binding.softMonitor2, 0);
        } else {
            binding.setBallFullScreen(true);
            streamMap.put(binding.softMonitor, 0);
            streamMap.put(binding.softMonitor2, 1);
        }
        mPlayHelp.attachMonitor(streamMap);
        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }

    /**
     * 切换大小窗
     */
    private void switchWindows() {
        // Toggles between showing and hiding the small window.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void upCameraSwitch(boolean isOpen) {
        // Applies the camera on/off state: 0 means on and can replay, 1 means off and shows the
        // power-on prompt or offline UI with live disabled. Only the owner sees the switch.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) cameraTurnedOffDialog.dismiss();

        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                binding.flCameraSwitch.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (isOpen) livePlayClick(true);
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    private void updateAddOrSubtract(MYPtzControlEnum ptzControl, boolean fullScreen) {
        // secondMotor is 1 only for a double-motor device, outside full screen, with motor 2
        // selected. For example, type 2 with double type 2 from the small wheel gives 1; any
        // full-screen arrow gives 0.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        // 双电机小窗中操作第二个电机时为 1
        int secondMotor = binding.getMultipleMotorsType() == 2 && !fullScreen
                && binding.getMultipleMotorsDoubleType() == 2 ? 1 : 0;
        mPtzHelper.updateAddOrSubtract(ptzControl, myDeviceInfo, mDeviceInfo, binding.getMultipleMotorsType(), secondMotor);
    }

    private void updateDeviceInfo(NewDeviceInfo switchNewDeviceInfo) {
        // Switches the screen to another device. The old session is stopped through setConnectFail
        // while mDeviceInfo still holds the old device, and only then is it replaced and reloaded
        // like in onCreate.
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        //状态变化
        initChangeStatus();

        setConnectFail();

        mDeviceInfo = switchNewDeviceInfo;

        //初始化 device
        findDeviceAndCameraById(switchNewDeviceInfo.getDeviceid());
        //初始化 数据
        initData();

        initCamera();

    }



    private void updateQualityUi(int quality) {
        // Maps quality to labels: 3, 1 and 2 set their labels and the playback code; 6 (auto) sets
        // only the labels. Any other value updates nothing visible.
        LogUtil.i("GunBallNewActivity", "quality = " + quality);
        this.mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        declineLevel = 100;

        // 超清 ---- 2：流畅；  1：高清；   3：超清
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
        }


        // 高清
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }

        // 流畅
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }

        // 自动
        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * 刷新对讲状态
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        // Only duplex calls change the call UI here; simplex UI is driven by the touch listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    public void action(MYPtzControlEnum control, MotionEvent event) {
        // Press starts PTZ motion as a full-screen move and release stops it; other actions are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(control, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }



    public void cameraSwitch(View view) {
        // Owner toggle for the camera. Turning off asks for confirmation until the
        // "cameraTurnedOff" preference is set; an offline device gets a toast.
        if (CommonUiHelper.interruptOverClick()) {
            if (mDeviceInfo.isDeviceOnline()) {
                if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                    isOnClickShutdown = true;
                    if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                        showCameraTurnedOffDialog(2);
                    } else {
                        setCameraSwitch();
                    }
                } else {
                    setCameraSwitch();
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            }
        }
    }

    public void cardClick(View view) {
        // SD playback opens with request code 6; it receives the decline level and quality code,
        // and on return onActivityResult rebuilds the monitors.
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", this.isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }

    public void cloudClick(View view) {
        // Some devices open the cloud list at once. Others show the promotion, a not-supported
        // toast, the expired dialog, the purchase page, or the AI or plain cloud list, depending
        // on cloud state. Each path reports the tab click with the promotion flag.
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);

            return;
        }
        if (mDeviceInfo.selfDevice()
                && showRedPkg(mDeviceInfo)) {
            //显示红包
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else {
            if (!CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                toBuyCloudActivity();
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();

                if (mDeviceInfo != null
                    && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                    MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                } else {
                    Intent intent = new Intent(this, CloudVideoListActivity.class);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    startActivity(intent);
                }
            }
        }
        EventTracer
                .typeUmeng()
                .eventId("live_cloud_tab_click")
                .addAttribute("button_status",
                        mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive")
                .trace();
    }

    public void cruiseSetClick(View view) {
        // The cruise page needs an online, switched-on device and receives the current preset
        // lists, both lists for double motors.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        //预置点列表
        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        int type = binding.getMultipleMotorsType();//多云台类型
        switch (type) {
            case 0:
            case 1: {
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
            }
            break;
            case 2: {
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Finishing while recording first stops the recording and retries one second later through
     * clearRecordingAndFinish. After destroy_2 has nulled the handler, that retry is never posted.
     */
    @Override
    public void finish() {
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
                //停止录像后延迟1s再结束
                mP2PHandler.postDelayed(this::clearRecordingAndFinish,1000);
            }
        }else {
            super.finish();
        }
    }

    /**
     * Enters or leaves four-picture mode. A zoomed cell first leaves its zoom; recording stops.
     * Entering pauses the stream and clears all pending tasks. Leaving rebinds the device and
     * restarts the stream 500 ms later.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        //如果四画面处于放大状态则先取消放大
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        //如果正处于录像状态
        if (mRecording) {
            initRecord(false);
        }
        // 如果四画面还没有被选中
        if (!binding.getFourSelected()) {
            // 设置四画面被选中
            binding.setFourSelected(true);
            // 停止当前的视频
            stopShow();
            // 清除所有的handle 事件
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            // 设置当前的一体机信息
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            binding.fourPictureView.destroyFourCamera();
            binding.setFourSelected(false);// 设置四画面没有被选中
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            findDeviceAndCameraById(mDeviceInfo.getDeviceid());
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            //视频是需要刷新的
            stopShow();
            mP2PHandler.postDelayed(this::startShow, 500);
        }
    }

    public void gunBallWipers(View view) {
        // Each wipers action arms a 10-second timeout that the completion message 4103 cancels.
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(
                GunBallCameraPlayerNewActivity.this,
                new WipersDialog.OnWipersActionListener() {
                    @Override
                    public void onAction(int type) {
                        mWipersType = type;
                        mPlayHelp.openWipers(myDeviceInfo, type, mP2PHandler);
                        // 10秒之后判断是否打开雨刷
                        mLocalHandler.postDelayed(wipersTimeout, 1000 * 10);
                    }
                }
        );
    }


    public void handleConnected() {
        // After connecting, reads the current definition, which comes back as 4097.
        LogUtil.d("GunBallNewActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    public void hideMediaController() {
        // Cancels the pending auto-hide and allows dragging the small window in full screen.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    public void initHandler() {
        // Must run before initView and initData because later steps post to this handler.
        mDelayHandler = new DelayHandler(this);//隐藏云台位置视图的handler
    }

    public void initRecord(boolean interrupt) {
        // Stops sound and then recording; interrupt is passed to stopRecording as the flag for
        // showing the success toast.
        if (binding.getIsOpenSound()) {
            stopListening(false);//关闭监听
        }
        if (mRecording) {//正在录像
            stopRecording(interrupt);//关闭录像
        }
    }

    /**
     * 初始化分享权限
     */
    public void initSharePermission() {
        // Share flags are reset before reading them, so owners end with all three false. Voice
        // permission also requires a device that supports talk. The cloud activity GIF shows when
        // the device has a promotion.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice()) {
            List<Integer> permissions = mDeviceInfo.getSharePermission();
            if (permissions != null) {
                if (permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {//分享的设备录像回放权限
                    sharedDeviceCanPlaybackVideo = true;
                }
                //设备不支持对讲时不开放对讲权限
                if (permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) &&
                        !DeviceConfig.notSupportTalk(this.mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;//分享的设备语音对讲权限
                }
                if (permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true;//分享的设备云台控制
                }
            }
        }
        setShareAccountUI();
        if (mDeviceInfo.getDeviceInfo().getHasPromotion() == 1) {
            this.binding.ivCloudActivity.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(this.binding.ivCloudActivity);
        } else {
            this.binding.ivCloudActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    public void messageClick(View view) {
        // AI-enabled devices (status 1 or 3) open the mixed-stack message page; others open the
        // plain list.
        if (mDeviceInfo != null
                && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    public void netAvailable() {
        runOnUiThread(this::onNetAvailableRetry);
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo currentDeviceInfo =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(currentDeviceInfo);
                ptzDirect = 0;
                getPtzRotationState();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo currentDeviceInfo =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(currentDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewActivity", "H5 back");
            if (outOfTrafficView != null
                    && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null
                                && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewActivity", "\u4ece\u5361\u56de\u653e\u9875\u9762\u56de\u6765");
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo info =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (info != null) {
                    this.mDeviceInfo = info;
                }
            }
            initCameraView();
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null) {
                cameraTurnedOffDialog.dismiss();
            }
            initIntercomUI();
            upCameraSwitch(true);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (this.binding.getFullScreen()) {
            this.cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration o = getResources().getConfiguration();
        clickCancelFullScreen = false;

        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }

        hideQualityPopupWindow();

        if (o.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "当前是横屏");
            // 设置横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);//全屏
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams linLiveContent2LP = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2LP.width = ComponentManager.mHeight / 3;
            linLiveContent2LP.height = ComponentManager.mWidth / 3;
            //清除对齐规则，改用边距放到右上角
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linLiveContent2LP.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLiveContent2LP.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            // If motor 2 was selected, the streams swap so its stream is on the big view, unless a
            // tap just happened.
            if (binding.getMultipleMotorsDoubleType() == 2) {
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        binding.ball1NameTv.getLayoutParams();
                layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),
                        0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams);
            }

            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            // The wheel position is reset because its layout changed.
            binding.steeringWheelViewLand.actionUp();// 外部布局变化，重置下位置
        } else if (o.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i(TAG, "当前是竖屏");
            // 设置竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);//全屏
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            if (!binding.getShowMediaController()) {
                showMediaController();//控制栏
            }
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = (playerHeight * 2);
            RelativeLayout.LayoutParams linLiveContent2LP = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linLiveContent2LP.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2LP.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            linLiveContent2LP.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);

            measureClBottom();

            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        binding.ball1NameTv.getLayoutParams();
                layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),
                        0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams);
            }
            binding.steeringWheelView.actionUp();// 外部布局变化，重置下位置
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();

        if (mDeviceInfo == null){
            finish();
            return;
        }
        initHandler();
        initView();
        initData();
        initEvent();

        initCamera();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // A one-touch call to a switched-off camera asks whether to turn it on.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        tvQuality2.post(this::showGuide);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroy_2();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e(TAG, "onNewIntent");
        if (null != intent) {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                if (!mDevUID.equals(deviceId)) {
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                    if (deviceInfo == null) {
                        finish();
                        return;
                    }
                    isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                    isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
                    cancelFullScreenPre();
                    updateDeviceInfo(deviceInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            mDeviceInfo = deviceInfo;
        }else {
            return;
        }
        onActivityResultUpdateDeviceInfo(deviceInfo);
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "---onPause");
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        stopAllEvent();

        removeLivingCountDown();

        mIsInit = false;

        stopShow();

        isTomeout = true;
        super.onPause();

        if (isFinishing()) {
            destroy_2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Re-runs the action that asked for permission whatever the result; the action checks the
        // permission again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent result) {
        if (result == null || result.getStatus() != 0) {
            return;
        }

        if (!result.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        LogUtil.i(TAG, "chargingStatus = " + result.getChargingStatus() + " capacity " +
                "= " + result.getCapacity());

        setPowerUI(result.getChargingStatus(), result.getCapacity());
    }

    @Override
    public void onResume() {
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i(TAG, "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        }
        mIsInit = false;

        // Each resume restarts the low-power timeout.
        startLiveTimeOut();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both motors' arrows map to the same four directions; action decides press or release.
        switch (v.getId()) {
            case R.id.img_ptz_top:
            case R.id.img_ptz_top_second:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_left:
            case R.id.img_ptz_left_second:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
            case R.id.img_ptz_right_second:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.img_ptz_bottom_second:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void overexposureKnow(View view) {
        // Fades the tip out over half a second and clears its flag, so full-screen exit does not
        // show it again.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    public void playBtnLayoutClick(View view) {
        // Without network, play is refused unless in local mode. A wake-failed button starts
        // waking again; any other state stops everything and replays.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
            return;
        }

        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    public void presetClick(View view) {
        // Opening presets needs storage permission (code 102), an online, switched-on and live
        // device. Zoom commands are paused while the popup is open, and onPresetDone restores
        // them.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> onPresetDone());
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowPresetPoint(true);
        binding.setShowMediaController(false);

    }

    @Override
    public void queryAliCardFail(String errorCode) {
        // The token error code sends the user to log in again; other errors are ignored.
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese aliCardInfoResponese) {
        if (aliCardInfoResponese == null || mDeviceInfo == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if ("0".equals(aliCardInfoResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(aliCardInfoResponese.getLeft_usage());
            stopShow();
            mPlayHelp.stopPlay();
            setConnectFail();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(aliCardInfoResponese.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(aliCardInfoResponese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    public void receiveSnapshotCommand() {
        // Saves fresh thumbnails of both streams only when the storage check passes.
        LogUtil.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void removeLivingCountDown() {
        // Removes the 25-second watchdog.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void screenChange(boolean isFullScreen, int screenRecord) {
        LogUtil.i(TAG, "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenRecord);
        }
    }

    public void setPreviewDefinition(int definition) {
        // Four-picture mode sets the selected cell's definition and updates the label on success.
        // Otherwise the loading UI shows and the result arrives as 4096.
        if (binding.getFourSelected()) {
            LogUtil.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean istoken) {
                    if (istoken) {
                        updateQualityUi(definition);
                    }
                }
            });
            return;
        }

        setupLoadingWidget();
        mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
    }

    public void setupLoadingWidget() {
        // Shows loading, restarts the watchdog and hides the play, offline and per-stream play
        // buttons.
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);

        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    public void showMediaController() {
        // In full screen, or with the linkage picture at the bottom, the bar hides itself after 5
        // s; in portrait it also brings back the linkage view.
        binding.setShowMediaController(true);

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                // 5秒后自动隐藏控制栏
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    public void showMediaControllerAlways() {
        // Shows the bar with no auto-hide, used while guides point at it.
        binding.setShowMediaController(true);

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    public void showPlayerDefaultBg() {
        // Shows the saved thumbnails of both streams as placeholders until video arrives.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        String pathGun = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        P2pPlayHelper.setPlayerDefaultBg(path, binding.ivPlayerThumb);
        P2pPlayHelper.setPlayerDefaultBg(pathGun, binding.ivPlayerThumb2);
    }


    public void showPtzCalibrateDialog() {
        // Prefers the intent from onNewIntent so the prompt matches the current device.
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 连麦开启倒计时
     */
    public void startLivingCountDown() {
        // Posts without removing first, so callers remove any pending watchdog before calling it.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }


    public void stopSpeaking() {
        // Ends a duplex call, through the four-picture view or the device. A one-touch call also
        // reverts to the device's own intercom mode.
        if (mSpeaking) {
            mSpeaking = false;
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

    public void switchWindowsClick(View view) {
        // The small-window button toggles the small window.
        LogUtil.i(TAG, "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    public void titleClick(View view) {
        // The switcher is unavailable in local mode; otherwise the title toggles it.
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
        // Needs a cloud display state. Old cloud types open the cloud card page with page type
        // "2"; others mark the buy guide "OPEN" and route to purchase.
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
        // Toggles recording after a repeat-tap check and storage permission (code 101). A new
        // recording needs more than 300 from PlayerUtil.getAvailableSize and turns on sound first.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (mRecording) {
                initRecord(true);
            } else {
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
        // Toggles the volume panel, only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 设置全屏模式
     */
    private void setFullScreen(int screenOrientation) {
        // Enters full screen unless push-to-talk or an on/off command is in progress. 90 asks for
        // reverse landscape and 270 for landscape. Presets and guides close, zoom resets,
        // overexposure tips hide and the small window shows.
        LogUtil.i(TAG, "设置全屏");
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);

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

        if (mDeviceStatus == 1) {
            if (mStatusManager.getLivingStatus()) {//如果正在直播、观看直播，唤醒完成不另做开始视频范围。
                return;
            } else {
                if (mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE){
                    // Replays with the loading UI unless the screen shows the sleep state.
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
        isOnClickShutdown = false;
        if ((CommandFactory.CMD_VIDEO_ON_OFF_SET == event.getCmd()) && event.getStatus() == 0) {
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
        if (event == null) {
            return;
        }
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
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

        // While a direction is active, each direction code checks one edge and shows the edge
        // toast when the position reaches it; mirroring moves the check to the opposite edge, for
        // example 0 versus the maximum.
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
            // While moving, the overlay animates towards the new position with the direction;
            // outside four-picture mode only.
            if (!binding.getFourSelected()) {
                if (isFlipMirror) {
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
            // Without an active direction, the position is set directly, or passed to the
            // four-picture view in that mode.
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
