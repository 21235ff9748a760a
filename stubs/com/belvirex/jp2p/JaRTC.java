// A stand-in for the native JaRTC facade (the vendor RTC P2P library): a session to a device is
// opened with the camera stand-in on this machine (standin.device.TutkDevice), which answers the
// user-data commands and streams small blank pictures (five a second from start-live to stop-live
// while the session is open; while a recording plays back, stamped with the recording's time, none
// while it is paused). It
// lists the day's detection events from the alarm-marked recordings on the camera's card.
package com.belvirex.jp2p;

import android.content.Context;

import com.belvirex.jp2p.bean.RtcCameraArgs;
import com.belvirex.jp2p.bean.RtcConnectArgs;
import com.belvirex.jp2p.bean.RtcInitArgs;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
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
    /** The user command that stops the live stream. */
    static final int STOP_LIVE = 767;
    /** The time a device's first answer takes over the network. */
    static final long NETWORK_MILLIS = 100;
    /** The detection-event list of a day (answered with the next number). */
    static final int LIST_EVENT_RECORD = 805306373;
    /** The length (seconds) of an event, as the app takes an alarm mark without an end. */
    static final int EVENT_SECONDS = 90;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    /** When each stream (handle:stream) that sends pictures began. */
    private final Map<String, Long> streamingSince = new ConcurrentHashMap<>();
    /** When the streams of this process were last ended (endLiveStreams). */
    private static volatile long streamsEnded;
    private final Map<Integer, String> sessions = new ConcurrentHashMap<>();
    /**
     * Playback under way on a session (handle): the recording's time (seconds) at a moment (ms),
     * the moment 0 while paused.
     */
    private final Map<Integer, long[]> playback = new ConcurrentHashMap<>();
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
        playback.clear();
        return RTC_OK;
    }

    /** Ends every stream, as the app's process ends on a phone (the end of a test). */
    public static void endLiveStreams() {
        streamsEnded = System.currentTimeMillis();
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
     * The device streams: a picture now and every 200 ms while the session is open, the library
     * keeps the callback it had and a playback on it is not paused (on the worker alone).
     */
    private void stream(RtcEventCallback cb, int handle, int stream) {
        String key = handle + ":" + stream;
        worker.execute(() -> {
            long since = System.currentTimeMillis();
            if (streamingSince.putIfAbsent(key, since) == null) {
                nextPicture(cb, handle, stream, key, since);
            }
        });
    }

    /** Ends a session's stream (-1: all its streams), on the worker alone. */
    private void endStream(int handle, int stream) {
        worker.execute(() -> streamingSince.keySet().removeIf(
                k -> stream < 0 ? k.startsWith(handle + ":") : k.equals(handle + ":" + stream)));
    }

    private void nextPicture(RtcEventCallback cb, int handle, int stream, String key, long since) {
        long[] played = stream == 0 ? playback.get(handle) : null;
        boolean paused = played != null && played[1] == 0;
        // a stream ended and begun again goes on in its new round of pictures alone
        if (!sessions.containsKey(handle) || cb != callback || paused || !Long.valueOf(since).equals(streamingSince.get(key))
                || since <= streamsEnded) {
            streamingSince.remove(key, since);
            return;
        }
        sendPicture(cb, handle, stream);
        worker.schedule(() -> nextPicture(cb, handle, stream, key, since), 200, TimeUnit.MILLISECONDS);
    }

    private void sendPicture(RtcEventCallback cb, int handle, int stream) {
        int w = 16, h = 16;
        byte[] y = new byte[w * h];
        byte[] u = new byte[w * h / 4];
        byte[] v = new byte[w * h / 4];
        Arrays.fill(u, (byte) 128);
        Arrays.fill(v, (byte) 128);
        java.io.ByteArrayOutputStream recording = recordings.get(handle + ":" + stream);
        if (recording != null) {
            recording.write(y, 0, y.length);
        }
        long[] played = stream == 0 ? playback.get(handle) : null;
        long time = played != null ? position(played) : System.currentTimeMillis() / 1000;
        cb.onReceiveFrame(handle, stream, w, h, y, u, v, (int) time);
    }

    /** The recording's time (seconds) a playback has reached. */
    private static long position(long[] played) {
        return played[1] == 0 ? played[0] : played[0] + (System.currentTimeMillis() - played[1]) / 1000;
    }

    /**
     * Follows the camera's answer to a play control: a start (16) plays from the time asked and
     * streams its pictures; pause (0, 49) holds the time, resume (20, 50) goes on, stop (1) and a
     * missing file (19) end the playback.
     */
    private void playback(RtcEventCallback cb, int handle, byte[] request, byte[] answer) {
        int done = ByteBuffer.wrap(answer).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
        long[] played = playback.get(handle);
        if (done == 16) {
            playback.put(handle, new long[]{requestedTime(request), System.currentTimeMillis()});
            stream(cb, handle, 0);
        } else if ((done == 0 || done == 49) && played != null) {
            played[0] = position(played);
            played[1] = 0;
        } else if ((done == 20 || done == 50) && played != null && played[1] == 0) {
            played[1] = System.currentTimeMillis();
            stream(cb, handle, 0);
        } else if (done == 1 || done == 19) {
            playback.remove(handle);
        }
    }

    /**
     * The time a play control asks for: 8 bytes (seconds or ms) at 12, or, in the 32-byte
     * event-list form, year (2), month, day, weekday, hour, minute, second at 8.
     */
    static long requestedTime(byte[] req) {
        if (req.length >= 32) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set((req[8] & 0xff) | (req[9] & 0xff) << 8, (req[10] & 0xff) - 1, req[11], req[13], req[14], req[15]);
            return c.getTimeInMillis() / 1000;
        }
        long t = ByteBuffer.wrap(Arrays.copyOf(req, 20)).order(ByteOrder.LITTLE_ENDIAN).getLong(12);
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    /**
     * The detection events of a day (request: channel, day start (8), event type (4), index, with
     * end times): the camera's alarm-marked recordings of that day, as its alarm list (327696)
     * gives them. Answer: packet no, day, index, end flag, count, all sent, video type, event
     * type (at 16, its code; the request names it by its bit), then from 20 a start (4) and, when
     * asked, an end (4) an event; null when the camera doesn't answer.
     */
    static byte[] eventRecords(String uid, byte[] req) {
        ByteBuffer in = ByteBuffer.wrap(Arrays.copyOf(req, Math.max(req.length, 18))).order(ByteOrder.LITTLE_ENDIAN);
        List<TutkDevice.Answer> alarms = TutkDevice.ioctrl(uid, 0, TutkDevice.IOTYPE_LIST_ALARM_RECORD, Arrays.copyOf(req, 12));
        if (alarms.isEmpty()) return null;
        ByteBuffer list = ByteBuffer.wrap(alarms.get(0).data).order(ByteOrder.LITTLE_ENDIAN);
        int count = list.get(10) & 0xff;
        int size = in.get(17) != 0 ? 8 : 4;
        ByteBuffer b = ByteBuffer.allocate(20 + size * count).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(4, (int) in.getLong(4));
        b.put(9, (byte) 1);
        b.put(10, (byte) count);
        b.put(11, (byte) 1);
        b.putInt(16, Integer.numberOfTrailingZeros(in.getInt(12)));
        for (int i = 0; i < count; i++) {
            int start = list.getInt(12 + 4 * i);
            b.putInt(20 + size * i, start);
            if (size == 8) b.putInt(24 + size * i, start + EVENT_SECONDS);
        }
        return b.array();
    }

    public synchronized int RtcForappStopP2P(int handle) {
        String uid = sessions.remove(handle);
        playback.remove(handle);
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
        byte[] payload = Arrays.copyOfRange(data, Math.min(header, len), len);
        worker.execute(() -> {
            if (cmd == START_LIVE) {
                // the device (re)starts its live stream, which ends a playback
                playback.remove(handle);
                stream(cb, handle, 0);
            }
            if (cmd == STOP_LIVE) {
                endStream(handle, -1);
            }
            if (cmd == LIST_EVENT_RECORD) {
                byte[] events = eventRecords(uid, payload);
                if (events != null) {
                    byte[] packed = pack(cmd + 1, events);
                    cb.onReceiveUserData(handle, packed, packed.length);
                }
                return;
            }
            for (TutkDevice.Answer answer : TutkDevice.ioctrl(uid, 0, cmd, payload)) {
                if (cmd == TutkDevice.IOTYPE_RECORD_PLAY_CONTROL || cmd == TutkDevice.IOTYPE_RECORD_PLAY_SAME_CHANNEL) {
                    playback(cb, handle, payload, answer.data);
                }
                byte[] packed = pack(answer.type, answer.data);
                cb.onReceiveUserData(handle, packed, packed.length);
            }
        });
        return RTC_OK;
    }

    /** Packs an answer as the library does: 0, command (4, big-endian), length (4), data. */
    static byte[] pack(int cmd, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(9 + data.length);
        b.put((byte) 0).putInt(cmd).putInt(data.length).put(data);
        return b.array();
    }

    /**
     * Asks the device for the stream again (another picture), or no more of it; stream -1 (the
     * app's default) is every stream of the session, the live one being stream 0.
     */
    public int RtcForappSetShouldReceive(int handle, int streamIndex, boolean shouldReceive) {
        final RtcEventCallback cb = callback;
        if (!sessions.containsKey(handle) || cb == null) return RTC_BAD_HANDLE;
        if (shouldReceive) stream(cb, handle, Math.max(streamIndex, 0));
        else endStream(handle, streamIndex);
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
