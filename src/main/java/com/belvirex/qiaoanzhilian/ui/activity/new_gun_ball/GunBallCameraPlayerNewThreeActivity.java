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

/**
 * Acts as the touch listener and as the view that the flow package and card info presenters it
 * holds report back to.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "GunBallNewThreeActivity";

    // 是否是语音对讲中
    private boolean mSpeaking;

    public boolean needCutFlow;
    public SpeakDialog speakDialog;
    /**
     * Boxed, so it holds null as well as true or false; unboxing it while null throws a
     * NullPointerException.
     */
    private Boolean isTalkSimplex;
    private Intent newIntent;
    private boolean isLocalMonitor;
    private boolean isOnTouchCall;
    /**
     * A java.util.Timer runs its tasks on its own background thread, so any view change from those
     * tasks has to be posted to the main thread.
     */
    private Timer timer;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private CloudViewModel cloudViewModel;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean isCardBackShow;
    /**
     * Static, so one dialog is shared by every instance of this activity and stays referenced
     * after the activity is gone until the field is reassigned.
     */
    public static WipersDialog wipersDialog;
    public int mWipersType;
    private boolean isTomeout;
    private boolean zoomClick;
    /**
     * Final with no initializer here, so every constructor must assign it exactly once and it
     * cannot change afterwards.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private PopWinQueue queue;
    private boolean changeDeviceClick;
    private boolean lowerPowerDialog;
    /**
     * DecimalFormat is not synchronized; use it from one thread only or guard it.
     */
    public DecimalFormat decimalFormat;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;
    public int progress;
    public Random random;
    private boolean isPullDown;

    private boolean clickCancelFullScreen;
    public boolean isSpeakC9E;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private long mGun2time;
    private Runnable wipersTimeout;
    public boolean isOnClickShutdown;
    public WeakReferenceHandler mLocalHandler;

    private boolean isDestroyed;
    private int aiVolume;
    private int aoVolume;
    private OutOfTrafficView outOfTrafficView;

    private MyAdapter myAdapter;

    public String capacity;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    private boolean isChangeWindow;
    public long lastUpTime;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    public PresetFunction mPresetFunction;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private StatusManager mStatusManager;
    private int mSystemUiVisibilityPortrait;
    private ThreadTimer mThreadShowRecordTime;
    private String mTimeString;
    private UERefresher mUERefresher;
    private boolean navBarVisible;
    private int saveQuality;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private TextView tvQuality2;
    /**
     * These three permission values are final, so they are set once per instance and fixed for the
     * activity's lifetime.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private int playerHeight;
    private boolean mIsInit;
    private int l2DeviceOnline;
    private int presetHeight;
    private int usableScreenHeight;
    public Runnable wakeRunnable;
    public Runnable signalRunnable;
    public Runnable gunTimeOutRunnable;
    private View.OnTouchListener voiceIntercomTouchListener;
    public List<PresetPositionBean> presetPositionList;
    public int times;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private Handler mP2PHandler;
    @SuppressLint("HandlerLeak")
    private Handler handler;
}
