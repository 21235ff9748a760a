package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.graphics.Color;
import android.view.Gravity;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.lib_common_ui.DeleteFourDialog;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.tutk.IOTC.IOTCAPIs;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import java.io.Serializable;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.CameraHandler;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import butterknife.OnTouch;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.util.Buglys;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Handles its own view clicks and intercom touches, and receives the two flow-card query results
 * through QueryFlowPkgView and QueryAliCardInfoView. Most playback fields, such as mCamera,
 * mSoftMonitor and mStatusManager, are inherited from PlayerBaseActivity.
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";

    /**
     * Portrait height that switchCloudScreen gives to cloudSurfaceView.
     */
    private int initCloudVideoHeight;
    /**
     * Display size last read by switchCloudScreen; height >= width counts as portrait there.
     */
    private int cloudScreenHeight;
    private int cloudScreenWidth;
    /**
     * Index of the current device in switchNewDeviceInfo. onCreate sets it by UID suffix match and
     * the title spinner sets it on selection. The switch message 1 in handlers reads it to pick
     * the new device.
     */
    private int itemCount;
    /**
     * Timer that repeats a PTZ step while a direction button is held. updateAddOrSubtract replaces
     * it after stopping the old one and stopAddOrSubtract shuts it down, so at most one runs at a
     * time.
     */
    private ScheduledExecutorService scheduledExecutor;

    //设置界面竖屏标题数据
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    protected Bitmap mGunPlayerBgBitmap;
    /**
     * Bitmap last loaded by showPlayerDefaultBg as the channel 0 placeholder.
     */
    protected Bitmap mPlayerBgBitmap;

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;
    @BindView(R.id.tx_share)
    protected TextView tx_share;
    private final int defaultAvChannel = 0;
    private final int defaultAvChannel2 = 1;
    /**
     * Chooses the intercom style: true means press-and-hold through onTouch, false means tap to
     * toggle through onClick. It is refreshed from DeviceConfig.isTalkSimplex whenever the shown
     * device changes.
     */
    private Boolean isTalkSimplex = false;

    /**
     * Devices offered by the four-picture chooser. Each item's isFourselect flag marks whether it
     * should be on the grid.
     */
    List<NewDeviceInfo> allDeviceInfoList = new ArrayList<>();
    /**
     * The four grid slots. Positions 0 and 1 hold this device's channels 0 and 1. null marks an
     * empty slot, and addFourCameraClick fills empty slots from the front.
     */
    private ArrayList<FourCameraBean> mCameraList = new ArrayList<>();
    /**
     * File of the channel 0 recording started by recordBall; stopRecording hands it to
     * SnapshotHelper when the file exists.
     */
    private String recordPath;

    // 隐私保护箭头
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    /**
     * True while the small window is shown. The two fenestrule buttons flip it together with
     * line_soft_monitor2's visibility.
     */
    private boolean isFenestruleStatus = true;
    /**
     * Read from the intent. Together with a 4G device it makes PopUpFrame show the saved QR code
     * instead of the cloud prompts.
     */
    private boolean isBindDevice = false;
// 默认没有绑定设备
    private boolean isCardBackShow = false;

    /**
     * 软解截屏
     */
    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;
    /**
     * 软解屏幕抖动时用
     */
    ImageView img_ball_bg;
    /**
     * Placeholder images over the two monitors, loaded from the last saved main snapshots. They
     * show again on resume and after leaving full screen.
     */
    ImageView img_gun_bg;

    /**
     * 四画面
     */
    @BindView(R.id.fl_four_pictures)
    FrameLayout fl_four_pictures;
    @BindView(R.id.four_recycler)
    RecyclerView fourRecycler;
    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;
    @BindView(R.id.four_picture_iv)
    ImageView four_picture_iv;

    /**
     * Drives the two-column grid in fourRecycler; initAdapter wires its tap, double-tap,
     * long-press and add callbacks.
     */
    FourAdapter fourAdapter;
    // 单个单元
    FourCameraBean singleFourCameraBean;
    // 四画面属性
    //当前选择的选项
    int fourSinglePos;
    /**
     * AV channel of the grid cell that is selected or expanded. PTZ buttons appear only for
     * channel 0, and recording and snapshots in grid mode pick their channel from this value.
     */
    int fourAvChannel = 0;
    //是否选中
    boolean fourSelected;
    //是否全屏的标志
    boolean fourCameraFullScreen;
    /**
     * Spinner adapter that is told the current row through itemCount.
     */
    MyAdapter myAdapter;
    // 弹窗
    EasyPopup popWindow;
    // 右侧悬浮窗口
    PopupWindowRight popupWindowRight;
    SpinnerPopWindow spinnerPopWindow;

    Button mButtonDefinition;
    FrameLayout mFrameLayoutDefinition;

    /**
     * File of the channel 1 recording started by recordGun; stopRecording finalizes it next to
     * recordPath.
     */
    private String gunBallRecordPath;

    /**
     * 云空间
     */
    RelativeLayout rl_monitor2;
//球机云空间
    SoftMonitor mSoftMonitor2;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    protected String mCloudUrl;
    private FrameLayout cloudSurfaceView;

    @BindView(R.id.img_ptz_bottom)
    ImageView img_ptz_bottom;
    @BindView(R.id.img_ptz_left)
    ImageView img_ptz_left;
    @BindView(R.id.img_ptz_right)
    ImageView img_ptz_right;
    @BindView(R.id.img_ptz_top)
    ImageView img_ptz_top;
    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
// 竖屏
    @BindView(R.id.rl_land_ptz_contorl)
    ConstraintLayout rl_land_ptz_contorl;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;
    @BindView(R.id.tx_cruise_set)
    TextView tx_cruise_set;
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;
    @BindView(R.id.tx_preset_point)
    TextView tx_preset_point;
    @BindView(R.id.img_close_volume)
    AppCompatImageView img_close_volume;
    @BindView(R.id.tx_volume_control)
    TextView tx_volume_control;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;
    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    /**
     * 云存储取消框
     */
    ConfirmOrCancelDialog cloudStorageDialog;



    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_hor)
    View view_line_hor;

    @BindView(R.id.tx_packageName)
    TextView tx_packageName;

    @BindView(R.id.fl_fenentrule)
    FrameLayout fl_fenentrule;

    @BindView(R.id.rl_news)
    RelativeLayout rl_news;

    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;
// 球机云台箭头

    @BindView(R.id.linkage_view)
    LinkageView linkageView;

    /**
     * 对讲
     */
    @BindView(R.id.fl_iv_port_talks)
    FrameLayout fl_iv_port_talks;
    @BindView(R.id.ll_port_speak_new)
    RelativeLayout ll_port_speak_new;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;

    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;
// 过曝修复弹窗
    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;
// 过曝关闭
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;
// 枪机过曝修复弹窗
    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;
// 过曝关闭

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.line_soft_monitor1)
    LinearLayout line_soft_monitor1;

    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    PresetPositionView presetPositionView;
    PresetDialog addPresetDialog;

    PresetDialog modifyPresetNameDialog;
    /**
     * Presenters for the two flow-card queries. Their answers come back through
     * querySuccess/queryFail and queryAliCardSuccess/queryAliCardFail.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
    /**
     * Timer thread started when message 512 reports that a recording began. It posts
     * MSG_RECORD_TIME to mLocalHandler; stopRecording stops and joins it.
     */
    protected ThreadTimer mThreadShowRecordTime;


    @BindView(R.id.iv_land_ptz_control_top)
    ImageView iv_land_ptz_control_top;
    @BindView(R.id.iv_land_ptz_control_right)
    ImageView iv_land_ptz_control_right;
    @BindView(R.id.iv_land_ptz_control_bottom)
    ImageView iv_land_ptz_control_bottom;
    @BindView(R.id.iv_land_ptz_control_left)
    ImageView iv_land_ptz_control_left;
    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;
    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;
    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;
    @BindView(R.id.fl_ptz_land_control)
    FrameLayout flPtzControlland;
    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;
    @BindView(R.id.iv_ptz_land_control)
    ImageView iv_ptz_land_control;
    @BindView(R.id.title_landscape_rl)
    RelativeLayout title_landscape_rl;
    private PrivacyHideView privacyHideView;
    /**
     * When true, receiveSnapshotCommand saves no main images.
     */
    private boolean isPrivavyHide = false;
