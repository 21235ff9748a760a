/*
 * Runs the live view for a camera with one ball picture and two gun pictures, and can hand the
 * screen over to the four-device grid in fourPictureView. onCreate resolves the device, builds the
 * views and listeners, and then initCamera attaches the three monitors and starts play. Connection
 * and decoding results arrive as numbered messages on mP2PHandler, and case 101 finishes the setup
 * that follows the first frame. Layout state lives in the binding (isShowFullScreen, fullScreen,
 * fourSelected, isOneAndTwoMode) and in windowChannel, and most actions read it. destroy_2 nulls
 * mP2PHandler, so every later post is null-checked.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.util.BitRateCounter;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import androidx.lifecycle.ViewModelProvider;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.raldatro.lib_mqtt.command.CommandFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.widget.ImageView;
import androidx.annotation.Nullable;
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
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import android.view.ViewGroup;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.BarUtils;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.belvirex.basic.event.DefaultListener;
import com.belvirex.biz.msg_list.TimeUtil;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import android.util.TypedValue;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import java.lang.ref.WeakReference;

/**
 * Gun-ball camera player screen with four windows.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private static final String TAG = "GunBallNewFourActivity";

//========================View及控件===============================================================

    private ActivityGunBallCameraPlayerNewFourBinding binding;


//========================云存储与套餐==============================================================

    private String mDevUID;
    /**
     * Held in a field so showExpiredCloudStorageDialog can return early while an earlier renewal
     * dialog is still showing, instead of stacking a second one on top of it.
     */
    public ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * Permissions for a device shared from another account, filled by initSharePermission from the
     * device's share permission list. All three are reset to false first and stay false for the
     * user's own device; setShareAccountUI reads them only for shared devices that are not in
     * local mode.
     */
    public boolean sharedDeviceCanPlaybackVideo,
            sharedDeviceCanVoiceIntercom,
            sharedDeviceCanCloudControl;

//========================提示框====================================================

    public SpeakDialog speakDialog;


//========================与多窗口相关=============================================================

    public long lastUpTime;
    /**
     * Last linkage tap in device coordinates, written by showLinkageView after scaling the touch
     * point to a frame 1920 wide and 1080 high.
     */
    public int pointX;
    public int pointY;

    /**
     * 四窗口下单点在哪个地方
     */
    public int fourSinglePos;

    /**
     * Set when the three monitors are re-attached in a different channel order. The next ball
     * frame in showSoftMonitorView clears it and skips the first-frame setup (message 101 and the
     * thumbnail). cancelFullScreenPre ignores exit requests while it is set, and setFullScreen
     * resets it to false.
     */
    private boolean isChangeWindow;
    /**
     * Height handed to the preset popup. 1000 is only the starting value; updateHeightsForNavBar
     * replaces it with the screen height minus the player height, and minus the nav bar on most
     * models.
     */
    private int presetHeight = 1000;
    /**
     * Height of one 16:9 picture. 220 is replaced in initPlayView by 0.5625 of the screen width,
     * so a 1080 px wide screen gives 607, and every layout method sizes its views from it.
     */
    private int playerHeight = 220;
    /**
     * Screen height left for the pictures after the bottom function row, computed in
     * updateHeightsForNavBar. While it is still 0, isSmallScreen reports true.
     */
    private int usableScreenHeight = 0;
    /**
     * Fake wake-up percentage shown on wakeProgressBar. onWakeDeviceClick resets it to 1 and
     * wakeRunnable raises it until it is pinned at 99.
     */
    public int progress = 1;
    /**
     * True while a first-run guide is on screen. isCanScreenChanged returns false then, so a
     * sensor rotation cannot cover or break the guide; the guide dismiss handlers clear it.
     */
    private boolean isShowGuide = false;


//========================录像计时===============================================================

    private ThreadTimer mThreadShowRecordTime;


//========================与窗口切换相关============================================================

    /**
     * 预置点设置
     */
    public PresetFunction mPresetFunction;

    /**
     * Preset list passed to the cruise page. Each successful GetPresetPositionResponseEvent
     * rebuilds it, and cruiseSetClick replaces it with PresetFunction's list when that list is not
     * null.
     */
    public List<PresetPositionBean> presetPositionList = new ArrayList<>();


    /**
     * System UI flags captured in initView before any landscape change. onConfigurationChanged
     * restores them when the screen returns to portrait, undoing the hidden navigation used in
     * landscape.
     */
    private int mSystemUiVisibilityPortrait;

    private boolean navBarVisible = false;
    /**
     * Storage permission request codes. onRequestPermissionsResult maps 100, 101 and 102 back to
     * capture, videoClick and presetClick, so the action is retried once the permission dialog
     * returns.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    private int curQuality = 3;
    /**
     * True while a full-duplex call is open; half-duplex talk is tracked by isSpeakC9E instead.
     * stopSpeaking does nothing while this is false, and cancelFullScreenPre waits before leaving
     * full screen in grid mode while it is true.
     */
    private boolean mSpeaking = false;
    /**
     * Read from the gotoAp intent extra. When it is true, titleClick cannot open the device
     * switcher, the message and cloud entries are hidden, and playBtnLayoutClick skips its network
     * check. It is also passed on to the settings and SD playback pages.
     */
    private boolean isLocalMonitor = false;
    /**
     * Starts true, but parseIntent overwrites it from the isOnTouchCall extra, which defaults to
     * false. When it is set, the first decoded frame opens a full-duplex call automatically.
     * onPause, stopSpeaking and a refused audio permission clear it, and the last two also restore
     * the device's own talk mode.
     */
    private boolean isOnTouchCall = true;
    /**
     * Half-duplex talk mode from DeviceConfig.isTalkSimplex, read again whenever the device
     * changes. The press-to-talk touch listener acts only when it is true, and the click path and
     * startSpeaking only when it is false.
     */
    private Boolean isTalkSimplex = Boolean.FALSE;

    /**
     * True only until the first onResume. That resume must not call livePlayClick again because
     * initCamera in onCreate has already started play; onPause also sets it to false, so every
     * later resume restarts the stream.
     */
    private boolean mIsInit = true;

    /**
     * Source of the cloud prompt and banner LiveData observed in initCloudObserve. Requests go out
     * through queryCsPromptMessage, getBannerDetails and closeBanner.
     */
    private CloudViewModel cloudViewModel;

    /**
     * Single source of the live flag. Capture, PTZ, volume, talk, preset and picture taps all
     * return early when getLivingStatus is false; setLiveStatus keeps it and binding.liveEnable in
     * step.
     */
    private StatusManager mStatusManager;

    private UERefresher mUERefresher;

    /**
     * Command channel built in initData from mCamera; showLinkageView sends its linkage points
     * through it.
     */
    private P2PCommander mP2PCommander;

    /**
     * Added as a lifecycle observer in onCreate. showPtzCalibrateDialog, run on the first frame,
     * asks it to show its dialog using the latest intent.
     */
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Set on return from the SD card playback page (request code 6).
     */
    private boolean isCardBackShow = false;
    /**
     * Battery percentage string from the device properties. An empty value hides the capacity
     * badge, and a non-empty one is parsed and passed to setPowerUI.
     */
    public String capacity;

