/*
 * Connects to the Bluetooth device from the "bluetoothDevice" extra and, after the user taps send,
 * writes the Wi-Fi name and password to it as "cmd=1" text. The reply fragments arrive on the
 * listener, are posted to the main thread and are put together in onReceive. In the switch-Wi-Fi
 * case the reply must name the same device and the screen simply closes. Otherwise a bind request
 * is built and BleBinActivity is opened. Both paths disconnect first and finish with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙配网：连接设备（bluetoothDevice），把 Wi-Fi 名称和密码发给设备（cmd=1），设备回复
 * tutkid、id2_id、firmware_solution 后进入绑定页，并以 RESULT_OK 结束。
 */
public class BleConnectSendWifiActivity extends BelvirexBaseActivity {
    /**
     * The same characteristic is passed as both the write and the notify characteristic.
     */
    private static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * GATT callbacks arrive off the main thread, so the listener posts through this handler before
     * touching views or fields.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BLEManager bleManager;
    private BluetoothDevice mDevice;
    private TextView mSsidTv;
    private EditText mPwdEt;
    private TextView mStatusTv;
    private TextView mSendTv;
    /**
     * Becomes true only after service discovery succeeds, and false again on connect failure or
     * disconnect.
     */
    private boolean mConnected;
    /**
     * Collects reply fragments until the full device information has arrived.
     */
    private String mReceived = "";
    /** A device of the account whose Wi-Fi is switched (from the main page's row): no binding. */
    private String mDeviceId;
    /**
     * From the "canSwitchWifi" extra; when true, a matching reply only ends the screen and no
     * binding follows.
     */
    private boolean mCanSwitchWifi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_connect_send_wifi;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = getIntent().getParcelableExtra("bluetoothDevice");
        mDeviceId = getIntent().getStringExtra("deviceId");
        mCanSwitchWifi = getIntent().getBooleanExtra("canSwitchWifi", false);
        WifiListBean wifiListBean = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        // The SSID comes from the selected Wi-Fi entry when there is one, otherwise from the
        // "ap_ssid" extra.
        String ssid = wifiListBean != null ? wifiListBean.getSsid() : getIntent().getStringExtra("ap_ssid");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.ble_send_wifi);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mSsidTv = findViewById(R.id.tv_ble_wifi_ssid);
        mSsidTv.setText(ssid);
        mPwdEt = findViewById(R.id.et_ble_wifi_pwd);
        mStatusTv = findViewById(R.id.tv_ble_send_status);
        mSendTv = findViewById(R.id.tv_ble_send_wifi);
        mSendTv.setOnClickListener(v -> sendWifi());
        bleManager = BLEManager.getInstance();
        connect();
    }

    private void connect() {
        // A missing device or a failed initBle shows the failure text and starts no connection.
        if (mDevice == null || !bleManager.initBle(this)) {
            mStatusTv.setText(R.string.ble_connect_failed);
            return;
        }
        mStatusTv.setText(R.string.ble_connecting);
        bleManager.connectBleDevice(this, mDevice, 15000, SERVICE_UUID, CHARACTERISTIC_UUID, CHARACTERISTIC_UUID, listener);
    }

    /**
     * While disconnected, a tap reconnects instead of sending, so the user taps again once
     * connected. For SSID "Home" and password "abc", the frame is
     * "cmd=1\rssid=Home\rpassword=abc\r".
     */
    private void sendWifi() {
        String ssid = mSsidTv.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showToast(getString(R.string.ble_no_wifi));
            return;
        }
        if (!mConnected) {
            connect();
            return;
        }
        // Clears leftovers from an earlier reply so they cannot mix into this one.
        mReceived = "";
        mStatusTv.setText(R.string.ble_sending_wifi);
        bleManager.lockSendMessage("cmd=1\r" + "ssid=" + ssid + "\r" + "password=" + mPwdEt.getText().toString() + "\r");
    }

    /**
     * 设备信息帧（含 tutkid、id2_id、firmware_solution）到齐后进入绑定
     */
    private void onReceive(String text) {
        // Parsing waits until the buffer contains "firmware_solution=". Until then, fragments only
        // accumulate.
        mReceived = mReceived + text;
        if (!mReceived.contains("firmware_solution=")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Splits on carriage returns into key/value pairs. For example,
        // "status_code=0\rtutkid=A1\r" gives status_code=0 and tutkid=A1. Items with no '=' or
        // with '=' first are skipped, and a repeated key keeps its last value.
        for (String item : mReceived.split("\r")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                map.put(item.substring(0, eq), item.substring(eq + 1));
            }
        }
        // The buffer is cleared before the checks, so even a rejected reply does not carry over
        // into the next one.
        mReceived = "";
        // Continues only when status_code is exactly "0" and tutkid is non-empty. Any other reply
        // shows the send failure and keeps the connection open for another try.
        if (!"0".equals(map.get("status_code")) || TextUtils.isEmpty(map.get("tutkid"))) {
            mStatusTv.setText(R.string.ble_send_wifi_failed);
            return;
        }
        if (mCanSwitchWifi) {
            // the account holds this device already: it only takes the new Wi-Fi
            if (!TextUtils.equals(mDeviceId, map.get("tutkid"))) {
                mStatusTv.setText(R.string.ble_switch_wifi_other_device);
                return;
            }
            bleManager.disConnectLock();
            ToastUtil.showToast(getString(R.string.ble_switch_wifi_done));
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Repackages the reply the way BleBinActivity reads it: an AddDeviceBean whose sendto
        // holds tutkid, id2_id and firmware_solution.
        SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
        sendData2DeviceBean.setTutkid(map.get("tutkid"));
        sendData2DeviceBean.setId2_id(map.get("id2_id"));
        sendData2DeviceBean.setFirmware_solution(map.get("firmware_solution"));
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setSendto(sendData2DeviceBean);
        bleManager.disConnectLock();
        Intent intent = new Intent(this, BleBinActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("titleTv", getString(R.string.ble_bind_device));
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so that no late callback posts work after destruction.
        // Then pending posts are dropped and the link is closed.
        bleManager.setOnBleConnectListener(null);
        mHandler.removeCallbacksAndMessages(null);
        bleManager.disConnectLock();
        super.onDestroy();
    }

    private final OnBleConnectListener listener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorInfo, int status) {
            // A failed connection clears mConnected, so the next send tap reconnects.
            mHandler.post(() -> {
                mConnected = false;
                mStatusTv.setText(R.string.ble_connect_failed);
            });
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            mHandler.post(() -> mConnected = false);
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            mHandler.post(() -> {
                mConnected = true;
                mStatusTv.setText(R.string.ble_connected);
            });
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo) {
            mHandler.post(() -> mStatusTv.setText(R.string.ble_connect_failed));
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Bytes are decoded as UTF-8 on the callback thread; only the text is handed to the
            // main thread.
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
            // Shows the send failure, but mConnected is left unchanged, so a later tap sends again
            // without reconnecting.
            mHandler.post(() -> mStatusTv.setText(R.string.ble_send_wifi_failed));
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
