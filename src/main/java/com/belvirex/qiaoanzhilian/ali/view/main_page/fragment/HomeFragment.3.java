package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tutk.IOTC.IOTCAPIs;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {

    private String TAG = "HomeFragment";
    private NewDeviceInfo mDeviceInfo;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    public GroupsListRecyclerAdapter mGroupsAdapter;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayout networkErrorLayout;
    private IMainPagePresenter mMainPagePresenter;


    private QMUILinearLayout linTeachingVideo;
    private QMUILinearLayout linAddDevice;
    private AppCompatTextView tvAddContent;

    public RecyclerView mDeviceListRecyclerView;

    public RecyclerView rv_groups;
    public AppCompatImageView img_more_groups;

    /**
     * The sign of this value picks which way pre-connecting looks. A negative value means the rows
     * above the newly attached one.
     */
    private int scroll_dy = 0;
    private ZALIVEIngenicHandler mZAliveHandler;

    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isFirmUpdate = false;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;

    private BluBase bluBase;

    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * This is an index into mGroupingList. getNextStartRowKey reads it without a bounds check, so
     * it must stay within the list's size.
     */
    private int mGropingPosition = 0;

    private LinearLayout linNoDevice;
    private PreConnectService mPreConnectService; //预连接

    public boolean closeNotification = false; //是否关闭系统公告
    private AppUpdatePresenterImpl appUpdateIPresenter;

    /**
     * This maps a grouping id to the row key where the next page of that group starts.
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private ATNativeAdView mATNativeAdView;

    private FusionAdView mATNativeAdViewEscan; // 不支持首页广告时使用此view展示广告

    /**
     * 是否展示广告
     */
    private boolean adDisplay;

    /**
     * Only a Belvirex-platform device is looked up in the fetched upgrade tasks, matching the device
     * id without regard to case. A match also sets the device's hasNew flag to true, but a miss
     * never clears it. If the response is missing or has no tasks, the result is false. Ali
     * devices return their stored flag, and any other platform returns false.
     */
    private boolean getFirmwareUpdateStatus(NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo.isPlatformBelvirex()) {
            if (mFirmwareUpdateResponse != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    if (mFirmwareUpdateResponse.getUpgrade_task().get(i).getDevice_id().equalsIgnoreCase(mDeviceInfo.getUId())) {
                        mDeviceInfo.setHasNew(true);
                        return true;
                    }
                }
            }
            return false;
        } else if (mDeviceInfo.isPlatformAli()) {
            return mDeviceInfo.getHasNew();
        }

        return false;
    }

    /**
     * Every entry is mapped, with no filtering, and order and duplicates are kept. A null list
     * gives an empty list.
     */
    public static List<String> getNewSelfDevice(List<NewDeviceInfo> deviceInfoList) {
        List<String> deviceList = new ArrayList<>();
        if (deviceInfoList == null) {
            return deviceList;
        }
        for (int i = 0; i < deviceInfoList.size(); i++) {
            deviceList.add(deviceInfoList.get(i).getUId());
        }
        return deviceList;
    }

    /**
     * The result is null when the selected group has no stored key yet.
     */
    private String getNextStartRowKey() {
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            return mPageRowKeyMap.get(groupingBean.getGroupingId());
        }
        return null;
    }

    /**
     * Nothing is fetched once the notice has been closed.
     */
    private void getNotification() {
        if (!closeNotification) {
            MainPageHelper.getNotification(getmActivity(), MainPageHelper.getDeviceListData(), false, z -> _lambda$getNotification$12(z));
        }
    }

    private void hideItemPopups() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initMainDeviceRecycleView() {
        if (getmActivity() == null) {
            return;
        }
        if (getmActivity().isDestroyed()) {
            return;
        }
        mDeviceAdapter = new DeviceListRecyclerAdapter(getmActivity(), MainPageHelper.getDeviceListData(), 0);
        mGroupsAdapter = new GroupsListRecyclerAdapter(getmActivity());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        rv_groups.setLayoutManager(linearLayoutManager);
        rv_groups.setAdapter(mGroupsAdapter);

        // The "all devices" entry is added first and selected, so index 0 of mGroupingList, the
        // start value of mGropingPosition, always points to it.
        GroupingBean groupingBean = new GroupingBean();
        groupingBean.setGroupingName(getResources().getString(R.string.all_devices));
        groupingBean.setSelect(true);
        mGroupingList.add(groupingBean);

        mGroupsAdapter.setList(mGroupingList);

        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);


        RefreshUtil refreshUtil = new RefreshUtil(this, getmActivity());
        if (mDeviceListRecyclerView != null) {
            // Clearing the pool means no holders cached earlier are reused with the new adapter.
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int bottom = getResources().getDimensionPixelSize(R.dimen.dp_48);
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(bottom));
            mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
            mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
            mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));

            setupLoadMore(mDeviceListRecyclerView);
            mDeviceListRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // -1 means the view has no adapter position; no pre-connect happens for it.
                    int curPosition = mDeviceListRecyclerView.getChildAdapterPosition(view);
                    if (curPosition != -1) {
                        // The scroll direction picks the window. Scrolling up, an attach at 5
                        // pre-connects 3 to 5; otherwise it pre-connects 5 to 7. Near the top the
                        // lower bound can go below zero: position 1 gives -1 to 1.
                        if (scroll_dy < 0) {
                            preConnect(curPosition - 2, curPosition);
                        } else {
                            preConnect(curPosition, curPosition + 2);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

        }
        // This must come after the adapter is built, because initHeadView adds its header to
        // mDeviceAdapter.
        mDeviceAdapter.setOnListener(this);
        initHeadView();
    }

    // 添加 view到列表
    private void initAd() {
        adDisplay = AccountManager.getAdDisplay();
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            View adView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview, mDeviceListRecyclerView, false);
            mATNativeAdView = adView.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(adView);
            HomeAdHelper.getInstance().initNativeAd(getmActivity()); // 主页的原生广告
            HomeAdHelper.getInstance().initInterstitial(getmActivity()); // 插屏广告
        } else {
            View itemAd = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview_escan, mDeviceListRecyclerView, false);
            mATNativeAdViewEscan = itemAd.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(itemAd);
        }
    }

    // 隐藏广告view
    private void hideAdView() {
        if (mATNativeAdView != null) {
            mATNativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * msg.obj must be a String. "NO_DEVICE" shows or hides the empty-state view. "SERVER_FAILED"
     * only shows it when the list is empty and never hides it. Any other value is ignored. An
     * empty list also removes the ads.
     */
    private void handleNoDevices(Message msg) {
        // linNoDevice is null until the header is inflated.
        if (linNoDevice == null) {
            return;
        }
        String data = (String) msg.obj;
        if ("NO_DEVICE".equals(data)) {
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                linNoDevice.setVisibility(View.GONE);
            } else {
                linNoDevice.setVisibility(View.VISIBLE);
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    HomeAdHelper.getInstance().destroyAd();
                } else {
                    hideAdView();// 没有设备时隐藏广告
                }
            }
        } else if ("SERVER_FAILED".equals(data)) {
            if (MainPageHelper.getDeviceListData().size() <= 0) {
                linNoDevice.setVisibility(View.VISIBLE);
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    HomeAdHelper.getInstance().destroyAd();
                } else {
                    hideAdView();// 没有设备时隐藏广告
                }
            }
        }
    }

    /**
     * 隐藏获取设备列表失败UI
     */
    private void hideGetDeviceListErrorUI() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * The return value of getFirmwareUpdateStatus is ignored here; it is called only so that
     * hasNew gets marked on the device. An empty version returns before any loading dialog is
     * shown. A "-1" version only sets the three flags and leaves the loading dialog open.
     */
    private void handleItemClick(NewDeviceInfo deviceInfo, boolean clickCamerCover) {
        LogUtil.i(TAG, "点击列表播放 ,isBindDevice = " + clickCamerCover);
        if (deviceInfo == null) {
            return;
        }
        uploadRate(deviceInfo.getDeviceid());
        if (deviceInfo.isPlatformBelvirex()) {
            getFirmwareUpdateStatus(deviceInfo);
            String devVersion = deviceInfo.getDeviceVersion();
            Log.i(TAG, "getDeviceVersion = " + devVersion);
            // 没有版本号时不处理
            if (TextUtils.isEmpty(devVersion)) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            if ("-1".equals(devVersion)) {

                isFirmUpdate = true;
                isStartPlay = false;
                isSettingOpen = false;

            } else {
                if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
                    // If the forced-update check does not finish in time, the timeout dialog runs
                    // mCheckFWUpdateTimeoutRunnable, which closes the loading dialog and shows a
                    // toast.
                    DialogHelper.showToTimeoutDialog(getmActivity(), getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                    tryForceFirmwareUpdate(deviceInfo);
                } else {
                    // The flag is stored per device under "SHOW_RED_PKG" plus the uid. It defaults
                    // to true, so a device with no stored value can still get the pack.
                    boolean show_pkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + deviceInfo.getUId(), true);
                    //共享设备不弹福利包
                    if (!mDeviceInfo.isInSpiritDevice() && deviceInfo.selfDevice() && show_pkg && showRedPkg(deviceInfo) && CommonManager.isOpenCloudStorage() && !clickCamerCover) {
                        disMissLoading();
                        CommonDialogManager.showRedPkgDialog(getmActivity(), deviceInfo);
                        return;
                    }

                    isStartPlay = true;
                    isSettingOpen = false;
                    // RTC devices leave here, before the wake-up setup and before the P2P camera
                    // lookup.
                    if (deviceInfo.isRtcDevice()) {
                        disMissLoading();
                        rtcDevice(clickCamerCover, false);
                        return;
                    }
                    // Auto wake-up is set up only for wake-capable devices of the listed models,
                    // and it happens before the player opens.
                    if (DeviceConfig.supportWakeUp(deviceInfo) && (DeviceConfig.isS3(deviceInfo) || DeviceConfig.isS6(deviceInfo) || DeviceConfig.isA6K(deviceInfo) || DeviceConfig.isAov(deviceInfo))) {
                        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    }
                    toPlayerActivity(deviceInfo, P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()), clickCamerCover);
                }
            }

        } else if (deviceInfo.isPlatformAli()) {
            LogUtil.i(TAG, "ali平台 ");

            // When the Ali properties have not been loaded yet, they are fetched first and the
            // player is not opened on this click.
            if (deviceInfo.getAliProperties() == null) {
                showLoadingDialog();
                mMainPagePresenter.getAliDeviceProperties(deviceInfo, true);
            } else {
                if (DeviceConfig.supportWakeUp(deviceInfo)) {
                    IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
                }
                LogUtil.i(TAG, "跳转ali播放页");
                toAliCameraPlayerActivity(deviceInfo, clickCamerCover);
            }

        }
    }


    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };


    /**
     * initBannerView runs later in initView and reassigns bannerLayout and mBanner from the
     * fragment root view. The values set here are therefore replaced.
     */
    private void initHeadView() {
        View sView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = sView.findViewById(R.id.tv_device_count);
        linNoDevice = sView.findViewById(R.id.lin_no_device);

        linAddDevice = sView.findViewById(R.id.lin_add_device);
        tvAddContent = sView.findViewById(R.id.tv_add_content);

        linTeachingVideo = sView.findViewById(R.id.lin_teaching_video);

        bannerLayout = sView.findViewById(R.id.banner_layout);
        mBanner = sView.findViewById(R.id.banner);
        ImageView closeIv = sView.findViewById(R.id.close_iv);

        bannerLayout.setVisibility(View.GONE);

        mDeviceAdapter.addHeaderView(sView);

        if (CommonManager.isEscan(requireActivity().getPackageName())) {
            tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }

        // The corners use a 12dp radius, with an 8dp shadow at 15% opacity.
        int shadowElevationDp = 8;
        float shadowAlpha = 0.15f;
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), shadowElevationDp), shadowAlpha);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), shadowElevationDp), shadowAlpha);

        linAddDevice.setOnClickListener(v -> _lambda$initHeadView$4(v));

        linTeachingVideo.setOnClickListener(v -> _lambda$initHeadView$5(v));

        closeIv.setOnClickListener(v -> _lambda$initHeadView$6(v));
    }


    private void initData() {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();

        // These observers are bound to the activity's lifecycle, not the fragment's. Every call to
        // initData adds another pair.
        myViewModel.getGroupData().observe(getActivity(), values -> _lambda$initData$0(values));
        myViewModel.getRefreshList().observe(getActivity(), values -> _lambda$initData$1(values));
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("pushReceiver");
        filter.addAction("IpcLiveViewReceiver");
        filter.addAction("deviceSetting");
        filter.addAction("changeNetWork");
        filter.addAction("changeMainBitmap");
        filter.addAction("deleteDevice");
        filter.addAction("sensewarm");
        filter.addAction("formatsdcard");
        filter.addAction("alipush");
        filter.addAction("Backstage");
        filter.addAction("foreground");
        filter.addAction("disconnectAllDevice");
        // The flags overload of registerReceiver is used only from API 26. Not exporting the
        // receiver keeps these actions from reaching it from other apps.
        if (Build.VERSION.SDK_INT >= 26) {
            // 4: 注册标志位 RECEIVER_NOT_EXPORTED
            getmActivity().registerReceiver(mMainReceiver, filter, 4);
        } else {
            getmActivity().registerReceiver(mMainReceiver, filter);
        }
    }

    /**
     * initViewFindView must come before initMainDeviceRecycleView, which uses the views it finds.
     * EventBus throws if the same subscriber registers twice, so this must run only once per
     * registration.
     */
    private void initView(View view) {
        mMainPagePresenter = new NewMainPagePresenter(this);
        mZAliveHandler = new ZALIVEIngenicHandler();
        mPreConnectService = LiveServiceFactory.INSTANCE.getPreConnectService();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // These three flags are reset every time the view is created.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show_Strong", false);

        //获取系统消息
        mMainPagePresenter.queryNotice();
        initViewFindView(view);
        initMainDeviceRecycleView();
        mFirmwarePresenter = new FirmwarePresenterImpl(this);
        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);
        bluBase.showBleDevice(getmActivity());
        initReceiver();
        //注册eventbus
        EventBus.getDefault().register(this);

        //搜索蓝牙设备
        bluBase.startSearchBtDevice();

        img_more_groups.setOnClickListener(onClickListener);

        initBannerView(view);

        // The banner switch is fetched when the cloud-status guide is enabled; otherwise the
        // banner data is fetched directly.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        } else {
            getBannerData();
        }

        requestPhoneMqttParams();
    }

    private CloudViewModel cloudViewModel;

    private View bannerLayout;
    private Banner mBanner;
    private TextView tvDeviceCount;

    /**
     * The ViewModel is scoped to this fragment, and its observer follows the view lifecycle. A
     * null or empty list leaves the banner hidden, and the banner is never hidden again once it
     * has been shown.
     */
    private void initBannerView(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        mBanner = view.findViewById(R.id.banner);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        bannerLayout.setVisibility(View.GONE);

        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), dataBeans -> {
            if (dataBeans != null && !dataBeans.isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);
                BannerHelp.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment.this);
                if (tvDeviceCount != null && CommonManager.isEscan(PlatformConstant.PKG_NAME_ESCANU)) {
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3A3A3A));
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                cloudViewModel.closeBanner(2, "");
            }
        });
    }

}
