package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.tutk.IOTC.IOTCAPIs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener
        , ClaimFlowPkgView, AnnouncementPresenter {

    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    FusionAdView container;

    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private int mPosition;
    private String bindDeviceId;
    private FirmwarePresenterImpl mFirmwarePresenter;  // 检测固件更新接口
    private IMainPagePresenter mMainPagePresenter;
    private NewDeviceInfo mDeviceInfo;
    NewDeviceInfo playNewDeviceInfo;

    private boolean isFirmUpdate = false;
    /**
     * The handler binds to the looper of the thread that builds the activity, and every message
     * goes through dispatchMsg first.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };


    private void initHeadView(int size) {
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + size + ")");
        // The no-device view and its ad are shown only when the list is empty.
        if (size > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            FusionUtil.getInstance().loadAd(false, this, container);
        }
    }


    private LinearLayout linNoDevice;
    private TextView tvDeviceCount;

    private void syncPhoneTimeZone() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli() && newDeviceInfo.selfDevice()) {
                // The stored flag defaults to true, so the time zone is pushed only for own Ali
                // devices whose flag has been saved as false.
                boolean isNeedSetTimezone = SharedPrefsManager.getBoolean("ali_is_set_timezone" + newDeviceInfo.getUId(), true);
                if (!isNeedSetTimezone) {
                    setALiTimezone(newDeviceInfo.getUId());
                }
            }
        }
    }

    private void setALiTimezone(String deviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        List<String> time = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        // DST start and end are sent only when exactly two values come back; any other count sends
        // empty strings.
        if (time.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), time.get(0), time.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        paramsMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(deviceId, paramsMap);
    }

    // 判断MQTT是否连接成功且重新订阅指定设备的Topic
    private void subscribeDevice() {
        if (MqttManager.getMqttService() != null) {
            if (MqttManager.getMqttService().isConnected()) {
                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(bindDeviceId);
                if (deviceInfo != null) {
                    // With per-device MQTT, the device's own broker URL is used; otherwise null is
                    // passed.
                    if (ComponentManager.isStartMqttList) {
                        MqttHelper.getInstance().subscribeToServer(bindDeviceId, deviceInfo.getMqttUrl());
                    } else {
                        MqttHelper.getInstance().subscribeToServer(bindDeviceId, null);
                    }
                }
            }
        }
    }

    // 获取阿里设备属性
    private void getAliDeviceStatusAndProperties() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(newDeviceInfo, false);
                mMainPagePresenter.getAliDeviceStatus(newDeviceInfo);
                mMainPagePresenter.getFirmware(newDeviceInfo);
                if (newDeviceInfo.getAliInfo().getDevice_type() != null) {
                    // Only the exact spellings "NVR" and "nvr" count as an NVR.
                    if (newDeviceInfo.getAliInfo().getDevice_type().equals("NVR") || newDeviceInfo.getAliInfo().getDevice_type().equals("nvr")) {
                        //获取IPC
                        if (newDeviceInfo.getAliInfo().getIpc() != null) {
                            // An NVR with a null or short IPC list fetches its sub-devices. An IPC
                            // name is also checked against the NVR name with its last character
                            // dropped, e.g. IPC "ABC1" matches NVR "ABC" and triggers no fetch.
                            // The fetch can run once per IPC that does not match.
                            if (newDeviceInfo.getAliInfo().getIpc().size() < 2) {
                                mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                            }
                            for (int j = 0; j < newDeviceInfo.getAliInfo().getIpc().size(); j++) {
                                Log.e("NewMainDeviceListActivi", "ipcname---:" + newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName());
                                if (newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() > 1) {
                                    Log.e("NewMainDeviceListActivi", "---  " + newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().substring(0, newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() - 1));
                                    if (!newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().substring(0, newDeviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() - 1).equals(newDeviceInfo.getAliInfo().getDeviceName())) {
                                        Log.e("NewMainDeviceListActivi", "调用阿里接口");
                                        mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                                    }
                                }
                            }

                        } else {
                            mMainPagePresenter.getSubdeviceList(newDeviceInfo);
                        }

                    }
                }
            }
        }
    }

    private void modifyNickName() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (newDeviceInfo.isPlatformAli() && TextUtils.isEmpty(newDeviceInfo.getNickName())) {
                // The name is the camera string plus 4 random characters. It is set locally at
                // once and sent to the server 500 ms later, with one delayed task per renamed
                // device.
                String nickName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
                newDeviceInfo.setNickName(nickName);
                mP2PHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainPagePresenter.modifyAliDeviceNickName(newDeviceInfo.getUId(), nickName);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        // Uses message code 4, the same as the error path, but carries an empty string instead of
        // an error code.
        Message msg = mUIHandler.obtainMessage(4, "");
        msg.sendToTarget();
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        // Without the per-device address list, MQTT is still started even though the list request
        // failed.
        if (!ComponentManager.isStartMqttList) {
            MqttHelper.getInstance().initMqtt();
        }
    }

    @Override
    public void ali_GetDeviceListError(GetDeviceListResponse deviceListResponse) {
        clearBindDeviceId();
        String errorCode = deviceListResponse.getError_code();
        // Token expiry returns before the refresh spinner and loading dialog are dismissed, and
        // before MQTT setup.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setRefreshing(false);
        NormalDialog.getInstance().dismissLoadingDialog();
        errorCode = deviceListResponse.getError_code();
        // 430 dismisses the dialogs but returns without sending message 4 or starting MQTT.
        if ("430".equals(errorCode)) {
            handleTokenError();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        Message msg = mUIHandler.obtainMessage(4, deviceListResponse.getError_code());
        msg.sendToTarget();
        if (!ComponentManager.isStartMqttList) {
            MqttHelper.getInstance().initMqtt();
        }
    }

    List<GetDeviceMqttAddressResponse.device_mqtt_address> deviceMqttAddressList;
    List<GetDeviceMqttAddressResponse.device_mqtt_address> releaseDeviceMqttAddressList = new ArrayList<>();

    @Override
    public void GetDeviceMqttAddressSucces(GetDeviceMqttAddressResponse getDeviceMqttAddressResponse, GetDeviceListResponse deviceListResponse) {

        List<DeviceInfo> beanList = deviceListResponse.getDevice_info_list();
        deviceMqttAddressList = getDeviceMqttAddressResponse.getDevice_mqtt_address();
        releaseDeviceMqttAddressList = getDeviceMqttAddressResponse.getDevice_mqtt_address();
        // Entries are paired by index, so the device list must be at least as long as the address
        // list. A URL is taken only when the ids at the same index match.
        for (int i = 0; i < deviceMqttAddressList.size(); i++) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(beanList.get(i));
            if (newDeviceInfo.getUId().equals(deviceMqttAddressList.get(i).getDevice_id())) {
                // Appending "" turns a null URL into the text "null" rather than null.
                newDeviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl() + "");
            }
        }
        // 去除重复的MQTT地址
        for (int i = 0; i < releaseDeviceMqttAddressList.size() - 1; i++) {
            for (int j = releaseDeviceMqttAddressList.size() - 1; j > i; j--) {
                if (releaseDeviceMqttAddressList.get(j).getUrl().equals(releaseDeviceMqttAddressList.get(i).getUrl())) {
                    releaseDeviceMqttAddressList.remove(releaseDeviceMqttAddressList.get(j));
                }
            }
        }
        Log.e("NewMainDeviceListActivi", "--yj--beanList:" + beanList.toString());
        Log.e("NewMainDeviceListActivi", "--yj--MainPageHelp.getDeviceListData:" + MainPageHelper.getDeviceListData());
        Log.e("NewMainDeviceListActivi", "--yj--GetDeviceMqttAddressSucces:" + releaseDeviceMqttAddressList.size());
        Log.e("NewMainDeviceListActivi", "--yj--MqttManager.getMqttService():" + MqttManager.getMqttService());
        if (MqttManager.getMqttService() != null) {
            Log.e("NewMainDeviceListActivi", "--yj--MqttManager.getMqttService().baseMqttClientList():" + MqttManager.getMqttService().baseMqttClientList());
            if (MqttManager.getMqttService().baseMqttClientList() != null) {
                Log.e("NewMainDeviceListActivi", "--yj--getMqttService().baseMqttClientList:" + MqttManager.getMqttService().baseMqttClientList().size());
            }
        }
        // Sets up MQTT from the de-duplicated broker list when there is no service, or when it has
        // fewer clients than distinct brokers. Otherwise the existing connection is reused. A
        // service whose client list is null also takes the reuse path.
        if (MqttManager.getMqttService() == null || (MqttManager.getMqttService().baseMqttClientList() != null && MqttManager.getMqttService().baseMqttClientList().size() < releaseDeviceMqttAddressList.size())) {
            Log.i("mqtt_connect", "main releaseDeviceMqttAddressList = " + releaseDeviceMqttAddressList.size());
            MqttManager.getInstance().setDeviceMqttAddressList(releaseDeviceMqttAddressList, false);
            MqttHelper.getInstance().initMqtt();
        } else {
            handleMqttConnectAction(true);
        }
        mMqttUidList.clear();


    }

    public void setDeviceMqttUrl(String uid, NewDeviceInfo newDeviceInfo) {
        // Does nothing until an address list has arrived. If several entries match, the last one
        // wins.
        if (deviceMqttAddressList != null && deviceMqttAddressList.size() > 0) {
            for (int i = 0; i < deviceMqttAddressList.size(); i++) {
                if (deviceMqttAddressList.get(i).getDevice_id().equals(uid)) {
                    newDeviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl());
                }
            }
        }
    }

    private void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
        // The flag follows the request even when the layout is not yet bound.
        mOnRefresh = refreshing;
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        // A missing notice or notice body shows no dialog.
        if (notice == null) return;
        Notice.NoticeInfo info = notice.getNotice();
        if (info == null) return;
        SystemNoticeDialog noticeDialog = new SystemNoticeDialog(NewMainDeviceListActivity.this);
        noticeDialog.showDialog(info.getNotice_title(), info.getNotice_content());
    }

    @Override
    public void unbindDeviceSuccess(String uuid) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showMsgOnUi(this, getString(R.string.unbind_success));
        deleteDevice(uuid);
    }

    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(this, getString(R.string.vsaas_txtDeleteVideoFail));
        mUIHandler.sendEmptyMessage(103);
    }

    @Override
    public void aliUnbindDeviceSuccess(String uuid) {
        // Only the Ali unbind marks the device list for a forced refresh.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showMsgOnUi(this, getString(R.string.unbind_success));
        deleteDevice(uuid);
    }

    @Override
    public void aliUnbindDeviceFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    @Override
    public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader newBaseHeader) {
        // Manual unbind is followed by the Ali unbind, and the waiting dialog stays until that
        // result comes back.
        mMainPagePresenter.ali_unbindDevice(deviceId);
    }

    @Override
    public void addManualUnbindDeviceError(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    // 判断设备是否在重启
    private boolean isRebooting(NewDeviceInfo info) {
        String deviceId = AccountManager.getDeviceRebootInfo(info.getDeviceid());
        // A device counts as rebooting only when the stored reboot entry for its id equals that
        // id.
        return !TextUtils.isEmpty(deviceId) && info.getDeviceid().equals(deviceId);
    }

    @Override
    public void onItemClick(View convertView, int position) {
        final NewDeviceInfo deviceBean = MainPageHelper.getDeviceBeanByPosition(position);
        if (deviceBean == null) return;
        if (isRebooting(deviceBean)) {
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }
        // All four conditions must hold for the traffic dialog. mPosition is only updated when the
        // normal click path runs.
        boolean isCostCard = deviceBean.selfDevice() && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), true) && deviceBean.isExistUnclaimedPkg() && !TextUtils.isEmpty(deviceBean.getICCID());
        if (isCostCard) showTrafficRedEnvelopDialog(deviceBean);
        else {
            this.mPosition = position;
            handleItemClick(position, false, false);
        }
    }

    private void handleItemClick(int position, boolean skipRedPkg, boolean isBindDevice) {
        Log.i("NewMainDeviceListActivi", "点击列表播放 ,isBindDevice = " + isBindDevice);
        if (!validPosition(position)) {
            return;
        }
        mDeviceInfo = MainPageHelper.getDeviceListData().get(position);
        if (mDeviceInfo.isPlatformBelvirex()) {
            if (ComponentManager.isStartMqttList) {
                setDeviceMqttUrl(mDeviceInfo.getUId(), mDeviceInfo);
                // The "bindMqtt" URL overrides the one from the address list once, then is removed
                // so later clicks use the list.
                String bindMqttUrl = SharedPrefsManager.getString("bindMqtt", "");
                Log.e("NewMainDeviceListActivi", "bindMqttUrl:" + bindMqttUrl);
                if (!TextUtils.isEmpty(bindMqttUrl)) {
                    mDeviceInfo.setMqttUrl(bindMqttUrl);
                    SharedPrefsManager.remove("bindMqtt");
                }
            }
            getFirmwareUpdateStatus(mDeviceInfo);
            // Returns before the waiting dialog is shown when no version is known yet. The
            // firmware status request above has already been made.
            if (TextUtils.isEmpty(mDeviceInfo.getDeviceVersion())) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            P2PCamera c = registerIOTCListener();
            // Version "-1" goes to the firmware check instead of playback. The play and settings
            // flags are cleared so neither is opened from this click.
            if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
                isFirmUpdate = true;
                isStartPlay = false;
                isSettingOpen = false;
                FirmwareUpdateUtil.checkNewFirmware(mDeviceInfo, c, position);
            } else if (mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position)) { // 检测是否需要强制升级
                // If the force update check stalls, the timeout task dismisses the dialog and asks
                // the user to check the device is online.
                DialogHelper.showToTimeoutDialog(this, getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                tryForceFirmwareUpdate(position);
            } else {
                boolean showRedPkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + mDeviceInfo.getUId(), true);
                boolean raldatro = CommonManager.isCowelf(getPackageName()) || CommonManager.isRaldaTroApp(getPackageName());
                // The red packet dialog needs all of these: own device, the per-device preference
                // (default true), a pending packet, cloud storage enabled, no skip request, and
                // neither excluded app.
                if (mDeviceInfo.selfDevice() && showRedPkg && showRedPkg(mDeviceInfo) && (CommonManager.isOpenCloudStorage()) && !skipRedPkg && !raldatro) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    CommonDialogManager.showRedPkgDialog(this, mDeviceInfo, position);
                } else { //开始播放
                    isStartPlay = true;
                    isSettingOpen = false;
                    if (DeviceConfig.supportWakeUp(mDeviceInfo)) {
                        // Among wake-up devices, automatic IOTC wake-up is set only for S3 and S6.
                        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo)) {
                            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                        }
                    }
                    toPlayerActivity(mDeviceInfo, c, position, isBindDevice);
                }
            }
        } else if (mDeviceInfo.isPlatformAli()) {
            Log.i("NewMainDeviceListActivi", "ali平台 ");
            // Without properties, the clicked device is kept in playNewDeviceInfo while they are
            // fetched with the flag true. The player is not opened on this path.
            if (mDeviceInfo.getAliProperties() == null) {
                showLoadingDialog();
                playNewDeviceInfo = mDeviceInfo;
                mMainPagePresenter.getAliDeviceProperties(mDeviceInfo, true);
            } else {
                if (DeviceConfig.supportWakeUp(mDeviceInfo)) {
                    IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).wakeUp();
                }
                Log.i("NewMainDeviceListActivi", "跳转ali播放页");
                toAliCameraPlayerActivity(mDeviceInfo, isBindDevice);
            }
        }
    }

    private List<String> mMqttUidList;


}
