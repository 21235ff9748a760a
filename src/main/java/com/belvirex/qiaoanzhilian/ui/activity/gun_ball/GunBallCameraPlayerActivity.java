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

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";

    private int initCloudVideoHeight;
    private int cloudScreenHeight;
    private int cloudScreenWidth;
    private int itemCount;
    private ScheduledExecutorService scheduledExecutor;

    //设置界面竖屏标题数据
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    protected Bitmap mGunPlayerBgBitmap;
    protected Bitmap mPlayerBgBitmap;

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;
    @BindView(R.id.tx_share)
    protected TextView tx_share;


    /**
     * This and defaultAvChannel2 are final with no initializer, so every constructor must assign
     * both exactly once or the class will not compile.
     */
    private final int defaultAvChannel;
    private final int defaultAvChannel2;

    /**
     * Boxed Boolean starts as null, not false, so unboxing it in a condition before it is assigned
     * throws NullPointerException.
     */
    private Boolean isTalkSimplex;

    // 设备列表
    List<NewDeviceInfo> allDeviceInfoList;
    /**
     * Unlike switchNewDeviceInfo, this list starts as null and must be created before elements are
     * added.
     */
    private ArrayList<FourCameraBean> mCameraList;
    private String recordPath;

    // 隐私保护箭头
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    /**
     * Starts true, while the other flags here start false.
     */
    private boolean isFenestruleStatus = true;
    private boolean isBindDevice = false;// 默认没有绑定设备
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

    FourAdapter fourAdapter;
    // 单个单元
    FourCameraBean singleFourCameraBean;
    // 四画面属性
    //当前选择的选项
    int fourSinglePos;
    //当前通道
    int fourAvChannel;
    //是否选中
    boolean fourSelected;
    //是否全屏的标志
    boolean fourCameraFullScreen;
    MyAdapter myAdapter;
    // 弹窗
    EasyPopup popWindow;
    // 右侧悬浮窗口
    PopupWindowRight popupWindowRight;
    SpinnerPopWindow spinnerPopWindow;

    Button mButtonDefinition;
    FrameLayout mFrameLayoutDefinition;

    private String gunBallRecordPath;

    /**
     * 云空间
     */
    RelativeLayout rl_monitor2;//球机云空间
    /**
     * This and rl_monitor2 are not bound, while rl_camera_play below is. Only the bound one is set
     * by ButterKnife.
     */
    SoftMonitor mSoftMonitor2;
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    protected String mCloudUrl;
    /**
     * Not bound by ButterKnife, so it is null until assigned in code.
     */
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
    ConstraintLayout title_portrait_rl;// 竖屏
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
    RelativeLayout rl_ball_ptz_control;// 球机云台箭头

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
    LinearLayout lin_overexposure;// 过曝修复弹窗
    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;// 过曝关闭
    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;// 枪机过曝修复弹窗
    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;// 过曝关闭

    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.line_soft_monitor1)
    LinearLayout line_soft_monitor1;

    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    /**
     * The preset view and both PresetDialog fields are plain references, null until created in
     * code.
     */
    PresetPositionView presetPositionView;
    PresetDialog addPresetDialog;

    PresetDialog modifyPresetNameDialog;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;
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
    private boolean isPrivavyHide = false;//隐私模式是否打开
    @BindView(R.id.fl_privacy_mode)
    FrameLayout fl_privacy_mode;
    @BindView(R.id.iv_privacy_mode)
    ImageView iv_privacy_mode;
    /**
     * Not bound, unlike title_landscape_rl, so it is null until assigned in code.
     */
    private TextView landscape_title_tv;

    TextView bt_play_land_stream;
    AudioManager audioManager;
    int currentVolume;
    private int aiVolume;
    private int aoVolume;
    /**
     * Created at construction, so this list is never null unless reassigned, and it starts empty.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();

    private String tmpOldPassword = "";
    private boolean isOnTouchCall = false;
    /**
     * Starts true, so the first live-play state applies to the gun camera.
     */
    private boolean isGunLivePlay = true;
    private boolean isPullDown = false;
    long lastUpTime;

    private boolean isSwitchingChannel = false;
    /**
     * Starts true, while softMonitorPrepare and softMonitorPrepare2 both start false.
     */
    private boolean mIsInit = true;
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;

    Runnable timeoutRunnable;
    private int retryCount;
    boolean clearSession;

    private boolean isSdBack;
    private long recordingTime;

    Handler handlers;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable mAudioStartOvertime;
    boolean isSpeakC9E;

    List<PresetPositionBean> presetPositionList;
    private boolean isGetPresetPosition;

    private boolean isVolumeState;
    PresetPositionView.onClickListener presetClickListener;

    /**
     * 是否处于云空间/本地空间
     **/
    protected boolean mShowCloudPlayMonitor = false;
    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;
    Runnable batteryRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    SpeakDialog speakDialog;
    WhistlingNoiseDialog whistlingNoiseDialog;

    String deviceModel;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    boolean isShowLandPtz;

    /**
     * Java keeps fields and methods apart, so this field neither hides nor changes the result of
     * Activity.isDestroyed().
     */
    private boolean isDestroyed;
}
