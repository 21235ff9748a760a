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

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final static String TAG = "GunBallNewActivity";
    private ActivityGunBallCameraPlayerNewBinding binding;
    private Intent newIntent;
    private CloudViewModel cloudViewModel;
    private int fourAvChannel;
    //记录是否正在本地监控中
    private boolean isLocalMonitor;
    //正在录像
    public boolean mRecording;
    /**
     * Boxed, so it may also be null; unboxing it while null throws NullPointerException.
     */
    private Boolean isTalkSimplex;
    private boolean isOnTouchCall;

    private String recordPath;
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private int aiVolume;
    private int aoVolume;
    private String mDevUID;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    public SpeakDialog speakDialog;
    private int mSystemUiVisibilityPortrait;
    private boolean mIsInit;
    private boolean hasSwitchedWindow;
    private boolean isChangeWindow;
    public long lastUpTime;


    /*** 判断设备是否在线的消息 */
    private int l2DeviceOnline;


    private OutOfTrafficView outOfTrafficView;

    private boolean mSpeaking;

    private PlayLoadingView mPlayerLoadingView;

    private P2PCommander mP2PCommander;
    public PresetFunction mPresetFunction;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private TextView tvQuality2;


    //保存设置参数
    private int saveQuality;

    public String capacity;
    public int multipleMotorsType;
    public int multipleMotorsDoubleType;

    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean showOverexposure;
    public boolean showOverexposureGun;

    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;

    private int playerHeight;
    private int presetHeight;
    private boolean isTomeout;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private PopWinQueue queue;
    private boolean changeDeviceClick;
    private boolean lowerPowerDialog;


    //显示视频录制时间
    private ThreadTimer mThreadShowRecordTime;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    //延迟隐藏云台位置
    private DelayHandler mDelayHandler;
    /**
     * Static so the handler carries no hidden reference to the outer activity; it reaches the
     * activity only through the weak reference.
     */
    public static class DelayHandler extends Handler {

        /**
         * Held weakly so a delayed message still queued after the activity closes does not keep it
         * in memory.
         */
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            // Bound to the main looper so handleMessage always runs on the UI thread, which the
            // view changes below require.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (mWeakReference == null) return;
            WeakReference reference = mWeakReference;
            if (reference.get() == null) return;
            GunBallCameraPlayerNewActivity activity = (GunBallCameraPlayerNewActivity) (reference.get());
            // Once the activity is finishing or destroyed its views may be torn down, so the
            // message is dropped.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // Message.what is never checked, so any message sent to this handler hides the PTZ
            // position. In four-picture mode the position view belongs to fourPictureView;
            // otherwise it is the single ptzPositionView.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE, so the view keeps its layout space and the
                    // player layout does not shift when it hides.
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }





    public Runnable runnable;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    public Random random;
    public int progress;

    public Runnable wakeRunnable;
    public Runnable signalRunnable;
    private boolean isPullDown;








    //枪球切四画面截取设备的录屏
    private String gunBallRecordPath;

    //枪球控制信令返回超时处理
    public Runnable gunTimeOutRunnable;
    private boolean clickCancelFullScreen;
    public boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;

    public int pointX;
    public int pointY;




    private int declineLevel;
    private int jooanipcQuality;


    //中间多镜头预设点列表
    public List<PresetPositionBean> presetPositionList;
    public List<PresetPositionBean> multiplePresetPositionListSecond;




    /*** 重试次数 */
    public int times;

    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    public WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    private Handler mP2PHandler;
    public WipersDialog wipersDialog;
    public int mWipersType;
    private Runnable wipersTimeout;
    public boolean isOnClickShutdown;
    /**
     * Lint's handler-leak warning is suppressed for this field.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;







}
