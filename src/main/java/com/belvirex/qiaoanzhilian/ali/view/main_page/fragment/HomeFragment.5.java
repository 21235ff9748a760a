package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:设备列表fragment
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener,
        ISystemMessageDetailView, AppUpdateView,
        GetBannerViewListener {

    private String TAG = "HomeFragment";

    public DeviceListRecyclerAdapter mDeviceAdapter;
    private int scroll_dy = 0;//滑动距离
    private boolean adDisplay;
    private int warmPushState = 0;

    private CommonOptionDialog alarmPushTipDialog;
    private FirmwareUpdateMainDialog mUpdateDialog;

    private LinearLayout linNoDevice;
    public LinearLayout networkErrorLayout;
    public TextView mTxNetworkError;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mBuzzerView;


    public DeviceFunctionDialog deviceFunctionDialog;
    public ConfirmOrCancelDialog expiredPhoneDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;

    private NewDeviceInfo mDeviceInfo;
    /**
     * This is the number of adapter rows ahead of the first device. Row updates add it to list
     * positions.
     */
    private int headViewCount = 1;
    private boolean isAllDevice = true;

    private BluBase bluBase;
    private boolean firstStartSearchBle = false;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    private void setAlarmPushSwitchStatus(ImageView warmPush, NewDeviceInfo deviceBean) {
        try {
            // The state sent is the opposite of the current enable flag: enabled gives 0, disabled
            // gives 1.
            if (deviceBean.getMsgPushEnable()) {
                warmPushState = 0;
            } else {
                warmPushState = 1;
            }
            mBuzzerView = warmPush;
            showWaitingDialog(getString(R.string.alarm_setting));
            // The waiting dialog and time-out start before the platform branch. They run even when
            // no command is sent, such as a Belvirex device with a null schedule or a device on
            // neither platform.
            requestTimeOut();
            if (deviceBean.isPlatformBelvirex()) {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceBean)) {
                    ScheduleBean newScheduleBean = deviceBean.getNewMsgPushSchedule();
                    if (newScheduleBean != null) {
                        // The global target fields are set right before every dispatch in this
                        // class. Keep each pair next to its dispatch so the command goes to this
                        // device.
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newScheduleBean));
                    }
                } else {
                    // Only the non-null fields of the old schedule are copied. With no old
                    // schedule, an empty bean is sent.
                    CommonScheduleBean commonScheduleBean = new CommonScheduleBean();
                    CommonScheduleBean schedule = deviceBean.getOldMsgPushSchedule();
                    if (schedule != null) {
                        if (schedule.getStart_time() != null) {
                            commonScheduleBean.setStart_time(schedule.getStart_time());
                        }
                        if (schedule.getStop_time() != null) {
                            commonScheduleBean.setStop_time(schedule.getStop_time());
                        }
                        if (schedule.getWeek() != null) {
                            commonScheduleBean.setWeek(schedule.getWeek());
                        }
                    }
                    CameraStatus.UID = deviceBean.getUId();
                    CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warmPushState, commonScheduleBean));

                    //查询多时间段推送计划
                    ScheduleBean newScheduleBean = deviceBean.getNewMsgPushSchedule();
                    // Devices without multi-period support still get the multi-period command
                    // after the old-style one, when a new schedule exists.
                    if (newScheduleBean != null) {
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newScheduleBean));
                    }
                }
            } else if (deviceBean.isPlatformAli()) {
                Map<String, Object> values = new HashMap<>();
                // The Ali path writes the switched value under MsgPushSwitch and never touches the
                // MQTT globals.
                values.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(deviceBean.getMsgPushEnableValue()));
                SettingsCtrl.getInstance().updateSettings(deviceBean.getUId(), values);
            }

        } catch (Exception e) {
            // Exceptions are only printed. The waiting dialog and time-out already started are
            // left as they are.
            e.printStackTrace();
        }
    }

    private void setBlueListener() {
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBluDeviceIsNull(boolean isNull) {
            }

            @Override
            public void onBluetoothStateON() {
                //蓝牙打开之后刷新列表
                if (mDeviceAdapter != null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                    // The list is redrawn only when it holds devices.
                    mDeviceAdapter.notifyDataSetChanged();
                }
                // Set before the search starts, and reset to false when Bluetooth turns off.
                firstStartSearchBle = true;
                // The automatic search after Bluetooth comes on runs without the BLE prompt.
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }

            @Override
            public void onBluetoothStateOFF() {
                // BLE state maps are cleared before the list redraws, so rows show no leftover BLE
                // status.
                LockWifiBleUtil.bleMap.clear();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
                //蓝牙关闭之后刷新列表
                if (mDeviceAdapter != null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
                firstStartSearchBle = false;
            }


            @Override
            public void getBleDevice(BLEDevice bleDevice) {

            }

            @Override
            public void getClickIgnore() {
                Log.d(TAG, "getClickIgnore");
                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getNoPermission() {
            }

        });
        bluBase.setOfflineBle(new BluBase.OfflineBle() {
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                // The MAC and the offline flag are both read from custom data, so a device without
                // it is ignored.
                if (bleDevice == null || bleDevice.getCustomData() == null) {
                    return;
                }
                Log.d(TAG, "bleDevice--a:" + bleDevice + "  DeviceId:" + bleDevice.getDeviceId());
                Log.d(TAG, "bleDevice--a:" + "  BleMac:" + bleDevice.getCustomData().getBleMac() + "  " + bleDevice.getCustomData().getBleOffline());
                // Only devices reported with BleOffline == 1 are marked. The loop does not stop at
                // the first match, so every entry with that MAC is marked.
                if (bleDevice.getCustomData().getBleOffline() == 1) {
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        if (bleDevice.getCustomData().getDeviceMac().equals(MainPageHelper.getDeviceListData().get(i).getMacAddress())) {
                            MainPageHelper.getDeviceListData().get(i).setcanSwitchWifi(true);
                            Log.d(TAG, "支持蓝牙切换");
                            if (isAllDevice) {//全部设备
                                int devicePosition = MainPageHelper.getDevicePosition(MainPageHelper.getDeviceListData().get(i).getDeviceid());
                                // -1 means the device is not in the list, so no row is redrawn.
                                if (devicePosition != -1) {
                                    if (mDeviceAdapter != null) {
                                        Log.d(TAG, "支持蓝牙切换 +1");
                                    }
                                    // Adapter positions are shifted by the header rows. With
                                    // headViewCount 1, the device at list index 3 is adapter row
                                    // 4.
                                    mDeviceAdapter.notifyItemChanged(devicePosition + headViewCount);
                                }
                            } else {//在线在设备
                                // The filtered view redraws the whole list instead of mapping a
                                // single position.
                                notifyDataSetChangedData();
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean mIsLoading = false;

    /**
     * The field and the swipe layout are kept in step through this setter.
     */
    private void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        mSwipeRefreshLayout.setIsLoading(isLoading);
    }

    private void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    private void setupLoadMore(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves larger than 5 px either way update scroll_dy, so small jitter keeps
                // the last real direction.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                if (dy > 0) {//向下滚才加载
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Loads the next page when the first visible position plus the visible count
                    // comes within 4 rows of the end. Example: 10 rows visible, first visible at
                    // 36, 50 in total gives 10 + 36 + 4 = 50 >= 50, so it loads. mIsLoading stops
                    // a second request while one is pending.
                    if (!mIsLoading && (visibleItemCount + lastVisibleItem + 4) >= totalItemCount) {
                        // A null row key means there is no further page, so nothing loads and the
                        // loading flag stays false.
                        String nextRowKey = getNextStartRowKey();
                        if (nextRowKey != null) {
                            setIsLoading(true);
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    private void show4GOpenAlarmPushTipDialog(ImageView warmPush, NewDeviceInfo deviceBean) {
        // While a dialog is already showing, repeated taps are ignored. Otherwise a fresh dialog
        // replaces the field.
        if (alarmPushTipDialog != null && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(getmActivity());
        alarmPushTipDialog.setContent(getmActivity().getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                // The dialog is dismissed before the push setting is applied.
                alarmPushTipDialog.dismissDialog();
                setAlarmPushSwitchStatus(warmPush, deviceBean);
            }
        });
        alarmPushTipDialog.showDialog();
    }

    @SuppressLint("SetTextI18n")
    private void showGetDeviceListErrorUI(String errorMsg) {
        // 处理 activity 为空或即将 finish 的情况
        Activity activity = getActivity();
        // Views are touched only while the fragment is attached and its activity is alive.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);//网络请求失败隐藏列表，展示无网提示
            networkErrorLayout.setVisibility(View.VISIBLE);
            // An empty or null message shows the generic network prompt. Otherwise the message
            // follows a fixed prefix.
            if (TextUtils.isEmpty(errorMsg)) {
                mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
            } else {
                mTxNetworkError.setText(getString(R.string.error_str_other) + errorMsg);
            }
        }
    }

    private void setCameraSwitch(NewDeviceInfo deviceBean) {
        mDeviceInfo = deviceBean;
        // The same integer goes out both as an MQTT command and as the Ali setting value.
        int isOpenVideo = DeviceListUtil.getInstance().switchValues(deviceBean.getVideo_on_off_enable());
        // Every non-Belvirex platform takes this branch, while the push switch sends to Ali only when
        // isPlatformAli.
        if (deviceBean.isPlatformBelvirex()) {
            CameraStatus.UID = deviceBean.getUId();
            CameraStatus.mMqttUri = deviceBean.getMqttUrl();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(isOpenVideo));
        } else {
            Map<String, Object> values = new HashMap<>();
            values.put("video_on_off_enable", isOpenVideo);
            SettingsCtrl.getInstance().updateSettings(deviceBean.getUId(), values);
        }
    }

    private void showDeviceResult() {
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            // The empty-list view is hidden only in the all-devices mode.
            if (linNoDevice != null && isAllDevice) {
                linNoDevice.setVisibility(View.GONE);
            }
            loadAd();
        } else {
            // The no-device state is posted as what 1 with "NO_DEVICE" rather than applied here,
            // so it runs on a later pass of the message loop.
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
            adDisplay = false;
        }
    }
    private void showExpiredPhoneReminderDialog(NewDeviceInfo deviceBean){
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),  getString(R.string.cancel),getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(getmActivity(), deviceBean);
            }

            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onKeyBack(){
            }
        });
        expiredPhoneDialog.show();
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceBean){
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel),getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(),deviceBean,false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void showDeviceFunctionDialog(NewDeviceInfo deviceBean){
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) {
            return;
        }
        deviceFunctionDialog=new DeviceFunctionDialog(getmActivity(),deviceBean);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onTopDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                // Pin and rename act on the bean the dialog was opened with. Delete uses the one
                // the dialog passes back.
                toTopDevice(deviceBean);
            }
            @Override
            public void onModifyDeviceName(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceBean);
            }
            @Override
            public void onDeleteDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(info);
            }
        });
        deviceFunctionDialog.show();
    }

    private void showDeleteDialog(NewDeviceInfo deviceBean){
        if (deviceBean != null) {
            // The longer warning is only for the user's own devices whose cloud storage display is
            // OPEN or EXPIRE_SOON, matched case-insensitively. Shared devices always get the plain
            // text.
            String content = deviceBean.selfDevice() ?
                    ("OPEN".equalsIgnoreCase(deviceBean.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(deviceBean.getCSDisplay()) ?
                            getString(R.string.sure_delete_this_device1) : getString(R.string.sure_delete_this_device)) : getString(R.string.sure_delete_this_device);
            DialogHelper.deleteCommonDialog(getmActivity(), getString(R.string.tips), content, () -> _lambda$showDeleteDialog$8(deviceBean));
        }
    }

    private void showFirmwareUpdateDialog(MYCamera camera, FirmwareUpdateInfoBean updateInfoBean) {
        // A new dialog is built on every call, with no check for one already showing.
        mUpdateDialog = new FirmwareUpdateMainDialog(getmActivity());
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                // The upgrade starts only when OK is pressed.
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, updateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(updateInfoBean);
        // The loading indicator is dismissed only after the update dialog is shown.
        disMissLoading();
    }
    private void showKeyboard(final EditText editText) {
        // The keyboard opens after a 200 ms delay. The Timer runs on its own thread, so the work
        // hops back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 弹出软键盘
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager)
                                    getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard state, so it shows the keyboard
                            // only if it is hidden at that moment.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
            }
        }, 200); // 延迟时间，单位毫秒
    }
}
