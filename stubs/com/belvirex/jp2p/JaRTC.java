// A stand-in for the native JaRTC facade (the vendor RTC P2P library): a session to a device is
// opened with the camera stand-in on this machine (standin.device.TutkDevice), which answers the
// user-data commands and streams small blank pictures (five a second, for ten seconds from the
// last request).
package com.belvirex.jp2p;

import android.content.Context;

import com.belvirex.jp2p.bean.RtcCameraArgs;
import com.belvirex.jp2p.bean.RtcConnectArgs;
import com.belvirex.jp2p.bean.RtcInitArgs;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.device.TutkDevice;

public class JaRTC {
    public static final JaRTC sInstance = new JaRTC();

    /** Error codes of the library. */
    public static final int RTC_OK = 0;
    public static final int RTC_NOT_INITIATED = -1000;
    public static final int RTC_ALREADY_INITIATED = -1001;
    public static final int RTC_BAD_HANDLE = -1002;
    public static final int RTC_CONNECT_FAILED = -1003;
    /** The user command that starts the live stream. */
    static final int START_LIVE = 511;
    /** The time a device's first answer takes over the network. */
    static final long NETWORK_MILLIS = 100;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    /** Until when each stream (handle:stream) sends pictures. */
    private final Map<String, Long> streamingUntil = new ConcurrentHashMap<>();
    private final Map<Integer, String> sessions = new ConcurrentHashMap<>();
    /** Recordings under way (handle:stream): the pictures received since recording began. */
    private final Map<String, java.io.ByteArrayOutputStream> recordings = new ConcurrentHashMap<>();
    /** Where the library writes its recordings: the app's cache folder. */
    private volatile java.io.File recordDir;
    private volatile RtcEventCallback callback;
    private int nextHandle = 1;

    public synchronized int rtcInitiate(Context context, RtcInitArgs args, RtcEventCallback callback) {
        if (this.callback != null) {
            this.callback = callback;
            return RTC_ALREADY_INITIATED;
        }
        this.callback = callback;
        recordDir = context.getCacheDir();
        return RTC_OK;
    }

    public synchronized int RtcForappTerminate() {
        callback = null;
        sessions.clear();
        return RTC_OK;
    }

    public int RtcForappSetLogLevel(int level) {
        return RTC_OK;
    }

    /** Opens a session; the device answers with onTransmitBegin (one stream) and a picture. */
    public synchronized int RtcForappStartP2P(RtcConnectArgs args) {
        if (callback == null) {
            return RTC_NOT_INITIATED;
        }
        String uid = args.getDevice_uid();
        int state = TutkDevice.connectRtc(uid, args.getBind_passwd());
        final int handle = nextHandle++;
        // the device answers over the network, after the caller has the handle it finds its camera by
        if (state != TutkDevice.CONNECTED) {
            final RtcEventCallback cb = callback;
            worker.schedule(() -> cb.onError(handle, RTC_CONNECT_FAILED, "connect " + uid + " failed: " + state),
                    NETWORK_MILLIS, TimeUnit.MILLISECONDS);
            return handle;
        }
        sessions.put(handle, uid);
        final RtcEventCallback cb = callback;
        worker.schedule(() -> {
            cb.onTransmitBegin(handle, 1);
            stream(cb, handle, 0);
        }, NETWORK_MILLIS, TimeUnit.MILLISECONDS);
        return handle;
    }

    /**
     * The device streams: a picture now and every 200 ms while the session is open and the library
     * keeps the callback it had (on the worker alone).
     */
    private void stream(RtcEventCallback cb, int handle, int stream) {
        String key = handle + ":" + stream;
        worker.execute(() -> {
            if (streamingUntil.put(key, System.currentTimeMillis() + 10_000) == null) {
                nextPicture(cb, handle, stream, key);
            }
        });
    }

    private void nextPicture(RtcEventCallback cb, int handle, int stream, String key) {
        if (!sessions.containsKey(handle) || cb != callback || System.currentTimeMillis() > streamingUntil.getOrDefault(key, 0L)) {
            streamingUntil.remove(key);
            return;
        }
        sendPicture(cb, handle, stream);
        worker.schedule(() -> nextPicture(cb, handle, stream, key), 200, TimeUnit.MILLISECONDS);
    }

    private void sendPicture(RtcEventCallback cb, int handle, int stream) {
        int w = 16, h = 16;
        byte[] y = new byte[w * h];
        byte[] u = new byte[w * h / 4];
        byte[] v = new byte[w * h / 4];
        java.util.Arrays.fill(u, (byte) 128);
        java.util.Arrays.fill(v, (byte) 128);
        java.io.ByteArrayOutputStream recording = recordings.get(handle + ":" + stream);
        if (recording != null) {
            recording.write(y, 0, y.length);
        }
        cb.onReceiveFrame(handle, stream, w, h, y, u, v, (int) (System.currentTimeMillis() / 1000));
    }

