package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * 主页，首页
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener,
        RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {
    private String TAG = "HomeFragment";
    // 列表key
    public Map<Integer ,String> mPageRowKeyMap = new HashMap<>();
    public int SYSTEM_MESSAGE_REQUEST_CODE = 0x99;
    // 列表头部item数量
    private int headViewCount = 1;
    private int DeviceListRequestTimeout = 0;
    // 是否全部分组
    private boolean isAllDevice = true;
    // 所有的设备数量
    private int mDeviceCount;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mDeviceListRecyclerView;
    private Banner mBanner;
    private View bannerLayout;
    private BluBase bluBase;
    // 当前分组 默认all
    private int mGropingPosition = 0;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    // 顶部是否显示搜索蓝牙 用于刷新时判断是否显示
    private boolean firstStartSearchBle = false;

    private IMainPagePresenter mMainPagePresenter;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // dispatchMsg runs before the base Handler handling.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    private NewDeviceInfo mDeviceInfo;
    private AppUpdateResponse appUpdateInfoResponse;

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        clearBindDeviceId();
        // A token error goes straight to login, before the loading state and dialogs below are
        // reset.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setIsLoading(false);
        setRefreshing(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        //控制 loadMore 事件
        NormalDialog.getInstance().dismissLoadingDialog();
        if ("430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        // Message 4 carries the error code to dispatchMsg on the UI handler.
        mUIHandler.obtainMessage(4, errorCode).sendToTarget();
    }

    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        // An empty code is sent for a failure that has no server error code.
        mUIHandler.obtainMessage(4, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        //控制 loadMore 事件
        NormalDialog.getInstance().dismissLoadingDialog();
    }

    @Override
    public void claimFail(String errorMsg) {
        disMissLoading();
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else if ("E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.claim_traffic_fail) + errorMsg);
        }
    }

    @Override
    public void claimSuccess(NewDeviceInfo deviceInfo) {
        disMissLoading();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (deviceInfo != null) {
            // The claimed package is marked as used locally and the usage is set to "1024" without
            // reloading the device from the server.
            deviceInfo.setIsExistUnclaimedPkg("N");
            deviceInfo.setLeftUsage("1024");
            notifyDataSetChanged();
        }
    }

    public void clickRetryClick() {
        hideGetDeviceListErrorUI();
        queryGroupingList();
        getAllDevice();
    }

    @Override
    public void clickToPowerOn(NewDeviceInfo mDeviceInfo) {
        // The click continues only when CommonUiHelper.interruptOverClick allows it. The same
        // check guards the recharge click.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        setCameraSwitch(mDeviceInfo);
    }

    @Override
    public void countDownDataCardAwitch(NewDeviceInfo mDeviceInfo,final String uId, final int position) {
        requestDeviceInfo(false, mDeviceInfo,uId, position);
    }

    /**
     * 倒计时结束 调用获取设备列表刷新界面
     */
    @Override
    public void countDownFinish(int position) {
        // The flag is set before the reload so that getAllDevice sees the forced refresh when the
        // countdown ends.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
    }

    @Override
    public void dataCardRecharge(View imgView, NewDeviceInfo deviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        LogUtil.i(TAG, "getFlowCardVasType = " + deviceInfo.getFlowCardVasType());
        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                disMissLoading();
                dataCardRechargeDetail(deviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String errorMsg) {
                showErrorMsg(null);
            }
        });
    }

    public void detailMqtt() {
        List<GetDeviceMqttAddressResponse.DeviceMqttAddress> clusterList = new ArrayList<>();
        Map<String, List<String>> mqttMap = new HashMap<>();
        List<String> urlList = new ArrayList<>();
        HttpDomainPath.clearMqttUrl();
        // Devices on a non-Belvirex platform or with binocular lens type 21 never get an MQTT
        // subscription. Of the rest, only online or low-power devices are kept.
        for (NewDeviceInfo bean : MainPageHelper.getDeviceListData()) {
            if (bean.isPlatformBelvirex() && bean.getDeviceInfo().getBinocularLensType() != 21) {
                if (bean.isDeviceOnline() || DeviceConfig.isLowPowerDevice(bean)) {
                    // Only the first device seen for each MQTT URL adds a cluster entry, so there
                    // is one connection per distinct URL. Every kept device still adds its own
                    // topic below.
                    if (!urlList.contains(bean.getMqttUrl())) {
                        urlList.add(bean.getMqttUrl());
                        // 从缓存中读取mqttUrl
                        String cacheUrl = SharedPrefsManager.getString(bean.getMongoClusterId(), "");
                        long expireTime = SharedPrefsManager.getLong(CommonConstant.KEY_URL_EXPIRE_TIME + bean.getMongoClusterId(), 0L);
                        // The cached URL for the mongo cluster is used only when it is non-empty
                        // and its expiry time is still in the future. Otherwise the device's own
                        // URL is registered.
                        if (Check.isNotEmpty(cacheUrl) && expireTime > System.currentTimeMillis()) {
                            HttpDomainPath.addMqttUrl(bean.getMongoClusterId(), cacheUrl);
                            LogUtil.d(TAG, "mqttUrl使用缓存 MongoClusterId= " + bean.getMongoClusterId() + ", url= " + cacheUrl);
                        } else {
                            HttpDomainPath.addMqttUrl(bean.getMongoClusterId(), bean.getMqttUrl());
                        }
                        GetDeviceMqttAddressResponse.DeviceMqttAddress clusterBean = new GetDeviceMqttAddressResponse.DeviceMqttAddress();
                        clusterBean.setDevice_id(bean.getUId());
                        clusterBean.setCluster_id(bean.getClusterId());
                        clusterBean.setMongoClusterId(bean.getMongoClusterId());
                        clusterBean.setUrl(bean.getMqttUrl());
                        LogUtil.d(TAG, "集群id = " + bean.getClusterId() + ", 地址 = " + bean.getMqttUrl());
                        clusterList.add(clusterBean);
                    }
                    // Topics are grouped by mongo cluster id. For example, three devices in one
                    // cluster give one list of three subscriptionTopic + uid entries.
                    List<String> topicList = mqttMap.get(bean.getMongoClusterId());
                    if (topicList == null) {
                        topicList = new ArrayList<>();
                    }
                    topicList.add(MqttHelp.subscriptionTopic + bean.getUId());
                    mqttMap.put(bean.getMongoClusterId(), topicList);
                } else {
                    LogUtil.d(TAG, "排除掉mqtt连接设备 name = " + bean.getNickName());
                }
            }
        }
        LogUtil.i(TAG, "mqttMap = " + new Gson().toJson(mqttMap));
        // Existing MQTT connections are torn down before the new settings list is built, so
        // devices no longer in the list stop being subscribed.
        MYSettingHelperImpl.INSTANCE.mqttDestroy();

        List<DeviceSettingUrlBean> deviceSettingUrlBeans = new ArrayList<>();
        for (int i = 0; i < clusterList.size(); i++) {
            GetDeviceMqttAddressResponse.DeviceMqttAddress mDeviceMqttAddressBean = clusterList.get(i);
            String clusterId = mDeviceMqttAddressBean.getCluster_id();
            String mongoClusterId = mDeviceMqttAddressBean.getMongoClusterId();
            // Entries without a mongo cluster id are skipped, because topics are looked up by that
            // id.
            if (mongoClusterId == null || TextUtils.isEmpty(mongoClusterId)){
                continue;
            }
            // The cluster id must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            SSLSocketFactory factory = PlayUtil.getInstance(getmActivity()).getSSLSocketFactory(Integer.parseInt(clusterId));
            List<String> topicList = mqttMap.get(mongoClusterId);
            if (topicList != null) {
                deviceSettingUrlBeans.add(new DeviceSettingUrlBean(HttpDomainPath.MQTT_SCHEME + mDeviceMqttAddressBean.getUrl(), factory,topicList, mongoClusterId));
            }
        }
        MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(deviceSettingUrlBeans);
    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo) {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = MainPageHelper.getDevicePosition(deviceInfo.getUId());
                if (position != -1 && mDeviceAdapter != null) {
                    // Adapter positions are offset by the header rows. For example, the device at
                    // data index 2 is adapter item 3 when headViewCount is 1.
                    mDeviceAdapter.notifyItemChanged(position+headViewCount);
                }
            }
        });
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse response) {
        // The banner layout is made visible only for non-empty data. For an empty list its
        // visibility is left unchanged.
        if (!response.getData().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(0, response.getData(), mBanner, getmActivity(),this);
        }
    }

    @Override
    public void getBannerSwitchSuccess(boolean isBannerOpen) {
        if (isBannerOpen) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }


    public List<NewDeviceInfo> getDeviceList() {
        // A new empty list is returned when no adapter exists, so callers never get null.
        if (mDeviceAdapter == null) {
            return new ArrayList<>();
        } else {
            return mDeviceAdapter.getList();
        }
    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse bean) {
        detailDeviceShareMqtt(bean.getData());
    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> response) {
        LogUtil.i(TAG,"获取分组设备列表成功");
        for (GetDeviceListResponse deviceListBean:response) {
            int groupId = deviceListBean.getGroupId();
            LogUtil.i(TAG,"获取分组设备列表成功 , groupId = "+groupId);
            // Each group's row key is stored before its devices are merged. The MQTT subscriptions
            // are rebuilt once, after all groups are in.
            mPageRowKeyMap.put(groupId,deviceListBean.getNextStartRowKey());
            addDeviceListBean(deviceListBean, groupId);
        }

        detailMqtt();
        dealDeviceInfoData();
    }
    
    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse deviceListBean, int instanceId) {
        LogUtil.i(TAG,"获取设备列表成功");
        // The result is ignored once the hosting activity is gone or finishing, since the views
        // below belong to it.
        if (getmActivity() == null || getmActivity().isFinishing())return;
        //分组中的返回数据重新定制
        if (getmActivity() instanceof IDeviceListV3) {
            ((IDeviceListV3) getmActivity()).getV5DeviceListSuccess(deviceListBean, instanceId);
        }
        mSwipeRefreshLayout.setLoadMoreComplete();
        setIsLoading(false);
        // The next-page row key is stored per group so that load-more continues each group from
        // where it stopped.
        mPageRowKeyMap.put(instanceId,deviceListBean.getNextStartRowKey());
        // Instance 0 is the all-devices group, and only it sets the total device count.
        if (instanceId == 0) {
            mDeviceCount = deviceListBean.getCount();
        }
        hideGetDeviceListErrorUI();

        //记录列表滑动到上一次最后的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();

        // The scroll position and the top offset of the first visible row are captured before
        // addDeviceListBean changes the list. They are restored after the refresh.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        View view = layoutManager.findViewByPosition(firstPosition);

        int top = view != null ? view.getTop() : 0;
        addDeviceListBean(deviceListBean, instanceId);
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        dismissDialogs();

        if (!deviceListBean.getDevice_info_list().isEmpty()) {
            //查询设备信息
            dealDeviceInfoData();
        }

        detailMqtt();
        delayDealDeviceInfoData();
        showDeviceResult();

        getNotification();
        myViewModel.setAllListDataFinish(true);
        if (!MainPageHelper.getDeviceListData().isEmpty()){
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData().get(0).getUId());
            AccountManager.saveFirstDeviceAgentCode(MainPageHelper.getDeviceListData().get(0).getDeviceInfo()
                    .getAgentCode());
        }

        List<NewDeviceInfo> deviceListData = MainPageHelper.getDeviceListByGroupId(0);
        // The search icon is shown only when the all-devices group has more than 5 devices.
        myViewModel.setShowImgSearch(deviceListData.size()>5);

        notifyDataSetChangedData();
        //恢复列表的位置
        mDeviceListRecyclerView.post(() -> _lambda$getV5DeviceListSuccess$13(firstPosition, layoutManager, top));

        //绑定蓝牙 获取bindDeviceId
        String bindDeviceId = myViewModel.getBindDeviceId();
        LogUtil.i(TAG, "bindDeviceId = " + bindDeviceId);
        // A pending Bluetooth bind switches to the all-devices group, because newly added devices
        // appear there, then highlights the device. The bind id is cleared afterwards so this runs
        // once.
        if (!TextUtils.isEmpty(bindDeviceId)){
            NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(bindDeviceId);
            // If the bound device is not in the list yet, nothing else in this method runs.
            if (newDeviceBeanById == null) return;
            //绑定蓝牙时 需要先变为全部设备 再高亮  因为自添加设备后 都是放到了全部设备 所以这里需要变为全部列表  前提是按照正常逻辑走
            //绑定蓝牙需要用到 故此调用才放到这里
            isAllDevice = true;
            mGropingPosition = 0;
            onItemClick(newDeviceBeanById, MainPageHelper.getDevicePosition(newDeviceBeanById.getUId()),true);
            clearBindDeviceId();
            DeviceListRequestTimeout = 0;
        } else if(firstStartSearchBle){  // 刷新列表时立即搜索蓝牙
            Log.d(TAG,"刷新列表-搜索蓝牙");
            bluBase.setNoShowBleDialog();
            bluBase.startSearchBtDevice();
        }
    }

    @Override
    public void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerInfo,NewDeviceInfo deviceInfo) {
        BannerHelp.cloudBannerClick(mActivity,deviceInfo,bannerInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG,"onActivityResult, requestCode = "+requestCode+", resultCode = "+resultCode);
        // Both the system message screen and the share screen trigger a full refresh only on
        // RESULT_OK.
        if (requestCode == SYSTEM_MESSAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }else if (requestCode == SHARE_DEVICE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }
    }
    @Override
    public void onAppUpdateFailed(String code, boolean meedNextStep) {
        LogUtil.d(TAG,"onAppUpdateFailed, errorCode = "+code);
        // When the update check fails but the flow may go on, the device click that was waiting on
        // it is handled.
        if (meedNextStep){
            handleItemClick(mDeviceInfo,true);
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse response) {
        LogUtil.d(TAG,"检查更新response = "+new Gson().toJson(response));
        boolean isShow = SharedPrefsManager.getBoolean("App_Update_Dialog_Show",false);
        if (response!=null){
            appUpdateInfoResponse = response;
            // Status type "2" marks a forced upgrade. If the installed version needs no upgrade,
            // the waiting device click continues. A normal upgrade never resumes the click here.
            if (response.getStatus_type().equals("2")){//强制升级
                if (VersionCompareUtil.compare(AppUtil.getAppVersionName(),response.getVersion_upgrade_to())){
                //可以升级
                    if (VersionCompareUtil.isNeedPopUpWindow(response.getVersion_upgrade_to(),
                            response.getUpgrade_remind_strength(), response.getNormal_upgrade_remind_interval_type())){//强制升级，满足升级版本，满足提醒间隔
                        AppUpdateManager upgradeManager = new AppUpdateManager(getActivity());
                        // The dialog is not shown again while "App_Update_Dialog_Show" is true.
                        if (!isShow) {
                            upgradeManager.showUpdateDialog(appUpdateInfoResponse);
                        }
                    }
                }else {
                    handleItemClick(mDeviceInfo,true);
                }

            }else {//正常升级
                if (VersionCompareUtil.compare(AppUtil.getAppVersionName(),response.getVersion_upgrade_to())){
                    //有新版本
                    if (VersionCompareUtil.isNeedPopUpWindow(response.getVersion_upgrade_to(),
                            response.getUpgrade_remind_strength(), response.getNormal_upgrade_remind_interval_type())){
                        //满足提醒间隔
                        AppUpdateManager upgradeManager = new AppUpdateManager(getActivity());
                        if (!isShow){
                            upgradeManager.showUpdateDialog(appUpdateInfoResponse);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_click_retry:
                clickRetryClick();
                break;
            case R.id.start_notification_tv:
                startNotificationSettingClick();
                break;
            case R.id.close_notification_iv:
                closeNotificationSettingClick();
                break;
        }
    }

    @Override
    public void onCloudImgClick(View view, NewDeviceInfo deviceInfo) {
        // Door locks, in-spirit devices and devices with cloud storage info already loaded open
        // directly. Any other device first has its detail queried, and then the fetched copy is
        // used.
        if (DeviceConfig.isLockDoor(deviceInfo)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
        } else if(deviceInfo.isInSpiritDevice()){
            Router.toCloudVideoListActivity(getActivity(),deviceInfo);
        } else if (deviceInfo.getCsInfo() != null) {
            clickCloudStorage(deviceInfo);
        } else {
            queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    disMissLoading();
                    clickCloudStorage(newDeviceInfo);
                }

                @Override
                public void onGetDeviceDetailError(String errorMsg) {
                    showErrorMsg(null);
                }
            });
        }
        EventTracer.typeUmeng().eventId("home_cloud_click").trace();
    }
    @SuppressLint("CheckResult")
    @Override
    public void onCloudShow(HorizontalTextImgView cloudImgIv, NewDeviceInfo deviceInfo) {
        // A null device or a device without cloud support hides the icon.
        if (deviceInfo == null || DeviceConfig.notSupportCloudFunctionV2(deviceInfo)) {
            cloudImgIv.setVisibility(View.GONE);
        } else {
            // The icon is shown only for the user's own devices or for shared devices with cloud
            // storage permission.
            if (deviceInfo.selfDevice() || deviceInfo.hasCloudStoragePermission()) {
                cloudImgIv.setVisibility(View.VISIBLE);
                // When a red packet applies, own devices show the red bag icon. Shared devices
                // show it only if they are in-spirit devices and are hidden otherwise.
                if (showRedPkg(deviceInfo) || deviceInfo.isInSpiritDevice()) {
                    if (deviceInfo.selfDevice()) {
                        Glide.with(mActivity).load(R.drawable.red_bag_icon).into(cloudImgIv.getImgIv());
                    } else {
                        if (deviceInfo.isInSpiritDevice()){
                            cloudImgIv.setImageResource(R.drawable.red_bag_icon);
                            cloudImgIv.setVisibility(View.VISIBLE);
                        }else {
                            cloudImgIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The display state is matched ignoring case, and any unknown value hides the
                    // icon.
                    if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setVisibility(View.GONE);
                    } else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_will_overdue);
                    } else if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_normal);
                    } else if ("EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_expire_soon);
                    } else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                        cloudImgIv.setImageResource(R.drawable.cloud_expire);
                    } else {
                        cloudImgIv.setVisibility(View.GONE);
                    }
                }
            } else {
                cloudImgIv.setVisibility(View.GONE);
            }
        }
    }
}
