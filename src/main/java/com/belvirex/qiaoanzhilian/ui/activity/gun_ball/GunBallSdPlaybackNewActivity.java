package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The activity is its own camera listener, touch listener and query-result view, so those
 * callbacks work on the fields below rather than on separate objects.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;

    /**
     * These final fields have no initializer here, so Java requires every constructor to assign
     * each of them exactly once, and they cannot change afterwards.
     */
    private final String TAG;
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int MOVE_DETECTION;
    private final int VOICE_DETECTION;
    private final int HUMAN_DETECTION;

    public int audioFormat;
    /**
     * Not final, so the format can be swapped at runtime; code reading it must not assume it was
     * set at construction.
     */
    private DateFormat dateFormat;
    private byte[] szTimeZoneString;
    protected boolean mRecording;
    private boolean mIsInit;
    /**
     * 当前是SD卡回放还是事件列表回放
     */
    private boolean isEventListMode;    //是否是事件回放模式
    private boolean isFirst;    //是否是第一次进入这个页面
    private int mEventCheckPos;
    private int mSystemUiVisibilityPortrait;
    private String mDevUID;
    //加载动画
    private PlayLoadingView mPlayerLoadingView;
    private LoadingDialog loadingDialog;
    // 网络回调
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    private int isDayLightTime;   //当前选择日期是否为夏令时
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * without going through this class.
     */
    boolean netWorkIsTure;
    private boolean isChangeWindow;   //用于判定当前是否为切换窗口状态，如果为切换窗口状态切换完毕后不需要清空数据
    private int mPlaybackState;
    private Handler mP2PHandler;
    private PlayerStatus.VideoType mVideoType;
    private int retryCount; // 视频切换尝试次数
    private boolean isPlayBackFast;   //当前是否为暂停状态，true：暂停 false：继续播放 初始值为false
    private boolean isBindDevice;
    private boolean isLocalMonitor;
    private boolean lowerPowerDialog;
    private boolean isTkStopShow;
    private int curQuality;//当前画质设置
    private long addTime;
    // 流量卡相关
    private boolean isTomeout;
    //判断是否是分享设备
    protected boolean sharedDeviceCanPlaybackVideo, sharedDeviceCanVoiceIntercom, sharedDeviceCanCloudControl;
    private int mEnentType;//当前事件类型
    private boolean isExit;//是否退出
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    Runnable getEventListDatdRunnable;
    private Runnable mAudioStartOvertime;
    /**
     * Unlike the other runnables, this one is final without an initializer, so it is assigned once
     * in the constructor and the field keeps pointing at that single instance for the activity's
     * lifetime.
     */
    private final Runnable changeQualityRunnable;
    private Runnable endEventListPlay;
    private String mDate;        //当前选中的录像要播放的日期
    //选择日期
    private Calendar mCalendar;

    private int mTmpDefinition;
    private int screenType;
/******************SD卡录像回放 ***********/
    /**
     * 当前播放的位置
     */
    private long mCurrentTime;//当前播放时间
    private long mDuration;//当前视频的长度
    private long mEndTime;//结束回放时间戳
    /**
     * 开始时间
     */
    private long startTimeMillis;
    /**
     * 当前选中的日期
     */
    private String searchDate;
    /**
     * 当前设备的社区时区
     */
    private String gmtTimeZone;
    //当前设备的时区
    private String deviceTimeZone;
    //当前设备的型号
    private String deviceModel;
    int status;
    public long gun2time;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private StatusManager mStatusManager;

    private String authKey;          //事件列表拉取数据所需参数
    private int playerHeight;        //第三项播放窗口的高度
    /**
     * Protected, so subclasses share this handler instance with this class.
     */
    protected WeakReferenceHandler mLocalHandler;
    Random random;
    int progress;
    int times;
    private UERefresher mUERefresher;
    private GridLayoutManager mGridLayoutManager;   //事件列表容器的gridLayoutManager

    private OutOfTrafficView outOfTrafficView;   //流量视图

    EventListMode eventListMode;

    private ThreadTimer mThreadShowRecordTime;
    private TimeRuleUtil timeRuleUtil;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    /**
     * 循环检测流量卡线程池
     */
    private ScheduledExecutorService scheduledExecutor;
    Runnable wakeRunnable;
    private DatePickerBottomPopup datePickerBottomPopup;

    private boolean clickCancelFullScreen;
    //流量卡
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private int timeCount;
    private long endEventLiseTime;
    private long startEventLiseTime;

    private SelectQualityPopup selectQualityPopup;//竖屏画质
    private SelectQualityPopup1 selectQualityPopup1;//横屏画质


    private SelectMultiplyPopup selectMultiplyPopup;   //竖屏下倍速

    private SelectMultiplyLandPopup selectMultiplyLandPopup;  //横屏下倍速

    private ArrayList<RingTypeBean> ringTypeList;   //用于存放倍速的列表

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;   //选择事件列表的弹窗
    //    +++++++++++++++++++++++事件列表模式+++++++++++++++++++++
    private EventListRecycleAdapter sitesAdapter;

    /**
     * These lists are public and not final, so code outside this class can read, change or replace
     * them at any time.
     */
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public List<AlarmRecordTimeBean> mRetrievalEventList;
    //倍数
    private int curMultiply;    //当前的播放倍数



}
