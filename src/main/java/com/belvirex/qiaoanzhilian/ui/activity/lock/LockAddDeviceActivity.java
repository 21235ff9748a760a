/*
 * onCreate reads the device, lock type and Wi-Fi name from the intent, attaches a listener to the
 * shared lock BLE manager and sends a bind-state query. Replies arrive on the listener, are posted
 * to the main thread, and are parsed in onReceive. A successful query stores mDeviceId and enables
 * the add button. Pressing add either sends Wi-Fi credentials first (type 0), chaining to bind on
 * a good reply, or goes to bind directly (type 1). bind registers the lock with the server and, on
 * success, returns to the device list. The add button's enabled state is the only guard against
 * sending twice.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;

import java.nio.charset.StandardCharsets;

/**
 * 添加门锁：门锁已由 BluBase 经蓝牙连上。先查询门锁的设备 id，猫眼门锁（deviceType 0）再把 Wi-Fi
 * 发给门锁，然后把门锁绑定到账号；蓝牙门锁（deviceType 1）直接绑定。
 */
public class LockAddDeviceActivity extends BelvirexBaseActivity {
    /**
     * The BLE listener's callbacks are posted here so that onReceive and every view update run on
     * the main thread; onDestroy drops anything still queued.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BLEManager bleManager;
    private BluetoothDevice mDevice;
    private int deviceType;
    private String mDeviceId;
    /**
     * Collects the pieces of an encrypted reply until one contains "end=1". An empty string means
     * no encrypted reply is in progress.
     */
    private String mReceived = "";
    private TextView mStatusTv;
    private TextView mSsidTv;
    private EditText mPwdEt;
    private TextView mAddTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock_device;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; bind then sends an empty MAC address.
        mDevice = getIntent().getParcelableExtra("bluetoothDevice");
        // A missing extra counts as type 0, the lock that needs Wi-Fi.
        deviceType = getIntent().getIntExtra("deviceType", 0);
        WifiListBean wifiListBean = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_device);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStatusTv = findViewById(R.id.tv_lock_add_status);
        mSsidTv = findViewById(R.id.tv_lock_add_ssid);
        mPwdEt = findViewById(R.id.et_lock_add_wifi_pwd);
        mAddTv = findViewById(R.id.tv_lock_add);
        // Uses the SSID from the Wi-Fi bean when one was passed, otherwise the "ap_ssid" extra,
        // which may itself be absent.
        mSsidTv.setText(wifiListBean != null ? wifiListBean.getSsid() : getIntent().getStringExtra("ap_ssid"));
        // 蓝牙门锁不联网，不需要 Wi-Fi
        int wifiVisibility = deviceType == 0 ? View.VISIBLE : View.GONE;
        mSsidTv.setVisibility(wifiVisibility);
        mPwdEt.setVisibility(wifiVisibility);
        // Stays disabled until a query reply gives a device id.
        mAddTv.setEnabled(false);
        mAddTv.setOnClickListener(v -> add());
        bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        // Replaces any listener already set on the shared manager; onDestroy sets it back to null.
        bleManager.setOnBleConnectListener(listener);
        queryDeviceId();
    }

    private void queryDeviceId() {
        mStatusTv.setText(R.string.lock_ble_connecting);
        if (deviceType == 1) {
            // Type 1 sends command 18 through the encrypting sender, and every other type sends
            // plain command 11. onReceive accepts reply code 11 or 18, so either path lands in the
            // same branch.
            LockDoorBleManager.getInstance().sendMBQBleDefaultEncryptData("cmd=18\r" + "query_bind_state=0\r");
        } else {
            bleManager.lockSendMessage("cmd=11\r" + "query_bind_state=0\r");
        }
    }

    private void add() {
        // Nothing happens before a device id is known.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // Blocks repeat taps. Only a failed Wi-Fi reply or a bind error enables the button again;
        // a successful bind closes the page.
        mAddTv.setEnabled(false);
        if (deviceType == 0) {
            mStatusTv.setText(R.string.ble_sending_wifi);
            // Fields are key=value pairs, each ended by \r. For example, SSID Home and password
            // abc give "cmd=1\rssid=Home\rpassword=abc\r". The password is sent exactly as typed.
            bleManager.lockSendMessage("cmd=1\r" + "ssid=" + mSsidTv.getText() + "\r" + "password=" + mPwdEt.getText() + "\r");
        } else {
            bind();
        }
    }

    /**
     * 门锁应答：加密帧拼到 end=1 再还原
     */
    private void onReceive(String text) {
        // Removes the \r separators before the prefix and "end=1" checks. The fields are then run
        // together, for example "response=11status_code=0".
        String result = text.replace("\r", "");
        // A reply starting with "enc=" opens the buffer. Later pieces have no prefix but are still
        // appended because the buffer is not empty. For example, "enc=AB" followed by "CDend=1" is
        // buffered, then "enc=ABCDend=1" is decrypted as a whole.
        if (result.startsWith("enc=") || !mReceived.isEmpty()) {
            mReceived = mReceived + result;
            if (!mReceived.contains("end=1")) {
                return;
            }
            result = LockResUtil.getDecryptData(mReceived);
            // Cleared after decrypting so the next encrypted reply starts fresh.
            mReceived = "";
        }
        // Parsed according to the lock type. Replies that cannot be parsed are ignored.
        SendBleDeviceBean bean = LockResUtil.convertReceiveResult(result, deviceType);
        if (bean == null) {
            return;
        }
        String response = bean.getResponse();
        if ("11".equals(response) || "18".equals(response)) {
            // Needs both status 0 and a non-empty uid. Otherwise the error text is shown and the
            // add button stays disabled.
            if ("0".equals(bean.getStatus_code()) && !TextUtils.isEmpty(bean.getUid())) {
                mDeviceId = bean.getUid();
                mStatusTv.setText(getString(R.string.lock_add_found, mDeviceId));
                mAddTv.setEnabled(true);
            } else {
                mStatusTv.setText(R.string.add_device_e003);
            }
        } else if ("1".equals(response)) {
            if ("0".equals(bean.getStatus_code())) {
                bind();
            } else {
                // Enabled again so the user can correct the password and send again.
                mAddTv.setEnabled(true);
                mStatusTv.setText(R.string.ble_send_wifi_failed);
            }
        }
    }

    private void bind() {
        mStatusTv.setText(R.string.ble_binding);
        String mac = mDevice == null ? "" : mDevice.getAddress();
        // The model sent to the server depends only on the lock type.
        String model = deviceType == 1 ? "MBQ" : "MA2";
        LockDoorModelImpl.getInstance().bindDevice(mDeviceId, mac, getString(R.string.lock_default_name), 0, model,
                2, "", 10, 0, 0, true, new LockDoorModel.LockBindDeviceListener() {
                    @Override
                    public void dataSuccess(LockBindDeviceResponse.BodyInfo bodyInfo) {
                        ToastUtil.showToast(getString(R.string.ble_bind_success));
                        // Bluetooth is released once the server has accepted the lock.
                        bleManager.disConnectLock();
                        // Tells the device list to reload. Because of FLAG_ACTIVITY_CLEAR_TOP, a
                        // list already on the back stack is brought forward and the screens above
                        // it are closed.
                        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                        Intent intent = new Intent(LockAddDeviceActivity.this, NewMainDeviceListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("OnRefresh", "OnRefresh");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        tokenErrorToLogin();
                    }

                    @Override
                    public void dataError(String errorCode, String boundPhone) {
                        // Enabled again on every server error so the user can retry.
                        mAddTv.setEnabled(true);
                        // A phone number in the error means the lock belongs to another account,
                        // so the bound-result page opens instead of an error code.
                        if (!TextUtils.isEmpty(boundPhone)) {
                            IntentUtil.enterLockHasBeenBoundActivity(LockAddDeviceActivity.this, mDeviceId, boundPhone);
                        } else {
                            mStatusTv.setText(getString(R.string.operation_fail_error_code) + errorCode);
                        }
                    }

                    @Override
                    public void dataFailed() {
                        mAddTv.setEnabled(true);
                        mStatusTv.setText(R.string.operation_failed);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The listener is detached first so that later BLE callbacks cannot reach this closing
        // activity; queued posts are then removed.
        bleManager.setOnBleConnectListener(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles only connection failure, disconnection and incoming messages; every other callback
     * is left empty.
     */
    private final OnBleConnectListener listener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorInfo, int status) {
            mHandler.post(() -> mStatusTv.setText(R.string.lock_ble_disconnect_tip));
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            mHandler.post(() -> mStatusTv.setText(R.string.lock_ble_disconnect_tip));
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo) {
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Decoded as UTF-8 here, then passed to the main thread for parsing.
            String text = new String(value, StandardCharsets.UTF_8);
            mHandler.post(() -> onReceive(text));
        }

        @Override
        public void onReceiveError(String error) {
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String failMsg) {
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {
        }

        @Override
        public void onMTUSetSuccess(String macAddress, int mtu) {
        }

        @Override
        public void onMTUSetFailure(String failMsg) {
        }
    };
}
