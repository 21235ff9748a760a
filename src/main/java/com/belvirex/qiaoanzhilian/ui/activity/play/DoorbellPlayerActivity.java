/*
 * Runs the live-video screen for one battery-powered camera device. It looks up the device record
 * and P2P camera from the uid in the launching intent, then starts a play attempt whose path
 * depends on the device's power-saving mode. Results reach a few shared fields (living status,
 * l2DeviceOnline, mSpeaking, isTalkSimplex and the binding flags) from three sources: play-helper
 * connection callbacks, messages on the static P2PHandler, and EventBus status and power events.
 * Those fields drive setConnectFail, setSleep and setDeviceStatusUI. A 25-second countdown and a
 * simulated wake progress bar both run on mP2PHandler, so every path that ends or completes an
 * attempt removes them. Teardown runs once, from onPause while finishing or from onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYPlayOption;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYMonitorListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectSounderPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing CameraListener2 lets network callbacks restart or fail the stream. mCamera,
 * mDeviceInfo, myDeviceInfo, mPlayHelp and mClarityHelper are not declared here, so they come from
 * PlayerBaseNewActivity.
 */
public class DoorbellPlayerActivity extends PlayerBaseNewActivity implements CameraListener2 {

    private final String TAG = "DoorbellPlayerActivity";

    /**
     * Several binding flags (recording, isOpenSound, liveEnable, fullScreen, isSleep,
     * showMediaController) are read back as state by the logic below, not only displayed.
     */
    private ActivityDoorbellPlayerBinding binding;
    /**
     * Holds the living flag that capture, talk-back, clarity changes and the single-tap toggle
     * check before acting; setLiveStatus keeps it in step with the binding.
     */
    private StatusManager mStatusManager;
    /**
     * Main-thread handler for P2P replies, the controller auto-hide, the live countdown and the
     * wake progress. destroy_2 sets it to null, so late callbacks check it first.
     */
    private Handler mP2PHandler;

    /**
     * 扬声器模式
     **/
    private int curSounder = 0;

    /**
     * 是否正在对讲
     **/
    private boolean mSpeaking = false;

    /**
     * Read by setShareAccountUI to pick between the shared-device branch and the own-device
     * branch, and forwarded to the settings screen.
     */
    private boolean isLocalMonitor = false;

    /* 当前是否为按键通话*/
    private boolean isOnTouchCall = true;

    /**
     * When true, talk-back is press-and-hold through voiceIntercomTouchListener; when false, the
     * buttons toggle talk through voiceIntercom. Call-launched sessions force it false until the
     * first talk result restores the configured value.
     */
    private Boolean isTalkSimplex = false;

    private SelectSounderPopup selectSounderPopup;
    private QuickReplyPopup quickReplyPopup;
    /**
     * Kept so hideSpeakDialog and onConfigurationChanged can dismiss the dialog shown while the
     * talk button is held.
     */
    public SpeakDialog speakDialog;
    private TextView tvQuality2;
    private PlayLoadingView mPlayerLoadingView;
    /**
     * Saved in initView before any full-screen flag is applied, so returning to portrait can
     * restore the original system UI flags exactly.
     */
    private int mSystemUiVisibilityPortrait;

    private boolean isFullScreen = false;
    /**
     * Replaced in initView by a 16:9 height from the screen width; this is the portrait height
     * restored after landscape.
     */
    private int playerHeight = 220;
    private String mDevUID;
    /**
     * True only until the first onPause, so the first onResume does not start a second play
     * attempt on top of the one begun in onCreate.
     */
    private boolean mIsInit = true;
    // 最新设备状态：0在线 1休眠 2离线
    private int l2DeviceOnline = 2;

    /**
     * Values returned by getDeviceStatus: power_saving_mode "1" gives 1, "2" gives 2, and anything
     * else, including a missing value, gives 0.
     */
    private final int L2_LIVE_PREVIEW = 0;
    private final int L2_POWER_SAVING_MODE = 1;
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;

    // 直播是否超时
    private boolean isTimeoutRunnable = false;
    /**
     * Last provisioning response from onResume; handed to the buy page when the combo banner is
     * tapped.
     */
    private VasProvisionRspToVasList vasList;

    // 默认使用流畅-当前清晰度
    private boolean mDefaultLow = false;
    /**
     * Clarity the device reported before the stream was forced to quality 2; restored once video
     * decodes. The default 2 is labelled sd by updateQualityUi.
     */
    private int mCurQuality = 2;
    // 是否首次直播
    public boolean isFirstLiveVideo = true;
    /**
     * Switches the player area between loading circle, thumbnail background and offline view;
     * built in initView.
     */
    private UERefresher mUERefresher;
    // 展示指引
    private boolean isShowGuide = false;
    /**
     * Records disconnects and talk start/end (codes 0x1 and 0x5) for this device uid.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    // 是否已弹出低电量提示
    private boolean lowerPowerDialog = false;
    /**
     * Release time of the last accepted hold-to-talk; a new press within 1300 ms of it is refused.
     */
    public long lastUpTime;           //松开发射的时间戳
    /**
     * Set from the latest status event (true only for device_status 1) and reset at the start of
     * every play attempt.
     */
    public boolean mqttIsOnline;        //mqtt回调，设备是否在线

    public int audioFormat;

