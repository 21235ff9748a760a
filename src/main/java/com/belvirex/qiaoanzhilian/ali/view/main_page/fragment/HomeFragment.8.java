package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener,FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {

    private boolean adDisplay;
    private BluBase bluBase;
    private FusionAdView mATNativeAdViewEscan;
    private ImageView mBuzzerView;
    private ShowMoreDialog showMoreDialog;

    private String TAG = "HomeFragment";
    private int warmPushState = 0;

    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isPause = false;


    private int headViewCount = 1;
    private NewDeviceInfo mDeviceInfo;
    private int mPosition;


    /**
     * 当前列表适配器
     *
     */
    public DeviceListRecyclerAdapter mDeviceAdapter;
    /**
     * 当前设备列表
     *
     */
    public RecyclerView mDeviceListRecyclerView;
    /**
     * 当前分组表
     *
     */
    public GroupsListRecyclerAdapter mGroupsAdapter;
    /**
     * 当前分组数据
     */
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * 当前点击分组的索引
     *
     */
    private int mGropingPosition = 0;

    /**
     * 是否是刷新状态
     *
     */
    private boolean isRefreshingState = false;

    /**
     * 设备版本信息
     */
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;

    private boolean updateGroupData = false;

    /**
     * 设备列表预链接
     */
    private PreConnectService mPreConnectService;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    private boolean mIsLoading = false;
    /**
     * Timeout action for the forced-upgrade check. It closes the loading state and asks the user
     * to check the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };

    /**
     * Set false at the end of the first onResume, so only later resumes refresh notifications and
     * ads.
     */
    private boolean initLoad = true; //是否初始化页面

    /**
     * Paging key per grouping id. A null value means paging restarts from the first page.
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    @Override
    public void onCloudTipsClick(View view, NewDeviceInfo deviceBean) {
        Router.toBuyCloudActivity(getmActivity(), deviceBean, false);
        // The cloud page opens for every tap. Tracing happens only when thumbnail tips exist.
        // EXPIRE_SOON and EXPIRED log the same event.
        if (!TextUtils.isEmpty(deviceBean.getDeviceInfo().getCsLiveThumbnailTips())) {
            if ("OPEN".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_upgrade_click").trace();
            } else if ("EXPIRE_SOON".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            } else if ("EXPIRED".equals(deviceBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Scoped to the hosting activity, so every fragment of that activity gets the same
        // MainViewModel instance.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        initView(view);
        initData();
        initAd();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the loading dialogs here keeps them from outliving the fragment.
        NormalDialog.getInstance().dismissLoadingDialog();
        disMissLoading();
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.clearOnScrollListeners(); //清除滑动监听
        }
        isStartPlay = false;
        isSettingOpen = false;
        DeviceListUtil.getInstance().closeAllNotification(getmActivity());
        // Pairs with the onResponse subscriber, which must not receive events after destruction.
        EventBus.getDefault().unregister(this);
        MYSettingHelperImpl.INSTANCE.mqttDestroy();
        // Unregistered only when a receiver was created.
        if (mMainReceiver != null) {
            getmActivity().unregisterReceiver(mMainReceiver);
        }
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        if (bluBase != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.unregisterBluetoothReceiver();
        }
        LogUtil.e(TAG, "homeFragment onDestroy()");
        // Destroys whichever ad system the same flag selected for loading.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            HomeAdHelper.getInstance().destroyAd();
        }else {
            FusionUtil.getInstance().destroy();
        }
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse data) {
        LogUtil.d("onFirmSuccess = ");
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse data) {
        LogUtil.d("onFirmSuccessMore = ");
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse data) {
        if (data == null) {
            return;
        }
        mFirmwareUpdateResponse = data;
        if (null != mDeviceAdapter) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    public void onGuideVideo() {
        // The guide video needs a live activity. An empty URL only shows a toast.
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }

        String url = ControlFunctionsHelp.INSTANCE.getGuideVideoUrl();
        if (!TextUtils.isEmpty(url)) {
            GuideVideoActivity.start(getmActivity(), url);
        } else {
            ToastUtil.showToast("敬请期待");
        }
    }

    @Override
    public void onInternetFailed() {
        LogUtil.d("onInternetFailed = ");
    }

    @Override
    public void onItemClick(NewDeviceInfo deviceBean, int position) {
        // The click is dropped when interruptOverClick returns false.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceBean == null){
            return;
        }
        // Opening the player is refused while the device reboots or switches data cards.
        if (isRebooting(deviceBean)){  //如果当前设备正在重启，不得进入播放页面
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }

        if (isDataCardSwitchDevice(deviceBean)){  //如果正在切换数据卡
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }

        mDeviceInfo = deviceBean;
        mPosition = position;
        // The claim dialog shows only for the user's own device with an unclaimed package and an
        // ICCID. It also needs the per-UID preference, which defaults to true. Otherwise fresh
        // details are fetched before the click is handled.
        if (deviceBean.selfDevice()
                && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), true)
                && deviceBean.isExistUnclaimedPkg() && !TextUtils.isEmpty(deviceBean.getICCID())) {
            showTrafficRedEnvelopDialog(deviceBean);
        } else {

            TimeCostTracer.of("home-player").start();
            queryDeviceInfo(deviceBean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    disMissLoading();
                    // The fresh details replace the tapped item's data, so handleItemClick works
                    // on the server's copy.
                    mDeviceInfo = newDeviceInfo;
                    TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
                    handleItemClick(mDeviceInfo, false);
                }

                @Override
                public void onGetDeviceDetailError(String error) {
                    showErrorMsg(null);
                }
            });

        }
    }

    @Override
    public void onItemLongClick(View view, NewDeviceInfo deviceBean, int position) {
        this.mPosition = position;
        if (null != deviceBean) {
            showDeviceFunctionDialog(deviceBean);
        }
    }

    @Override
    public void onLoadMore(boolean enable) {
        Log.i(TAG, " mIsLoading = "+mIsLoading);
        if (!mIsLoading){
            // Delays the load by 1 s and skips it entirely while a load is in progress.
            new Handler().postDelayed(this::_lambda$onLoadMore$9, 1000);
        }
    }

    @Override
    public void onNoFirmware() {
        LogUtil.d("onNoFirmware = ");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;
        // Waking visible devices is cancelled on every pause; onResume restarts it, so the
        // listener is set again before each start.
        mPreConnectService.cancelWakeUpVisibleDevices();
    }

    @Override
    public void onPlayStatusShow(View v, TextView t, NewDeviceInfo d, TextView dataSwitchTxt, AppCompatImageView switchWifi) {
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            // The Wi-Fi switch button needs three things: the device flag, an enabled Bluetooth
            // manager, and the connect permission. Failing any of them clears the flag on the
            // device object, so later binds hide the button too.
            if (d.getcanSwitchWifi()) {
                if (bluBase.bleManager != null
                        && bluBase.bleManager.isEnable()
                        && hasBlueConnectPermissionNew()) {
                    d.setcanSwitchWifi(true);
                    switchWifi.setVisibility(View.VISIBLE);
                }else {
                    d.setcanSwitchWifi(false);
                    switchWifi.setVisibility(View.GONE);
                }
            }else {
                d.setcanSwitchWifi(false);
                switchWifi.setVisibility(View.GONE);
            }
            switchWifi.setOnClickListener(viewu -> _lambda$onPlayStatusShow$16(d, viewu));

            // Low-power devices that are not door locks show the play icon even when offline.
            if (d.isDeviceOnline() || (DeviceConfig.isLowPowerDevice(d) && !DeviceConfig.isLockDoor(d))) {
                v.setBackgroundResource(R.drawable.device_play);
                t.setText("");
                dataSwitchTxt.setVisibility(View.GONE);
            } else {
                updateDeviceStatus(v, t, d, dataSwitchTxt);
            }

            // The upgrade prompt is applied after the status icon, so it overrides it. An empty
            // version or "-1" always shows it. Otherwise it shows only when a forced upgrade is
            // pending.
            if (d.isPlatformBelvirex()) {
                if (TextUtils.isEmpty(d.getDeviceVersion()) || "-1".equals(d.getDeviceVersion())) {
                    v.setBackgroundResource(R.drawable.update_icon);
                    t.setText(R.string.click_upgrade_device);
                } else {
                    // 设备强制升级
                    if (mFirmwarePresenter.firmwareForceUpdate(d.getUId())) {
                        LogUtil.i(getString(R.string.force_upgrade_firmware));
                        v.setBackgroundResource(R.drawable.update_icon);
                        t.setText(R.string.click_upgrade_device);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        GroupingBean groupingBean = null;
        // Guards against a grouping list that has shrunk below the selected index.
        if (mGroupingList.size() > mGropingPosition) {
            groupingBean = mGroupingList.get(mGropingPosition);
        }
        if (groupingBean != null) {
            LogUtil.i(TAG, "getGroupingId = " + groupingBean.getGroupingId());
            // Putting null for the group's id drops its paging key, so the next request starts
            // again from the first page.
            mPageRowKeyMap.put(groupingBean.getGroupingId(),null);
        }
        LogUtil.i(TAG, "onRefresh = " + mGropingPosition);
        // Index 0 reloads the group list and all devices; any other index reloads only the
        // selected group's devices.
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            queryGroupingList();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        } else {
            getBannerData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        if (event != null) {
            // Only this command is handled, and only when its status is 0. The loading dialog
            // below is dismissed for any non-null event, so a failed or unrelated reply still
            // clears it.
            if (66406 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    removeTimeOut();
                    Log.i(TAG, "报警推送开关 设置成功");

                    warmPushState = event.getMsgpush_enable();
                    // A msgpush_enable of 1 means enabled. mDeviceInfo and mPosition must already
                    // point at the device the switch was sent for, since this reply carries
                    // neither.
                    mDeviceInfo.setMsgPushEnable(warmPushState == 1);
                    MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                    setWarmPush(mBuzzerView, event.getMsgpush_enable());
                    //列表刷新摄像警报推送标志
                    mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                }
            }
            disMissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isPause = false;
        CommonConstant.lan_scan_success = true;
        // Closes a Bluetooth device dialog left open across the pause and stops its discovery.
        if (bluBase.showBleDeviceDialog != null && getmActivity() != null && !getmActivity().isFinishing()){
            if ( bluBase.showBleDeviceDialog.isShowing() ) {
                bluBase.showBleDeviceDialog.dismiss();
                if (bluBase.bleManager != null) {
                    bluBase.bleManager.stopDiscoveryDevice();
                }
            }
        }

        // isEnableState is consumed once: the search starts and the flag is cleared.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }

        if (!initLoad) { //首次进入本页面不刷新
            getNotification();
            boolean adDisplay = AccountManager.getAdDisplay();
            // A changed ad switch reloads the whole device list. Otherwise only the feed ad is
            // reloaded on each resume.
            if (adDisplay != this.adDisplay) { //如果广告展示开关状态发生了变化，则重设一次数据
                this.adDisplay = adDisplay;
                getAllDevice();
            } else {
                Log.d(TAG, "每次恢复页面重新拉去信息流广告");
                if (this.adDisplay) {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        loadHomeAd();
                        if (mUIHandler != null) {
                            // Runs 600 ms after the home ad load starts.
                            mUIHandler.postDelayed(this::_lambda$onResume$10, 600);
                        }
                    }else {
                        FusionUtil.getInstance().loadAd(true, getmActivity(), mATNativeAdViewEscan);
                    }
                }
            }
            if (ControlFunctionsHelp.INSTANCE.supportFusionAd()){
                FusionUtil.getInstance().onResume(getmActivity());
            }
        }
        initLoad = false;

        // This listener is removed in onDestroy, not in onPause.
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        mPreConnectService.setAwakeVisibleDevicesListener(this::_lambda$onResume$11);
        mPreConnectService.startWakeUpVisibleDevices();
    }

    @Override
    public void onShareTipsClick(NewDeviceInfo deviceInfo) {
        // Own devices open the share screen. For devices shared by others, the latest agreement
        // message is queried instead.
        if (deviceInfo.selfDevice()) {
            Intent intent = new Intent(requireActivity(), NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            startActivityForResult(intent, SHARE_DEVICE_REQUEST_CODE);
        } else { //如果是别人分享的设备
            SystemMessageDetailPresenterImpl presenter = new SystemMessageDetailPresenterImpl(this);
            presenter.lastestAgreeMsg(deviceInfo.getDeviceid(), msg -> _lambda$onShareTipsClick$18(msg));
        }
    }

    @Override
    public void onShowMoreClick(View view, NewDeviceInfo deviceBean, int position) {
        mDeviceInfo = deviceBean;
        mPosition = position;
        // A pending forced upgrade blocks the menu. The dialog runs mCheckFWUpdateTimeoutRunnable
        // when it times out.
        if (mFirmwarePresenter.firmwareForceUpdate(deviceBean.getUId())) {
            DialogHelper.showToTimeoutDialog(getmActivity(), getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
            tryForceFirmwareUpdate(deviceBean);
        } else {
            showMoreDialog(mDeviceInfo);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ControlFunctionsHelp help = ControlFunctionsHelp.INSTANCE;
        if (help.supportHomeAd()){
            if (adDisplay){
                if (help.supportHomeAd()){
                    HomeAdHelper.getInstance().onStop(getmActivity());
                }
            }
        }else{
            if (adDisplay) {
                FusionUtil.getInstance().onStop(getmActivity());
            }
        }
    }

    @Override
    public void onSuccess(String deviceId, boolean isOpen) {
        String status = isOpen ? "OPEN" : "UN_OPEN";
        MainPageHelper.getNewDeviceBeanById(deviceId).setCSDisplay(status);
        notifyDataSetChanged();
    }

    @Override
    public void phoneReminder(View view, NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            mDeviceInfo = newDeviceInfo;
            if (DeviceConfig.isLockDoor(mDeviceInfo)) {
                enterCloudyPhone();
            } else {
                // Expired reminders show a dialog. Other statuses query call info, and
                // queryCallInfoSuccess then opens the settings screen.
                if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
                    showExpiredPhoneReminderDialog(mDeviceInfo);
                } else {
                    showLoading();
                    queryCallInfo(mDeviceInfo.getUId());
                }
            }
        }
    }

    @Override
    public void queryCallInfoSuccess() {
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
        // Started through the activity, so the result with code 16 goes to the activity's
        // onActivityResult, not the fragment's.
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> lists) {
        //当前分组索引超出分组数量时回退一位
        if (mGropingPosition >= lists.size()) {
            mGropingPosition--;
        }
        mGroupingList.clear();
        mGroupingList = lists;
        //修改adapter所有数据
        mGroupsAdapter.setList(lists);
        mGroupsAdapter.setGroupCheck(mGropingPosition);

        // On the first fetch, devices for the selected group are requested after 1 s. Later
        // fetches re-select the current group instead.
        if (!updateGroupData) { //首次获取分组后获取设备列表
            mUIHandler.postDelayed(this::requestGroupDeviceList, 1000);
        } else {
            clickGroupPosition(mGropingPosition);
        }
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        if (notice == null) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (noticeInfo == null) return;
        SystemNoticeDialog noticeDialog = new SystemNoticeDialog(getmActivity());
        noticeDialog.showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }

    public void refreshListByPosition(int position) {
        // Same header offset as in onResponse.
        if (null != mDeviceAdapter) mDeviceAdapter.notifyItemChanged(position + headViewCount);
    }


}
