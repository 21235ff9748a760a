package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 低功耗蓝牙：扫描设备、连接（GATT）、开启通知、写数据。门锁与配网共用一个实例。
 */
@SuppressLint("MissingPermission")
public class BLEManager {
    private static final String TAG = "BLEManager";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static volatile BLEManager instance;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice curConnDevice;
    private BluetoothGattCharacteristic writeCharacteristic;
    private OnBleConnectListener onBleConnectListener;
    private OnDeviceSearchListener onDeviceSearchListener;
    private String serviceUUID;
    private String readUUID;
    private String writeUUID;
    private boolean isConnecting;
    private boolean isConnected;
    private boolean isDiscovery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static BLEManager getInstance() {
        if (instance == null) {
            synchronized (BLEManager.class) {
                if (instance == null) {
                    instance = new BLEManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取得蓝牙适配器，本机不支持蓝牙时返回 false
     */
    public boolean initBle(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null;
    }

    public boolean isEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * isFast 为 true 时直接打开，否则请用户在系统页面中打开
     */
    public void openBluetooth(Context context, boolean isFast) {
        if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            return;
        }
        if (isFast) {
            bluetoothAdapter.enable();
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public boolean isDiscovery() {
        return isDiscovery;
    }

    /**
     * 扫描 scanTime 毫秒，到时停止并回调 onDiscoveryOutTime
     */
    public void startDiscoveryDevice(OnDeviceSearchListener listener, long scanTime) {
        this.onDeviceSearchListener = listener;
        BluetoothLeScanner scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            if (listener != null) {
                listener.onScanFailed();
            }
            return;
        }
        isDiscovery = true;
        scanner.startScan(scanCallback);
        mHandler.removeCallbacks(scanTimeoutRunnable);
        mHandler.postDelayed(scanTimeoutRunnable, scanTime);
    }

    public void stopDiscoveryDevice() {
        mHandler.removeCallbacks(scanTimeoutRunnable);
        if (!isDiscovery) {
            return;
        }
        isDiscovery = false;
        BluetoothLeScanner scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    private final Runnable scanTimeoutRunnable = () -> {
        stopDiscoveryDevice();
        if (onDeviceSearchListener != null) {
            onDeviceSearchListener.onDiscoveryOutTime();
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device == null || onDeviceSearchListener == null) {
                return;
            }
            BLEDevice bleDevice = new BLEDevice(device, result.getRssi());
            // the lists tell found devices apart by jlMac, deviceId and customData: each device by its address
            bleDevice.setDeviceId(device.getAddress());
            String name = device.getName();
            // MQAA- 为 MBQ 门锁，MQA- 为 MA2 门锁
            if (!TextUtils.isEmpty(name) && name.startsWith("MQAA-")) {
                bleDevice.setDeviceType(1);
            } else {
                bleDevice.setDeviceType(0);
            }
            // 厂商数据：离线标志 1 字节、蓝牙 MAC 6 字节、设备 MAC 6 字节（离线设备经蓝牙重新配网时带上）
            ScanRecord record = result.getScanRecord();
            SparseArray<byte[]> maker = record == null ? null : record.getManufacturerSpecificData();
            byte[] custom = maker == null || maker.size() == 0 ? null : maker.valueAt(0);
            if (custom != null && custom.length >= 13) {
                bleDevice.setCustomData(new BLEDevice.CustomData(custom[0], mac(custom, 1), mac(custom, 7)));
            }
            onDeviceSearchListener.onDeviceFound(bleDevice);
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                isDiscovery = false;
            }
            if (onDeviceSearchListener != null) {
                onDeviceSearchListener.onScanFailed();
            }
        }
    };

    /** 从 from 起 6 字节的 MAC，如 02:00:00:00:00:04 */
    private static String mac(byte[] b, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + 6; i++) {
            sb.append(i > from ? ":" : "").append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 连接设备，timeout 毫秒内没有发现服务按连接失败处理
     */
    public void connectBleDevice(Context context, BluetoothDevice device, long timeout, String serviceUUID,
                                 String readUUID, String writeUUID, OnBleConnectListener listener) {
        if (device == null) {
            return;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        this.serviceUUID = serviceUUID;
        this.readUUID = readUUID;
        this.writeUUID = writeUUID;
        this.onBleConnectListener = listener;
        this.curConnDevice = device;
        isConnecting = true;
        mBluetoothGatt = device.connectGatt(context.getApplicationContext(), false, gattCallback);
        if (listener != null) {
            listener.onConnecting(mBluetoothGatt, device);
        }
        mHandler.removeCallbacks(connectTimeoutRunnable);
        mHandler.postDelayed(connectTimeoutRunnable, timeout);
    }

    private final Runnable connectTimeoutRunnable = () -> {
        if (isConnecting) {
            isConnecting = false;
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
            }
            if (onBleConnectListener != null) {
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "connect timeout", -1);
            }
        }
    };

    public void disConnectLock() {
        mHandler.removeCallbacks(connectTimeoutRunnable);
        isConnecting = false;
        if (mBluetoothGatt != null) {
            if (onBleConnectListener != null) {
                onBleConnectListener.onDisConnecting(mBluetoothGatt, curConnDevice);
            }
            mBluetoothGatt.disconnect();
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * 已连接时换一个页面接收收发回调
     */
    public void setOnBleConnectListener(OnBleConnectListener listener) {
        this.onBleConnectListener = listener;
    }

    public BluetoothDevice getCurConnDevice() {
        return curConnDevice;
    }

    public boolean lockSendMessage(String message) {
        if (message == null) {
            return false;
        }
        return lockSendMessage(message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 写到连接时给出的写特征值，未连接时返回 false
     */
    public boolean lockSendMessage(byte[] data) {
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (gatt == null || characteristic == null || data == null) {
            LogUtil.e(TAG, "lockSendMessage: not connected");
            return false;
        }
        characteristic.setValue(data);
        boolean ok = gatt.writeCharacteristic(characteristic);
        if (!ok && onBleConnectListener != null) {
            onBleConnectListener.onWriteFailure(gatt, curConnDevice, data, "write failed");
        }
        return ok;
    }

    public void removeCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothDevice device = gatt.getDevice();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true;
                if (onBleConnectListener != null) {
                    onBleConnectListener.onConnectSuccess(gatt, device, status);
                }
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnecting = isConnecting;
                isConnecting = false;
                isConnected = false;
                writeCharacteristic = null;
                gatt.close();
                if (gatt == mBluetoothGatt) {
                    mBluetoothGatt = null;
                }
                if (onBleConnectListener != null) {
                    if (wasConnecting && status != BluetoothGatt.GATT_SUCCESS) {
                        onBleConnectListener.onConnectFailure(gatt, device, "connect failed", status);
                    } else {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.removeCallbacks(connectTimeoutRunnable);
            isConnecting = false;
            BluetoothGattService service = serviceUUID == null ? null : gatt.getService(UUID.fromString(serviceUUID));
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                if (onBleConnectListener != null) {
                    onBleConnectListener.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "service not found");
                }
                return;
            }
            writeCharacteristic = service.getCharacteristic(UUID.fromString(writeUUID));
            BluetoothGattCharacteristic readCharacteristic = service.getCharacteristic(UUID.fromString(readUUID));
            if (readCharacteristic != null) {
                gatt.setCharacteristicNotification(readCharacteristic, true);
                BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
            if (onBleConnectListener != null) {
                onBleConnectListener.onServiceDiscoverySucceed(gatt, gatt.getDevice(), status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (onBleConnectListener != null) {
                onBleConnectListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (onBleConnectListener == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onBleConnectListener.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
            } else {
                onBleConnectListener.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "status " + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (onBleConnectListener != null) {
                onBleConnectListener.onReadRssi(gatt, rssi, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (onBleConnectListener == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onBleConnectListener.onMTUSetSuccess(gatt.getDevice().getAddress(), mtu);
            } else {
                onBleConnectListener.onMTUSetFailure("status " + status);
            }
        }
    };
}