    /* 分享账号逻辑 */
    public boolean sharedDeviceCanPlaybackVideo = false;
    public boolean sharedDeviceCanCloudControl = false;
    public boolean sharedDeviceCanVoiceIntercom = false;

    /**
     * Source of the random 0–5 increments in wakeRunnable.
     */
    public Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseIntent must come before everything else because each later step reads mDeviceInfo
        // or mDevUID.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_player);

        // Keeps the display awake while video is on screen.
        AppUtil.keepScreenOn(this);

        parseIntent();

        // No device matches the uid, so the screen cannot show anything and closes at once.
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        // initView creates mPlayerLoadingView and tvQuality2 before initEvent attaches listeners
        // to them. initHandler must precede initCamera because the countdown in livePlayClick is
        // silently skipped while mP2PHandler is null.
        initView();
        showPlayerDefaultBg();
        initData();
        initEvent();
        initHandler();
        initCamera();
        // Posting to the view queue runs the guide after the first layout pass, when the guide
        // targets have been measured.
        tvQuality2.post(this::showGuide);
    }


    /**
     * Resolves the device record, the P2P camera and the helper-facing device info from the
     * DEVICE_ID extra. isOnTouchCall defaults to false when the extra is absent; a null camera is
     * handled in initCamera.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mDevUID = intent.getStringExtra("DEVICE_ID");
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
    }

    /**
     * Closes the screen if no P2P camera exists for the uid. Otherwise it wires the renderer and
     * makes the first play attempt.
     */
    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }
        initCameraView();
        initAudioListener();
        livePlayTry();
    }

    private void initAudioListener() {
    }

    /**
     * Registers binding.softMonitor as the only renderer. When the monitor reports success, after
     * 1000 ms the handler gets message 101 (decode-success handling), a thumbnail snapshot is
     * taken, and the device is marked online (0) before the status UI refreshes.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> videoRenders = new ArrayList<>();
        videoRenders.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, videoRenders, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int avChannel) {
                mP2PHandler.postDelayed(() -> {
                    mP2PHandler.sendEmptyMessage(101);
                    receiveSnapshotCommand();
                    l2DeviceOnline = 0;
                    // 发现（成功开启音视屏）设备，是在线状态
                    setDeviceStatusUI();
                }, 1000);
            }
        });
    }

    /**
     * Fills titles, flags and battery display from the stored device record. An empty capacity
     * string counts as 100%. The charging status counts only when stored as a Double; otherwise it
     * is 0, meaning not charging.
     */
    private void initData() {
        boolean isCowelfApp = PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName());
        binding.setIsCowelf(isCowelfApp);
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            boolean isSelfDevice = mDeviceInfo.selfDevice(); //是否为自己的设备
            binding.setIsSelfDevice(isSelfDevice);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !isSelfDevice);
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = ((double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus());
            }
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacity = 100;
            if (!TextUtils.isEmpty(capacityStr)) capacity = Integer.parseInt(capacityStr);
            setPowerUI(chargingStatus, capacity);
            // 设置设备头像
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    if (isDestroyed()) {
                        return;
                    }
                    Glide.with(DoorbellPlayerActivity.this).load(path)
                            .into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });
        }
    }

    /**
     * Wires every button. Handlers that call interruptOverClick return early when it reports
     * false. Sharing permissions are applied first so button visibility is settled before
     * listeners attach.
     */
    private void initEvent() {
        initSharePermission();
        //点击拍摄
        binding.linCapture.setOnClickListener(v -> capture());
        binding.ivCapture1.setOnClickListener(v -> capture());
        //点击录像
        binding.linRecord.setOnClickListener(this::videoClick);
        binding.ivRecord1.setOnClickListener(this::videoClick);

        binding.softMonitor.setFourPicture(true);
        // The monitor receives every touch through its own onTouch, and returning true consumes
        // the event, so nothing underneath reacts.
        binding.softMonitor.setOnTouchListener((v, event) ->
        {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        // Single taps show or hide the control overlay only while living; before that they just
        // close the clarity popup.
        binding.softMonitor.OnSingleClickListener(() -> {
            hideQualityPopupWindow();
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
        // A no-op listener makes the controller area clickable, so taps on it do not fall through
        // to the video view beneath.
        binding.linVideoController.setOnClickListener(v -> {

        });
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        binding.linCloudPlayBack.setOnClickListener(v -> {
            Intent intent = new Intent(this, DoorbellCloudPlayBackActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });


        binding.linSound.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });

        binding.ivSound1.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });


        //设置语音对讲
        setVoiceIntercom();

        binding.linQuickReply.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            sendQuickReply();
        });

        tvQuality2.setOnClickListener(v -> selectQuality());
        binding.tvQuality.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectQuality();
        });

        // 选择扬声器
        binding.linSounder.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            selectSounder();
        });

        //设备设置
        binding.ivDeviceSetting.setOnClickListener((v) -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (mDeviceInfo == null) {
                return;
            }
            receiveSnapshotCommand();
            mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(DoorbellPlayerActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
            }, 100);
        });

        //消息通知
        binding.ivMessageNotification.setOnClickListener((v) -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        //分享设备
        binding.tvDeviceShare.setOnClickListener((v) -> {
            Intent intent = new Intent(DoorbellPlayerActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        //全屏
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                cancelFullScreen();
            }
        });
        // 工作模式
        binding.linWorkModel.setOnClickListener(v -> {
            Intent intent = new Intent(this, L2ElectricManagerActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        // 离线
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));

        // The wake button starts a play attempt without the loading widget and shows the simulated
        // progress bar instead. wakeRunnable advances it from 1 until decode success (message 101)
        // or hideSleepStateUI removes it.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });

        binding.include30DaysCombo.llUpdate30DaysCombo.setOnClickListener((v) -> {
            VasProvisionModelImpl.getInstance().handleBuyPage(vasList, this, mDeviceInfo, false, false, 1);
        });
    }

    /**
     * Capture needs click throttling to pass, storage permission, a live stream and a valid SD
     * card. It reports only a poor-network toast when not living, and does nothing when the card
     * is not valid.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                0)) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
            setSnapshotSum(1);
        }
    }

    /**
     * Only devices owned by someone else get permission flags. Voice intercom is granted only when
     * the device also supports talk, and setShareAccountUI always runs afterwards.
     */
    public void initSharePermission() {
        if (!mDeviceInfo.selfDevice() && null != mDeviceInfo.getSharePermission()) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    /**
     * 根据分享权限设置界面
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.linVoiceIntercom.setVisibility(View.VISIBLE);
        binding.linCloudPlayBack.setVisibility(View.VISIBLE);
        if (!isLocalMonitor && !mDeviceInfo.selfDevice()) {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayBack.setVisibility(View.GONE);
            }
        } else {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
    }

    /**
     * Builds the loading overlay inside the live container and sizes the player. The portrait
     * system UI flags are captured here, before anything changes them.
     */
    private void initView() {
        mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mPlayerLoadingView.setQualityRight();

        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        // An empty listener keeps taps on the loading overlay from reaching the video view beneath
        // it.
        mPlayerLoadingView.setOnClickListener(v -> { });

        // Tapping the play button retries with the full loading widget.
        binding.playBtnLayout.setOnClickListener(v -> livePlayClick(true));

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        // 0.5625 is 9/16, so a 1080 px wide screen gives a 607 px tall player (1080 × 0.5625 =
        // 607.5, truncated).
        final float QMUI_DEFAULT_MIN_ASPECT = 0.5625f;
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * QMUI_DEFAULT_MIN_ASPECT);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
    }

    /**
     * Starts a fresh play attempt. It clears the online and timeout flags and marks the stream not
     * living, then arms the 25-second countdown. With true it also shows the loading overlay and
     * hides the clarity badge; with false it only hides the play and offline views, as the wake
     * path shows its own progress bar.
     */
    private void livePlayClick(boolean showLoadingWidget){
        mqttIsOnline = false;
        isTimeoutRunnable = false;
        setLiveStatus(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        // Sets the IOTC session keep-alive timeout to 30 before connecting.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        if (showLoadingWidget){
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
     * In live-preview mode it plays at once. In either power-saving mode it shows loading while
     * asking for the current online state: 2 stops everything and shows the status panel, and any
     * other value retries without the loading widget.
     */
    private void livePlayTry(){
        int deviceStatus = getDeviceStatus();
        if (deviceStatus == L2_LIVE_PREVIEW) {
            livePlayClick(true);
        } else {
            binding.linLiveUnavailable.setVisibility(View.GONE);
            binding.setIsSleep(false);
            setPlayerLoadingShow(true);
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> runOnUiThread(() -> {
                l2DeviceOnline = status;
                if (l2DeviceOnline == 2) {
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                    setDeviceStatusUI();
                } else {
                    //休眠状态进行重连
                    LogUtil.d(TAG, "省电模式-在线进行重连");
                    livePlayClick(false);
                }
            }));
        }
    }

    /**
     * Static, holding only a weak reference, so queued or delayed messages do not keep a closed
     * activity reachable. Every case reads fields from the message Bundle.
     */
    public static class P2PHandler extends Handler {

        private final WeakReference<DoorbellPlayerActivity> activityWeakReference;

        public P2PHandler(DoorbellPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null) return;
            final DoorbellPlayerActivity activity = activityWeakReference.get();
            Bundle bd = msg.getData();
            bd.getInt("avChannel");
            byte[] data = bd.getByteArray("data");
            bd.getInt("ret", -1);
            boolean set_ret = bd.getBoolean("set_definition", false);
            int videoDefinition = bd.getInt("get_definition");
            boolean intercom_ret = bd.getBoolean("intercom_result", false);
            switch (msg.what) {
                // Sent by showMediaController 5000 ms after the overlay appears, to hide it again.
                case 4627:
                    activity.hideMediaController();
                    break;
                case 66073:
                    // Reads a little-endian int from the first four bytes of data and stores it in
                    // the process-wide CameraStatus.SESSION_ID.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 120:
                    activity.receiveSnapshotCommand();
                    break;
                // 解码成功
                case 101: {
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.mUERefresher.showPlayerContent();
                    activity.setPlayerLoadingShow(false);
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.removeLivingCountDown();

                    LogUtil.i(activity.TAG, "解码成功回调");

                    // For call-launched sessions, 1000 ms later talk is forced to toggle mode,
                    // sound is turned on and talk starts without a click. When the stream was
                    // dropped to quality 2 on connect, the earlier clarity is restored here.
                    if (activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                if (!activity.binding.getIsOpenSound()) {
                                    activity.changeSoundVolume(false);
                                }
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                        if (activity.mDefaultLow) {
                            LogUtil.d(activity.TAG, "出流后恢复原来的清晰度 = " + activity.mCurQuality);
                            activity.mClarityHelper.setCurQuality(activity.mCurQuality);
                            activity.setPreviewDefinition(activity.mCurQuality, false);
                        }
                    }
                    activity.showMediaController();

                    // Asks for the battery state; the reply arrives as a DevicePowerResponseEvent.
                    activity.getMqttPower();
                    break;
                }
                // Get-definition reply. In live-preview mode, the first report of anything other
                // than the LOW code saves that value in mCurQuality, sets mDefaultLow and requests
                // quality 2. Example: report 1 gives mCurQuality 1 and a request for 2, and the
                // 101 case later restores 1. Any other report just updates the labels.
                case 4097:
                    activity.mClarityHelper.setCurQuality(videoDefinition);
                    LogUtil.d(activity.TAG, "获取清晰度回调成功 definitionCode = " + videoDefinition);
                    if (activity.getDeviceStatus() == activity.L2_LIVE_PREVIEW
                            && !activity.mDefaultLow
                            && videoDefinition != MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.getCode()) {
                        LogUtil.d(activity.TAG, "拉流设置成流畅模式");
                        activity.mCurQuality = videoDefinition;
                        activity.mDefaultLow = true;
                        activity.mClarityHelper.setCurQuality(2);
                        activity.setPreviewDefinition(2, false);
                    } else {
                        LogUtil.d(activity.TAG, "更新清晰度UI");
                        activity.updateQualityUi(videoDefinition);
                    }
                    break;
                case 4098: {
                    // Talk-start reply; intercom_result decides whether talk counts as running.
                    activity.handleSpeakingCallback(intercom_ret);
                    break;
                }
                case 4096: {
                    // Set-definition reply; set_definition is false when the switch failed.
                    activity.handleVideoDefinition(set_ret);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Current value of the simulated wake progress; the wake button resets it to 1.
     */
    public int progress = 1;

    /**
     * Adds a random 0–5 every 500 ms and stops at 99, so from 1 it takes at least 20 ticks (about
     * ten seconds). Zero steps can make it take longer.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int pro = random.nextInt(6);
            progress += pro;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * Runs at most once, whether reached from onPause while finishing or from onDestroy. It clears
     * both handlers' queues, drops mP2PHandler, and releases the player.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        LogUtil.e(TAG, "destroy()---");
        isDestroyed = true;

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        mPlayHelp.releasePlay();
    }

    public void initHandler() {
        // 初始化handler
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * While recording, it stops recording first and calls finish again 1000 ms later. By then the
     * recording flag is cleared, so the second call reaches super.finish.
     */
    @Override
    public void finish() {
        LogUtil.e(TAG, "finish() mRecording = " + binding.getRecording());
        // 正在录像，先停止录像
        if (binding.getRecording()) {
            initRecord(false);
            mP2PHandler.postDelayed(() -> {
                binding.setRecording(false);
                DoorbellPlayerActivity.this.finish();
            }, 1000);
        } else {
            super.finish();
        }
    }

    /**
     * The connection listener ignores callbacks once the activity is finishing or destroyed. On
     * the first move into the live state it asks for the clarity. Connect failure and timeout go
     * to setConnectFail; a device offline error also shows the offline panel.
     */
    private void startPlay() {
        MYPlayOption option = new MYPlayOption();
        mPlayHelp.startPlay(myDeviceInfo, option, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);
                if (myConnectState.getConnectEnum() == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                    if (myConnectState.getFirstStartConnected()) {
                        //获取清晰度
                        handleConnected();
                    }
                }
                switch (myConnectState.getErrorConnectEnum()) {
                    //p2p连接失败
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
    }

    /**
     * 是否可以屏幕切换
     */
    @Override
    public boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Any missing link in the device, info or properties chain yields live-preview mode.
     */
    private int getDeviceStatus() {
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
            String power_saving_mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(power_saving_mode)) {
                if (power_saving_mode.equals("1")) {
                    return L2_POWER_SAVING_MODE;
                } else if (power_saving_mode.equals("2")) {
                    return L2_ULTRA_POWER_SAVING_MODE;
                }
            }
        }
        return L2_LIVE_PREVIEW;
    }

    /**
     * True only for 0. The field also uses 1 for sleeping and 2 for offline.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    // 恢复作息状态
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 展示设备状态UI
     */
    private void setDeviceStatusUI() {
        int deviceStatus = getDeviceStatus();

        if (deviceStatus == L2_LIVE_PREVIEW && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtil.i(TAG, "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (getDeviceOnline() || mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            } else {
                // 当前是离线
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);    // 点击排查问题

                // 超时离线
                if (deviceStatus == L2_LIVE_PREVIEW && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }

                // 省电模式
                if (deviceStatus == L2_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_1));
                }
                // 超级省电模式
                else if (deviceStatus == L2_ULTRA_POWER_SAVING_MODE) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            }
        }

        runOnUiThread(() -> {
            if (deviceStatus == L2_POWER_SAVING_MODE)
                binding.workModelTv3.setText(getResources().getString(R.string.str_power_saving_mode));
            else if (deviceStatus == L2_ULTRA_POWER_SAVING_MODE)
                binding.workModelTv3.setText(getResources().getString(R.string.str_ultra_power_saving_mode));
            else
                binding.workModelTv3.setText(getResources().getString(R.string.str_performance_mode));
        });
    }

    /**
     * 设置休眠状态
     */
    private void setSleep() {
        setLiveStatus(false);
        stopAllEvent();
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

    }

    /**
     * 设备离线
     */
    private void setOffline() {
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    /**
     * Replaces the play button and unavailable panel with the offline panel and hides the
     * controls.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * An offline time of 0 means none is recorded, so the generic disconnected text is shown. A
     * formatting exception leaves the previous text.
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

    /**
     * 设置电量显示
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int powerPlayIcon = MainPageHelper.getPowerPlayIcon(capacity);
        binding.ivCapacity.setBackgroundResource(powerPlayIcon);
        binding.ivCapacityLand.setBackgroundResource(powerPlayIcon);
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1.0) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1.0 && !isConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // 充电中
        if (chargingStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerPlayIcon);
            binding.ivCapacityLand.setImageResource(powerPlayIcon);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    /**
     * First guide step. tvQuality2 is enlarged and tvQualityFake serves as the highlight target.
     * Pressing the guide's button restores tvQuality2 to its normal size and moves on to the share
     * step.
     */
    private void showClarityGuide() {
        //清晰度引导
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View clarityView = View.inflate(this, R.layout.guide_for_left_clarity, null);
        CustomGuideView clarityGuide = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(clarityView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.LEFT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView textView = clarityView.findViewById(R.id.guide_know_tv);
        textView.setOnClickListener(v -> {
            clarityGuide.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(lp);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showShareGuide();
        });
        clarityGuide.show();
    }

    /**
     * Highlights the share button when it is visible; otherwise it skips straight to the settings
     * step.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE) {
            new Curtain(this).with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        showSettingGuide();
                    })
                    .show();
        }else {
            showSettingGuide();
        }

    }

    /**
     * Last guide step. Dismissing it, or skipping it when the settings icon is hidden, clears
     * isShowGuide so rotation is allowed again.
     */
    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE) {
            new Curtain(this).with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        isShowGuide = false;
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * The preference is cleared before the guide shows, so it appears only on the first run, even
     * if the screen is closed mid-guide.
     */
    private void showGuide() {
        if (SharedPrefsManager.getBoolean("showGuideS3", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuideS3", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * 开关声音
     */
    public void changeSoundVolume(boolean isClick) {
        if (binding.getIsOpenSound()) {
            stopListening(isClick);
        } else {
            startListening(isClick);
        }
    }

    public void stopListening(boolean isClick) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(isClick, false);
    }

    public void startListening(boolean isClick) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(isClick, false);
    }

    /**
     * 设置语音对讲按键监听
     */
    private void setVoiceIntercom() {
        LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener((v) -> {
            voiceIntercom(true);
        });

        binding.ivVoiceIntercom1.setOnClickListener((v) -> {
            voiceIntercom(true);
        });
    }

    /**
     * 发送快捷回复
     */
    public void sendQuickReply() {
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((view, position, entity) -> {
                quickReplyPopup.dismiss();

                int type = (int) entity;
                DeviceListUtil.getInstance().dispatch(CommandFactory.sendQuickReplyState(type));
            });
        }
        quickReplyPopup.show();
    }

    /**
     * 语音对讲
     */
    public boolean isSpeakC9E = false;
    /**
     * Hold-to-talk, active only in simplex mode. A press is refused within 1300 ms of the last
     * release (release at t, press at t + 1000: toast only), when not living, or without
     * microphone permission. An accepted press pauses listening, starts talk and logs 0x1. Release
     * or cancel undoes this, logs 0x5 and uploads visit record "4".
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) return false;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 两次的时间差大于1.3S才能继续触发
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                    return true;
                }

                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {

                    return true;
                }

                // 按住说话，先关闭监听
                if (binding.getIsOpenSound()) {
                    mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                }
                isSpeakC9E = true;
                showSpeakDialog();

                binding.setIntercom(true);

                mPlayHelp.intercom(myDeviceInfo, true, null);

                // 呼叫状态开始
                mCameraConnectLogHelper.tkCallStatus(mDevUID, 0x1);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                hideSpeakDialog();
                // Only a press that was accepted (isSpeakC9E set) is undone, so a refused press
                // followed by a release changes nothing.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound()) {
                        mPlayHelp.openVoiceMonitor(myDeviceInfo, false);
                    }

                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);

                    // 呼叫状态结束
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 0x5);
                    // 记录观看记录-语音对讲
                    VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }

            return true;
        }
    };

    /**
     * The preference is cleared before showing, so the warning appears once and later clicks go
     * straight to the permission check.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * A dialog already on screen is kept rather than stacked with a second one.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void hideSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
    }

    /**
     * The popup is created lazily, and showAndSelect opens it with curSounder preselected.
     */
    public void selectSounder() {
        if (selectSounderPopup == null) {
            selectSounderPopup = new SelectSounderPopup(this);
            selectSounderPopup.setOnItemClickListener((view, position, entity) -> {
                selectSounderPopup.dismiss();
                selectSounder((int) entity);
            });
        }
        selectSounderPopup.showAndSelect(curSounder);
    }

    /**
     * 选择扬声器模式
     *
     * @param position 0=原音 1=大叔 2=外星人
     */
    private void selectSounder(int position) {
        curSounder = position;
        if (position == 0) {
            binding.tvSounder.setText(getString(R.string.str_sound_original));
        }

        if (position == 1) {
            binding.tvSounder.setText(getString(R.string.str_sound_uncle));
        }

        if (position == 2) {
            binding.tvSounder.setText(getString(R.string.str_sound_alien));
        }
    }

    /**
     * 选择视频清晰度
     */
    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(),
                mDeviceInfo,
                this,
                new ClarityHelper.ClarityListener() {
                    @Override
                    public void selectClarity(int quality) {
                        setPreviewDefinition(quality, true);
                    }
                });
    }

    /**
     * Does nothing without a camera. The reply handler is passed along; the P2PHandler's 4096 case
     * reads set_definition and calls handleVideoDefinition.
     */
    public void setPreviewDefinition(int quality, boolean showLoading) {
        if (mCamera != null) {
            if (showLoading) {
                setupLoadingWidget();
            }
            mPlayHelp.setVideoDefinition(myDeviceInfo, quality, mP2PHandler);
        }
    }

    /**
     * The record button stays disabled until mLocalHandler gets message 519 or the recording time
     * reaches 1500. The 512 case of that handler starts the on-screen timer and sets the recording
     * flag.
     */
    private void startRecord(boolean isClick) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        recordBall(isClick, recordBallSuccess -> {
            this.recordBallSuccess = recordBallSuccess;
            recordResultDeal(1);
        });
    }

    public void recordBtnClickable(boolean enable) {
        binding.linRecord.setEnabled(enable);
    }

    /**
     * Stops listening first, then stops recording if one is running; stopAllEvent and finish call
     * it with isClick false.
     */
    public void initRecord(boolean isClick) {
        if (binding.getIsOpenSound()) {
            // 停止监听
            stopListening(false);
        }

        if (binding.getRecording()) {
            stopRecording(isClick);
        }
    }

    /**
     * Returns at once after teardown has cleared mP2PHandler. join waits on the main thread until
     * the timer thread has exited.
     */
    private void stopRecording(boolean isClick) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);
        binding.setRecording(false);
        stopRecordBall();
        if (recordBallResult) {
            if (isClick) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }

        binding.tvRecord.setText(getResources().getString(R.string.record));

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Regaining the network retries with the loading widget, and losing it is treated as a failed
     * connection; both hop to the UI thread first.
     */
    @Override
    public void netAvailable() {
        runOnUiThread(() -> {
            // 网络可用，进行重连
            livePlayClick(true);
        });
    }

    @Override
    public void netLost() {
        // 网络不可用，按连接失败处理
        runOnUiThread(() -> {
            setConnectFail();
        });
    }

    @Override
    public void netChange(boolean isAvailable) {
    }

    /**
     * onPause stops the stream, so every resume after the first shows the thumbnail and retries.
     * Provisioning info is fetched on each resume to update the combo banner.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayTry();
        }

        VasProvisionModelImpl.getInstance()
                .vasOpenDetail(DoorbellPlayerActivity.this,
                        mDeviceInfo,
                        false,
                        null,
                        false,
                        false,
                        new IVasProvisionModel.OnVasProvisionDelayListener() {
                            @Override
                            public void onVasInfo(VasProvisionRspToVasList vasProvisionRsp) {
                                setVasList(vasProvisionRsp);
                            }
                        });
    }

    /**
     * The banner shows only when the first cs_prov_info entry has a package id that does not parse
     * to 1013. "1013" and "1013.0" both hide it. An unparsable id stays 0 and shows it, and a
     * missing entry hides it.
     */
    private void setVasList(VasProvisionRspToVasList vasProvisionRsp) {
        vasList = vasProvisionRsp;
        CsProvInfoBean csProvInfo = null;
        if (vasProvisionRsp != null
                && vasProvisionRsp.getBody_info() != null
                && vasProvisionRsp.getBody_info().getCs_prov_info() != null
                && !vasProvisionRsp.getBody_info().getCs_prov_info().isEmpty()) {
            csProvInfo = vasProvisionRsp.getBody_info().getCs_prov_info().get(0);
        }
        if (csProvInfo != null && csProvInfo.getVas_pkg_id() != null) {
            float vasPkgId = 0f;
            try {
                vasPkgId = Float.parseFloat(csProvInfo.getVas_pkg_id());
            } catch (Exception e) {
            }
            if (vasPkgId == 1013) {
                binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
            } else {
                binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.VISIBLE);
            }
        } else {
            binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
        }
    }

    /**
     * After a successful switch, while mDefaultLow is set, the flag clears only once the current
     * clarity equals mCurQuality. Example: forcing 2 with mCurQuality 1 keeps it, and restoring 1
     * clears it. A user-chosen switch pauses and resumes play instead. Failure toasts and hides
     * loading.
     */
    private void handleVideoDefinition(boolean set_ret) {
        LogUtil.i(TAG, "设置清晰度回调 isSuccess = " + set_ret + " ,mDefaultLow = " + mDefaultLow);
        if (set_ret) {
            if (mDefaultLow) {
                // 已恢复到原来的清晰度
                if (mClarityHelper.getCurQuality() == mCurQuality) {
                    mDefaultLow = false;
                }
            } else {
                stopShow();
                startShow();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            setPlayerLoadingShow(false);
        }
    }

    /**
     * Mirrors the talk-start result into mSpeaking and the talk UI.
     */
    private void handleSpeakingCallback(boolean ret) {
        LogUtil.i(TAG, "对讲回调 ret = " + ret);

        if (!ret) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
        }
    }

    /**
     * The binding's isShowLoading flag always matches the overlay's visibility.
     */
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
     * 全屏播放视频
     */
    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 90 requests reverse landscape and 270 landscape; any other value only sets the flag. Zoom
     * resets to 1 before the base layout switch.
     */
    private void setFullScreen(int orientation) {
        isFullScreen = true;
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        setFullScreen(this);
    }

    /**
     * The countdown is removed before it is posted again, so repeated calls never leave two
     * timeouts queued.
     */
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopShow() {
        mPlayHelp.pausePlay();
    }

    /**
     * Requests sensor portrait and resets zoom. The layout switch itself finishes in
     * onConfigurationChanged.
     */
    private void cancelFullScreen() {
        isFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.softMonitor.setElectronicZoom(1);
        cancelFullScreen(this);
    }

    /**
     * Popups and the speak dialog are dismissed on every rotation. Landscape hides the navigation
     * bar and sets the player height to ComponentManager.mWidth. Portrait restores the saved UI
     * flags and playerHeight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        hideQualityPopupWindow();
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            binding.setFullScreen(true);
            // 设置播放区高度
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.softMonitor.setElectronicZoom(1);

            binding.setFullScreen(false);
            // 设置播放区高度
            binding.linLiveContent.getLayoutParams().height = playerHeight;

            binding.ivFullScreen.setSelected(false);
        }
        hideSpeakDialog();
        LogUtil.i(TAG, "binding.linLiveContent = " + binding.linLiveContent.getWidth());
        LogUtil.i(TAG, "mHeight = " + ComponentManager.mWidth);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }

    /**
     * Clearing isOnTouchCall stops a call-launched session from auto-starting talk again after the
     * next resume. Stopping here is why onResume restarts play.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");
        isOnTouchCall = false;
        stopAllEvent();
        mIsInit = false;
        stopShow();
        hideSleepStateUI();

        super.onPause();

        if (this.isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Ends recording, which also stops listening, and talk.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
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

    /**
     * Runs on the UI thread. In toggle mode the talk icon mirrors the result. A call-launched
     * session is one-shot: the first result clears isOnTouchCall and restores the configured talk
     * mode.
     */
    private void updateSpeakingUI(boolean recState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) binding.setIntercom(recState);
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }
            }
        });
    }

    /**
     * Recognises 3 (super clear), 1 (hd), 2 (sd) and 6 (automatic), and updates all four labels.
     * Other values only store the quality and reset one background.
     */
    private void updateQualityUi(int quality) {
        mClarityHelper.setCurQuality(quality);
        binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQualityHorizontal.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQualityHorizontal.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 2) {
            binding.tvQuality.setText(getString(R.string.sd));
            binding.tvQualityHorizontal.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        if (quality == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQualityHorizontal.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * A second tap while recording stops it. Starting needs a getAvailableSize result above 300
     * and turns sound on first.
     */
    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                0)) {
            return;
        }

        if (binding.getRecording()) {
            initRecord(true);
        } else {
            long time = PlayerUtil.getAvailableSize();
            if (time > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    /**
     * Needs a live stream. While talking, a tap stops talk and uploads visit record "4". Otherwise
     * the first manual tap outside a call shows the whistling-noise warning instead. Later taps
     * start talk once microphone permission is granted; without it, a call-launched session falls
     * back to the configured mode.
     */
    public void voiceIntercom(boolean isClick) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isClick) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isClick) {
                    showWhistlingNoiseDialog();
                } else {
                    boolean permission = hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title),
                            getString(R.string.audio_permission_content));

                    if (permission) {
                        if (isClick) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    /**
     * Does nothing in simplex mode, where the touch listener starts talk. The reply handler is
     * passed so its 4098 case can confirm or reset mSpeaking.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            mPlayHelp.intercom(myDeviceInfo, false, mP2PHandler);
        }
    }

    /**
     * Guards destroy_2 so teardown work runs once.
     */
    private boolean isDestroyed = false;

    /**
     * Only stops when talk is running, so callers may invoke it freely.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mPlayHelp.stopIntercom(myDeviceInfo);
            updateSpeakingUI(mSpeaking);
        }
    }

    /**
     * Each call restarts the 5000 ms auto-hide by removing any pending 4627 message before
     * queueing a new one.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null)
            mP2PHandler.removeMessages(4627);
    }

    /**
     * Broadcasts changeMainBitmap with the device uid after a thumbnail snapshot, so receivers can
     * reload the device picture.
     */
    @Override
    public void handleSnapShowSuccess() {
        // 广播通知更新设备截图
        if (mDeviceInfo == null) return;
        Intent intent = new Intent("changeMainBitmap");
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }

    /**
     * Saves the frame under the main snapshot path for this uid, the folder showPlayerDefaultBg
     * reads. With isUpdateAlbum false, completion broadcasts instead of saving to the album.
     */
    public void receiveSnapshotCommand() {
        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(PathConfig.getMainSnapshotPath(mDevUID), false, false);
        } else {
            LogUtil.i(TAG, "dbg 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Arms the 25000 ms live timeout; a null handler after teardown skips it.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    /**
     * 直播超时，停止播放，断开连接
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            isTimeoutRunnable = true;
            setConnectFail();
        }
    };

    /**
     * A sleeping device (1) gets the sleep panel. Otherwise play stops, the idle play button
     * returns and the status panel is refreshed.
     */
    private void setConnectFail() {
        // 设备处于休眠状态
        if (l2DeviceOnline == 1) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            setDeviceStatusUI();
            hideSleepStateUI();
        }
    }

    /**
     * Updates the StatusManager flag and the binding's liveEnable together, so checks and UI
     * agree.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    /**
     * Shows the play button, with its label when textVisibility is true, in place of loading and
     * the offline panel.
     */
    private void setupIdleUI(boolean textVisibility) {
        runOnUiThread(() -> {
            setPlayerLoadingShow(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);
            if (textVisibility) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the last saved snapshot for this device as the player background.
     */
    public void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    /**
     * Only request code 2 (settings) is handled. A result of 0, which is also what a screen closed
     * without setting a result returns, reopens the device list with CLEAR_TOP and closes this
     * screen. RESULT_OK applies the returned device info.
     */
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2) {
            if (resultCode == 0) {
                Intent intent1 = new Intent(this, NewMainDeviceListActivity.class);
                intent1.putExtra("OnRefresh", "");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                this.finish();
            } else if (resultCode == RESULT_OK) {
                if (intent != null) {
                    mDevUID = intent.getStringExtra("dev_uid");
                    NewDeviceInfo dev = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(dev, mDevUID);
                }
            }
        }
    }

    /**
     * A null device is ignored. Otherwise it stores the record, pushes it to the shared list, and
     * re-reads the talk mode and titles.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo dev, String devUid) {
        if (dev == null) return;
        mDeviceInfo = dev;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        // 对讲方式切换
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * Events for other devices are ignored, matched by device id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
    }

    /**
     * Only successful events (status 0) from this device update the battery display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.d(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * Ignored unless this screen is on top. device_status 1 maps to online (0), 0 to sleeping (1)
     * and anything else to offline (2). Coming online retries play when nothing is loading or
     * waking. Sleep in preview mode goes to setSleep. In power-saving mode it goes through
     * setOffline, which also lands on setSleep because l2DeviceOnline is now 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event != null && event.getStatus() == 0) {
            LogUtil.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            int deviceStatus = event.getDevice_status();
            LogUtil.i(TAG, "订阅回调：mqtt " + (deviceStatus == 1 ? "在线" : "休眠")
                    + "  l2DeviceOnline = " + l2DeviceOnline);
            mqttIsOnline = deviceStatus == 1;
            if (deviceStatus == 0) {
                l2DeviceOnline = 1;
            } else if (deviceStatus == 1) {
                l2DeviceOnline = 0;
            } else {
                l2DeviceOnline = 2;
            }
            if (deviceStatus == 1) {
                // 设备上线，未在直播时重新拉流
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE
                        && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    // The loading widget is skipped when the sleep panel is up, since the wake
                    // path shows its own progress.
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (deviceStatus == 0) {
                if (getDeviceStatus() == L2_LIVE_PREVIEW) {
                    setSleep();
                } else {
                    setOffline();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(QuickReplyEvent event) {
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.str_send_success));
        } else {
            ToastUtil.showShort(R.string.str_send_fail);
        }
    }

    /**
     * In full screen, back returns to portrait instead of leaving; otherwise the stream is paused
     * before the normal back handling.
     */
    @Override
    public void onBackPressedSupport() {
        if (!isFullScreen) {
            stopShow();
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    /**
     * The flag is the current state: full screen is left, and otherwise entered with the given
     * orientation.
     */
    @Override
    public void screenChange(boolean isFullScreen, int orientation) {
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    /**
     * Called once per first live connection; the reply reaches the handler's 4097 case.
     */
    public void handleConnected() {
        // 获取清晰度
        mPlayHelp.getVideoDefinition(myDeviceInfo, mP2PHandler);
    }

    /**
     * Timer thread that posts MSG_RECORD_TIME updates while recording; stopped and joined in
     * stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Album snapshots (user captures) are saved to the gallery with a notice; other snapshots only
     * broadcast the thumbnail change.
     */
    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File snapshotFile, boolean showTips, boolean hasSdCardPermission, boolean canWriteToSdCard) {
        LogUtil.d(TAG, "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum);

        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, snapshotFile, this);
            // 保存图片到相册
            PopupwindowHelper.getPopupWindowHelper(null)
                    .showSavedImages2Album(this);
        } else {
            handleSnapShowSuccess();
        }
    }

    /**
     * 子线程传递过来的消息，进行显示或者是操作
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 开启录屏成功
                case 512:
                    LogUtil.i(TAG, "开启录屏成功");
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }

                    binding.setRecording(true);
                    break;
                // 更新录屏时间显示
                case ThreadTimer.MSG_RECORD_TIME: {
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                }
                // 录制按钮可点击
                case 519:
                    recordBtnClickable(true);
                    break;
            }
        }
    };

}