//========================加载sdk & 启动流程=======================================================

    private DelayHandler mDelayHandler;
    /**
     * Latest intent from onNewIntent. showPtzCalibrateDialog prefers it over getIntent, so a
     * relaunch with new extras is honoured.
     */
    private Intent newIntent;

    // 半双工对讲：按下开始对讲，抬起结束对讲
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // For full-duplex devices the listener returns false, so the touch is not consumed and
            // the click listeners from setVoiceIntercom run. In half-duplex mode every event
            // returns true, which keeps those click listeners from firing.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {//动作开始
                long presentTime = System.currentTimeMillis();
                // A press within 1300 ms of the last release is refused. For example, a release at
                // t=10000 and a press at t=11000 give 1000 ≤ 1300, so only the toast shows and
                // nothing is started.
                if (presentTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()){
                    ToastUtil.showToast(getResources().getString(R.string.network_poor),Toast.LENGTH_SHORT);
                    return true;
                }

                // Talk starts only once audio permission is held. If the permission is missing
                // nothing is started, and the release branch then finds isSpeakC9E false and
                // leaves the UI alone.
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {

                    // Listening is stopped while talking. The release branch restarts it only if
                    // the sound flag is still on at that moment.
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }
                    // isSpeakC9E marks an open half-duplex talk. setFullScreen and
                    // isCanScreenChanged refuse rotation while it is true, and the release branch
                    // tears down only when it was set.
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mPlayHelp.intercom(myDeviceInfo, true, null);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//动作结束
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that really opened talk records lastUpTime, so a refused press does
                // not push back the 1300 ms wait.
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
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"4");
                }
            }
            return true;
        }
    };
    /**
     * Connection log helper keyed by mDevUID. The talk paths report call start and end statuses to
     * it, and setOffline reports the disconnect.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Set once the clarity guide is acknowledged. getZoomThree and onZoomGuideDismiss then chain
     * on to the share guide in one-and-two mode, and isShowGuide clears it when the guides have
     * been seen before.
     */
    private boolean needGuideNext = false;
    /**
     * Queue of popups (startup dialogs, SD card and cloud prompts, banner) so they appear one at a
     * time. Each builder's dialog calls chain.showNext when it is dismissed.
     */
    private PopWinQueue queue=new PopWinQueue(GunBallCameraPlayerNewFourActivity.this);
    /**
     * Guide currently on screen, set in the Curtain onShow callback and cleared in onDismiss.
     * setFullScreen dismisses both guides before rotating.
     */
    private IGuide shareGuide;
      //分享引导
    private IGuide settingGuide;
    /**
     * Set when the switcher picks an RTC device after its playback has already been released
     * there. destroy_2 then skips its own releasePlay call.
     */
    private boolean changeDeviceClick = false;

    /**
     * Device switcher adapter and popup, rebuilt by every showTitlePopWindow from
     * switchNewDeviceInfo.
     */
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
     // 可用范围
    private boolean lowerPowerDialog = false;
    /**
     * Linkage view state from its touch listener. While it is touched or pinned at the bottom,
     * hideLinkageView leaves it visible; a touch also hides the controls, and a release shows them
     * again.
     */
    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;
    /**
     * Set by the 25 s task in startLiveTimeOut. A later sleep status (0) in
     * onResponse(StatusManagerEvent) sends the screen to sleep only once this is true; onPause
     * resets it.
     */
    private boolean isTomeout = false;

    /**
     * Set once the user toggles the zoom panel, after which the zoom reply (message 4101) no
     * longer forces the panel open.
     */
    private boolean zoomClick = false;
    /**
     * Motor layout from DeviceConfig.getSupportMultiMotorType. Type 0 hides the second wheel and
     * makes all wheels top-and-bottom; for type 3 the lens the wheels drive is tracked in
     * multipleMotorsDoubleType.
     */
    public int multipleMotorsType = 0;
    /**
     * Lens the wheels drive: 1 ball, 2 first gun, 3 second gun, always written through
     * setMultipleMotorsDoubleType so the binding matches. updateAddOrSubtract sends it as 0, 1 or
     * 2, and updateDeviceInfo resets it to 0.
     */
    public int multipleMotorsDoubleType = 1;
  //多镜头 双电机 电机类型

    //方向盘
    private SteerWheelPop steerWheelPop;
    /**
     * Format for the pinch scale label with one decimal place: 1.5 gives "1.5", 1.0 gives "1.0",
     * and 0.5 gives ".5" because the pattern has no integer digit.
     */
    public DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Pinch listener for the ball monitor. The second and third listeners below do the same for
     * the two gun monitors, using tvRate2 and tvRate3 and messages 124 and 125.
     */
    public MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // shieldRate is true for most packages. For the one package constant it checks, the
            // label shows only with zoom support and a zoom reply.
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + format);
            // Any scale other than 1.0 cancels a pending hide so the label stays up. Returning to
            // exactly "1.0" hides it 4 s later through mLocalHandler.
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(123);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(123,4000L);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + format);
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(124);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(124,4000L);
                }
            }
        }
    };
    public MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + format);
            if (mLocalHandler != null){
                mLocalHandler.removeMessages(125);
                if (format.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(125,4000L);
                }
            }
        }
    };
    /**
     * Source of the random steps, 0 to 5, that wakeRunnable adds to the wake progress.
     */
    public Random random = new Random();
    /**
     * True while the device switcher drop-down is open. titleClick toggles on it, and
     * closeTitlePopWindow and item selection clear it.
     */
    private boolean isPullDown = false;

    /**
     * Device mic (aiVolume) and speaker (aoVolume) levels, filled by messages 4099/4100. Each
     * slider sends both values, so moving one keeps the other's current level.
     */
    private int aiVolume;
    private int aoVolume;
    /**
     * Set by destroy_2. startPlay's connect callback drops states that arrive after it is set.
     */
    private boolean isDestroyed = false;

    /**
     * Count of flow package queries, passed with each query. initData resets it to 0 and each send
     * adds 1 first, so the first query carries 1.
     */
    public int times = 0;
    // 每10分钟查询一次流量卡信息
    public Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                // Two carrier paths. Devices that pass isCUQueryFlowPkg query the flow package
                // only for network type "2" with usage not "0"; carrier "CT" queries the card info
                // with usage not "0.0". Either path re-posts the task 600000 ms later, and a
                // device matching neither stops the cycle.
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times = times + 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 600000L);
                }else if ("CT".equals(mDeviceInfo.getNetworkCarrier())){
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000L);
                }

            }
        }
    };
    private TextView tvQuality2;
    //请求套餐剩余流量
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    //流量不足提示
    private OutOfTrafficView outOfTrafficView;

    /**
     * Main-thread handler that mPlayHelp replies to, and that the activity also uses for its own
     * numbered messages and delayed tasks. destroy_2 clears and nulls it, which is why every post
     * elsewhere is null-checked.
     */
    private Handler mP2PHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Extras are read up front for every message. A message without data gives defaults
            // (0, false, -1 for ret, null for the byte array), and each case below uses only its
            // own values.
            Bundle extras = msg.getData();
            int viewAcc = extras.getInt("avChannel");
            byte[] data = extras.getByteArray("data");
            int param = extras.getInt("ret", -1);
            Boolean listenRet = extras.getBoolean("listenRet",false);
            boolean setDefinition = extras.getBoolean("set_definition",false);
            int curDefinition = extras.getInt("get_definition");
            boolean intercomRet = extras.getBoolean("intercom_result",false);
            binding.getMultipleMotorsType();
            if (binding.getMultipleMotorsType() == 3 &&
                    binding.getMultipleMotorsDoubleType() != 1 && binding.getMultipleMotorsDoubleType() != 2) {
                binding.getMultipleMotorsDoubleType();
            }
            switch (msg.what) {
                // 4627 hides the controls. showMediaController and setOneAndTwoModeUI schedule it
                // 5 s ahead, and hideMediaController and setListModeUI cancel it. 4628 hides the
                // zoom multiplier label 3 s after the last zoom change.
                case 4627:
                    hideMediaController();
                    break;

                case 4628:
                    binding.zoomTv.setVisibility(View.GONE);
                    break;

                case 96:
                    audioVolumeCallback(listenRet);
                    break;

                case 101:// 连接成功，P2P正在解码的时候走的逻辑
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    // Without device info nothing below can be configured, so the first-frame
                    // setup is skipped.
                    if (mDeviceInfo == null) return;
                    //埋点 直播
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(),"1");
                    }
                    if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                        mPlayHelp.getVolume(myDeviceInfo, this);
                    }
                    getFlip();
                    getOverexposure();

                    setLiveStatus(true);
                    hideSleepStateUI();
                    removeLivingCountDown();
                    LogUtil.d("GunBallNewFourActivity","isBindDevice = " + isBindDevice);
                    // isBindDevice only feeds the distribution-network option in startPlay, so it
                    // is cleared after the first frame and later restarts play without it.
                    isBindDevice = false;

                    // One second after the first frame, a one-touch call switches to full-duplex
                    // mode, turns sound on if it is off, and opens the call without a toast.
                    if (mP2PHandler != null){
                        mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall){
                                isTalkSimplex = Boolean.FALSE;
                                initIntercomUI();
                                if (!binding.getIsOpenSound()) {
                                    changeSoundVolume(false);
                                }
                                voiceIntercom(false);
                            }
                        },1000L);
                    }

                    if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
                        mPlayHelp.getOpticalZoom(myDeviceInfo, mP2PHandler);
                    }

                    startAVFilter();
                    // 获取SD卡状态
                    mPlayHelp.getSDCardState(myDeviceInfo, mP2PHandler);
                    requestBannerData();

                    // The calibration prompt, PTZ rotation support and full-screen names are
                    // refreshed on each first frame. In full screen, resumeFullscreenUI also
                    // resets windowChannel to 0,1,2.
                    showPtzCalibrateDialog();
                    setupSupportPtzRotation();
                    resumeFullscreenUI();
                    // Devices that report carrier and signal over P2P start the signal refresh
                    // here; getOperatorsSignals then repeats it every 60 s while live.
                    if(DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)){
                        get4GInfo();
                    }
                    break;

                case 4113:// SD卡状态回调
                    SDCardStatusEnum sdCardStatusEnum = (SDCardStatusEnum) msg.obj;
                    handleSDCardCallback(sdCardStatusEnum);
                    break;

                case 32797:
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;

                case 66073://返回sessionId
                    // The session id is read little-endian from the first four bytes of the
                    // payload and stored in the shared CameraStatus.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;

                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;

                case 262292://设备休眠状态通知
                    byte sleep = data[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + sleep);
                    // Only the value 0 triggers setSleep; any other value is only logged.
                    if (sleep == 0) {
                        setSleep();
                    }
                    break;

                // 128, 129 and 131 are sent by showSoftMonitorView when the ball, first gun or
                // second gun monitor gets its first frame. Each case reveals that picture and
                // hides loading, and the gun cases also cancel the 10 s gun timeout.
                case 128:
                    mUERefresher.showPlayerContent(0);
                    singleMonitorAnalysisSuccess();
                    break;

                case 129:
                    mUERefresher.showPlayerContent(1);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;

                case 130:// 码率回调
                    // Bitrate is shown only for channel 0, averaged by BitRateCounter; an empty
                    // average leaves the label as it was.
                    if (viewAcc == 0) {
                        long bitRate = extras.getLong("bitRate");
                        String averageRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averageRate)) {
                            binding.setShowBitRate(true);
                            binding.txBitRate.setText(averageRate + "KB/S");
                            binding.txBitRateLand.setText(averageRate + "KB/S");
                        }
                    }
                    break;

                case 131:
                    mUERefresher.showPlayerContent(2);
                    binding.playBtnLayoutGun.setVisibility(View.GONE);
                    singleMonitorAnalysisSuccess();
                    mP2PHandler.removeCallbacks(gunTimeOutRunnable);
                    break;

                // 4096 answers a definition change and restarts the stream, 4097 carries the
                // current definition, and 4098 answers an intercom start.
                case 4096:
                    // 设置分辨率回调
                    handleVideoDefinition(setDefinition);
                    break;

                case 4097:
                    mClarityHelper.setCurQuality(curDefinition);
                    updateQualityUi(curDefinition);
                    break;

                case 4098:// 开启对讲/关闭对讲的回调
                    handleSpeakingCallback(intercomRet);
                    break;

                case 4099:
                case 4100:
                    // Both volume messages carry the speaker and mic levels, which setDeviceVolume
                    // then puts on the two sliders and their labels.
                    aoVolume = extras.getInt("speakerVolume");
                    aiVolume = extras.getInt("micVolume");
                    setDeviceVolume();
                    break;

                case 4101:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    int zoom = extras.getInt("zoom");
                    // Zoom 1..10 maps to seek progress 0..100 as (zoom-1)*100/9 in integer math;
                    // zoom 4 gives 33 and zoom 10 gives 100. The seek listeners invert this with
                    // progress/10+1.
                    int progress = (zoom - 1) * 10 * 10 / 9;
                    binding.setZoomNum(zoom);
                    binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + binding.getIsShowZoom());
                    // The panel is forced open only until the user has toggled it once
                    // (zoomClick).
                    if (!zoomClick){
                        binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + progress);
                    binding.zoomSeekBar.setProgress(progress);
                    binding.zoomSeekBarLand.setProgress(progress);
                    break;

                default:
                    break;
            }
        }
    };

    private PlayLoadingView mPlayerLoadingView;
    private boolean clickCancelFullScreen = false;
    public boolean isSpeakC9E = false;

    /**
     * Weak-reference handler for the record timer UI and for hiding the pinch labels. destroy_2
     * clears its queue but keeps the handler itself.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(GunBallCameraPlayerNewFourActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:// 开始显示录制时间

                    // A running timer means the recording UI is already up, so a repeated 512 does
                    // not start a second ThreadTimer.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Recording turns sound on first if it is off; false suppresses the toast.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                // ThreadTimer posts the elapsed time already formatted; only showStr is displayed.
                case ThreadTimer.MSG_RECORD_TIME:// 刷新录制时间
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);

                    break;
                // Delayed hides scheduled by the three pinch listeners, one message per monitor
                // label.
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
            }
        }
    };

    /**
     * Posted 25 s ahead by startLivingCountDown. If no frame or state change removes it first,
     * setConnectFail runs, which means sleep when mDeviceStatus is 0 and the idle overlay with a
     * play button otherwise.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewFourActivity", "timeoutRunnable  直播超时，停止播放，断开连接");
            setConnectFail();
        }
    };
    /**
     * Raises the fake progress by a random 0..5 every 500 ms, for example 1 → 4 → 4 → 9. Once it
     * reaches 99 or more the bar is pinned at 99 and the loop stops; hideSleepStateUI removes it
     * when a frame arrives.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress += step;
            LogUtil.i("GunBallNewFourActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500L);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Reposted every 60 s by getOperatorsSignals while live, so the carrier and signal badge keeps
     * refreshing.
     */
    public Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(mDeviceInfo)) {
                get4GInfo();
            }
        }
    };

    /**
     * Posted 10 s after the ball frame when the first gun is not ready. If the gun thumbnail is
     * still showing by then, the gun play button appears so the user can retry; messages 129 and
     * 131 cancel it.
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
     * Double tap on a picture: type 0 ball, 1 first gun, 2 second gun. It acts only in portrait
     * one-and-two mode while live, where it toggles that picture's enlarged layout; list mode and
     * full screen ignore it.
     */
    private void cameraDoubleClick(int type) {
        // interruptOverClick throttles rapid taps, and a rejected tap stops here.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!binding.getLiveEnable()) {
            return;
        }

        if ((!binding.getFullScreen()) && binding.getIsOneAndTwoMode()) {
            if (type == 0) {
                doubleBallUI();
            } else if (type == 1) {
                doubleGun1UI();
            } else if (type == 2) {
                doubleGun2UI();
            }

            //球机是上下翻转还是左右翻转
            if (binding.getMultipleMotorsType() == 3) {
                // The wheels are released first so a drag in progress stops before the driven lens
                // changes. The ball gives double type 1, the first gun 2 and the second gun 3.
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (type == 0) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (type == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (type == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }



    }

    /**
     * Toggle for the ball picture, where isShowFullScreen 1 means enlarged. When enlarged, it
     * returns to the one-and-two height (playerHeight*1.5, e.g. 607+303=910) and shows the guns.
     * Otherwise it sets 1, shrinks the area to one picture, hides the guns, and closes the
     * controls and title popup.
     */
    private void doubleBallUI() {
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.cameraTotalLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            layoutParams2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(layoutParams2);
            mPlayerLoadingView.getLayoutParams().height = (playerHeight + playerHeight / 2);
            binding.playBtnLayout.getLayoutParams().height = (playerHeight + playerHeight / 2);
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The portrait zoom bar sits 50 dp above the bottom while it is visible and 12 dp
            // otherwise.
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(layoutParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    /**
     * Toggle for the first gun. Values 2 and 4 mean it is enlarged (4 when the motor type is 3),
     * so it returns to one-and-two layout. Otherwise it fills one full-width picture, hides the
     * ball and the second gun, and moves the name label from 19 dp to 40 dp down.
     */
    private void doubleGun1UI() {
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
        } else {
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(4);
            } else {
                binding.setIsShowFullScreen(2);
            }

            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    /**
     * Same toggle for the second gun, using values 3 and 5 and hiding the ball and the first gun.
     */
    private void doubleGun2UI() {
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
        } else {
            if (binding.getMultipleMotorsType() == 3) {
                binding.setIsShowFullScreen(5);
            } else {
                binding.setIsShowFullScreen(3);
            }

            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(layoutParams);
            closeTitlePopWindow();
        }
    }

    private void cancelFullScreenPre() {
        // Exit requests are ignored while a channel swap is still waiting for its first ball
        // frame.
        if (isChangeWindow) {
            return;
        }
        //四画面打开且有声音、录像或对讲时，先停止所有操作再延时取消全屏
        if (binding.getFourSelected()) {
            if (binding.getIsOpenSound() || binding.getRecording() || mSpeaking) {
                stopAllEvent();
                if (mP2PHandler != null) {
                    // The 600 ms gap lets stopAllEvent end recording and talk before the layout
                    // and orientation change.
                    mP2PHandler.postDelayed(() -> cancelFullScreen(), 600);
                }
                return;
            }
        }
        cancelFullScreen();
    }

    /**
     * Returns to portrait: first sensor portrait, then after 400 ms onCancelFullScreenDelay locks
     * plain portrait, unless a configuration change in between has cleared clickCancelFullScreen.
     * Names, titles and share UI are reset to the default channel order.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        setElectronicZoom();
        // A swapped channel order, grid mode or a gun that never loaded cannot be fixed in place.
        // So the thumbnails cover the pictures, grid mode is left, and play is paused and resumed
        // 1 s later.
        if (changedWindow()) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            if (binding.getFourSelected()) {
                exitFourCamera();
            }

            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() ->
                        startShow(), 1000);
            }
        }

        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() ->
                    onCancelFullScreenDelay(), 400);
        }
    }

    /**
     * Safe to call more than once: after the first call, isDestroyed makes the rest a no-op.
     * mPresetFunction is null when onCreate closed the activity for an unknown device.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        // Nulling mP2PHandler turns every later null-checked post into a no-op, including the
        // periodic flow, signal and wake tasks.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if(mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }

        // After an RTC device switch the play has already been released by the switcher.
        if (!changeDeviceClick) {
            mPlayHelp.releasePlay();
        }

        // finish is requested here only while the app is in the foreground.
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /**
     * Snapshot to local storage. Grid mode hands off to fourPictureView. Otherwise the enlarged
     * picture decides the channel, full screen with the guns hidden uses the channel in
     * windowChannel[0], and the default layout snaps all three.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        // 100 is capturePermissionInt, so if the permission is still missing,
        // onRequestPermissionsResult calls capture again.
        boolean ok = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100);
        if (ok) {
            if (SDCardUtil.isSDCardValid()) {
                if (binding.getFourSelected()) {
                    binding.fourPictureView.snapshot();
                } else {
                    String path = SnapshotHelper.getSnapshotPath();
                    String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                    String gun2SnapshotPath = SnapshotHelper.getGun2SnapshotPath();

                    if (binding.getIsShowFullScreen() == 1) {
                        sendSnapshotCommand(path, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                        sendSnapshotGunCommand2(gun2SnapshotPath, true, false);
                        setSnapshotSum(1);
                    } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                        LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                        if (windowChannel[0] == 0) {
                            sendSnapshotCommand(path, true, false);
                            setSnapshotSum(1);
                        } else if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(gunSnapshotPath, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand2(gun2SnapshotPath, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        sendSnapshotCommand(path, true, false);
                        sendSnapshotGunCommand(gunSnapshotPath, true, false);
                        sendSnapshotGunCommand2(gun2SnapshotPath, true, false);

                        // setSnapshotSum gets 1 while any prepare flag is still set and 3
                        // otherwise. singleMonitorAnalysisSuccess resets the flags once all three
                        // monitors are ready, so a fully loaded layout counts 3.
                        if (softMonitorPrepare || softMonitorPrepare2 || softMonitorPrepare3) {
                            setSnapshotSum(1);
                        } else {
                            setSnapshotSum(3);
                        }
                    }
                }
            }
        }
    }

    /**
     * 窗口通道是否偏离默认排布，或处于四画面、枪机未加载成功
     */
    private boolean changedWindow() {
        // The default order puts monitor i on channel i; after a swap to {1,0,2} the first check
        // already returns true.
        if (windowChannel[0] != 0) {
            return true;
        }
        if (windowChannel[1] != 1) {
            return true;
        }
        if (windowChannel[2] != 2) {
            return true;
        }
        if (binding.getFourSelected()) {
            return true;
        }

        if (!gunIsLoadSuccess) {
            return true;
        }
        return false;
    }

    /**
     * Leaves grid mode and points the shared CameraStatus, mDevUID and mCamera back at this
     * device, since the grid may have selected another one. The talk mode, titles and wheel
     * orientation follow, and callers restart the stream themselves.
     */
    private void exitFourCamera() {
        binding.setFourSelected(false);
        binding.fourPictureView.destroyFourCamera();
        binding.linLiveContent2.setVisibility(View.VISIBLE);

        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();

        mDevUID = mDeviceInfo.getUId();
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        int multipleMotorsDoubleType = binding.getMultipleMotorsDoubleType();
        // Double type 0 or 1 means the ball drives the wheels, which are then top-and-bottom.
        binding.steeringWheelViewLand.setIsTopAndBottom(multipleMotorsDoubleType == 0 || multipleMotorsDoubleType == 1);
    }

    /**
     * Message 96 only logs the listen result against the current sound flag.
     */
    private void audioVolumeCallback(Boolean equals) {
        LogUtil.e("GunBallNewFourActivity", "startListenRet = " + equals + " mVolumeOn = " + binding.getIsOpenSound());
    }

    /**
     * Rebinds mDevUID, mCamera and myDeviceInfo from mDeviceInfo, so the caller must replace
     * mDeviceInfo first. It also re-inits the voice monitor and the talk mode and updates the
     * shared CameraStatus.
     */
    private void findDeviceAndCameraById(String devUID) {
        mDevUID = devUID;
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
    }

    /**
     * Asks the device for carrier and signal. getOperatorsSignals draws the result and schedules
     * the next request.
     */
    private void get4GInfo() {
        PlayHelp.getInstance().getOperatorsAndSignals(myDeviceInfo, new MYGetOperatorsAndSignalsListener() {
            @Override
            public void onResult(Operators operators, int i) {
                getOperatorsSignals(operators, i);
            }
        });
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the switcher and restores the white full-screen title icons that titleClick swapped
     * for the toolbar style; the setting icon keeps its update marker.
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

        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Shows overexposure warnings from a bit mask: bit 1 ball, bit 2 first gun, bit 3 second gun,
     * each faded in over 1 s. For example, 6 (binary 110) warns both guns but not the ball, and
     * warnings already up are not cleared.
     */
    private void crossFade(int mOverexposureTips) {
        // Nothing is shown while the zoom guide is up, because the two overlays would overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }

        boolean mLightBall = decimalConversion(mOverexposureTips, 1);
        if (mLightBall) {
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        boolean mLightGun1 = decimalConversion(mOverexposureTips, 2);
        if (mLightGun1) {
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate().alpha(1f).setDuration(1000).setListener(null);
        }
        boolean mLightGun2 = decimalConversion(mOverexposureTips, 3);
        if (mLightGun2) {
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * Stores the device's flip state in mDeviceInfo; onResponse(PtzRotationInfoEvent) reads it to
     * mirror PTZ positions.
     */
    private void getFlip() {
        mPlayHelp.getFlipMirror(myDeviceInfo, fme -> onFlipMirror(fme));
    }

    /**
     * Per-device setup, run at creation and again by updateDeviceInfo. It covers the command
     * channel, motor layout, camera names, feature flags, battery, preset and PTZ queries, the
     * flow query cycle, share permissions and the cloud prompt. The device search at the end runs
     * even when mDeviceInfo is null.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander((MYCamera) mCamera);//消息通道
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if( mDeviceInfo.getDevtutkrelaystatus() == 1){//非强转模式
                Log.e("GunBallNewFourActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            // Motor type 0 hides the second wheel and makes all wheels top-and-bottom; type 3
            // starts with the ball as the driven lens (double type 1).
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            switch (binding.getMultipleMotorsType()) {
                case 0:
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                case 3:
                    binding.setMultipleMotorsDoubleType(1);
                    break;
            }
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isLowPowerDevice(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsMessageNotice(!(!mDeviceInfo.getMsgPushEnable() || mDeviceInfo.selfDevice()));
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // The charging status is used only when it is a Double; any other type leaves 0, so
            // the charging icon is not shown.
            double power = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                power = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // For example, capacity "12" gives power 12, which falls in setPowerUI's 3..14
                // warning range when not charging.
                setPowerUI(power, (!TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100));
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            // Presets arrive later as GetPresetPositionResponseEvent. times restarts at 0 before
            // the flow query cycle begins.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            times = 0;
            queryFlowPkg();
            // ptzDirect 0 means no direction is being driven, so the next rotation event only sets
            // positions and shows no edge toast.
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();

            initCsPromotMessage();
        }
        searchDevice(4, mDevUID);
        LogUtil.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
    }

    /**
     * Turns cloud prompt replies into UI. Status 1 toggles the small cloud notice, 2 queues an SD
     * card exception dialog listing the comma-separated messages, and 3 queues an SD card missing
     * dialog. Every reply then starts the popup queue, and banner details go to onBannerDetails.
     */
    private void initCloudObserve() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCsPromptMessageResponseLiveData().observe(GunBallCameraPlayerNewFourActivity.this, response -> {
            int promptStatus = response.getPromptStatus();

            if (promptStatus == 1) {//云存储
                // The notice shows only for error code "0" with a non-empty message, although its
                // text and click target are set either way.
                if (!"0".equalsIgnoreCase(response.getError_code()) || TextUtils.isEmpty(response.getCsPromptMessage())) {
                    binding.setShowSmallNotify(false);
                } else {
                    binding.setShowSmallNotify(true);
                }

                binding.smallNotifyView.setNotifyText(response.getCsPromptMessage());
                binding.smallNotifyView.setNotifyClickListener(new SmallNotifyView.NotifyClickListener() {
                    @Override
                    public void onNotifyClick(View v) {
                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                    }
                });
            } else if (response.getPromptStatus() == 2) {//sd卡异常
                if ("0".equalsIgnoreCase(response.getError_code()) && !TextUtils.isEmpty(response.getCsPromptMessage())) {
                    // For example, "a,b" becomes a two-entry list for the dialog; String.split
                    // never returns an empty array for a non-empty message.
                    String[] messageList = response.getCsPromptMessage().split(",");
                    List<String> ll = Arrays.asList(messageList);
                    if (ll.isEmpty())
                        return;
                    queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                        Dialog dialog2 = DialogHelper.showSdCardExceptionDialog(GunBallCameraPlayerNewFourActivity.this, ll,
                                ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                new SDCardExpectionDialog.OnCancelOkListener() {
                                    @Override
                                    public void onCancel() {
                                        jump2SDCardActivity();
                                    }

                                    @Override
                                    public void onOk() {
                                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                                    }
                                });
                        // Dismissing each queued dialog hands the queue on to the next popup.
                        dialog2.setOnDismissListener(dialog1 -> chain.showNext());
                    }) {
                        @Override
                        public String getName() {
                            return "CloudGuide";
                        }
                    });
                }
            } else if (response.getPromptStatus() == 3) {//sd卡未检测到
                if ("0".equalsIgnoreCase(response.getError_code())) {
                    if (!TextUtils.isEmpty(response.getCsPromptMessage())) {
                        String msgText = response.getCsPromptMessage();
                        queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                            Dialog dialog2 = DialogHelper.commonDialog(GunBallCameraPlayerNewFourActivity.this, ResUtils.getString(R.string.sd_card_not_detected1),
                                    msgText, ResUtils.getString(R.string.cloud_to_opened), ResUtils.getString(R.string.check_sd_status),
                                    true, () -> jump2SDCardActivity(), () -> {
                                        PlayerBaseNewActivity activity = GunBallCameraPlayerNewFourActivity.this;
                                        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false);
                                    });
                            dialog2.setOnDismissListener(dialog1 -> chain.showNext());
                            dialog2.show();
                        }) {
                            @Override
                            public String getName() {
                                return "CloudGuide";
                            }
                        });
                    }
                }
            }
            // The queue is started after every reply, including replies that queued nothing.
            queue.startPopup();
        });
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> onBannerDetails(list));
    }

    /**
     * Only expired cloud storage asks for prompt status 1, and 4G devices without flow never ask.
     */
    private void initCsPromotMessage() {
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return;
        }
        if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 1, 1);
        }
    }

    /**
     * Only devices with PTZ rotation are asked; the answer arrives as PtzRotationInfoEvent.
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
     * Guide chain step after the clarity guide. Zoom devices show the zoom guide once (pref
     * showFourZoomGuide_Three) and hide the controls. Without zoom, one-and-two mode with
     * needGuideNext goes on to the share guide, and otherwise guiding ends.
     */
    private void getZoomThree() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            // 变焦引导只显示一次
            if (SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.setZoomResponse(true);
                binding.setIsShowZoom(true);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * Registers the video data listener under "app_out4" and shows saved thumbnails. It then
     * attaches the monitors, starts play and, for low-power devices, the 25 s sleep timeout. With
     * no camera for this uid the screen closes.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, (MYCamera) mCamera, "app_out4");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        initCameraView();
        livePlayClick(true);
        startLiveTimeOut();
    }

    /**
     * Attaches the three monitors in ball, first gun, second gun order. monitorSuccess marks each
     * channel ready, and either gun also marks gunIsLoadSuccess, before showSoftMonitorView
     * reacts.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> videoMonitors = new ArrayList<>();
        videoMonitors.add(binding.softMonitor);
        videoMonitors.add(binding.softMonitor2);
        videoMonitors.add(binding.softMonitor3);
        mPlayHelp.setTextureView(myDeviceInfo, videoMonitors, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int channel) {
                if (channel == 0) {
                    softMonitorPrepare = true;
                }
                if (channel == 1) {
                    softMonitorPrepare2 = true;
                    gunIsLoadSuccess = true;
                }
                if (channel == 2) {
                    softMonitorPrepare3 = true;
                    gunIsLoadSuccess = true;
                }
                showSoftMonitorView(channel);
            }
        });
    }

    /**
     * Clears per-device badges before switching devices: 4G signal, volume panel and the three
     * overexposure warnings.
     */
    private void initChangeStatus() {
        binding.setIs4gSignal(false);
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        binding.setIs4gSignal(false);
    }

    /**
     * Signal value to bars: 0 → signal_0, 1-6 → 10, 7-12 → 20, 13-18 → 30, 19-24 → 40, above 24 →
     * 50; for example, 15 shows signal_30. A carrier outside the four checked keeps the previous
     * label text.
     */
    private void getOperatorsSignals(Operators operator, int signal) {
        binding.setIs4gSignal(true);
        if (operator == Operators.ChinaMobile) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (operator == Operators.ChinaUnicom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (operator == Operators.ChinaTelecom) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (operator == Operators.ChinaBroadnet) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        Drawable drawable = null;
        LogUtil.e("GunBallNewFourActivity", "信号值signal_csq:" + signal);
        if (signal == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal > 0 && signal <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal > 6 && signal <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal > 12 && signal <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal > 18 && signal <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // The next refresh is scheduled only while live; setConnectFail clears the live flag and
        // so ends the loop.
        if (binding.getLiveEnable()) {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(signalRunnable, 60 * 1000);
            }
        }
    }

    /**
     * Reacts to SD card status. A suggested format opens the format dialog. No card or an
     * exception asks for a cloud prompt, but only when the cloud-first pref is off, cloud storage
     * is UN_OPEN and the device is not a 4G device without flow.
     */
    private void handleSDCardCallback(SDCardStatusEnum cardStatus) {
        // The pref defaults to true, so nothing is asked until it has been stored as false.
        boolean isCloudFirst = (Boolean) SharedPreferencesUtil.getInstance().getParam(this,
                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
        if (cardStatus == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            showFormatDialog();
        }
        if (cardStatus == SDCardStatusEnum.STATUS_NO) {
            LogUtil.i("GunBallNewFourActivity", "没有检测到SD卡");
            if (!isCloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 3, 2);
            }
        }
        if (cardStatus == SDCardStatusEnum.STATUS_EXCEPTION) {
            LogUtil.i("GunBallNewFourActivity", "sd卡异常");
            if (!isCloudFirst && "UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {//未开通云存储
                cloudViewModel.queryCsPromptMessage(mDeviceInfo.getDeviceid(), 2, 2);
            }
        }
    }

    /**
     * Reply to mPlayHelp.intercom. Failure clears mSpeaking and the call UI. Success in
     * full-duplex mode sets mSpeaking and turns listening on, while half-duplex replies only call
     * updateSpeakingUI, which ignores that mode.
     */
    private void handleSpeakingCallback(boolean success) {
        LogUtil.i("GunBallNewFourActivity", "对讲回调 success = " + success);
        if (!success) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex)
                mSpeaking = true;
            updateSpeakingUI(true);
            if (!isTalkSimplex)
                startListening(false);
        }
    }

    /**
     * On success the stream is paused and resumed to pick up the new definition. In full screen
     * with a swapped order, the monitors are re-attached from windowChannel and isChangeWindow is
     * set so the next ball frame skips first-frame setup.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtil.i("GunBallNewFourActivity", "设置清晰度回调 isSuccess = " + isSuccess);
        if (isSuccess) {//设置成功，进行重连
            stopShow();//停止播放
            startShow();//开始播放
            if (binding.getFullScreen()) {
                if (windowChannel[0] != 0) {
                    isChangeWindow = true;
                    Map<MYVideoMonitor, Integer> videoMonitors = new HashMap<>();
                    videoMonitors.put(binding.softMonitor, windowChannel[0]);
                    videoMonitors.put(binding.softMonitor2, windowChannel[1]);
                    videoMonitors.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(videoMonitors);
                }
            }
            updateQualityUi(mClarityHelper.getCurQuality());//更新UI
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    /**
     * Leaves the linkage view up while it is touched or pinned at the bottom, and does nothing for
     * devices without linkage.
     */
    private void hideLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        if (mLinkageViewIsOnTouch || mLinkageViewIsBottom) {
            return;
        }
        binding.linkageView.hideView();
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Also stops the fake wake progress, so a frame arriving mid-wake ends the animation.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 获取过曝系数
     */
    private void getOverexposure() {
        mPlayHelp.getOverexposure(myDeviceInfo, brightness -> crossFade(brightness));
    }


    /**
     * Wires all listeners once in onCreate, after initView and initData, because it uses
     * tvQuality2, outOfTrafficView and mPresetFunction.
     */
    private void initEvent() {
        // Each monitor handles its own touches and the listener returns true, so gestures do not
        // reach the views behind it.
        binding.softMonitor.setOnTouchListener((view, event) -> onSoftMonitorTouch(view, event));
        binding.softMonitor2.setOnTouchListener((view, event) -> onSoftMonitor2Touch(view, event));
        binding.softMonitor3.setOnTouchListener((view, event) -> onSoftMonitor3Touch(view, event));

        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void linkagePicIsOnBottom(boolean isBottom) {
                mLinkageViewIsBottom = isBottom;
            }

            @Override
            public void onLinkageTouchListener(boolean isTouch) {
                mLinkageViewIsOnTouch = isTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        });
        // In full screen the scroll container swallows touches so the page cannot scroll; in
        // portrait it scrolls normally.
        binding.cameraScrollLayout.setOnTouchListener((view, event) -> onCameraScrollTouch(view, event));
        binding.softMonitor.OnSingleClickListener(() -> onSoftMonitorSingleClick());
        binding.softMonitor2.OnSingleClickListener(() -> onSoftMonitor2SingleClick());
        binding.softMonitor3.OnSingleClickListener(() -> onSoftMonitor3SingleClick());

        binding.softMonitor.OnDoubleClickListener(() -> onSoftMonitorDoubleClick());
        binding.softMonitor2.OnDoubleClickListener(() -> onSoftMonitor2DoubleClick());
        binding.softMonitor3.OnDoubleClickListener(() -> onSoftMonitor3DoubleClick());

        // An empty click listener makes the controller bar clickable, so taps on it do not fall
        // through to the picture beneath.
        binding.linVideoController.setOnClickListener(view -> { });
        binding.ivCloseFullScreen.setOnClickListener(view -> onFullScreenExitClick(view));

        binding.zoomGuideLayout.setOnClickListener(view -> guideKnowClick(view));

        setVoiceIntercom();
        tvQuality2.setOnClickListener(view -> onQualityClick(view));
        binding.ivDeviceSetting.setOnClickListener(view -> onSettingClick(view));

        binding.ivMessageNotification.setOnClickListener(view -> onShareMessageSettingClick(view));

        binding.tvDeviceShare.setOnClickListener(view -> onShareDeviceClick(view));

        //帮助
        binding.offLineHelpTv.setOnClickListener(view -> onOfflineHelpClick(view));

        initSpeakVolume();

        initFakePTZ();

        //第二界面显示监听
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> onVideoStreamSwitch(position));

        outOfTrafficView.setOnClickListener(view -> onTrafficRechargeClick(view));

        // Portrait zoom slider. While dragging it mirrors the value onto both sliders and all zoom
        // labels and restarts the label hide; the zoom goes to the device only when the finger
        // lifts.
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress);
                int tempProgress = seekParams.progress;
                // For example, progress 35 gives 4, 90 gives 10, and 95 gives 10; only exactly 100
                // is special-cased, because 100/10+1 would be 11.
                zoom = tempProgress != 100 ? tempProgress / 10 + 1 : 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                // Each move restarts the 3 s hide of the zoom label (message 4628).
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "zoom = " + zoom);
                // Sends the zoom computed during the drag, with mP2PHandler as the reply handler.
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        // Landscape copy of the zoom slider with the same mapping, keeping both sliders in step.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            public int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                int tempProgress = seekParams.progress;
                zoom = tempProgress != 100 ? tempProgress / 10 + 1 : 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "zoom = " + zoom);
                mPlayHelp.setOpticalZoom(myDeviceInfo, zoom, mP2PHandler);
            }
        });

        binding.zoomMultipleLayout.setOnClickListener(view -> onZoomToggleClick(view));

        binding.zoomIconLayoutLand.setOnClickListener(view -> onZoomLandToggleClick(view));

        binding.zoomKnowTv.setOnClickListener(view -> onZoomGuideDismiss(view));

        binding.wakeDeviceBtn.setOnClickListener(view -> onWakeDeviceClick(view));

        // Preset focal changes move the zoom UI. For example, focal point 7 gives progress 66 and
        // maps back to zoomTmp 7, so the round trip holds for 1..10; send is true only when the
        // zoom should also go to the device.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean send) {
                    int zoomTmp = 10;
                    int tempProgress = (focalPoint - 1) * 10 * 10 / 9;  //设置seekBar的进度
                    LogUtil.i("helloTAG", "onSeeking,progress = " + tempProgress);
                    if (tempProgress != 100) {
                        zoomTmp = tempProgress / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(zoomTmp + "X");
                    binding.zoomMultipleTv.setText(zoomTmp + "X");
                    binding.zoomIconTvLand.setText(zoomTmp + "X");
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(tempProgress);
                    binding.zoomSeekBarLand.setProgress(tempProgress);

                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                    }

                    if (send) {
                        mPlayHelp.setOpticalZoom(myDeviceInfo, zoomTmp, mP2PHandler);
                    }
                }
            });

        }

        // Pinch zoom limit: 10x for one package and 5x for the rest.
        int maxRate = CommonManager.isCowelf(getPackageName()) ? 10 : 5;
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    /**
     * The arrow buttons drive PTZ through onTouch with isDoubleXX true. The wheels go through
     * PtzHelper, routed to the grid's selected device in grid mode and to this device's driven
     * lens otherwise.
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        mPtzHelper.initView(binding.steeringWheelView, binding.steeringWheelViewLand,
                binding.steeringWheelView2, new PtzHelper.TouchWheelListener() {
                    @Override
                    public void onTouchUpWheel() {
                        if(binding.getFourSelected()){
                            binding.fourPictureView.stopPtz(mPtzHelper);
                        }else {
                            stopAddOrSubtract(false);
                        }
                    }

                    @Override
                    public void onTouchWheel(MYPtzControlEnum control) {
                        if(binding.getFourSelected()){
                            binding.fourPictureView.onTouchWheel(mPtzHelper,control);
                        }else {
                            updateAddOrSubtract(control, false);
                        }
                    }
                });

        binding.ivPtz.setOnClickListener(v -> onFakePtzClick(v));

    }

    /**
     * Grid callbacks keep this screen's title, sound, recording, PTZ, controls and quality label
     * in step with the device selected in fourPictureView.
     */
    private void initFourPicture() {
        binding.fourPictureView.setEventListener(new FourPictureEventListener() {
            @Override
            public void onDeviceSelected(MYDeviceInfo info) {
                binding.tvTitle1.setText(info.getDeviceName());
            }

            @Override
            public void closeRecord() {
                if (binding.getRecording()) {
                    stopRecording(true);
                }
            }

            @Override
            public void setSupportPtzState(boolean state) {
                GunBallCameraPlayerNewFourActivity.this.setSupportPtzState(state);
            }

            @Override
            public void onDeviceOPenSound(MYDeviceInfo info, boolean isSound) {
                binding.setIsOpenSound(isSound);
            }

            @Override
            public void changeSingleFullScreen(boolean isSingle) {
                // fourSelected follows the grid: false while it shows a single picture and true
                // while it shows the grid.
                binding.setFourSelected(!isSingle);
            }

            @Override
            public void showPtz(boolean show, boolean isUp) {
                binding.setPtzShow(show);
                binding.ivPtz.setSelected(show);
                // The landscape wheel is top-and-bottom exactly when isUp is false.
                binding.steeringWheelViewLand.setIsTopAndBottom(!isUp);
            }

            @Override
            public void onShowMediaController(boolean show) {
                // A show request always shows; a hide request toggles the controls instead.
                if (show) {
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
            public void onExitFourPicture() {
                updateQualityUi(mClarityHelper.getCurQuality());
                binding.tvTitle1.setText(mDeviceInfo.getNickName());
            }

            @Override
            public void changeVideoDefinition(MYVideoDefinitionEnum definition) {
                updateQualityUi(definition.getCode());
            }
        });
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    /**
     * Bottom function row. The indicator follows scrolling, and after the first layout pass it
     * hides if the row fits without scrolling.
     */
    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateScrollIndicator());

        binding.horizontalScrollView.post(() -> hideIndicatorIfNotScrollable());
    }

    /**
     * Portrait list layout: three 16:9 pictures stacked. For example, width 1080 gives
     * playerHeight 607 and an 1821 px area, which the overlays also span. Nav bar heights and the
     * menu position are computed after the title has been laid out.
     */
    private void initPlayView() {
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.titleInclude.post(() -> updateHeightsForNavBar());
        setPlayMenuUI();
        int size2 = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = size2;

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;

        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;

        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;


        mPlayerLoadingView.getLayoutParams().height = size2;

        binding.playBtnLayout.getLayoutParams().height = size2;

        binding.zoomGuideLayout.getLayoutParams().height = size2;

        binding.linOffLine.getLayoutParams().height = size2;
        binding.sleepLayout.getLayoutParams().height = size2;

        outOfTrafficView.getLayoutParams().height = size2;
    }


    /**
     * Small steering wheel popup that drives the selected lens the same way as the main wheels.
     */
    private void initPtz() {
        steerWheelPop = mPtzHelper.createSmallWheelView(this, new PtzHelper.TouchWheelListener() {
            @Override
            public void onTouchUpWheel() {
                stopAddOrSubtract(false);
            }

            @Override
            public void onTouchWheel(MYPtzControlEnum control) {
                updateAddOrSubtract(control, false);
            }
        });
    }



    /**
     * Icons and texts follow two flags: isTalkSimplex picks the press-to-talk or call artwork, and
     * binding.intercom picks the active or idle state.
     */
    private void initIntercomUI() {
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    /**
     * Mic (sbRadio) and speaker (sbSpeaker) sliders send on release. Each send carries both
     * current levels so the other keeps its value; when offline only a toast shows and the slider
     * keeps its new position.
     */
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mPlayHelp.setVolume(myDeviceInfo, aoVolume, aiVolume, mP2PHandler);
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
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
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
     * Builds the views that depend on mCamera and mDeviceInfo: the loading and out-of-traffic
     * overlays, status manager, UE refresher, startup popups, sizes, presenters, grid, PTZ popup
     * and cloud observers. tvQuality2 lives inside the loading view, so it exists only after this.
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> onBackClick(v));

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        // An empty click listener keeps taps on the loading overlay from reaching the pictures.
        mPlayerLoadingView.setOnClickListener(view -> { });
        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine).build();

        // Startup popups are queued on queue rather than shown at once, so they take turns with
        // the cloud and banner dialogs.
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice, queue);

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        initPlayView();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourPicture();
        initPtz();
        initCloudObserve();
    }

    /**
     * Start of the guide chain, posted once tvQuality2 is laid out and run again on each layout
     * switch. One-and-two mode shows its clarity guide once. List mode shows, once, either the
     * video move guide on small screens or the bottom row guide. When already seen, the controls
     * show and getZoomThree continues.
     */
    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {
            boolean oneAndTwoGuide = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (oneAndTwoGuide) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {
            boolean threeGuide = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (threeGuide) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * For example, usable 1700 against 3*607=1821 means the three pictures do not fit and the page
     * scrolls.
     */
    private boolean isSmallScreen() {
        int height = 3 * playerHeight;
        return usableScreenHeight < height;
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * Only the owner may open SD card settings; shared users get a toast.
     */
    private void jump2SDCardActivity() {
        if (!mDeviceInfo.selfDevice()) {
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
     * Sets plain portrait only if clickCancelFullScreen has survived the 400 ms; a configuration
     * change in between cancels it.
     */
    private void onCancelFullScreenDelay() {
        if (clickCancelFullScreen) {
            LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            clickCancelFullScreen = false;
        }
    }

    /**
     * Second step of finish while recording: the recording flag is cleared, so this finish call
     * takes the plain path.
     */
    private void clearRecordingAndFinish() {
        binding.setRecording(false);
        finish();
    }

    /**
     * Stores the flip code on the device for later PTZ mirroring.
     */
    private void onFlipMirror(FlipMirrorEnum value) {
        if (FlipMirrorEnum.OPEN == value) {
        }
        mDeviceInfo.setFlipMirror(value.getCode());
    }

    /**
     * Only the first banner is shown, as a queued dialog. Closing it reports the close through
     * closeBanner and passes the queue on, and a null dialog goes straight to the next popup.
     */
    private void onBannerDetails(List<GetBannerDetailResponse.DataBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        GetBannerDetailResponse.DataBean dataBean = beans.get(0);
        queue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
            @Override
            public void buildDialog(@Nullable Object bean, @NonNull PopChain chain) {
                CustomDialog dialog = DialogHelper.showCustomDialog(GunBallCameraPlayerNewFourActivity.this, R.layout.dialog_cloud_activity, false);
                if (dialog != null) {
                    dialog.findViewById(R.id.ic_Close).setOnClickListener(v -> {
                        dialog.dismiss();
                        ClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud");
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                        cloudViewModel.closeBanner(5, mDeviceInfo.getDeviceid());
                        chain.showNext();
                    });
                    ImageView iv_banner = dialog.findViewById(R.id.iv_banner);
                    // The image is loaded with fixed Referer and User-Agent headers, and a failure
                    // shows the error drawable.
                    GlideUrl glideUrl = new GlideUrl(dataBean.getImageLink(), new LazyHeaders.Builder().addHeader("Referer", CommonConstant.DUI_TANG_URL).addHeader("User-Agent", "Mozilla/5.0").build());
                    Glide.with(GunBallCameraPlayerNewFourActivity.this).load(glideUrl).error(R.drawable.banner_error_icon).into(iv_banner);
                    iv_banner.setOnClickListener(v -> {
                        BannerHelp.cloudBannerClick(GunBallCameraPlayerNewFourActivity.this, mDeviceInfo, dataBean);
                        dialog.dismiss();
                        ClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud");
                    });
                } else {
                    chain.showNext();
                }
            }
        }) {
            @Override
            public String getName() {
                return "CloudGuide";
            }
        });
        queue.startPopup();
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

    private boolean onCameraScrollTouch(View v, MotionEvent event) {
        if (binding.getFullScreen()) {
            return true;
        }
        return false;
    }

    /**
     * Single taps: the ball passes true with type 1, and the guns pass types 2 and 3, which
     * softMonitorClick maps to the driven lens.
     */
    private void onSoftMonitorSingleClick() {
        softMonitorClick(true, 1);
    }

    private void onSoftMonitor2SingleClick() {
        softMonitorClick(false, 2);
    }

    private void onSoftMonitor3SingleClick() {
        softMonitorClick(false, 3);
    }

    private void onSoftMonitorDoubleClick() {
        cameraDoubleClick(0);
    }

    private void onSoftMonitor2DoubleClick() {
        cameraDoubleClick(1);
    }

    private void onSoftMonitor3DoubleClick() {
        cameraDoubleClick(2);
    }

    private void onFullScreenExitClick(View view) {
        cancelFullScreenPre();
    }

    private void onQualityClick(View view) {
        selectQuality();
    }

    private void onSettingClick(View view) {
        startSettingActivity();
    }

    private void onShareMessageSettingClick(View view) {
        Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void onShareDeviceClick(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 22);
    }

    private void onOfflineHelpClick(View view) {
        DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
    }

    /**
     * In full screen each name label shows the channel its monitor currently carries.
     */
    private void refreshFullScreenCameraNames() {
        if (binding.getFullScreen()) {
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
        }
    }

    /**
     * Tap on the gun area. With a picture enlarged it acts like a plain tap; with the gun play
     * button up it retries the gun. Index 1 toggles the guns' visibility, and any other index
     * swaps channels through changeWindowType, re-attaches the monitors and refreshes the names
     * 200 ms later.
     */
    private void onVideoStreamSwitch(int i) {
        LogUtil.i("GunBallNewFourActivity", "fastswitch，setOnChildClickListener i= " + i);
        if (binding.getLiveEnable() && !binding.getFourSelected()) {
            int value = binding.getIsShowFullScreen();
            if (value != 0) {
                softMonitorClick(false, 1);
            } else {
                if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                    binding.playBtnLayoutGun.performClick();
                    return;
                }
                LogUtil.i("GunBallNewFourActivity", "i= " + i);
                if (i == 1) {
                    switchWindows();
                } else {
                    // Swaps are throttled to one per 1000 ms.
                    if (!CommonUiHelper.interruptOverClick(true, 1000)) {
                        return;
                    }
                    // Set before re-attaching, so the coming ball frame is treated as a swap and
                    // not as a new connection.
                    isChangeWindow = true;
                    changeWindowType(i);
                    Map<MYVideoMonitor, Integer> multiMonitorMap =
                            new HashMap<>();
                    multiMonitorMap.put(binding.softMonitor, windowChannel[0]);
                    multiMonitorMap.put(binding.softMonitor2, windowChannel[1]);
                    multiMonitorMap.put(binding.softMonitor3, windowChannel[2]);
                    mPlayHelp.attachMonitor(multiMonitorMap);

                    if (null != mP2PHandler) {
                        mP2PHandler.postDelayed(() -> refreshFullScreenCameraNames(), 200);
                    }
                    // For motor type 0 the ball controls apply only while channel 0 is in the main
                    // window. For type 3 the wheels follow whichever lens is in the main window.
                    if (multipleMotorsType == 0) {
                        binding.setBallFullScreen(windowChannel[0] == 0);
                    } else if (multipleMotorsType == 3) {
                        if (binding.getMultipleMotorsType() == 3) {
                            binding.steeringWheelView.actionUp();
                            binding.steeringWheelView2.actionUp();
                            binding.steeringWheelViewLand.actionUp();
                            if (windowChannel[0] == 0) {
                                setMultipleMotorsDoubleType(1);
                                binding.steeringWheelView.setIsTopAndBottom(true);
                                binding.steeringWheelView2.setIsTopAndBottom(true);
                                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                            } else if (windowChannel[0] == 1) {
                                setMultipleMotorsDoubleType(2);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                            } else if (windowChannel[0] == 2) {
                                setMultipleMotorsDoubleType(3);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                            }
                        }
                    }
                }
            }
        }
    }

    private void onTrafficRechargeClick(View view) {
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    /**
     * Toggles the zoom panel and stops 4101 replies from reopening it.
     */
    private void onZoomToggleClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
    }

    private void onZoomLandToggleClick(View view) {
        zoomClick = true;
        binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
    }

    /**
     * Dismissing the zoom guide marks the stream live, shows the controls, and in one-and-two mode
     * after the clarity guide continues with the share guide.
     */
    private void onZoomGuideDismiss(View view) {
        binding.zoomGuideLayout.setVisibility(View.GONE);
        setLiveStatus(true);
        showMediaController();
        if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        }
    }

    /**
     * Restarts play with only the live countdown instead of the loading overlay, and starts the
     * fake wake progress from 1.
     */
    private void onWakeDeviceClick(View view) {
        livePlayClick(false);
        progress = 1;
        binding.wakeDeviceBtn.setVisibility(View.GONE);
        binding.wakeProgressBar.setVisibility(View.VISIBLE);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
        binding.wakeProgressBar.setProgress(progress);
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(wakeRunnable, 0);
        }
    }

    /**
     * Closing the PTZ panel while the position view is showing hides the view at once through
     * DelayHandler.
     */
    private void onFakePtzClick(View view) {
        binding.setPtzSelected(!binding.getPtzSelected());
        if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            if (null != mDelayHandler) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        }
    }
    /**
     * For example, a 2340 screen, 607 player and 126 nav bar give presetHeight 1607, and a 300 px
     * bottom row gives usableScreenHeight 1607+607-300=1914. Three model strings skip the nav bar
     * subtraction, and one subtracts a fixed 65 when the nav bar is hidden.
     */
    private void updateHeightsForNavBar() {
        navBarVisible = BarUtils.isNavBarVisible(this);
        LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
        if (navBarVisible) {
            if (!EventReportUtils.getModel().equals("PGAM10") && !EventReportUtils.getModel().equals("SM-A5460") && !EventReportUtils.getModel().equals("SM-G9860")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        } else {
            LogUtil.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
            if (EventReportUtils.getModel().equals("V1924A")) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }
        }
        usableScreenHeight=presetHeight+playerHeight-binding.bottomFunctionLayout.getHeight();
    }

    private void hideIndicatorIfNotScrollable() {
        // Content width minus visible width; 0 or less means the row fits and the indicator is
        // hidden.
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewFourActivity", "maxScroll = " + maxScroll);
        if (maxScroll <= 0) {
            binding.indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For example, a 1500 row in a 1000 view gives maxScroll 500, and a 60 track with a 20 thumb
     * gives 40 of travel, so scrollX 250 puts the thumb at 20. Without overflow the thumb sits at
     * the right end.
     */
    private void updateScrollIndicator() {
        int scrollX = binding.horizontalScrollView.getScrollX();
        int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        if (maxScroll > 0) {
            int maxIndicatorMove = binding.indicatorLayout.getWidth() - binding.indicator.getWidth();
            int indicatorPosition = (int) ((float) scrollX / maxScroll * maxIndicatorMove);
            binding.indicator.setX(indicatorPosition);
        } else {
            binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void liveStartOnNetAvailable() {
        livePlayClick(true);
    }

    /**
     * isShowFullScreen is zeroed first so the toggle takes its enlarge branch;
     * onConfigurationChanged uses these after returning to portrait.
     */
    private void showDoubleBallLayout() {
        binding.setIsShowFullScreen(0);
        doubleBallUI();
    }

    private void showDoubleGun1Layout() {
        binding.setIsShowFullScreen(0);
        doubleGun1UI();
    }

    private void showDoubleGun2Layout() {
        binding.setIsShowFullScreen(0);
        doubleGun2UI();
    }

    /**
     * Run when the preset popup closes. It clears the preset flag and, for zoom devices,
     * re-enables the zoom panel that presetClick disabled.
     */
    private void resetPresetState() {
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    /**
     * Small screens pin the controller to the bottom, 88 dp up. Otherwise it is placed from the
     * top at 3*playerHeight minus 48 dp (53 with a nav bar on most models), just over the lowest
     * picture.
     */
    private void updatePlayMenuLayout() {
        LogUtil.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
        if (isSmallScreen()) {
            LogUtil.i("GunBallNewFourActivity", "页面需要滑动");
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,88));
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ABOVE,R.id.lin_video_controller);
            layoutParams1.setMargins(0,0,QMUIDisplayHelper.dp2px(this,8),QMUIDisplayHelper.dp2px(this,12));
            binding.changeUiIv.setLayoutParams(layoutParams1);
        } else {
            LogUtil.i("GunBallNewFourActivity", "页面不需要滑动");
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int dp=48;
            if (navBarVisible&&!EventReportUtils.getModel().equals("PGAM10")){
                dp=53;
            }
            layoutParams.setMargins(0,playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp),0,0);
            binding.linVideoController.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, 88),QMUIDisplayHelper.dp2px(this,8),0);
            binding.changeUiIv.setLayoutParams(layoutParams1);
        }
    }

    private void voiceIntercomClickOne(View v) {
        voiceIntercom(true);
    }

    private void voiceIntercomClickTwo(View v) {
        voiceIntercom(true);
    }

    private void voiceIntercomClickThree(View v) {
        voiceIntercom(true);
    }

    /**
     * Idle overlay with an optional play button; grid mode keeps its own UI.
     */
    private void applyIdleUI(boolean isShowPlayBtn) {
        if (binding.getFourSelected()) {
            return;
        }
        setPlayerLoadingShow(false);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        if (isShowPlayBtn) {
            binding.tvPlayBtn.setVisibility(View.VISIBLE);
        } else {
            binding.tvPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * After the bottom row guide, the row goes back to 88 dp with a white background and the chain
     * continues to the clarity guide.
     */
    private void onBottomFunctionGuideKnowClick(RelativeLayout.LayoutParams params, View v, IGuide guide) {
        guide.dismissGuide();
        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
        ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(this, 88);
        layoutParams2.setMargins(0, 0, 0, 0);
        binding.bottomFunctionLayout.setLayoutParams(params);
        showThreeClarityGuide();
    }

    /**
     * A row that fits skips its guide. Otherwise the row is shrunk to a 68 dp rounded card with
     * side margins and highlighted by Curtain.
     */
    private void showBottomFunctionGuideIfScrollable() {
        int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
        LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll2);
        if (maxScroll2 <= 0) {
            showThreeClarityGuide();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
            layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            Curtain curtain = new Curtain(this);
            curtain.with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (v, guide1) -> onBottomFunctionGuideKnowClick(layoutParams, v, guide1))
                    .show();
        }
    }

    /**
     * The setting guide ends the chain.
     */
    private void onSettingGuideDismiss(View v, IGuide guide) {
        guide.dismissGuide();
        isShowGuide = false;
    }

    /**
     * The share guide leads on to the setting guide.
     */
    private void onShareGuideClick(View v, IGuide guide) {
        isShowGuide = false;
        guide.dismissGuide();
        showSettingGuide();
    }

    /**
     * Path used when the grid's full screen is active and the ball monitor is ready: it marks live
     * and shows content without the per-channel messages.
     */
    private void onSoftMonitorShown() {
        mStatusManager.setupLivingStatus(true);
        mUERefresher.showPlayerContent();
        removeLivingCountDown();
    }

    private void snapshotMainBallDefault() {
        snapshotMainBall(mDevUID,false);
    }

    private void snapshotMainGun1Default() {
        snapshotMainGun1(mDevUID);
    }

    private void snapshotMainGun2Default() {
        snapshotMainGun2(mDevUID);
    }

    /**
     * Single-picture recording reports through recordResult. Each result is stored so
     * stopRecording stops only the streams that started.
     */
    private void onRecordBallResult(boolean recordBallCallback) {
        recordBallSuccess = recordBallCallback;
        recordResult();
    }

    private void onRecordGunResult(boolean recordGunCallback) {
        recordGunSuccess = recordGunCallback;
        recordResult();
    }

    private void onRecordGun2Result(boolean recordGun2Callback) {
        recordGun2Success = recordGun2Callback;
        recordResult();
    }

    /**
     * Recording all three pictures reports through recordResultDeal(3) instead, which receives
     * each of the three results as it arrives.
     */
    private void onRecordBallDealt(boolean recordBallCallback) {
        recordBallSuccess = recordBallCallback;
        recordResultDeal(3);
    }

    private void onRecordGunDealt(boolean recordGunCallback) {
        recordGunSuccess = recordGunCallback;
        recordResultDeal(3);
    }

    private void onRecordGun2Dealt(boolean recordGun2Callback) {
        recordGun2Success = recordGun2Callback;
        recordResultDeal(3);
    }

    /**
     * Settings use request code 2. onActivityResult closes the player on cancel and applies a
     * returned device on success.
     */
    private void startDeviceSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Starts play unless the 4G data has run out, in which case only the out-of-traffic overlay
     * shows. showLiving chooses the loading overlay, or for wake-ups just the 25 s countdown with
     * the play and offline overlays hidden.
     */
    private void livePlayClick(boolean showLiving) {
        // Clears data held under the same "app_out4" key that initCamera registers, before a fresh
        // play.
        CameraVideoUtils.deleteTukByte(this, "app_out4");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            int networkType = NetWorkUtil.getNetWorkInfo(this);
            // Type 0 only shows the mobile data notice; play still starts.
            if (networkType == 0) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
            setLiveStatus(false);
            gunIsLoadSuccess = false;
            binding.setShowMediaController(false);
            binding.setShowLinOffLine(false);
            if (showLiving) {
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
    }

    /**
     * Applies a changed device to this screen and the shared device list, renames its entry in the
     * switcher list, and refreshes the talk mode, titles and preset function. A null update is
     * ignored.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfoUpdate) {
        if (deviceInfoUpdate == null) return;
        mDeviceInfo = deviceInfoUpdate;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
        for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfo) {
            if (bean.getDeviceId().equals(mDeviceInfo.getUId())) {
                bean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    /**
     * Reads DEVICE_ID and the flags, then resolves mDeviceInfo and mCamera by that id.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        LogUtil.d("GunBallNewFourActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        // An unknown device leaves myDeviceInfo null; onCreate then closes the activity.
        if (mDeviceInfo != null) {
            myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        }
    }

    /**
     * Starts the 10-minute flow query cycle with one immediate query. This first query does not
     * apply the network type and usage checks that the runnable applies.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    /**
     * An unknown device sends an empty id.
     */
    private void requestBannerData() {
        String mDeviceId = "";
        if (mDeviceInfo != null) {
            mDeviceId = mDeviceInfo.getDeviceid();
        }
        cloudViewModel.getBannerDetails(5, null, mDeviceId);
    }

    /**
     * After a new first frame in full screen, the channel order is reset to the default and the
     * names match it.
     */
    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
        }
    }

    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int definition) {
                setPreviewDefinition(definition);
            }
        });
    }

    /**
     * mDeviceStatus 0 is handled as sleep. Otherwise play stops, recording and talk end, the idle
     * overlay with a play button shows, and the preset function is torn down.
     */
    private void setConnectFail() {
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

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * Resets pinch zoom to 1x on all three monitors, called on every layout change.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
    }

    /**
     * Enters landscape: 90 gives reverse landscape, 270 gives landscape, and other values change
     * only the state. It is refused during half-duplex talk. The guides and preset popup close,
     * zoom resets, and windowChannel returns to the default order.
     */
    private void setFullScreen(int degrees) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        if(isSpeakC9E){
            return;
        }
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();
        isChangeWindow = false;
        setFullScreen(GunBallCameraPlayerNewFourActivity.this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        windowChannel = new int[]{0, 1, 2};
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        binding.softMonitor.setFlip(flip);
    }

    /**
     * 横屏：两个枪机画面并排浮在右上角，可拖动
     */
    private void setLandGun() {
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableParams.removeRule(RelativeLayout.BELOW);
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // For example, mWidth 1080 gives a gun height of 360 and a pair 1280 wide (two 640x360
        // pictures). The left margin is mHeight-1280-100, so 960 for 2340.
        int gunHeight = ComponentManager.mWidth / 3;
        contentParams.width = gunHeight * 16 * 2 / 9;
        contentParams.height = gunHeight;
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentParams.setMargins(ComponentManager.mHeight - contentParams.width - 100, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1Params.width = contentParams.width / 2;
        gun1Params.height = contentParams.height;
        gun1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = contentParams.width / 2;
        gun2Params.height = contentParams.height;
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    /**
     * 列表模式：球机与两个枪机上下排列
     */
    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // For example, playerHeight 607 gives 1821; all overlays cover the three pictures.
        int totalHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = totalHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.sleepLayout.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = playerHeight * 2;
        configurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        contentParams.height = playerHeight * 2;
        contentParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun1Params.height = playerHeight;
        gun1Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun2Params.height = playerHeight;
        gun2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gun2Params.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        ((RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams())
                .setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ((ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams())
                .setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // List mode cancels any pending auto-hide of the controls.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Keeps the status manager and the binding's live flag in step.
     */
    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }

    /**
     * Logs the disconnect, then takes the same teardown as a failed connection.
     */
    private void setOffline() {
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    /**
     * 0 means no known offline time, so the generic disconnected text shows.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0L) {
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * 一加二模式：球机在上，两个枪机在下方左右并排
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // For example, 607 + 303 = 910. Each gun is half the width and half the height, which
        // keeps 16:9 (540x303 on a 1080 screen).
        int totalHeight = playerHeight + playerHeight / 2;
        binding.cameraLayout.getLayoutParams().height = totalHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.sleepLayout.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;
        int gunHeight = playerHeight / 2;
        RelativeLayout.LayoutParams configurableParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        configurableParams.height = gunHeight;
        configurableParams.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(configurableParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        contentParams.height = gunHeight;
        contentParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams gun1Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1Params.width = ComponentManager.mWidth / 2;
        gun1Params.height = gunHeight;
        gun1Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1Params);
        RelativeLayout.LayoutParams gun2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2Params.width = ComponentManager.mWidth / 2;
        gun2Params.height = gunHeight;
        gun2Params.removeRule(RelativeLayout.BELOW);
        gun2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2Params);
        ((RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams())
                .setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);
        binding.linkageView.updateBgHeight(gunHeight);
        binding.cameraTotalLayout.getLayoutParams().height = totalHeight;
        ((ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams())
                .setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // One-and-two mode auto-hides the controls after 5 s.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
        setElectronicZoom();
        initRateUI();
    }

    /**
     * Deferred until after the title's layout, so updatePlayMenuLayout sees measured heights.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> updatePlayMenuLayout());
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
     * 电量显示，低电量时弹窗提醒一次（充电中不提醒）
     */
    private void setPowerUI(double chargeState, int power) {
        int powerTopIcon = MainPageHelper.getPowerTopIcon(power);
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        if (power >= 3 && power < 15 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            if (power < 3 && !lowerPowerDialog && chargeState != 1.0 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        if (chargeState == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
        }
        binding.tvCapacity.setText(power + "%");
    }

    /**
     * Shared devices that are not local take talk, wheel, message, card and cloud entries from
     * share permissions, with presets and cruise off. Own or local devices take device
     * capabilities, and local mode hides message and cloud.
     */
    private void setShareAccountUI() {
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom
                    && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission()
                    && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        } else {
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
        }
        // With no menu entry left, the menu row is made invisible but keeps its space.
        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() && !binding.getSupportCardBack()
                && !binding.getSupportPreset() && !binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sleep screen: stops play, recording and talk, hides the other overlays, shows the wake
     * button and tears down presets.
     */
    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity", "设备休眠");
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

    private void setSupportPtzState(boolean support) {
        binding.steeringWheelView.setSupportPtzState(support);
        binding.steeringWheelView2.setSupportPtzState(support);
        binding.steeringWheelViewLand.setSupportPtzState(support);
    }

    /**
     * up picks the up or down arrow, and dark picks the dark or white variant.
     */
    private void setTitleDrawable(boolean up, boolean dark) {
        Drawable drawable;
        if (up) {
            if (dark) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else if (dark) {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down_write);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Each intercom button gets both listeners: the touch listener handles half-duplex
     * press-to-talk, and the click listener handles full-duplex toggling.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(view -> voiceIntercomClickOne(view));
        binding.ivVoiceIntercom1.setOnClickListener(view -> voiceIntercomClickTwo(view));
        binding.linVoiceIntercom2.setOnClickListener(view -> voiceIntercomClickThree(view));
    }

    private void setupIdleUI(boolean idle) {
        runOnUiThread(() -> applyIdleUI(idle));
    }

    /**
     * When a rotation event arrives outside grid mode, the wheels learn whether rotation is
     * supported, the position view shows for 3 s through DelayHandler, and the event is drawn.
     */
    private void setupSupportPtzRotation() {
        setupSupportPtzRotation(new DefaultListener<PtzRotationInfoEvent>() {
            @Override
            public void onCallback(PtzRotationInfoEvent event) {
                if (binding.getFourSelected()) {
                    return;
                }
                boolean supportPtzRotation = isSupportPtzRotation();
                setSupportPtzState(supportPtzRotation);
                if (supportPtzRotation) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                    // 3秒后隐藏位置视图
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                }
                onResponse(event);
            }
        });
    }

    /**
     * True for every package except the one constant; for that one, the pinch label shows only
     * with zoom support and a zoom reply.
     */
    private boolean shieldRate() {
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || (binding.getSupportZoom() && binding.getZoomResponse());
    }

    /**
     * Posted so that the row's widths are measured before the guide decides.
     */
    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> showBottomFunctionGuideIfScrollable());
    }

    /**
     * Renewal prompt for expired cloud storage; confirm opens the value-added service detail for
     * this device.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance()
                        .vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    /**
     * A linkage tap sends a point on the gun area to the device. In list mode the lower half
     * counts (y minus half the height), and in one-and-two mode the right half (x minus half the
     * width). A tap outside sends type 1 instead of 2.
     */
    private void showLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        //全屏不显示
        if (binding.getFullScreen()) {
            return;
        }
        binding.linkageView.showView();
        final int softWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp(int centerX, int centerY) {
                LogUtil.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int linkageViewWidth = binding.linkageView.getWidth();
                int linkageViewHeight = binding.linkageView.getHeight();
                int translationX = linkageViewWidth / 2;
                int translationY = linkageViewHeight / 2;
                int alermType = 2;
                boolean isArea = true;
                // The halves are measured from the linkage view's own size at tap time.
                if (!binding.getIsOneAndTwoMode()) {
                    //上下
                    if (centerY > translationY) {
                        centerY -= translationY;
                    } else {
                        isArea = false;
                    }
                } else {//左右
                    if (centerX > translationX) {
                        centerX -= translationX;
                    } else {
                        isArea = false;
                    }
                }
                //换算，根据分辨率，根据屏幕以及手机的宽度高度
                pointX = (centerX * 1920) / softWidth;
                // For example, a view 800 high and a tap at y 600 in list mode gives y 200 and
                // pointY = 200*1080/400 = 540; x 540 on a 1080 screen gives pointX 960.
                pointY = (centerY * 1080) / translationY;
                LogUtil.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                // 第一半区域为 1，第二半区域为 2
                mP2PCommander.setLinkageReq(pointX, pointY, isArea ? alermType : 1);
            }
        });
    }

    /**
     * Enlarges the quality label to guide size and highlights it with CustomGuideView.
     * Acknowledging restores the label, sets needGuideNext and continues with getZoomThree.
     */
    private void showOneTwoClarityGuide() {
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(lp);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(GunBallCameraPlayerNewFourActivity.this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(GunBallCameraPlayerNewFourActivity.this)
                //设置目标view
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(view)//自定义view
                //根据目标view计算引导view的位置
                .setCalcMode(2)
                //设置引导view在焦点的位置
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //设置全屏背景颜色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  // 目标控件形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                //点击背景不退出
                .setOnclickExit(false)
                .build();
        ((TextView) view.findViewById(R.id.guide_know_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(lp);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    /**
     * True when the service can be claimed and is not open yet.
     */
    private boolean showRedPkg(NewDeviceInfo mDeviceInfo) {
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(
                mDeviceInfo.getCSDisplay());
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, curtain) -> onSettingGuideDismiss(topView, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide curtain) {
                            settingGuide = curtain;
                        }

                        @Override
                        public void onDismiss(IGuide curtain) {
                            settingGuide = null;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            isShowGuide = true;
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, curtain) -> onShareGuideClick(topView, curtain))
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide curtain) {
                            shareGuide = curtain;
                        }

                        @Override
                        public void onDismiss(IGuide curtain) {
                            shareGuide = null;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    /**
     * First frame per channel, ignored when not on top or in grid mode. Channel 0 starts the gun
     * timeout if the gun is not ready, reveals the ball and, unless after a swap, sends 101 and
     * saves a thumbnail at 500 ms. The guns reveal and save at 1 s.
     */
    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        // A grid full screen with a ready ball only refreshes the live status.
        if (binding.fourPictureView.isFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> onSoftMonitorShown());
            return;
        }
        switch (type) {
            case 0://球
                if (mP2PHandler != null) {
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    LogUtil.d("GunBallNewFourActivity", "isChangeWindow = " + isChangeWindow);
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotMainBallDefault(), 500);
                    }
                }
                break;
            case 1://枪一
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1Default(), 1000);
                }
                break;
            case 2://枪二
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2Default(), 1000);
                }
                break;
        }
    }

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }


    /**
     * List-mode clarity guide. A fake label stands in as the target while tvQuality2 is enlarged,
     * and acknowledging restores both and continues to getZoomThree.
     */
    private void showThreeClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                tvQuality2.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(lp);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(GunBallCameraPlayerNewFourActivity.this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(GunBallCameraPlayerNewFourActivity.this)
                //设置目标view
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(view)//自定义view
                //根据目标view计算引导view的位置
                .setCalcMode(2)
                //设置引导view在焦点的位置
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                //设置全屏背景颜色
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)  // 目标控件形状
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                //点击背景不退出
                .setOnclickExit(false)
                .build();
        ((TextView) view.findViewById(R.id.guide_know_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(lp);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    /**
     * Device switcher. A null choice closes it. Picking another device releases play first for RTC
     * devices, and routerRtcDevice may take over; otherwise the enlarged layouts close, list mode
     * is restored, and updateDeviceInfo loads the device. Picking the current device just closes.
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
            public void onItemClick(NewDeviceInfo mInfo) {
                if (mInfo == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }

                isPullDown = false;
                String uid = mInfo.getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uid);
                if (!mDevUID.equals(uid)) {
                    if (mInfo.isRtcDevice()) {
                        //断开当前
                        changeDeviceClick = true;
                        mPlayHelp.releasePlay();
                    }
                    if (routerRtcDevice(mInfo)) {
                        return;
                    }
                    binding.setShowTitlePopWindow(false);
                    // Each toggle sees the enlarged value and returns to the normal layout before
                    // list mode applies.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                        doubleGun2UI();
                    }
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
                    lp.bottomMargin = 0;
                    binding.smallNotifyView.setLayoutParams(lp);
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    //刷新当前设备信息
                    updateDeviceInfo(mInfo);
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    /**
     * The pref is cleared before showing, so the warning appears only once.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private void singleMonitorAnalysisSuccess() {
        setPlayerLoadingShow(false);
        // After all three monitors are ready the flags reset, so capture counts 3 snapshots and
        // the next pause starts fresh.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
        }
        removeLivingCountDown();
    }

    private void snapshotMainGun1(String deviceUid) {
        String path = PathConfig.getGunMainSnapshotPath(deviceUid);
        sendSnapshotGunCommand(path, false, false);
    }

    private void snapshotMainGun2(String deviceUid) {
        String path = PathConfig.getGunMainSnapshotPath2(deviceUid);
        sendSnapshotGunCommand2(path, false, false);
    }

    /**
     * Tap on a picture, ignored while not live. In portrait with motor type 3 the tapped lens
     * becomes the driven one. An open preset blocks the rest; otherwise the title popup closes and
     * the controls toggle.
     */
    private void softMonitorClick(boolean alarmState, int type) {
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        hideQualityPopupWindow();
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (type == 1 && !binding.getFullScreen()) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (type == 2) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (type == 3) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * 设备屏蔽滤镜
     */
    private void startAVFilter() {
        // Filters open on channels 0, 1 and 2 unless the device is on the shield list.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity", "特定机型不开启滤镜");
            return;
        }
        mPlayHelp.openFilter(myDeviceInfo, 0);
        mPlayHelp.openFilter(myDeviceInfo, 1);
        mPlayHelp.openFilter(myDeviceInfo, 2);
    }


    /**
     * Low-power devices only, and not in grid mode. After 25 s, isTomeout is set and a sleeping
     * status (0) sends the screen to sleep; later sleep statuses then act directly.
     */
    private void startLiveTimeOut() {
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
                    LogUtil.e("GunBallNewFourActivity", "休眠:" + mDeviceStatus);
                    if (mDeviceStatus == 0) {
                        setSleep();
                    }
                }
            }, 25 * 1000);
        }

    }

    /**
     * Connects using options from the device config. Connect states drive the loading view, and
     * the first live state asks for the definition. Failures and timeouts go to setConnectFail,
     * and offline also shows the offline overlay.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        option.setDistributionNetwork(isBindDevice);
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(mDeviceInfo));
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo));
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed) {
                    return;
                }
                LogUtil.i("GunBallNewFourActivity","myConnectState = "+myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    //连接失败
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;

                    default:
                        break;
                }
            }
        });

        // Bitrate messages (130) are routed to mP2PHandler only for packages that show the
        // bitrate.
        if (CommonManager.isShowBitRate(getPackageName())){
            mPlayHelp.setBitrateListener(myDeviceInfo, mP2PHandler);
        }
    }

    /**
     * Pausing clears all three ready flags, so the next frames count as first frames again.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2= false;
        softMonitorPrepare3 = false;
        mPlayHelp.pausePlay();

    }

    /**
     * Shows the waiting dialog and starts a record timeout. Grid mode records the selected device
     * and starts the timer UI on success. Otherwise the enlarged picture is recorded alone, or all
     * three are.
     */
    private void startRecord(boolean showPlay) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (binding.getFourSelected()){
            binding.fourPictureView.startRecord(new DefaultListener<Boolean>() {
                @Override
                public void onCallback(Boolean isSuccess) {
                    if (isSuccess){
                        removeRecordTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mLocalHandler.sendEmptyMessage(512);
                    }
                }
            });
        }else {
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(showPlay, this::onRecordBallResult);
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                recordGun(showPlay, this::onRecordGunResult);
            } else if (binding.getIsShowFullScreen() == 3|| binding.getIsShowFullScreen() == 5) {
                recordGun2(showPlay, this::onRecordGun2Result);
            } else {
                recordBall(showPlay, this::onRecordBallDealt);
                recordGun(showPlay, this::onRecordGunDealt);
                recordGun2(showPlay, this::onRecordGun2Dealt);
            }
        }
    }

    /**
     * Stops each stream that reported success and shows the end toast, then stops and joins the
     * timer thread and clears the recording flag.
     */
    private void stopRecording(boolean showPlay) {
        if (mP2PHandler==null) return;
        mLocalHandler.removeMessages(512);

        // Errors while stopping are only logged, so the UI and timer below are still reset.
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (showPlay) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        // join waits for the timer thread to end, so no stale time update arrives after the flag
        // is cleared.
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


    private void startShow() {
        mPlayHelp.resumePlay();
    }

    /**
     * Full-duplex start; half-duplex goes through the touch listener. mSpeaking is set before the
     * reply, and handleSpeakingCallback clears it on failure.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (isTalkSimplex) {
            return;
        }
        mSpeaking = true;
        if (binding.getFourSelected()){
            binding.fourPictureView.intercom(true, new MYIntercomListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess)
                        updateSpeakingUI(mSpeaking);
                }
            });
        }else {
            mPlayHelp.intercom(myDeviceInfo,false,mP2PHandler);
        }
    }

    /**
     * Arrow buttons: press starts and release stops, with isDoubleXX true so the lens selection is
     * not applied.
     */
    public void action(MYPtzControlEnum update, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(update, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract(true);
        }
    }

    /**
     * For motor types 2 and 3, wheel input sends the driven lens as 0..2 (double type minus 1, so
     * 3 gives 2). Arrows and other motor types send 0.
     */
    private void updateAddOrSubtract(MYPtzControlEnum update, boolean isDoubleXX) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        int multipleMotorsStartEnum=0;
        if (!isDoubleXX && (binding.getMultipleMotorsType()==2 ||
                binding.getMultipleMotorsType()==3)){
            if (binding.getMultipleMotorsDoubleType() ==1){
                multipleMotorsStartEnum =0;
            }else if (binding.getMultipleMotorsDoubleType()==2){
                multipleMotorsStartEnum =1;
            }else if (binding.getMultipleMotorsDoubleType()==3){
                multipleMotorsStartEnum =2;
            }
        }
        mPtzHelper.updateAddOrSubtract(update,myDeviceInfo,mDeviceInfo, binding.getMultipleMotorsType(),multipleMotorsStartEnum);
    }

    /**
     * Same lens mapping for the stop, together with whether the motor type is 2 or 3.
     */
    private void stopAddOrSubtract(boolean isDoubleXX) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        boolean isTwoType = binding.getMultipleMotorsType()==2 || binding.getMultipleMotorsType()==3;
        int multipleMotorsStartEnum=0;
        if (isTwoType && !isDoubleXX){
            if(binding.getMultipleMotorsDoubleType()==1){
                multipleMotorsStartEnum =0;
            }else if (binding.getMultipleMotorsDoubleType()==2){
                multipleMotorsStartEnum =1;
            }else if (binding.getMultipleMotorsDoubleType()==3){
                multipleMotorsStartEnum =2;
            }
        }
        mPtzHelper.ptzControlStop(myDeviceInfo,isTwoType, multipleMotorsStartEnum);
    }



    /**
     * Toggles between landscape (270) and portrait.
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }



    /**
     * Cruise setup is blocked while offline and receives the current preset list.
     */
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null){
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            //去巡航页面 --巡模型
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * Tests one bit with mask 2^bit. For example, src 6 with bit 2 gives mask 4 and 6&4=4, so
     * true; bit 3 gives mask 8 and 6&8=0, so false.
     */
    public boolean decimalConversion(int src, int bit) {
        int mask = (int) Math.pow(2, bit);
        int result = src & mask;
        return result == mask;
    }

    /**
     * Cancels the auto-hide, allows dragging the gun pair in full screen, and hides the linkage
     * view unless it is held.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }

        hideLinkageView();
    }




    /**
     * Cloud entry order: in-spirit devices open the list; the own device with an unclaimed service
     * opens its offer; NOT_SUPPORT shows a toast; EXPIRED asks to renew. Opened services route to
     * rout2AiCloudVideoPage for alg status 1 or 3 and to the list otherwise, and anything else
     * goes to purchase. Each click that passes the first two checks is traced.
     */
    public void cloudClick(View view) {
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
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                //已开通智能云存
                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
            } else {
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        } else {
            toBuyCloudActivity();
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
                .addAttribute("button_status", mDeviceInfo.getDeviceInfo().getHasPromotion() == 1 ? "active" : "inactive").trace();
    }

    public void captureClick(View view) {
        capture();
    }

    /**
     * Request code 6 brings the screen back with live off and sound off.
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(intent, 6);
    }



    /**
     * While recording, it stops the recording and finishes 1 s later through
     * clearRecordingAndFinish, giving the stop time to complete.
     */
    @Override
    public void finish() {
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::clearRecordingAndFinish, 1000);
            }
        } else {
            super.finish();
        }
    }

    /**
     * Toggles the second wheel; hiding it also hides the position view at once.
     */
    public void bottomPtzClick(View view) {
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Video move guide acknowledged, so the chain continues to the bottom row guide.
     */
    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    /**
     * Switches between list and one-and-two layouts and moves the cloud notice (to the bottom at
     * 72 dp, or above the function row). It then reruns the guide chain for the new layout.
     */
    public void changeUIClick(View view) {
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            showMediaController();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_72);
            binding.smallNotifyView.setLayoutParams(layoutParams);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            showMediaController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.smallNotifyView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_function_layout);
            layoutParams.bottomMargin = 0;

            binding.smallNotifyView.setLayoutParams(layoutParams);
        }
        isShowGuide();
    }

    /**
     * Toggles listening; the argument only decides whether a toast shows.
     */
    public void changeSoundVolume(boolean mIntercom) {
        if (binding.getIsOpenSound()) {
            stopListening(mIntercom);
        } else {
            startListening(mIntercom);
        }
    }







    /**
     * Saves fresh thumbnails of all channels before opening settings 100 ms later.
     */
    private void startSettingActivity() {
        receiveSnapshotCommand();
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(this::startDeviceSettingActivity, 100);
    }



    /**
     * Stops listening and recording, then talk.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    private void switchWindows() {
        LogUtil.i("GunBallNewFourActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * Enters or leaves grid mode. If the grid is showing a single full screen, it only leaves
     * that. Recording stops either way. Entering pauses this device and hands it to the grid;
     * leaving restores this device and resumes after 500 ms.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.fourPictureView.cancelFullScreen()) {
            return;
        }
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            // Clearing the whole queue also drops the live countdown and this device's periodic
            // flow and signal tasks.
            if (mP2PHandler!=null)
                mP2PHandler.removeCallbacksAndMessages(null);
            hideMediaController();
            if (binding.getMultipleMotorsType()==3){
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }
            binding.fourPictureView.setCurrentDevice(myDeviceInfo, mDeviceInfo);
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            exitFourCamera();
            binding.steeringWheelViewLand.setIsTopAndBottom(true);
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler!=null)
                mP2PHandler.postDelayed(this::startShow, 500);
        }

    }

    /**
     * First live state: asks for the current definition, and the reply comes back on mP2PHandler.
     */
    public void handleConnected() {
        LogUtil.d("GunBallNewFourActivity", "handleConnected");
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    public void initHandler() {
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * Turns listening off, then stops recording if it is running.
     */
    public void initRecord(boolean showPlay) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showPlay);
        }
    }

    /**
     * Only full-duplex UI follows this, and it runs on the UI thread because replies may arrive
     * elsewhere.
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
     * Codes 3 super clear, 1 HD, 2 fluent and 6 automatic set all quality labels; any other code
     * changes only the helper's value.
     */
    private void updateQualityUi(int curQuality) {
        mClarityHelper.setCurQuality(curQuality);
        if (curQuality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (curQuality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (curQuality == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        }
        if (curQuality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }






    /**
     * Switch order: reset the lens, clear badges, pause, and tear down the old connection. Only
     * then is mDeviceInfo swapped, before findDeviceAndCameraById, initData and initCamera, which
     * all read it.
     */
    private void updateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        setMultipleMotorsDoubleType(0);
        initChangeStatus();
        stopShow();
        setOffline();
        mDeviceInfo = newDeviceInfo;
        findDeviceAndCameraById(newDeviceInfo.getDeviceid());
        initData();
        initCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);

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
            default:
                break;
        }
    }

    /**
     * Grid mode keeps running. Otherwise recording, talk and sound stop, play pauses and the
     * timers clear; mIsInit false makes the next resume restart play, and a finishing activity
     * tears down here.
     */
    @Override
    public void onPause() {
        LogUtil.i("GunBallNewFourActivity", "---onPause");
        isOnTouchCall = false;
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }


        stopAllEvent();

        mIsInit = false;
        binding.setIsOpenSound(false);
        stopShow();
        hideSleepStateUI();
        isTomeout = false;
        removeLivingCountDown();

        super.onPause();
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Grid full screen reloads the grid when all devices were disconnected. Otherwise play
     * restarts except on the first resume, the low-power timeout restarts, full-screen names
     * reset, and any preset popup closes.
     */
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
        LogUtil.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        // 开启定时器
        startLiveTimeOut();
        if (binding.getFullScreen()) {
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }

        if (mPresetFunction != null) {
            mPresetFunction.dismissPreset();
            binding.setClickPreset(false);
        }
    }

    /**
     * Only the four arrow images map to directions; every touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(MYPtzControlEnum.LEFT, event);
                break;
            case R.id.img_ptz_right:
                action(MYPtzControlEnum.RIGHT, event);
                break;
            case R.id.img_ptz_top:
                action(MYPtzControlEnum.TOP, event);
                break;
            case R.id.img_ptz_bottom:
                action(MYPtzControlEnum.BOTTOM, event);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Rotation is allowed only when not in half-duplex talk, live, and with no guide up.
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Devices with alg status 1 or 3 go to the routed message page; others go to the message list.
     */
    public void messageClick(View view) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {

            MixStacksManager.rout2MessagePage(mDeviceInfo);

        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * Network callbacks may arrive off the main thread, so both hop onto it.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(this::liveStartOnNetAvailable);
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    /**
     * requestCode 2 is the settings page and 6 the SD playback page started here; 4 re-checks the
     * flow card and 5 applies a returned device.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ," + "resultCode = " + resultCode);

        // Code 2 with RESULT_CANCELED closes the player. On success ptzDirect is reset to 0
        // before the rotation state is queried again.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo new_mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(new_mDeviceInfo);
                ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 5) {
            // Code 5 applies a returned device on success.
            if (resultCode == RESULT_OK) {

                NewDeviceInfo new_mDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(new_mDeviceInfo);
            }

        } else if (requestCode == 4) {
            // Coming back from the top-up page while out of traffic re-queries the card, so
            // querySuccess can clear the overlay.
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                if (queryAliCardInfoPresenter != null) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            // Back from SD playback: live off, monitors re-attached and sound off; onResume then
            // restarts play.
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            isCardBackShow = true;
            binding.setLiveEnable(false);
            initCameraView();
            binding.setIsOpenSound(false);
        }
    }

    /**
     * Back order: leave landscape first, then close presets, then shrink an enlarged picture, and
     * otherwise leave the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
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
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Landscape hides navigation, sizes the enlarged picture (or the ball with the floating gun
     * pair) to mWidth, and moves the controls to the bottom. Portrait restores the flags and the
     * chosen layout, then re-enlarges the picture 100 ms later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        // Clearing clickCancelFullScreen stops the delayed portrait lock in
        // onCancelFullScreenDelay from firing after this change.
        clickCancelFullScreen = false;
        hideQualityPopupWindow();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            // The function rows scroll with the pictures, so full screen starts back at the top.
            binding.cameraScrollLayout.scrollTo(0, 0);
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(layoutParams);
            // The gun pair may be dragged only when no picture is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);
            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                if (binding.getMultipleMotorsType() == 3) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                } else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (binding.getMultipleMotorsType() == 3) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                } else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
                if (binding.getMultipleMotorsType() == 3) {
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                }
            }
            binding.steeringWheelViewLand.actionUp();
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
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
            // isShowFullScreen survives rotation; the show methods zero it first so the toggle
            // enlarges again.
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::showDoubleBallLayout, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::showDoubleGun1Layout, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::showDoubleGun2Layout, 100);
                }
            }
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
    }


    /**
     * Order matters. parseIntent resolves the device, and an unknown device closes at once. The
     * handler comes before the views, initView before initData and initEvent, which use its views,
     * and initCamera last starts play. Guides start once the quality label is laid out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        parseIntent();
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initHandler();
        initView();
        initScrollView();//初始化ScrollView
        initData();
        initEvent();
        initCamera();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        tvQuality2.post(this::isShowGuide);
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
    }

    /**
     * Device updates for other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedSwitch(RtcTUTKSwitchResponseEvent event) {
        DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo);
    }

    /**
     * Battery pushes for this device with status 0 update the badge and may show the low-battery
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) {
            return;
        }

        if (event.getStatus() != 0) {
            return;
        }

        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        LogUtil.i("GunBallNewFourActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    /**
     * Fades the ball warning out over 500 ms; the gun versions below do the same.
     */
    public void overexposureKnow(View view) {
        binding.linOverexposure.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0f).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    /**
     * Retry: needs network unless in local mode, and stops events and pauses before restarting
     * with the loading overlay.
     */
    public void playBtnLayoutClick(View view) {
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    /**
     * Needs storage permission (102 retries), an online device and a live stream. It opens the
     * preset popup at presetHeight with the current zoom, disables the zoom panel until
     * resetPresetState, and hides the controls.
     */
    public void presetClick(View v) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), this::resetPresetState);

        // 缩放归位
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }

        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }

    public void qualityClick(View view) {
        selectQuality();
    }

    /**
     * Voice permission also requires talk support on the device. Afterwards the share UI and the
     * promotion badge are updated.
     */
    public void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> shareType = mDeviceInfo.getSharePermission();

            if (shareType.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            if (shareType.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }

            if (shareType.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
        binding.setHasPromotion(mDeviceInfo.getDeviceInfo().getHasPromotion() == 1);
        Glide.with(GunBallCameraPlayerNewFourActivity.this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity);
        Glide.with(GunBallCameraPlayerNewFourActivity.this).asGif().load(R.drawable.ic_cloud_play_back_btn_top).into(binding.ivCloudActivity2);

    }


    /**
     * Error code E_000_003 sends the user to login; other errors are ignored.
     */
    @Override
    public void queryFail(String errorCode) {

        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    /**
     * Zero usage on a flow card stops play, shows offline and the out-of-traffic overlay, and
     * stops the 10-minute cycle. Non-zero usage while the overlay shows clears it, restarts play
     * and restarts the cycle.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese result) {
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
                    livePlayClick(true);
                    //再次循环查询流量信息
                    queryFlowPkg();
                }
            }
        }
    }

    /**
     * Saves thumbnails for all three channels when storage is usable.
     */
    public void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewFourActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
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

    /**
     * Sensor-driven rotation: from full screen back to portrait, otherwise into landscape at the
     * given orientation.
     */
    @Override
    public void screenChange(boolean isFullScreen ,int orientation ) {
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            cancelFullScreenPre();
        } else {
            setFullScreen(orientation);
        }
    }

    /**
     * 503 sends 1 and 504 sends 2 to the ball monitor; other directions are ignored.
     */
    public void setFakePTZControl(int ptzDirect) {
        if (ptzDirect == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (ptzDirect == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    /**
     * Grid mode sets the selected device's definition and updates the label on success. Otherwise
     * loading and the countdown start, and the 4096 reply restarts the stream.
     */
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
        if (mCamera != null) {
            setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, definition, mP2PHandler);
        }
    }

    /**
     * Shows loading, restarts the 25 s countdown, and hides all play buttons and the offline
     * overlay.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }


    public void showMediaController() {
        // Controls auto-hide after 5 s in one-and-two mode, in full screen, or with the linkage
        // view at the bottom; list mode keeps them up.
        binding.setShowMediaController(true);

//        如果是活体横屏的菜单条显示后，在指定时间内没有任何操作，则隐藏菜单条
        if (binding.getIsOneAndTwoMode()
                || binding.getFullScreen()
                || mLinkageViewIsBottom) {
            if (null != mP2PHandler) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }

        if (binding.getFullScreen()) {
            //如果是全屏，showMediaController的功能有一个是点击全屏的时候进行显示
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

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

    /**
     * Uses the latest onNewIntent intent when there is one.
     */
    public void showPtzCalibrateDialog() {
        if (null != mPtzCalibrateHelper) {
            Intent dataIntent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(dataIntent);
        }
    }


    public void soundClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    /**
     * Grid mode enables sound in the grid; otherwise the voice monitor opens. The sound flag is
     * set either way.
     */
    public void startListening(boolean showToast) {
        binding.setIsOpenSound(true);

        if (binding.getFourSelected()){
            binding.fourPictureView.enableSound(true);
            return;
        }

        openVoiceMonitor(showToast, false);
    }


    /**
     * 25 s countdown. setupLoadingWidget and livePlayClick remove a pending one first, so restarts
     * do not stack.
     */
    public void startLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000l);
        }
    }


    public void stopListening(boolean showToast) {

        binding.setIsOpenSound(false);

        if (binding.getFourSelected()){
            binding.fourPictureView.enableSound(false);
            return;
        }
        stopVoiceMonitor(showToast, false);
    }

    /**
     * Closes the call on the grid or on this device and updates the UI. After a one-touch call it
     * also restores the device's own talk mode.
     */
    public void stopSpeaking() {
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

    /**
     * Opening the switcher swaps in the light toolbar title style; closeTitlePopWindow restores
     * the dark one.
     */
    public void titleClick(View v) {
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

    /**
     * OLD_CS devices open the card page with page type 2; others mark the buy guide OPEN and open
     * purchase.
     */
    public void toBuyCloudActivity() {
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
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


    /**
     * Requires storage permission (101 retries). Toggles recording, starting only when PlayerUtil
     * reports more than 300 available and turning sound on first.
     */
    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), videoPermissionInt)) {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                // Below the threshold only the size warning shows and recording does not start.
                if (PlayerUtil.getAvailableSize() > 300) {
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
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Full-duplex toggle. While speaking it stops listening and the call. Otherwise a manual call
     * first shows the whistling noise warning once instead of starting, then asks for audio
     * permission. A refused permission during a one-touch call restores the normal talk mode.
     */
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
                    if(isOnTouchCall){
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

    /**
     * Low-power devices only, while on top. Status 1 restarts play if not live and not loading; 0
     * sleeps only after the 25 s timeout; any other status shows offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!myDeviceInfo.getLowPowerDevice()) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            mDeviceStatus = event.getDevice_status();
            LogUtil.i("GunBallNewFourActivity", "订阅回调：mqtt " + mDeviceStatus + "   isTomeout:" + isTomeout);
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

    /**
     * Draws the PTZ position from step counts. Flip on a device that supports it mirrors
     * positions, so x_max 100 and x_cur 30 draws as 70. While a direction (501-504) is being
     * driven, reaching its edge shows a toast, and flip swaps which edge counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null && event.getStatus() == 0) {
            boolean supportImageFlip = false;
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && 0 != mDeviceInfo.getFlipMirror()) {
                supportImageFlip = true;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), supportImageFlip);
            // For example, 501 without flip warns at x 0 and with flip at x_max; 503 and 504 check
            // y the same way.
            if (ptzDirect > 0) {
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

    /**
     * Rebuilds presets with a snapshot path for each coordinate id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewFourActivity", "获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> positionList = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < positionList.size(); i++) {
                String pathName = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(positionList.get(i).getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(positionList.get(i).getCoordinateID(), positionList.get(i).getName(), pathName);
                presetPositionList.add(bean);
            }
        }
    }

    /**
     * Static handler with a weak reference, so pending hides do not keep the activity alive. Any
     * message hides the PTZ position view, in the grid or on this screen, unless the activity is
     * finishing or destroyed.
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
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (activity.binding.getFourSelected()){
                activity.binding.fourPictureView.hidePtzPositionView();
            }else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
