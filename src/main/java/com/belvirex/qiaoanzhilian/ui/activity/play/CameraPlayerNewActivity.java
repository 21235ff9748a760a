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

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    /**
     * Static nested handler holding the activity only through a weak reference, so a delayed
     * message still queued does not keep a closed player screen in memory.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        //创建handler
        public DelayHandler(CameraPlayerNewActivity activity) {
            // Bound to the main looper, so handleMessage always runs on the UI thread and may
            // touch views, whichever thread built the handler.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The referent can be cleared at any time once the activity is gone, so it is checked
            // before use and read again only after this check.
            if (mWeakReference != null && mWeakReference.get() != null && msg != null) {
                CameraPlayerNewActivity activity = mWeakReference.get();
                // A finishing or destroyed activity may have released its views, so a late message
                // is dropped instead of updating them.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The message is not inspected; any message delivered here hides the PTZ position
                // overlay. In four-picture mode that overlay belongs to fourPictureView, so hiding
                // is delegated to it.
                if (activity.fourSelected) {
                    activity.binding.fourPictureView.hidePtzPositionView();
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the layout, so the
                    // player area does not shift when the overlay hides.
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Final, so it is assigned exactly once while the instance is constructed.
     */
    private final String TAG;

    public boolean mSpeaking; // 是否正在对讲

    public boolean isSpeakC9E;//是否第一次点开对讲C9E

    public WeakReferenceHandler mLocalHandler;

    public Matrix matrix;
    public int mTmpDefinition;// 暂存清晰度

    private Boolean isTalkSimplex;

    public boolean mRecording; // 是否已经在录像
    public boolean isShowLandPtz;

    private boolean isOnTouchCall;

    private boolean mIsInit;
    private int playerHeight;
    private int presetHeight;


    private int mMonitorPortInitHeight;

    private boolean isPullDown;

    public MyAdapter myAdapter;

    private boolean isSwitchingChannel;


    public SpeakDialog speakDialog;

    public Handler mP2PHandler;
    public boolean isZoomSet;
    public PlayLoadingView mPlayerLoadingView;

    public ConfirmOrCancelDialog cloudStorageDialog;

    private ZoomAnimView zoomLoadingView;


    private boolean panoDevice;

    public SpinnerPopWindow spinnerPopWindow;


    private boolean isCardBackShow;

    /**
     * Selects which PTZ position view the delay handler hides: the four-picture one when true, the
     * single-player one when false.
     */
    public boolean fourSelected;


    public ZoomRuleView.OnValueChangedListener valueChangedListener;

    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanCloudControl;

    public Runnable runnable;

    public Runnable wakeRunnable;

    public Runnable signalRunnable;

    private int l2DeviceOnline;

    public int times;

    public Runnable timeoutRunnable;

    private IGuide settingGuide;
    private IGuide shareGuide;

    private boolean lowerPowerDialog;
    private int jooanipcQuality;
    private View.OnTouchListener voiceIntercomTouchListener;
    public int mSelectedChannel;

    private IdlePackageBind mIdlePackageBind;

    private boolean goBack100Percent;
    private int saveQuality;
    public Random random;
    public int progress;
    public long lastUpTime;

    public Runnable queryFlowPkgRunnable;

    public String mDevUID;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private Intent newIntent;
    private PrivacyHideView privacyHideView;
    private int declineLevel;
    private boolean changeDeviceClick;

    public NewConfirmOrCancelDialog increaseDialog;
    private SteerWheelPop steerWheelPop;
    private CountDownTimer timer;
    private TextView tvQuality2;

    public MonitorScaleListener scaleActionListener;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private CloudViewModel cloudViewModel;
    public int mScreenWidth;
    public int mScreenHeight;

    private IBannerPresenterImpl iBannerPresenter;
    private String deviceModel; //本地查询的设备型号
    private boolean isShowGuide; //是否显示新手引导

    private QueryUserBannerResponse.Data bannerData; //Banner页面显示的数据

    private ActivityCameraPlayerNewBinding binding;

    private PopWinQueue queue;

    private TweCallPresenter mTweCallPresenter;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Final, so each activity instance keeps one connect log helper for its whole life.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    /**
     * Final banner type, fixed once the instance is constructed.
     */
    private final int banner_type;

    private boolean isOnlinkVideoCall;

    private int aiVolume;
    private int aoVolume;

    public boolean isOnClickShutdown;

    public boolean isLocalMonitor; //跳录像跳进来的画面播放,直接从本地加载
    public File mImgFile; //本机路径

    public String mCloudUrl;

    public String mItemBgPath;

    public String mSnapshotPath; //本地播放需要加载的图片路径

    public String capacity;
    private boolean clickCancelFullScreen;

    @SuppressLint("HandlerLeak")
    private Handler handler;
    private DelayHandler mDelayHandler;
    public ThreadTimer mThreadShowRecordTime;

    public StatusManager mStatusManager;

    private int getmSoftMonitorHeight;

    public UERefresher mUERefresher;

    public PresetFunction mPresetFunction;

    public ActivityResultLauncher<Intent> intentActivityResultLauncher;

    public List<PresetPositionBean> presetPositionList;
}
