/*
 * Watches the phone's audio outputs and reports headphone-like sinks (wired headset or headphones,
 * Bluetooth A2DP or SCO, USB headset) to a single Listener. start() registers an
 * AudioDeviceCallback on the main looper. Each added or removed batch is filtered by isHeadset,
 * turned into a Device by toDevice, delivered one device at a time, and then followed by a full
 * snapshot of the headsets now connected; one snapshot is also sent right after registering.
 * stop() may be called repeatedly and start() called again after it, but release() ends the
 * instance for good. start, stop and release are synchronized on the instance.
 */
package com.belvirex.androidmysdk.help;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public final class HeadsetPlugMonitor {

    private final Context app;
    private final AudioManager audioManager;
    /**
     * Device-change callbacks run on the main thread because registration passes this handler, but
     * the first snapshot in start() runs on whichever thread calls start().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every delivery copies this into a local before the null check, so release() nulling it
     * mid-callback skips the call instead of throwing.
     */
    private volatile Listener listener;

    /**
     * Non-null only between a successful start() and the next stop().
     */
    private AudioDeviceCallback deviceCallback;
    private volatile boolean started = false;
    private volatile boolean released = false;

    /**
     * Value copy of an AudioDeviceInfo built by toDevice; it keeps no reference to the platform
     * object.
     */
    public static final class Device {
        public final String name;      // e.g. "Galaxy Buds", "USB DAC", "Wired headphones"
        public final Kind kind;        // headset/phones/bt/usb/other
        public final int  id;          // AudioDeviceInfo.getId()

        public Device(String name, Kind kind, int id) {
            this.name = name;
            this.kind = kind;
            this.id = id;
        }

        public enum Kind {
            WIRED_HEADSET,       // TYPE_WIRED_HEADSET
            WIRED_HEADPHONES,    // TYPE_WIRED_HEADPHONES
            BLUETOOTH_A2DP,      // TYPE_BLUETOOTH_A2DP
            BLUETOOTH_SCO,       // TYPE_BLUETOOTH_SCO
            USB_HEADSET,         // TYPE_USB_HEADSET
            OTHER
        }

        /**
         * Prints like "WIRED_HEADSET (Unknown, id=3)".
         */
        @Override public String toString() {
            return kind + " (" + name + ", id=" + id + ")";
        }
    }

    public interface Listener {
        void onHeadsetConnected(Device device);
        void onHeadsetDisconnected(Device device);

        /** 可选：注册后及每次设备增减时回调，全量快照 */
        default void onHeadsetSnapshot(List<Device> connectedHeadsets) { }
    }

    /**
     * Nothing is registered here; events arrive only after start().
     */
    public HeadsetPlugMonitor(Context context, Listener listener) {
        this.app = context.getApplicationContext(); // 防泄漏
        this.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /** 当前是否有任意耳机连接（同步查询一次，仅用于需要“此刻判定”的地方） */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static @Nullable Device getAnyHeadsetConnected(Context context) {
        // Uses the caller's context directly and returns the first headset in getDevices order, or
        // null when none is connected.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (isHeadset(d)) {
                return toDevice(d);
            }
        }
        return null;
    }

    /** 列出所有已连接的耳机（id、类型、名字） */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private List<Device> getConnectedHeadsets() {
        List<Device> out = new ArrayList<>();
        // Builds a fresh list on each call; it is empty when no headset is connected.
        for (AudioDeviceInfo d : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (isHeadset(d)) out.add(toDevice(d));
        }
        return out;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void snapshotIfNeeded() {
        Listener l = listener; // volatile read
        if (l != null) {
            l.onHeadsetSnapshot(getConnectedHeadsets());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean isHeadset(AudioDeviceInfo d) {
        if (!d.isSink()) return false; // 只关心输出端
        int t = d.getType();
        return t == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                t == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                t == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                t == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                t == AudioDeviceInfo.TYPE_USB_HEADSET;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static Device toDevice(AudioDeviceInfo d) {
        // A null product name becomes "Unknown".
        String name = d.getProductName() != null ? d.getProductName().toString() : "Unknown";
        Device.Kind kind;
        switch (d.getType()) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:     kind = Device.Kind.WIRED_HEADSET; break;
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:  kind = Device.Kind.WIRED_HEADPHONES; break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:    kind = Device.Kind.BLUETOOTH_A2DP; break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:     kind = Device.Kind.BLUETOOTH_SCO; break;
            case AudioDeviceInfo.TYPE_USB_HEADSET:       kind = Device.Kind.USB_HEADSET; break;
            default:                                     kind = Device.Kind.OTHER; break;
        }
        return new Device(name, kind, d.getId());
    }

    /** 注册监听 */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public synchronized void start() {
        // A second start() does nothing, and after release() start() never registers again.
        if (released || started) return;

        deviceCallback = new AudioDeviceCallback() {
            @Override public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                for (AudioDeviceInfo d : addedDevices) {
                    if (isHeadset(d)) {
                        Listener l = listener;
                        if (l != null) l.onHeadsetConnected(toDevice(d));
                    }
                }
                // Runs once per batch even when the batch held no headset, so adding an unrelated
                // output still produces a snapshot.
                snapshotIfNeeded();
            }

            @Override public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                for (AudioDeviceInfo d : removedDevices) {
                    if (isHeadset(d)) {
                        Listener l = listener;
                        if (l != null) l.onHeadsetDisconnected(toDevice(d));
                    }
                }
                snapshotIfNeeded();
            }
        };

        // started is set only after registration returns, so if registration throws, the monitor
        // stays stopped.
        audioManager.registerAudioDeviceCallback(deviceCallback, mainHandler);
        started = true;

        // 初次注册时给一次“当前快照”
        snapshotIfNeeded();
    }

    /** 取消监听（可重复调用） */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public synchronized void stop() {
        // Does nothing when not started, so repeated calls are harmless no-ops.
        if (!started) return;
        try {
            if (deviceCallback != null) {
                audioManager.unregisterAudioDeviceCallback(deviceCallback);
            }
        } catch (Exception ignored) {
        } finally {
            // Cleared in finally, so even when unregistering throws, a later start() builds and
            // registers a new callback.
            deviceCallback = null;
            started = false;
        }
    }

    /** 释放（等同于 stop + 清理强引用 + 标记 released） */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public synchronized void release() {
        if (released) return;
        // stop() runs first, so no new device batches can be dispatched. Nulling the listener then
        // makes any callback still in flight skip delivery.
        stop();
        listener = null; // 切断外部引用
        released = true;
    }
}
