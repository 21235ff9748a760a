/*
 * connectLock hands connectListener to the shared BLEManager. Every GATT callback that acts is
 * moved to the main thread through mainHandler before it touches any state. Connect, disconnect
 * and discovery callbacks update connectStatusMap through addConnectStatusMap, which posts an
 * event only when a lock's state really changes. Incoming bytes go to onReceive, which joins
 * chunks of an encrypted frame in receiveStr until end=1, then decrypts and parses the result
 * through LockResUtil. Outgoing commands are encrypted and wrapped by sendFrame as enc, len, data
 * and end lines before BLEManager writes them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门锁蓝牙连接的共享状态：当前的 BLEManager、各门锁的连接状态（以蓝牙名为 key）、搜到的门锁，
 * 以及给门锁发加密帧。门锁的应答解析成 SendBleDeviceBean，连接状态变化发 LockBleStatusBean，
 * 都经 EventBus 发给门锁页面。
 */
public class LockDoorBleManager {
    private static final String TAG = "LockDoorBleManager";
    /**
     * connectLock passes this same characteristic UUID twice, so one characteristic carries both
     * sent and received data.
     */
    private static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * The field is volatile so that double-checked locking in getInstance never publishes a
     * half-built object.
     */
    private static volatile LockDoorBleManager instance;

    /**
     * This falls back to BLEManager.getInstance() on first use unless setLockBleManager supplied
     * another.
     */
    private BLEManager lockBleManager;
    /**
     * The key is the BLE name made from the MAC by StringsUtil.getBleName, not the MAC itself. The
     * map has no locking, and the listener only writes to it on the main thread.
     */
    private final HashMap<String, Boolean> connectStatusMap = new HashMap<>();
    /**
     * Entries are unique by address and are never removed here.
     */
    private final List<BluetoothDevice> searchLanDevices = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 分包到达的应答，拼到 end=1 再解析
     */
    private String receiveStr = "";

    /**
     * Only the first caller to find instance null enters the lock; later calls return without
     * synchronizing.
     */
    public static LockDoorBleManager getInstance() {
        if (instance == null) {
            synchronized (LockDoorBleManager.class) {
                if (instance == null) {
                    instance = new LockDoorBleManager();
                }
            }
        }
        return instance;
    }

    public BLEManager getLockBleManager() {
        if (lockBleManager == null) {
            lockBleManager = BLEManager.getInstance();
        }
        return lockBleManager;
    }

    /**
     * Passing null makes the next getLockBleManager call fall back to BLEManager.getInstance()
     * again.
     */
    public void setLockBleManager(BLEManager lockBleManager) {
        this.lockBleManager = lockBleManager;
    }

    public HashMap<String, Boolean> getConnectStatusMap() {
        // This returns the live map, so edits made by the caller skip the LockBleStatusBean
        // events.
        return connectStatusMap;
    }

    /**
     * 记录门锁连接状态，状态变化时发出 LockBleStatusBean
     */
    public void addConnectStatusMap(String bleName, boolean status) {
        // put returns the previous value. A first record (null) or a flip, such as false to true,
        // posts an event, while false to false does not. The event carries only the status, not
        // which lock it is.
        Boolean old = connectStatusMap.put(bleName, status);
        if (old == null || old != status) {
            EventBus.getDefault().post(new LockBleStatusBean(LockConstant.BLE_STATUS, status));
        }
    }

    public boolean lockMacIsConnect(String mac) {
        // An unknown lock reads as not connected, because Boolean.TRUE.equals(null) is false.
        return Boolean.TRUE.equals(connectStatusMap.get(StringsUtil.getBleName(mac)));
    }

    public void addSearchLanDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        for (BluetoothDevice d : searchLanDevices) {
            // This comparison is case-sensitive, while getSearchLanDevice ignores case.
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        searchLanDevices.add(device);
    }

