package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.PlayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList
        , IMainPageViewV3, DeviceListRecyclerAdapter.OnListener
        , FirmwareUpdateView, ClaimFlowPkgView
        , View.OnClickListener, RefreshUtil.RefreshListener
        , ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {

    private String TAG = "HomeFragment";

    private NewDeviceInfo mDeviceInfo;

    private AppCompatTextView tvAddContent;
    private ATNativeAdView mATNativeAdView; //信息流广告
    //信息流广告
    private FusionAdView mATNativeAdViewEscan;

    /**
     * Counts device-list request failures seen in message 4. After more than 5 (from the sixth
     * failure on), the announcement is shown unless the "DeviceListRequestTimeout" preference is
     * true.
     */
    private int DeviceListRequestTimeout = 0;

    private CloudViewModel cloudViewModel;
    private ShowMoreDialog showMoreDialog;

    //群组分组相关
    public GroupsListRecyclerAdapter mGroupsAdapter;
    public RecyclerView mDeviceListRecyclerView;
    public RelativeLayout notificationLayout;
    public boolean closeNotification = false;//删除通知打开按钮布局

    private int mDeviceCount;//当前群组下设备数量
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;                 //是否选择了同盟状态
    /**
     * Index into mGroupingList. Position 0 is the all-devices group, whose count is mDeviceCount
     * rather than its own GroupingBean count.
     */
    private int mGropingPosition = 0;//当前选中的分组位置


    private LinearLayout linNoDevice;
    private IMainPagePresenter mMainPagePresenter;
    private List<String> mUidList;


    private boolean isRefreshingState = false;//是否在刷新

    public DeviceListRecyclerAdapter mDeviceAdapter;

    private FirmwarePresenterImpl mFirmwarePresenter;

    /**
     * 设备列表页面缓存
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();



    /**
     * Created without a Looper, so it binds to the thread that builds the fragment; dispatchMsg
     * runs on that thread. Codes: 1, 2, 4, 52, 103, 106, 108, 109.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Does nothing once the host activity is destroyed, because the message can arrive after the
     * fragment is gone.
     */
    private void deleteDevices() {
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        notifyDataSetChanged();
    }


    /**
     * For each Ali-platform device, fetches properties, status and firmware. NVRs (matched as
     * "NVR" or "nvr" only) also get their sub-device list re-fetched when needed.
     */
    private void getAliDeviceStatusAndProperties() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            if (info.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(info, false);
                mMainPagePresenter.getAliDeviceStatus(info);
                mMainPagePresenter.getFirmware(info);
                if (info.getAliInfo().getDevice_type() != null && (info.getAliInfo().getDevice_type().equals("NVR") || info.getAliInfo().getDevice_type().equals("nvr"))) {
                    // A null IPC list always triggers a fetch. A list with fewer than 2 entries
                    // also triggers one before the per-IPC check.
                    if (info.getAliInfo().getIpc() != null) {
                        if (info.getAliInfo().getIpc().size() < 2) {
                            mMainPagePresenter.getSubdeviceList(info);
                        }
                        // Each IPC name is expected to be the NVR name plus one trailing
                        // character, e.g. "ABC1" becomes "ABC" and matches NVR "ABC". Every
                        // mismatch triggers another fetch, so one NVR can cause several calls.
                        // Names of length 0 or 1 are skipped.
                        for (int j = 0; j < info.getAliInfo().getIpc().size(); j++) {
                            LogUtil.i(TAG, "ipcname---:" + info.getAliInfo().getIpc().get(j).getDeviceName());
                            int size = info.getAliInfo().getIpc().get(j).getDeviceName().length();
                            if (size > 1) {
                                String ipc = info.getAliInfo().getIpc().get(j).getDeviceName().substring(0, size - 1);
                                if (!ipc.equals(info.getAliInfo().getDeviceName())) {
                                    LogUtil.e(TAG, "调用阿里接口");
                                    mMainPagePresenter.getSubdeviceList(info);
                                }
                            }
                        }
                    } else {
                        mMainPagePresenter.getSubdeviceList(info);
                    }
                }
            }
        }
    }


    /**
     * Returns early if the activity is gone. A missing network only shows a toast, and the request
     * still goes ahead.
     */
    private void getAllDevice() {
        if (getmActivity() == null || getmActivity().isFinishing()) {
            LogUtil.e(TAG, "getActivity()为空！ mActivity = " + mActivity + " getActivity() = " + getActivity());
            return;
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }
        // Queued rather than run at once, so the loading dialog appears after this method returns.
        mUIHandler.sendEmptyMessage(106);
        if (!TextUtils.isEmpty(AccountManager.getToken())) {
            setRefreshing(true);
            isRefreshingState = true;
            // A full reload always goes back to the all-devices group, with group 0's page entry
            // cleared and the group tab reset to 0.
            mGropingPosition = 0;
            //点击同盟，该分组页码 0
            mPageRowKeyMap.put(0, null);
            mGroupsAdapter.setGroupCheck(0);
            if (linNoDevice != null) {
                linNoDevice.setVisibility(View.GONE);
            }
            requestDeviceList();
        } else {
            clearBindDeviceId();
            setRefreshing(false);
            //token 过期，跳登录页面！
            NormalDialog.getInstance().dismissLoadingDialog();
            ToastUtil.showToast(R.string.token_expires_will_login_again, 0);
            tokenErrorToLogin();
        }
    }

    /**
     * Only the user's own devices (not shared ones) are sent to the firmware query. The query is
     * skipped when there are none.
     */
    private void dealDeviceInfoData() {
        mUidList = new ArrayList<>();
        List<NewDeviceInfo> deviceInfoList = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo info : deviceInfoList) {
            if (info.selfDevice()) {
                //过滤掉分享设备
                mUidList.add(info.getUId());
            }
        }
        getAliDeviceStatusAndProperties();
        if (mUidList != null && !mUidList.isEmpty()) {
            mFirmwarePresenter.getFirmwareV2Data(mUidList);
        }

        LogUtil.d(TAG, "设备列表保存设备总数 = " + MainPageHelper.getDeviceListData().size());
        modifyNickName();
    }

    /**
     * Runs the device-info processing 2000 ms later on the UI handler. Does nothing if the handler
     * is null.
     */
    private void delayDealDeviceInfoData() {
        if (mUIHandler != null) {
            mUIHandler.postDelayed(() -> _lambda$delayDealDeviceInfoData$14(), 2000);
        }
    }

    /**
     * 消息指令处理
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case 109:
                ToastUtil.showShort(R.string.device_offline);
                break;
            case 103:
                this.disMissLoading();
                break;
            case 2:
                deleteDevices();
                break;
            case 52:
                hideItemPopups();
                break;
            case 1:
                handleNoDevices(msg);
                break;
            // On a list error, an existing cached list is kept on screen; the error UI appears
            // only when nothing is cached. Both are skipped when linNoDevice is null.
            case 4: {
                String error = (String) msg.obj;
                if (linNoDevice != null) {
                    if (!MainPageHelper.getDeviceListData().isEmpty()) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(error);
                    }
                }
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout += 1;
                    if (DeviceListRequestTimeout > 5) {
                        myViewModel.setShowAnnouncement(true);
                    }
                }
                break;
            }
            case 108: {
                ToastUtil.showShort(R.string.device_status_error);
                break;
            }
            // Dismissed first so repeated 106 messages never stack loading dialogs. Returns early
            // if the activity is destroyed.
            case 106: {
                if (getmActivity() == null || getmActivity().isDestroyed()) {
                    return;
                }
                NormalDialog.getInstance().dismissLoadingDialog();
                NormalDialog.getInstance().showLoadingDialog(getmActivity(), true);
            }
        }
    }

    private void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback) {
        mMainPagePresenter.forceRefresh(callback);
    }

    /**
     * Posted to the UI handler so callers on other threads can close the loading dialog.
     */
    private void dismissUIDialog() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
            }
        });
    }

    /**
     * Call once per removed device. A grouped device decrements its first matching group, and also
     * the all-devices count if it is in that group. An ungrouped device decrements only the
     * all-devices count.
     */
    private void deleteDeviceReduceNum(NewDeviceInfo deviceInfo) {
        if (deviceInfo.getGroupingId() != 0) {
            //先找到这个设备所属的分组
            for (GroupingBean grouping : mGroupingList) {
                if (grouping.getGroupingId() == deviceInfo.getGroupingId()) {
                    grouping.setDeviceCount(grouping.getDeviceCount() - 1);
                    break;
                }
            }
            //如果这个设备有同盟分组，则同盟分组人数也要减1
            if (deviceInfo.getDeviceInfo().isAllGroupingId()) {
                mDeviceCount--;
            }
        } else {//无分组的设备
            mDeviceCount--;
        }
    }

    /**
     * 点击查看云存储
     *
     * @param deviceInfo
     */
    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        String loadStr = getString(R.string.loading_please_wait);// 加载中请稍后...
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        // Branch order matters. A missing model stops here; in-spirit devices bypass the CSDisplay
        // checks; EXPIRED is tested before vasOpened. A null device does nothing, not even
        // dismissing the loading dialog.
        if (deviceInfo != null) {
            if (TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
                disMissLoading();
            } else if (deviceInfo.isInSpiritDevice()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //设备不支持该功能
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                disMissLoading();
            } else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //已过期
                disMissLoading();
                showExpiredCloudStorageDialog(deviceInfo);
            } else if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
                //已开通
                disMissLoading();
                Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            } else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                //未开通
                if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
                    //旧云服务-未开通
                    disMissLoading();

                    Intent intent = new Intent(getmActivity(), CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", deviceInfo.getUId());
                    bundle.putString("page_type", "2"); //其它情况跳转
                    bundle.putString("device_model", deviceInfo.getDeviceModel());
                    bundle.putString("nick_name", deviceInfo.getNickName());
                    bundle.putString("cs_type", deviceInfo.getCSType());
                    bundle.putSerializable("DEVICE_INFO", deviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (deviceInfo.isPlatformAli()) {
                    //阿里云开通相关跳转逻辑
                    VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
                    vasProvisionModel.vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
                } else {
                    //新云服务-未开通
                    disMissLoading();

                    // Mutates the shared device object before it is passed on to the purchase
                    // page.
                    deviceInfo.setCsBuyGuide("OPEN");
                    Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                }
            } else {
                disMissLoading();
            }
        }
    }

    /**
     * 点击了云手机设置配置
     */
    private void enterCloudyPhone() {
        // Requires mDeviceInfo to be set. Status values are compared case-insensitively. Any
        // status other than empty, expired or unopen counts as opened.
        if (TextUtils.isEmpty(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //未设置过配置信息
            VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
            vasProvisionModel.phoneReminderH5(getActivity(), mDeviceInfo, "1", "18");
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //已过期
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            //未开通
            Intent intent = new Intent(getActivity(), LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 16 identifies this result in onActivityResult.
            startActivityForResult(intent,
                    16);
        } else {
            //已开通
            VasProvisionModelImpl vasProvisionModel = VasProvisionModelImpl.getInstance();
            vasProvisionModel.phoneReminderH5(getActivity(), mDeviceInfo, "1", "17");
        }
    }

    /**
     * 流量卡充值-套餐明细
     *
     * @param deviceInfo
     */
    private void dataCardRechargeDetail(NewDeviceInfo deviceInfo) {
        // Types "3" and "5" pass "0" as the third argument; every other type, including null,
        // passes "1".
        if ("3".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else if ("5".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "1",
                    getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        }
    }

    /**
     * 删除设备
     */
    private void deleteDevice(String deviceUId) {
        // Teardown order: P2P camera, snapshot file, list entry, messages, dialog, then counts and
        // refresh. An unknown uid only closes the dialog.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(deviceUId);
        if (deviceInfo != null) {
            if (P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()) != null) {
                P2PManager.getInstance().removeCameraByUid(deviceInfo.getDeviceid());
            }

            String snapshotPath = PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId()); //设备截图路径
            File snapshootFile = new File(snapshotPath);
            MyFileUtil.deleteFile(snapshootFile);
            // Removed before the counts are reduced and the list is refreshed, so the adapter no
            // longer sees this device.
            MainPageHelper.getDeviceListData().remove(deviceInfo);
            MessageManager.clearDeviceMessage(deviceInfo.getUId());
            dismissUIDialog();
            deleteDeviceReduceNum(deviceInfo);

            notifyDataSetChangedData();
        } else {
            dismissUIDialog();
        }
    }

    /**
     * 关闭通知设置布局
     */
    private void closeNotificationSettingClick() {
        // The flag stays true after this; nothing here sets it back.
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    //首页广告查询接口
    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    private void getBannerData() {
        if (cloudViewModel != null) {
            cloudViewModel.getBannerDetails(2, null, "");
        }
    }

    private void clickGroupPosition(int position) {
        // Out-of-range positions and null entries are ignored, leaving the current selection
        // unchanged.
        if (mGroupingList != null && !mGroupingList.isEmpty() && mGroupingList.size() > position) {
            GroupingBean groupingBean = mGroupingList.get(position);
            if (groupingBean == null) {
                return;
            }
            mGropingPosition = position;
            List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
            LogUtil.i(TAG, "onItemClick:" + position
                    + " ,getGroupingId:" + groupingBean.getGroupingId()
                    + " ,groupDeviceListData = " + groupDeviceListData.size()
                    + " getDeviceCount = " + groupingBean.getDeviceCount());

            // Scrolls to the top before swapping the list so the view does not keep an offset from
            // the old list.
            mDeviceListRecyclerView.scrollToPosition(0);

            // The all-devices header uses mDeviceCount. If the list is empty, only the ads are
            // hidden and the adapter keeps its current list.
            if (position == 0) {
                isAllDevice = true;
                tvAddContent.setText(R.string.vsaas_txt_no_device);
                if (!groupDeviceListData.isEmpty()) {
                    initHeadView(mDeviceCount);
                    //有设备显示群组下的设备
                    mDeviceAdapter.setmList(groupDeviceListData);
                    // supportHomeAd picks which of the two ad views is shown or hidden; the other
                    // one is left unchanged.
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.GONE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                isAllDevice = false;
                if (!groupDeviceListData.isEmpty()) {
                    initHeadView(groupingBean.getDeviceCount());
                    //有设备显示群组下的设备
                    mDeviceAdapter.setmList(groupDeviceListData);
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvAddContent.setText(R.string.add_devices_to_this_group);
                    //无设备显示添加到该群的头布局
                    initHeadView(0);
                    mDeviceAdapter.setmList(null);
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        if (mATNativeAdView != null) {
                            mATNativeAdView.setVisibility(View.GONE);
                        }
                    } else {
                        if (mATNativeAdViewEscan != null) {
                            mATNativeAdViewEscan.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    //设备共享（用户共享Mqtt）
    private void detailDeviceShareMqtt(UserMqttInfoResponse.DataBean mqttMap) {
        // The previous user-share MQTT connection is torn down before any new one is set up. An
        // empty clusterId still re-initialises, with no URLs.
        if (mqttMap == null) return;
        LogUtil.i(TAG, "device share mqttMap = " + new Gson().toJson(mqttMap));
        MYSettingHelperImpl.INSTANCE.userShareMqttDestroy();
        String clusterId = mqttMap.getClusterId();
        List<DeviceSettingUrlBean> mqttUrlList = new ArrayList<>();
        if (clusterId != null && !TextUtils.isEmpty(clusterId)) {
            PlayUtil playUtil = PlayUtil.getInstance(getmActivity());
            // clusterId must be an integer string, or parseInt throws NumberFormatException.
            SSLSocketFactory socketFactory = playUtil.getSSLSocketFactory(Integer.parseInt(clusterId));
            // Subscribes to a single per-user topic built from the account user id.
            List<String> subscriptionIds = Collections.singletonList("qaiot/mqtt/user/" + AccountManager.getUserId());
            LogUtil.i(TAG, "subscriptionIds = " + new Gson().toJson(subscriptionIds));
            mqttUrlList.add(new DeviceSettingUrlBean(HttpDomainPath.MQTT_SCHEME + mqttMap.getMqttUrl(), socketFactory, subscriptionIds, mqttMap.getClusterId()));
        }
        MYSettingHelperImpl.INSTANCE.initUserShareDeviceSetting(getmActivity(), mqttUrlList);
    }

    //设备列表是否为空
    private boolean deviceIsEmpty() {
        if (mGropingPosition == 0) {
            //同盟
            return MainPageHelper.getDeviceListData().isEmpty();
        } else {
            GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
            return MainPageHelper.getDeviceListData().isEmpty() || (groupingBean != null && groupingBean.getDeviceCount() == 0);
        }

    }

    private void dismissDialogs() {
        // Goes through the handler (code 103) so the dismissal runs on the UI thread.
        mUIHandler.sendEmptyMessage(103);
    }

}
