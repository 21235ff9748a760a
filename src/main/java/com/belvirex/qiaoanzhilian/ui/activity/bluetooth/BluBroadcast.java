/*
 * Singleton that connects by MAC address to a device reached through the JL Bluetooth module and
 * asks it for its identity. startConnect stores the callback and resets the buffer before
 * connecting through the shared BLEManager. Service discovery then sends "cmd=1\r", and the reply
 * fragments are posted to the main thread and put together in onReceive. A connection or discovery
 * failure reports "" once through notifyFailure and drops the callback; after a successful report
 * the callback is kept.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 级联设备（经 JL 蓝牙模块转接）：按 MAC 连接，查询设备信息，把 tutkid、id2_id、firmware_solution
 * 拼成 "tutkid=..&id2_id=..&firmware_solution=.." 在主线程回调；连接失败时回调空串。
 */
public class BluBroadcast {
    private static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * Receives either the joined device string or "" after a failure.
     */
    public interface ConnectCallback {
        void onDeviceInfo(String data);
    }

    /**
     * Only the application context is stored, so the static instance does not hold an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static BluBroadcast instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectCallback callback;
    private String received = "";

    private BluBroadcast(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance under the class lock. The context passed after the first
     * call is ignored.
     */
    public static synchronized BluBroadcast getInstance(Context context) {
        if (instance == null) {
            instance = new BluBroadcast(context);
        }
        return instance;
    }

    /**
     * 连接 jlMac 对应的设备，连上后发送设备信息查询（cmd=1）
     */
    public void startConnect(String jlMac, ConnectCallback callback) {
        // The callback is stored before validation. If there is no adapter or the MAC address is
        // invalid, the method returns without invoking the callback at all.
        this.callback = callback;
        this.received = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress accepts only upper-case hex in the "AA:BB:CC:DD:EE:FF" form, so a
        // lower-case MAC is rejected here.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(jlMac)) {
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(jlMac);
        BLEManager.getInstance().connectBleDevice(context, device, 15000, SERVICE_UUID, CHARACTERISTIC_UUID,
                CHARACTERISTIC_UUID, listener);
    }

    /**
     * Joins the fields without checking status_code. Missing keys become "". For example,
     * "tutkid=A1\rfirmware_solution=x\r" becomes "tutkid=A1&id2_id=&firmware_solution=x".
     */
    private void onReceive(String text) {
        received = received + text;
        if (!received.contains("firmware_solution=")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (String item : received.split("\r")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                map.put(item.substring(0, eq), item.substring(eq + 1));
            }
        }
        // Cleared before the callback, so a callback that starts a new query begins with an empty
        // buffer.
        received = "";
        String data = "tutkid=" + value(map, "tutkid") + "&id2_id=" + value(map, "id2_id")
                + "&firmware_solution=" + value(map, "firmware_solution");
        if (callback != null) {
            callback.onDeviceInfo(data);
        }
    }

    /**
     * A failed connection is reported once, as empty data.
     */
    private void notifyFailure() {
        // The work is posted so that the callback is read and cleared on the main thread, the same
        // thread as onReceive. A second failure then finds null and reports nothing.
        handler.post(() -> {
            received = "";
            ConnectCallback failed = callback;
            callback = null;
            if (failed != null) {
                failed.onDeviceInfo("");
            }
        });
    }

    /**
     * Turns a missing key into "", so the joined string never contains "null".
     */
    private static String value(Map<String, String> map, String key) {
        String v = map.get(key);
        return v == null ? "" : v;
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
            notifyFailure();
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // The identity query is sent as soon as services are found. Its reply arrives through
            // onReceiveMessage.
            BLEManager.getInstance().lockSendMessage("cmd=1\r");
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo) {
            notifyFailure();
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            String text = new String(value, StandardCharsets.UTF_8);
            handler.post(() -> onReceive(text));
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
