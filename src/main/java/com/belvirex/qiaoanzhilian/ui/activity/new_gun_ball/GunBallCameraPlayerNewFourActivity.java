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

/**
 * Gun-ball camera player screen with four windows.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * This tag is 22 characters. Older Android releases make Log.isLoggable throw for tags over
     * 23, so keep any rename within that limit.
     */
    private static final String TAG = "GunBallNewFourActivity";

//========================View及控件===============================================================

    private ActivityGunBallCameraPlayerNewFourBinding binding;


//========================云存储与套餐==============================================================

    private String mDevUID;
    public ConfirmOrCancelDialog cloudStorageDialog;

    //分享设备的权限.
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;

//========================提示框====================================================

    public SpeakDialog speakDialog;


//========================与多窗口相关=============================================================

    public long lastUpTime;
    public int pointX;
    public int pointY;

    /**
     * 四窗口下单点在哪个地方
     */
    public int fourSinglePos;

    private boolean isChangeWindow;

    private int presetHeight;
    private int playerHeight;
    private int usableScreenHeight;

    /**
     * 手动滑动的距离
     */
    public int progress;

    /**
     * 是否显示引导
     */
    private boolean isShowGuide;


//========================录像计时===============================================================

    private ThreadTimer mThreadShowRecordTime;


//========================与窗口切换相关============================================================

    /**
     * 预置点设置
     */
    public PresetFunction mPresetFunction;

    /**
     * Starts as null like any unassigned object field, so check it before iterating or reading its
     * size.
     */
    public List<PresetPositionBean> presetPositionList;


    private int mSystemUiVisibilityPortrait;
    private boolean navBarVisible;

    //权限类型标识.
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;


//========================音视频画质配置相关=======================================================

    private int curQuality;

    //对讲窗口状态.
    private boolean mSpeaking;

    private boolean isLocalMonitor;   //是否为局域网监控 true为局域网监控 false为P2P监控
    private boolean isOnTouchCall;


    /*标识对讲模式是否为手动控制录音*/
    private Boolean isTalkSimplex;

    private boolean mIsInit;

    private CloudViewModel cloudViewModel;

    private StatusManager mStatusManager;

    private UERefresher mUERefresher;

    private P2PCommander mP2PCommander;

    private PtzCalibrateHelper mPtzCalibrateHelper;


//========================广告流量相关=============================================================

    private boolean isCardBackShow;
    public String capacity;

//========================加载sdk & 启动流程=======================================================

    private DelayHandler mDelayHandler;
    private Intent newIntent;


//========================对讲相关=================================================================

    private View.OnTouchListener voiceIntercomTouchListener;


//========================连接日志==================================================================

    private final CameraConnectLogHelper mCameraConnectLogHelper;

//========================其它===============================================================

    private boolean needGuideNext;
    private PopWinQueue queue;
    private IGuide shareGuide;      //分享引导
    private IGuide settingGuide;     //设置引导

    private boolean changeDeviceClick;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private boolean lowerPowerDialog;

    private boolean mLinkageViewIsOnTouch;  //手动控制是否按住联动圆环
    private boolean mLinkageViewIsBottom;   //联动界面是否滑动到底部

    private boolean isTomeout;  //标记是否超时

    private boolean zoomClick;

    public int multipleMotorsType;  //多镜头 二三 电机类型
    public int multipleMotorsDoubleType;  //多镜头 双电机 电机类型

    //方向盘
    private SteerWheelPop steerWheelPop;

    /**
     * DecimalFormat is not synchronized, so only one thread at a time may use it.
     */
    public DecimalFormat decimalFormat;

    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;

    public Random random;

    private boolean isPullDown;

    private int aiVolume;
    private int aoVolume;

    /**
     * A field, separate from the framework's isDestroyed() method. Java keeps field and method
     * names apart, so bare reads get this flag while isDestroyed() still asks the activity.
     */
    private boolean isDestroyed;

    public int times;

    //轮询当前套餐剩余流量
    public Runnable queryFlowPkgRunnable;
    private TextView tvQuality2;
    //请求套餐剩余流量
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    //流量不足提示
    private OutOfTrafficView outOfTrafficView;

    private Handler mP2PHandler;

    private PlayLoadingView mPlayerLoadingView;


    private boolean clickCancelFullScreen;//当前用户是否按下了退出全屏幕

    public boolean isSpeakC9E;

    ///UI线程消息处理
    public WeakReferenceHandler mLocalHandler;

    /**
     * Cancelling with removeCallbacks needs the same Runnable instance that was posted. If one of
     * these fields is reassigned while its task is queued, that task can no longer be removed
     * through the field.
     */
    public Runnable timeoutRunnable;

    /**
     * 休眠中>唤醒中消息逻辑处理
     */
    public Runnable wakeRunnable;


    /*信号消息逻辑*/
    public Runnable signalRunnable;

    /**
     * 手动控制延时隐藏指北针
     */
    public Runnable gunTimeOutRunnable;

}