//隐私模式是否打开
    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;
    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;
    private TextView landscape_title_tv;

    TextView bt_play_land_stream;
    AudioManager audioManager;
    int currentVolume;
    /**
     * Last known microphone (aiVolume) and speaker (aoVolume) levels. setVolume always carries
     * both, so moving one bar resends the other's stored value. getDeviceVolume fills both from
     * the device.
     */
    private int aiVolume,aoVolume;
    /**
     * Devices the title spinner can switch to, filtered in onCreate. The list is created here and
     * never reassigned.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    /**
     * Device password captured when the device was resolved; handlePasswordError compares it with
     * a fixed literal.
     */
    private String tmpOldPassword = "";
    /**
     * Read from the intent. While set, the feedback warning and the interruptOverClick gate are
     * skipped for intercom. The first decode success taps the intercom button once and then clears
     * it.
     */
    private boolean isOnTouchCall = false;
    /**
     * True when channel 0 fills the main monitor and channel 1 the small window. A tap on the
     * small window flips it; leaving full screen or the grid sets it back to true.
     */
    private boolean isGunLivePlay = true;
    /**
     * Whether the title spinner is open, so that a title tap either opens or closes it.
     */
    private boolean isPullDown = false;
    /**
     * Time of the last simplex intercom release. A new press within 1300 ms of it is refused.
     */
    long lastUpTime;

    /**
     * Set when the title spinner picks another device. It stops initOldView from adding a second
     * loading view, and it makes request codes 3 and 5 look the device up by the title's nickname.
     */
    private boolean isSwitchingChannel = false;
    /**
     * True from creation until the first onPause or onResume. onResume restarts live only when it
     * is false, so the first resume does not repeat the livePlayClick that initCamera already ran.
     */
    private boolean mIsInit = true;
    /**
     * Readiness of the main and small monitors, set by their monitorIsReady callbacks. Message 101
     * clears both flags, so each later start waits for fresh callbacks.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;

    //直播超时验证变量
    Runnable timeoutRunnable = new Runnable() {
        // Posted 25 s after a live start by startLivingCountDown and removed once frames are
        // ready; if it runs, the live attempt is abandoned and the session is dropped.
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };
    /**
     * Reconnect attempts after failure messages 4, 6 and 8. reconnect allows three; message 101
     * and stopPlayAndDisconnect set it back to 0.
     */
    private int retryCount = 0;
    /**
     * Forces livePlayClick to reconnect even when the session and both channels report connected.
     * It is set when switching devices and cleared by message 101.
     */
    boolean clearSession = false;
    private boolean isSdBack = false;

    private long recordingTime = 30000000L;

    /**
     * Carries the delayed device switch, message 1, sent by the title spinner. onPause runs on the
     * old camera before findDeviceAndCameraById swaps mCamera and mDeviceInfo. That way the old
     * listener is removed, and onResume registers and starts the new camera.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                onPause();
                // Dropping the old session here means livePlayClick, reached through onResume, has
                // to connect the new camera.
                mCamera.TK_disconnect();
                if (switchNewDeviceInfo != null) {
                    // itemCount was set by the spinner before this message was sent.
                    findDeviceAndCameraById(switchNewDeviceInfo.get(itemCount).getUId());
                }

                // Continues only when the lookup found both a device and a camera; a camera match
                // sets mSelectedChannel to 0.
                if (mDeviceInfo != null && mCamera != null && mSelectedChannel != -1) {
                    CameraStatus.UID = mDevUID;
                    // Set before onResume so livePlayClick ignores any connected state and
                    // reconnects.
                    clearSession = true;
                    setupLoadingWidget();
                    // mIsInit is false after the onPause above, so this onResume calls
                    // livePlayClick.
                    onResume();
                    sharedDeviceCanPlaybackVideo = false;
                    sharedDeviceCanVoiceIntercom = false;
                    sharedDeviceCanCloudControl = false ;
                    // Share rights are cleared first and then loaded for the new device, so rights
                    // of the previous device do not carry over.
                    initSharePermission();
                    uiisVisible();
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    if (audioManager != null) {
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    // Repeats the setting queries that message 101 sends on a fresh connection;
                    // local-mode devices also get the phone's time.
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();
                    mP2PCommander.getFlip();
                    if(mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    queryFlowPkg();
                    mP2PCommander.getSDCardState();

                    // 查询预置点列表
                    if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                        getPresetPosition();
                    }

                    // Shared devices show entries by permission. Own devices show card record,
                    // cloud and messages, then their talk and PTZ entries.
                    if (!mDeviceInfo.selfDevice()) {
                        updateSharedDeviceState();
                    } else {
                        rl_card_record.setVisibility(View.VISIBLE);
                        rl_cloud_storage.setVisibility(View.VISIBLE);
                        rl_news.setVisibility(View.VISIBLE);
                        updateSelfView();
                    }
                }
            }
        }
    };

    /**
     * UI-thread messages: 513 hides the control bar, 514 reloads the day's event list,
     * MSG_RECORD_TIME shows the recording time, and 512 and 519 report whether a recording
     * started.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 513:
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 514: {
                    // Removing pending 514 messages means a burst of requests loads the list only
                    // once.
                    mLocalHandler.removeMessages(514);
                    long recTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(recTime, 0, mSelectedChannel, searchDate, isLocalMonitor);
                }
                break;
                case ThreadTimer.MSG_RECORD_TIME: {
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    record_vertical_iv_new.setText(showStr);
                    // The record button is disabled when recording starts and becomes usable again
                    // once the timer reports 1500 or more, so a stop cannot follow right after the
                    // start.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                }
                break;
                // Recording failed to start, so the button is released at once.
                case 519: {
                    recordBtnClickable(true);
                }
                break;
                // Recording started; each start creates a new ThreadTimer.
                case 512: {
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                }
                break;
            }
        }
    };

    private Runnable mAudioStartOvertime = new Runnable() {
        @Override
        public void run() {
            stopListening(mSelectedChannel);
            setupPlayingUI();
        }
    };

    /**
     * True between a simplex press that started sending audio and its release. Only then does the
     * release stop sending, restore the icons and stamp lastUpTime.
     */
    boolean isSpeakC9E = false;
    /**
     * Preset positions of the current device. GetPresetPositionResponseEvent replaces the list,
     * and the add, delete and rename answers edit it. Adding stops at 6 entries.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Becomes true after a successful preset list answer; until then preset() asks again each time
     * the panel opens.
     */
    private boolean isGetPresetPosition = false;

    /**
     * Whether the volume panel is open. The panel's close button, full screen and the volume entry
     * keep it in step with rl_volume.
     */
    private boolean isVolumeState = false;
    /**
     * Callbacks from the preset panel. Each one sends its command through AliLocalModeSettingsCtrl
     * in local mode or through DeviceListUtil otherwise, and the answers come back to the
     * onResponse methods.
     */
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            rl_preset_position.setVisibility(View.GONE);
            rl_camera_play.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> presetPositionBeans) {
            mCheckingPermission = true;
            if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
                // Six presets is the limit; showAddPresetDialog checks it again before sending.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                // The temporary snapshot file is deleted and recreated, so the dialog never shows
                // a picture from an earlier attempt. On success the add answer renames it to the
                // preset's final path.
                String tempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                File temp = new File(tempPath);
                if (temp.exists()) {
                    temp.delete();
                }
                OtherUtil.createNewFile(tempPath);
                // The dialog opens from the snapshot callback whatever the result, and receives
                // the temporary path.
                presetSnapshotCommand(tempPath, (what, isSuccess, filePath, isQualityImprove, isMotionAlarm, isHumanAlarm) -> {
                    showAddPresetDialog(tempPath);
                });
            }

        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> presetPositionBeans) {
            // With preset cruise switched on, a deletion must leave at least two presets. Example:
            // 3 presets with 2 selected gives 3 - 2 = 1, below 2, so nothing is sent.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == CruiseSetActivity.PRESET_CRUISE && presetPositionList.size() - presetPositionBeans.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(getPresetPositionIds(presetPositionBeans));
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                // CameraStatus.UID selects the target device for a dispatched command, so it is
                // set before each dispatch.
                DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(presetPositionBeans)));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            //查看预置点
            if (mDeviceInfo.isLocalMode()) {
                // Coordinate IDs are stored as strings and parsed to int here; a non-numeric ID
                // throws NumberFormatException.
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(Integer.parseInt(presetPositionBean.getCoordinateID()));
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(Integer.parseInt(presetPositionBean.getCoordinateID())));
            }
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };

    /**
     * 是否处于云空间/本地空间
     **/
    protected boolean mShowCloudPlayMonitor = false;
    /**
     * Read from the intent extra "gotoAp" on every device lookup. It selects the "user" account in
     * connect, and showOrHindLocalView uses it to hide share, cloud, messages and the grid.
     */
    public boolean isLocalMonitor = false;
    /**
     * Raised before each permission check and lowered once an action goes ahead.
     */
    private boolean mCheckingPermission = false;

    Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            mP2PHandler.postDelayed(this, 2 * 60 * 1000);
        }
    };

    /**
     * Counter passed to queryFlowPkgPresenter; it goes up before each query for devices of the
     * isCUQueryFlowPkg kind.
     */
    int times = 0;
    /**
     * Flow-card poll that reposts itself every 10 minutes. isCUQueryFlowPkg devices are queried
     * only with a UID, an ICCID, network type "2" and usage not "0", and the poll reposts in every
     * case. "CT" carriers follow the same rule with "0.0" as the used-up value. For any other
     * device it neither queries nor reposts, so the poll ends.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times = times + 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // 10 * 60 * 1000 = 600000 ms, which is ten minutes.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    SpeakDialog speakDialog;
    WhistlingNoiseDialog whistlingNoiseDialog;

    /**
     * Model string taken from the first 16 bytes of message 66353. The flip callback uses it to
     * tell whether the device reports its flip state inverted.
     */
    String deviceModel;

    /**
     * SD card state from the card callbacks and SdCapacityResponseEvent: ready or not detected.
     * Both false means neither.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

    /**
     * Whether the landscape PTZ pad is open. landPtz toggles it; hidePtzBtn and the portrait
     * layout close it.
     */
    boolean isShowLandPtz = false;

    /**
     * P2PHandler drops every message once this field is true. removeLivingCountDown calls
     * Activity.isDestroyed() instead, which is a separate check.
     */
    private boolean isDestroyed = false;
    /**
     * finish() is overridden, so a running recording is stopped before the activity closes.
     */
    @OnClick(R.id.iv_back)
    void returnBackClick() {
        finish();
    }

    /**
     * Without a network the play button only shows a toast. If the first check (true) passes, it
     * plays directly. If only the second check (false) passes, it plays and warns about mobile
     * data, unless the 4G data has already run out.
     */
    @OnClick({R.id.iv_play_btn})
    void startPlayClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (MainUtil.isWifiOrMobileConnected(this, true)) {
            livePlayClick();
        } else if (MainUtil.isWifiOrMobileConnected(this, false)) {
            livePlayClick();
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
        }
    }

    /**
     * isFastClick2 drops rapid repeat taps, so one tap opens settings once.
     */
    @OnClick({R.id.btn_set_title, R.id.btn_set_top})
    void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            toSettingActivity(isLocalMonitor);
        }
    }

    /**
     * Both share buttons go to the inherited shareBtnClick.
     */
    @OnClick({R.id.btn_set_right_top, R.id.btn_set_right})
    void toShare() {
        shareBtnClick(this);
    }

    /**
     * Opens or closes recording through videoClick.
     */
    @OnClick(R.id.playback_record_btn_new)
    void playbackRecordBtnClick1() {
        videoClick();
    }

    /**
     * Handles back on key release only, leaving full screen or finishing. super.dispatchKeyEvent
     * is never called and false is returned for every key, so no key event reaches the views or
     * the default back handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i(TAG, "getAction = " + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "getKeyCode = " + event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {
                    cancelFullScreenClick();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * Startup order matters. parseIntent and the lookup fill mDeviceInfo and mCamera. initView
     * creates the views that initPlayerState hands to UERefresher. initHandler builds P2PHandler
     * and the decode listener from that refresher. initCamera registers the IOTC listener on
     * P2PHandler and starts live.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited isGunBall flag before any other setup.
        isGunBall = true;
        findDeviceAndCameraById(parseIntent());
        // Without a device, a camera or a channel nothing can play, so the activity closes;
        // mSelectedChannel becomes 0 only when a camera matched.
        if (mDeviceInfo == null || mCamera == null || mSelectedChannel == -1) {
            finish();
            return;
        }
        //清除缓存的抓拍图
        SharedPrefsManager.putString("OVEREXPOSURE", "");
        //清除缓存的抓拍图-枪球标识符
        SharedPrefsManager.putString("GUN_OVEREXPOSURE", "");
        // The overexposure flags were cleared just above because cancelFullScreenClick reopens any
        // banner whose stored flag ends in "0". Share rights load before initView, whose startup
        // prompt reads them.
        initSharePermission();
        initView();
        initPlayerState();
        initHandler();
        initCamera();
        // Registration lets the preset, SD capacity, network and connect events reach the
        // @Subscribe methods; it has to happen after the device is known.
        EventBus.getDefault().register(this);
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            getPresetPosition();
        }
        // Reads the current media volume; the device-switch path reads it again.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        //获取设备列表
        isSwitchingChannel = false;

        // Builds the title spinner list from the global device list.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo1 = MainPageHelper.getDeviceListData().get(i);
            // The switch list keeps binocular devices that are not pano, Ling, three-camera, S6 or
            // W6XG. Devices with a solution must have "BELVIREX", ignoring case; devices with a null
            // solution are kept.
            if (newDeviceInfo1.getDeviceModel() != null && !DeviceConfig.panoDevice(newDeviceInfo1) && DeviceConfig.BinocularLensType(newDeviceInfo1) && !DeviceConfig.isLing(newDeviceInfo1) && !DeviceConfig.ThreeCamera(newDeviceInfo1) && !DeviceConfig.isS6(newDeviceInfo1) && !DeviceConfig.isW6XG(newDeviceInfo1)) {
                if (newDeviceInfo1.getSolution() != null) {
                    if (newDeviceInfo1.getSolution().equalsIgnoreCase("BELVIREX")) {
                        switchNewDeviceInfo.add(newDeviceInfo1);
                    }
                } else {
                    switchNewDeviceInfo.add(newDeviceInfo1);
                }
            }
        }
        // Keeps the last entry whose UID is a suffix of the current UID. Example: a current UID
        // "AB12" with entries "XY" and "AB12" gives itemCount 1.
        if (switchNewDeviceInfo != null) {
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                if (mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }
        // The grid adapter is created last; fourRecycler stays hidden until grid mode.
        initAdapter();
    }

    /**
     * 开始直播计时
     */
    private void startLivingCountDown() {
        // Arms timeoutRunnable for 25000 ms; without a handler or runnable no timeout is set.
        // removeLivingCountDown cancels it.
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.postDelayed(timeoutRunnable, 25000L);
    }

    /**
     * Marks loading, creates the P2P command helper for the current camera, and builds UERefresher
     * from the loading circle, both placeholders, the play button and the offline label, so
     * initOldView must run first.
     */
    protected void initPlayerState() {
        mLoadingVideo = true;
        mP2PCommander = new P2PCommander(mCamera);
        //初始化UE刷新组件
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(img_ball_bg, img_gun_bg).setPlayerBtn(mPlayBtn).setOffLineTv(tx_offline).build();
        mStatusManager = new StatusManager();
    }


    /**
     * Prepares the camera before the first live start: echo cancelling on, queued commands
     * dropped, the shared CameraStatus.UID set, decoding mode read from P2pPlayHelper, and the
     * IOTC listener registered so connection callbacks reach P2PHandler.
     */
    private void initCamera() {
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();//回音

        mCamera.TK_removeAllCmd();//清除命令缓存
        CameraStatus.UID = mDevUID;

        isRunSoft = P2pPlayHelper.isRunSoft();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // Connects, or reuses the session, and starts both channels.
        livePlayClick();
    }

    /**
     * Finds and wires the views, then sets visibility by ownership, loads the placeholders,
     * chooses the monitor type, hides local-mode items, tracks the monitor size and shows any
     * startup prompt, in that order.
     */
    private void initView() {
        initOldView();
        inteNewView();
        uiisVisible();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        initLiveMonitorSize();
        PopUpFrame();
    }

    /**
     * 获取布局中基本控件
     */
    protected void initOldView() {
        // Finds and wires the playback views. The main monitor gets the flip setting and touch
        // forwarding; both monitors report readiness to showSoftMonitorView; a tap on the small
        // window swaps the channels between the monitors.
        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);

        // Flip applies only when the device supports image flip and its flipMirror is nonzero.
        boolean isSupport = !DeviceConfig.notSupportImageFlip(mDeviceInfo)
                && mDeviceInfo.getFlipMirror() != 0;
        setHardSoftMonitorFlip(isSupport);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        landscape_title_tv = findViewById(R.id.landscape_title_tv);
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);
        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);

        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);
        rl_monitor2 = findViewById(R.id.rl_monitor2);

        mButtonDefinition = this.<Button>findViewById(R.id.bt_play_portrait_definition);
        mFrameLayoutDefinition = this.<FrameLayout>findViewById(R.id.fl_play_portrait_definition);
        bt_play_land_stream = this.<TextView>findViewById(R.id.bt_play_land_stream);

        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);

        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);

        iv_screenshot.setOnClickListener(this);//手机截屏
        iv_landscape_shotscreen.setOnClickListener(this);//横屏手机截屏


        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);//竖屏控制器
        //监听对讲
        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
        mSpeakingLandImgView.setOnTouchListener(this);

        mSpeakingPortraitImgViewNew.setOnClickListener(this);
        mSpeakingLandImgView.setOnClickListener(this);

        // Duplex devices show the start label and the current speaking state; simplex devices show
        // the hold label.
        if (isTalkSimplex) {
            tv_port_talk_new.setText(R.string.hold_the_intercom);
        } else {
            tv_port_talk_new.setText(R.string.start_intercom);
            updateSpeakingUI(mSpeaking);
        }
        //如果是切换分屏播放通道，则不显示播放器加载的圈圈
        if (!isSwitchingChannel) {
            // During a device switch the loading view from the first run is kept, so only one is
            // ever added.
            mPlayerLoadingView = new PlayLoadingView(this, mCamera);
            mLiveMonitorLayout.addView(mPlayerLoadingView);
        }
        //隐私遮挡
        privacyHideView = new PrivacyHideView(this);
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        //免流量卡用户超流量提示
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // A tap on the out-of-traffic view opens the traffic recharge page for this device's
        // flow-card type.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(
                        mDeviceInfo,
                        getString(R.string.traffic_recharge),
                        "0",
                        getString(R.string.traffic_recharge),
                        mDeviceInfo.getFlowCardVasType());

                //免流量卡，当超流量时，提示充值
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerActivity.this,null);
            }
        });


        // Each monitor sets its own readiness flag, and both call showSoftMonitorView, which waits
        // for the pair.
        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int pos, boolean is_success) {
                super.monitorIsReady(pos, is_success);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int pos, boolean is_success) {
                super.monitorIsReady(pos, is_success);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }

        });
        mSoftMonitor.OnSingleClickListener(this);
        // Touch events go to each monitor's own handling and are reported as consumed.
        mSoftMonitor.setOnTouchListener((v, event) -> {
            mSoftMonitor.onTouch(v, event);
            return true;
        });
        mSoftMonitor2.setOnTouchListener((v, event) -> {
            mSoftMonitor2.onTouch(v, event);
            return true;
        });
        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {

            }
        });
        // 点击小窗口时交换两个画面的通道
        line_soft_monitor2.setOnChildClickListener(child -> {
            Log.i(TAG, "isGunLivePlay = " + isGunLivePlay);
            // interruptOverClick(false) returning false means the tap came too soon, so it is
            // ignored.
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            // In grid mode a tap on the small window does nothing.
            if (fourSelected) {

            } else {
                // Showing stops and both monitors detach before anything is attached again, so
                // neither monitor holds a channel during the swap.
                mCamera.TK_stopShow();
                mSoftMonitor.TK_deattachCamera();
                mSoftMonitor2.TK_deattachCamera();
                ToastUtil.showToast("切换中");
                // Example: with isGunLivePlay true, the main monitor gets channel 1, the small one
                // gets channel 0 and the flag becomes false; the next tap reverses this.
                if (isGunLivePlay) {
                    mSoftMonitor.TK_attachCamera(mCamera, 1);
                    mSoftMonitor2.TK_attachCamera(mCamera, 0);
                    mCamera.TK_startShow(1,true,isRunSoft,false);

                    mCamera.TK_startShow(0,true,isRunSoft,false);
                    isGunLivePlay = false;

                } else {
                    mSoftMonitor.TK_attachCamera(mCamera, 0);
                    mSoftMonitor2.TK_attachCamera(mCamera, 1);
                    mCamera.TK_startShow(0,true,isRunSoft,false);

                    mCamera.TK_startShow(1,true,isRunSoft,false);
                    isGunLivePlay = true;
                }

            }
        });
        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {

            }
        });

        rl_card_record.setOnClickListener(this);
        bt_play_land_stream.setOnClickListener(this);
        rl_news.setOnClickListener(this);
        rl_cloud_storage.setOnClickListener(this);
        rl_ptz_icon.setOnClickListener(this);
        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);


        // The package-name label shows only when the package equals
        // PlatformConstant.PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);

        }


        // Microphone bar: only the release sends a command.
        sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());


            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aoVolume:" + aoVolume);

                // The device command takes both levels, so the stored speaker level aoVolume goes
                // out with the new microphone value.
                aiVolume = seekBar.getProgress();//这里是麦克风调节
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                tv_radio_value.setText(seekBar.getProgress() + "%");


            }
        });

        sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());


            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aiVolume:" + aiVolume);

                // Speaker counterpart: the new speaker level goes out with the stored microphone
                // level aiVolume.
                aoVolume = seekBar.getProgress();//这里是喇叭调节
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                tv_speaker_value.setText(seekBar.getProgress() + "%");


            }
        });
        // Closing the panel also clears isVolumeState, so the next volume tap reopens it.
        img_close_volume.setOnClickListener(view -> {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        });



    }
    /**
     * Sets up the four-picture grid: two columns with vertical scrolling off, a grey divider of
     * width 3, and the cell callbacks for select, expand, remove and add.
     */
    private void initAdapter() {
        fourAdapter = new FourAdapter(this, mCameraList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fourRecycler.setLayoutManager(gridLayoutManager);
        fourRecycler.setAdapter(fourAdapter);
        fourRecycler.setVisibility(View.GONE);

        // One delete dialog serves all long presses; a press while it is open is ignored.
        DeleteFourDialog deleteFourDialog = new DeleteFourDialog(this);
        fourRecycler.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#7A7A7A"), 3));
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            // 单击
            @Override
            public void setOnItemClick(int position) {
                Log.i(TAG, "单击："+position);
                // Moving to another cell first stops recording, listening and talking on the
                // previous one.
                if(fourSinglePos != position){
                    stopAllEvent();
                }
                // The switch waits 1000 ms when sound, recording or talking was active, so their
                // stop commands go out first; otherwise it runs at once. It then makes the cell's
                // camera the current mCamera and registers the listener on it.
                mP2PHandler.postDelayed(()->{
                    fourSinglePos = position;
                    singleFourCameraBean = mCameraList.get(position);
                    mCamera = (MYCamera) singleFourCameraBean.p2PCamera;
                    mDevUID = singleFourCameraBean.p2PCamera.getUID();
                    fourAvChannel = singleFourCameraBean.avChannel;

                    singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                    // QVGA and the audio output format are requested on channel 0, and echo
                    // cancelling starts for the newly chosen camera.
                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.getUID());
                    // Without a device record, the PTZ buttons and talk mode stay as they were.
                    if (newDeviceBean == null) {
                        return;
                    }
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);
                    // PTZ buttons appear only for channel 0 of a device that supports wheel PTZ.
                    if(DeviceConfig.supportWheelControlPtz(newDeviceBean) && fourAvChannel == 0){ // 支持云台的设备(枪机只支持主通道)
                        Log.i(TAG, "显示云台");
                        showPtzBtn();
                    }else{
                        Log.i(TAG, "隐藏云台");
                        hidePtzBtn();
                    }

                },(mVolumeOn || mRecording || mSpeaking)?1000:0);

                // Clears every highlighted cell with the "updateSelect" payload so only those
                // items redraw. Then the chosen cell is highlighted and its name shown in the
                // landscape title.
                for (int i=0;i<mCameraList.size();i++){
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if(cameraBean!=null && cameraBean.viewSelect){
                        cameraBean.viewSelect=false;
                        Log.i(TAG, "已选中 位置："+i);
                        fourAdapter.notifyItemChanged(i,"updateSelect");
                    }
                }

                FourCameraBean selectFourCameraBean = mCameraList.get(position);
                if(selectFourCameraBean!=null){
                    landscape_title_tv.setText(selectFourCameraBean.p2PCamera.getName());
                    selectFourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position,"updateSelect");
                }
                // Runs the same handling as a monitor tap, toggling the control bar or the PTZ
                // panel.
                onSingleClick();

            }
            // 双击
            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor softMonitor) {
                Log.i(TAG, "双击："+position);
                doubleFullScreen(position);
            }
            // 长按
            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {
                Log.i(TAG, "长按："+position);
                // Positions 0 and 1 are this device's own two channels and cannot be removed.
                if(position == 0 || position == 1){
                    ToastUtil.showToast("当前设备不能删除");
                    return;
                }
                FourCameraBean fourCameraBean = mCameraList.get(position);
                if(fourCameraBean == null){
                    return;
                }

                if(deleteFourDialog.dialogIsShow()){
                    return;
                }
                // On confirm the cell is disconnected and every chooser entry with the same UID is
                // unmarked, so the chooser matches the grid.
                deleteFourDialog.setButtonOkListener(()->{
                    fourAdapter.disConnect(position);
                    for (NewDeviceInfo newDeviceInfo : allDeviceInfoList) {
                        if(newDeviceInfo.getUId().equals(fourCameraBean.p2PCamera.getUID())){
                            newDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if(popupWindowRight != null){
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
    }

    /**
     * Expands one grid cell into the main monitor. The adapter first releases that cell's camera,
     * and the listener is registered on it. After 500 ms the grid hides, mCamera becomes the
     * cell's camera and its channel is attached to the main monitor, while the small window stays
     * hidden.
     */
    private void doubleFullScreen(int position) {
        fourCameraFullScreen = true;
        if(popupWindowRight!=null && popupWindowRight.isShowing()){
            popupWindowRight.dismiss();
        }
        // The chooser is dropped so the next add builds a fresh one.
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(position);
        if(fourCameraBean!= null){
            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;
            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            mP2PHandler.postDelayed(()->{

                fourRecycler.setVisibility(View.GONE);
                img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                setFourPictureUI(false);
                mCamera = (MYCamera) fourCameraBean.p2PCamera;
                mDevUID = fourCameraBean.p2PCamera.getUID();

                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();

                isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(mCamera.getUID()));
                Log.i(TAG, "avChannel = " + fourCameraBean.avChannel);
                // For channel 1, channel 0 is started first and then channel 1; channel 0 is
                // started once.
                if(fourCameraBean.avChannel == 1){
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                mSoftMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                // Hiding rl_monitor2 also makes getBallIsShow false, so readiness of the main
                // monitor alone is enough afterwards.
                rl_monitor2.setVisibility(View.GONE);

            },500);

        }

    }
    // 四画面切换
    public void fourClick(View view) {
        // Three-way toggle on the grid button. From an expanded cell it returns to the grid;
        // outside grid mode it enters the grid; inside the grid it leaves and restores the
        // original device. mDevUID is reset to mDeviceInfo's UID in every case.
        hideVideoControlBar();
        setFourBottomUI();
        mDevUID = mDeviceInfo.getUId();
        // Returning from an expanded cell: the cell's show stops, both monitors detach, the
        // listener is removed, and updateDataByUid gives the camera back to the adapter.
        if(fourCameraFullScreen){
            fourCameraFullScreen = false;
            setFourPictureUI(true);
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            return;
        }
        // Entering the grid: the live view stops and the adapter takes over the camera.
        if(!fourSelected){
            fourSelected = true;
            setFourPictureUI(true);
            rl_ball_ptz_control.setVisibility(View.GONE);
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            fourRecycler.setVisibility(View.VISIBLE);
            // The grid starts as [this device channel 0, channel 1, empty, empty], and a fresh
            // device list is fetched for the chooser.
            mCameraList.clear();
            allDeviceInfoList.clear();
            allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
            mCameraList.add(new FourCameraBean(0,mCamera,mDeviceInfo));
            mCameraList.add(new FourCameraBean(1,mCamera,mDeviceInfo));
            mCameraList.add(null);
            mCameraList.add(null);
            fourAdapter.setDefaultData(mCameraList);
        }else {
            // Leaving the grid: every grid connection closes, the original device and camera are
            // looked up again, and after 500 ms both channels restart in the default layout.
            fourSelected = false;
            fourCameraFullScreen = false;
            if(popupWindowRight!=null && popupWindowRight.isShowing()){
                popupWindowRight.dismiss();
            }
            popupWindowRight = null;
            setFourPictureUI(false);
            fourAdapter.disConnect(true);
            fourRecycler.setVisibility(View.GONE);
            rl_monitor2.setVisibility(View.VISIBLE);
            mDevUID = mDeviceInfo.getUId();
            // mCamera may point at a grid device here, so the camera is resolved again from the
            // original UID.
            findDeviceAndCameraById(mDevUID);
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            isGunLivePlay = true;
            setupLoadingWidget();
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            title_tv.setText(mDeviceInfo.getNickName());
            landscape_title_tv.setText(mDeviceInfo.getNickName());

            mP2PHandler.postDelayed(()->{
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0, true, isRunSoft, false);
                mCamera.TK_startShow(1, true, isRunSoft, false);
            },500);
        }
    }

    /**
     * The grid button's selected state shows whether the grid or an expanded cell is in use.
     */
    private void setFourPictureUI(boolean isLoad) {
        four_picture_iv.setSelected(isLoad);
    }

    /**
     * Hides the small-window toggles while the grid is used.
     */
    private void setFourBottomUI() {
        fl_fenentrule.setVisibility(View.GONE);
        img_fenestrule_hide1.setVisibility(View.GONE);
    }

    // 添加四分屏 相机
    public void addFourCameraClick() {
        // The chooser is built once per grid session; later taps show it again unless it is
        // already up.
        if(popupWindowRight!=null){
            if(popupWindowRight.isShowing()){
                return;
            }
            popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT,0,0);
            return;
        }

        // On the first build only the current device is marked as selected.
        for(NewDeviceInfo newDeviceInfo:allDeviceInfoList){
            if(newDeviceInfo.getUId().equals(mDeviceInfo.getUId())){
                Log.i(TAG, "默认选中 name = "+newDeviceInfo.getNickName());
                newDeviceInfo.setIsFourselect(true);
            }else{
                newDeviceInfo.setIsFourselect(false);
            }
        }
        // The chooser takes half of ComponentManager.mHeight; for example 2400 gives 1200.
        int realHeight = ComponentManager.mHeight/2;
        popupWindowRight = new PopupWindowRight(this,realHeight,allDeviceInfoList,mDeviceInfo);
        popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT,0,0);
        popupWindowRight.setOnClickListener(new PopupWindowRight.onClickListener() {
            @Override
            public void setOnCancel() {
                popupWindowRight.dismiss();
            }

            // On confirm the returned list becomes the new chooser state, each selected device is
            // added and each unselected one is removed.
            @Override
            public void setOnComfirm( List<NewDeviceInfo> deviceInfoList) {
                popupWindowRight.dismiss();
                if(deviceInfoList == null){
                    return;
                }
                allDeviceInfoList = deviceInfoList;
                for (int i=0;i<deviceInfoList.size();i++) {
                    NewDeviceInfo newDeviceInfo = deviceInfoList.get(i);
                    if(newDeviceInfo.getIsFourselect()){
                        Log.i(TAG, "name = "+newDeviceInfo.getNickName());
                        // 判断是否已经添加过了
                        if(FourPictureHelper.isLoadCamera(newDeviceInfo.getUId(), mCameraList)){
                            continue;
                        }
                        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                            if(newDeviceInfo.getUId().equals(p2PCamera.getUID())){
                                Log.i(TAG, "uid = "+newDeviceInfo.getUId());
                                // When getCameraListCanAdd refuses the device, it is unmarked and
                                // the chooser is redrawn.
                                if(!FourPictureHelper.getCameraListCanAdd(newDeviceInfo, mCameraList)){
                                    newDeviceInfo.setIsFourselect(false);
                                    popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                                    break;
                                }
                                FourCameraBean fourCameraBean = new FourCameraBean(0,p2PCamera,newDeviceInfo);
                                // Channel 0 goes into the first empty slot; a binocular device
                                // also gets channel 1 in the next empty slot. Example: [A0, A1,
                                // empty, empty] plus binocular B gives [A0, A1, B0, B1].
                                for (int i1 = 0; i1 < mCameraList.size(); i1++) {
                                    FourCameraBean cameraBean = mCameraList.get(i1);
                                    if(cameraBean == null){
                                        mCameraList.set(i1,fourCameraBean);
                                        Log.i(TAG, "更新adapter1");
                                        fourAdapter.updateData(fourCameraBean, i1);
                                        break;
                                    }
                                }
                                if(DeviceConfig.BinocularLensType(newDeviceInfo)){ // 双目
                                    FourCameraBean fourCameraBean2 = new FourCameraBean(1,p2PCamera,newDeviceInfo);
                                    for (int i1 = 0; i1 < mCameraList.size(); i1++) {
                                        FourCameraBean cameraBean = mCameraList.get(i1);
                                        if(cameraBean == null){
                                            mCameraList.set(i1,fourCameraBean2);
                                            Log.i(TAG, "更新adapter2");
                                            fourAdapter.updateData(fourCameraBean2, i1);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Each grid cell whose camera UID matches an unselected device is removed
                        // through the adapter.
                        for (FourCameraBean cameraBean : mCameraList) {
                            if(cameraBean!=null && cameraBean.p2PCamera!=null && cameraBean.p2PCamera.getUID().equals(newDeviceInfo.getUId())){
                                Log.i(TAG, "要移除的设备"+newDeviceInfo.getNickName());
                                fourAdapter.deleteByUid(newDeviceInfo.getUId());
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Startup prompt. A newly bound 4G device gets the saved QR code once. Otherwise cloud storage
     * prompts follow CSDisplay, and a package prompt appears when the 4G data is used up.
     */
    private void PopUpFrame() {
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String str = "ResultQrCode";
            // The QR content saved under "ResultQrCode" is cleared after showing, so the dialog
            // appears once per saved value.
            String content = SharedPrefsManager.getString(str, "");

            if(!TextUtils.isEmpty(content)) {
                // 根据保存的字符串生成二维码，宽高都是200dp
                int QRwidth = (int) MainUtil.dip2px(this, 200);
                int QRhigh = (int) MainUtil.dip2px(this, 200);
                Bitmap bitmap = EncodingUtils.createQRCode(content, QRwidth, QRhigh, null);
                FourGQrCodeDialog dialog = new FourGQrCodeDialog(this, content, bitmap, mDeviceInfo);
                dialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(RelativeLayout relativeLayout) {
                        ViewToBitmap.saveErweima(relativeLayout, mDeviceInfo.getDeviceid(), GunBallCameraPlayerActivity.this);
                    }
                });
                dialog.showUnattendedDialog(this);
                SharedPrefsManager.putString(str, "");
            }
        }else {
            // Cloud prompts appear only when defaultShowCloud allows them.
            if (defaultShowCloud()) {
                // Only own devices can have a red packet; shared devices count as having none.
                boolean isCanRed = mDeviceInfo.selfDevice() ? showRedPkg(mDeviceInfo) : false;
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //不支持云存储

                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //未开通
                    // "UN_OPEN" shows the cloud dialog the first time and then stores false in the
                    // first-time flag; later visits go to idlePackBin.
                    if ((boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true)) {
                        CloudStorageDialog dialog = new CloudStorageDialog(this, isCanRed);
                        dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                boolean isCanRed = false;
                                if (mDeviceInfo.selfDevice()) {
                                    isCanRed = showRedPkg(mDeviceInfo);
                                }
                                if (isCanRed) { //有红包
                                    //领取红包并使用
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, mDeviceInfo, true, null, false);
                                } else {

                                    //没有红包
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        dialog.showUnattendedDialog(this);
                        SharedPreferencesUtil.getInstance().setData(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin(this);
                    }


                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {   //已过期

                    idlePackBin(this);
                }
            }
            // Checked separately from the cloud prompts, so an own device can get both.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackBin(this);
            }
        }

    }

    /**
     * Called when either monitor reports ready. Once the monitors it needs are ready, it sends
     * message 101 and saves fresh main snapshots after 1 s, and cancels the live timeout.
     */
    private void showSoftMonitorView() {
        Log.i(TAG, "softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Grid cells draw themselves, so readiness does not change the page state.
        if (fourSelected && !fourCameraFullScreen) {
            return;
        }
        // An expanded grid cell uses only the main monitor, so its readiness alone marks the view
        // live.
        if (fourCameraFullScreen && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                removeLivingCountDown();
            });
        }  else if (softMonitorPrepare && (softMonitorPrepare2 || !getBallIsShow())) { //画面准备好后隐藏loading
            // With the small window hidden, main readiness is enough; otherwise both flags must be
            // set. Message 101 clears both flags again.
            if (mP2PHandler!=null) {
                mP2PHandler.postDelayed(() -> {
                    mP2PHandler.sendEmptyMessage(101);
                    receiveSnapshotCommand();
                }, 1000);
            }
            removeLivingCountDown();
        }
    }

    /**
     * Sets the share-related controls each time the page starts. A shared device outside local
     * mode shows entries by its permissions. Otherwise the main monitor's share type may be set to
     * false and the own-device talk and PTZ entries are shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            updateSharedDeviceState();
        } else {
            // The share type is set only for devices with a software framework or when the RTSP
            // auth setting is "Y".
            if (mDeviceInfo.getSoftwareFramework()|| "Y".equals(DeviceConstant.getRtspAuth())){
                openPlatformControl(false);
            }
            updateSelfView();
        }

    }

    /**
     * Creates both flow-card presenters, which queryFlowPkg and the poll use.
     */
    private void inteNewView() {
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    /**
     * Flip applies to the main monitor only.
     */
    private void setHardSoftMonitorFlip(boolean flip) {
        if (mSoftMonitor != null) {
            mSoftMonitor.setFlip(flip);
        }
    }

    /**
     * Decides whether cloud prompts may appear. The answer is false for local-mode devices, builds
     * without cloud storage, devices without cloud support and pano devices. Own devices follow
     * the package default. Shared devices need cloud permission; then they follow the package
     * default, or otherwise show only when playback is not shared. Example: shared, permitted,
     * package default off, playback shared gives false.
     */
    private boolean defaultShowCloud(){
        if (mDeviceInfo.isLocalMode()) { //是局域网内的设备
            return false;
        } else if (!CommonManager.isOpenCloudStorage()){  //不支持云存储的flavor
            return false;
        } else if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)){   //不支持云存储的设备
            return false;
        } else if (DeviceConfig.panoDevice(mDeviceInfo)){ //不支持云存储的设备
            return false;
        } else {
            if(mDeviceInfo.selfDevice()){
                if (CommonManager.isDefaultShowCloudStorage(getPackageName())) { //默认显示云存储的apk
                    return true;
                }else{
                    return false;
                }
            }else { //分享设备
                if (mDeviceInfo.hasCloudStoragePermission()) {
                    if (CommonManager.isDefaultShowCloudStorage(getPackageName())){ //默认显示云存储的apk
                        return true;
                    } else {
                        if (sharedDeviceCanPlaybackVideo){
                            return false;
                        } else{
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Tracks the size of the main monitor area on every layout pass. The listener is not removed,
     * so mVideoWidth and mVideoHeight follow later layouts too.
     */
    private void initLiveMonitorSize() {
        if (line_soft_monitor1!=null) {
            line_soft_monitor1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mVideoWidth = line_soft_monitor1.getMeasuredWidth();// 宽度
                    mVideoHeight = line_soft_monitor1.getMeasuredHeight();// 高度
                }
            });
        }
    }

    /**
     * Local-mode viewing keeps settings but hides grid, share, cloud and messages, and the title
     * no longer opens the device spinner.
     */
    private void showOrHindLocalView(){
        if (isLocalMonitor){ //是局域网内的设备
            fl_four_pictures.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.VISIBLE);
            rl_cloud_storage.setVisibility(View.GONE);
            rl_news.setVisibility(View.GONE);
            if (CommonManager.isZh()){
                tx_set.setVisibility(View.VISIBLE);
            }else {
                tx_set.setVisibility(View.GONE);
            }
            title_tv.setCompoundDrawables(null, null, null, null);
            title_tv.setEnabled(false);
        }
    }

    /**
     * Own devices show settings and share, with a different settings background when getHasNew is
     * true; shared devices hide them. Preset and cruise entries need device support plus either
     * ownership or local mode.
     */
    private void uiisVisible(){
        if (!mDeviceInfo.selfDevice()){
            mSettingBtn.setVisibility(View.GONE);
            tx_set.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
            tx_share.setVisibility(View.GONE);
        }else {
            if(mDeviceInfo.getHasNew()){
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg_up);
            }else {
                mSettingBtn.setBackgroundResource(R.drawable.setting_bg);
            }
            mSettingBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
            if (CommonManager.isZh()){
                tx_set.setVisibility(View.VISIBLE);
                tx_share.setVisibility(View.VISIBLE);
            }else {
                tx_set.setVisibility(View.GONE);
                tx_share.setVisibility(View.GONE);
            }

        }
        if (mDeviceInfo.selfDevice()){
            ll_port_speak_new.setVisibility(View.VISIBLE);
        }
        if (CommonManager.isShowBitRate(getPackageName())){
            mTxBitRate.setVisibility(View.VISIBLE);
        }else {
            mTxBitRate.setVisibility(View.GONE);
        }
        if (!DeviceConfig.supportPresetPosition(mDeviceInfo) || (!mDeviceInfo.selfDevice()&&!mDeviceInfo.isLocalMode())){
            tx_preset_point.setVisibility(View.GONE);
        }else {
            tx_preset_point.setVisibility(View.VISIBLE);
        }
        if (!DeviceConfig.supportCruiseSet(mDeviceInfo) || (!mDeviceInfo.selfDevice()&&!mDeviceInfo.isLocalMode())){
            tx_cruise_set.setVisibility(View.GONE);
        }else {
            tx_cruise_set.setVisibility(View.VISIBLE);
        }
        if (!DeviceConfig.GetSupportVolume(mDeviceInfo)){
            tx_volume_control.setVisibility(View.GONE);
        }else {
            tx_volume_control.setVisibility(View.VISIBLE);
        }
        setPrivacyMaskStatusUI();
    }

    /**
     * For own devices the intercom entries follow talk support and the PTZ entry follows wheel PTZ
     * support.
     */
    private void updateSelfView() {
        if (DeviceConfig.notSupportTalk(mDeviceInfo)){
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }else {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }
        if(DeviceConfig.supportWheelControlPtz(mDeviceInfo)){
            rl_ptz_icon.setVisibility(View.VISIBLE);
        }else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }


    /**
     * For shared devices each entry follows its own permission: talk, card playback, cloud, alarm
     * messages and PTZ.
     */
    private void updateSharedDeviceState() {

        if (sharedDeviceCanVoiceIntercom) {
            ll_port_speak_new.setVisibility(View.VISIBLE);
            fl_iv_port_talks.setVisibility(View.VISIBLE);
        }else {
            ll_port_speak_new.setVisibility(View.GONE);
            fl_iv_port_talks.setVisibility(View.GONE);
        }
        if (sharedDeviceCanPlaybackVideo){
            rl_card_record.setVisibility(View.VISIBLE);
        }else {
            rl_card_record.setVisibility(View.GONE);
        }
        if (mDeviceInfo.hasCloudStoragePermission()){
            rl_cloud_storage.setVisibility(View.VISIBLE);
        }else {
            rl_cloud_storage.setVisibility(View.GONE);
        }
        if (mDeviceInfo.hasAlarmPushMsgPermission()){
            rl_news.setVisibility(View.VISIBLE);
        }else {
            rl_news.setVisibility(View.GONE);
        }
        if(sharedDeviceCanCloudControl){
            rl_ptz_icon.setVisibility(View.VISIBLE);
        }else {
            rl_ptz_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the main monitor's share type; false is passed for own devices.
     */
    private void openPlatformControl(boolean isShare) {
        if (mSoftMonitor != null){
            mSoftMonitor.setShareType(isShare);
        }
    }


    /**
     * Coming from the cloud list, the IJK monitor is shown idle. Otherwise isRunSoft is set false
     * here, initCamera replaces it later, and the soft monitor is shown.
     */
    protected void initPlayerUI() {

        if (mShowCloudPlayMonitor) {
            showMonitor(PlayerStatus.MonitorType.IJK);
            setupIdleUI();
        } else {
            isRunSoft = false;
            showHardOrSoftMonitor();
        }
    }

    /**
     * Cancels the 25 s live timeout. It is skipped when Activity.isDestroyed() is true or the
     * handler is gone.
     */
    private void removeLivingCountDown() {
        if (!isDestroyed() && mP2PHandler != null){
            if (timeoutRunnable != null) {
                mP2PHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    /**
     * Retries after failure messages: each retry drops the session and connects again 500 ms
     * later. Example: counts 0, 1 and 2 retry; the fourth failure finds 3, and
     * stopPlayAndDisconnect runs and resets the count.
     */
    private void reconnect(){
        if (retryCount<3){
            mCamera.TK_disconnect();
            retryCount += 1;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            },500);
        }else {
            stopPlayAndDisconnect();
        }
    }

    /**
     * Gives up on live: resets the retry count, marks the view not live, stops play and drops the
     * session.
     */
    private void stopPlayAndDisconnect() {
        retryCount = 0;
        mStatusManager.setupLivingStatus(false);
        if (mCamera!=null) {
            stopPlay();
            Log.e(TAG, "TK_stopShow5555");
            mCamera.TK_disconnect();
        }
    }

    /**
     * Shows the soft monitor; the portrait controller is visible only in portrait.
     */
    protected void showHardOrSoftMonitor() {
        showMonitor(PlayerStatus.MonitorType.SOFT);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mPlayerPortController.setVisibility(View.GONE);
        else
            mPlayerPortController.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the live view. It cancels delayed I-frame runs, turns echo cancelling off, stops
     * recording, talk, sound and show, and returns the player to idle on the UI thread. The video
     * size is zeroed, and the layout listener sets it again on the next layout.
     */
    private void stopPlay() {
        removeDelayRunIFrame();
        //直播中的操作
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            stopLiveOperation();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        // Clearing the connecting flag keeps handleSidCmd from stopping play again.
        mP2PConnecting = false;
        mVideoWidth = 0;
        mVideoHeight = 0;

    }


    /*重置播放器*/
    private void resetPlayerBg(){

        // setupIdleUI is posted to the UI thread, so callers on any thread can use this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
            }
        });
    }


    /*开启视频直播*/
    protected void livePlayClick() {
        // Starts or restarts live view. When the 4G data is used up, only the out-of-traffic view
        // appears and nothing connects. Otherwise PTZ buttons, the privacy query, the 25 s timeout
        // and the loading state are set up before the connection check.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);

        } else {

            if(mDeviceInfo == null){
                finish();
            }

            // PTZ buttons follow wheel PTZ support; showPtzBtn also needs local mode, ownership or
            // shared PTZ rights.
            if(DeviceConfig.supportWheelControlPtz(mDeviceInfo)){
                showPtzBtn();
            }else{
                hidePtzBtn();
            }

            // Privacy-mask devices get a dispatched request for their current mask.
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)){
                //隐私遮盖
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());

            }

            //设置直播框
            switchToLivePLay();

            mFrameLayoutDefinition.setVisibility(View.VISIBLE);
            mFrameLayoutStream.setVisibility(View.VISIBLE);

            startLivingCountDown();

            setupLoadingWidget();

            //检测连接状态
            boolean isTK_isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isTK_isChannelConnected0 = mCamera.TK_isChannelConnected(0);
            boolean isTK_isChannelConnected1 = mCamera.TK_isChannelConnected(1);

            // An existing session is reused only when the session and both channels are connected,
            // no device switch asked for a clean session, and ComponentManager.disconnect is not
            // set.
            if (isTK_isSessionConnected &&
                    isTK_isChannelConnected0 &&
                    isTK_isChannelConnected1 &&
                    !clearSession &&
                    !ComponentManager.disconnect){
                Log.i(TAG,"connect 已连接");
                // After a return from SD playback the show starts 300 ms later; otherwise it
                // starts at once.
                if (isCardBackShow){
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                }else {
                    startShow();
                }
                // If the view is still not marked live 5 s later, it is marked live and the
                // content is shown anyway, and the timeout is cancelled.
                mP2PHandler.postDelayed(() -> {
                    if (!mStatusManager.getLivingStatus()) {
                        removeLivingCountDown();
                        mUERefresher.showPlayerContent();
                        mStatusManager.setupLivingStatus(true);
                    }
                }, 5000);

            }else {
                // The global disconnect request is used up here.
                ComponentManager.disconnect = false;

                // A half-open session, with the session up but a channel down, is closed first and
                // reconnected after 3000 ms; without a session the connect runs now.
                if (isTK_isSessionConnected){
                    //断开旧的连接
                    mCamera.TK_disconnect();
                    mP2PHandler.postDelayed(this::connect, 3000);
                }else {
                    connect();
                }
            }
        }
    }

    /*连接*/
    private void connect() {

        // Calls the IOTC automatic wake-up setup with 1, connects as "user" in local mode or
        // "admin" otherwise, and starts channels 0 and 1. The connected callback for channel 0
        // later calls startShow.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        //开启2个Channel来进行直播
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);

    }

    /*开启直播*/
    private void startShow(){
        // Starts both channels and attaches them in the default layout: channel 0 on the main
        // monitor, channel 1 on the small one.
        mCamera.TK_startShow(0, true, isRunSoft,false);
        mCamera.TK_startShow(1, true, isRunSoft,false);
        mSoftMonitor.TK_attachCamera(mCamera, 0);
        mSoftMonitor2.TK_attachCamera(mCamera, 1);

    }

    /**
     * Stops everything tied to the live view: recording, talking and sound on channel 0, and,
     * while live, showing on both channels.
     */
    private void stopLiveOperation(){
        //关闭录像
        stopRecord();
        //关闭语音对讲
        stopSpeaking();
        //关闭声音
        stopListening(0);
        LogUtil.i("hwq stopLiveOperation mCameraLiving = " + mStatusManager.getLivingStatus());
        //关闭直播
        if (mStatusManager.getLivingStatus()){
            LogUtil.e("hwq stopLiveOperation LIVE_STOP_SHOW");
            // Devices that use one channel for live and playback keep their show running here.
            if(!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                Log.e(TAG, "TK_stopShow9999");
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
        }
        removeLivingCountDown();
    }

    /*处理开启语音对讲的回调*/
    private void handleSpeakingCallback(int result) {
        // Result of an intercom start: a negative value means failure. The speaking flag and icons
        // follow the result, and the intercom buttons are enabled again either way.
        LogUtil.i("hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        setupPlayingUI();
        if (result < 0) {
            LogUtil.i("hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
        } else {
            LogUtil.i("hwq ==== 对讲开启成功 ===== ");

            mSpeaking = true;
            updateSpeakingUI(mSpeaking);
        }
        enableSpeakingBtn(true);

    }

    /**
     * Acts only while speaking: it stops sending phone audio to channel 0 and resets the icons.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            //停止向设备发送声音
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);

            enableSpeakingBtn(true);
        }
    }

    /**
     * Draws the duplex intercom state on the UI thread. true draws the talking and sound-on icons,
     * false the idle ones. Simplex devices keep the icons that onTouch sets.
     */
    private void updateSpeakingUI(final boolean needStopSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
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

    /**
     * Enables or disables both intercom buttons together.
     */
    private void enableSpeakingBtn(boolean b) {
        mSpeakingPortraitImgViewNew.setEnabled(b);
        mSpeakingLandImgView.setEnabled(b);
    }

    /**
     * Stops a running recording. Sound is turned off first, then the button is blocked while
     * stopRecording runs and released afterwards with an empty label.
     */
    protected void initRecord() {
        if (mVolumeOn) {
            stopListening(mSelectedChannel);
            // In playback state 1 the player is also sent command 18 after the sound stops.
            if (mPlaybackState == 1) {
                sendPlaybackCommand(18);
            }
        }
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


    /**
     * Record button. It is blocked when the data is used up or the privacy overlay shows. After
     * the storage permission check it stops a running recording or starts a new one.
     */
    protected void videoClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }
        if (mRecording) {
            initRecord();
        } else {
            // Starting needs live view or playback state 1. State 2 shows the paused message; any
            // other state shows the poor-network message.
            if (!mStatusManager.getLivingStatus() && mPlaybackState != 1) {
                if (mPlaybackState == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor));
                }

            } else {
                // Recording needs more than 300 of free space, as reported by
                // PlayerUtil.getAvailableSize.
                long size = PlayerUtil.getAvailableSize();
                if (size > 300L) {
                    // With sound off, the sound is turned on before recording starts; whether
                    // audio is recorded follows mVolumeOn at the moment of the call.
                    if (!mVolumeOn) {
                        changeSoundVolume(false);
                    }
                    startRecord(mVolumeOn);
                } else
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }
//四分屏音频切换

    private void startRecord(boolean includeVoice) {
        // In live view recording uses channel 0. The button stays blocked until message 512 or 519
        // arrives.
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = 0;
        }
        recordBtnClickable(false);
        mRecording = true;
        ToastUtil.showToast(R.string.video_is_on_please_wait, Toast.LENGTH_SHORT);

        // The normal view records both channels into two files. The channel 1 task is told not to
        // report, so the channel 0 task alone drives the button and the timer.
        if (!fourCameraFullScreen && !fourSelected) {
            //开始请求录屏

           recordBall(includeVoice);
           recordGun(includeVoice,false);

        } else {
            // In the grid or an expanded cell only one channel is recorded: the selected channel
            // for binocular devices, channel 0 for other devices.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.getUID()))) {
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
    /**
     * Records channel 0 to a new file named after the current time in milliseconds.
     */
    private void recordBall(boolean includeVoice) {
        recordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        OtherUtil.createNewFile(recordPath);
        final String path = recordPath;
        // The start runs on a single-thread pool, and any earlier recording on the channel is
        // stopped first.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
                if (mCamera != null) {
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

                    // Message 512 starts the record timer; 519 only releases the button.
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
//记录的球机和枪机的视频路径
    private void recordGun(boolean includeVoice,boolean isSendMsg) {
        // Adds 2 ms to the file time so this file does not share a name with recordBall's when
        // both start in the same millisecond. Example: recordBall at 1000 writes 1000.mp4 and
        // recordGun writes 1002.mp4.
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

                    // Reports start or failure only when it is the only recording, as in grid
                    // mode.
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

    /**
     * True while the small window container is shown.
     */
    private boolean getBallIsShow() {
        return rl_monitor2.getVisibility() == View.VISIBLE;
    }

    /**
     * Ends recording. Stopping both channels and handling the files is posted to P2PHandler, while
     * the timer thread is stopped and joined here, which blocks until it exits. mRecording turns
     * false at once, before the posted stop runs.
     */
    private void stopRecording() {
        if (mP2PHandler == null)
            return;

        // Each recording file that exists goes to SnapshotHelper, then an end toast shows;
        // exceptions are only printed.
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

    /**
     * Stops only when a recording is running.
     */
    private void stopRecord() {
        if (mRecording)
            initRecord();
    }

    /**
     * Points mDeviceInfo and mCamera at the given UID, matching case-insensitively in the global
     * device and camera lists. An empty UID, or no match, leaves the previous values.
     */
    private void findDeviceAndCameraById(String uid) {
        // The local-mode flag is read from the intent on every lookup, before the UID check.
        isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        LogUtil.i("hwq findDeviceAndCameraById()");
        NewDeviceInfo deviceInfo;
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // Records the list position and the password for later use.
            if (uid.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        //全局变量中缓存的P2P列表中的Camera
        for (MYCamera camera : P2PManager.mP2PCameraList) {
            // A matching camera also resets the selected channel to 0.
            if (uid.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    /**
     * Reads the device, binding flag, cloud URL, touch-call flag and calling screen from the
     * intent. It returns the device UID, or the existing mDevUID when no device came with the
     * intent.
     */
    private String parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            Log.e(TAG, "mPosition:" + mPosition);

            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);

            if ("CloudVideoList".equals(intent.getStringExtra("activity"))) {
                mShowCloudPlayMonitor = true;
            }
        }

        // Also stores the device's MQTT URI in CameraStatus and reads its talk mode.
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        }
        return mDevUID;


    }

    /**
     * Opens the device spinner under the portrait title. Choosing another device updates the title
     * and itemCount and sends message 1 to handlers 1 s later, which performs the switch.
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        Drawable drawable = getResources().getDrawable(R.drawable.camera_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_tv.setCompoundDrawables(null, null, drawable, null);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo, itemCount);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo info) {
                int pos = -1;
                // Finds the chosen item's index by UID; a null item or one not in the list is
                // ignored.
                for (int i = 0; info != null && i < switchNewDeviceInfo.size(); i++) if (switchNewDeviceInfo.get(i).getUId().equals(info.getUId())) pos = i;
                if (pos < 0) return;
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();
                Log.e(TAG, "uid--pos:" + uid);
                // Choosing the device already shown does nothing.
                if (mDeviceInfo != null && !mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);

                    Drawable drawable = getResources().getDrawable(R.drawable.camera_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    title_tv.setCompoundDrawables(null, null, drawable, null);
                    title_tv.setText(switchNewDeviceInfo.get(pos).getNickName());
                    itemCount = pos;
                    myAdapter.setPosition(pos);
                    spinnerPopWindow.setAdapter(myAdapter);
                    // Marked before the switch, so later result handling and initOldView treat the
                    // page as switched.
                    isSwitchingChannel = true;
                    Message message = new Message();
                    message.what = 1;
                    handlers.sendMessageDelayed(message, 1000);
                }
            }
        });
        spinnerPopWindow.showAsDropDown(title_portrait_rl);
    }

    /**
     * Marks the spinner closed and restores the title arrow.
     */
    private void closeTitlePopWindow() {
        isPullDown = false;
        spinnerPopWindow.setup();
        Drawable drawable_png = getResources().getDrawable(R.drawable.camera_up);
        drawable_png.setBounds(0, 0, drawable_png.getMinimumWidth(), drawable_png.getMinimumHeight());
        title_tv.setCompoundDrawables(null, null, drawable_png, null);
    }

    /**
     * Dispatches view clicks. Several entries refuse to act when the 4G data is used up or the
     * privacy overlay shows.
     */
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
                // Toggles the small window and the arrow image together.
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

                // The sound button needs data left, no privacy overlay, no fast playback, and
                // either live view or playback state 1.
                if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    return;
                }
                if (privacyHideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (isPlayBackFast) {
                    return;
                }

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
                // Card playback opens with request code 6; its return sets isCardBackShow so live
                // restarts with a short delay.
                if (!CommonUtil.isFastClick2()) {
                    Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.putExtra("gotoAp", isLocalMonitor);
                    startActivityForResult(intent, 6);
                }
                break;

            case R.id.rl_cloud_storage:
                if (mDeviceInfo == null) {
                    return;
                }
                // Cloud entry order: an own device with a red packet opens its offer first, then
                // come not supported, expired, opened (which goes to the cloud list), and
                // otherwise the purchase page.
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

    /**
     * Enters landscape full screen unless the data is used up or the privacy overlay shows. Both
     * monitors go back to zoom 1.0, and the overexposure banners and volume panel close.
     */
    private void fullScreenClick() {
        if (null != spinnerPopWindow && spinnerPopWindow.isShowing()) {
            // 关闭右上角的添加PopWindow
            closeTitlePopWindow();
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The first-switch flag turns off only when a texture view exists.
        if (mTextureView != null) {
            isFirstSwitch = false;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        isFullScreen = true;
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        if (mDeviceInfo != null) {
            mSpeakingLandImgView.setVisibility(View.VISIBLE);
        }
        // Full screen hides the banners; cancelFullScreenClick reopens them from the stored flags.
        if (null != lin_overexposure && lin_overexposure.getVisibility() == View.VISIBLE) {
            lin_overexposure.setVisibility(View.GONE);
        }
        if (null != lin_gun_overexposure && lin_gun_overexposure.getVisibility() == View.VISIBLE) {
            lin_gun_overexposure.setVisibility(View.GONE);
        }
        isVolumeState = false;
        rl_volume.setVisibility(View.GONE);
    }

    /**
     * Adjusts the views to the new orientation. Landscape puts the main monitor in full-screen
     * mode and uses the landscape layout; portrait reverses both. The bitrate label is 250 by 90
     * px in landscape and 180 by 80 px in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        //检查屏幕的方向：纵向或横向
        Configuration mConfiguration = this.getResources().getConfiguration();
        int configOrientation = mConfiguration.orientation;

        //实现判断当前是横屏还是竖屏代码
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            mSoftMonitor.setFullScreen(true);
            // Sets the small monitor's flow-switch behaviour to match the orientation.
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(true);
            showLandPortUI(false);
            // The portrait PTZ panel closes in landscape.
            rl_ball_ptz_control.setVisibility(View.GONE);
            mTxBitRate.getLayoutParams().width = 250;
            mTxBitRate.getLayoutParams().height = 90;
        } else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            mTxBitRate.getLayoutParams().width = 180;
            mTxBitRate.getLayoutParams().height = 80;
            mSoftMonitor.setFullScreen(false);
            mSoftMonitor2.setmIsGunBallClickSwitchFlow(false);
            showLandPortUI(true);
        }
    }

    /**
     * Lays out the two monitors for one orientation. Landscape shrinks the small window to a third
     * of the screen and puts it lower right; portrait lets it fill its parent.
     */
    protected void showLandPortUI(boolean isPortraitPlay) {
        line_soft_monitor2.setVisibility(View.VISIBLE);
        if (!isPortraitPlay) {
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);
            img_fenestrule_hide1.setVisibility(View.VISIBLE);
            img_fenestrule.setBackgroundResource(R.mipmap.img_fenestrule_hide);

            Log.e(TAG, "ComponentManager.mHeight / 2:" +
                    (ComponentManager.mHeight / 2) + "   ComponentManager.mWidth / 2:" + (ComponentManager.mWidth / 2));
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // Example with ComponentManager.mHeight 2400 and mWidth 1080: the size is 800 by 360,
            // the left margin 2400 / 3 * 2 = 1600, the bottom margin 1080 / 4 = 270. The division
            // is integer, so 2401 also gives 1600.
            params2.width = ComponentManager.mHeight / 3;
            params2.height = ComponentManager.mWidth / 3;
            params2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One phone model also gets a 10 px top margin.
            if (AppUtil.getPhoneModel().equals("PFTM20")) {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);
            img_fenestrule_hide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_monitor2.getLayoutParams();
            // In portrait the second monitor fills its parent and the landscape margins are
            // cleared.
            params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params2.setMargins(0, 0, 0, 0);
        }
        // toggle title bars and controllers for the current orientation
        title_portrait_rl.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);
        mPlayerPortController.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);
        title_landscape_rl.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        mPlayerLandController.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        // Any open preset panel closes on rotation.
        rl_preset_position.setVisibility(View.GONE);
        rl_camera_play.setVisibility(isPortraitPlay ? View.VISIBLE : View.GONE);

        // Returning to portrait closes the landscape PTZ pad.
        if (isPortraitPlay) {
            hideLandPtz();
        }

        // When the bitrate label shows, the connection status button is hidden; otherwise that
        // button shows in landscape only.
        if (CommonManager.isShowBitRate(getPackageName())) {
            mTxBitRate.setVisibility(View.VISIBLE);
            btn_ConnectionStatus.setVisibility(View.GONE);
        } else {
            mTxBitRate.setVisibility(View.GONE);
            btn_ConnectionStatus.setVisibility(isPortraitPlay ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A red packet is offered when the device's claimable value-added service flag is "true" in
     * any case and cloud storage is not opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        boolean isClaimVas = "true".equalsIgnoreCase(deviceInfo.getIsClaimVas());
        return isClaimVas && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Fits the cloud player surface to the current display. Portrait (height >= width) keeps the
     * measured height in mMonitorHeight and uses the full width with initCloudVideoHeight.
     * Landscape fills the display and records whether the surface was wider than the screen.
     */
    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        cloudScreenWidth = outSize.x;
        cloudScreenHeight = outSize.y;
        if (null == cloudSurfaceView) {
            return;
        }
        if (cloudScreenHeight >= cloudScreenWidth) {

            if (null != cloudSurfaceView && cloudSurfaceView.getMeasuredHeight() != 0) {
                mMonitorHeight = cloudSurfaceView.getMeasuredHeight();
            }

            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;

        } else {
            // A surface wider than the screen gives LANDSCAPE_COL_MAJOR; otherwise
            // LANDSCAPE_ROW_MAJOR.
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }
        // Applying the same params object again on the UI thread makes the new size take effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }

    /**
     * Monitor tap: in landscape it toggles the control bar, in portrait the PTZ panel.
     */
    @Override
    public void onSingleClick() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPlayerLandController != null) {
                if (mPlayerLandController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("ddd", "showBallPtzControl()");
            showBallPtzControl();
        }

    }

    /**
     * Toggles the portrait PTZ panel while live; own devices need wheel PTZ support and shared
     * devices need PTZ rights. When not live, only the poor-network toast shows.
     */
    private void showBallPtzControl() {
        if (mStatusManager.getLivingStatus()) {
            if (rl_ball_ptz_control != null) {
                if (mDeviceInfo.selfDevice()) {
                    if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                } else { // 是 否为分享设备
                    if (sharedDeviceCanCloudControl) {
                        if (rl_ball_ptz_control.getVisibility() != View.VISIBLE) {
                            rl_ball_ptz_control.setVisibility(View.VISIBLE);
                        } else {
                            rl_ball_ptz_control.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    /**
     * Slides the landscape control bar up from 90 dp below and the title down from 45 dp above,
     * over 200 ms. The small window cannot be dragged while the bar is shown.
     */
    private void showVideoControlBar() {
        line_soft_monitor2.setEnableDrag(false);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    MainUtil.dip2px(this, 90), Animation.ABSOLUTE, 0f);
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.VISIBLE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    -MainUtil.dip2px(this, 45), Animation.ABSOLUTE, 0f);
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
        } else {
            if (title_landscape_rl != null) {
                title_landscape_rl.setVisibility(View.VISIBLE);
            }
        }
        // message 513 hides the control bar after a delay
        if (mLocalHandler != null) {
            // Restarts the auto-hide, 10 s after the latest show.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    /**
     * Slides the bar and the landscape title out and cancels auto-hide. Dragging the small window
     * is allowed again only in full screen.
     */
    private void hideVideoControlBar() {
        line_soft_monitor2.setEnableDrag(isFullScreen ? true : false);
        if (mPlayerLandController != null && mPlayerLandController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, MainUtil.dip2px(this, 90));
            animation.setDuration(200);
            mPlayerLandController.startAnimation(animation);
            mPlayerLandController.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -MainUtil.dip2px(this, 45));
            animation.setDuration(200);
            if (title_landscape_rl != null) {
                title_landscape_rl.startAnimation(animation);
                title_landscape_rl.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    /**
     * Returns to portrait. If the channels were swapped or the grid is open, the grid closes, the
     * original device is restored, and both channels restart in the default layout after 1500 ms.
     */
    private void cancelFullScreenClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_soft_monitor2.setVisibility(View.VISIBLE);
        isFullScreen = false;
        if (mTextureView != null) {
            mTextureView.setBackground(null);
        }
        line_soft_monitor2.setEnableDrag(false);
        mSoftMonitor.setElectronicZoom(1.0f);
        mSoftMonitor2.setElectronicZoom(1.0f);
        title_tv.setText(mDeviceInfo.getNickName());
        landscape_title_tv.setText(mDeviceInfo.getNickName());
        Log.e(TAG,"切换--取消全屏");
        // Both placeholders show again while the channels restart.
        if (!isGunLivePlay || fourSelected) {
            img_ball_bg.setVisibility(View.VISIBLE);
            img_gun_bg.setVisibility(View.VISIBLE);
            fourCameraFullScreen = false;
            if (fourSelected) {
                if (null != popupWindowRight && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                fourSelected = false;
                setFourPictureUI(false);
                fourAdapter.disConnect(true);
                fourRecycler.setVisibility(View.GONE);
                rl_monitor2.setVisibility(View.VISIBLE);
                // mCamera may be a grid device, so it is looked up again from the original UID.
                mDevUID = mDeviceInfo.getUId();
                findDeviceAndCameraById(mDevUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            // Back to the default layout: channel 0 in the main monitor, channel 1 in the small
            // one.
            isGunLivePlay = true;
            setupLoadingWidget();
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mP2PHandler.postDelayed(() -> {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0, true,
                        isRunSoft.booleanValue(), false);
                mCamera.TK_startShow(1, true,
                        isRunSoft.booleanValue() ,false);
            }, 1500);
        }
        // A banner whose stored flag ends in "0" was shown by crossFade and not closed, so it
        // shows again; "1" means the user closed it.
        String livePreviewOverexposureStatus = SharedPrefsManager.getString("OVEREXPOSURE", "");
        String livePreviewOverexposureGunStatus = SharedPrefsManager.getString("GUN_OVEREXPOSURE", "");

        if (!TextUtils.isEmpty(livePreviewOverexposureStatus) && livePreviewOverexposureStatus.endsWith("0")) {
            if (null != lin_overexposure) {
                lin_overexposure.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(livePreviewOverexposureGunStatus) && livePreviewOverexposureGunStatus.endsWith("0")) {
            if (null != lin_gun_overexposure) {
                lin_gun_overexposure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the audio format as a little-endian int at byte offset 4 and applies it.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat(audioFormat);
    }

    /**
     * Shows the definition on both buttons. 3, 1, 6 and 2 have their own labels; any other value
     * shows the same label as 2.
     */
    private void getVideoQualitySwitch(int definition) {
        Log.i(TAG, "definition = " + definition);
        switch (definition) {
            case 3:
                // 超清
                mButtonDefinition.setText(R.string.super_clear);
                bt_play_land_stream.setText(R.string.super_clear);
                break;
            case 1:
                // 高清
                mButtonDefinition.setText(R.string.hd);
                bt_play_land_stream.setText(R.string.hd);
                break;
            case 6:
                mButtonDefinition.setText(R.string.automatic);
                bt_play_land_stream.setText(R.string.automatic);
                break;
            case 2:
                // 流畅
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
            default:
                mButtonDefinition.setText(R.string.flow);
                bt_play_land_stream.setText(R.string.flow);
                break;
        }
    }

    /**
     * Opens the definition menu unless the data is used up, the privacy overlay shows, or playback
     * state is 1 or 2.
     */
    private void previewDefinitionClick(View v) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            // 当前摄像头隐私状态是否时开启状态
            return;
        }
        if (mPlaybackState == 1) {
            return;
        } else if (mPlaybackState == 2) {
            return;
        }
        if (mDeviceInfo != null) {
            popupDefinition(v);
        }
    }

    /**
     * Expired cloud storage dialog. It never opens twice, and its right button opens the renewal
     * page.
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this,
                getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Opens the message list with request code 23.
     */
    private void toMsgListActivity() {
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("dev_uid", this.mDeviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 23);
    }


    /**
     * Builds the definition menu. The top option needs 3-level support; automatic support shows
     * both the automatic and the top option. The current value is painted blue.
     */
    private void popupDefinition(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_menu_small, null);

        TextView  sdDefinition = contentView.findViewById(R.id.super_definition);
        TextView  hdDefinition = contentView.findViewById(R.id.high_definition);
        TextView  demoDefinition = contentView.findViewById(R.id.standard_definition);
        TextView superAutoDefinition = contentView.findViewById(R.id.super_auto);

        if (!DeviceConfig.supportClarity3(mDeviceInfo)) {
            sdDefinition.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
            superAutoDefinition.setVisibility(View.VISIBLE);
            sdDefinition.setVisibility(View.VISIBLE);//超清也参与展示
        } else {
            superAutoDefinition.setVisibility(View.GONE);
        }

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
                // Each option sends only when it differs from the current value and stores it in
                // mTmpDefinition, which handlerPreview adopts when the device confirms.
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
        // Shows the menu anchored to the tapped button.
        popWindow.showAtAnchorView(v, 1,
                0,0, 0);
    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Sends a new stream definition on channel 0. In the grid only that request goes out, and the
     * cell refreshes 1 s later. Otherwise both channels stop and detach, the request is sent, and
     * after 500 ms channel 0 restarts, with channel 1 only when the small window shows.
     */
    public void setPreviewDefinition(int definition) {

        if (fourSelected && !fourCameraFullScreen) {
            Log.i(TAG, "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0,(byte) definition);

            mP2PHandler.postDelayed(() -> fourAdapter.updateDataByUid(mCamera.getUID()), 1000);

            return;
        }

        // The buttons are disabled and enabled again within this call; handlerPreview also enables
        // them when the answer comes.
        mButtonDefinition.setEnabled(false);
        mFrameLayoutStream.setEnabled(false);

        ToastUtil.showToast(getString(R.string.switching));

        if (null != mCamera) {
            setupLoadingWidget();

            mCamera.TK_stopShow(0);
            mSoftMonitor.TK_deattachCamera();

            mCamera.TK_stopShow(1);
            mSoftMonitor2.TK_deattachCamera();

            mCamera.commandSetStreamReq(0,(byte) definition);

        }
        mButtonDefinition.setEnabled(true);
        mFrameLayoutStream.setEnabled(true);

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
     * Handles the device answer to a definition change, where 0 is success. Devices with 3 levels
     * adopt mTmpDefinition; other devices toggle between 1 and 2. Example: a current 1 becomes 2,
     * and any other value becomes 1. A failure shows a toast; the buttons are enabled in both
     * cases.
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
        // Toggles phone audio. When on, it stops listening on the selected channel and stops
        // channel 1's audio to the phone; when off, it asks for audio on the selected channel.
        // mVolumeOn becomes true only when message 96 confirms. isClick false shows the stopping
        // or opening toast.
        mCheckingPermission = false;
        // interruptOverClick drops taps that come too fast.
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
        // Starts audio to the phone on the given channel; message 96 reports the result.
        Log.i(TAG, "开始监听, avChannel = " + sid + ", isListening = " + isClick);
        camera.TK_startSoundToPhone(sid, isClick);
    }

    /**
     * Marks sound on and swaps the icons when the start succeeded and the sound was off.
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
        // Snapshot button. It is blocked when the data is used up or the privacy overlay shows,
        // and it needs storage permission, live view or playback state 1, a valid SD card, and a
        // pass through the click gate.
        LogUtil.i("hwq shotScreenClick");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }

        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }

        if (mStatusManager.getLivingStatus() || mPlaybackState == 1) {
            if (SDCardUtil.isSDCardValid()) {
                if (CommonUiHelper.interruptOverClick()) {


                    // In the grid or an expanded cell only the selected channel is saved; channel
                    // 1 uses the gun path and shows its toast here.
                    if (fourCameraFullScreen || fourSelected) {
                        if (fourAvChannel != 0) {
                            sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
                            ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
                        } else {
                            mSnapshotPath = SnapshotHelper.getSnapshotPath();
                            sendSnapshotCommand(mSnapshotPath, true);
                        }

                    } else {
                        // The normal view saves channel 0, and channel 1 as well when the small
                        // window shows.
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
        // Duplex intercom tap. The first tap may only show the one-time feedback warning; later
        // taps toggle talking while live.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        if (privacyHideView.getVisibility() == View.VISIBLE) {
            //隐私模式，不允许操作一些功能
            return;
        }
        // 判断是否显示警告框
        boolean isShowWhistling = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
        // The warning shows while its stored flag is true, but not for touch calls and not while
        // talking; showWhistlingNoiseDialog clears the flag.
        if (isShowWhistling && !isOnTouchCall && !mSpeaking) {
            showWhistlingNoiseDialog();
        } else {
            if (mStatusManager.getLivingStatus()) {
                // The buttons stay disabled until the start result or the stop finishes; a missing
                // permission enables them again at once.
                enableSpeakingBtn(false);
                if (mSpeaking) {
                    ToastUtil.showToast(getString(R.string.stopping));
                    stopSpeaking();
                    stopListening(mSelectedChannel);
                    // In playback state 1 the player also gets command 18 after talking stops.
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

    /**
     * Shows the feedback warning; the stored flag is cleared as it shows, so it appears once.
     */
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    /**
     * Starts duplex talking; the annotation ties it to permission request code 2. mSpeaking is set
     * before message 97 reports the result, which may set it back.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        Log.i(TAG, "开启对讲");
        mCheckingPermission = false;
        if (!isTalkSimplex) {
            // Touch calls skip the click gate.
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


    /**
     * Simplex intercom: a press starts sending audio and the release stops it. For duplex devices
     * the intercom views return false so onClick handles them; touches on other views are
     * consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_land_iv:
            case R.id.intercom_port_iv_new://单双工切换
                // 单工：按下说话，松开结束
                if (isTalkSimplex) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A press within 1300 ms of the last release is refused.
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
                                    // In simplex mode phone playback pauses while talking and
                                    // resumes on release.
                                    if (mVolumeOn && isTalkSimplex) {
                                        //暂停接收扬声器音频
                                        mCamera.TK_stopSoundToPhone(mSelectedChannel);
                                    }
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

                        // The release closes the talk dialog. When talking, it also stamps
                        // lastUpTime, resumes sound, resets the icons and stops sending.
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

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }



    /**
     * Opens the preset panel over the play controls. The list is requested again until one has
     * arrived; the panel view is created once and shares presetPositionList.
     */
    @OnClick(R.id.btn_preset)
    void preset() {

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
        rl_preset_position.setVisibility(View.VISIBLE);
        rl_camera_play.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_cruise)
    void cruiseSet() {
        if (mDeviceInfo == null) {
            return;
        }

        Intent intent = new Intent(this, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Request code 5; the preset list goes along so cruise can use the current presets.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        startActivityForResult(intent, 5);
    }

    /**
     * Toggles the volume panel.
     */
    @OnClick(R.id.ll_volume)
    void setVolumeControl(){
        if (!isVolumeState) {
            isVolumeState = true;
            rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the beans' string IDs into delete parameters; a non-numeric ID throws
     * NumberFormatException.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> list) {
        List<DeletePresetPositionParam.CoordinateIdBean> coordinateIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            coordinateIds.add(new DeletePresetPositionParam.CoordinateIdBean(Integer.parseInt(list.get(i).getCoordinateID())));
        }
        return coordinateIds;
    }

    /**
     * Asks for the new preset's name; the argument is the temporary snapshot path. Empty names are
     * refused, and the limit of 6 is checked again before sending.
     */
    private void showAddPresetDialog(String oldName) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }

        addPresetDialog = new PresetDialog(this, getString(R.string.add_preset), oldName);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(final String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }

                // The dialog closes before the waiting dialog shows; the add answer closes the
                // waiting dialog.
                addPresetDialog.dismiss();

                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                // Local-mode devices use the local settings control. Other devices are handled
                // only when on the Belvirex platform.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().addPresetPosition(presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(presetName));
                }
            }
        });
        addPresetDialog.show();
    }

    /**
     * Renames a preset and refuses empty or unchanged names. The dialog shows the preset's saved
     * snapshot.
     */
    private void modifyPresetNameDialog(final PresetPositionBean presetPositionBean) {
        //修改名稱
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String picPath = PathConfig.getPresetSnapshotPath(mDevUID, String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(this, getString(R.string.edit_name), picPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                if (text.equals(presetPositionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, GunBallCameraPlayerActivity.this.getString(R.string.loading), true);
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(Integer.parseInt(presetPositionBean.getCoordinateID()), text);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(Integer.parseInt(presetPositionBean.getCoordinateID()), text));
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    //获取预置位
    private void getPresetPosition() {
        // Requests the preset list; the answer arrives as GetPresetPositionResponseEvent.
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        } else if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        }
    }

    /**
     * Add answer, on the main thread. Status 0 builds the bean and, if it is not already in the
     * list, moves the temporary snapshot to the preset's final path, removing any old file there,
     * and adds it. -2 means the preset exists, -3 that the PTZ is rotating. Other statuses only
     * close the waiting dialog. Exceptions are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddPresetPositionResponseEvent addPresetPositionResponseEvent) {
        try {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (addPresetPositionResponseEvent != null) {
                if (addPresetPositionResponseEvent.getStatus() == 0) {
                    //添加预置位成功
                    String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(addPresetPositionResponseEvent.getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(addPresetPositionResponseEvent.getCoordinateID(), addPresetPositionResponseEvent.getName(), picPath);
                    if (!presetPositionList.contains(presetPositionBean)) {
                        //重命名文件
                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(addPresetPositionResponseEvent.getCoordinateID()));
                        File modifyFile = new File(presetSnapshotPath);
                        File newFile = new File(presetSnapshoTempPath);
                        if (newFile.exists()) {
                            if (modifyFile.exists()) {
                                modifyFile.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath, presetSnapshotPath);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } else if (addPresetPositionResponseEvent.getStatus() == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                }else if (addPresetPositionResponseEvent.getStatus() == -3) {//设备正在旋转
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete answer: status 0 removes every preset whose parsed ID is among the returned IDs.
     * Example: list IDs 1, 2, 3 and returned ID 2 leave 1 and 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeletePresetPositionResponseEvent deletePresetPositionResponseEvent) {
        if (deletePresetPositionResponseEvent == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (deletePresetPositionResponseEvent.getStatus() == 0) {
            List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdList = deletePresetPositionResponseEvent.getPtz_coordinate();
            List<PresetPositionBean> delList = new ArrayList<>();
            for (int i = 0; i < presetPositionList.size(); i++) {
                int coordinateId = Integer.parseInt(presetPositionList.get(i).getCoordinateID());
                for (int j = 0; j < coordinateIdList.size(); j++) {
                    if (coordinateIdList.get(j).getCoordinateID() == coordinateId) {
                        delList.add(presetPositionList.get(i));
                    }
                }
            }
            presetPositionList.removeAll(delList);
            presetPositionView.notifyDataSetChanged();
        }
    }

    /**
     * List answer: status 0 replaces the whole list and marks it loaded, and the panel refreshes
     * if it exists. This answer does not close the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent getPresetPositionResponseEvent) {
        if (getPresetPositionResponseEvent == null) {
            return;
        }
        if (getPresetPositionResponseEvent.getStatus() == 0) {
            isGetPresetPosition = true;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeanList = getPresetPositionResponseEvent.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < ptzCoordinateBeanList.size(); i++) {
                String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeanList.get(i).getCoordinateID()));
                PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinateBeanList.get(i).getCoordinateID(), ptzCoordinateBeanList.get(i).getName(), picPath);
                presetPositionList.add(presetPositionBean);
            }
            if (presetPositionView != null)
                presetPositionView.notifyDataSetChanged();
        }
    }

    /**
     * Rename answer: status 0 updates the name of the preset with the returned ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ModifyPresetPositonNameResponseEvent modifyPresetPositonNameResponseEvent) {
        if (modifyPresetPositonNameResponseEvent == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (modifyPresetPositonNameResponseEvent.getStatus() == 0) {
            PresetPositionBean presetPositionBean = setGetPresetPositionById(modifyPresetPositonNameResponseEvent.getCoordinateID());
            if (presetPositionBean != null) {
                presetPositionBean.setName(modifyPresetPositonNameResponseEvent.getName());
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search by parsed coordinate ID; returns null when none matches.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == Integer.parseInt(presetPositionList.get(i).getCoordinateID())) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    /**
     * Applies the same colour filter to both channels: contrast 1.2, brightness 0, saturation 1.2.
     */
    private void startAVFilter() {
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }


    /**
     * Builds P2PHandler before the decode listener, which posts to it.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        initVideoAudio();
    }

    /**
     * Decode events go to a CameraHandler that holds P2PHandler and mUERefresher, so
     * initPlayerState must already have run.
     */
    protected void initVideoAudio() {
        CameraHandler handler = new CameraHandler(mP2PHandler, mUERefresher);
        mCamera.TK_setOnDecodeListener(handler);
    }


    /**
     * Clears the texture view background once after a surface is set and resets the surface
     * counters.
     */
    private void handleMsgSetSurface() {
        if (isSetSurface) {
            if (mTextureView != null) {
                mTextureView.setBackground(null);
            }
            isSetSurface = false;
            isSetCount = 0;
        }
    }

    /**
     * Only codes -20027 and -23 matter, and only while connecting; then play stops.
     */
    private void handleSidCmd(Message msg) {
        if (msg.arg1 == -20027 || msg.arg1 == -23) {
            if (mCamera != null) {
                LogUtil.i("hwq handleSidCmd, command = " + msg.arg1);
                if (mP2PConnecting) {
                    stopPlay();
                }
            }
        }
    }

    /**
     * Only channel 0's connection starts the show, and startShow starts both channels.
     */
    private void handleConnected(int sessionChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + sessionChannel);
        if (sessionChannel == 0) {
            startShow();
        }
    }

    /**
     * A wrong password stops play unless the stored password equals a fixed literal.
     */
    private void handlePasswordError() {
        if (!tmpOldPassword.equals("admin123")) {
            stopPlay();
        }
    }

    /**
     * The device reported sleep; the session is dropped 500 ms later.
     */
    private void handleConnectSleep() {
        LogUtil.i("hwq handleConnectSleep()");
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCamera != null) {
                        mCamera.TK_disconnect();
                    }
                }
            }, 500);
        }
    }

    /**
     * Needs at least 4 bytes. The little-endian int at offset 0 is the result passed to
     * handlerPreview, and the playing UI is restored either way.
     */
    private void handleVideoDefinition(byte[] data) {
        if (data != null && data.length > 3) {
            int definition = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(definition);
        }
        setupPlayingUI();
    }


    // optionType: 2 = 球机过曝, 4 = 枪机过曝, 6 = 两者
    private void crossFade(int optionType) {
        // Nothing is shown or stored in full screen.
        if (isFullScreen) {
            return;
        }
        // 2 or 6 shows the channel 0 banner and 4 or 6 the channel 1 banner. Each fades in over 1
        // s and stores "0" while open; its close button fades it out over 500 ms and stores "1".
        if (optionType == 2 || optionType == 6) {
            lin_overexposure.setAlpha(0f);
            lin_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("OVEREXPOSURE", "0");
            lin_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });

        }
        if (optionType == 4 || optionType == 6) {
            lin_gun_overexposure.setAlpha(0f);
            lin_gun_overexposure.setVisibility(View.VISIBLE);
            SharedPrefsManager.putString("GUN_OVEREXPOSURE", "0");
            lin_gun_overexposure.animate().alpha(1f).setDuration(1000).setListener(null);
            tv_gun_close_overexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lin_gun_overexposure.animate().alpha(0f).setDuration(500).setListener(null);
                    SharedPrefsManager.putString("GUN_OVEREXPOSURE", "1");
                }
            });
        }
    }

    /**
     * Needs more than 4 bytes: byte 0 is the microphone level and byte 4 the speaker level.
     * Example: {60, 0, 0, 0, 80} sets the bars to 60% and 80%.
     */
    private void getDeviceVolume(byte[] data) {
        if (data.length > 4) {
            Log.e(TAG, "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            sb_radio.setProgress(data[0]);
            tv_radio_value.setText(data[0] + "%");
            aiVolume = data[0];
            sb_speaker.setProgress(data[4]);
            tv_speaker_value.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    /**
     * A nonzero first byte redraws both bars from the stored levels.
     */
    private void setDeviceVolume(byte[] data) {
        if (data.length > 0) {
            if (data[0] != 0) {
                sb_radio.setProgress(aiVolume);
                tv_radio_value.setText(aiVolume + "%");
                sb_speaker.setProgress(aoVolume);
                tv_speaker_value.setText(aoVolume + "%");
            }
        }
    }

    /**
     * Loads the last saved main snapshots of both channels, scaled to ComponentManager's size, as
     * placeholders; without a bitmap the large menu background is used.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("hwq showPlayerDefaultBg");
        //球机主图
        String picPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(picPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + headBitmap);
                mPlayerBgBitmap = headBitmap;
                if (mPlayerBgBitmap != null) {
                    img_ball_bg.setImageBitmap(mPlayerBgBitmap);
                } else {
                    img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                }
            }
        });

        //枪机主图
        String gunPicPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(gunPicPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    img_gun_bg.setImageBitmap(headBitmap);
                } else {
                    img_gun_bg.setImageResource(R.drawable.menu_item_large_bg);
                }
            }
        });
    }

    /**
     * Saves fresh main images of both channels for the placeholders; without a valid SD card a
     * permission toast shows.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("hwq receiveSnapshotCommand, 收到截取主图指令");
        if (isPrivavyHide) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            //球机主图
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);
            sendSnapshotCommand(mItemBgPath, false);
            //枪机主图
            String picPath = PathConfig.getGunMainSnapshotPath(mDevUID);
            sendSnapshotGunCommand(picPath, false);
        } else {
            LogUtil.i("hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * In the grid only the super call runs. Otherwise talk, sound and recording stop, the listener
     * is removed, mIsInit turns false so onResume restarts live, and both channels stop and
     * detach. A finishing activity is also released here.
     */
    @Override
    protected void onPause() {
        if (fourSelected) {
            super.onPause();
            return;
        }
        super.onPause();
        Log.e(TAG, "onPause");
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        if (isFinishing()) destroy_2();
    }

    /**
     * In the grid only the super call runs. Otherwise the placeholders come back, the listener is
     * registered, and live restarts when the page was paused before.
     */
    @Override
    protected void onResume() {
        if (fourSelected) {
            super.onResume();
            return;
        }
        super.onResume();
        //恢复同步主图
        showPlayerDefaultBg();
        img_ball_bg.setVisibility(View.VISIBLE);
        img_gun_bg.setVisibility(View.VISIBLE);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayClick();
        }
        // Keeps mIsInit false after the first resume.
        mIsInit = false;
    }

    /**
     * Network changes matter only for the top activity outside grid mode: a connection runs
     * onResume, a loss runs onPause and goes offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        Log.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) return;
        if (fourSelected) return;
        if (event.isConnected) {
            onResume();

        } else {
            onPause();
            setOffline();
        }
    }

    /**
     * When ConnectEvent reports a lost connection while the phone network state is 0 or 1, the
     * session drops and onResume runs 1 s later; the click gate also filters bursts of these
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        boolean connected = event.getStatus();
        Log.e(TAG, "connected = " + connected);
        if (!connected) {
            int networkState = NetWorkUtil.getNetWorkInfo(this);
            Log.i(TAG, "network = " + networkState);
            boolean isAvail = (networkState == 0 || networkState == 1);
            if (isAvail) {
                mCamera.TK_disconnect();
                mP2PHandler.postDelayed(this::onResume, 1000);
            }
        }
    }

    /**
     * Shows idle, marks the view not live, stops talk, sound and recording, detaches both monitors
     * and drops the session.
     */
    private void setOffline() {
        setupIdleUI();
        setLiveStatus(false);
        stopAllEvent();
        mSoftMonitor.TK_deattachCamera();
        mSoftMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
    }

    /**
     * 是否在线
     */
    private void setLiveStatus(boolean result) {
        mStatusManager.setupLivingStatus(result);
    }

    /**
     * Stops recording, sound on channel 0 and talking.
     */
    private void stopAllEvent() {
        stopRecord();
        stopListening(0);
        stopSpeaking();
    }

    /**
     * A running recording is stopped first and finish runs again 1 s later; otherwise the activity
     * finishes now.
     */
    @Override
    public void finish() {
        Log.e(TAG, "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord();
            mP2PHandler.postDelayed(() -> {
                mRecording = false;
                finish();
            }, 1000);
        } else {
            super.finish();
        }
    }

    /**
     * Hands cleanup to the inherited destroy_2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "hwq, onDestroy()");
        destroy_2();
    }

    private void destroyInternal() {
        if (isDestroyed) return;
        Log.e(TAG, "destroy()---");
        isDestroyed = true;
        if (mVolumeOn)
            stopListening(mSelectedChannel);
        sendLiveViewBroadcast();
        //回收内存
        recycleBitmaps();
        //清空自身的消息处理
        this.clearLooper();
        if (mStatusManager != null) {
            mStatusManager.resetStatus();
        }
        //移除电量与流量查询任务
        if (mP2PHandler != null){
            mP2PHandler.removeCallbacks(batteryRunnable);
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        }
        EventBus.getDefault().unregister(this);
        isSwitchingChannel = false;
    }

    /**
     * 取消消息的处理
     */
    private void clearLooper() {
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
            mLocalHandler = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
            Log.e(TAG, "this.mP2PHandler = null");
        }
    }

    /**
     * 清理内存
     */
    private void recycleBitmaps() {
        MyBitmapUtil.recycleBitmap(mPlayerBgBitmap);
        MyBitmapUtil.recycleBitmap(mGunPlayerBgBitmap);
    }

    /**
     * Picks the icon by privacy mode; visibility is only updated for own devices, by mask support.
     */
    private void setPrivacyMaskStatusUI() {
        // 1：开启遮挡，2：关闭遮挡，3：定时遮挡
        switch (mDeviceInfo.getPtzHideMode()) {
            case 1:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
            default:
                break;
        }
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo))
                fl_privacy_mode.setVisibility(View.VISIBLE);
            else
                fl_privacy_mode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the landscape PTZ button in local mode, for own devices, or with shared PTZ rights.
     */
    private void showPtzBtn(){
        if (isLocalMonitor || mDeviceInfo.selfDevice() || sharedDeviceCanCloudControl)
            flPtzControlland.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the button also closes the pad.
     */
    private void hidePtzBtn(){
        flPtzControlland.setVisibility(View.GONE);
        hideLandPtz();
    }
    /**
     * Toggles the landscape PTZ pad.
     */
    @OnClick(2131297420)
    void landPtz(){
        if(isShowLandPtz){
            hideLandPtz();
        }else{
            showLandPtz();
        }
    }

    private void hideLandPtz(){
        isShowLandPtz = false;
        iv_ptz_land_control.setBackgroundResource(R.drawable.icon_land_ptz_control);
        rl_land_ptz_contorl.setVisibility(View.GONE);
    }

    private void showLandPtz(){
        isShowLandPtz = true;
        iv_ptz_land_control.setBackgroundResource(R.drawable.ic_ptz_control_return);
        rl_land_ptz_contorl.setVisibility(View.VISIBLE);
    }
    /**
     * Applies results from screens started here. Code 2 finishes on cancel and on OK reloads
     * device, flip, talk mode, UID, time zone and camera. Codes 3 and 5 refresh the device, 4
     * queries the flow card again, and 6 marks the return from card playback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A returned device replaces the current one here and in the global list.
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null ) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);

                        // Local-mode Belvirex devices report their flip state over P2P. Other devices
                        // take it from the stored config, with no flip when unsupported or when
                        // getFlipMirror() is 0.
                        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex())
                            mP2PCommander.getFlip();
                        else
                            setHardSoftMonitorFlip((DeviceConfig.notSupportImageFlip(deviceInfo) || deviceInfo.getFlipMirror() == 0) ? false : true);
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    }
                    this.mDevUID = data.getStringExtra("dev_uid");
                    //时区
                    String mTimeZone = data.getStringExtra("deviceTimeZone");
                    // The returned zone is matched case-insensitively against
                    // TimeZoneClass.getTime() and replaced by its getName(). A changed zone resets
                    // the GMT value and daylight time and clears both cached lists.
                    List<TimeZoneClass> dateEn = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(mTimeZone) && dateEn != null) {
                        for (int i = 0; i < dateEn.size(); i++) {
                            TimeZoneClass fun = dateEn.get(i);
                            if (mTimeZone.equalsIgnoreCase(fun.getTime())) {
                                mTimeZone = fun.getName();
                                break;
                            }
                        }
                        if (!mTimeZone.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = mTimeZone;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                            mPlaybackBeanList.clear();
                            mAlarmRecordBeanList.clear();
                        }
                    }
                }

                if (!TextUtils.isEmpty(this.mDevUID)) {
                    // The camera is looked up again from the returned UID.
                    for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                        if (this.mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                            this.mCamera = (MYCamera) p2PCamera;
                            this.mSelectedChannel = 0;
                            break;
                        }
                    }
                }

                if (mDeviceInfo != null){
                    title_tv.setText(mDeviceInfo.getNickName());
                    setPrivacyMaskStatusUI();
                    // Simplex uses touch on the intercom views and duplex uses click; the other
                    // listener is removed.
                    if (isTalkSimplex){
                        mSpeakingPortraitImgViewNew.setOnClickListener(null);
                        mSpeakingLandImgView.setOnClickListener(null);
                        mSpeakingPortraitImgViewNew.setOnTouchListener(this);
                        mSpeakingLandImgView.setOnTouchListener(this);
                    }else {
                        mSpeakingPortraitImgViewNew.setOnTouchListener(null);
                        mSpeakingLandImgView.setOnTouchListener(null);
                        mSpeakingPortraitImgViewNew.setOnClickListener(this);
                        mSpeakingLandImgView.setOnClickListener(this);
                    }
                }

                // With the out-of-traffic view up, the flow card is queried again so a recharge
                // made elsewhere can restart live.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null){
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                    }else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                            if (queryAliCardInfoPresenter != null)
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }

                    }
                }


            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (!isSwitchingChannel) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                } else {
                    // After a device switch the device is found by the title's nickname; the last
                    // match wins.
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())){
                            mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                            Log.e(TAG, "mDeviceInfo:--getNickName:" + mDeviceInfo.getNickName());
                        }
                    }
                }

                setPrivacyMaskStatusUI();

            }

        }else if(requestCode == 4){
            if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID());
                }else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                        if (queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        }else if (requestCode == 5){
            if (data != null) {
                if (!isSwitchingChannel) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo ;
                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    }
                } else {
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        if(MainPageHelper.getDeviceListData().get(i).getSolution() != null){
                            if (MainPageHelper.getDeviceListData().get(i).getNickName().equalsIgnoreCase(title_tv.getText().toString())){
                                mDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                                Log.e(TAG, "mDeviceInfo:--getNickName:" + mDeviceInfo.getNickName());
                            }
                        }
                    }
                }
            }
        }else if (requestCode == 6){
            // Live restarts with the 300 ms delay, and sound on channel 0 is stopped.
            isCardBackShow = true;
            NewDeviceInfo deviceInfo = data != null ? (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO") : null;
            if (deviceInfo != null)
            mDeviceInfo = deviceInfo;
            stopListening(0);
        }

    }

    /**
     * Flow package answer. Usage "0" on network type "2" means used up: live stops, the
     * out-of-traffic view shows and polling ends. If the view shows and usage is not "0", the view
     * hides and live and polling restart.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mDeviceInfo != null) {
            if("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())){//套餐耗尽
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                stopPlay();

                if(outOfTrafficView!=null) outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }else{
                if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(responese.getLeft_usage())){//充值套餐
                    mDeviceInfo.setLeftUsage(responese.getLeft_usage());//更新数据
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick();
                    queryFlowPkg();
                }
            }
        }

    }

    /**
     * Code "E_000_003" sends the user to login.
     */
    @Override
    public void queryFail(String msg) {
        if(!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)){//后台校验Token失败，退出登录
            tokenErrorToLogin();
        }
    }

    /**
     * Card answer. It reads the first card's remaining flow, where "0.0" means used up, and then
     * acts as querySuccess does.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null && mDeviceInfo != null){
            if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0){
                String left_usage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                if("0.0".equals(left_usage) && "2".equals(mDeviceInfo.getNetworkType())){//套餐耗尽
                    mDeviceInfo.setLeftUsage(left_usage);
                    stopPlay();

                    if(outOfTrafficView!=null) outOfTrafficView.setVisibility(View.VISIBLE);
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }else {
                    if(outOfTrafficView!=null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(left_usage)){//充值套餐
                        try {
                            mDeviceInfo.setLeftUsage(left_usage);//更新数据
                            outOfTrafficView.setVisibility(View.GONE);
                            livePlayClick();
                            queryFlowPkg();
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Code "E_000_003" sends the user to login.
     */
    @Override
    public void queryAliCardFail(String msg) {
        if(!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)){//后台校验Token失败，退出登录
            tokenErrorToLogin();
        }
    }

    /**
     * Queries the flow card now and schedules the poll in 10 minutes. isCUQueryFlowPkg devices
     * need a UID and an ICCID, and "CT" carriers need the same.
     */
    private void queryFlowPkg(){
        if(mDeviceInfo != null){
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }else{
                if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    //查询完10分钟后再查询一次，更新用户流量数据
                    mP2PHandler.postDelayed(queryFlowPkgRunnable,10*60*1000);
                }
            }
        }
    }

    /**
     * Maps each PTZ arrow to its direction code and passes every touch on; the touch is consumed.
     */
    @OnTouch({R.id.img_ptz_left, R.id.img_ptz_right, R.id.img_ptz_top, R.id.img_ptz_bottom,
            R.id.iv_land_ptz_control_left, R.id.iv_land_ptz_control_right, R.id.iv_land_ptz_control_top, R.id.iv_land_ptz_control_bottom})
    boolean ptzControlOperateTouch(View view, MotionEvent event) {
        // 501：左，502：右，503：上，504：下
        switch (view.getId()) {
            case R.id.img_ptz_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
            default:
                return true;
        }
        return true;
    }


    /**
     * UI反馈&&发送请求
     *
     * @param cmd
     * @param event
     */
    public void action(final int cmd, MotionEvent event) {
        // Icons update first. A press starts repeating steps, and any action other than press or
        // move, such as release or cancel, stops them.
        updatePtzControlUI(cmd, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }


    //---------------------------------------------------------------------------------------
    // 启动 、暂停 、销毁 activity
    //---------------------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_camera_player_tutk;
    }

    @Override
    protected void timeStopPlay() {
    }

    @Override
    protected boolean isShowGuide() {
        return false;
    }

    /**
     * 触摸云台
     * @param switchid
     * @param getaction
     */
    private void updatePtzControlUI( int switchid,MotionEvent getaction){
        // Landscape arrow icons: pressed on a press, unchanged on a move, and restored on any
        // other action, when a PTZ command with first argument 0 is also sent on channel 0.
        switch (switchid) {

            case 501://左
                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;

            case 502://右
                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;
            case 503: //上

                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));
                }
                break;
            case 504://下

                if (getaction.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (getaction.getAction() ==  MotionEvent.ACTION_DOWN || getaction.getAction() == MotionEvent.ACTION_MOVE) {

                } else {
                    iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    mCamera.TK_sendIOCtrlToChannel(0,
                             69633,
                             AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(
                                     0, 1));

                }
                break;


        }

    }

    /**
     * 移动
     */
    private void updateAddOrSubtract(final int direction) {
        // Any repeat already running stops first.
        stopAddOrSubtract();

        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Posts the direction code to P2PHandler at once and then every 300 ms, where it becomes a
        // PTZ command. Example: holding for 1 s gives posts at 0, 300, 600 and 900 ms, which is
        // four steps.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                final Message msg = new Message();
                msg.what = direction;
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止切换
     */
    private void stopAddOrSubtract() {
        // Shuts the repeat down and removes queued direction messages, so no step follows the
        // release.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * 获取SDCard
     * @param buf
     */
    private void handleSDCardCallback(byte[] buf) {
        // Byte 48 selects the layout: 0 is the old one, 1 the new one, and anything else is
        // ignored. Short buffers throw and are caught.
        try {
            byte byCardType = buf[48];
            if (byCardType == 0) {
                oldSDCard(buf);
            } else if (byCardType == 1) {
                newSDCard(buf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老设备的Card回调逻辑处理
     *
     * @param buf
     */
    private void oldSDCard(byte[] buf) {
        try {
            // Old layout: the int at offset 40 is the state; 0 means not detected, -1 neither, and
            // anything else ready.
            int byNormal = P2PPacket.byteArrayToInt_Little(buf, 40);
            int totalByte = P2PPacket.byteArrayToInt_Little(buf, 44);
            if (byNormal == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byNormal == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }

    /**
     * 新设备的Card回调逻辑处理
     *
     * @param buf
     */
    private void newSDCard(byte[] buf) {
        try {
            // New layout: byte 49 is the state; 0 ready, 4 not detected, 2 and 1 neither, 3 needs
            // formatting, other values ready.
            byte byNormal = buf[49];
            byte byEnough = buf[50];
            byte bySdNeedForm = buf[51];
            if (byNormal == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 4) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (byNormal == 2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 3) {
                /* 需要格式化 */
                if (mDeviceInfo.selfDevice()) {
                    // Needs formatting: own devices get a dialog leading to SD settings, and the
                    // card still counts as ready.
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd), getString(R.string.cancel), true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                            Intent intent = new Intent();
                            intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                            intent.putExtra("DEVICE_INFO", mDeviceInfo);
                            intent.setClass(GunBallCameraPlayerActivity.this, NewSDCardActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (byNormal == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Buglys.LogInException("Error", "SD卡设置（2002005）", e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // A total above 0 means ready.
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }


    /**
     * Handles the camera's callback messages on the thread that created it. It holds the activity
     * weakly, so pending messages do not keep it alive, and drops messages once the activity is
     * gone or marked destroyed.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallCameraPlayerActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerActivity activity) {
            activityWeakReference = new WeakReference<GunBallCameraPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityWeakReference.get() == null){
                return;
            }
            GunBallCameraPlayerActivity activity = activityWeakReference.get();
            if(activity.isDestroyed){
                return;
            }
            // Every message is read the same way. Messages without data, such as the PTZ repeats,
            // get an empty bundle, so ret is -1, listenRet is false and data is null.
            Bundle bd = msg.getData();
            int avIndex = bd.getInt("avChannel");
            byte[] buf = bd.getByteArray("data");
            int result = bd.getInt("ret", -1);
            Boolean mutex = bd.getBoolean("listenRet", false);
            switch (msg.what) {
                // 121 means a surface was set, 120 asks for the main images, and 100 means a
                // snapshot was saved.
                case 121:
                    //绑定 Surface
                    activity.handleMsgSetSurface();
                    break;

                case 120:
                    activity.receiveSnapshotCommand();
                    break;

                case 100:
                    activity.handleSnapShowSuccess();
                    break;

                // 2 means a channel connected; its avChannel decides whether the show starts.
                case 2:
                    Log.e(activity.TAG, "xyz, CONNECTION_STATE_CONNECTED，P2P连接上了");
                    activity.handleConnected(avIndex);
                    break;

                case 3:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;

                // 4, 6 and 8 are connection failures; reconnect retries them except in grid mode.
                case 4:
                case 6:
                case 8:
                    Log.i(activity.TAG, "连接失败：" + msg.what);

                    if(activity.fourSelected){

                        return;
                    }
                    activity.reconnect();
                    break;

                case 5:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    activity.handlePasswordError();
                    break;

                case 11:
                    LogUtil.e(activity.TAG, "xyz, CONNECTION_STATE_DEVICE_MAX_SESSION，超过最大连接了？");
                    break;

                case 10:
                    activity.handleConnectSleep();
                    break;
                // 101 means frames are decoding. Counters and readiness flags reset, audio and
                // video parameters are applied, the view is marked live, device settings are
                // queried (volume only when supported), and the colour filter is applied.
                case 101:
                    //解码成功，开启音频 状态栏
                    Log.i(activity.TAG, "101 解码成功回调");
                    activity.retryCount = 0;
                    activity.clearSession = false;
                    activity.softMonitorPrepare = false;
                    activity.softMonitorPrepare2 = false;
                    activity.initVoiceAndVideoParams();
                    activity.initAudioFormat(activity.audioFormat);
                    activity.mStatusManager.setupLivingStatus(true);
                    activity.mUERefresher.showPlayerContent();
                    if (activity.mStatusManager.getLivingStatus()) {
                        //请求设置时区
                        activity.mP2PCommander.getTimeZone(activity.mDeviceInfo);
                        activity.mP2PCommander.getZoom();
                        activity.mP2PCommander.getClarity();
                        activity.mP2PCommander.getFlip();
                        //本地模式下同步手机时间
                        if (activity.mDeviceInfo.isLocalMode()) {
                            activity.mP2PCommander.syncPhoneTime();
                        }
                    }
                    activity.mP2PCommander.getOverexposure();
                    //获取音量大小
                    if (DeviceConfig.GetSupportVolume(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getVolume();
                    }
                    activity.mMonitorPortInitHeight = activity.mSoftMonitor.getHeight();
                    // A touch call starts the intercom once here.
                    if (activity.isOnTouchCall) {
                        activity.mSpeakingPortraitImgViewNew.performClick();
                        activity.isOnTouchCall = false;
                    }
                    activity.startAVFilter();
                    break;
                case 811:
                    Log.e(activity.TAG, "811获取音频输出流回调");
                    activity.handleAudioOutputStream(buf);
                    break;
                case 5025:
                    activity.handleDeviceTimezone(buf);
                    break;

                case 5043:
                    activity.handleNewDeviceTimezone(buf);
                    break;
                // 66073 stores a session ID from the first 4 bytes, little-endian.
                case 66073:
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(buf, 0);
                    break;
                case 66337:
                    Log.e(activity.TAG, "设置视频清晰度回调");
                    activity.handleVideoDefinition(buf);
                    break;
                // 66353 carries a 16-byte model string at the start and the SD card fields at
                // offsets 40 to 51.
                case 66353:
                    try {
                        byte[] modelBytes = new byte[16];
                        System.arraycopy(buf, 0, modelBytes, 0, 16);
                        activity.deviceModel = MainUtil.getString(modelBytes);
                        LogUtil.i("设备信息：设备型号：" + activity.deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.handleSDCardCallback(buf);
                    break;
                case 66419:
                    LogUtil.i("获取翻转回调:"+buf.length);
                    // Flip updates only in local mode. Example: for a model reported as inverted,
                    // byte 4 equal to 0 gives flipMirror 1 and turns flip on when supported.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        if (OldDeviceConfig.flipStatusIsOpposite(activity.deviceModel)) {
                            int flipMirror = buf[4] == 0 ? 1 : 0;
                            activity.mDeviceInfo.setFlipMirror(flipMirror);
                            activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                        } else {
                            int flipMirror = buf[4] != 0 ? 1 : 0;
                            activity.mDeviceInfo.setFlipMirror(flipMirror);
                            activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                        }
                    }
                    break;

                // 262291: byte 0 selects the overexposure banners for crossFade.
                case 262291:
                    //过曝提示
                    byte exposure_value = buf[0];
                    LogUtil.i("过曝提示回调:"+buf.length +"  exposure_value:"+exposure_value);
                    activity.crossFade(exposure_value);
                    break;

                case 805306378:
                    Log.e(activity.TAG, "设置音量回调");
                    activity.setDeviceVolume(buf);
                    break;

                case 805306380:
                    activity.getDeviceVolume(buf);
                    break;

                // 97 is the intercom result, 96 the listen result and 95 a session command.
                case 97:
                    activity.handleSpeakingCallback(result);
                    break;
                case 96:
                    activity.audioVolumeCallback(mutex);
                    break;

                case 95:
                    activity.handleSidCmd(msg);
                    break;

                // 66339: byte 4 is the current definition.
                case 66339:
                    Log.e(activity.TAG, "视频清晰度回调");
                    activity.mPreviewDefinition = buf[4];
                    activity.getVideoQualitySwitch(activity.mPreviewDefinition);
                    break;

                // 云台转动：画面翻转时方向取反
                case 501:
                    // Direction steps. With flip active, left and right swap their codes, and so
                    // do up and down, so the motion matches the flipped picture.
                    Log.e(activity.TAG, "云台--> 左");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    Log.e(activity.TAG, "云台--> 右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    Log.e(activity.TAG, "云台--> 上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    Log.e(activity.TAG, "云台--> 下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