    /**
     * 搜到的门锁中 MAC 相同的一个，没有时返回 null
     */
    public BluetoothDevice getSearchLanDevice(String mac) {
        for (BluetoothDevice d : searchLanDevices) {
            // Because case is ignored, aa:bb matches AA:BB; a null mac matches nothing and gives
            // null.
            if (d.getAddress().equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    /**
     * 以加密帧发送命令（已绑定的门锁）
     */
    public void sendMBQBleEncryptData(String command) {
        // Same body as sendMBQBleDefaultEncryptData; whether the two differ in key depends only on
        // StringsUtil.getEncrypt, not on this class.
        sendFrame(command);
    }

    /**
     * 以加密帧发送命令（未绑定的门锁，用出厂密钥；帧格式相同）
     */
    public void sendMBQBleDefaultEncryptData(String command) {
        // Takes the same sendFrame path as sendMBQBleEncryptData.
        sendFrame(command);
    }

    private void sendFrame(String command) {
        String s = StringsUtil.getEncrypt(command);
        // If encryption produces nothing, nothing is sent and the caller gets no signal.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // len is the character count of the encrypted text. For an 8-character s the frame is
        // enc=1, len=8, data=s and end=1, each line ended by a carriage return.
        String msgSend = "enc=1\r" + "len=" + s.length() + "\r" + "data=" + s + "\r" + "end=1\r";
        LogUtil.d(TAG, "send==> " + command);
        getLockBleManager().lockSendMessage(msgSend);
    }

    /**
     * 连接门锁；之后门锁的应答经 EventBus 以 SendBleDeviceBean 发出
     */
    public void connectLock(Context context, BluetoothDevice device) {
        // The arguments 15000 and the UUIDs are passed through to BLEManager; replies come back
        // through connectListener.
        getLockBleManager().connectBleDevice(context, device, 15000, SERVICE_UUID, CHARACTERISTIC_UUID,
                CHARACTERISTIC_UUID, connectListener);
    }

    /**
     * 收到一段应答：加密帧拼到 end=1 后还原，明文应答直接解析
     */
    void onReceive(String str) {
        // Carriage returns are removed before buffering, so a frame such as enc=1, len=8, data=...
        // reaches getDecryptData as one joined string. This also lets end=1 be found even when it
        // is split across chunks.
        String result = str.replace("\r", "");
        String data;
        // Once a frame has started, every later chunk is appended, even one that lacks the enc=
        // prefix. For example, enc=1len=8data=abcd waits here, and then efghend=1 completes it.
        if (result.startsWith("enc=") || !receiveStr.isEmpty()) {
            receiveStr = receiveStr + result;
            if (!receiveStr.contains("end=1")) {
                return;
            }
            data = LockResUtil.getDecryptData(receiveStr);
            // The buffer is cleared only after end=1 arrives, so until then every chunk, plain or
            // encrypted, joins the pending frame.
            receiveStr = "";
        } else {
            data = result;
        }
        // The 1 is passed through to LockResUtil unchanged; a null bean from an unparsable reply
        // is dropped without an event.
        SendBleDeviceBean bean = LockResUtil.convertReceiveResult(data, 1);
        if (bean != null) {
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Only failure, disconnect, service discovery and message callbacks act; the rest are empty.
     */
    private final OnBleConnectListener connectListener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorInfo, int status) {
            // Posting to mainHandler keeps every map write and status event on the main thread.
            mainHandler.post(() -> addConnectStatusMap(StringsUtil.getBleName(device.getAddress()), false));
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            mainHandler.post(() -> addConnectStatusMap(StringsUtil.getBleName(device.getAddress()), false));
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // A lock counts as connected only after service discovery succeeds, not on
            // onConnectSuccess, because it cannot exchange data before its characteristic is
            // found.
            mainHandler.post(() -> addConnectStatusMap(StringsUtil.getBleName(device.getAddress()), true));
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo) {
            mainHandler.post(() -> addConnectStatusMap(StringsUtil.getBleName(device.getAddress()), false));
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The bytes are turned into text on the BLE callback thread, and only the finished
            // string is handed to the main thread.
            String str = TypeConversion.hexString2String(TypeConversion.bytes2HexString(value));
            mainHandler.post(() -> onReceive(str));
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

    /**
     * 蓝牙关闭时清空门锁连接状态；notify 为 true 时发出断开的 LockBleStatusBean
     */
    public void clearConnectStatusMap(boolean notify) {
        // No per-lock events are sent. After clearing, the next addConnectStatusMap for any lock
        // posts an event, because its previous value is null.
        connectStatusMap.clear();
        if (notify) {
            EventBus.getDefault().post(new LockBleStatusBean(LockConstant.BLE_STATUS, false));
        }
    }
}
