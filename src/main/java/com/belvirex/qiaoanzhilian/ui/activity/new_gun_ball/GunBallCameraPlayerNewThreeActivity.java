package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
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
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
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
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.util.BitRateCounter;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.raldatro.lib_mqtt.command.CommandFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Color;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.BarUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import java.util.TimerTask;
import android.view.ViewGroup;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import android.annotation.TargetApi;
import android.os.Build;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import java.lang.ref.WeakReference;

/**
 * Registers itself as the touch listener of the four PTZ arrow images (see onTouch). It also
 * receives the results of the flow-package and card-info queries through the two presenter view
 * interfaces.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "GunBallNewThreeActivity";

    /**
     * True while a full-duplex call is active. startSpeaking and a successful 4098 reply set it,
     * and stopSpeaking acts only when it is set, so calling stopSpeaking twice is harmless.
     */
    private boolean mSpeaking = false;
    /**
     * Set to true by destroy_2 when the device belongs to the signed-in user.
     */
    public boolean needCutFlow = false;
    /**
     * Shown while the push-to-talk button is held and dismissed on release. showSpeakDialog will
     * not open a second one while this one is showing.
     */
    public SpeakDialog speakDialog;

    /**
     * True for push-to-talk devices. voiceIntercomTouchListener only acts when it is true, and
     * updateSpeakingUI ignores it when true. A one-touch call forces it to false and resets it
     * from DeviceConfig once the call ends or the permission is refused.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Latest intent from onNewIntent. showPtzCalibrateDialog prefers it over getIntent, so
     * calibration reads the extras of the most recent launch.
     */
    private Intent newIntent;

    /**
     * Comes from the "gotoAp" extra. When true, the message and cloud entries are hidden, the
     * title drop-down for switching devices is disabled, playBtnLayoutClick skips the network
     * check, and no battery query is sent.
     */
    private boolean isLocalMonitor = false;
    /**
     * Comes from the "isOnTouchCall" extra. When true, the first decoded frame starts a
     * full-duplex call one second later without asking; stopSpeaking and a refused permission
     * clear it.
     */
    private boolean isOnTouchCall = true;
    /**
     * Timer created by setGun2Time that refreshes the device clock labels every second. destroy_2
     * cancels it and drops the reference.
     */
    private Timer timer;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private CloudViewModel cloudViewModel;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * Bitrate-reduction level. The enableReduceBitrate callback updates it, every definition
     * change resets it to 100, and cardClick forwards it as "decline-level".
     */
    private int declineLevel = 100;
    /**
     * Quality code forwarded to card playback. updateQualityUi maps quality 3 to 2, 1 to 1 and 2
     * to 0, and leaves it unchanged for 6 (automatic). The bitrate-reduction callback may also
     * overwrite it.
     */
    private int jooanipcQuality = 0;

    /**
     * Set when the activity returns from card playback (request code 6).
     */
    private boolean isCardBackShow = false;
    /**
     * Static, so one dialog is shared by every instance of this activity and stays referenced
     * until the field is reassigned or cleared when an activity is destroyed.
     */
    public static WipersDialog wipersDialog;
    /**
     * Last action picked in the wipers dialog; it is sent unchanged to openWipers.
     */
    public int mWipersType;
    /**
     * Becomes true 25 s after startLiveTimeOut posts its runnable, and in onPause. A
     * session-closed status (0) puts a battery device to sleep only while this is true.
     */
    private boolean isTomeout = false;
    /**
     * Becomes true once the user toggles the zoom panel by hand. After that, a 4101 zoom reply no
     * longer forces the panel open.
     */
    private boolean zoomClick = false;
    /**
     * Reports intercom states for connection logging: 1 when push-to-talk starts and 5 when it is
     * released.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Set when the clarity guide is dismissed. Dismissing the zoom guide, or having no zoom guide,
     * then continues to the share guide in one-plus-two mode.
     */
    private boolean needGuideNext = false;

    /**
     * True while any first-run guide is on screen. isCanScreenChanged returns false while it is
     * set, so rotation cannot move the layout under a guide.
     */
    private boolean isShowGuide = false;
    /**
     * References to the curtain guides, held between their onShow and onDismiss callbacks so that
     * setFullScreen can dismiss whichever is open.
     */
    private IGuide shareGuide, settingGuide;
    /**
     * Dialogs are added as builders and shown one after another. Each dialog's dismiss listener
     * must call chain.showNext, or later dialogs never appear.
     */
    private PopWinQueue queue = new PopWinQueue(this);
    /**
     * Set when the title drop-down switches to an RTC device after play was already released.
     * destroy_2 then skips a second releasePlay.
     */
    private boolean changeDeviceClick = false;
    /**
     * Allows at most one battery warning per activity instance; the low and depleted warnings
     * share this flag.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Formats to one decimal place with no required integer digit, so 2.5f gives "2.5" and 1.04f
     * gives "1.0". The listeners below compare the text with "1.0", so any scale that rounds to
     * 1.0 counts as back to normal.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * 三个画面的缩放监听,显示当前的缩放倍率,回到1.0倍时延时隐藏
     */
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // Returns without showing anything when shieldRate rejects the zoom label for this
            // build.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                // Cancels any pending hide first, so zooming again keeps the label visible. The
                // 4-second hide is re-armed only when the scale reads "1.0" again.
                mLocalHandler.removeMessages(123);
                // Example: pinching from 2.3 back to 1.02 formats as "1.0", so message 123 clears
                // and hides tvRate1 four seconds later.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour as the first listener, but drives tvRate2 and uses handler message 124.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                // Only message 124 is cancelled, so the other two labels keep their own hide
                // timers.
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour again, for tvRate3 with message 125.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                // Cancels only this view's pending hide (125) before deciding whether to re-arm
                // it.
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    /**
     * Fake wake progress. onWakeDeviceClick resets it to 1, and wakeRunnable adds a random 0 to 5
     * every 500 ms until the value reaches 99.
     */
    public int progress = 1;

    public Random random = new Random();


    /**
     * True while the title device drop-down is open; titleClick uses it to choose between opening
     * and closing.
     */
    private boolean isPullDown = false;

    /**
     * cancelFullScreen sets it, and restorePortraitAfterCancel consumes it 400 ms later to turn
     * sensor portrait into fixed portrait. Any configuration change clears it first.
     */
    private boolean clickCancelFullScreen = false;

    /**
     * True while the push-to-talk button is held. setFullScreen and isCanScreenChanged refuse to
     * change orientation while it is set.
     */
    public boolean isSpeakC9E = false;
    /**
     * Presenters built in initView. Their results arrive in querySuccess/queryFail and
     * queryAliCardSuccess/queryAliCardFail.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Device time from registerCameraTimeListener. The clock timer shows the time only while this
     * is above 0 and the stream is live.
     */
    private long mGun2time = 0L;

    /**
     * Posted on mLocalHandler 10 s after a wipers action. Message 4103 removes it, so the timeout
     * toast appears only when no completion arrives.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };


    /**
     * True from the moment the user asks to turn the camera off until a ScreenFilppingEvent
     * arrives or the 5-second waiting dialog times out. setFullScreen does nothing meanwhile.
     */
    public boolean isOnClickShutdown = false;

    /**
     * Weak-reference handler for recording and zoom-label messages. destroy_2 clears its queue but
     * keeps the handler.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 123, 124 and 125 come from the three scale listeners and clear one rate
                // label each.
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;

                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                // Sent once a recording has really started. The null check keeps a second message
                // from starting a second ThreadTimer. Sound is switched on if it was off.
                case 512:
                    if(mThreadShowRecordTime!=null){
                        return;
                    }
                    // The timer thread posts MSG_RECORD_TIME messages back to this handler until
                    // stopRecording stops and joins it.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if(!binding.getIsOpenSound()){
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                // Each tick carries a ready-formatted "showStr" that is shown as the recording
                // time.
                case ThreadTimer.MSG_RECORD_TIME:
                    Bundle data = msg.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;

            }
        }
    };

    /**
     * Makes destroy_2 run only once, since onPause (when finishing) and onDestroy both call it.
     * startPlay's connect callback also ignores states once it is set.
     */
    private boolean isDestroyed = false;
    /**
     * Microphone (ai) and speaker (ao) levels from 0 to 100. setVolume always sends both, so each
     * seek bar keeps the other value.
     */
    private int aiVolume;
    private int aoVolume;
    /**
     * Overlay shown when the 4G data of the device has run out. Every layout mode resizes it along
     * with the picture area.
     */
    private OutOfTrafficView outOfTrafficView;

    private MyAdapter myAdapter;

    /**
     * Battery percentage text from the device properties. Empty hides the battery views and blocks
     * the power query; otherwise Integer.parseInt reads it.
     */
    public String capacity;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    private boolean isChangeWindow = false;
    /**
     * Release time of the last push-to-talk. A new press within 1300 ms of it is refused.
     */
    public long lastUpTime;
    /**
     * Hides the PTZ position ball. Message 1 hides it at once, and a delayed message 1 hides it 3
     * s after a rotation update.
     */
    private DelayHandler mDelayHandler;
    /**
     * UID of the device being played. It keys the snapshot paths, the intercom logging and the
     * drop-down comparison in showTitlePopWindow.
     */
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    /**
     * Preset and cruise helper built in initData for the current device. setConnectFail, setSleep
     * and destroy_2 call onDestroy on it.
     */
    public PresetFunction mPresetFunction;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private StatusManager mStatusManager;
    /**
     * Decor-view system UI flags taken in initView, before any landscape change, and restored when
     * the screen returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * Non-null exactly while the recording-time thread runs. stopRecording stops it, joins it and
     * clears the field.
     */
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Latest formatted device time; the clock timer copies it to the three time labels.
     */
    private String mTimeString;
    private UERefresher mUERefresher;
    /**
     * Set by measurePresetHeight. layoutPlayMenu reads it to pick the controller offset.
     */
    private boolean navBarVisible;
    /**
     * Last quality shown by updateQualityUi. A bitrate-reduction callback asks the user to change
     * quality only while this is 3.
     */
    private int saveQuality;
//游客账号是否可以对讲
    public boolean sharedDeviceCanCloudControl = false;

    /**
     * initSharePermission rebuilds the three share flags. For the owner's device they stay false
     * and are not consulted; for a shared device each becomes true only when its permission code
     * is in the share list.
     */
    public boolean sharedDeviceCanPlaybackVideo = false;
