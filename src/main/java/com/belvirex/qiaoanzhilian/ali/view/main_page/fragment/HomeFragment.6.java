package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.OfflineBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment
        implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {
    private String TAG = HomeFragment.class.getSimpleName();


    public LoadingDialog loadingDialog;

    private ShowMoreDialog showMoreDialog;

    private IMainPagePresenter mMainPagePresenter;


    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    private ZALIVEIngenicHandler mZAliveHandler;

    private TrafficRedEnvelopDialog redEnvelopDialog;
    private NicknameChangedPresenter nicknameChangedPresenter;


    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;

    private Dialog mAlertDialog = null;
    private EditText mEditText = null;
    private ImageView deleteIv;

    /**
     * 点击更过展示更多dialog
     *
     * @param deviceInfo
     */
    private void showMoreDialog(NewDeviceInfo deviceInfo) {
        ShowMoreDialog.DialogOnClick dialogOnClick = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onCloud() {
                // Door locks open cloud playback directly. Other devices need cloud storage info;
                // if the list item has none, the device detail is fetched first and that result is
                // used.
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    if (deviceInfo.getCsInfo() != null) {
                        clickCloudStorage(deviceInfo);
                    } else {
                        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(NewDeviceInfo info) {
                                disMissLoading();
                                clickCloudStorage(info);
                            }

                            @Override
                            public void onGetDeviceDetailError(String errorMessage) {
                                showErrMessage(null);
                            }
                        });
                    }
                }
                EventTracer.typeUmeng().eventId("More_Cloud_click").trace();
            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();
                isStartPlay = false;
                // The flags are set before the detail query, so they stay set even if the query
                // fails.
                isSettingOpen = true;

                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        // The global camera UID and MQTT URI come from the list item, while the
                        // settings screen gets the freshly fetched info.
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        NewDeviceSettingActivity.toSettingActivity(getmActivity(), info);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });


            }

            @Override
            public void onShare() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        toShareDeviceActivity(deviceInfo);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });
            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        disMissLoading();
                        toMsgListActivity(info);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrorMsg(null);
                    }
                });
            }

            @Override
            public void onWarmPush(ImageView view) {
                // These checks run in order (rebooting, switching data cards, offline, S1 model),
                // and each one returns before any network request is made.
                if (isRebooting(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                    return;
                }
                if (isDataCardSwitchDevice(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                    return;
                }
                if (!deviceInfo.isDeviceOnline()) {
                    ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                    return;
                }
                if (DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
                    ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);
                    return;
                }
                mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo info) {
                        // A 4G device with push disabled gets a tip dialog first. Any other device
                        // has its switch toggled directly.
                        if (DeviceConfig.is4GDevice(info) && !info.getMsgPushEnable()) {
                            show4GOpenAlarmPushTipDialog(view, info);
                        } else {
                            setAlarmPushSwitchStatus(view, info);
                        }
                    }

                    @Override
                    public void onGetDeviceDetailError(String errorMessage) {
                        showErrMessage(null);
                    }
                });


            }
        };

        // Devices that support the elevator call alarm switch pass false as the third argument;
        // all others pass true.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        // The dialog is built before the platform check below, so an Ali device with a non-zero
        // status gets a toast and the dialog is never shown.
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtil.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        if (deviceInfo.isPlatformAli() && deviceInfo.getStatus() != 0) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
        } else {
            showMoreDialog.show();
        }
    }


    /**
     * 是否显示红包
     */
    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        // All three must hold: the device is the user's own, the claim flag is the string "true"
        // in any case, and value-added service is not open.
        return deviceBean.selfDevice() && "true".equalsIgnoreCase(deviceBean.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }

    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        // Stops a second red envelope dialog from stacking on one that is already showing.
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                showWaitingDialog(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        // After the dialog is shown, false is stored under a key made of a fixed prefix plus the
        // device UID, so the value is per device.
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }

    private void showUpCameraNameDialog(final NewDeviceInfo itemBean) {
        // Re-entry guard. A second tap while the rename dialog is open does nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        View dialogViews;
        mAlertDialog = new Dialog(getmActivity(), R.style.Bottom_Dialog);
        dialogViews = LayoutInflater.from(getmActivity()).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = dialogViews.findViewById(R.id.input_up_camera_name_et);
        deleteIv = dialogViews.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(view -> _lambda$showUpCameraNameDialog$17(view));
        if (DeviceConfig.isLockDoorMBQ(itemBean)) {
            // MBQ door locks also cap the name at 20 characters. Every device gets the emoji
            // filter.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiFilter(50)});
        } else {
            /*过滤表情*/
            InputFilter[] filters = {new EmojiFilter(50)};
            mEditText.setFilters(filters);
        }
        mEditText.setText(itemBean.getNickName());
        // Puts the cursor after the current nickname so typing appends to it.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());

        LogUtil.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            // The dialog is shown before its window is sized and its content set. If any step
            // throws, the method returns before the button listeners and keyboard are set up.
            mAlertDialog.show();
            Window dialogWindow = mAlertDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(48, 0, 48, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            mAlertDialog.setContentView(dialogViews);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView cancel = dialogViews.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        TextView change = dialogViews.findViewById(R.id.sure_tv);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                // The name is trimmed, so a name of only spaces counts as empty.
                String device_name = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, Toast.LENGTH_SHORT);
                    // An empty name returns before the dismiss below, which leaves the dialog open
                    // for another try. An unchanged name shows a toast and still closes the
                    // dialog.
                    return;
                } else if (!device_name.equals(itemBean.getNickName())) {

                    modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                } else {
                    ToastUtil.showToast(R.string.same_as_the_original_name, Toast.LENGTH_SHORT);
                }
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        showKeyboard(mEditText);
    }


    private void startNotificationSettingClick() {
        MainPageHelper.startNotificationSetting(getmActivity());
    }

    /**
     * 删除设备
     */

    private void taskDeleteDevice(NewDeviceInfo deviceBean) {
        // With no token, deletion never starts and the user is sent to log in.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
        } else {
            showWaitingDialog(getString(R.string.deleting_please_wait));
            // ALILV 4G devices first do a manual unbind. Its success callback,
            // addManualUnbindDeviceSuccess, then runs ali_unbindDevice, so both steps happen in
            // that order.
            if ("ALILV".equals(deviceBean.getSolution())) {
                if (DeviceConfig.is4GDevice(deviceBean)) {
                    mMainPagePresenter.addManualUnbindDevice(deviceBean.getUId());
                } else {
                    mMainPagePresenter.ali_unbindDevice(deviceBean.getUId());
                }
            } else {
                // Owners unbind and share recipients delete the share. Any other device shows an
                // error and closes the waiting dialog opened above.
                if (deviceBean.selfDevice()) {
                    mMainPagePresenter.unBindDevice(deviceBean.getUId());
                } else if (DeviceUtil.sharedDevice(deviceBean)) {
                    mMainPagePresenter.deleteShareDevice(deviceBean.getUId(), deviceBean.getDeviceInfo().isSharing());
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                    disMissLoading();
                }
            }
        }
    }

    /**
     * 跳转到添加设备界面
     */
    private void toAddDeviceActivity() {
        Intent intent = new Intent(getmActivity(), AddDeviceActivity.class);
        startActivity(intent);
    }

    public void addManualUnbindDevice(String uid) {
        // An empty UID is ignored and no request is sent.
        if (!TextUtils.isEmpty(uid)) {
            mMainPagePresenter.addManualUnbindDevice(uid);
        }
    }

    @Override
    public void addManualUnbindDeviceError(String errorMessage) {
        disMissLoading();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(errorMessage);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    @Override
    public void addManualUnbindDeviceSuccess(String uid, NewBaseHeader header) {
        mMainPagePresenter.ali_unbindDevice(uid);
    }

    @Override
    public void aliUnbindDeviceFail() {
        // Posted to the UI thread because toasts must be shown there.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    @Override
    public void aliUnbindDeviceSuccess(String uid) {
        // Sets the force refresh flag before the device is removed from the local list.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String uNBindSuccess = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), uNBindSuccess);
        deleteDevice(uid);
    }

    private void toBleConnectSendWifiActivity(NewDeviceInfo mCurDeviceInfo) {
        String mCurMacAddress = mCurDeviceInfo.getMacAddress();
        Log.d(TAG, "mCurMacAddress:" + mCurMacAddress);
        // The Bluetooth lookup uses a name built from the device MAC, not the MAC itself.
        String bleMac2Name = StringsUtil.getBleNameMac(mCurMacAddress);
        BluetoothDevice bluetoothDevice = OfflineBleManager.getInstance().deviceIsConnected(bleMac2Name);

        WifiUtil wifiUtil = new WifiUtil(getActivity());
        String ssid = wifiUtil.getCurrentSSID();
        WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(getActivity()));
        Intent intent = new Intent(getmActivity(), BleConnectSendWifiActivity.class);
        intent.putExtra("ap_ssid", ssid);
        // Wi-Fi info is attached only when the phone is not on the device's own access point, as
        // judged by isBelvirexAp.
        if (!CommonUtil.isBelvirexAp(ssid)) {
            intent.putExtra("connect_wifi_info", wifiListBean);
        }
        intent.putExtra("bluetoothDevice", bluetoothDevice);
        intent.putExtra("deviceId", mCurDeviceInfo.getUId());
        intent.putExtra("canSwitchWifi", true);
        startActivity(intent);
    }

    private void toTopDevice(NewDeviceInfo deviceInfo) {
        // The chosen device goes first, then the others in their current order. Any entry with the
        // same UID is dropped, so the device is never listed twice.
        List<NewDeviceInfo> mDevices = new ArrayList<>();
        mDevices.add(deviceInfo);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!deviceInfo.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
                mDevices.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        // The shared list is cleared and refilled in place, so anything holding that list sees the
        // new order.
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(mDevices);
        notifyDataSetChangedData();
        String device_id_list = "";
        // The UIDs are joined with "|" and no leading separator. For example, UIDs A, B, C give
        // "A|B|C".
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            String uID = MainPageHelper.getDeviceListData().get(i).getUId();
            if (i == 0) {
                device_id_list += uID;
            } else {
                device_id_list += "|" + uID;
            }
        }
        LogUtil.i(TAG, "device_id_list = " + new Gson().toJson(device_id_list));
        if (!TextUtils.isEmpty(device_id_list)) {
            // The stored sort habit is read only for logging. A new entry is always built from the
            // current order.
            UserHabitInfoBean userHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            LogUtil.i(TAG, "userHabitInfoBean = " + new Gson().toJson(userHabitInfoBean));
            UserHabitInfoBean device_list_sort = new UserHabitInfoBean("device_list_sort"
                    , device_id_list, "0");

            LogUtil.i(TAG, "执行了更新 ");
            mMainPagePresenter.setUserHabits(device_list_sort);

        }


    }

    private void updateDeviceStatus(View swipeLayout, TextView textView, NewDeviceInfo deviceBean
            , TextView camera_status_help_text) {
        camera_status_help_text.setVisibility(View.VISIBLE);
        camera_status_help_text.setText(getString(R.string.offline_help));
        camera_status_help_text.setBackgroundResource(R.drawable.bg_button_white_frame);

        camera_status_help_text.setOnClickListener(view -> _lambda$updateDeviceStatus$7(deviceBean, view));

        // An offline time of 0 is treated as unknown, so the generic disconnected text is shown
        // instead of a timestamp.
        if (deviceBean.getDeviceInfo().getMqtt_offline_time() != 0) {
            String offTime = TimeUtil.longTimeToStringymdhm(deviceBean.getDeviceInfo().getMqtt_offline_time());
            textView.setText(getString(R.string.offline_time) + ": " + offTime);
        } else {
            textView.setText(getString(R.string.connstus_disconnect));
        }


    }


    @Override
    public void aliGetDevicePropertiesFail() {
        // The loading dialog is dismissed on the UI thread. It is dismissed only if it exists and
        // is showing.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean clickCamera) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The player opens only when a camera tap started this request. Other property fetches
        // just close the loading dialog.
        if (clickCamera) {
            toAliCameraPlayerActivity(deviceInfo, true);
        }
    }


    //判断position的数据是否合法的
    private boolean validPosition(int deletePosition) {
        // A position is valid only if the list exists and 0 <= position < size. For example, with
        // 3 devices only 0 to 2 pass.
        return (MainPageHelper.getDeviceListData() != null
                && deletePosition >= 0 && deletePosition < MainPageHelper.getDeviceListData().size());
    }

    //唤醒s1的锁
    private void wakeupLocalS1Device() {
        // A null list means there is nothing to wake.
        if (MainPageHelper.getDeviceListData() == null) {
            return;
        }
        for (NewDeviceInfo itemBean : MainPageHelper.getDeviceListData()) {
            if (itemBean != null) {
                // A device is skipped if it is null or missing a model or UID. The UID must have
                // at least four characters, or the substring call throws.
                if (itemBean.getDeviceModel() != null && DeviceConfig.supportWakeup(itemBean) && itemBean.getUId() != null) {

                    //把UID后四位吧替换成115A就是转发的UID了
                    String wakeupUid = itemBean.getUId().substring(0, itemBean.getUId().length() - 4) + "115A";
                    // Each device gets its own single-thread pool, so the wakeups run off the UI
                    // thread. For example, UID "ABCD1234" is woken as "ABCD115A".
                    ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                        @Override
                        public void run() {
                            mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
                        }
                    });
                }
            }
        }
    }

}