    public synchronized int RtcForappStopP2P(int handle) {
        String uid = sessions.remove(handle);
        if (uid == null) {
            return RTC_BAD_HANDLE;
        }
        final RtcEventCallback cb = callback;
        if (cb != null) worker.execute(() -> cb.onTransmitEnd(handle));
        return RTC_OK;
    }

    /** A packed user command: the device's answers come back packed the same way. */
    public int RtcForappSendUserData(int handle, byte[] data, int len) {
        String uid = sessions.get(handle);
        final RtcEventCallback cb = callback;
        if (uid == null || cb == null) {
            return RTC_BAD_HANDLE;
        }
        if (data == null || len < 9) {
            return RTC_BAD_HANDLE;
        }
        int header = data[0] == 1 ? 17 : 9;
        int cmdAt = data[0] == 1 ? 9 : 1;
        int cmd = (data[cmdAt] & 0xff) << 24 | (data[cmdAt + 1] & 0xff) << 16 | (data[cmdAt + 2] & 0xff) << 8 | (data[cmdAt + 3] & 0xff);
        byte[] payload = java.util.Arrays.copyOfRange(data, Math.min(header, len), len);
        worker.execute(() -> {
            if (cmd == START_LIVE) {
                // the device (re)starts its live stream
                stream(cb, handle, 0);
            }
            for (TutkDevice.Answer answer : TutkDevice.ioctrl(uid, 0, cmd, payload)) {
                byte[] packed = pack(answer.type, answer.data);
                cb.onReceiveUserData(handle, packed, packed.length);
            }
        });
        return RTC_OK;
    }

    /** Packs an answer as the library does: 0, command (4, big-endian), length (4), data. */
    static byte[] pack(int cmd, byte[] data) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(9 + data.length);
        b.put((byte) 0).putInt(cmd).putInt(data.length).put(data);
        return b.array();
    }

    /** Asks the device for the stream again (another picture). */
    public int RtcForappSetShouldReceive(int handle, int streamIndex, boolean shouldReceive) {
        final RtcEventCallback cb = callback;
        if (!sessions.containsKey(handle) || cb == null) return RTC_BAD_HANDLE;
        if (shouldReceive) stream(cb, handle, streamIndex);
        return RTC_OK;
    }

    public int RtcForappDetectNatType(int handle) {
        final RtcEventCallback cb = callback;
        if (!sessions.containsKey(handle) || cb == null) return RTC_BAD_HANDLE;
        worker.execute(() -> {
            cb.onClientNatType(handle, 1);
            cb.onDeviceNatType(handle, 1);
        });
        return RTC_OK;
    }

    public int RtcForappEnableMicrophone(int handle, boolean enable) {
        return sessions.containsKey(handle) ? RTC_OK : RTC_BAD_HANDLE;
    }

    public int RtcForappEnableSpeaker(int handle, boolean enable) {
        return sessions.containsKey(handle) ? RTC_OK : RTC_BAD_HANDLE;
    }

    /**
     * Starts or stops recording a stream (mode: its index); stopping writes the pictures received
     * meanwhile to a file of the library's folder and reports it (code: the stream) in onRecordingClose.
     */
    public int RtcForappEnableRecording(int handle, int mode, boolean enable) {
        if (!sessions.containsKey(handle)) return RTC_BAD_HANDLE;
        final RtcEventCallback cb = callback;
        String key = handle + ":" + mode;
        if (enable) {
            recordings.putIfAbsent(key, new java.io.ByteArrayOutputStream());
            return RTC_OK;
        }
        java.io.ByteArrayOutputStream recording = recordings.remove(key);
        if (recording != null && cb != null) {
            worker.execute(() -> {
                java.io.File file = new java.io.File(recordDir, "rtc_" + handle + "_" + mode + "_" + System.currentTimeMillis() + ".mp4");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    recording.writeTo(out);
                    cb.onRecordingClose(handle, mode, file.getAbsolutePath());
                } catch (java.io.IOException e) {
                    cb.onRecordingClose(handle, mode, null);
                }
            });
        }
        return RTC_OK;
    }

    public int RtcForappOpenCamera(int handle, RtcCameraArgs args) {
        return sessions.containsKey(handle) ? RTC_OK : RTC_BAD_HANDLE;
    }

    /** This machine has no camera, microphone or speaker to list. */
    public int RtcForappEnumerateCamera() {
        return 0;
    }

    public int RtcForappEnumerateMicrophone() {
        return 0;
    }

    public int RtcForappEnumerateSpeaker() {
        return 0;
    }

    public int RtcForappSwitchMicrophone(String guid) {
        return RTC_OK;
    }

    public int RtcForappSwitchSpeaker(String guid) {
        return RTC_OK;
    }
}