//游客账号是否可以查看卡回放
    public boolean sharedDeviceCanVoiceIntercom = false;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    /**
     * The quality label inside mPlayerLoadingView, not the binding's view of the same name.
     * showThreeClarityGuide resizes this one, while showOneTwoClarityGuide resizes the binding's.
     */
    private TextView tvQuality2;
    /**
     * Request codes 100, 101 and 102 are matched in onRequestPermissionsResult, which repeats
     * capture, videoClick or presetClick. capture and presetClick pass the same numbers as
     * literals.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;



    private final int presetPermissionInt = 102;

    /**
     * Replaced in initPlayView by screen width × 9/16; a 1080-pixel-wide screen gives 607.
     */
    private int playerHeight = 220;
    /**
     * True only until the first onResume. onPause sets it false so that the next onResume restarts
     * play.
     */
    private boolean mIsInit = true;
    /**
     * Compared with 1 in showIdleState to choose the wake-failed text over the timeout text.
     */
    private int l2DeviceOnline = 2;
    /**
     * Height given to the preset popup. measurePresetHeight sets it to the screen height minus the
     * player and, on most models, the navigation bar.
     */
    private int presetHeight = 1000;

    /**
     * Space left for the pictures once the bottom function bar is taken away. isSmallScreen
     * compares it with three picture heights.
     */
    private int usableScreenHeight = 0;

    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: progress 1 plus a draw of 4 gives 5. The next step runs 500 ms later until
            // the total reaches 99.
            int px = random.nextInt(6);
            progress = progress + px;
            LogUtil.i("GunBallNewThreeActivity","progress = " + progress);
            // Reposts only while below 99 and while mP2PHandler exists. hideSleepStateUI removes
            // the pending run once video appears.
            if (progress < 99){
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable,500);
                }
            } else {
                // A jump past 99, for example 97 + 5, is pinned at 99, so the bar never shows
                // completion on its own.
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Polls carrier and signal again. getOperatorsSignals reposts it every minute while the stream
     * is live.
     */
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if(DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    /**
     * Shows the gun play button when the gun thumbnail is still up. Messages 129 and 131 remove it
     * once a gun picture decodes.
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
     * Push-to-talk handling on the three intercom views. For full-duplex devices it returns false,
     * so the click listeners reach voiceIntercom instead.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(!isTalkSimplex){
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long nowTime = System.currentTimeMillis();
                // Example: releasing at t = 10000 ms and pressing again at 10900 ms is within 1300
                // ms, so only the too-fast toast appears and the touch is consumed.
                if (nowTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;

                }
                if (!mStatusManager.getLivingStatus()){//如果当前没有播放视频
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),Toast.LENGTH_SHORT);
                    return true;
                }
                // A false result means a permission request or hint is shown instead, and the
                // press is consumed without talking.
                if(!hasRecordAudioPermission(getString(R.string.audio_permission_hint),getString(R.string.audio_permission_title),getString(R.string.audio_permission_content))) {
                    return true;
                }

                // Device audio monitoring stops while the phone sends audio; the release branch
                // restarts it if sound is still marked on.
                if(binding.getIsOpenSound()) {
                    mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                }
                // Set before the dialog and the intercom call so that the release branch knows the
                // press was accepted.
                isSpeakC9E = true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                // The second argument marks this as a push-to-talk start, and no handler is given,
                // so no 4098 reply follows.
                mPlayHelp.intercom(myDeviceInfo,true,null);
                mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The dialog closes on any release or cancel, even when the press itself was
                // refused.
                if (speakDialog != null && speakDialog.isShowing()){
                    speakDialog.dismiss();
                }
                // Only an accepted press records lastUpTime and stops intercom; refused presses
                // leave the debounce time unchanged.
                if(isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if (binding.getIsOpenSound()) {
                        startListening(false);
                    }
                    mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
                    // Uploads a visit record of type "4", the same type voiceIntercom uses when a
                    // full-duplex call ends.
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"4");
                }
            }
            return true;
        }
    };
// 预置点或轨迹权限管理
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * Counter passed with each flow-package query. initData resets it to 0, and every query adds
     * 1.
     */
    public int times = 0;

    /**
     * Re-runs the traffic query every 600000 ms (10 × 60 × 1000). It reposts itself in both
     * carrier branches, even when the query conditions fail. It only stops when removed in
     * querySuccess or when destroy_2 clears the handler.
     */
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) { // 4G 联通卡
                    // Requires a UID, an ICCID, network type "2" and remaining usage other than
                    // "0". The other branch compares with "0.0" instead.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times += 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // For carrier "CT" a card-info query is sent; its success callback does
                    // nothing here, and its failure only handles the token error.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    /**
     * Posted 25 s ahead by startLivingCountDown and removed when a picture decodes. If it runs,
     * the attempt counts as failed and goes through setConnectFail.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };
    /**
     * 处理直播时返回的各种消息
     */
    private  Handler mP2PHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every message is unpacked the same way; missing keys read as 0, false or null, so
            // only the case that needs a value relies on it.
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] byteArray = data.getByteArray("data");
            boolean setDefinition = data.getBoolean("set_definition", false);
            int getDefinition = data.getInt("get_definition");
            boolean intercomResult = data.getBoolean("intercom_result", false);
            switch (msg.what) {
                // Sent by showSoftMonitorView when the ball view (monitor 0) is ready outside a
                // window change. Runs one-time work after playback starts.
                case 101:
                    LogUtil.i("GunBallNewThreeActivity","解码成功回调");
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // The visit record of type "1" is uploaded only for the first decoded stream
                    // of this activity.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"1");
                    }
                    // Re-reads flip, overexposure and gun-2 position on each start, since the
                    // device state may have changed while not playing.
                    setGun2Pos();
                    getFlip();
                    getOverexposure();
                    removeLivingCountDown();
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        // The volume reply comes back to this handler, where cases 4099/4100 fill
                        // both seek bars.
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    setLiveStatus(true);
                    hideSleepStateUI();
                    LogUtil.d("GunBallNewThreeActivity","isBindDevice = " + isBindDevice);
                    // Cleared so that later plays no longer mark the start as network distribution
                    // in startPlay's options.
                    isBindDevice = false;
                    if (mP2PHandler != null) {
                        // One second after video starts, a one-touch call switches to full duplex,
                        // turns sound on and starts talking. isManual is false, so neither the
                        // toast nor the whistling-noise dialog appears.
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                if (!binding.getIsOpenSound()) {
                                    changeSoundVolume(false);
                                }
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    // The optical zoom reply arrives as message 4101.
                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }
                    startAVFilter();
                    // The SD-card state reply arrives as 4113 and may queue a cloud prompt.
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();
                    // The power query runs only for battery devices with a known capacity, outside
                    // local mode; its answer comes back as a DevicePowerResponseEvent.
                    if (!TextUtils.isEmpty(capacity) && mDeviceInfo.isLowPowerDevice() && !isLocalMonitor) {
                        getMqttPower();
                    }
                    if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                        get4GInfo();
                    }
                    showPtzCalibrateDialog();
                    // For devices DeviceConfig.isB15 accepts, channels 0 and 1 both get the decode
                    // delay values 2000 and 0.
                    if (DeviceConfig.isB15(mDeviceInfo)) {
                        mCamera.TK_setDecodeDelayTime(0, 2000L, 0L);
                        mCamera.TK_setDecodeDelayTime(1, 2000L, 0L);
                    }
                    setupSupportPtzRotation();
                    // In full screen the window order returns to ball, gun 1, gun 2, matching the
                    // fresh attachment the player starts with.
                    resumeFullscreenUI();
                    break;
                // Completion of a wipers run; it also cancels the 10-second timeout toast.
                case 4103:
                    ToastUtil.showToast(getString(R.string.wipers_done_tips));
                    mLocalHandler.removeCallbacks(wipersTimeout);
                    break;
                // msg.obj carries the card state as an SDCardStatusEnum.
                case 4113:
                    handleSDCardCallback((SDCardStatusEnum) msg.obj);
                    break;
                // Reads the first four bytes as a little-endian int, so bytes 01 00 00 00 give 1.
                case 66073:
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(byteArray, 0);
                    break;
                // These two replies are only logged.
                case 805306384:
                    LogUtil.i("GunBallNewThreeActivity","获取设置三目变焦回调 data = " + new Gson().toJson(byteArray));
                    break;
                case 805306431:
                    Log.d("GunBallNewThreeActivity","发seq_no消息，响应");
                    break;
                // Posted 5 s after showMediaController in one-plus-two or full screen, which makes
                // the controller hide itself.
                case 4627:
                    hideMediaController();
                    break;
                // Posted 3 s after the last zoom seek, so the zoom text disappears once dragging
                // stops.
                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;
                // Monitor 0 is ready. The three cases 128, 129 and 131 match monitors 0, 1 and 2
                // in showSoftMonitorView.
                case 128:
                    mUERefresher.showPlayerContent(0);
                    setPlayerLoadingShow(false);
                    singleMonitorAnalysisSuccess();
                    break;
                // A gun picture is ready, so its play button and the gun timeout runnable are no
                // longer needed.
                case 129:
                    mUERefresher.showPlayerContent(1);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                // Only channel 0 updates the bitrate label. An empty average keeps the previous
                // text instead of clearing it.
                case 130:
                    if (avChannel == 0) {
                        long bitRate = data.getLong("bitRate");
                        // Example: an average of "128" shows "128KB/S" on both the portrait and
                        // the landscape label.
                        String rate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(rate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(rate + "KB/S");
                            binding.txBitRateLand.setText(rate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mUERefresher.showPlayerContent(2);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;
                // Reply to setVideoDefinition; a new definition cancels any earlier bitrate
                // reduction level.
                case 4096:
                    declineLevel = 100;
                    handleVideoDefinition(setDefinition);
                    break;
                // Reply to getVideoDefinition, which handleConnected sends once the first live
                // connection is up.
                case 4097:
                    mClarityHelper.setCurQuality(getDefinition);
                    updateQualityUi(getDefinition);
                    break;
                case 4098:
                    handleSpeakingCallback(intercomResult);
                    break;
                // Both cases carry the same two values, so either reply refreshes both seek bars.
                case 4099:
                case 4100:
                    aoVolume = data.getInt("speakerVolume");
                    aiVolume = data.getInt("micVolume");
                    setDeviceVolume();
                    break;
                case 4101:
                    // The progress is (zoom − 1) × 100 / 9 in integer arithmetic, so zoom 1 gives
                    // 0, 4 gives 33 and 10 gives 100; the seek listeners turn 33 back into 33/10 +
                    // 1 = 4.
                    int zoom = data.getInt("zoom");
                    // 变焦倍数换算成进度条的进度
                    int seekProgress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewThreeActivity","getIsShowZoom： " + binding.getIsShowZoom());
                    // The panel is opened automatically only until the user toggles it by hand.
                    if (!zoomClick) {
                        binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewThreeActivity","progress： " + seekProgress);
                    binding.zoomSeekBar.setProgress(seekProgress);
                    binding.zoomSeekBarLand.setProgress(seekProgress);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Any message dismisses the waiting dialog; showToDismissDialog posts a runnable to it 5 s
     * later.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * Double-tap handling, only for a live stream in one-plus-two mode outside full screen. Type 0
     * is the ball view, 1 gun 1 and 2 gun 2.
     */
    private void cameraDoubleClick(int type) {
        if(!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }
        // Double taps are ignored in full screen and in list mode.
        if(binding.getFullScreen() || !binding.getIsOneAndTwoMode()){
            return;
        }
        if(type == 0){
            doubleBallUI();
        } else if(type == 1){
            doubleGun1UI();
        } else if(type == 2){
            doubleGun2UI();
        }
    }

    /**
     * Toggles isShowFullScreen between 0 and 1. State 1 shrinks the area to the ball alone at
     * playerHeight with the guns hidden; state 0 restores the one-plus-two height.
     */
    private void doubleBallUI(){
        if(binding.getIsShowFullScreen() == 1){
            binding.setIsShowFullScreen(0);
            // Example: playerHeight 607 gives 607 + (int)(607 × 0.83) = 607 + 503 = 1110.
            int newPlayHeight = playerHeight + (int)(playerHeight * 0.83);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(lp);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
        } else {
            // State 1 keeps the ball at its normal height and hides the gun row, so only the ball
            // remains.
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The zoom controls sit 50 dp from the bottom when the zoom panel is open and 12 dp
            // otherwise.
            if(binding.zoomLayoutPort.getVisibility() == View.VISIBLE){
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }else {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }
            // Closing the controller and title drop-down avoids leaving them over the resized
            // area.
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    /**
     * Toggles isShowFullScreen between 0 and 2, showing gun 1 alone at full width in place of all
     * three views.
     */
    private void doubleGun1UI(){
        if(binding.getIsShowFullScreen() == 2){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),0,0);
            binding.gun1NameTv.setLayoutParams(lp);
        } else {
            binding.setIsShowFullScreen(2);
            // Example: playerHeight 607 gives (int)(607 × 0.83 × 2.0) = 1007 pixels.
            int newPlayHeight = (int)(playerHeight*0.83 * 2.0);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = newPlayHeight;
            // Full width comes from ComponentManager.mWidth, while ball and gun 2 are hidden.
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
            hideMediaController();
            // The name label moves 40 dp from the top while enlarged and back to 19 dp when
            // restored.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),0,0);
            binding.gun1NameTv.setLayoutParams(lp);
            closeTitlePopWindow();
        }
    }

    /**
     * Same toggle for gun 2, using state 3. The default view proportions are reapplied first in
     * both directions.
     */
    private void doubleGun2UI(){
        // Resets all three views to ball-first scaling before the layout changes.
        initCameraShowProportion();
        if(binding.getIsShowFullScreen() == 3){
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 19),0,0);
            binding.gun2NameTv.setLayoutParams(lp);
        } else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            int newPlayHeight = (int)(playerHeight*0.83 * 2.0);
            binding.cameraLayout.getLayoutParams().height = newPlayHeight;
            binding.cameraTotalLayout.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = newPlayHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = newPlayHeight;
            binding.playBtnLayout.getLayoutParams().height = newPlayHeight;
            hideMediaController();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            lp.setMargins(0, QMUIDisplayHelper.dp2px(this, 40),0,0);
            binding.gun2NameTv.setLayoutParams(lp);
            closeTitlePopWindow();
        }
    }

    /**
     * The result is handled in getOperatorsSignals, which schedules the next poll, so signal
     * updates continue each minute while live.
     */
    private void get4GInfo(){
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int csq) {
                getOperatorsSignals(operators, csq);
            }
        });
    }

    /**
     * Stores the flip code on mDeviceInfo; the PTZ rotation handler reads it to mirror positions.
     */
    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> onFlipMirror(fme));
    }

    /**
     * Shows the carrier label and signal icon on the portrait and landscape views; an operator not
     * listed leaves the previous label.
     */
    private void getOperatorsSignals(Operators operators, int csq){
        binding.setIs4gSignal(true);
        if (operators == Operators.ChinaMobile){
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        }
        else if (operators == Operators.ChinaUnicom){
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        }
        else if (operators == Operators.ChinaTelecom){
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        }
        else if (operators == Operators.ChinaBroadnet){
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        Drawable drawable = null;
        LogUtil.e("GunBallNewThreeActivity","信号值signal_csq:" + csq);

        // CSQ buckets: 0 gives signal_0, 1–6 signal_10, 7–12 signal_20, 13–18 signal_30, 19–24
        // signal_40 and above 24 signal_50; a csq of 15, for example, shows signal_30.
        if(csq==0){
            drawable = getResources().getDrawable(R.drawable.signal_0);
        }else if(csq>0&&csq<=6){
            drawable = getResources().getDrawable(R.drawable.signal_10);
        }else if(csq>6&&csq<=12){
            drawable = getResources().getDrawable(R.drawable.signal_20);
        }else if(csq>12&&csq<=18){
            drawable = getResources().getDrawable(R.drawable.signal_30);
        }else if(csq>18&&csq<=24){
            drawable = getResources().getDrawable(R.drawable.signal_40);
        }else if(csq>24){
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
        binding.tv4gsignal.setCompoundDrawables(drawable, null,null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null,null, null);
        // Only a live stream schedules the next poll, so polling stops once live is lost.
        if(binding.getLiveEnable() && mP2PHandler != null){
            mP2PHandler.postDelayed(signalRunnable, 1000 * 60);
        }
    }

    /**
     * Leaves landscape. It switches to sensor portrait now and to fixed portrait 400 ms later,
     * resets names and electronic zoom, and restarts the stream when the landscape pictures were
     * not in their normal state.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait lets the screen turn back at once; restorePortraitAfterCancel then locks
        // it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(GunBallCameraPlayerNewThreeActivity.this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // Pinch zoom from landscape is cleared so the portrait pictures start at 1.0.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        binding.softMonitor3.setElectronicZoom(1.0f);
        // A restart is needed when the ball was not first, four-picture mode was on, or the guns
        // never loaded; in those cases thumbnails cover the views while play pauses and resumes 1
        // s later.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            // Four-picture mode is left first so that the restart uses this device's own session.
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 1000);
            }
        }

        // back to the default window order: ball, gun 1, gun 2
        windowChannel = new int[]{0, 1, 2};
        // Rate labels are hidden because the zoom level was reset above.
        initRateUI();
        // Gives the sensor-portrait change time to happen before the orientation is locked.
        if(mP2PHandler != null) {
            mP2PHandler.postDelayed(this::restorePortraitAfterCancel, 400);
        }
    }

    /**
     * In four-picture mode with sound, recording or a call active, those are stopped first and
     * full screen ends 600 ms later.
     */
    private void cancelFullScreenPre(){
        if(binding.getFourSelected() && (
                binding.getIsOpenSound() || binding.getRecording() || mSpeaking)){
            stopAllEvent();
            if(mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    cancelFullScreen();
                }, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Turns bitrate reduction on or off for this device. The reduction callback acts only for this
     * UID.
     */
    private void enableReduceBitrate(boolean isEnable){
        mPlayHelp.enableReduceBitrate(myDeviceInfo, isEnable, new MYBitrateReduceListener() {
            @Override
            public void onBitrateReduce(@NonNull String uid) {
                if(TextUtils.equals(mDevUID, uid)){
                    // The user is asked only when the current quality is 3 and four-picture mode
                    // is off.
                    if (saveQuality != 3 || binding.getFourSelected()) {
                        return;
                    }
                    needUserAgree();
                }
            }

            // Stores the reduced level and quality so that card playback can receive them.
            @Override
            public void updateQuality(int decLi, int quality) {
                declineLevel = decLi;
                jooanipcQuality = quality;
            }
        });
    }

    // bits 1, 2 and 3 of crossStatus flag overexposure of the ball, gun 1 and gun 2 views
    private void crossFade(int crossStatus){
        // Skips the overexposure notice while the zoom guide is showing.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // Example: crossStatus 6 (binary 110) sets bits 1 and 2, so the ball and gun 1 notices
        // fade in and gun 2 stays hidden. Bit 0 is never checked.
        if(decimalConversion(crossStatus,1)){
            LogUtil.i("GunBallNewThreeActivity","球机过曝");
            // Each notice starts at alpha 0 and fades to 1 over 1000 ms.
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if(decimalConversion(crossStatus,2)){
            LogUtil.i("GunBallNewThreeActivity","枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        if(decimalConversion(crossStatus,3)){
            LogUtil.i("GunBallNewThreeActivity","枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * Takes a screenshot of whatever is on screen. It refuses rapid taps, needs a live stream,
     * storage permission and a valid SD card, then picks which views to capture.
     */
    private void capture() {
        if(!CommonUiHelper.interruptOverClick()){
            return;
        }

        // The poor-network toast stands in for any state that is not live.
        if(!mStatusManager.getLivingStatus()){
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }

        // Request code 100: when permission is missing, onRequestPermissionsResult calls capture
        // again.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            if (!SDCardUtil.isSDCardValid()) {
                return;
            }

            // In four-picture mode the grid takes its own snapshot.
            if (binding.getFourSelected()) {
                binding.fourPictureView.snapshot();
            } else {
                final String filePath = SnapshotHelper.getSnapshotPath();
                final String filePathGun = SnapshotHelper.getGunSnapshotPath();
                final String filePathGun2 = SnapshotHelper.getGun2SnapshotPath();

                // An enlarged view captures only that picture and counts one snapshot.
                if (binding.getIsShowFullScreen() == 1) {
                    sendSnapshotCommand(filePath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2) {
                    sendSnapshotGunCommand(filePathGun, true, false, true);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3) {
                    sendSnapshotGunCommand(filePathGun2, true, false, false);
                    setSnapshotSum(1);
                } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                    LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                    if (windowChannel[0] == 0) {
                        sendSnapshotCommand(filePath, true, false);

                        setSnapshotSum(1);
                    } else if (windowChannel[0] == 1) {
                        sendSnapshotGunCommand(filePathGun, true, true, true);

                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(filePathGun2, true, true, false);
                        setSnapshotSum(1);
                    }
                } else {
                    // All three views are captured together.
                    LogUtil.i("GunBallNewThreeActivity", "-----------");
                    sendSnapshotCommand(filePath, true, false);
                    sendSnapshotGunCommand(filePathGun, true, true, true);
                    sendSnapshotGunCommand(filePathGun2, true, true, false);

                    // The expected count is 3, or 1 while any softMonitorPrepare flag is still
                    // true.
                    if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                        setSnapshotSum(1);
                    } else {
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    /**
     * Takes the ID to use as mDevUID and rebuilds the camera, the converted device info and voice
     * monitoring for it. mDeviceInfo must already point at the new device.
     */
    private void findDeviceAndCameraById(final String uId) {
        mDevUID = uId;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // Converted from mDeviceInfo, not from the ID passed in.
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    /**
     * Closes the title drop-down and restores the white title icons that titleClick switched to
     * dark ones.
     */
    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }

        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        // The settings icon variant follows getHasNew on both paths.
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Leaves four-picture mode and points every shared field back at this activity's device, since
     * the grid may have selected another camera.
     */
    private void exitFourCamera() {
        binding.setFourSelected(false);
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        // The global target UID and URI are reset so that later dispatched commands reach this
        // device.
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }

    /**
     * Teardown shared by onPause (when finishing) and onDestroy; the isDestroyed guard makes the
     * second call do nothing.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;

        }

        LogUtil.e("GunBallNewThreeActivity", "destroy()---");
        // Set before anything is released so that connect callbacks arriving during teardown are
        // ignored.
        isDestroyed = true;
        if(mDeviceInfo != null && mDeviceInfo.selfDevice()){
            needCutFlow = true;
        }
        // Stored as -1 under the "decline-level" key.
        SharedPrefsManager.putInt("decline-level", -1);

        // Clears rate, recording and wipers messages but keeps the handler.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulled after clearing so that every later post, which checks for null, is skipped.
            mP2PHandler = null;
        }

        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        wipersDialog = null;
        com.belvirex.lib_common_ui.util.DialogHelper.wipersDialog = null;

        // When the drop-down already released play to switch to an RTC device, it is not released
        // twice.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }
        // finish runs here only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Resets per-device widgets before updateDeviceInfo switches to another device.
     */
    private void initChangeStatus() {
        //取消音量选中状态
        binding.setVolumeSelected(false);
        // 隐藏曝光相关布局
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);
    }

    /**
     * Shows thumbnails, registers the video data listener, enables bitrate reduction, attaches the
     * three views and starts play. The camera must exist, or the activity closes.
     */
    private void initCamera() {
        showPlayerDefaultBg();

        if (mCamera == null) {
            finish();
            return;
        }
        // Registers under the key "app_out3", the same key livePlayClick passes to deleteTukByte
        // before each play.
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "app_out3");
        // Bitrate reduction is enabled only for devices DeviceConfig.isB15 accepts and disabled
        // for all others.
        enableReduceBitrate(DeviceConfig.isB15(mDeviceInfo));
        // 初始化监控参数
        initCameraView();

        // The views must be attached by initCameraView before play starts, so monitorSuccess can
        // report each of them.
        livePlayClick(true);
        startLiveTimeOut();
    }

    /**
     * After a window swap, sets the scaling of each view from the camera it now shows. A view
     * showing the ball gets a reset matrix; every gun view gets width mode and its proportion once
     * it has been measured.
     */
    private void initChangeWindowCamera() {
        setGun2Pos();
        // The ball has left view 0, so view 0 scales as a gun; the ball is now in whichever of
        // views 1 and 2 holds 0.
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.setShowProportion(binding.softMonitor.getMeasuredWidth(), binding.softMonitor.getMeasuredHeight()));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.setShowProportion(binding.softMonitor.getMeasuredWidth(), binding.softMonitor.getMeasuredHeight()));

            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            // The ball is still in view 0, and both other views scale as guns whatever their
            // order, so both inner branches do the same.
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
            }
        }
    }

    /**
     * Restores the default scaling: view 0 as the ball, views 1 and 2 as guns, with proportions
     * read after layout.
     */
    private void initCameraShowProportion() {
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.setShowProportion(binding.softMonitor2.getMeasuredWidth(), binding.softMonitor2.getMeasuredHeight()));
        binding.softMonitor3.post(() -> binding.softMonitor3.setShowProportion(binding.softMonitor3.getMeasuredWidth(), binding.softMonitor3.getMeasuredHeight()));
    }

    private void initCameraView() {
        //语音对讲初始化
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        //视频初始化
        List<MYVideoMonitor> softMonitors = new ArrayList<>();
        // The list order becomes the monitor IDs 0, 1 and 2 reported in monitorSuccess.
        softMonitors.add(binding.softMonitor);
        softMonitors.add(binding.softMonitor2);
        softMonitors.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, softMonitors, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int monitorId) {
                // Each monitor sets its own prepare flag. Either gun marks gunIsLoadSuccess, which
                // cancelFullScreen checks before deciding to restart.
                if (monitorId == 0) {
                    softMonitorPrepare = true;
                }
                if (monitorId == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (monitorId == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(monitorId);
            }
        });
    }

    /**
     * 枪球监控 第三通道
     */
    private void getZoomThree() {
        // For zoom-capable devices, the zoom guide is shown once, keyed by
        // "showFourZoomGuide_Three", and the controller is hidden under it.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            hideMediaController();
        } else {
            // Without zoom support, the chain goes straight to the share guide in one-plus-two
            // mode when a previous guide asked for it.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            } else {
                isShowGuide = false;
            }
        }
    }

    /**
     * The reply bits go to crossFade.
     */
    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, this::crossFade);
    }

    /**
     * Asks the device for its PTZ position; the answer arrives as a PtzRotationInfoEvent.
     */
    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }


    /**
     * Also stops the fake wake progress so that it cannot keep reposting once video is back.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 对讲回调
     *
     * @param success
     */
    private void handleSpeakingCallback(boolean success) {
        LogUtil.i("GunBallNewThreeActivity", "对讲回调 success = " + success);
        // A failed start clears the call state and the intercom icon.
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) { // 全双工
                mSpeaking = true;
            }
            // In push-to-talk mode updateSpeakingUI does nothing, so only full-duplex calls change
            // the intercom UI here.
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(true); // 默认全双工状态下为开启监听模式
            }
        }
    }

    /**
     * 清晰度切换回调
     *
     * @param isSuccess
     */
    private void handleVideoDefinition(boolean isSuccess) {
        // On success the stream pauses and resumes with the new definition; on failure only a
        // toast appears and the spinner from setPreviewDefinition is hidden.
        LogUtil.i("GunBallNewThreeActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {
            stopShow();
            // In landscape with the ball not in view 0, the views are reattached in the current
            // order, and isChangeWindow makes the next ball-ready event rescale them instead of
            // sending 101.
            if (binding.getFullScreen() && !binding.getBallFullScreen()) {
                isChangeWindow = true;
                startShow();
                Map<MYVideoMonitor, Integer> codeMap = new HashMap<>();
                // A window value of 2 is sent as channel 1; for example windowChannel {1, 0, 2}
                // attaches views 1, 2 and 3 to channels 1, 0 and 1.
                codeMap.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                codeMap.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                codeMap.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(codeMap);
            } else {
                startShow();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            // Without a successful switch the label is not updated, so it keeps the old quality.
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    /**
     * SD卡回调
     *
     * @param sdcse
     */
    private void handleSDCardCallback(SDCardStatusEnum sdcse) {
        // When the "cloud first" preference is true (the default), neither card state queues a
        // cloud prompt.
        boolean cloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        // A card that should be formatted shows the format dialog, whatever the cloud settings
        // are.
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (sdcse == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewThreeActivity", "没有检测到SD卡");
            // A missing card asks for prompt type 3 and a faulty card for type 2, only when cloud
            // storage is "UN_OPEN" and the device is not a 4G device without data;
            // initCloudObserve shows the answers.
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewThreeActivity", "sd卡异常");
            if (!cloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * 隐藏清晰度弹窗
     */
    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * 初始化云相关监听
     */
    private void initCloudObserve() {
        // Prompt type 1 fills the small notify bar, type 2 queues an SD-exception dialog and type
        // 3 a no-card dialog; banner data shows the cloud card only in full screen.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(this, response -> {
            // The bar is visible only for error code "0" with a non-empty message; tapping it
            // opens the cloud purchase page.
            if (response.getPromptStatus() == 1) {
                boolean visible = "0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage());
                binding.setShowSmallNotify(visible);
                binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
                    @Override
                    public void onNotifyClick(View view) {
                        Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                    }
                });
            } else if (response.getPromptStatus() == 2) {
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    // The message is split on commas, one entry per line, so "a,b" gives two lines
                    // and "," gives none.
                    List<String> contents = Arrays.asList(response.getCsPromptMessage().split(","));
                    // An empty list returns from the whole observer, so queue.startPopup is
                    // skipped as well.
                    if (contents.isEmpty()) {
                        return;
                    }
                    // Named "CloudGuide" in the queue; the dismiss listener advances the chain to
                    // the next queued dialog.
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                            DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewThreeActivity.this, contents, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), new SDCardExpectionDialog.OnCancelOkListener() {
                                @Override
                                public void onCancel() {
                                    jump2SDCardActivity();
                                }

                                @Override
                                public void onOk() {
                                    Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false);
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Without this call, later queued dialogs would never show.
                                    chain.showNext();
                                }
                            });
                        }
                    }) {
                        @Override
                        public String getName() {
                            return "CloudGuide";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    String csPromptMessage = response.getCsPromptMessage();
                    queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                        @Override
                        public void buildDialog(@Nullable Object o, @NonNull PopChain chain) {
                            Dialog dialog = DialogHelper.commonDialog(GunBallCameraPlayerNewThreeActivity.this, ResUtils.getString(R.string.sd_card_not_detected1), csPromptMessage, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status), true, () -> jump2SDCardActivity(), () -> Router.toBuyCloudActivity(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, false));
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    chain.showNext();
                                }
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
            // Called after every response, including ones that queued nothing.
            queue.startPopup();
        });
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> {
            // The cloud card needs a non-empty list and full screen, and is hidden otherwise.
            if (list != null && !list.isEmpty() && binding.getFullScreen()) {
                binding.setShowCloudCard(true);
                binding.cloudCardView.setData(list);
            } else {
                binding.setShowCloudCard(false);
            }
        });
    }

    /**
     * 下载页面云存储提示
     */
    private void initCsPromotMessage() {
        // Only an "EXPIRED" cloud state asks for the type 1 prompt, and 4G devices without data
        // skip it.
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }

    /**
     * Loads the current device into the UI and the global command target, starts the background
     * queries, then applies the saved layout mode.
     */
    private void initData() {
        NewDeviceInfo newDeviceInfo = this.mDeviceInfo;
        if (newDeviceInfo != null) {
            // The global UID and URI must be set first because every dispatched command below goes
            // to them.
            CameraStatus.mMqttUri = newDeviceInfo.getMqttUrl();
            CameraStatus.UID = this.mDeviceInfo.getUId();
            // When the relay status is 1, a no-relay command is dispatched.
            if (this.mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            this.binding.setIsSelfDevice(Boolean.valueOf(this.mDeviceInfo.selfDevice()));
            this.binding.setIsLocal(Boolean.valueOf(this.mDeviceInfo.isLocalMode()));
            this.binding.setLowPowerDevice(Boolean.valueOf(DeviceConfig.isLowPowerDevice(this.mDeviceInfo)));
            this.binding.setSupportZoom(Boolean.valueOf(DeviceConfig.supportZoomGunBall(this.mDeviceInfo)));
            this.binding.setSupportVolume(Boolean.valueOf(DeviceConfig.GetSupportVolume(this.mDeviceInfo)));
            // The message bell is shown for shared devices with push enabled, never for the
            // owner's device.
            this.binding.setIsMessageNotice(Boolean.valueOf(this.mDeviceInfo.getMsgPushEnable() && !this.mDeviceInfo.selfDevice()));
            this.binding.setShowLinOffLine(false);
            this.binding.setShowTitlePopWindow(false);
            this.isTalkSimplex = DeviceConfig.isTalkSimplex(this.mDeviceInfo);
            this.mPresetFunction = new PresetFunction(this, this.mDeviceInfo);
            this.binding.tvTitle.setText(this.mDeviceInfo.getBelvirexInfo().getNick_name());
            this.binding.tvTitle1.setText(this.mDeviceInfo.getNickName());
            // Charging status stays 0.0 unless the property holds a Double.
            double chargingStatus = 0.0d;
            if ((this.mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double)) {
                chargingStatus = this.mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus().doubleValue();
            }
            this.capacity = this.mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallNewThreeActivity", "capacity = " + this.capacity);
            // An empty or null capacity hides both the portrait and landscape battery layouts.
            if (!TextUtils.isEmpty(this.capacity)) {
                this.binding.capacityLayout.setVisibility(View.VISIBLE);
                this.binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // Example: capacity "10" with charging status 0.0 shows 10% and may raise the
                // low-battery dialog.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(this.capacity) ? Integer.parseInt(this.capacity) : 100);
            } else {
                this.binding.capacityLayout.setVisibility(View.GONE);
                this.binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // The bottom PTZ panel starts closed for each device.
            this.binding.setPtzShow2(false);
            // The preset answer fills presetPositionList through the
            // GetPresetPositionResponseEvent handler.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // The query counter restarts at 0 before queryFlowPkg sends the first query.
            this.times = 0;
            queryFlowPkg();
            // No PTZ direction is active, so the next rotation event places the position ball
            // instead of checking edges.
            this.ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
            initCsPromotMessage();
        }
        searchDevice(5, this.mDevUID);
        // The two wipers entries appear only for multi-motor type 1.
        if (DeviceConfig.getSupportMultiMotorType(this.mDeviceInfo) == 1) {
            this.binding.flWipers.setVisibility(View.VISIBLE);
            this.binding.wipers2.setVisibility(View.VISIBLE);
        }
        // With false the camera switch state is shown without starting play; initCamera starts
        // play afterwards.
        upCameraSwitch(false);
        // The saved "isOneAndTwoMode" choice survives restarts; in that mode the notify bar sits
        // 72 dp above the bottom of its parent.
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            this.binding.setIsOneAndTwoMode(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            this.binding.smallNotifyView.setLayoutParams(layoutParams);
            return;
        }
        // In list mode the notify bar sits directly above the bottom function bar.
        setListModeUI();
        this.binding.setIsOneAndTwoMode(false);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.binding.smallNotifyView.getLayoutParams();
        layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
        layoutParams2.bottomMargin = 0;
        this.binding.smallNotifyView.setLayoutParams(layoutParams2);
    }

    /**
     * Wires all touch, click, seek and scale listeners once the views exist.
     */
    private void initEvent() {
        // Touches are forwarded to the view's own handler and always consumed.
        this.binding.softMonitor.setOnTouchListener((view, motionEvent) -> onSoftMonitorTouch(view, motionEvent));
        this.binding.softMonitor2.setOnTouchListener((view, motionEvent) -> onSoftMonitor2Touch(view, motionEvent));
        this.binding.softMonitor3.setOnTouchListener((view, motionEvent) -> onSoftMonitor3Touch(view, motionEvent));
        // Returns true in full screen, which consumes the touch so the scroll layout does not
        // scroll there.
        this.binding.cameraScrollLayout.setOnTouchListener((view, motionEvent) -> onCameraScrollTouch(view, motionEvent));
        this.binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());
        this.binding.softMonitor2.OnSingleClickListener(() -> onSoftMonitor2SingleClick());
        this.binding.softMonitor3.OnSingleClickListener(() -> onSoftMonitor3SingleClick());
        this.binding.softMonitor.OnDoubleClickListener(() -> onSoftMonitorDoubleClick());
        this.binding.softMonitor2.OnDoubleClickListener(() -> onSoftMonitor2DoubleClick());
        this.binding.softMonitor3.OnDoubleClickListener(() -> onSoftMonitor3DoubleClick());
        // An empty click listener makes the controller consume taps so that they do not reach the
        // pictures below.
        this.binding.linVideoController.setOnClickListener(view -> { });
        this.binding.ivCloseFullScreen.setOnClickListener(view -> onFullScreenExitClick(view));
        this.binding.zoomGuideLayout.setOnClickListener(view -> guideKnowClick(view));
        setVoiceIntercom();
        this.tvQuality2.setOnClickListener(view -> onQualityClick(view));
        this.binding.ivDeviceSetting.setOnClickListener(view -> onSettingClick(view));
        this.binding.ivMessageNotification.setOnClickListener(view -> onShareMessageSettingClick(view));
        this.binding.tvDeviceShare.setOnClickListener(view -> onShareDeviceClick(view));
        this.binding.offLineHelpTv.setOnClickListener(view -> onOfflineHelpClick(view));
        initSpeakVolume();
        initFakePTZ();
        // A child tap on the configurable gun layout selects a window switch by index.
        this.binding.linLiveContent2Configurable.setOnChildClickListener(i -> onVideoStreamSwitch(i));
        this.outOfTrafficView.setOnClickListener(view -> onTrafficRechargeClick(view));
        // The portrait and landscape zoom bars mirror each other; the zoom value is sent only when
        // the finger lifts.
        this.binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                int i = seekParams.progress;
                if (i != 100) {
                    // Example: progress 0 gives 1X, 45 gives 5X and 99 gives 10X, with 100 pinned
                    // to 10X.
                    this.zoom = (i / 10) + 1;
                } else {
                    this.zoom = 10;
                }
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setVisibility(View.VISIBLE);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomMultipleTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomIconTvLand.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.setZoomNum(this.zoom);
                // Both bars get the same progress so that switching orientation shows the same
                // value.
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBar.setProgress(seekParams.progress);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (GunBallCameraPlayerNewThreeActivity.this.mP2PHandler != null) {
                    // Restarts the 3-second hide of the zoom text on every movement.
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.removeMessages(4628);
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            // A single setOpticalZoom is sent on release, and its reply comes back as 4101.
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + this.zoom);
                GunBallCameraPlayerNewThreeActivity activity = GunBallCameraPlayerNewThreeActivity.this;
                activity.mPlayHelp.setOpticalZoom(activity.myDeviceInfo, this.zoom, activity.mP2PHandler);
            }
        });
        this.binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            public void onSeeking(SeekParams seekParams) {
                int i = seekParams.progress;
                if (i != 100) {
                    this.zoom = (i / 10) + 1;
                } else {
                    this.zoom = 10;
                }
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setVisibility(View.VISIBLE);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomMultipleTv.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomIconTvLand.setText(this.zoom + "X");
                GunBallCameraPlayerNewThreeActivity.this.binding.setZoomNum(this.zoom);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBar.setProgress(seekParams.progress);
                GunBallCameraPlayerNewThreeActivity.this.binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (GunBallCameraPlayerNewThreeActivity.this.mP2PHandler != null) {
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.removeMessages(4628);
                    GunBallCameraPlayerNewThreeActivity.this.mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }

            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + this.zoom);
                PlayHelp.getInstance().setOpticalZoom(GunBallCameraPlayerNewThreeActivity.this.myDeviceInfo, this.zoom, GunBallCameraPlayerNewThreeActivity.this.mP2PHandler);
            }
        });
        this.binding.zoomMultipleLayout.setOnClickListener(view -> onZoomToggleClick(view));
        this.binding.zoomIconLayoutLand.setOnClickListener(view -> onZoomLandToggleClick(view));
        this.binding.zoomKnowTv.setOnClickListener(view -> onZoomGuideDismiss(view));
        this.binding.wakeDeviceBtn.setOnClickListener(view -> onWakeDeviceClick(view));
        // The maximum pinch scale is 5, or 10 when CommonManager.isCowelf accepts the package
        // name.
        int i = true ^ CommonManager.isCowelf(getPackageName()) ? 5 : 10;
        this.binding.softMonitor.setMaxRate((float) i);
        this.binding.softMonitor2.setMaxRate((float) i);
        this.binding.softMonitor3.setMaxRate((float) i);
        // Each view reports to its own listener, so each rate label hides on its own timer.
        this.binding.softMonitor.setScaleChangeListener(this.moniterScaleChangeListener);
        this.binding.softMonitor2.setScaleChangeListener(this.moniterScaleChangeListener2);
        this.binding.softMonitor3.setScaleChangeListener(this.moniterScaleChangeListener3);
    }

    /**
     * The four arrow images use this activity's onTouch. The wheel views send direction and stop
     * either to the four-picture grid or to the single-device PTZ helper.
     */
    private void initFakePTZ() {
        this.binding.imgPtzTop.setOnTouchListener(this);
        this.binding.imgPtzLeft.setOnTouchListener(this);
        this.binding.imgPtzRight.setOnTouchListener(this);
        this.binding.imgPtzBottom.setOnTouchListener(this);
        this.mPtzHelper.initView(this.binding.steeringWheelView, this.binding.steeringWheelViewLand, this.binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {

            @Override
            public void onTouchUpWheel() {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getFourSelected()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.fourPictureView.stopPtz(GunBallCameraPlayerNewThreeActivity.this.mPtzHelper);
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.stopAddOrSubtract();
                }
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum mYPtzControlEnum) {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getFourSelected()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.fourPictureView.onTouchWheel(GunBallCameraPlayerNewThreeActivity.this.mPtzHelper, mYPtzControlEnum);
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.updateAddOrSubtract(mYPtzControlEnum);
                }
            }
        });
        this.binding.ivPtz.setOnClickListener(view -> onFakePtzClick(view));
    }

    /**
     * Grid callbacks keep the title, quality label, PTZ controls, sound flag and recording state
     * in step with the device selected in the grid.
     */
    private void initFourPicture() {
        this.binding.fourPictureView.setEventListener(new FourPictureEventListener() {

            @Override
            public void onDeviceSelected(MYDeviceInfo info) {
                GunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(info.getDeviceName());
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                GunBallCameraPlayerNewThreeActivity.this.updateQualityUi(definition.getCode());
            }

            @Override
            public void showPtz(boolean show, boolean isUp) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setPtzShow(Boolean.valueOf(show));
                GunBallCameraPlayerNewThreeActivity.this.binding.ivPtz.setSelected(show);
                GunBallCameraPlayerNewThreeActivity.this.binding.steeringWheelViewLand.setIsTopAndBottom(!isUp);
            }

            @Override
            public void onExitFourPicture() {
                GunBallCameraPlayerNewThreeActivity activity = GunBallCameraPlayerNewThreeActivity.this;
                activity.updateQualityUi(activity.mClarityHelper.getCurQuality());
                GunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(GunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getNickName());
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo info, boolean isSound) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setIsOpenSound(isSound);
            }

            // A single device enlarged inside the grid leaves fourSelected false.
            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                GunBallCameraPlayerNewThreeActivity.this.binding.setFourSelected(!isSingle);
            }

            @Override
            public void onShowMediaController(boolean show) {
                // A request to hide toggles instead: it shows the controller when hidden and hides
                // it when shown.
                if (show) {
                    GunBallCameraPlayerNewThreeActivity.this.showMediaController();
                } else if (!GunBallCameraPlayerNewThreeActivity.this.binding.getShowMediaController()) {
                    GunBallCameraPlayerNewThreeActivity.this.showMediaController();
                } else {
                    GunBallCameraPlayerNewThreeActivity.this.hideMediaController();
                }
            }

            @Override
            public void closeRecord() {
                if (GunBallCameraPlayerNewThreeActivity.this.binding.getRecording()) {
                    GunBallCameraPlayerNewThreeActivity.this.binding.setRecording(false);
                    GunBallCameraPlayerNewThreeActivity.this.stopRecording(true);
                }
            }

            @Override
            public void setSupportPtzState(boolean support) {
                GunBallCameraPlayerNewThreeActivity.this.setSupportPtzState(support);
            }
        });
    }

    private void initHandler() {
        this.mDelayHandler = new DelayHandler(this);
    }

    /**
     * Picks the intercom icon and text from three things: push-to-talk or full duplex, the camera
     * being turned off (grey #7A7A7A), and whether an intercom is active.
     */
    private void initIntercomUI() {
        boolean isCameraOff = false;
        // Counts as off only on devices that support camera on/off and report it turned off.
        if (DeviceConfig.supportVideoOnOff(this.mDeviceInfo) && DeviceConfig.isCameraTurnedOff(this.mDeviceInfo)) {
            isCameraOff = true;
        }
        // The second intercom view uses the speak icons for push-to-talk and the phone icons for
        // full duplex.
        if (this.isTalkSimplex.booleanValue()) {
            if (isCameraOff) {
                this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
                this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
            } else {
                this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
                this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
            }
        } else if (isCameraOff) {
            this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#7A7A7A"));
        } else {
            this.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            this.binding.tvVoiceIntercom2.setTextColor(Color.parseColor("#1A1A1A"));
        }
        // An active intercom shows the release or stop text; push-to-talk returns early and keeps
        // its grey or dark text colour.
        if (this.binding.getIntercom()) {
            LogUtil.i("GunBallNewThreeActivity", "isTalkSimplex = " + this.isTalkSimplex);
            if (this.isTalkSimplex.booleanValue()) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                this.binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                this.binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
                return;
            }
            this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
            this.binding.tvVoiceIntercom.setText(R.string.stop_phone);
            this.binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            this.binding.tvVoiceIntercom2.setTextColor(getResources().getColor(R.color.selector_0099ff_or_1a1a1a));
        } else if (this.isTalkSimplex.booleanValue()) {
            if (isCameraOff) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
            } else {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
            }
            this.binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            this.binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
        } else {
            if (isCameraOff) {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
            } else {
                this.binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
            }
            this.binding.tvVoiceIntercom.setText(R.string.start_phone);
            this.binding.tvVoiceIntercom2.setText(R.string.start_phone);
        }
    }

    /**
     * The transforms are posted so that they run after the two gun views have been laid out.
     */
    private void initMonitorHeight() {
        this.binding.softMonitor2.setSoftMonitorWidth(true);
        this.binding.softMonitor3.setSoftMonitorWidth(true);
        this.binding.softMonitor2.post(() -> _lambda$initMonitorHeight$40());
        this.binding.softMonitor3.post(() -> _lambda$initMonitorHeight$41());
    }

    private void initPlayView() {

        // Example: a screen width of 1080 gives (int)(1080 × 0.5625) = 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * (9f / 16));
        LogUtil.i("GunBallNewThreeActivity", "ScreenHeight1 = "+QMUIDisplayHelper.getScreenHeight(this)+" , ScreenHeight2 = "+ScreenUtils.getScreenHeight(this));
        LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度："+QMUIDisplayHelper.getNavMenuHeight(this));

        // The preset height needs the measured title and bottom bar, so it waits for layout.
        binding.titleInclude.post(() -> measurePresetHeight());

        // The controller position depends on usableScreenHeight, which is also measured after
        // layout.
        setPlayMenuUI();


        //竖屏，视频控件高度，不同窗口类型对应的不同分辨率
        binding.cameraLayout.getLayoutParams().height = playerHeight*3;
        // List mode stacks three pictures, each playerHeight tall, with the two gun pictures
        // inside a container twice that height.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight*2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;


        // Every overlay covers all three pictures, so each one gets 3 × playerHeight.
        mPlayerLoadingView.getLayoutParams().height = playerHeight*3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight*3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight*3;
        binding.linOffLine.getLayoutParams().height = playerHeight*3;
        binding.sleepLayout.getLayoutParams().height = playerHeight*3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight*3;

    }


    /**
     * Builds the small wheel popup, whose touches drive PTZ movement and stop.
     */
    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract();
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum ptzControl) {
                updateAddOrSubtract(ptzControl);
            }
        });
    }

    /**
     * Hides all three rate labels; called whenever the zoom of the views is reset or the layout
     * changes.
     */
    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void initScrollView() {

        // The indicator follows horizontal scrolling of the function row.
        binding.indicatorLayout.setVisibility(View.VISIBLE);

        binding.horizontalScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> moveScrollIndicator());
        //初始加载时需要在scrollview创建500ms后才能去做判断，否则会出现上面错乱
        binding.horizontalScrollView.postDelayed(() -> hideIndicatorIfNoScroll(), 500);
    }


    /**
     * 调节音量
     */
    private void initSpeakVolume() {
        // A volume change is sent only when the finger lifts and only while live. The other level
        // is resent unchanged because setVolume takes both.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                // When not live, the slider moves but nothing is sent and the percentage label
                // keeps its old value.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    // The reply comes back as 4099/4100 and resets both sliders from the device
                    // values.
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });

        // Same for the speaker slider, which changes aoVolume and keeps aiVolume.
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }


    /**
     * Builds the views that do not depend on device data. The loading and out-of-traffic overlays
     * must exist before any layout method resizes them.
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        // Keeps the screen on while this activity plays.
        AppUtil.keepScreenOn(this);
        // Taken before any landscape change so that portrait can restore exactly these flags.
        mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> onBackClick(v));
        // The loading view has to exist before initPlayView, which sets its height.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        // Keeps the loading view's quality label for updateQualityUi and the three-view clarity
        // guide.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        // The spinner starts hidden; livePlayClick shows it when play starts.
        setPlayerLoadingShow(false);
        initPlayView();

        setGun2Pos();

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        mPlayerLoadingView.setOnClickListener(v -> { });
        setTitleDrawable(true, false);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();

        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        // Queues any startup dialogs into the shared popup queue so that they show one at a time.
        playDialogHelper.PopUpFrame(isBindDevice, queue);

        // Created here because setListModeUI and setOneAndTwoModeUI, reached from initData, resize
        // it.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight*3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        // The grid callbacks, wheel popup and cloud observers must be ready before play can report
        // back.
        initFourPicture();

        initPtz();
        initCloudObserve();
    }

    /**
     * 根据当前窗口模式显示相应的引导提示（只显示一次）
     */
    private void isShowGuide() {

        // One-plus-two mode: the clarity guide runs once (key "showFourGuide_OneTwo") and then
        // leads to the zoom, share and setting guides.
        if (binding.getIsOneAndTwoMode()) {//1+2窗口
            // A saved false means the guide was seen, so the controller shows normally and only
            // later guides are tried.
            boolean needShow = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (needShow) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {//3窗口
            // Three-window mode: the first-run guide is keyed "showFourGuide_Three".
            boolean needShow = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (needShow) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                // When the pictures do not fit, the video-move guide comes first, and
                // guideKnowClick continues to the bottom function guide.
                if (isSmallScreen())
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                else
                    showBottomFunctionGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * 判断可用屏幕高度是否放不下三个画面
     */
    private boolean isSmallScreen() {
        // Example: usable 1700 px against three pictures of 607 (1821 px) is too small, so the
        // page scrolls.
        return usableScreenHeight < (playerHeight * 3);
    }


    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * Only the owner's device opens the SD card page; shared devices get a hint instead.
     */
    private void jump2SDCardActivity() {
        if (!mDeviceInfo.selfDevice()) {//不是主设备跳转提示
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check));
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    /**
     * Runs 400 ms after cancelFullScreen and switches the sensor portrait it set to fixed
     * portrait.
     */
    private void restorePortraitAfterCancel() {
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewThreeActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen=false;
        }
    }

    /**
     * Runs 1 s after finish stopped a recording. Clearing the flag first makes the second finish
     * call reach super.finish.
     */
    private void clearRecordingAndFinish() {
        binding.setRecording(false);
        finish();
    }

    /**
     * The four transforms below are posted by fourClick so that they run after layout.
     */
    private void _lambda$fourClick$72() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$fourClick$73() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$fourClick$74() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$fourClick$75() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    /**
     * Stores the flip code; onResponse(PtzRotationInfoEvent) reads it to mirror the PTZ position.
     */
    private void onFlipMirror(FlipMirrorEnum flipMirror) {
        FlipMirrorEnum open = FlipMirrorEnum.OPEN;
        mDeviceInfo.setFlipMirror(flipMirror.getCode());
    }

    private void _lambda$initCameraShowProportion$42() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initCameraShowProportion$43() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$54() {
        binding.softMonitor.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$55() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$56() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$57() {
        binding.softMonitor.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$58() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$59() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$60() {
        binding.softMonitor2.transformScaleVideo(true);
    }

    private void _lambda$initChangeWindowCamera$61() {
        binding.softMonitor3.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$62() {
        binding.softMonitor2.transformScaleVideo(false);
    }

    private void _lambda$initChangeWindowCamera$63() {
        binding.softMonitor3.transformScaleVideo(true);
    }

    /**
     * Reports the close tap as the "live_cloud_popup_close" event before the dialog goes away.
     */
    private static void onCloudBannerCloseClick(CustomDialog dialog, View view) {
        dialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
    }

    /**
     * Tells the server that banner type 5 was closed for this device, then lets the queue show its
     * next dialog.
     */
    private void onCloudBannerDismiss(PopChain chain, DialogInterface dialogInterface) {
        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
        chain.showNext();
    }

    /**
     * Follows the banner link, closes the dialog and reports the tap.
     */
    private void onCloudBannerClick(GetBannerDetailResponse.DataBean bean, CustomDialog dialog, View view) {
        BannerHelp.cloudBannerClick(this, mDeviceInfo, bean);
        dialog.dismiss();
        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
    }

    /**
     * Builds the banner dialog for a queued step. If no dialog can be built, the chain advances at
     * once so the queue is not stuck.
     */
    private void showCloudBannerDialog(GetBannerDetailResponse.DataBean bean, Object o, PopChain chain) {
        CustomDialog dialog = DialogHelper.showCustomDialog(this, R.layout.dialog_cloud_activity, false);
        if (dialog != null) {
            dialog.findViewById(R.id.ic_Close).setOnClickListener(v -> onCloudBannerCloseClick(dialog, v));
            dialog.setOnDismissListener(dialogInterface -> onCloudBannerDismiss(chain, dialogInterface));
            ImageView bannerView = dialog.findViewById(R.id.iv_banner);
            // The image request sends Referer and User-Agent headers, and a failed load shows the
            // error drawable.
            GlideUrl url = new GlideUrl(bean.getImageLink(),
                    new LazyHeaders.Builder().addHeader("Referer", CommonConstant.DUI_TANG_URL)
                            .addHeader("User-Agent", "Mozilla/5.0").build());
            Glide.with(this).load(url).error(R.drawable.banner_error_icon).into(bannerView);
            bannerView.setOnClickListener(v -> onCloudBannerClick(bean, dialog, v));
        } else {
            chain.showNext();
        }
    }

    /**
     * Only the first banner in the list is queued.
     */
    private void onBannerDetails(List list) {
        if (list != null && !list.isEmpty()) {
            GetBannerDetailResponse.DataBean bean = (GetBannerDetailResponse.DataBean) list.get(0);
            queue.addBuilder(new SimpleDialogBuilder((o, chain) -> showCloudBannerDialog(bean, o, chain)) {
                @Override
                public String getName() {
                    return "CloudGuide";
                }
            });
            queue.startPopup();
        }
    }

    private boolean onSoftMonitorTouch(View v, MotionEvent event) {
        binding.softMonitor.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor2Touch(View v, MotionEvent event) {
        binding.softMonitor2.onTouch(v, event);
        return true;
    }

    private boolean onSoftMonitor3Touch(View v, MotionEvent event) {
        binding.softMonitor3.onTouch(v, event);
        return true;
    }

    /**
     * Consumes touches in full screen, so the outer scroll layout stays still while landscape
     * pictures are dragged.
     */
    private boolean onCameraScrollTouch(View v, MotionEvent event) {
        return binding.getFullScreen();
    }

    /**
     * A single tap on any view toggles the controller through softMonitorClick.
     */
    private void onSoftMonitorSingleClick() {
        softMonitorClick(true);
    }

    private void onSoftMonitor2SingleClick() {
        softMonitorClick(false);
    }

    private void onSoftMonitor3SingleClick() {
        softMonitorClick(false);
    }

    /**
     * A double tap on a view enlarges it or restores it.
     */
    private void onSoftMonitorDoubleClick() {
        cameraDoubleClick(0);
    }

    private void onSoftMonitor2DoubleClick() {
        cameraDoubleClick(1);
    }

    private void onSoftMonitor3DoubleClick() {
        cameraDoubleClick(2);
    }

    private void onFullScreenExitClick(View v) {
        cancelFullScreenPre();
    }

    /**
     * 设置清晰度
     */
    private void onQualityClick(View v) {
        selectQuality();
    }

    private void onSettingClick(View v) {
        startSettingActivity();
    }

    private void onShareMessageSettingClick(View v) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View v) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The share page opens for a result with request code 22.
        startActivityForResult(intent, 22);
    }

    private void onOfflineHelpClick(View v) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    // 全屏时刷新各画面的名称
    private void refreshFullScreenCameraNames() {
        // In full screen each name label follows the camera that its view now shows.
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
        }
    }

    /**
     * Handles a tap on one of the landscape gun windows: index 1 toggles gun visibility, and other
     * indices swap that window with view 0.
     */
    private void onVideoStreamSwitch(int i) {
        if (!binding.getLiveEnable() || binding.getFourSelected()){
            LogUtil.i("GunBallNewThreeActivity", "fastswitch， getLiveEnable = " + binding.getLiveEnable() + " getFourSelected = " + binding.getFourSelected());
            return;
        }

        // While a view is enlarged, a tap only toggles the controller.
        if (binding.getIsShowFullScreen() != 0){
            softMonitorClick(false);
            return;
        }

        // A visible gun play button means the guns failed to load, so the tap retries through that
        // button.
        if (binding.playBtnLayoutGun.getVisibility()==View.VISIBLE){
            binding.playBtnLayoutGun.performClick();
            return;
        }


        LogUtil.i("GunBallNewThreeActivity", "i= " + i);
        // Rapid taps are refused before the gun pair toggles.
        if (i == 1) {
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }
            switchWindows();
        } else {
            if(!CommonUiHelper.interruptOverClick(true)){
                return;
            }
            // 设置窗口输出通道
            changeWindowType(i);
            // Example: after a swap, windowChannel could read [1, 0, 2].
            LogUtil.i("GunBallNewThreeActivity", "windowChannel = " + new Gson().toJson(windowChannel));

            // When both the new view 0 and the swapped window hold gun values, no reattach is
            // needed and only the scaling changes.
            if (windowChannel[0] >= 1 && windowChannel[i-1] >= 1){
                setChangeWindowGunToGun(i);
            }else{
                // Otherwise the views are reattached, with window value 2 sent as channel 1, and
                // isChangeWindow makes the next ball-ready event rescale.
                isChangeWindow = true;
                Map<MYVideoMonitor, Integer> map = new HashMap<>();
                map.put(binding.softMonitor, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                map.put(binding.softMonitor2, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                map.put(binding.softMonitor3, windowChannel[2] == 2 ? 1 : windowChannel[2]);
                mPlayHelp.attachMonitor(map);
            }
            // 切换通道后，延迟发送指令
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> refreshFullScreenCameraNames(), 200L);
            }
            // The ball counts as full screen only when it is back in view 0.
            binding.setBallFullScreen(windowChannel[0] == 0);
        }
    }

    /**
     * 去充值
     */
    private void onTrafficRechargeClick(View view) {
        // Opens the data top-up page with the device's flow-card type; requestCode 4 in
        // onActivityResult covers the return from the web page.
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * 竖屏点击变倍
     */
    private void onZoomToggleClick(View view) {
        // Marks the zoom panel as toggled by hand so that zoom replies stop forcing it open.
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }
    /**
     * 横屏点击变倍
     */
    private void onZoomLandToggleClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }
    /**
     * 变倍明白了点击
     */
    private void onZoomGuideDismiss(View view){
        // Closing the zoom guide marks the stream live again, shows the controller and continues
        // to the share guide when asked.
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        }
    }

    /**
     * 唤醒设备
     */
    private void onWakeDeviceClick(View view){

        // Passing false starts play with the 25-second countdown but without the loading spinner,
        // since the wake progress bar takes its place.
        livePlayClick(false);
        // The fake progress restarts from 1 and rises through wakeRunnable.
        progress = 1;
        //唤醒
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(1);
        if (mP2PHandler!=null){
            mP2PHandler.postDelayed(wakeRunnable,0);
        }
    }


    /**
     * 点击云台操作按钮
     */
    private void onFakePtzClick(View view) {
        // Toggles the PTZ control; when it turns off while the position ball is shown, message 1
        // hides the ball at once.
        binding.setPtzSelected(!binding.getPtzSelected());

        // 取消了云台操作显示预置点
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE){
            if (mDelayHandler!= null){
                // 移除其他操作然后取立即停止操作
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * 应用画面2变形
     */
    private void _lambda$initMonitorHeight$40(){
        // Posted by initMonitorHeight so that the transform runs after layout.
        binding.softMonitor2.transformScaleVideo(true);
    }

    /**
     * 应用画面3变形
     */
    private void _lambda$initMonitorHeight$41(){
        binding.softMonitor3.transformScaleVideo(false);
    }

    /**
     * Measures the preset popup height and the usable height after layout; both depend on the
     * navigation bar and the bottom bar.
     */
    private void measurePresetHeight() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtil.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());

        // With the navigation bar shown, most models subtract its height, and three listed models
        // do not.
        if(navBarVisible){
            if(EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")){
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            }
        }else {
            // Without a navigation bar, one listed model subtracts a further 65 px.
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        // Example: screen 2340, player 607 and nav bar 126 give presetHeight 1607; with a 264 px
        // bottom bar the usable height is 1607 + 607 − 264 = 1950.
        usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
    }

    /**
     * 滚动过程中视图位置和滚动状态
     */
    private void moveScrollIndicator() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        // Example: scroll 150 of a maximum 300, with a 100 px track and a 40 px indicator, puts
        // the indicator at 150 / 300 × 60 = 30.
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (maxScroll2 > 0) {
            // 内容超出滚动范围
            int newX2 = (int) ((float) scrollX / maxScroll2 * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
            binding.indicator.setX(newX2);
        }else {
            // 没超出 把位置放在最右边
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    /**
     * 更新滚动条显示状态
     */
    private void hideIndicatorIfNoScroll() {
        // 计算最大可滚动距离
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (maxScroll2 <= 0) {
            // 相等时就是满了，小于是没超出范围
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs on the UI thread after the network returns and restarts play with the spinner.
     */
    private void onNetAvailableRetry() {
        livePlayClick(true);
    }

    /**
     * Setting 0 first makes doubleBallUI take its enlarge branch, so state 1 is applied again
     * after the portrait layout undid it.
     */
    private void resetToDoubleBallUI() {
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void resetToDoubleGun1UI() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void resetToDoubleGun2UI() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    /**
     * The preset popup closed, so the preset state is cleared.
     */
    private void onPresetPopupDismiss() {
        binding.setClickPreset(false);
    }
    /**
     * The four transforms below are posted by setChangeWindowGunToGun; each view scales as gun 1
     * when it holds window value 1.
     */
    private void _lambda$setChangeWindowGunToGun$44() {

        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }
    private void _lambda$setChangeWindowGunToGun$45() {
        binding.softMonitor2.transformScaleVideo(windowChannel[1] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$46() {
        binding.softMonitor.transformScaleVideo(windowChannel[0] == 1);
    }

    private void _lambda$setChangeWindowGunToGun$47() {
        binding.softMonitor3.transformScaleVideo(windowChannel[2] == 1);
    }

    /**
     * Finds the first view that shows window value 2; for example [0, 2, 1] sets 1. If none holds
     * 2, the binding keeps its old value.
     */
    private void updateGun2Pos() {
        for (int i = 0; i < windowChannel.length; i++) {
            if (windowChannel[i] == 2) {
                binding.setGun2Pos(i);
                return;
            }
        }
    }

    /**
     * Places the video controller and the layout switch button by available height: above the
     * bottom edge when the page scrolls, or pinned to the lower edge of the pictures when it does
     * not.
     */
    private void layoutPlayMenu() {
        LogUtil.i("GunBallNewThreeActivity", "页面可使用高度 = " + (usableScreenHeight) + " ,播放器高度 = " + (playerHeight*3));
        // When scrolling, the controller sits 88 dp from the bottom and the switch button sits
        // above it.
        if (isSmallScreen()){
            LogUtil.i("GunBallNewThreeActivity", "页面需要滑动");
            // 页面需要滑动
            // 调整播放器控制布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 显示在底部
            params.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
            binding.linVideoController.setLayoutParams(params);
            // 切换界面按钮
            RelativeLayout.LayoutParams realTimeAudioParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            realTimeAudioParams.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);  // 显示播放器控制布局上方
            realTimeAudioParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
            binding.changeUiIv.setLayoutParams(realTimeAudioParams);
        }else {
            LogUtil.i("GunBallNewThreeActivity", "页面不需要滑动");
            // 不需要滑动
            // 调整播放器控制布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The controller offset is 48 dp, or 53 dp when the navigation bar is shown, except on
            // one model that keeps 48.
            int i = 48;
            if(navBarVisible){
                LogUtil.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                if(EventReportUtils.getModel().equals("PGAM10")){
                    i = 48;
                }else{
                    i = 53;
                }
            }
            LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + i);
            // Example: three pictures of 607 (1821 px) minus 53 dp (159 px at density 3) gives a
            // top margin of 1662.
            params.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, i), 0, 0); // 播放器高度 - 视频控制布局高度
            binding.linVideoController.setLayoutParams(params);
            // 切换界面按钮
            RelativeLayout.LayoutParams realTimeAudioParams = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            // 重置，避免复用
            realTimeAudioParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            realTimeAudioParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            realTimeAudioParams.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
            binding.changeUiIv.setLayoutParams(realTimeAudioParams);
        }
    }

    /**
     * In push-to-talk mode voiceIntercomTouchListener returns true and consumes the touch, so
     * these click handlers only fire for full duplex.
     */
    private void onVoiceIntercomClick(View view) {
        voiceIntercom(true);
    }

    private void onVoiceIntercom1Click(View view) {
        voiceIntercom(true);
    }

    private void onVoiceIntercom2Click(View view) {
        voiceIntercom(true);
    }

    /**
     * 空闲状态界面
     * @param showPlayTips 是否显示播放按钮提示文字
     */
    private void showIdleState(boolean showPlayTips) {
        // The grid manages its own idle state, so nothing changes in four-picture mode.
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (showPlayTips) {
            hideSleepStateUI();
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
            // A value of 1 shows the wake-failed text, and playBtnLayoutClick then starts the wake
            // flow again.
            if (l2DeviceOnline == 1) {
                binding.tvPlayBtn.setText(R.string.wake_faile);
            } else {
                binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
            }
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * When the function row cannot scroll, the bottom bar guide is skipped and the clarity guide
     * shows at once.
     */
    private void showBottomFunctionGuideAfterLayout() {
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll2);
        if (maxScroll2 <= 0) {
            showThreeClarityGuide();
        } else {
            // 引导期间底部功能栏改为圆角卡片样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            params.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14),
                    QMUIDisplayHelper.dp2px(this, 10));
            // During the guide the bar is 68 dp tall with 14 dp side and 10 dp bottom margins on a
            // white rounded background.
            params.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(params);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            // The curtain spotlights the bottom bar, and its "know" button restores the bar and
            // moves on.
            new Curtain(this).with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv,
                            (view, guide) -> onBottomFunctionGuideDismiss(params, view, guide)).show();
        }
    }

    private void onBottomFunctionGuideDismiss(RelativeLayout.LayoutParams params, View view, IGuide iGuide) {
        iGuide.dismissGuide();
        // 恢复底部功能栏样式
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        // The bar returns to 88 dp on a plain white background, and the clarity guide follows.
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        currentParams.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide();
    }

    /**
     * Dismissing the setting guide ends the chain and allows rotation again.
     */
    private void onSettingGuideDismiss(View view, IGuide iGuide) {
        iGuide.dismissGuide();
        isShowGuide = false;
    }

    /**
     * The share guide leads to the setting guide.
     */
    private void onShareGuideDismiss(View view, IGuide iGuide) {
        isShowGuide = false;
        iGuide.dismissGuide();
        showSettingGuide();
    }

    /**
     * Used when the grid is in single full screen: marks live, shows the picture and cancels the
     * countdown.
     */
    private void onSoftMonitorReady() {
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        setPlayerLoadingShow(false);
        removeLivingCountDown();
    }

    /**
     * Saves a fresh ball thumbnail after play starts; the gun snapshots go to their own main
     * snapshot paths.
     */
    private void onSnapshotBallReady() {
        snapshotMainBall(mDevUID, false);
    }

    private void onSnapshotGun1Ready(){
        snapshotMainGun1(mDevUID);
    }
    private void onSnapshotGun2Ready() {
        snapshotMainGun2(mDevUID);
    }

    /**
     * Each enlarged-view recording reports through recordResult alone.
     */
    private void onFullScreenBallRecordDone(boolean ok) {
        recordBallSuccess = ok;
        recordResult();
    }

    private void onFullScreenGun1RecordDone(boolean ok) {
        recordGunSuccess = ok;
        recordResult();
    }

    private void onFullScreenGun2RecordDone(boolean ok) {
        recordGunSuccess = ok;
        recordResult();
    }
    /**
     * The combined ball and gun recording reports through recordResultDeal with 2, the number of
     * recordings started by that branch of startRecord.
     */
    private void onBallRecordDone(boolean ok) {
        recordBallSuccess = ok;
        recordResultDeal(2);
    }

    private void onGunRecordDone(boolean ok) {
        recordGunSuccess = ok;
        recordResultDeal(2);
    }

    /**
     * Opens settings for a result with request code 2; cancelling there finishes this activity,
     * and OK reloads the device.
     */
    private void onSettingActivityStart() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    private void livePlayClick(boolean isTimeOut) {
        CameraVideoUtils.deleteTukByte(this, "app_out3");
        // A device out of 4G data shows the top-up overlay instead of connecting.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        //如果是移动数据网络
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            // A network type of 0 only warns about mobile data; play still goes ahead.
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }



        // A turned-off camera shows the offline UI or the power-on prompt and does not play.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            if (!mDeviceInfo.isDeviceOnline()) {
                /* 设备离线 */
                setOfflineUI();
            } else {
                /* 开关摄像头遮罩展示 */
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

            return;
        }

        // Live is cleared first so that controls stay disabled until a picture decodes.
        setLiveStatus(false);
        gunIsLoadSuccess = false; //点击直播时才设置为false
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        // isTimeOut true shows the spinner and restarts the countdown through setupLoadingWidget;
        // false only restarts the countdown.
        if (isTimeOut) {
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
     * Asks to lower the quality after the device reduced the bitrate. Confirming selects quality
     * 1, and the back key finishes the activity.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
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
                // Quality 1 is stored before the request so that the label follows once the 4096
                // reply arrives.
                mClarityHelper.setCurQuality(1);
                setPreviewDefinition(1);
                increaseDialog.dismiss();
            }
        });
        increaseDialog.show();
    }
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A missing result leaves the current device untouched.
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;

        // 更新设备信息
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        mPresetFunction.setDeviceInfo(mDeviceInfo);

        // Renames the matching entry of the drop-down device list so that it shows the new
        // nickname.
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo){
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewThreeActivity", "是否一键呼叫：" + isOnTouchCall);
        // The device and camera are looked up even when there is no intent, in which case the UID
        // is null.
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // Device info, camera and converted info are looked up even when there is no intent, in
        // which case the UID passed in is null. An unknown device leaves myDeviceInfo null;
        // onCreate then closes the activity.
        if (mDeviceInfo != null) {
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        }
    }

    private void queryFlowPkg() {
        //CU可以查询流量包
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            // The first query is sent at once; afterwards queryFlowPkgRunnable repeats it every 10
            // minutes. Unlike the runnable, this check does not need network type "2".
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // The counter goes up before each query, so the first one sends 1.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else {
            // For carrier "CT" the card-info query follows the same 10-minute schedule.
            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                    }
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    /**
     * A missing device asks with an empty device ID; the answer goes to the banner LiveData
     * observed in initCloudObserve.
     */
    private void requestBannerData() {
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        cloudViewModel.getBannerDetails(5, null, deviceId);
    }


    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {//全屏
            // In full screen the order returns to ball, gun 1, gun 2 and the name labels follow
            // it.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
            binding.setBallFullScreen(true);
        }
    }

    /**
     * Default attachment: the ball view on channel 0 and both gun views on channel 1.
     */
    private void resumeMonitor() {
        Map<MYVideoMonitor, Integer> map = new HashMap<>();
        map.put(binding.softMonitor, 0);
        map.put(binding.softMonitor2, 1);
        map.put(binding.softMonitor3, 1);
        mPlayHelp.attachMonitor(map);
    }



    /**
     * The chosen definition goes to setPreviewDefinition, which routes it to the grid or to the
     * player.
     */
    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // The new on/off value comes from the current state, and the answer arrives as a
        // ScreenFilppingEvent.
        int switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        // The waiting dialog closes itself after 5 s if no answer comes.
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(switchValues));
    }



    /**
     * Swaps two gun windows without reattaching; every view not showing the ball (value 0)
     * switches to width mode.
     */
    private void setChangeWindowGunToGun(int changeType) {
        LogUtil.i("GunBallNewThreeActivity", "枪机与枪机进行切换: " + changeType);
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();
        // The matrices are reset first so that the new scaling starts from identity.
        binding.softMonitor.setSoftMonitorWidth(windowChannel[0] != 0);
        binding.softMonitor2.setSoftMonitorWidth(windowChannel[1] != 0);
        binding.softMonitor3.setSoftMonitorWidth(windowChannel[2] != 0);
        // changeType 2 rescales views 0 and 1, and 3 rescales views 0 and 2.
        if (changeType == 2) {
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$44());
            binding.softMonitor2.post(() -> _lambda$setChangeWindowGunToGun$45());

        }
        if (changeType == 3) {
            binding.softMonitor.post(() -> _lambda$setChangeWindowGunToGun$46());
            binding.softMonitor3.post(() -> _lambda$setChangeWindowGunToGun$47());
        }
        setGun2Pos();
    }


    /**
     * A status of 0 puts the device to sleep; any other status stops play and events and shows the
     * idle play button with its tips.
     */
    private void setConnectFail() {
        // 0: 设备休眠
        if (mDeviceStatus == 0) {
            setSleep();
        } else {
            // The countdown is removed so that the timeout cannot fire again during teardown.
            removeLivingCountDown();
            stopAllEvent();
            if (mPlayHelp != null) {
                mPlayHelp.stopPlay();
            }
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
            if (mPresetFunction != null) {
                mPresetFunction.onDestroy();
            }
        }
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * Resets pinch zoom on all three views to 1.0.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1F);
        binding.softMonitor2.setElectronicZoom(1F);
        binding.softMonitor3.setElectronicZoom(1F);
    }


    /**
     * Enters landscape. It is refused while push-to-talk is held or a camera-off request is
     * pending.
     */
    private void setFullScreen(int screenLight) {
        LogUtil.i("GunBallNewThreeActivity", "设置全屏");
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // 90 requests reverse landscape and 270 landscape; any other value keeps the current
        // orientation.
        if (screenLight == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screenLight == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();
        // The view order starts fresh at ball, gun 1, gun 2, so no window change is pending.
        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        windowChannel = new int[]{0, 1, 2};
    }

    /**
     * Runs on the UI thread because the clock timer calls it from its own thread.
     */
    private void setGun2Pos() {
        runOnUiThread(() -> updateGun2Pos());
    }

    /**
     * Starts after 1 s and repeats every second; each tick checks that the activity still exists,
     * then updates on the UI thread.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                runOnUiThread(() -> {
                    // The clock appears only after the device has reported a time above 0 and
                    // while live; otherwise the position is set to -1, which matches no view
                    // index.
                    if (mGun2time > 0 && mStatusManager.getLivingStatus()) {
                        setGun2Pos();
                        binding.tvGun1Time.setText(mTimeString);
                        binding.tvGun2Time.setText(mTimeString);
                        binding.tvBallTime.setText(mTimeString);
                    } else {
                        binding.setGun2Pos(-1);
                    }
                });
            }
        }, 1000, 1000);
    }


    /**
     * Only the ball view is flipped.
     */
    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }


    /**
     * Lays out the landscape gun pair as a draggable overlay on the ball, at 16:9 and one third of
     * the short side in height.
     */
    private void setLandGun() {
        LogUtil.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.removeRule(RelativeLayout.BELOW);
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsInclude.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);
        RelativeLayout.LayoutParams paramsParent = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // Example: mWidth 1080 gives 16 × 360 × 2 / 9 = 1280 wide and 360 high, so each gun is 640
        // × 360.
        paramsParent.width = 16 * (ComponentManager.mWidth / 3) * 2 / 9;
        paramsParent.height = ComponentManager.mWidth / 3;
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsParent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The pair sits 100 px from the right edge; with mHeight 2340 the left margin is 2340 −
        // 1280 − 100 = 960.
        paramsParent.setMargins(ComponentManager.mHeight - paramsParent.width - 100, 0, 0, 0);
        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        paramsLeft.width = paramsParent.width / 2;
        paramsLeft.height = paramsParent.height;
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeft);
        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRight.width = paramsParent.width / 2;
        paramsRight.height = paramsParent.height;
        paramsRight.removeRule(RelativeLayout.BELOW);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRight);
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        // Dragging is enabled here and turned off again on the way back to portrait.
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    /**
     * Stacks the three pictures, each playerHeight tall; the controller no longer hides itself,
     * and the scroll indicator is set up again.
     */
    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // Every overlay covers all three pictures, which is 3 × playerHeight.
        int cameraLayoutHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = cameraLayoutHeight;
        mPlayerLoadingView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linOffLine.getLayoutParams().height = cameraLayoutHeight;
        outOfTrafficView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = cameraLayoutHeight;
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsInclude.height = playerHeight * 2;
        // The gun container sits below the ball picture, twice playerHeight high.
        paramsInclude.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);
        RelativeLayout.LayoutParams paramsLinLiveContent2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        paramsLinLiveContent2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsLinLiveContent2.height = playerHeight * 2;
        paramsLinLiveContent2.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams paramsLeftView = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        paramsLeftView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsLeftView.height = playerHeight;
        paramsLeftView.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeftView);
        RelativeLayout.LayoutParams paramsRightView = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRightView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsRightView.height = playerHeight;
        paramsRightView.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRightView.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRightView);
        RelativeLayout.LayoutParams paramsVolumnView = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        paramsVolumnView.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ConstraintLayout.LayoutParams paramsZoomont = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        paramsZoomont.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        binding.cameraTotalLayout.getLayoutParams().height = cameraLayoutHeight;
        // Removing the pending 4627 keeps the controller visible in list mode.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);//这里销毁定时器
        }
        initRateUI();
        initScrollView();
    }

    /**
     * Keeps the status manager and the binding's live flag in step; many controls check one or the
     * other.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    /**
     * An offline time of 0 shows the disconnected text; otherwise the formatted time is shown
     * after the offline label.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String longTimeToString = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + longTimeToString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the offline panel with its time in place of the play button and hides the controller.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * Lays out the ball on top at playerHeight with two half-width gun pictures below at 83
     * percent of that height.
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // Example: playerHeight 607 gives 607 + 503 = 1110 in total.
        int cameraLayoutHeight = playerHeight + (int) (playerHeight * 0.83);
        binding.cameraLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = cameraLayoutHeight;
        mPlayerLoadingView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.linOffLine.getLayoutParams().height = cameraLayoutHeight;
        outOfTrafficView.getLayoutParams().height = cameraLayoutHeight;
        binding.sleepLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.zoomGuideLayout.getLayoutParams().height = cameraLayoutHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = cameraLayoutHeight;

        // Each gun picture in the row is (int)(playerHeight × 0.83) tall; 607 gives 503.
        int vwHeight = (int) (playerHeight * 0.83);
        RelativeLayout.LayoutParams paramsInclude = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        paramsInclude.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsInclude.height = vwHeight;
        paramsInclude.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(paramsInclude);

        RelativeLayout.LayoutParams paramsParent = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        paramsParent.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsParent.height = vwHeight;
        paramsParent.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // The two gun pictures each take half of ComponentManager.mWidth.
        paramsLeft.width = ComponentManager.mWidth / 2;
        paramsLeft.height = vwHeight;
        paramsLeft.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(paramsLeft);


        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        paramsRight.width = ComponentManager.mWidth / 2;
        paramsRight.height = vwHeight;
        paramsRight.removeRule(RelativeLayout.BELOW);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(paramsRight);

        RelativeLayout.LayoutParams paramsVolumnView = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        paramsVolumnView.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);
        //调整联动视图背景高度
        binding.linkageView.updateBgHeight(vwHeight);

        binding.cameraTotalLayout.getLayoutParams().height = cameraLayoutHeight;
        ConstraintLayout.LayoutParams paramsZoomont = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        paramsZoomont.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // In this mode the controller hides itself 5 s after appearing.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);//这里销毁定时器
            mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        }
        binding.softMonitor.setElectronicZoom(1F);
        binding.softMonitor2.setElectronicZoom(1F);
        binding.softMonitor3.setElectronicZoom(1F);
        initRateUI();
    }

    /**
     * Posted so that the layout uses measured heights.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> layoutPlayMenu());
    }

    private void setPlayerLoadingShow(boolean show) {
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * Sets the battery icon and text. A charging status of 1.0 shows the charging icon and
     * suppresses both warnings.
     */
    private void setPowerUI(double liveBatteryHealth, int percent) {
        int res = MainPageHelper.getPowerTopIcon(percent);
        binding.ivCapacity.setBackgroundResource(res);
        binding.ivCapacityLand.setBackgroundResource(res);
        // Example: 10 percent while not charging shows the low-battery dialog once.
        if (percent >= 3 && percent < 15 && !lowerPowerDialog && liveBatteryHealth != 1.0f) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean camState = mCamera.TK_isSessionConnected();
            // Below 3 percent the depleted warning shows only when the session is not connected;
            // both warnings share lowerPowerDialog.
            if (percent < 3 && !lowerPowerDialog && liveBatteryHealth != 1.0f && !camState) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        if (liveBatteryHealth == 1.0f) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(res);
            binding.ivCapacityLand.setImageResource(res);
        }
        binding.tvCapacity.setText(percent + "%");
        binding.tvCapacityLand.setText(percent + "%");
    }

    /**
     * Picks which controls show: owner or local devices use the device capabilities, while shared
     * devices also need the matching share permission.
     */
    private void setShareAccountUI() {
        // In local mode messages and cloud playback are hidden and the title loses its drop-down
        // arrow.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            //非分享设备或者本地设备
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            //如果是分享设备
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            // PTZ, message, card playback and cloud entries each need their own permission;
            // presets and cruise are never offered on a shared device.
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }
        // The menu row is made invisible, still taking space, when none of its five entries
        // applies.
        if(!binding.getSupportMessage()&&!binding.getSupportCloudBack()
                &&!binding.getSupportCardBack()&&!binding.getSupportPreset()&&!binding.getSupportCruiseSet()){
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops play and events and shows the sleep panel with the wake button; the device can then
     * only be woken by the user.
     */
    private void setSleep() {
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Passes PTZ rotation support to the three steering wheels.
     */
    private void setSupportPtzState(boolean isSupportPtzRotation) {
        binding.steeringWheelView.setSupportPtzState(isSupportPtzRotation);
        binding.steeringWheelView2.setSupportPtzState(isSupportPtzRotation);
        binding.steeringWheelViewLand.setSupportPtzState(isSupportPtzRotation);
    }

    /**
     * Sets the title's right-side arrow drawable; isCurrentCamera selects the plain variant over
     * the white one.
     */
    private void setTitleDrawable(boolean isSupportPtzRotation, boolean isCurrentCamera) {
        Drawable drawable;
        if (isSupportPtzRotation) {
            if (isCurrentCamera) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isCurrentCamera) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The same touch and click handlers go on all three intercom views.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> onVoiceIntercomClick(v));
        binding.ivVoiceIntercom1.setOnClickListener(v -> onVoiceIntercom1Click(v));
        binding.linVoiceIntercom2.setOnClickListener(v -> onVoiceIntercom2Click(v));
    }

    /**
     * 在主线程刷新空闲状态的ui
     */
    private void setupIdleUI(boolean clearSnapShot) {
        // Runs on the UI thread because connection callbacks may call it from other threads.
        runOnUiThread(() -> showIdleState(clearSnapShot));
    }

    /**
     * Each rotation update, outside four-picture mode, shows the position ball and hides it 3 s
     * after the last update.
     */
    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent res) {
                if (binding.getFourSelected()) {
                    return;
                }
                boolean isSupportPtzRotation = isSupportPtzRotation();
                setSupportPtzState(isSupportPtzRotation);
                // Any earlier hide is cancelled, so continuous updates keep the ball visible.
                if (isSupportPtzRotation) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                }
                // The event is then handled like a subscribed PTZ rotation event.
                GunBallCameraPlayerNewThreeActivity.this.onResponse(res);
            }
        });
    }

    /**
     * The zoom rate label is always allowed, except for one package name that needs zoom support
     * and a zoom reply first.
     */
    private boolean shieldRate() {
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName()) || (binding.getSupportZoom() && binding.getZoomResponse());
    }

    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> showBottomFunctionGuideAfterLayout());
    }

    /**
     * A dialog already showing is not replaced. Its cancel callback toggles the camera; count is
     * passed through unchanged (1 from onCreate, 2 from cameraSwitch, 3 after turning on).
     */
    private void showCameraTurnedOffDialog(int count) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }

        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(GunBallCameraPlayerNewThreeActivity.this,
                new CameraTurnedOffDialog.OnClickListener() {
                    @Override
                    public void onCancel() {
                        setCameraSwitch();
                    }

                    @Override
                    public void onSure() {

                    }
                }, count);
    }

    /**
     * Offers renewal of expired cloud storage; the back key is ignored while the dialog shows.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(GunBallCameraPlayerNewThreeActivity.this,
                getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Linkage is shown only for supporting devices in portrait.
     */
    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    private void showOneTwoClarityGuide() {
        //临时修改清晰度按钮的大小和背景，作为引导目标
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        // The binding's quality label is temporarily enlarged to 55 × 28 dp with a guide
        // background so that the guide can frame it.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);  //修改宽
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);  //修改高
        binding.tvQuality2.setLayoutParams(params);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        //生成引导图
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        // The guide sits to the right of the label with a 29 dp upward offset, and tapping outside
        // does not close it.
        CustomGuideView mAnchorGuideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality2)//设置目标view
                .setCustomGuideView(guideView)//设置引导页View
                .setDirction(CustomGuideView.Direction.RIGHT)//指定引导页放置的位置
                .setShape(CustomGuideView.MyShape.RECTANGULAR)     // 设置目标点形状
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))//设置引导页的偏移量
                .setBgColor(getResources().getColor(R.color.shadow))     //引导页背景色
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))     //设置圆角矩形的弧度
                .setCalcMode(2)
                .setOnclickExit(false)
                .build();

        // The "know" button restores the label to wrap width, 18 dp high and 11 sp, then moves on
        // to the zoom guide.
        TextView guideKnowTv = guideView.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnchorGuideView.hide();
                //恢复原有的清晰度ui
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_18); //修改高
                binding.tvQuality2.setLayoutParams(params);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                // Lets the zoom guide continue to the share guide.
                needGuideNext = true;
                getZoomThree();
                //显示控制栏
                showMediaController();
            }
        });
        mAnchorGuideView.show();
    }

    /**
     * A red packet is offered when the claim flag is "true" and cloud storage has not been opened.
     */
    private boolean showRedPkg(NewDeviceInfo info) {
        return "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
    }

    //显示设置按钮的引导
    private void showSettingGuide() {
        // The setting guide shows only when the settings icon is visible in portrait; otherwise
        // the chain ends and rotation is allowed.
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> onSettingGuideDismiss(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            settingGuide = null;

                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            settingGuide = iGuide;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * Spotlights the share icon once; dismissing it leads to the setting guide.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain) -> onShareGuideDismiss(view, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onDismiss(IGuide iGuide) {
                            shareGuide = null;
                        }

                        @Override
                        public void onShow(IGuide iGuide) {
                            shareGuide = iGuide;
                        }
                    })
                    .show();
        } else {
            //分享按钮不可见或全屏时，直接显示设置引导
            showSettingGuide();
        }
    }


    /**
     * 根据类型显示softMonitor的不同view
     */
    private void showSoftMonitorView(int type) {
        // Called from monitorSuccess with the ID of the view that just became ready.
        LogUtil.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);

        // A view that finishes while another screen is on top is ignored.
        if (!AppUtil.isTopActivity(this)) {
            LogUtil.i("GunBallNewThreeActivity", "fastswitch，不是当前界面");
            return;
        }
        // In four-picture mode the grid handles its own views.
        if (binding.getFourSelected()) return;
        // When the grid is in single full screen and the ball is ready, only the basic live state
        // is restored.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> onSoftMonitorReady());
            return;
        }
        // Each case posts the matching ready message and schedules a thumbnail snapshot: 500 ms
        // for the ball, 1 s for a gun.
        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(128);
                    // After a window swap the ball-ready event only rescales the views; no 101
                    // setup or snapshot follows.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> onSnapshotBallReady(), 500);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> onSnapshotGun1Ready(), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> onSnapshotGun2Ready(), 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new dialog only when none is showing.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void showThreeClarityGuide() {
        hideMediaController();
        // tvQualityFake is hidden again when the guide is dismissed.
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        //临时修改清晰度按钮的大小和背景，作为引导目标
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);  //修改宽
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);  //修改高
        tvQuality2.setLayoutParams(params);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        //生成引导图
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);
        // Same guide settings as the one-plus-two version, with tvQualityFake as the target.
        CustomGuideView mAnchorGuideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标view
                .setCustomGuideView(guideView)//设置引导页View
                .setDirction(CustomGuideView.Direction.RIGHT)//指定引导页放置的位置
                .setShape(CustomGuideView.MyShape.RECTANGULAR)     // 设置目标点形状
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))//设置引导页的偏移量
                .setBgColor(getResources().getColor(R.color.shadow))     //引导页背景色
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))     //设置圆角矩形的弧度
                .setCalcMode(2)
                .setOnclickExit(false)
                .build();

        TextView guideKnowTv = guideView.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnchorGuideView.hide();

                binding.tvQualityFake.setVisibility(View.GONE);
                //恢复原有的清晰度ui
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_18); //修改高
                tvQuality2.setLayoutParams(params);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                // Continues to the zoom guide, exactly as the one-plus-two guide does.
                needGuideNext = true;
                getZoomThree();
                //显示控制栏
                showMediaController();
            }
        });
        mAnchorGuideView.show();
    }

    /**
     * Opens the device drop-down from the title. Picking another device tears down the current one
     * and loads the new one in place.
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo model) {
                // A null model means the blank area was tapped; the drop-down simply closes.
                if (model == null) {
                    //点击了空白处
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                //点击了下拉的item
                isPullDown = false;
                String devId = model.getUId();
                LogUtil.e("GunBallNewThreeActivity", "uid--pos:" + devId);

                // Picking the current device only closes the drop-down.
                if (!mDevUID.equals(devId)) {
                    //销毁其他
                    if (model.isRtcDevice()){
                        // For an RTC device play is released here, and destroy_2 later skips
                        // releasing it again.
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    // When routerRtcDevice handles the device, this activity stops here.
                    if (routerRtcDevice(model)) {
                        return;
                    }
                    binding.setShowTitlePopWindow(false);
                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    // An enlarged view is restored before switching so that the new device starts
                    // in the normal layout.
                    if (binding.getIsShowFullScreen() == 1){
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2){
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3){
                        doubleGun2UI();
                    }
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    // Switches the session, device info and views to the chosen device.
                    updateDeviceInfo(model);
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        //初始化高度
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        // Its height is set from the title bar before it opens below it.
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null) {
            // Five seconds later the pending camera-off flag is cleared and the dialog closes,
            // even if the device has not answered.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    /**
     * The preference is set to false first so that the dialog shows only once; this call does not
     * start talking.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * 单路监控播放成功
     */
    private void singleMonitorAnalysisSuccess() {
        // The flags reset only once all three views are ready, so the next play reports afresh.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    //主摄像头截图
    private void snapshotMainGun1(String devid) {
        // Gun 1 and gun 2 both capture from channel 1; only the last flag differs.
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath(devid), false, true, true);
    }

    //主摄像头2截图
    private void snapshotMainGun2(String devid) {
        sendSnapshotGunCommand(PathConfig.getGunMainSnapshotPath2(devid), false, true, false);
    }

    /**
     * Stops sound, any recording and any call; recordings end with the normal stop toast.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 软监播放
     */
    private void softMonitorClick(boolean sModel) {
        // The quality popup closes on every tap, even when nothing else happens.
        hideQualityPopupWindow();

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        // Taps are ignored while the preset popup is open.
        if (mPresetFunction.isPresetOpen()) {
            return;
        }

        closeTitlePopWindow();

        //显示或隐藏工具栏
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    //开启视频滤镜
    private void startAVFilter() {
        //特定机型不开滤镜
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
            return;
        }
        // The filter is opened on channels 0 and 1.
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
    }

    /**
     * 低功耗设备直播超时后进入休眠
     */
    private void startLiveTimeOut() {
        // Only battery devices get the sleep timeout, and not in four-picture mode.
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            // This runnable has no field reference, so only clearing the whole handler removes it.
            // After 25 s it sets isTomeout and sleeps if the device reported status 0.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewThreeActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }
    }

    /**
     * 启动播放
     */
    private void startPlay() {
        // The play options come from device capabilities, except distribution network, which is
        // true only for a start right after binding.
        MYPlayOption playOption = new MYPlayOption();
        playOption.setDistributionNetwork(isBindDevice);
        playOption.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        playOption.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));//是否支持极速通道
        playOption.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(mDeviceInfo));//是否支持新时区SEI
        // The callback ignores states once the activity is finishing or destroyed, since views may
        // be gone.
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtils.i("GunBallNewThreeActivity", "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                // Only the first live connection asks for the current definition, through
                // handleConnected.
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    if (myConnectState.getFirstStartConnected()) {
                        handleConnected();
                    }
                }
                // Direct-connect failure and timeout go to the idle UI; an offline error also
                // shows the offline panel.
                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL://直连失败
                    case CONNECT_CONNECT_TIMEOUT://直连超时
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE://设备离线
                        setConnectFail();
                        setOfflineUI();
                        break;
                }
            }
        });
        //视频码率监听
        if (CommonManager.isShowBitRate(GunBallCameraPlayerNewThreeActivity.this.getPackageName())) {
            // Bitrate samples arrive as message 130, and only when CommonManager.isShowBitRate
            // accepts the package.
            mPlayHelp.setBitrateListener(myDeviceInfo,mP2PHandler);
        }
        mPlayHelp.registerCameraTimeListener(new MyRegisterCameraTimeListener() {
            @Override
            public void getDeviceTime(long time, @NonNull String timeString) {
                mGun2time = time;
                mTimeString = timeString;
            }
        });
    }

    /**
     * 开始录像
     */
    private void startRecord(boolean isScreen) {
        // The waiting dialog and the record timeout start before recording.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        // In four-picture mode a successful start sends 512, which starts the timer.
        if (binding.getFourSelected()) {
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean recordSuccess) {
                    if (recordSuccess) {
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        } else {
            // An enlarged view records only its own camera, with the matching done callback.
            if (binding.getIsShowFullScreen() == 1){
                recordBall(isScreen, this::onFullScreenBallRecordDone);
            }else if (binding.getIsShowFullScreen() == 2){
                recordGun(isScreen, this::onFullScreenGun1RecordDone);
            }else if (binding.getIsShowFullScreen() == 3){
                recordGun(isScreen, this::onFullScreenGun2RecordDone);
            }else {
                // Otherwise the ball and gun recordings start together, and each reports through
                // recordResultDeal.
                recordBall(isScreen, this::onBallRecordDone);
                recordGun(isScreen, this::onGunRecordDone);
            }

        }
    }

    /**
     * 进入设置页
     */
    private void startSettingActivity() {
        // Fresh thumbnails are taken before settings open, and settings open 100 ms later.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(this::onSettingActivityStart, 100);
        }
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Only full-duplex devices start here, and a permission request uses code 2; push-to-talk
        // starts from the touch listener.
        if (!isTalkSimplex) {
            mSpeaking = true;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(true, new MYIntercomListener() {
                    @Override
                    public void onResult(boolean isResult) {
                        if (isResult) {
                            updateSpeakingUI(mSpeaking);
                        }
                    }
                });
                return;
            }
            // The start result comes back as 4098 and updates the intercom UI.
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * 更新相机开关状态
     */
    private void upCameraSwitch(boolean playCamera) {
        // The switch panel and the shutdown flag are reset first, and any camera-off dialog is
        // closed.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        binding.setIsShutdown(false);
        if (cameraTurnedOffDialog != null) {
            cameraTurnedOffDialog.dismiss();
        }
        // Only the owner sees the on/off switch.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            //自己的设备才显示开关
            if (mDeviceInfo.selfDevice()) {
                binding.flCameraSwitch.setVisibility(View.VISIBLE);
                binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            }else {
                binding.flCameraSwitch.setVisibility(View.GONE);
                binding.linCameraSwitch1.setVisibility(View.GONE);
            }
            // A value of 0 shows "shut down" on the switch and plays when asked.
            if (mDeviceInfo.getVideoOnOffEnable() == 0) {//要开
                binding.setIsShutdown(false);
                binding.tvCameraSwitch.setText(R.string.shut_down);
                binding.tvCameraSwitch1.setText(R.string.shut_down);
                binding.framePowerOnPrompt.setVisibility(View.GONE);
                if (playCamera) {//播放视频
                    livePlayClick(true);
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 1) {//要关
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                if (!mDeviceInfo.isDeviceOnline()) {
                    setOfflineUI();
                } else {
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                }
                // Live is turned off so that the controls stay disabled while the camera is off.
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    /**
     * 放大缩小方向键
     */
    private void updateAddOrSubtract(MYPtzControlEnum mYPtzControlEnum) {
        // PTZ moves only while live and while the camera is not turned off.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        // The last two arguments are 0 for a single-device move.
        mPtzHelper.updateAddOrSubtract(mYPtzControlEnum, myDeviceInfo,mDeviceInfo, 0, 0);
    }

    /**
     * Press starts moving and release stops; other actions are ignored.
     */
    public void action(MYPtzControlEnum mYPtzControlEnum, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(mYPtzControlEnum);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }

    private void stopAddOrSubtract() {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPtzHelper.ptzControlStop(myDeviceInfo,false);
    }

    /**
     * Toggles the bottom PTZ panel. Closing it while the position ball shows sends message 1 at
     * once to hide the ball.
     */
    public void bottomPtzClick(View view) {
        //摄像头被关闭
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!mStatusManager.getLivingStatus()){
            return;
        }
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Updates all quality labels and stores the mapped quality. 3 maps to 2, 1 to 1, 2 to 0, and 6
     * (automatic) keeps the old value.
     */
    private void updateQualityUi(int quality) {
        mClarityHelper.setCurQuality(quality);
        saveQuality = quality;
        declineLevel = 100;
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
        }
        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }

        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);//小窗自动
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

    /**
     * Switches to another device: resets the widgets, stops the current session, then loads and
     * plays the new device.
     */
    private void updateDeviceInfo(NewDeviceInfo mDeviceInfo) {
        initChangeStatus();
        setConnectFail();
        this.mDeviceInfo = mDeviceInfo;// 更新mDeviceInfo，更新新的DeviceInfo
        // 真正的执行逻辑-根据DeviceInfo其他初始化
        findDeviceAndCameraById(mDeviceInfo.getDeviceid());
        // initData and initCamera run in that order so that the layout and flags are set before
        // play starts.
        initData();
        initCamera();
    }

    /**
     * Stops a recording. After destroy_2 (mP2PHandler null) it returns at once.
     */
    private void stopRecording(boolean auto) {
        if (mP2PHandler == null) {
            return;
        }

        // Removes a pending 512 so that the record timer does not start after the stop.
        mLocalHandler.removeMessages(512);

        // Only the recordings that actually started are stopped.
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess){
                stopRecordGun();
            }
            if (auto) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        // The timer thread is stopped and joined before the field is cleared, so no record-time
        // message follows.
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
     * The prepare flags are cleared so that the next resume reports each view again.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();
    }

    /**
     * Toggles gun visibility in landscape.
     */
    private void switchWindows() {
        LogUtil.i("GunBallNewThreeActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * Runs on the UI thread; push-to-talk devices keep the UI that the touch listener sets.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });

    }

    /**
     * Wipers timeout, 10000 ms.
     */
    private static final int WIPERS_TIME_OUT = 10000;

    /**
     * The definition reply comes back as 4097.
     */
    public void handleConnected() {
        LogUtil.d(TAG, "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    /**
     * Rotation is refused while push-to-talk is held, when not live, or during a guide.
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Network callbacks move to the UI thread before touching views.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(this::onNetAvailableRetry);
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    /**
     * 摄像头开关
     */
    public void cameraSwitch(View view) {
        // Rapid taps are refused, and an offline device gets a toast.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        // A value of 0 means the camera is on and about to be turned off.
        if (mDeviceInfo.getVideoOnOffEnable() == 0) {
            isOnClickShutdown = true;
            // Once the "cameraTurnedOff" preference is true, the confirmation dialog is skipped.
            boolean isPopTipsAgain = SharedPrefsManager.getBoolean("cameraTurnedOff", false);
            if (isPopTipsAgain) {
                setCameraSwitch();
            } else {
                showCameraTurnedOffDialog(2);
            }
        } else {
            setCameraSwitch();
        }
    }

    /**
     * Opens cloud playback, an offer or a purchase page, depending on the device state.
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) return;
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
            return;
        }
        // In order: a red packet offer for owners, not supported, expired, opened (AI page when
        // the algorithm status is 1 or 3), otherwise purchase.
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) { //如果有云存储红包
            VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            showExpiredCloudStorageDialog(mDeviceInfo);
        } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                return;
            } else {
                Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        } else {
            toBuyCloudActivity();
        }
        // Reports the tap with the promotion flag as "active" or "inactive".
        EventTracer.typeUmeng().eventId("live_cloud_tab_click").addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive").trace();
    }

    /**
     * Algorithm status 1 or 3 routes to the AI message page.
     */
    public void messageClick(View view) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * Opens card playback with the quality values for request code 6.
     */
    public void cardClick(View view) {
        Intent intent = new Intent(GunBallCameraPlayerNewThreeActivity.this, GunBallSdPlaybackNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }

    /**
     * Rebuilds the share flags from the permission list. The intercom flag also needs device talk
     * support.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permission = mDeviceInfo.getSharePermission();
            if (permission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // Applies the new flags and the promotion state at once.
        setShareAccountUI();
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);

        // 云套餐 序列帧动画
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        // Both cloud buttons play the same GIF.
        Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);
    }

    /**
     * Request code 2 is settings, 5 the cruise setup, 4 the return from the top-up web page, and 6
     * card playback.
     */
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Cancelling in settings finishes this activity; OK reloads the device info and refreshes
        // the PTZ and camera states.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
                ptzDirect = 0;
                getPtzRotationState();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoOnOffStatus());
                }
            }
        } else if (requestCode == 5) {
            // Only a successful cruise setup updates the device.
            if (resultCode == RESULT_OK) {//设置巡航
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) { //H5返回
            // Only when the out-of-traffic overlay shows is the data state queried again.
            LogUtil.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            // Back from card playback: views are reattached, sound is off, and play restarts
            // through upCameraSwitch(true).
            LogUtil.i(TAG, "从卡回放页面回来");
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                }
            }
            initCameraShowProportion();
            initCameraView();
            binding.setIsOpenSound(false);
            if (cameraTurnedOffDialog != null) cameraTurnedOffDialog.dismiss();
            initIntercomUI();
            upCameraSwitch(true);
        }
    }

    @Override
    public void finish() {
        // A running recording is stopped and finish repeats 1 s later through
        // clearRecordingAndFinish.
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::clearRecordingAndFinish, 1000);
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first, then closes the preset popup or the enlarged view, and
        // only then leaves.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            // While presets are open in an enlarged view, back closes the presets only.
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPreset();
                }
                binding.setClickPreset(false);
                return;
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    public void captureClick(View view) {
        capture();
    }

    /**
     * Switches between list and one-plus-two mode, saves the choice and runs that mode's guides.
     */
    public void changeUIClick(View view) {
        initCameraShowProportion();
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // Makes the scroll indicator visible when leaving the saved one-plus-two mode.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false))
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;
            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    /**
     * Enters landscape with code 270.
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    /**
     * After the video-move guide, the bottom function guide follows.
     */
    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    /**
     * Cruise needs the device online and the camera on; it opens with request code 5.
     */
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * 判断 num 的第 index 位是否为 1
     */
    public boolean decimalConversion(int num, int index) {
        // Math.pow gives a double, which is cast to the bit value; for index 3 the bit is 8, so
        // num 10 (binary 1010) returns true.
        int bit = (int) Math.pow(2.0, index);
        return ((num & bit) == bit);
    }

    /**
     * Turns sound on or off. isSpeak is passed as the isManual flag of start or stop listening.
     */
    public void changeSoundVolume(boolean isSpeak) {
        if (binding.getIsOpenSound()) {
            stopListening(isSpeak);
        } else {
            startListening(isSpeak);
        }
    }

    /**
     * The dialog is stored in the static field; each action opens the wipers and starts the
     * 10-second timeout.
     */
    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int action) {
                mWipersType = action;
                mPlayHelp.openWipers(myDeviceInfo, mWipersType, mP2PHandler);
                mLocalHandler.postDelayed(wipersTimeout, WIPERS_TIME_OUT);
            }
        });
    }

    /**
     * Enters or leaves four-picture mode. When the grid was showing one device enlarged, the tap
     * only returns to the grid.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            MainPageHelper.getNewDeviceBeanById(((MYCamera) mCamera).getDeviceId());
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
        } else {
            // A recording of this device stops before the grid takes over.
            if (binding.getRecording()) initRecord(false);
            if (!binding.getFourSelected()) {
                binding.setFourSelected(true);
                stopShow();
                // Clearing all callbacks also drops the timeout, signal, flow query and wake
                // runnables.
                if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
                hideMediaController();
                stopShow();
                if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
                binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
                hideMediaController();
                binding.linLiveContent2Configurable.setEnableDrag(false);
            } else {
                // Leaving restores this device, restarts the show after 500 ms and rescales views
                // 1 and 2 by their channels.
                exitFourCamera();
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                stopShow();
                if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 500);
                setGun2Pos();
                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                if (windowChannel[1] == 1) {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(this::_lambda$fourClick$72);
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(this::_lambda$fourClick$73);
                } else {
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(this::_lambda$fourClick$74);
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(this::_lambda$fourClick$75);
                }
            }
        }
    }


    /**
     * Hides the controller and cancels its auto-hide. In full screen with no enlarged view, the
     * gun pair becomes draggable again.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) mP2PHandler.removeMessages(4627);
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * Turns off sound first, then stops the recording; isUpdate picks the auto or manual stop
     * toast.
     */
    public void initRecord(boolean isUpdate) {
        if (binding.getIsOpenSound()) stopListening(false);
        if (binding.getRecording()) stopRecording(isUpdate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_gun_ball_camera_player_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        // The activity finishes when the device is unknown.
        parseIntent();
        if (mDeviceInfo == null) {
            LogUtil.e("GunBallNewThreeActivity", "mDeviceInfo  为 null");
            finish();
            return;
        }
        // The DelayHandler must exist before initCamera, since PTZ rotation updates post to it.
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        // The clock timer starts after play is set up.
        setGun2Time();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // A one-touch call to a turned-off camera shows the dialog with count 1.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(1);
        }
        // The guides wait until the quality label has been laid out.
        tvQuality2.post(this::isShowGuide);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration is read again from resources, not taken from the argument.
        newConfig = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (wipersDialog != null) {
            wipersDialog.closeDismiss();
        }
        hideQualityPopupWindow();
        //切换成横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the navigation bar and sizes the picture area to mWidth.
            LogUtil.i("GunBallNewThreeActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            // The function rows scroll with the pictures, so full screen starts back at the top.
            binding.cameraScrollLayout.scrollTo(0, 0);
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(params);
            // Dragging is allowed only when no view is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            // Enlarged views fill the screen: ball state 1, gun 1 state 2, gun 2 state 3.
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                // With no enlarged view, the ball fills the screen and the gun pair floats on it
                // through setLandGun.
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
            }
            // Scaling is reset after every orientation change.
            initCameraShowProportion();
            binding.steeringWheelViewLand.actionUp();
        }
        // 切换成竖屏
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewThreeActivity", "当前是竖屏");
            // Portrait restores the system UI flags taken in initView and the saved layout mode.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }
            setPlayMenuUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            // An enlarged view is restored 100 ms later so that it applies after the portrait
            // layout.
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::resetToDoubleBallUI, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::resetToDoubleGun1UI, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::resetToDoubleGun2UI, 100);
                }
            }
            initCameraShowProportion();
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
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
        LogUtil.e("GunBallNewThreeActivity", "onNewIntent");
        if (intent != null) {
            // 新传过来的ID有效，且与当前mDevUID不同，则要刷新页面
            String devUID = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(devUID) && !mDevUID.equals(devUID)) {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(devUID);
                if (deviceInfo == null) {
                    finish();
                    return;
                }
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = intent.getBooleanExtra("gotoAp", false);

                updateDeviceInfo(deviceInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo bean) {
        // Events for other devices are ignored.
        if (!mDeviceInfo.getDeviceid().equals(bean.getDeviceid())) {
            return;
        }
        mDeviceInfo = bean;
        // 同步刷新当前设备信息
        onActivityResultUpdateDeviceInfo(bean);
    }

    @Override
    public void onPause() {
        LogUtil.i("GunBallNewThreeActivity", "---onPause");
        // In four-picture mode the grid manages its own pause.
        if(binding.getFourSelected()){
            super.onPause();
            return;
        }
        stopAllEvent();
        binding.setIsOpenSound(false);
        // mIsInit false makes the next onResume restart play.
        mIsInit = false;
        stopShow();
        isTomeout = true;
        removeLivingCountDown();
        super.onPause();

        // When finishing, teardown runs here rather than waiting for onDestroy.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent rtcTUTKSwitchResponseEvent) {
        DeviceFunctionHelper.receivedSwitchEvent(this, rtcTUTKSwitchResponseEvent, mDeviceInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
        // Each result repeats the original action, which checks the permission again.
        switch (requestCode) {
            case 100://截图权限请求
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
    public void onResponse(DevicePowerResponseEvent responseEvent) {
        // Only successful replies from this device update the battery display.
        if (responseEvent == null || responseEvent.getStatus() != 0) {
            return;
        }
        if (!responseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtil.i("GunBallNewThreeActivity", "chargingStatus = " + responseEvent.getChargingStatus() + " capacity = " + responseEvent.getCapacity());
        setPowerUI(responseEvent.getChargingStatus(), responseEvent.getCapacity());
    }

    @Override
    public void onResume() {
        // In four-picture mode the grid reloads only when it was full screen and all TUTK devices
        // were disconnected.
        if(binding.getFourSelected()){
            if(binding.getFullScreen() && Constant.TUTK_DISCONNECT_ALL_DEVICE){
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();
        LogUtil.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        // Play restarts only after a pause; a sleeping device is woken instead.
        if (!mIsInit) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        }
        mIsInit = false;
        // The sleep timeout is restarted for battery devices.
        startLiveTimeOut();

        // 关闭预置位弹窗
        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }

    @Override
    public void onSnapshotComplete(String fileName, boolean isUpdateAlbum, File pictureFile, boolean isBall, boolean updateDB, boolean isNotify) {
        LogUtil.i("GunBallNewThreeActivity", "截图完成，snapshotPath = " + fileName + " isUpdateAlbum = " + isUpdateAlbum + "  isBall="+isBall);
        // Snapshots for the album update it; ball thumbnails finish through handleSnapShowSuccess.
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, pictureFile, this, updateDB, isNotify,true);
        } else {
            if (isBall){
                handleSnapShowSuccess();
            } else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, pictureFile, this, updateDB, isNotify,false);
            }
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    /**
     * Each arrow starts moving on press and stops on release; touches are always consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        switch (id) {
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, motionEvent);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, motionEvent);
                break;
        }
        return true;
    }

    /**
     * 球机过曝点击了解
     */
    public void overexposureKnow(View view) {
        // Fades the notice out over 500 ms.
        binding.linOverexposure.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    /**
     * 枪机1过曝点击了解
     */
    public void overexposureKnowGun(View v) {
        binding.linOverexposureGun.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0f)
                .setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    /**
     * 开始播放
     */
    public void playBtnLayoutClick(View view) {
        // Local mode skips the network check.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            // 当前网络不可用
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // When the play text is the wake-failed message, the tap starts the wake flow instead of
        // plain play.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    /**
     * Presets need storage permission (code 102), an online device, the camera on and a live
     * stream.
     */
    public void presetClick(View view) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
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
        // The popup opens at presetHeight with the current zoom value.
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), this::onPresetPopupDismiss);
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    public void qualityClick(View v) {
        selectQuality();
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            // "E_000_003" sends the user to login; other errors are ignored.
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
                return;
            }
        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
                return;
            }
        }
    }


    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || mDeviceInfo == null) {
            return;
        }
        // Zero remaining usage on network type "2" stops play, shows the top-up overlay and stops
        // the polling.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            setConnectFail();
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            // Once data is back, the overlay hides, play restarts and polling resumes.
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(true);
            queryFlowPkg();
        }
    }

    /**
     * Takes thumbnails for all three pictures when the SD card is valid; otherwise the user gets a
     * permission hint.
     */
    public void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewThreeActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * A TV device leaves full screen, and any other device enters it at the given rotation.
     */
    @Override
    public void screenChange(boolean isTvDevice, int screenrRotation) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallNewThreeActivity", "横竖屏变化：" + isTvDevice);
            if (isTvDevice) {
                cancelFullScreenPre();
            } else {
                setFullScreen(screenrRotation);
            }
        }
    }

    //枪机1
    public void sendSnapshotGunCommand(final String fileName, final boolean goSystemSnapShot, final boolean keepOriginal, final boolean showDoubleSnap) {
        // Both gun captures use channel 1.
        P2pPlayHelper.snapshotCommand((MYCamera) mCamera, 1, fileName, this, goSystemSnapShot, this, keepOriginal, showDoubleSnap, false);
    }

    /**
     * 503 sets fake PTZ mode 1 and 504 mode 2; other values do nothing.
     */
    public void setFakePTZControl(int direction) {
        if (direction == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (direction == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    public void setPreviewDefinition(final int definition) {
        //判断四画面界面是否全屏状态
        if (binding.getFourSelected()) {
            LogUtil.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            binding.fourPictureView.setVideoDefinition(definition, new MYSetVideoDefinitionListener() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        updateQualityUi(definition);
                    }
                }
            });
        } else {
            // Shows the spinner and sends the definition; the result comes back as 4096.
            if (mCamera != null) {
                setupLoadingWidget();
                mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
            }
        }
    }

    public void setupLoadingWidget() {
        // 显示正在加载的菊花
        setPlayerLoadingShow(true);
        // The countdown restarts, so a stall after this point still times out after 25 s.
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * 显示监控控件
     */
    public void showMediaController() {
        // The controller hides itself after 5 s only in one-plus-two mode or full screen.
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                //发送隐藏监控的消息
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * 显示监控控件
     */
    public void showMediaControllerAlways() {
        // Unlike showMediaController, no auto-hide is scheduled, so the controller stays up under
        // a guide.
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            if (binding.getFourSelected()) {
                binding.fourPictureView.intercom(false, null);
            } else {
                mPlayHelp.stopIntercom(myDeviceInfo);
            }
            updateSpeakingUI(mSpeaking);

            // After a one-touch call ends, the normal talk mode and intercom UI return.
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
        // Local mode has no device drop-down.
        if (isLocalMonitor) {
            return;
        }
        // The title switches to dark icons while the drop-down is open.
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
        // "OLD_CS" opens the card page with page type "2"; others open the purchase flow.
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


    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Permission code 101 lets onRequestPermissionsResult call videoClick again.
        boolean isGranted = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), videoPermissionInt);
        if (isGranted) {
            if (binding.getRecording()) {
                //停止录像
                initRecord(true);
            } else {
                long avail = PlayerUtil.getAvailableSize();
                // Recording needs more than 300 free, as PlayerUtil.getAvailableSize reports it.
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

    /**
     * Shows the last saved thumbnails of all three pictures as placeholders.
     */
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
     * Holds the activity through a weak reference so that a pending message does not keep it
     * alive.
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

            // Messages are dropped once the activity is finishing or destroyed.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }

            // Any message hides the position ball, in the grid or in single view.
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

        // The sound flag is set before the audio starts.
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

        // Starts the 25-second timeout that ends in setConnectFail.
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

        // The grid or the single device stops sound.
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
        // Toggles the volume panel only while live.
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Rapid taps are refused; isSpeak true marks the change as manual.
        changeSoundVolume(true);
    }

    public void voiceIntercom(boolean isManual) {
        LogUtil.i("GunBallNewThreeActivity", "语音通话");
        // A call needs a live stream.
        if (mStatusManager.getLivingStatus()) {
            // An active call stops sound and talking and uploads the record.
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
                // A manual start shows the whistling-noise dialog once, except for a one-touch
                // call.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
                        && !isOnTouchCall && isManual) {
                    showWhistlingNoiseDialog();
                } else {
                    // Without permission, a one-touch call gives up and restores the talk mode.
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
            // The latest intent is preferred.
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        // Only successful replies update the PTZ views.
        if (event != null && event.getStatus() == 0) {
            boolean isFipMirror;
            // Flip handling applies when the device supports image flip and the flip code is not
            // 0.
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                //此设备不支持画面翻转 || 当前设置为正常
                isFipMirror = false;
            } else {
                //其他情况均做翻转处理
                isFipMirror = true;
            }

            // Rotation support is refreshed on every reply.
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isFipMirror);
            boolean isInEdge;
            // A positive ptzDirect means a move is in progress, so edges are checked.
            if (ptzDirect > 0) {
                // 501 and 502 check the X step, 503 and 504 the Y step; flipping swaps which end
                // counts as the edge.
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
                    // A flipped image mirrors the ball; with a maximum of 100 and step 30 it sits
                    // at 70.
                    if (isFipMirror) {
                        //翻转
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    }
                }
            } else {
                // With no move in progress, the ball is placed directly.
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
        // Status is handled only while this screen is on top, and only for battery devices.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        //全天候的不需要处理会话状态
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        // Only successful replies from this device count.
        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Saves the status for the sleep checks.
            mDeviceStatus = event.getDevice_status();
            LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            // Status 1 starts play only when not live, not loading and not waking; a sleeping view
            // uses the wake flow without the spinner.
            if (mDeviceStatus == 1) {//在线
                //不在直播状态且没在唤醒时才可以在收到会话状态回调时去连接摄像头
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (mDeviceStatus == 0) {//会话关闭
                // Status 0 sleeps only after the timeout.
                if (isTomeout) {
                    setSleep();
                }
            } else {
                // Any other status is treated as offline.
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
            // The preset list is rebuilt from the reply.
            presetPositionList.clear();
            for (int i = 0; i < ptz_coordinate.size(); i++) {
                // Each preset's snapshot path is keyed by its coordinate ID.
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
            // Any reply from this device clears the pending camera-off flag.
            isOnClickShutdown = false;
            // A successful video on/off set updates the switch and the talk UI.
            if (CommandFactory.CMD_VIDEO_ON_OFF_SET == event.getCmd() && event.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                //隐私保护需要更新当前的状态和图标
                mDeviceInfo.setVideoOnOffEnable(event.getValue());
                upCameraSwitch(true);
                //更新对讲界面
                initIntercomUI();
                // After turning off with the schedule switch set to 1, the dialog shows with count
                // 3.
                if (event.getValue() == 0 && mDeviceInfo.getVideoOnOffSwitch() == 1) {
                    showCameraTurnedOffDialog(3);
                }
            } else {
                // Every other command or status shows the failure toast.
                ToastUtil.showShort(R.string.set_fail);
            }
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
            NormalDialog.getInstance().dismissWaitingDialog();
            LogUtil.i("GunBallNewThreeActivity", "获取摄像头开关计划回调");
            // A successful reply to command 66725 updates the on/off state.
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
