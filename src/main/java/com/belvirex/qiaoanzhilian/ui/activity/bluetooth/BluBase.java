/*
 * Runs Bluetooth LE device discovery and the first steps of adding a found device, as one shared
 * instance. blePermissionConstant prompts for BLE support, location service, location permission
 * and adapter state. startSearchBtDevice and searchBtDevice run a 5-second scan whose results
 * reach mHandler and are filed either into a bottom-sheet dialog's adapter or into bleDeviceList
 * with listener callbacks. A tapped device is handled in one of three ways: a cascaded device is
 * joined through BluBroadcast; an MQA-/MQAA- lock is connected, queried for its bind state, and
 * checked against the server before routing to the add, reset or already-bound screens; any other
 * device opens the Wi-Fi sending screen. setContext or showBleDevice must run first, since they
 * set mContext and bleManager and register the state receiver that unregisterBluetoothReceiver
 * later removes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnDeviceSearchListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements BluetoothStateInterface so the receiver built in registerBluetoothReceiver, which is
 * handed this instance, can report adapter on/off changes back through onBluetoothStateON and
 * onBluetoothStateOFF.
 */
public class BluBase implements BluetoothStateInterface {

    private final String TAG = BluBase.class.getSimpleName();
    /**
     * Null until setContext or showBleDevice assigns the shared BLEManager, which is why
     * startSearchBtDevice and searchBtDevice test it before use.
     */
    public BLEManager bleManager;
    /**
     * 蓝牙开启或者关闭实时监听类
     */
    public BluetoothStateBroadcastReceive mReceive;
    /**
     * Backs the dialog's list and, through setAddDevice, an external list; the dialog branch of
     * DISCOVERY_DEVICE dereferences it without a null check, so it must exist before a scan runs
     * in dialog mode.
     */
    public BleDevicesAdapter bleDevicesAdapter;
    /**
     * Set true when the user asks to turn Bluetooth on, and set back to false by the delayed check
     * once the adapter reports enabled.
     */
    public boolean isEnableState = false;
    /**
     * 是否正在显示提示（显示时不弹出蓝牙设备弹框）
     */
    public boolean isShowingNotice = false;
    /**
     * 是否点击忽略
     */
    public boolean isClickIgnore = false;

    /**
     * Receives permission, adapter state, found device, empty result and ignore events; every call
     * site checks it for null, so it may be left unset.
     */
    public BluListener mBluListener;


    /**
     * Notified once when a polled device name set by setIsPollingShowBle turns up during a
     * list-mode scan.
     */
    public BleStatus mBleStatus;

    /**
     * 轮询出来蓝牙名
     */
    public String mBleName;

    /**
     * 权限弹框是否正在显示
     */
    private boolean isShowBlePermissionDialog = false;

    //展示搜索到的蓝牙
    public Dialog showBleDeviceDialog;

    /**
     * Set false by showBleDevice and true through setAddDeviceActivity; it changes how the ignore
     * tap, the back key and the three-ignores limit behave.
     */
    private boolean isAddDeviceActivity;

    private View view;

    /**
     * The Activity most recently passed to setContext or showBleDevice; dialogs, toasts, intents
     * and receiver registration all use it, so calling either method again moves all of them to
     * the new Activity.
     */
    private Activity mContext;

    private ListView listView;

    /**
     * Counts taps on the dialog's ignore button. Once it reaches 3 while not on the add-device
     * screen, later scan results stop the scan and call getIgnore instead of popping the dialog,
     * e.g. the third tap makes it 3.
     */
    private int ignoreNumber = 0;

    /**
     * Gets each newly accepted device that is not a lock, in both list mode and dialog mode.
     */
    public OfflineBle mOfflineBle;

    /**
     * Buffer that collects deviceType 1 reply pieces until "end=1" arrives; it is emptied after
     * decryption and on every successful connection.
     */
    private String receiveStr = "";
    /**
     * True means dialog mode, where found devices go into bleDevicesAdapter and may pop
     * showBleDeviceDialog; false means list mode, where they go into bleDeviceList and are
     * reported through mBluListener.
     */
    public boolean showBleDialog = true;

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time Inner is
     * touched, so every caller shares one object and all of its state.
     */
    public static BluBase getInstance() {
        return BluBase.Inner.INSTANCE;
    }

    private BluBase() {
    }

    public static class Inner {
        /**
         * Creating INSTANCE also runs the field initialisers, so the no-argument Handlers below
         * bind to the Looper of the thread that first calls getInstance.
         */
        private static BluBase INSTANCE = new BluBase();

        private Inner() {
        }
    }

