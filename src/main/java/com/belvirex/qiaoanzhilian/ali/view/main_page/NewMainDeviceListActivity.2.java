package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.lenovo.RefreshTokenRunnable;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenter;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.push.PushHelper;
import com.belvirex.push.websocket.JWebSocketClientService;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.presenter.ad.GetAdsPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tutk.utils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen with the device list and the "mine" tab. It also receives device property and event
 * messages, app and firmware update results, banners, flow-card claims and announcements.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener
        , AppUpdateView, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter {
    private IMainPagePresenter mMainPagePresenter;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private int headViewCount = 1;
    private NewDeviceInfo mDeviceInfo;

    ConstraintLayout con_title;
    ConstraintLayout con_mine_title;
    TextView tv_account_name;
    ImageView aboutUsDot;
    ConstraintLayout homePage;
    LinearLayoutCompat linDeviceList;
    LinearLayoutCompat linMine;
    QMUILinearLayout linMineMenu;
    QMUILinearLayout linMineMenu1;
    View lin_title;
    RecyclerView mDeviceListRecyclerView;
    ImageView mIvNetworkError;
    LinearLayout mMoreLayout;
    LinearLayout mSearchLayout;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Button mTxClickRetry;
    TextView mTxNetworkError;
    RelativeLayout notificationLayout;
    TextView onlineMessageCount;
    RadioButton radio_button_home;
    RadioButton radio_button_mine;
    View view_bg;
    View view_mine_bg;
    private ZALIVEIngenicHandler mZAliveHandler;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;//流量卡
    private Banner banner;
    private Intent mIntent;
    private AnnouncementImpl announcement;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    private BluBase bluBase;
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    private QMUILinearLayout linTeachingVideo, linAddDevice;
    private ImageView mBuzzerView;
    private int warmPushState = 0;//默认
    boolean closeNotification = false;
    public static boolean isRunSoft = true;

    private int mPosition;

    /**
     * Created as a field, so it is bound to the UI thread's looper. Every message goes to
     * dispatchMsg before default handling. It also runs RefreshTokenRunnable.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Keeps the WebSocket service binder once bound. A disconnect only logs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.e("socketTest", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("socketTest", "服务与活动成功断开");
        }
    };

    // 处理设备上报的属性和事件
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Because of the else-if, MsgPushSwitch wins when one message carries both
                    // MsgPushSwitch and TimeZoneInfo.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject msgObject = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) msgObject.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject msgPushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (msgPushSwitch != null) {
                                    int pushValue = (Integer) msgPushSwitch.get("value");
                                    // The value is applied only to mDeviceInfo, the device last
                                    // selected at mPosition. Messages for other devices still
                                    // overwrite it.
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(pushValue);
                                        warmPushState = pushValue;
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, pushValue);
                                        // The adapter has header rows before the devices, so
                                        // positions are shifted by headViewCount. For example,
                                        // device 0 is adapter item 1.
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // The waiting dialog closes whenever the key is present, even if
                                // the value is null or no device is selected.
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                String iotId = msgObject.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    // The flag is per device, with the iotId appended to the key.
                                    // It is set only when TimeZoneInfo is a non-null object and is
                                    // never cleared here.
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Any malformed event, or one missing a field, is caught and printed, so
                        // it is dropped without touching the list.
                        try {
                            JSONObject msgObject = JSON.parseObject(msg);
                            if ("NetworkTypeChange".equals(msgObject.getString("identifier"))) {
                                JSONObject value = msgObject.getJSONObject("value");
                                String iotId = msgObject.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(iotId);
                                // Devices that are not in the cached list are ignored.
                                if (deviceInfo != null) {
                                    // A network type change is patched in place. A carrier or
                                    // ICCID change instead reloads the whole device list.
                                    if (!deviceInfo.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceInfo.setNetworkType(String.valueOf(networkType));
                                    }
                                    if (!deviceInfo.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceInfo.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * Must run before any of these fields are used; onViewCreated calls it first.
     */
    private void initViewFindView() {
        mSwipeRefreshLayout = findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = findViewById(R.id.recycler_view_device_list);
        mMoreLayout = findViewById(R.id.more_layout);
        mSearchLayout = findViewById(R.id.search_layout);
        mIvNetworkError = findViewById(R.id.iv_network_error);
        mTxNetworkError = findViewById(R.id.tx_network_error);
        mTxClickRetry = findViewById(R.id.tx_click_retry);
        view_bg = findViewById(R.id.view_bg);
        view_mine_bg = findViewById(R.id.view_mine_bg);
        lin_title = findViewById(R.id.lin_title);
        homePage = findViewById(R.id.home_page);
        linMineMenu = findViewById(R.id.lin_mine_menu);
        linMineMenu1 = findViewById(R.id.lin_mine_menu1);
        linMine = findViewById(R.id.linMine);
        linDeviceList = findViewById(R.id.lin_device_list);
        onlineMessageCount = findViewById(R.id.online_message_count);
        notificationLayout = findViewById(R.id.notification_layout);
        aboutUsDot = findViewById(R.id.about_us_dot);
        con_title = findViewById(R.id.con_title);
        con_mine_title = findViewById(R.id.con_mine_title);
        tv_account_name = findViewById(R.id.tv_account_name);
        radio_button_home = findViewById(R.id.radio_button_home);
        radio_button_mine = findViewById(R.id.radio_button_mine);
    }

    @Override
    protected void onCreateStart() {
        // Without privacy-policy consent this goes to login and returns before push, P2P, listener
        // registration or any presenter is set up.
        setStatusBarImage();
        if (!ComponentManager.isAreePrivacyPolicy()) {
            tokenErrorToLogin();
            return;
        }
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMainPagePresenter = new NewMainPagePresenter(this);
        getAuthCodeLoginPresenter = new GetAuthCodeLoginPresenterImpl();

        mZAliveHandler = new ZALIVEIngenicHandler();
        //绑定推送服务
        PushHelper.setupPushAlias(BelvirexApplication.getAppContext());
        P2PManager.getInstance().initSDK(NewMainDeviceListActivity.this, "YOUR_P2P_APP_KEY");
        MainPageHelper.setRegion();

        bluBase = new BluBase();

        // Clears the timeout flag each time the activity is created.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);

        //判断MqttService是否还在运行
        ActivityManager activityManager = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if ("com.belvirex.qiaoanzhilian.mqtt.MqttService".equals(info.service.getClassName())) {
                activityManager.killBackgroundProcesses("com.belvirex.qiaoanzhilian.mqtt.MqttService");
            }
        }

        mIntent = getIntent();
        // The launch intent may carry a push message. It is handled before notices and ads are
        // requested.
        dealWithPushMessage(mIntent);

        mMainPagePresenter.queryNotice();

        getAds();

        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        signCheck();

        LogUtils.setDebugMode(false);
    }

    public void startNotificationSettingClick(View view) {
        MainPageHelper.startNotificationSetting(this);
    }

    public void closeNotificationSettingClick(View view) {
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    private void getAds() {
        WindowManager wm = this.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        List<String> deviceModelList = SharedPrefsManager.
                getDataList("device_model_list", String.class);
        // The screen size is sent as "width:height", for example 1080 by 2340 becomes "1080:2340".
        new GetAdsPresenterImpl().getAds(this.getPackageName(), width + ":" + height, deviceModelList);
    }

    /**
     * Relies on onCreateStart having created bluBase and mMainPagePresenter.
     * initMainDeviceRecycleView must come before initMineView, which reads mDeviceAdapter's item
     * count.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initViewFindView();
        initMainDeviceRecycleView();
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);
        mFirmwarePresenter = new FirmwarePresenterImpl(this);
        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);
        announcement = new AnnouncementImpl(this);
        announcement.getAnnouncement(PayConstant.getAnnouncementJson());
        bluBase.showBleDevice(this);
        initReceiver();
        initP2PHandler();
        // isRunSoft is only ever set to true here, which forces soft decoding when hardware
        // decoding is unsupported.
        if (!MainUtil.isSupportMediaCodecHardDecoder()) {
            isRunSoft = true;
        }

        // With no token the device list is not requested here. Message 261 is posted to
        // mP2PHandler 100 ms later instead.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            //token 走丢，需要重新获取
            mP2PHandler.sendEmptyMessageDelayed(261, 100);
        } else {
            getAllDevice();//获取设备列表
            // The app update check runs 2 s after the list request, and only when isDeviceListPag
            // is set.
            if (ComponentManager.isDeviceListPag) {
                mP2PHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAppUpdate(NewMainDeviceListActivity.this);//app更新
                    }
                }, 2000);
            }
        }

        // The isRefresh extra requests the list again. With a token the list can therefore be
        // requested twice during creation.
        if (mIntent != null && mIntent.getBooleanExtra("isRefresh", false)) {
            getAllDevice();
        }

        EventBus.getDefault().register(this);
        //注册退出登录接口
        if (CommonManager.isLenovoApp(this.getPackageName())) {
            lenovoLogoutListenerAndRefreshToken();
        }
        Log.e("NewMainDeviceListActivi", "onViewCreated");
        bluBase.startSearchBtDevice();

        selectHomeOnClick();

        initMineView();

        initView();

        getBannerSwitch();

        // Checks the home tab after selectHomeOnClick has set up the home view.
        radio_button_home.setChecked(true);
    }

    private void initView() {
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 12), QMUIDisplayHelper.dp2px(this, 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 12), QMUIDisplayHelper.dp2px(this, 8), 0.15f);
    }

    private void initMineView() {
        mSearchLayout.setOnClickListener(onClickListener);
        con_mine_title.setOnClickListener(onClickListener);
        findViewById(R.id.rl_personal_information).setOnClickListener(onClickListener);
        findViewById(R.id.rl_local_document).setOnClickListener(onClickListener);
        findViewById(R.id.rl_message_list).setOnClickListener(onClickListener);
        LinearLayout rl_cloud_storage = findViewById(R.id.rl_cloud_storage);
        rl_cloud_storage.setOnClickListener(onClickListener);
        LinearLayout rl_repair_service = findViewById(R.id.rl_repair_service);
        View view_repair_service = findViewById(R.id.view_repair_service);
        View view_computer_client = findViewById(R.id.view_computer_client);
        rl_repair_service.setOnClickListener(onClickListener);
        LinearLayout rl_online_customer_service = findViewById(R.id.rl_online_customer_service);
        View view_online_customer = findViewById(R.id.view_online_customer);
        rl_online_customer_service.setOnClickListener(onClickListener);
        findViewById(R.id.rl_about_us).setOnClickListener(onClickListener);
        LinearLayout rl_computer_client = findViewById(R.id.rl_computer_client);
        rl_computer_client.setOnClickListener(onClickListener);
        LinearLayout rl_common_problem = findViewById(R.id.rl_common_problem);
        View view_common_problem = findViewById(R.id.view_common_problem);
        rl_common_problem.setOnClickListener(onClickListener);
        //联想APP不显示常见问题菜单
        if (CommonManager.isLenovoApp(getPackageName())) {
            rl_common_problem.setVisibility(View.GONE);
            view_common_problem.setVisibility(View.GONE);
        } else {
            rl_common_problem.setVisibility(View.VISIBLE);
            view_common_problem.setVisibility(View.VISIBLE);
        }
        // With no stored name the greeting reads just "Hi~".
        String accountName = SharedPrefsManager.getString("login_username", "");
        tv_account_name.setText("Hi~" + accountName);
        // These three entries and their dividers are always hidden, whatever the flags say.
        rl_online_customer_service.setVisibility(View.GONE);
        view_online_customer.setVisibility(View.GONE);
        rl_repair_service.setVisibility(View.GONE);
        view_repair_service.setVisibility(View.GONE);
        rl_computer_client.setVisibility(View.GONE);
        view_computer_client.setVisibility(View.GONE);

        //收藏和云存储
        LinearLayout rl_cloud_storage_favorites = findViewById(R.id.rl_cloud_storage_favorites);
        rl_cloud_storage_favorites.setOnClickListener(onClickListener);
        // With cloud storage off, both the cloud entry and the favorites entry are hidden.
        if (!CommonManager.isOpenCloudStorage()) {
            rl_cloud_storage.setVisibility(View.GONE);
            rl_cloud_storage_favorites.setVisibility(View.GONE);
        }

        // The search box shows only with more than 5 adapter items. This is checked only when this
        // method runs.
        if (mDeviceAdapter.getItemCount() > 5) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }
    }

    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    /**
     * Banner images get 12 dp rounded corners and fall back to the default icon when loading
     * fails. The banner follows this activity's lifecycle.
     */
    private void initBanner(List<GetBannerDetailResponse.DataBean> images) {
        banner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImage_link())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(NewMainDeviceListActivity.this, 12))))
                        .error(R.drawable.banner_default_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicatorSelectedColor(Color.parseColor("#85FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#651A1A1A"))
                .setBannerRound(QMUIDisplayHelper.dp2px(this, 12))
                .setOnBannerListener((data, position) -> {
                    GetBannerDetailResponse.DataBean data1 = (GetBannerDetailResponse.DataBean) data;
                    // Each of the two banner-page links, test and production, maps to type "2".
                    // Each of the two index-page links maps to type "3". Any other link keeps an
                    // empty type.
                    String type = "";
                    if (data1.getH5_link().equals("https://pay-test.cloud.example/cs_public/bannerPage.html") ||
                            data1.getH5_link().equals("https://pay.cloud.example/cs_public/bannerPage.html")) {
                        type = "2";
                    } else if (data1.getH5_link().equals("https://pay-test.cloud.example/cs_public/index.html") ||
                            data1.getH5_link().equals("https://pay.cloud.example/cs_public/index.html")) {
                        type = "3";
                    }
                    LogUtil.i("NewMainDeviceListActivi", "h5Link = " + data1.getH5_link() + " , position = " + position);
                    // The first entry of the device list is the device context for the page.
                    // Nothing opens if that entry is null.
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(0);
                    if (deviceInfo != null) {
                        Bundle bundle = VasProvisionModelImpl.getBundleBanner(data1.getName(), type, deviceInfo, data1.getH5_link());
                        Intent cloudToH5Intent = new Intent(this, CloudToH5Activity.class);
                        cloudToH5Intent.putExtras(bundle);
                        startActivity(cloudToH5Intent);
                    }
                }).setIndicator(new CircleIndicator(this));
    }

    /**
     * On Lenovo logout, the token and user id are cleared to empty strings. The Lenovo login
     * screen is opened with CLEAR_TOP and then every activity is finished.
     */
    private void lenovoLogoutListenerAndRefreshToken() {
        LenovoSdkHelper.logoutListener(new OnLogoutFinishListener() {
            @Override
            public void onLogoutFinish() {
                logoutBelvirex();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(NewMainDeviceListActivity.this, LenovoLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity();

            }
        });
        RefreshTokenRunnable refreshToken = new RefreshTokenRunnable(NewMainDeviceListActivity.this, mUIHandler);
        // A delay of 0 still queues the refresh on the UI handler, so it runs after the current
        // call returns rather than inline.
        mUIHandler.postDelayed(refreshToken, 0);
    }

}
