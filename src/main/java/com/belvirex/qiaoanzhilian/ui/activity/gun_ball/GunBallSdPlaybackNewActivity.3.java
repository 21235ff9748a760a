package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String mDevUID;
    private String authKey;
    private long addTime;
    private PlayLoadingView mPlayerLoadingView;
    private UERefresher mUERefresher;
    private int mSystemUiVisibilityPortrait;
    private StatusManager mStatusManager;
    protected WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    private boolean isLocalMonitor;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCommander mP2PCommander;
    private boolean lowerPowerDialog;
    private LoadingDialog loadingDialog;

    private String mDate;///播放日期

    private boolean isTomeout;///按键点亮是否超时
    private int playerHeight;

    private int mPlaybackState;///播放状态
    private PlayerStatus.VideoType mVideoType;///视频类型
    public long gun2time;
    private OutOfTrafficView outOfTrafficView;
    /// 流量卡查询
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    int status;
    private int retryCount;
    int times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();///初始化UI
        initData();
        initEvent();
        initCamera();
        initUIState();
        initTime();
        getEventTypeList();
        initTimeRuleUtil();///初始化回放的实例
        getEventList();///获取事件列表
    }

    private void initCamera(){
        // 播放器默认背景
        showPlayerDefaultBg();
        if(mCamera == null){
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        initAudioFormat();
        // 注册IOTC通道
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        //是否需要软解
        isRunSoft = P2pPlayHelper.isRunSoft();
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int frameIndex, byte[] frameInfo) {
                // Frame info is dropped while mP2PHandler is null.
                if (mP2PHandler != null) {
                    switch (frameIndex) {
                        case 1:// i frame
                        {
                            // Only four bytes go into an eight-byte buffer, so with little-endian
                            // order the top four bytes stay zero and the value reads as an
                            // unsigned 32-bit number. For example 10 00 00 00 gives 16. frameInfo
                            // must hold at least 16 bytes or arraycopy throws.
                            byte[] start = new byte[8];
                            System.arraycopy(frameInfo, 8, start, 0, 4);

                            byte[] end = new byte[8];
                            System.arraycopy(frameInfo, 12, end, 0, 4);

                            long start_time = ByteBuffer.wrap(start).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            long end_time = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN).getLong();

                            // A zero start time falls back to the end time.
                            if (start_time != 0) {
                                gun2time = start_time;
                            } else {
                                gun2time = end_time;
                            }
                            break;
                        }
                    }
                }
            }
        });

        livePlayClick(true,true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void initData() {
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor) {
                if (DeviceConfig.isS6(mDeviceInfo)) {
                    // substring(0, 8) throws if the password is shorter than eight characters.
                    // authKey stays null for other models and for local monitoring.
                    authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
                }
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // Anything other than a Double counts as 0, which is shown as not charging.
            double status = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                status = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallBackNewActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // parseInt throws NumberFormatException on non-numeric capacity text.
                setPowerUI(status, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                if (MqttManager.getMqttService() != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
                }
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
            }
            times = 0;
            queryFlowPkg();
            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                addTime = 6;
            } else {
                addTime = 90;
            }
            initSharePermission();
        }
    }

    /**
     * Status 1 means charging. lowerPowerDialog lets at most one battery dialog show per activity
     * instance.
     */
    private void setPowerUI(double status, int capacity) {
        int topIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(topIcon);
        // 3 to 14 percent is the low-battery range. Below 3 the depleted dialog shows only when no
        // session is connected.
        if (capacity >= 3 && capacity < 15) {
            if (!lowerPowerDialog && status != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean connectStatus = mCamera.TK_isSessionConnected();
            if (capacity < 3) {
                if (!lowerPowerDialog && status != 1 && !connectStatus) {
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }
        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
        }
        binding.tvCapacity.setText(capacity + "%");
    }

    /**
     * 设备主动上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null) {
            if (event.getStatus() == 0) {

                // Reports from other devices are ignored. A null from_id throws here.
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                Log.i("GunBallBackNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
                setPowerUI(event.getChargingStatus(), event.getCapacity());

            }
        }

    }

    private void initView() {
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());

        // 0.5625 is a 16:9 height, e.g. width 1080 gives 607 after truncation. The camera layout
        // is twice that to hold both stacked players.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // An empty listener still makes the view clickable, so taps on the loading view stop there
        // instead of reaching the views behind it.
        mPlayerLoadingView.setOnClickListener(view -> {
        });
        binding.timeRuleViewPort.setScaling(true); // 时间尺缩放效果

        mStatusManager = new StatusManager();

        binding.playBtnLayout.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            livePlayClick(false,true);
        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();
        parseIntent();
        findDeviceAndCameraById();
        // mDeviceInfo must be non-null by this point, or this throws.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }

    private void livePlayClick(boolean isInit,boolean isShowLoading) {
        // When 4G data has run out only the traffic view is shown and no connection is tried.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // This only warns about mobile data; playback still goes ahead.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        setLiveStatus(false);

        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // Without the loading widget, the living countdown is restarted and the play button
        // hidden.
        if(isShowLoading){
            setupLoadingWidget();
        }else{
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        Log.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon+",isChannelCon = "+isChannelCon+" ,isChannelCon2 = "+isChannelCon2+", isInit = "+isInit);
        // The session and both channels 0 and 1 must be up, and the disconnect flag clear, before
        // playing. Otherwise the reconnect branch runs.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            Log.i("GunBallBackNewActivity", "mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On first start, message 517 and getP2pData run after 1 s and startShow after
                    // 2 s.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000);

                    mLocalHandler.postDelayed(() -> {
                        startShow(true);
                    }, 2000);
                } else {
                    startShow(true);// 启动直播
                }

            } else {
                binding.setIsPlaybackState(true);
                // Playback resumes only in state 2. In event list mode the loading state is just
                // cleared.
                if (mPlaybackState == 2) {
                    if (!binding.getIsEventListMode()) {
                        sendPlaybackCommand(20);
                        startEventTimePlay();
                    } else {
                        setLiveStatus(true);
                        removeLivingCountDown();
                        mPlayerLoadingView.setVisibility(View.GONE);
                    }
                }
            }
        } else {///重连
            // The flag is cleared so the next attempt can take the connected branch.
            ComponentManager.disconnect = false;
            initLivingState();
            // A live session with dead channels is torn down first, and connect waits 3 s. If
            // mP2PHandler is null no reconnect happens.
            if (isSessionCon) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                if(mP2PHandler!=null) mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }


        }
    }

    private void connect() {
        Log.i("GunBallBackNewActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local monitoring logs in as "user". Remote logs in as "admin", adding authKey only when
        // one was set.
        if (isLocalMonitor) {///本地设备
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey);
            } else {
                mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
            }
        }
        // Both channels are started to match the two channel checks in livePlayClick.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
    }


    /**
     * 初始化直播状态
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Only the activity on top reacts to status events.
        if (!AppUtil.isTopActivity(GunBallSdPlaybackNewActivity.this)) {
            return;
        }
        // Status events are handled only when authKey is set, which initData does only for S6
        // devices outside local monitoring.
        if (TextUtils.isEmpty(authKey))return;
        if (event != null) {
            if (event.getStatus() == 0) {
                Log.i("GunBallBackNewActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
                    status = event.getDevice_status();
                    Log.i("GunBallBackNewActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
                    // Play is retriggered only when not already living. If the loading view is
                    // already up it is not set up again; otherwise loading shows unless the device
                    // is asleep.
                    if (status == 1) {//可用
                        if (!mStatusManager.getLivingStatus()) {
                            if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                                livePlayClick(false,false);
                            } else {
                                livePlayClick(false,!binding.getIsSleep());///不休眠展示加载中
                            }
                        }
                    } else if(status ==0 ){///休眠
                        // Sleep is only entered after isTomeout is set; before that, status 0 is
                        // ignored.
                        if (isTomeout) {
                            setSleep();
                        }

                    }else{///离线
                        setOffline();
                        setOfflineUI();
                    }
            }
        }
    }

    private void reconnect() {
        // At most two retries 500 ms apart while retryCount is below 2, then the device is shown
        // offline.
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }


    /**
     * Both monitors are detached before the camera disconnects.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    private void setOfflineTime() {
        // A non-numeric offline time is caught and the text is left unchanged.
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())) {
            try {
                String stringymdhm = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(Long.parseLong(mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + stringymdhm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setSleep() {
        // Does nothing while in playback state.
        if (binding.getIsPlaybackState())return;
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

    }


    /**
     * 显示播放器的封面
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        // Each player loads its own snapshot and falls back to a default background when no bitmap
        // is returned.
        String finalPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(finalPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBallBackNewActivity","mPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String finalPath2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(finalPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBallBackNewActivity","mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

}