    /**
     * Must be called with a live Activity before blePermissionConstant, which dereferences
     * bleManager. Each call registers the state receiver again, now against the new context.
     */
    public void setContext(Activity context) {
        mContext = context;
        bleManager = BLEManager.getInstance();
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);
        // 注册蓝牙状态监听广播
        registerBluetoothReceiver();
    }

    /**
     * 蓝牙权限
     * 判断一：设备是否支持低功耗蓝牙
     * 判断二：设备是否开启位置服务
     * 判断三：位置权限是否打开
     * 判断四：蓝牙状态是否开启
     */
    public void blePermissionConstant(boolean showDialog) {
        // "activity_stop" is written as "1" when the user cancels any of the three prompts. After
        // that, automatic calls with showDialog false skip every check until the value reads "0"
        // again.
        String activity_stop = SharedPrefsManager.getString("activity_stop", "0");
        if (showDialog || activity_stop.equals("0")) {
            // initBle both prepares the manager and reports whether the device supports BLE; a
            // false result ends the check chain after a toast.
            boolean support = bleManager.initBle(mContext);
            if (!support) {
                LogUtil.d(TAG, "该设备不支持低功耗蓝牙");
                Toast.makeText(mContext, "该设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
                return;
            }
            // First gate: the system location service must be on. Without it the prompt offers the
            // location settings screen, and no later check runs during this call.
            boolean ret = CommonUtil.checkGPSIsOpen(mContext);
            //未开启位置服务
            if (!ret) {
                BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                blePermissionsDialog.showDialog(mContext.getString(R.string.authorize_location_permissions),
                        mContext.getString(R.string.str_ble_distribution_network),
                        mContext.getString(R.string.cancel), mContext.getString(R.string.str_ble_open));
                //弹窗已展示
                isShowBlePermissionDialog = true;
                // 取消
                blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        //权限弹窗关闭
                        isShowBlePermissionDialog = false;
                        // Persisting "1" keeps later calls with showDialog false from prompting
                        // again after the user declined.
                        SharedPrefsManager.putString("activity_stop", "1");
                    }

                    // 设置
                    @Override
                    public void onRightBtnClick() {
                        //权限弹窗关闭
                        isShowBlePermissionDialog = false;
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location-source settings for a result with request code
                        // 772; whatever follows on return is left to the Activity's result
                        // handling.
                        mContext.startActivityForResult(intent, 772);
                    }
                });
                // The listener hears about the missing prerequisite, and the return stops the
                // chain, so permission and adapter state are checked only on a later call.
                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
                return;
            }
            //检查位置权限是否授权
            boolean ret1 = PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS);
            // Second gate: location permission. Which prompt appears depends on the stored
            // "LOCATION_PERMISSION" value.
            if (!ret1) {
                String strLocationBleDes = SharedPrefsManager.getString("LOCATION_PERMISSION", "0");
                // The default "0" shows a description dialog and issues the system permission
                // request; any other stored value sends the user to the app's settings page
                // instead.
                if (strLocationBleDes.equals("0")) {
                    locationDialog = new PermissionDescriptionDialog(mContext, mContext.getString(R.string.str_location_description2));
                    // The lambda reads the locationDialog field when it runs 300 ms later, so it
                    // shows whichever dialog the field holds at that moment; the system request
                    // below is issued first.
                    new Handler().postDelayed(() -> locationDialog.show(), 300);
                    // Asks for CONFIG_NETWORK_PERMISSIONS, not the LOCATION_PERMISSIONS set tested
                    // above, with request code 65539; the result arrives at the Activity's
                    // permission callback.
                    ActivityCompat.requestPermissions(mContext, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, 65539);
                } else {
                    final BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                    blePermissionsDialog.showDialog(mContext.getString(R.string.str_unopened_location),
                            mContext.getString(R.string.str_location_perssion_set), mContext.getString(R.string.cancel),
                            mContext.getString(R.string.Setting));
                    //弹窗已展示
                    isShowBlePermissionDialog = true;
                    // 取消
                    blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            isShowBlePermissionDialog = false;
                            SharedPrefsManager.putString("activity_stop", "1");
                        }

                        // 设置
                        @Override
                        public void onRightBtnClick() {
                            //权限弹窗关闭
                            isShowBlePermissionDialog = false;
                            Intent intent = new Intent();
                            // NEW_TASK plus the package URI opens this app's details page in
                            // system settings, where the user can grant location by hand.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                            intent.setData(uri);
                            mContext.startActivity(intent);
                        }
                    });
                }
                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
                return;
            }
            // 判断蓝牙是否开启
            boolean ret2 = bleManager.isEnable();
            // Third gate: the Bluetooth adapter must be on. The message text differs when mContext
            // is an MBQLockDetailActivity.
            if (!ret2) {
                BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
                blePermissionsDialog.showDialog(mContext.getString(R.string.str_ble_is_open),
                        mContext instanceof MBQLockDetailActivity ? mContext.getString(R.string.str_ble_add2) : mContext.getString(R.string.str_ble_add),
                        mContext.getString(R.string.cancel), mContext.getString(R.string.str_ble_open));
                //弹窗已展示
                isShowBlePermissionDialog = true;
                // 取消
                blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        isShowBlePermissionDialog = false;
                        SharedPrefsManager.putString("activity_stop", "1");
                    }

                    // 设置
                    @Override
                    public void onRightBtnClick() {
                        //权限弹窗关闭
                        isShowBlePermissionDialog = false;
                        isEnableState = true;
                        // Asks the manager to enable Bluetooth. The search below is attempted only
                        // outside MBQLockDetailActivity, and only if the adapter already reports
                        // enabled one second later.
                        bleManager.openBluetooth(mContext, false);
                        if (!(mContext instanceof MBQLockDetailActivity)) {
                            // If the adapter is still off after 1000 ms, nothing is retried here.
                            // onBluetoothStateON then starts a search only when the device dialog
                            // is showing.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    LogUtil.e(TAG, "Handler-postDelayed");
                                    boolean isBlueToothEnable = bleManager.isEnable();
                                    if (isBlueToothEnable) {
                                        startSearchBtDevice();
                                        isEnableState = false;
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
                LogUtil.i(TAG, "没有蓝牙权限");
                // Reached only when the adapter is off; when all three earlier gates pass, the
                // method returns without calling anything further.
                if (mBluListener != null) {
                    mBluListener.getNoPermission();
                }
            }
        }
    }

    /**
     * Runs the same checks as blePermissionConstant without prompting. It silently does nothing
     * unless BLE is supported and on, location service and permission are granted, and on API 31+
     * the ANDROID_12_BLE_PERMISSIONS set is granted too.
     */
    public void startSearchBtDevice() {
        boolean support = bleManager != null && bleManager.initBle(mContext);
        if (support) {
            boolean bleEnable = bleManager.isEnable();
            if (bleEnable) {
                boolean ret = CommonUtil.checkGPSIsOpen(mContext);
                if (ret) {
                    boolean ret1 = PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS);
                    if (ret1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            boolean ret2 = PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS);
                            if (ret2) {
                                searchBtDevice();
                            }
                        } else {
                            searchBtDevice();
                        }
                    }
                }
            }
        }
    }

    /**
     * 搜索蓝牙设备
     */
    public void searchBtDevice() {
        LogUtil.i(TAG, "lan_scan_success = " + CommonConstant.lan_scan_success);
        // A false CommonConstant.lan_scan_success blocks every scan and reports no permission
        // instead, even when all Bluetooth prerequisites hold.
        if (!CommonConstant.lan_scan_success) {
            if (mBluListener != null) {
                mBluListener.getNoPermission();
            }
            return;
        }
        if (bleManager == null) {
            LogUtil.d(TAG, "searchBtDevice()-->bleManager == null");
            return;
        }
        // Clearing the ignore flag lets a fresh search pop the device dialog again after an ignore
        // tap on the add-device screen.
        isClickIgnore = false;
        if (bleManager.isDiscovery()) {
            // Stops any running discovery so the new 5000 ms window starts from a clean state.
            bleManager.stopDiscoveryDevice();
        }
        if (bleDevicesAdapter != null) {
            // Only the dialog adapter is cleared; bleDeviceList keeps its entries, so in list mode
            // a device found by an earlier search is skipped by the contains check in later
            // searches.
            bleDevicesAdapter.clear();
        }
        showDevDialog = true;
        // Found devices and the end of the 5000 ms window reach onDeviceSearchListener, which
        // forwards both to mHandler.
        bleManager.startDiscoveryDevice(onDeviceSearchListener, 5000);
    }

    /**
     * Decodes a lock reply with LockResUtil using the current deviceType and acts only on the
     * matching response code. Type 0 expects "11" and type 1 expects "18", the same numbers as the
     * cmd values sent by the two query methods.
     */
    private void paraReceiveResult(String result) {
        SendBleDeviceBean sendBleDeviceBean = LockResUtil.convertReceiveResult(result, deviceType);
        if (sendBleDeviceBean == null) return;
        String response = sendBleDeviceBean.getResponse();
        String status_code = sendBleDeviceBean.getStatus_code();
        Log.e(TAG, sendBleDeviceBean.toString());
        // && binds tighter than ||, so this reads (response "11" and type 0) or (response "18" and
        // type 1). A reply "18" while deviceType is 0 is ignored.
        if ("11".equals(response) && deviceType == 0 || "18".equals(response) && deviceType == 1) {
            // A matching reply cancels the one-second fallback; for type 1 nothing is pending, so
            // the removal has no effect.
            removeQueryDevStatusTimeOut();
            if ("0".equals(status_code) && !TextUtils.isEmpty(sendBleDeviceBean.getBind_state()) && !TextUtils.isEmpty(sendBleDeviceBean.getUid())) {
                // bind_state must hold decimal digits, since Integer.parseInt throws
                // NumberFormatException otherwise. The parsed value becomes the status used by
                // checkDeviceOwner, where 0 means not bound.
                checkDeviceOwner(sendBleDeviceBean.getUid(), Integer.parseInt(sendBleDeviceBean.getBind_state()), deviceType);
            } else if (TextUtils.isEmpty(sendBleDeviceBean.getUid())) {
                if (handler != null) {
                    handler.removeCallbacks(timeoutConnectLockRunnable);
                }
                ToastUtil.showShort(mContext.getString(R.string.add_device_e003));
                dismissBleDialog();
                bleManager.disConnectLock();
            }
        }
    }

    private LoadingDialog mBleConnectLoadingDialog;

    /**
     * Creates a dialog only when none is showing and the Activity is alive, and it arms the 10 s
     * lock timeout in the same step. A second call while one is showing therefore neither opens
     * another dialog nor arms a second timeout.
     */
    private void showBleConnectLoadingDialog(String content) {
        if (mBleConnectLoadingDialog == null || !mBleConnectLoadingDialog.isShowing()) {
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                mBleConnectLoadingDialog = new LoadingDialog(mContext, content, false);
                mBleConnectLoadingDialog.show();
                handler.postDelayed(timeoutConnectLockRunnable, 10000);
            }
        }
    }

    /**
     * Only dismisses the dialog and keeps the reference; showBleConnectLoadingDialog uses
     * isShowing to decide whether a new one is needed.
     */
    private void dismissBleDialog() {
        if (mBleConnectLoadingDialog != null) {
            mBleConnectLoadingDialog.dismiss();
        }
    }

    /**
     * Carries the two connection timeouts, the 10 s lock timeout and the 60 s cascaded-connect
     * timeout, which several paths cancel by runnable identity.
     */
    public Handler handler = new Handler();

    /**
     * Fires 10 s after the lock loading dialog appears unless a reply, the one-second fallback or
     * a successful owner check cancels it. It then closes both waiting dialogs, stops scanning,
     * disconnects the lock and clears the manager's pending callbacks.
     */
    public Runnable timeoutConnectLockRunnable = () -> {
        LogUtil.e(TAG, "timeoutConnectLock");
        ToastUtil.showToast(mContext.getString(R.string.lock_connected_timeout));
        NormalDialog.getInstance().dismissWaitingDialog();
        dismissBleDialog();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
            bleManager.disConnectLock();
            bleManager.removeCallbacksAndMessages();
        }
    };

    /**
     * Turns BLEManager connection events into mConnectHandler message codes: 1 services
     * discovered, 2 connect or discovery failure, 3 disconnected, 4 and 5 write result, 6 data
     * received, 7 receive error. Connection state is also recorded per device name.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onMTUSetFailure(String failMsg) {

        }

        @Override
        public void onMTUSetSuccess(String macAddress, int mtu) {

        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice tempDevice) {

        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorInfo, int status) {
            // When CommonUiHelper.interruptOverClick(false) returns false, this failure report is
            // dropped entirely: no message is sent and no status is saved.
            boolean disturb = CommonUiHelper.interruptOverClick(false);
            if (!disturb) {
                //连续点击打断
                return;
            }
            Message message = new Message();
            message.what = 2;
            mConnectHandler.sendMessage(message);
            // Stores "not connected" under the name derived from this device's MAC, the same key
            // that a successful discovery sets to true.
            saveBleDeviceStatus(device.getAddress(), false);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice searchDevice, int status) {

        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice searchDevice, int status) {
            // The lock counts as connected only here, after service discovery, so the bind-state
            // query goes out once the characteristics are known rather than at onConnectSuccess.
            Message message = new Message();
            message.what = 1;
            mConnectHandler.sendMessage(message);
            saveBleDeviceStatus(searchDevice.getAddress(), true);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo) {
            Message message = new Message();
            message.what = 2;
            mConnectHandler.sendMessage(message);
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice tempDevice) {

        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = 3;
            // The int status is autoboxed to an Integer to travel in Message.obj.
            message.obj = status;
            mConnectHandler.sendMessage(message);
            saveBleDeviceStatus(device.getAddress(), false);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
            Message message = new Message();
            message.what = 4;
            message.obj = value;
            mConnectHandler.sendMessage(message);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String failMsg) {
            Message message = new Message();
            message.what = 5;
            message.obj = value;
            mConnectHandler.sendMessage(message);
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int Rssi, int status) {

        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice searchDevice, BluetoothGattCharacteristic characteristic, byte[] value) {
            Message message = new Message();
            message.what = 6;
            // The raw characteristic bytes are passed through unchanged; hex decoding and
            // reassembly happen on the handler thread in case 6.
            message.obj = value;
            mConnectHandler.sendMessage(message);
        }

        @Override
        public void onReceiveError(String error) {
            // No obj is attached, so case 7 reads null from msg.obj.
            Message message = new Message();
            message.what = 7;
            mConnectHandler.sendMessage(message);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mConnectHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    //连接成功
                    Log.d(TAG, "蓝牙连接成功");
                    // A new connection starts with an empty reassembly buffer, so pieces from an
                    // earlier session cannot prefix this device's reply.
                    receiveStr = "";
                    // connectBleDev is assigned in the click handlers just before
                    // connectBleDevice. Type 0 gets the MA2 query and type 1 the MBQ query; any
                    // other type sends nothing.
                    if (connectBleDev.getDeviceType() == 0) {
                        postQueryMa2DevStatusCmd();
                    } else if (connectBleDev.getDeviceType() == 1) {
                        postQueryMBQDevStatusCmd();
                    }
                    break;
                case 2:
                    //连接失败
                    Log.d(TAG, "连接失败");
                    dismissBleDialog();
                    // Inside LockDetailActivity a connection failure only closes the dialog and
                    // shows no toast.
                    if (mContext instanceof LockDetailActivity) {
                        return;
                    }
                    ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    break;
                case 3:
                    //断开成功
                    Log.d(TAG, "断开成功");
                    break;
                case 4:
                    //消息发送成功
                    byte[] writeByte = (byte[]) msg.obj;
                    // Logs writes as hex using the explicit array length, for both success here
                    // and failure in case 5.
                    String writeHex = TypeConversion.bytes2HexString(writeByte, writeByte.length);
                    Log.e(TAG, "发送数据成功，长度" + writeByte.length + "--> " + writeHex);
                    break;
                case 5:
                    //消息发送失败
                    byte[] failedByte = (byte[]) msg.obj;
                    String failedHex = TypeConversion.bytes2HexString(failedByte, failedByte.length);
                    Log.e(TAG, "发送数据失败，长度" + failedByte.length + "--> " + failedHex);
                    break;
                case 6:
                    //接收消息
                    byte[] receivedByte = (byte[]) msg.obj;
                    String receivedHex = TypeConversion.bytes2HexString(receivedByte);
                    // The bytes are rebuilt as text through a hex string before any field
                    // matching.
                    String str = TypeConversion.hexString2String(receivedHex);
                    Log.d(TAG, "接收数据成功，长度" + receivedByte.length + "--> " + str);
                    Pattern p = Pattern.compile("\r");
                    Matcher m = p.matcher(str);
                    // Every carriage return is removed, so "a=1\rb=2\r" becomes "a=1b=2" before
                    // the key checks and parsing.
                    String result = m.replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + result);
                    // A message that holds all five device-information keys is not treated as a
                    // lock reply; this handler does nothing with it.
                    if (result.contains("response=") && result.contains("status_code=") && result.contains("tutkid=")
                            && result.contains("id2_id=") && result.contains("firmware_solution=")) {
                        //设备信息数据，此处不处理
                    } else {
                        if (deviceType == 1) {
                            // deviceType 1 replies arrive in pieces. They are concatenated until
                            // "end=1" appears, then decrypted once and the buffer is cleared.
                            // receiveStr is also cleared when a connection succeeds, so pieces
                            // left by a dropped connection do not prefix the next reply.
                            receiveStr = receiveStr + result;
                            //不含end=1时继续拼接，含end=1才解密
                            LogUtil.d(TAG, "==  接收的数据:" + receiveStr);
                            if (receiveStr.contains("end=1")) {
                                // The whole accumulated buffer, including the "end=1" marker, is
                                // handed to getDecryptData.
                                String data = LockResUtil.getDecryptData(receiveStr);
                                receiveStr = "";
                                LogUtil.d(TAG, "MBQ接收解密后的数据data:" + data);
                                paraReceiveResult(data);
                            }
                        } else {
                            // A deviceType 0 reply is parsed packet by packet, with no buffering.
                            paraReceiveResult(result);
                        }
                    }
                    break;
                case 7:
                    //数据接受失败
                    String error = (String) msg.obj;
                    Log.d(TAG, "接收失败");
                    break;
            }
        }
    };

    /**
     * Copied from the tapped BLEDevice. It selects the query command, the response code
     * paraReceiveResult expects, the reset and bound screens, and is sent along to
     * LockAddDeviceActivity.
     */
    private int deviceType;

    /**
     * Removing first keeps at most one fallback pending. If no matching reply arrives within 1000
     * ms, the fallback skips the owner check and goes straight on.
     */
    private void postQueryDevStatusTimeOut() {
        removeQueryDevStatusTimeOut();
        mHandler.postDelayed(queryDevStatusTimeRunnable, 1000);
    }

    /**
     * The MBQ query runs 200 ms after discovery and arms no one-second fallback, so only the 10 s
     * connect timeout guards a silent type 1 lock.
     */
    private void postQueryMBQDevStatusCmd() {
        if (connectBleDev != null && connectBleDev.getDeviceType() == 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryMBQDevStatus();
                }
            }, 200);
        }
    }

    /**
     * The MA2 query runs 200 ms after discovery and then arms the one-second fallback, so a silent
     * type 0 lock still advances through enterNext.
     */
    private void postQueryMa2DevStatusCmd() {
        if (connectBleDev != null && connectBleDev.getDeviceType() == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryMa2DevStatus();
                    postQueryDevStatusTimeOut();
                }
            }, 200);
        }
    }


    private void removeQueryDevStatusTimeOut() {
        mHandler.removeCallbacks(queryDevStatusTimeRunnable);
    }

    /**
     * Runs when a type 0 lock stays silent for 1 s. It cancels the 10 s failure timeout and
     * continues to the add screen without the server owner check.
     */
    private Runnable queryDevStatusTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.removeCallbacks(timeoutConnectLockRunnable);
            }
            LogUtil.e(TAG, "QueryDevStatus timeOut!");
            enterNext();
        }
    };

    private void queryMa2DevStatus() {
        //门锁 MA2设备查询绑定状态
        bleManager.lockSendMessage("cmd=11\r" + "query_bind_state=0\r");
    }

    private void queryMBQDevStatus() {
        // Binds bleManager into the shared LockDoorBleManager again before sending, so the send
        // uses the manager that opened this connection.
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);
        //MBQ设备
        LockDoorBleManager.getInstance().sendMBQBleDefaultEncryptData("cmd=18\r" + "query_bind_state=0\r");
    }

    /**
     * Asks the server who owns deviceId and routes on three things: the first entry's
     * bindByCurUser, its device_bound, and status, the bind_state read from the lock. Own device
     * with status 0 leads to enterNext; own device with nonzero status leads to the reset screen;
     * a device bound elsewhere leads to a bound screen or toast; an unbound device leads to reset
     * when status is nonzero and to enterNext otherwise.
     */
    private void checkDeviceOwner(String deviceId, int status, int type) {
        LockDoorModelImpl.getInstance().checkBelvirexDeviceOwner(deviceId, new LockDoorModel.LockcheckBelvirexDeviceOwnerListener() {
            @Override
            public void checkDeviceOwnerTokenError() {
                // A token error only closes the dialog, leaving the 10 s timeout armed to
                // disconnect later.
                dismissBleDialog();
            }

            @Override
            public void checkDeviceOwnerError() {
                dismissBleDialog();
                ToastUtil.showShort(mContext.getString(R.string.operation_failed));
            }

            @Override
            public void checkBelvirexDeviceOwnerFail(String errorCode) {
                dismissBleDialog();
                ToastUtil.showShort(mContext.getString(R.string.operation_fail_error_code) + errorCode);
            }

            @Override
            public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> deviceOwnerInfos) {
                dismissBleDialog();
                // Only the success path cancels the 10 s timeout; the error and fail callbacks
                // leave it to fire.
                if (handler != null) {
                    handler.removeCallbacks(timeoutConnectLockRunnable);
                }
                // With no owner records nothing more happens: the lock stays connected and no
                // screen opens.
                if (deviceOwnerInfos == null || deviceOwnerInfos.isEmpty()) {
                    return;
                }
                QueryDeviceOwnerResponse.DeviceOwnerInfo deviceOwnerInfo = deviceOwnerInfos.get(0);
                if (!TextUtils.isEmpty(deviceOwnerInfo.getBindByCurUser()) && "true".equals(deviceOwnerInfo.getBindByCurUser()) && status == 0) {
                    //设备属于自己，并且未绑定
                    enterNext();
                } else if (!TextUtils.isEmpty(deviceOwnerInfo.getBindByCurUser()) && "true".equals(deviceOwnerInfo.getBindByCurUser()) && status != 0) {
                    //设备属于自己，但是被重置（绑定状态 != 0）
                    IntentUtil.enterLockShouldResetActivity(mContext, deviceType);
                    bleManager.disConnectLock();
                } else if ("true".equals(deviceOwnerInfo.getDevice_bound())) {
                    if (deviceType == 0) {
                        if (!deviceOwnerInfo.isSharedself()) {
                            // Fills the device_binded text with the owner phone, passed through
                            // ZhengZeUtil.deviceBeenBound, and the device id.
                            String desc = String.format(mContext.getResources().getString(R.string.device_binded),
                                    ZhengZeUtil.deviceBeenBound(deviceOwnerInfo.getOwner_phone()), deviceId);
                            String owner_account = deviceOwnerInfo.getOwner_account();
                            String owner_user_id = deviceOwnerInfo.getOwner_user_id();
                            String msg_id = deviceOwnerInfo.getMsg_id();
                            toHasBeenBoundActivity(desc, true, false,
                                    deviceId, owner_account, owner_user_id, msg_id);
                        } else {
                            // Type 0 devices already shared with the current user get this toast
                            // instead of a bound screen, and the lock stays connected.
                            ToastUtil.showShort(mContext.getString(R.string.E_006_115));
                        }
                    } else {
                        IntentUtil.enterLockHasBeenBoundActivity(mContext, deviceId, deviceOwnerInfo.getOwner_phone());
                        bleManager.disConnectLock();
                    }
                } else {
                    //设备不属于自己，并且未绑定
                    if (status != 0) {
                        IntentUtil.enterLockShouldResetActivity(mContext, deviceType);
                        bleManager.disConnectLock();
                    } else {
                        enterNext();
                    }
                }
            }
        });
    }

    /**
     * 进入添加锁界面
     */
    private void enterNext() {
        // connect_wifi_info is added only when CommonUtil.isBelvirexAp is false for the current SSID.
        // The chosen device and deviceType travel with the intent.
        dismissBleDialog();
        // The current SSID and its 5 GHz flag are read at the moment of the call, so a Wi-Fi
        // change during the lock check shows up in these extras.
        WifiUtil wifiUtil = new WifiUtil(mContext);
        String ssid = wifiUtil.getCurrentSSID();
        WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
        Intent intent = new Intent(mContext, LockAddDeviceActivity.class);
        intent.putExtra("ap_ssid", ssid);
        if (!CommonUtil.isBelvirexAp(ssid)) {
            intent.putExtra("connect_wifi_info", wifiListBean);
        }
        // mCurBluetoothDevice is the device from the latest list tap, and it goes along as a
        // Parcelable extra.
        intent.putExtra("bluetoothDevice", mCurBluetoothDevice);
        intent.putExtra("deviceType", deviceType);
        mContext.startActivity(intent);
    }

    /**
     * Set on every list tap in either click handler and read by enterNext.
     */
    private BluetoothDevice mCurBluetoothDevice;
    /**
     * A null or empty desc is sent as an empty "phone" extra. "timeout" is added only for P2P
     * dispatch, and the screen opens with CLEAR_TOP for a result with request code 112.
     */
    private void toHasBeenBoundActivity(String desc, boolean canAdd, boolean isOnDispatchedToP2p,
                                        String deviceId, String owner_account, String owner_user_id, String msg_id) {
        Intent intent = new Intent(mContext, HasBeenBoundActivity.class);
        if (TextUtils.isEmpty(desc)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", desc);
        }
        if (isOnDispatchedToP2p) {
            intent.putExtra("timeout", "timeout");
        }
        intent.putExtra("time_out_type", HasBeenBoundActivity.TIME_OUT_LAN);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", canAdd);
        intent.putExtra("owner_account", owner_account);
        intent.putExtra("owner_user_id", owner_user_id);
        intent.putExtra("msg_id", msg_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(intent, 112);
    }

    /**
     * Held in a field so the lambda posted by blePermissionConstant shows whichever instance the
     * field holds when it runs.
     */
    public PermissionDescriptionDialog locationDialog;

    private void sendQueryBindStatus() {
    }

    /**
     * Callback for devices that are not locks; it receives each such device on the pass where it
     * is first accepted.
     */
    public interface OfflineBle {
        void getBleDevice(BLEDevice bleDevice);
    }

    public void setOfflineBle(OfflineBle offlineBle) {
        mOfflineBle = offlineBle;
    }

    @SuppressLint("MissingPermission")
    private void saveSearchBleDevice(BluetoothDevice mBluetoothDevice) {
        LogUtil.i(TAG, "门锁蓝牙，name = " + mBluetoothDevice.getName());
        LockDoorBleManager.getInstance().addSearchLanDevice(mBluetoothDevice);
    }

    @SuppressLint("MissingPermission")
    private void saveSearchBleDeviceRemoveDoorLock(BluetoothDevice mBluetoothDevice) {
        LogUtil.i(TAG, "不是门锁其它蓝牙，name = " + mBluetoothDevice.getName());
        OfflineBleManager.getInstance().addSearchLanDevice(mBluetoothDevice);
    }

    /**
     * Connection state is keyed by the name StringsUtil.getBleName derives from the MAC, not by
     * the MAC itself.
     */
    private void saveBleDeviceStatus(String bleMac, Boolean status) {
        String bleName = StringsUtil.getBleName(bleMac);
        LockDoorBleManager.getInstance().addConnectStatusMap(bleName, status);
    }

    /**
     * 判断是否是门锁蓝牙
     */
    @SuppressLint("MissingPermission")
    private Boolean isLockDevice(BluetoothDevice device) {
        if ((device != null) && !TextUtils.isEmpty(device.getName())
                && (device.getName().startsWith("MQA-") || device.getName().startsWith("MQAA-"))) {
            return true;
        }
        return false;
    }

    /**
     * 监听蓝牙状态广播
     */
    public void registerBluetoothReceiver() {
        // The receiver object is created once and reused, but each call registers it again with
        // the current mContext.
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Two literal action strings are added next to the platform constants; the receiver
        // matches them exactly as written.
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // The flags overload of registerReceiver exists from API 26, and RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mReceive, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceive, filter);
        }
    }

    /**
     * 是否允许显示蓝牙设备弹框
     */
    private boolean showDevDialog = true;

    public void setBluListener(BluListener bluListener) {
        mBluListener = bluListener;
    }

    public interface BluListener {
        /**
         * 没有权限回调
         */
        void getNoPermission();

        /**
         * 蓝牙状态关闭
         */
        void onBluetoothStateOFF();

        /**
         * 蓝牙状态开启
         */
        void onBluetoothStateON();

        /**
         * 是否显示添加设备弹窗（搜出蓝牙为空）
         * isNull true为空，false不为空
         */
        void getBluDeviceIsNull(boolean isNull);

        /**
         * 忽略
         */
        void getIgnore();

        /**
         * 返回搜索到的蓝牙设备
         */
        void getBleDevice(BLEDevice bluetoothDevice);

        /**
         * 在添加设备页面弹出的蓝牙点击忽略回调
         */
        void getClickIgnore();
    }

    /**
     * 轮询出来蓝牙设备时，将数据回调出去
     */
    public interface BleStatus {
        /**
         * 回调轮询时搜索到的设备
         */
        void getPollingShowBle();
    }

    public void setBleStatus(BleStatus bleStatus) {
        mBleStatus = bleStatus;
    }

    /**
     * One-shot watch armed by setIsPollingShowBle. A matching device in list mode clears it, stops
     * the scan and fires getPollingShowBle instead of being listed.
     */
    public boolean isPollingShowBle = false;

    /**
     * bleName must be non-null, because the DISCOVERY_DEVICE handler calls mBleName.equals while
     * the watch is armed.
     */
    public void setIsPollingShowBle(String bleName) {
        isPollingShowBle = true;
        mBleName = bleName;
    }

    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_DEVICE = 10;
    private static final int DISCOVERY_OUT_TIME = 11;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint({"SetTextI18n", "MissingPermission"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The start and stop codes only log.
                case START_DISCOVERY:
                    LogUtil.d(TAG, "开始搜索设备...");
                    break;
                case STOP_DISCOVERY:
                    LogUtil.d(TAG, "停止搜索设备...");
                    break;
                // Files one found device. List mode (showBleDialog false) uses bleDeviceList and
                // callbacks; dialog mode uses the adapter and may pop the dialog.
                case DISCOVERY_DEVICE: {
                    if (!showBleDialog) {
                        BLEDevice deviceAdapter = (BLEDevice) msg.obj;
                        // Duplicates are detected through BLEDevice.equals, so a device already
                        // listed is dropped before any polling match or callback.
                        if (bleDeviceList.contains(deviceAdapter)) {
                            break;
                        }
                        String blueName = deviceAdapter.getJlBlueName();
                        if (!TextUtils.isEmpty(blueName)) {
                            //级联设备：取后四位拼成 BQA- 名称
                            blueName = "BQA-" + (blueName.substring(blueName.length() - 4));
                            LogUtil.d(TAG, "当前是级联设备，name = " + deviceAdapter.getJlBlueName());
                            // For a cascaded device the watch compares the derived BQA- name, not
                            // the raw cascaded name.
                            if (isPollingShowBle && mBleName.equals(blueName)) {
                                isPollingShowBle = false;
                                bleManager.stopDiscoveryDevice();
                                if (mBleStatus != null) {
                                    mBleStatus.getPollingShowBle();
                                }
                                break;
                            }
                            // A plain entry whose name equals the derived BQA- name is replaced by
                            // the cascaded entry. The loop breaks right after removing, so the
                            // list is not iterated again after being changed.
                            for (BLEDevice device : bleDeviceList) {
                                if (device != null && device.getBluetoothDevice() != null && blueName.equals(device.getBluetoothDevice().getName())) {
                                    bleDeviceList.remove(device);
                                    break;
                                }
                            }
                            // Cascaded devices are reported to mBluListener but are not passed to
                            // OfflineBle or to either search-list manager.
                            bleDeviceList.add(deviceAdapter);
                            if (mBluListener != null) {
                                //返回蓝牙对象
                                mBluListener.getBleDevice(deviceAdapter);
                            }
                            break;
                        }
                        // A plain device is expected to carry a BluetoothDevice; a nameless one is
                        // neither added nor reported.
                        String allBlueName = deviceAdapter.getBluetoothDevice().getName();
                        if (!TextUtils.isEmpty(allBlueName)) {
                            // Math.max keeps short names whole, e.g. "AB" stays "AB", while
                            // "BQA-12CD" yields "12CD".
                            blueName = allBlueName.substring(Math.max(0, allBlueName.length() - 4));
                            LogUtil.d(TAG, "当前是非级联设备，name = " + allBlueName + " ,截取后四位 = " + blueName);
                            // For a plain device the watch compares the full advertised name.
                            if (isPollingShowBle && mBleName.equals(allBlueName)) {
                                isPollingShowBle = false;
                                bleManager.stopDiscoveryDevice();
                                if (mBleStatus != null) {
                                    mBleStatus.getPollingShowBle();
                                }
                                break;
                            }
                            //判定当前蓝牙设备是否已作为级联设备存在
                            boolean add = true;
                            // Example: plain "BQA-12CD" gives "12CD", which appears in a listed
                            // cascaded "XYZ_AB12CD", so the plain entry is skipped. If the plain
                            // entry came first, the cascaded branch replaces it instead.
                            for (BLEDevice bleDevice : bleDeviceList) {
                                if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                                    if (bleDevice.getJlBlueName().contains(blueName)) {
                                        add = false;
                                        break;
                                    }
                                }
                            }

                            LogUtil.d(TAG, "11111 是否增加该蓝牙设备 = " + add);
                            if (add) {
                                bleDeviceList.add(deviceAdapter);
                                LogUtil.d(TAG, "当前是非级联设备，add device, name = " + allBlueName + " ,截取后四位 = " + blueName);
                                if (mBluListener != null) {
                                    mBluListener.getBleDevice(deviceAdapter);
                                }
                                // Lock-prefixed devices go to the lock search list; every other
                                // device is also sent to OfflineBle and to the offline search
                                // list.
                                if (isLockDevice(deviceAdapter.getBluetoothDevice())) {
                                    saveSearchBleDevice(deviceAdapter.getBluetoothDevice());
                                } else {
                                    if (mOfflineBle != null) {
                                        mOfflineBle.getBleDevice(deviceAdapter);
                                    }
                                    saveSearchBleDeviceRemoveDoorLock(deviceAdapter.getBluetoothDevice());
                                }
                            }
                        }
                    } else {
                        BLEDevice deviceAdapter = (BLEDevice) msg.obj;
                        String blueName = deviceAdapter.getJlBlueName();
                        if (!TextUtils.isEmpty(blueName)) {
                            //级联设备：取后四位拼成 BQA- 名称
                            blueName = "BQA-" + (blueName.substring(blueName.length() - 4));
                            LogUtil.d(TAG, "当前是级联设备，name = " + deviceAdapter.getJlBlueName());
                            // Removes at most one plain entry named like the derived BQA- name
                            // before the cascaded entry is added.
                            for (BLEDevice device : bleDevicesAdapter.getList()) {
                                if (device != null && device.getBluetoothDevice() != null && blueName.equals(device.getBluetoothDevice().getName())) {
                                    bleDevicesAdapter.removeDevice(device);
                                    break;
                                }
                            }
                            bleDevicesAdapter.addDevice(deviceAdapter);
                        } else {
                            String allBlueName = deviceAdapter.getBluetoothDevice().getName();
                            // A nameless device yields "", and every string contains "", so
                            // whenever any cascaded entry is listed a nameless plain device is not
                            // added.
                            blueName = TextUtils.isEmpty(allBlueName) ? "" : allBlueName.substring(Math.max(0, allBlueName.length() - 4));
                            LogUtil.d(TAG, "当前是非级联设备，name = " + allBlueName + " ,截取后四位 = " + blueName);
                            //判定当前蓝牙设备是否已作为级联设备存在
                            boolean add = true;
                            for (BLEDevice bleDevice : bleDevicesAdapter.getList()) {
                                if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
                                    if (bleDevice.getJlBlueName().contains(blueName)) {
                                        add = false;
                                        break;
                                    }
                                }
                            }
                            LogUtil.d(TAG, "22222 是否增加该蓝牙设备 = " + add);
                            if (add) {
                                BLEDevice.CustomData customData = deviceAdapter.getCustomData();
                                // A device whose custom data marks bleOffline as 1 is kept out of
                                // the visible list but is still filed with the managers and sent
                                // to OfflineBle.
                                if (customData != null && customData.getBleOffline() == 1) {
                                    LogUtil.d(TAG, "33333 是否增加该蓝牙设备 = " + customData.getBleOffline());
                                } else {
                                    bleDevicesAdapter.addDevice(deviceAdapter);
                                }
                                if (isLockDevice(deviceAdapter.getBluetoothDevice())) {
                                    saveSearchBleDevice(deviceAdapter.getBluetoothDevice());
                                } else {
                                    if (mOfflineBle != null) {
                                        mOfflineBle.getBleDevice(deviceAdapter);
                                    }
                                    saveSearchBleDeviceRemoveDoorLock(deviceAdapter.getBluetoothDevice());
                                }
                            }
                        }
                        // The popup logic runs only if the dialog exists, the Activity is not
                        // finishing, and the dialog is not already showing.
                        if ((showBleDeviceDialog != null) && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                            LogUtil.i(TAG, "ignoreNumber = " + ignoreNumber);
                            // Reads as (ignoreNumber >= 3 and not the add screen) or
                            // isClickIgnore. Example: a third ignore outside the add screen makes
                            // later finds stop the scan and call getIgnore.
                            if (ignoreNumber >= 3 && !isAddDeviceActivity || isClickIgnore) {
                                //停止搜索
                                bleManager.stopDiscoveryDevice();
                                if (mBluListener != null) {
                                    mBluListener.getIgnore();
                                }
                            } else {
                                if (!isShowingNotice) {
                                    // Both isShowingNotice and showDevDialog, which is false for 2
                                    // s after a lock tap, keep the dialog from popping while
                                    // another step is on screen.
                                    if (showDevDialog) {
                                        showBleDeviceDialog.show();
                                        LogUtil.i(TAG, "搜索到蓝牙设备");
                                        if (mBluListener != null) {
                                            mBluListener.getBluDeviceIsNull(false);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                break;
                case DISCOVERY_OUT_TIME: {
                    LogUtil.e(TAG, "搜索超时");
                    if ((showBleDeviceDialog != null) && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                        // Uses the same ignore limit as a found device, but does not stop the
                        // scan, since this message marks the end of the window.
                        if ((ignoreNumber >= 3 && !isAddDeviceActivity) || isClickIgnore) {
                            if (mBluListener != null) {
                                mBluListener.getIgnore();
                            }
                        } else {
                            if (!isShowingNotice) {
                                if (showDevDialog) {
                                    showBleDeviceDialog.show();
                                }
                            }
                        }
                    }
                    if (mBluListener != null) {
                        // Called on every timeout, whether or not this scan found devices.
                        mBluListener.getBluDeviceIsNull(true);
                    }
                }
                break;
            }
        }
    };

    /**
     * List-mode store of accepted devices; getBleList hands out this same ArrayList object, so
     * callers see later additions.
     */
    private List<BLEDevice> bleDeviceList = new ArrayList<>();

    /**
     * Matches on cascaded MAC through TextUtils.equals, which treats two nulls as equal. Example:
     * two plain devices with no cascaded MAC count as the same.
     */
    private boolean containsDevice(BLEDevice bleDevice) {
        if (bleDeviceList == null) {
            return false;
        }
        for (BLEDevice ble : bleDeviceList) {
            if (TextUtils.equals(bleDevice.getJlMac(), ble.getJlMac())) {
                return true;
            }
        }
        return false;
    }

    public List<BLEDevice> getBleList() {
        return bleDeviceList;
    }

    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(BLEDevice device) {
            Message message = new Message();
            message.what = DISCOVERY_DEVICE;
            message.obj = device;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message message = new Message();
            message.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(message);
        }

        @Override
        public void onScanFailed() {
            // A failed scan only closes the dialog; the listener is not told.
            if ((showBleDeviceDialog != null) && showBleDeviceDialog.isShowing()) {
                showBleDeviceDialog.dismiss();
            }
        }
    };

    @Override
    public void onBluetoothStateOFF() {
        // The adapter is cleared only while the dialog is showing, and the manager is marked
        // disconnected whatever the dialog's state.
        if ((showBleDeviceDialog != null) && showBleDeviceDialog.isShowing()) {
            bleDevicesAdapter.clear();
        }
        if (mBluListener != null) {
            mBluListener.onBluetoothStateOFF();
        }
        if (bleManager != null) {
            bleManager.setConnected(false);
        }
    }

    @Override
    public void onBluetoothStateON() {
        //当判断为当前有弹框显示，就直接执行搜索
        if ((showBleDeviceDialog != null) && showBleDeviceDialog.isShowing()) {
            // On API 31+ the new BLE permissions must be granted before the automatic search;
            // location is not checked again here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean ret = PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS);
                if (ret) {
                    searchBtDevice();
                }
            } else {
                searchBtDevice();
            }
        }

        if (mBluListener != null) {
            mBluListener.onBluetoothStateON();
        }
    }

    /**
     * 展示搜索到的所有蓝牙
     */
    @SuppressLint({"MissingPermission", "InflateParams"})
    public void showBleDevice(Activity mActivity) {
        showBleDialog = true;
        isAddDeviceActivity = false;
        mContext = mActivity;
        bleManager = BLEManager.getInstance();
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);
        OfflineBleManager.getInstance().setLockBleManager(bleManager);
        registerBluetoothReceiver();
        showBleDeviceDialog = new Dialog(mContext, R.style.DialogPlayBlackType);
        view = View.inflate(mContext, R.layout.dialog_ble_device, null);
        showBleDeviceDialog.setContentView(view);
        listView = view.findViewById(R.id.listview);
        TextView tv_ignore = view.findViewById(R.id.tv_ignore);
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the add screen a tap only counts toward the three-ignores limit and
                // stops the scan. On the add screen it sets isClickIgnore, which blocks later
                // popups until searchBtDevice clears it.
                isClickIgnore = isAddDeviceActivity;
                ignoreNumber++;
                showBleDeviceDialog.dismiss();
                if (!isAddDeviceActivity) {
                    bleManager.stopDiscoveryDevice();
                }
                if (mBluListener != null) {
                    mBluListener.getClickIgnore();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BLEDevice listBleDevice = (BLEDevice) bleDevicesAdapter.getItem(position);
                // A null item ends the tap without changing the chosen device or type.
                if (listBleDevice == null) return;
                BluetoothDevice tempDevice = listBleDevice.getBluetoothDevice();
                mCurBluetoothDevice = tempDevice;
                deviceType = listBleDevice.getDeviceType();
                String jlBlueName = listBleDevice.getJlBlueName();
                // A cascaded device is joined through BluBroadcast by its cascaded MAC, guarded by
                // the 60 s timeout that showProgressDialog arms.
                if (!TextUtils.isEmpty(jlBlueName)) {
                    LogUtil.e(TAG, "name = " + jlBlueName);
                    showProgressDialog();
                    //连接蓝牙
                    BluBroadcast.getInstance(mActivity).startConnect(listBleDevice.getJlMac(), data -> {
                        // The reply cancels the 60 s timeout first, so a late reply and the
                        // timeout never both close the dialogs.
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        LogUtil.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (TextUtils.isEmpty(data)) {
                            // empty data: the connection failed
                            ToastUtil.showToast(mContext.getString(R.string.jl_connect_fail));
                        }
                        // An empty reply only produces the toast, because toSendMsgActivity
                        // returns at once on empty input.
                        toSendMsgActivity(data);
                    });
                } else {
                    showBleDeviceDialog.dismiss();
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();
                    }
                    WifiUtil wifiUtil = new WifiUtil(mContext);
                    String ssid = wifiUtil.getCurrentSSID();
                    WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
                    Intent intent;
                    if (tempDevice != null && !TextUtils.isEmpty(tempDevice.getName()) && (tempDevice.getName().startsWith("MQA-") || tempDevice.getName().startsWith("MQAA-"))) {
                        // Network access is required first because the lock flow ends in a server
                        // owner check.
                        boolean isConnectNetwork = NetworkUtil.isAvailable();
                        if (!isConnectNetwork) {
                            ToastUtil.showToast(mContext.getString(R.string.current_network_unavailable_check_network));
                            return;
                        }
                        // 门锁蓝牙处理逻辑
                        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));
                        //连接蓝牙
                        if (bleManager != null) {
                            // Must be set before connecting, since connection case 1 reads its
                            // type to pick the query.
                            connectBleDev = listBleDevice;
                            // 连接期间暂停显示设备弹框，2秒后恢复
                            showDevDialog = false;
                            mHandler.postDelayed(showDevDialogRunning, 2000);
                            // Connects with a 15000 ms value and three UUID strings; events come
                            // back through onBleConnectListener.
                            bleManager.connectBleDevice(mContext, tempDevice, 15000, "000000ff-0000-1000-8000-00805f9b34fb",
                                    "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
                        }
                        return;
                    }
                    intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                    intent.putExtra("ap_ssid", ssid);
                    if (!CommonUtil.isBelvirexAp(ssid)) {
                        intent.putExtra("connect_wifi_info", wifiListBean);
                    }
                    intent.putExtra("bluetoothDevice", tempDevice);
                    // Any other plain device opens the Wi-Fi sending screen for a result with
                    // request code 774, carrying the SSID and the device.
                    mContext.startActivityForResult(intent, 774);
                }
            }
        });
        bleDevicesAdapter = new BleDevicesAdapter(mContext);
        listView.setAdapter(bleDevicesAdapter);

        Window window = showBleDeviceDialog.getWindow();
        // The dialog sits at the bottom at full width and wraps its content height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showBleDeviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // On the add screen the back key acts as the ignore tap. Returning false lets the
                // dialog's normal back handling still run.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isAddDeviceActivity) {
                    tv_ignore.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Binds the shared adapter to a page's ListView, creating it only if showBleDevice has not.
     * The cascaded path dismisses showBleDeviceDialog, so showBleDevice must have run before a
     * cascaded device is tapped.
     */
    public void setAddDevice(ListView mListView) {
        if (bleDevicesAdapter == null) {
            bleDevicesAdapter = new BleDevicesAdapter(mContext);
        }
        mListView.setAdapter(bleDevicesAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BLEDevice listBleDevice = (BLEDevice) bleDevicesAdapter.getItem(position);
                // Unlike the dialog handler, there is no null check on the item here.
                BluetoothDevice tempDevice = listBleDevice.getBluetoothDevice();
                mCurBluetoothDevice = tempDevice;
                deviceType = listBleDevice.getDeviceType();
                String jlBlueName = listBleDevice.getJlBlueName();
                if (!TextUtils.isEmpty(jlBlueName)) {
                    Log.e(TAG, "name = " + jlBlueName);
                    showProgressDialog();
                    //连接蓝牙
                    BluBroadcast.getInstance(mContext).startConnect(listBleDevice.getJlMac(), data -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        Log.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (TextUtils.isEmpty(data)) {
                            // empty data: the connection failed
                            ToastUtil.showToast(mContext.getString(R.string.jl_connect_fail));
                        }
                        toSendMsgActivity(data);
                    });
                } else {
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();
                    }
                    Intent intent;
                    if (tempDevice != null && !TextUtils.isEmpty(tempDevice.getName()) && (tempDevice.getName().startsWith("MQA-") || tempDevice.getName().startsWith("MQAA-"))) {
                        boolean isConnectNetwork = NetworkUtil.isAvailable();
                        if (!isConnectNetwork) {
                            ToastUtil.showToast(mContext.getString(R.string.current_network_unavailable_check_network));
                            return;
                        }
                        // 门锁蓝牙处理逻辑
                        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));
                        //连接蓝牙
                        if (bleManager != null) {
                            connectBleDev = listBleDevice;
                            // 连接期间暂停显示设备弹框，2秒后恢复
                            showDevDialog = false;
                            mHandler.postDelayed(showDevDialogRunning, 2000);
                            bleManager.connectBleDevice(mContext, tempDevice, 15000, "000000ff-0000-1000-8000-00805f9b34fb",
                                    "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
                        }
                        return;
                    }
                    WifiUtil wifiUtil = new WifiUtil(mContext);
                    String ssid = wifiUtil.getCurrentSSID();
                    WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
                    intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                    intent.putExtra("ap_ssid", ssid);
                    if (!CommonUtil.isBelvirexAp(ssid)) {
                        intent.putExtra("connect_wifi_info", wifiListBean);
                    }
                    intent.putExtra("bluetoothDevice", tempDevice);
                    // Unlike the dialog path, this opens the Wi-Fi screen with startActivity, so
                    // no result comes back.
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void showProgressDialog() {
        // Arms the 60 s cascaded-connect timeout before showing the waiting dialog; the connect
        // callback cancels it.
        handler.postDelayed(timeoutRunnable, 60000);
        NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.loading), false);
    }

    public Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(mContext.getString(R.string.jl_connect_fail));
        NormalDialog.getInstance().dismissWaitingDialog();
        // Dismisses showBleDeviceDialog directly, so that dialog must exist when the timeout
        // fires.
        showBleDeviceDialog.dismiss();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
    };

    /**
     * Call after showBleDevice, which resets this flag to false.
     */
    public void setAddDeviceActivity(boolean isAdd) {
        isAddDeviceActivity = isAdd;
    }

    private BLEDevice connectBleDev;

    /**
     * Posted 2 s after a lock tap to let scan results pop the dialog again.
     */
    private Runnable showDevDialogRunning = new Runnable() {
        @Override
        public void run() {
            showDevDialog = true;
        }
    };

    /**
     * 搜索到的设备不在弹框中显示，只存入列表并回调
     */
    public void setNoShowBleDialog() {
        // showBleDevice sets the mode back to true, so this must follow it.
        showBleDialog = false;
    }

    /**
     * 注销蓝牙状态广播并停止搜索
     */
    public void unregisterBluetoothReceiver() {
        if (mReceive != null) {
            // unregisterReceiver runs on the current mContext. If that is not the Activity the
            // receiver was registered with, Android throws IllegalArgumentException.
            mContext.unregisterReceiver(mReceive);
            mReceive = null;
        }
        //停止搜索
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
        if (mHandler != null) {
            // Dropping every pending message also cancels queued bind-state queries and the
            // showDevDialog reset, so showDevDialog can stay false until searchBtDevice sets it
            // again.
            mHandler.removeCallbacksAndMessages(null);
        }
        if ((showBleDeviceDialog != null) && showBleDeviceDialog.isShowing()) {
            showBleDeviceDialog.dismiss();
        }
    }

    /**
     * 权限弹框是否正在显示
     */
    public boolean isShowBlePermissionDialog() {
        return isShowBlePermissionDialog;
    }

    /**
     * 解析设备返回的数据并进入下一步
     */
    public void toSendMsgActivity(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.contains("&")) {
            // Input that contains "&" but is shorter than 32 characters is ignored, and fewer than
            // three parts would throw ArrayIndexOutOfBoundsException.
            if (result.length() >= 32) {
                String tutk_id = result.split("&")[0].substring(7);
                String id2_id = result.split("&")[1].substring(7);
                String firmware_solution = result.split("&")[2].substring(18);
                LogUtil.i(TAG, "tutkId = " + tutk_id + " , id2_id = " + id2_id + " , firmware_solution = " + firmware_solution);
                // The three parsed ids are wrapped in an AddDeviceBean and handed to
                // BleBinActivity with the wired-connection title.
                AddDeviceBean addDeviceBean = new AddDeviceBean();
                SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
                sendData2DeviceBean.setId2_id(id2_id);
                sendData2DeviceBean.setTutkid(tutk_id);
                sendData2DeviceBean.setFirmware_solution(firmware_solution);
                addDeviceBean.setSendto(sendData2DeviceBean);
                Intent intent = new Intent(mContext, BleBinActivity.class);
                intent.putExtra("add_device_bean", addDeviceBean);
                intent.putExtra("titleTv", mContext.getResources().getString(R.string.wire_connection));
                mContext.startActivity(intent);
            }
        }
    }
}
