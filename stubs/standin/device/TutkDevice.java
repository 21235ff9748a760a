// A stand-in for the cameras themselves on the TUTK path: every device the app connects to over
// com.tutk.IOTC.Camera is simulated here, on this machine. A device keeps its settings (what was
// set is read back), a small SD card with a week of recordings (one day empty), which it plays
// back on request (its stream then carries the recording's time), and answers each IO-control
// request with the response type that follows it (request + 1).
package standin.device;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class TutkDevice {

    /** IO-control types with an answer other than the stored setting. */
    public static final int IOTYPE_GET_SD_INFO = 66352;          // 0x10330 device info / SD capacity
    public static final int IOTYPE_FORMAT_SD = 66432;            // format external storage
    public static final int IOTYPE_LIST_RECORD = 66328;          // 0x10318 recordings of a day
    public static final int IOTYPE_LIST_ALARM_RECORD = 327696;   // alarm-marked recordings of a day
    public static final int IOTYPE_LIST_EVENT_RECORD = 805306373; // 0x30000005 a day's events of one type
    public static final int IOTYPE_RECORD_PLAY_CONTROL = 66330;  // 0x1031A play/pause/stop a recording
    public static final int IOTYPE_RECORD_PLAY_SAME_CHANNEL = 66332; // the same on the live channel
    public static final int IOTYPE_LIST_WIFI_AP = 66368;         // 0x10340
    public static final int IOTYPE_GET_TIME_ZONE = 5042;         // the device's time zone
    public static final int IOTYPE_GET_TIME_ZONE_OLD = 5024;     // the same, older firmware
    public static final int IOTYPE_SET_PASSWORD = 0x031A;        // old password (32) + new password (32)
    public static final int IOTYPE_VIDEO_CALL_START = 850;       // a video call with the phone starts
    public static final int IOTYPE_VIDEO_CALL_STOP = 852;        // and ends

    /** A device's recordings: one file every hour of the day, 10 minutes long. */
    static final int RECORD_SECONDS = 600;
    /** SD card size in MB. */
    static final int SD_TOTAL_MB = 30436;

    /** One IO-control answer. */
    public static class Answer {
        public final int type;
        public final byte[] data;

        Answer(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static class Device {
        final String uid;
        String password;
        final int session;
        boolean online;
        final Map<Integer, byte[]> settings = new HashMap<>();
        /** The last request of each type the device was sent. */
        final Map<Integer, byte[]> requests = new HashMap<>();
        int sdFreeMb = SD_TOTAL_MB - 2048;
        boolean formatted;
        /** Whether it marks its event recordings (its data-file entry's video_standard_red, as its 66476 answers). */
        boolean marks;
        /** The recordings on the card: day start (seconds, UTC) to the start times of its files. */
        final Map<Long, List<Long>> recordings = new HashMap<>();
        /** The recording being played back (its start, seconds), or 0, the channel it plays on, and whether it is paused. */
        long playing;
        int playChannel;
        boolean playPaused;
        /** Where the playback stood (seconds) when it last started or resumed, and since when (ms). */
        long playFrom;
        long playSince;
        /** Whether a video call with the phone is under way. */
        boolean inVideoCall;
        /** Its memory card (its data-file entry's sdcard_status): 0 ready, 2 a fault, 4 none; only a ready card records. */
        int sdStatus;
        /** How many seconds of the recording a second of playback shows (the speed asked). */
        int playSpeed = 1;
        /** Its time zone (its data-file entry's time_zone), whose midnight begins its days. */
        TimeZone zone = ZONE;

        Device(String uid, String password, int session) {
            this.uid = uid;
            this.password = password;
            this.session = session;
        }
    }

    /** Reads whose setting is written by a type other than read - 2 (zoom). */
    static final Map<Integer, Integer> READ_ALIASES = new HashMap<>();

    static {
        READ_ALIASES.put(69635, 805306383);
        READ_ALIASES.put(805306381, 805306383);
    }

    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static int sNextSession = 1;

    public static final int CONNECTED = Camera.CONNECTION_STATE_CONNECTED;

    /** An RTC device id: any id of letters, digits and '-'. */
    public static synchronized int connectRtc(String uid, String password) {
        if (uid == null || !uid.matches("[A-Za-z0-9-]{4,64}")) {
            return Camera.CONNECTION_STATE_UNKNOWN_DEVICE;
        }
        return open(uid, password);
    }

    /** A TUTK UID: 20 letters and digits. */
    public static boolean isKnownUid(String uid) {
        return uid != null && uid.matches("[A-Za-z0-9]{20}");
    }

    /**
     * Connects to a device: an unknown UID answers 4, a wrong password 5; the first connect
     * with a password sets it (the device was just set up).
     */
    public static synchronized int connect(String uid, String password) {
        if (!isKnownUid(uid)) {
            return Camera.CONNECTION_STATE_UNKNOWN_DEVICE;
        }
        return open(uid, password);
    }

    private static int open(String uid, String password) {
        Device d = DEVICES.get(uid);
        if (d == null) {
            d = new Device(uid, password, sNextSession++);
            fillCard(d);
            DEVICES.put(uid, d);
        } else if (d.password != null && password != null && !d.password.equals(password)) {
            return Camera.CONNECTION_STATE_WRONG_PASSWORD;
        }
        boolean woke = !d.online;
        d.online = true;
        // a sleeping (low-power) device the session wakes tells its cloud, which sends the commands it kept
        if (woke && MqttDevice.entry(uid).has("lowPowerConsumption") && MqttDevice.entry(uid).get("lowPowerConsumption").getAsBoolean()) {
            DeviceAccess.awake(uid);
        }
        return Camera.CONNECTION_STATE_CONNECTED;
    }

    public static int sessionOf(String uid) {
        Device d = DEVICES.get(uid);
        return d == null ? -1 : d.session;
    }

    /** The last request of this type the device was sent, or null. */
    public static byte[] lastRequest(String uid, int type) {
        Device d = DEVICES.get(uid);
        if (d == null) return null;
        synchronized (d) {
            return d.requests.get(type);
        }
    }

    /** The session closes, and with it a playback under way. */
    public static void disconnect(String uid) {
        Device d = DEVICES.get(uid);
        if (d != null) {
            d.online = false;
            d.playing = 0;
        }
    }

    /** The live start command of a channel: the device streams live on it, which ends a playback it held there. */
    public static void liveStart(String uid, int channel) {
        Device d = DEVICES.get(uid);
        if (d != null) {
            synchronized (d) {
                if (d.playChannel == channel) d.playing = 0;
            }
        }
    }

    /** The devices that answered on the LAN: those with an open session. */
    public static st_LanSearchInfo[] lanSearch() {
        List<st_LanSearchInfo> found = new ArrayList<>();
        for (Device d : DEVICES.values()) {
            if (!d.online) continue;
            st_LanSearchInfo info = new st_LanSearchInfo();
            System.arraycopy(d.uid.getBytes(), 0, info.UID, 0, d.uid.length());
            byte[] ip = DeviceLanServer.HOST.getBytes();
            System.arraycopy(ip, 0, info.IP, 0, ip.length);
            info.port = 32761;
            found.add(info);
        }
        return found.toArray(new st_LanSearchInfo[0]);
    }

    /** Answers one IO-control request of a connected device. */
    public static List<Answer> ioctrl(String uid, int channel, int type, byte[] data) {
        Device d = DEVICES.get(uid);
        if (d == null || !d.online) {
            return Collections.emptyList();
        }
        byte[] req = data == null ? new byte[0] : data;
        synchronized (d) {
            d.requests.put(type, req.clone());
            switch (type) {
                case IOTYPE_GET_SD_INFO:
                    return one(type + 1, sdInfo(d));
                case IOTYPE_FORMAT_SD:
                    d.formatted = true;
                    d.sdFreeMb = SD_TOTAL_MB;
                    return one(type + 1, result(0));
                case IOTYPE_LIST_RECORD:
                    return one(type + 1, recordList(d, req));
                case IOTYPE_RECORD_PLAY_CONTROL:
                case IOTYPE_RECORD_PLAY_SAME_CHANNEL:
                    return one(type + 1, playControl(d, req));
                case IOTYPE_LIST_ALARM_RECORD:
                    return one(type + 1, alarmRecordList(d, req));
                case IOTYPE_LIST_EVENT_RECORD:
                    return one(type + 1, eventRecordList(d, req));
                case IOTYPE_LIST_WIFI_AP:
                    return one(type + 1, wifiList());
                case IOTYPE_GET_TIME_ZONE:
                    return one(type + 1, timeZone(d));
                case IOTYPE_GET_TIME_ZONE_OLD:
                    return one(type + 1, timeZoneOld(d));
                case IOTYPE_SET_PASSWORD:
                    return one(type + 1, setPassword(d, req));
                case IOTYPE_VIDEO_CALL_START:
                case IOTYPE_VIDEO_CALL_STOP:
                    d.inVideoCall = type == IOTYPE_VIDEO_CALL_START;
                    return one(type + 1, result(0));
                default:
                    return one(type + 1, setting(d, type, req));
            }
        }
    }

    /**
     * A set request (its payload is stored) answers result 0; a get request (type = set + 2 of a
     * stored setting) answers the stored payload; a setting never set reads back as result 0 (zeros).
     */
    static byte[] setting(Device d, int type, byte[] req) {
        Integer alias = READ_ALIASES.get(type);
        byte[] stored = d.settings.get(alias != null ? alias : type - 2);
        if (stored != null) {
            return stored.clone();
        }
        d.settings.put(type, req.clone());
        return result(0);
    }

    /**
     * A new password: kept when the old one the request names is the device's (a later connect
     * needs the new one), refused (-1) otherwise.
     */
    static byte[] setPassword(Device d, byte[] req) {
        String old = text(req, 0, 32);
        String pwd = text(req, 32, 32);
        if (pwd.isEmpty() || (d.password != null && !d.password.equals(old))) {
            return result(-1);
        }
        d.password = pwd;
        DeviceAccess.reportPassword(d.uid, pwd);
        return result(0);
    }

    /** The text of a zero-padded field. */
    static String text(byte[] data, int at, int length) {
        int end = at;
        while (end < Math.min(data.length, at + length) && data[end] != 0) end++;
        return end <= at ? "" : new String(data, at, end - at, java.nio.charset.StandardCharsets.UTF_8);
    }

    static byte[] result(int code) {
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(code);
        return b.array();
    }

    /** Device info answer: SD total and free (MB) at 40/44, extra flag 48, status 49. */
    static byte[] sdInfo(Device d) {
        ByteBuffer b = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(40, d.sdStatus == 4 ? 0 : SD_TOTAL_MB);
        b.putInt(44, d.sdStatus == 4 ? 0 : d.sdFreeMb);
        b.put(48, (byte) 1);
        b.put(49, (byte) d.sdStatus);
        b.put(50, (byte) 0);
        return b.array();
    }

    /** The zone of a device whose entry names none (see timeZone). */
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** Day start (seconds) named by the request: channel (4) then a time (8), or today. */
    static long dayOf(Device d, byte[] req) {
        long t = 0;
        if (req.length >= 12) {
            for (int i = 11; i >= 4; i--) t = (t << 8) | (req[i] & 0xff);
        }
        if (t <= 0) t = System.currentTimeMillis() / 1000;
        return dayStart(d, t);
    }

    /** The start (seconds) of the device's day holding a time. */
    static long dayStart(Device d, long t) {
        Calendar c = Calendar.getInstance(d.zone);
        c.setTimeInMillis(t * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * The card as the device was found: a 10-minute file every hour of the last week, up to now;
     * the day before yesterday the camera recorded nothing (not yesterday: a phone in a zone
     * behind the camera's may still be on the camera's yesterday, and its today must hold some).
     * Its record plan and marks are its data-file entry's (record_type, video_standard_red), which
     * its MQTT side (MqttDevice, 66450 and 66476) answers: a camera that records nothing holds none.
     */
    static void fillCard(Device d) {
        com.google.gson.JsonObject entry = MqttDevice.entry(d.uid);
        d.marks = entry.has("video_standard_red") && entry.get("video_standard_red").getAsInt() == 1;
        d.sdStatus = entry.has("sdcard_status") ? entry.get("sdcard_status").getAsInt() : 0;
        if (entry.has("time_zone")) d.zone = TimeZone.getTimeZone(entry.get("time_zone").getAsString());
        if (!entry.has("record_type") || entry.get("record_type").getAsInt() == 0 || d.sdStatus != 0) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        long today = dayStart(d, now);
        for (int back = 0; back < 7; back++) {
            long day = today - back * 86400L;
            List<Long> files = new ArrayList<>();
            for (long start = day; back != 2 && start <= now && start < day + 86400; start += 3600) {
                files.add(start);
            }
            d.recordings.put(day, files);
        }
    }

    /** The recordings of the day named by the request (none for a day the card doesn't hold). */
    static List<Long> recordingsOf(Device d, byte[] req) {
        List<Long> files = d.formatted ? null : d.recordings.get(dayOf(d, req));
        return files == null ? Collections.<Long>emptyList() : files;
    }

    /** The held recording playing at a time (seconds), or 0. */
    static long recordingAt(Device d, long time) {
        List<Long> files = d.recordings.get(dayStart(d, time));
        if (files == null || d.formatted) return 0;
        for (long start : files) {
            if (time >= start && time < start + RECORD_SECONDS) return start;
        }
        return 0;
    }

    /**
     * Play control: a request of 24 bytes (channel, command, param, 8-byte time) or, in event-list
     * mode, of 32 (command, count, then start, event and end as year/month/day/weekday/h/m/s).
     * Start (16, or an event-list start) plays the held recording at the time asked, or answers
     * 19 (no such file); pause 0/49, resume 20/50, stop 1, speeds 4/5/22/23 change the playback
     * state and are answered with their own command. The answer: command, channel (4 bytes each).
     */
    static byte[] playControl(Device d, byte[] req) {
        ByteBuffer in = ByteBuffer.wrap(java.util.Arrays.copyOf(req, Math.max(req.length, 32))).order(ByteOrder.LITTLE_ENDIAN);
        boolean eventList = req.length >= 32;
        int channel = eventList ? 0 : in.getInt(0);
        int command = eventList ? in.getInt(0) : in.getInt(4);
        int answer = command;
        if (command == 16 || command == 6 || command == 48 || command == IOTYPE_RECORD_PLAY_CONTROL || command == IOTYPE_RECORD_PLAY_SAME_CHANNEL) {
            long time = eventList ? timeDay(req, 8) : in.getLong(12);
            if (time > 100_000_000_000L) time /= 1000;
            d.playing = recordingAt(d, time);
            d.playChannel = channel;
            d.playPaused = false;
            d.playFrom = time;
            d.playSince = System.currentTimeMillis();
            d.playSpeed = 1;
            answer = d.playing != 0 ? 16 : 19;
        } else if (command == 0 || command == 49) {
            if (d.playing != 0 && !d.playPaused) d.playFrom = position(d);
            d.playPaused = d.playing != 0;
        } else if (command == 20 || command == 50) {
            if (d.playPaused) d.playSince = System.currentTimeMillis();
            d.playPaused = false;
        } else if (command == 1) {
            d.playing = 0;
        } else if (command == 4 || command == 5 || command == 22 || command == 23) {
            // x2, x1, x4, x16 from where the playback stands
            d.playFrom = position(d);
            d.playSince = System.currentTimeMillis();
            d.playSpeed = command == 4 ? 2 : command == 22 ? 4 : command == 23 ? 16 : 1;
        }
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(answer).putInt(channel);
        return b.array();
    }

    /** A time as year (2), month, day, weekday, hour, minute, second, in this machine's zone. */
    static long timeDay(byte[] req, int at) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((req[at] & 0xff) | (req[at + 1] & 0xff) << 8, (req[at + 2] & 0xff) - 1, req[at + 3],
                req[at + 5], req[at + 6], req[at + 7]);
        return c.getTimeInMillis() / 1000;
    }

    /** Where the playback stands (seconds): from where it started or resumed, at its speed. */
    static long position(Device d) {
        return d.playPaused ? d.playFrom : d.playFrom + (System.currentTimeMillis() - d.playSince) * d.playSpeed / 1000;
    }

    /** Whether the device is in a video call with the phone. */
    public static boolean inVideoCall(String uid) {
        Device d = DEVICES.get(uid);
        return d != null && d.inVideoCall;
    }

    /** Whether the device holds a playback (maybe paused) not past its file's end. */
    public static boolean hasPlayback(String uid) {
        Device d = DEVICES.get(uid);
        return d != null && d.playing != 0 && position(d) < d.playing + RECORD_SECONDS;
    }

    /** The speed the device plays its recording back at (1 normal). */
    public static int playSpeed(String uid) {
        return DEVICES.get(uid).playSpeed;
    }

    /** Whether the device is playing back a recording (not paused, not past the file's end). */
    public static boolean isPlayingBack(String uid) {
        Device d = DEVICES.get(uid);
        return hasPlayback(uid) && !d.playPaused;
    }

    /** The time a frame the device sends now carries: the playback's position while it plays back, else now. */
    static long frameTime(String uid) {
        Device d = DEVICES.get(uid);
        return d != null && d.playing != 0 ? position(d) : System.currentTimeMillis() / 1000;
    }

    /**
     * Recordings of a day in one packet: header (packet no, total, index, end flag 1, count),
     * then 16 bytes a file: 8-byte start time, size flag 0, hour, 2-byte length in seconds.
     */
    static byte[] recordList(Device d, byte[] req) {
        List<Long> files = recordingsOf(d, req);
        int count = files.size();
        ByteBuffer b = ByteBuffer.allocate(16 + 16 * count).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 0);
        b.putInt(4, count);
        b.put(8, (byte) 0);
        b.put(9, (byte) 1);
        b.put(10, (byte) count);
        for (int i = 0; i < count; i++) {
            int at = 16 + 16 * i;
            long start = files.get(i);
            ByteBuffer big = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
            big.putLong(start);
            byte[] be = big.array();
            for (int k = 0; k < 8; k++) b.put(at + k, be[7 - k]);
            b.put(at + 8, (byte) 0);
            b.put(at + 9, (byte) ((start - dayStart(d, start)) / 3600));
            b.putShort(at + 10, (short) RECORD_SECONDS);
        }
        return b.array();
    }

    /** The alarm-marked recordings of the day named by the request: those at 08:00, 12:00 and 16:00 the card holds. */
    static List<Long> alarmsOf(Device d, byte[] req) {
        List<Long> alarms = new ArrayList<>();
        for (long start : recordingsOf(d, req)) {
            long hour = (start - dayStart(d, start)) / 3600;
            if (hour == 8 || hour == 12 || hour == 16) alarms.add(start);
        }
        return alarms;
    }

    /** Alarm-marked recordings (none while it marks none): end flag 1 at 9, count at 10, starts from 12, event type at 16. */
    static byte[] alarmRecordList(Device d, byte[] req) {
        List<Long> alarms = d.marks ? alarmsOf(d, req) : Collections.<Long>emptyList();
        int count = alarms.size();
        ByteBuffer b = ByteBuffer.allocate(12 + 4 * count + 4).order(ByteOrder.LITTLE_ENDIAN);
        b.put(9, (byte) 1);
        b.put(10, (byte) count);
        for (int i = 0; i < count; i++) {
            b.putInt(12 + 4 * i, (int) (long) alarms.get(i));
        }
        return b.array();
    }

    /**
     * A day's events of the type asked (a bit of the type mask at 12): the alarm-marked recordings
     * are motion events (code 6), other types have none. Header: packet no, day start (4), index,
     * end flag 1, count, last-packet flag 1, video type, event code at 16; from 20 each event's start,
     * and its end (the recording's) when the request asks for end times (byte 17).
     */
    static byte[] eventRecordList(Device d, byte[] req) {
        ByteBuffer in = ByteBuffer.wrap(java.util.Arrays.copyOf(req, Math.max(req.length, 18))).order(ByteOrder.LITTLE_ENDIAN);
        int code = Integer.numberOfTrailingZeros(in.getInt(12));
        boolean withEnd = in.get(17) == 1;
        List<Long> events = code == 6 ? alarmsOf(d, req) : Collections.<Long>emptyList();
        int size = withEnd ? 8 : 4;
        ByteBuffer b = ByteBuffer.allocate(20 + size * events.size()).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(4, (int) dayOf(d, req));
        b.put(9, (byte) 1);
        b.put(10, (byte) events.size());
        b.put(11, (byte) 1);
        b.put(16, (byte) code);
        for (int i = 0; i < events.size(); i++) {
            b.putInt(20 + size * i, (int) (long) events.get(i));
            if (withEnd) b.putInt(24 + size * i, (int) (events.get(i) + RECORD_SECONDS));
        }
        return b.array();
    }

    /** Time zone: daylight flag (4), GMT name (12), zone name (64), of the device's zone. */
    static byte[] timeZone(Device d) {
        ByteBuffer b = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN);
        int minutes = d.zone.getRawOffset() / 60000;
        b.putInt(0, d.zone.inDaylightTime(new java.util.Date()) ? 1 : 0);
        byte[] gmt = String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60).getBytes();
        byte[] zone = d.zone.getID().getBytes();
        for (int k = 0; k < gmt.length; k++) b.put(4 + k, gmt[k]);
        for (int k = 0; k < zone.length; k++) b.put(16 + k, zone[k]);
        return b.array();
    }

    /** Older time zone answer: size, offset and GMT fields (4 each), then the zone name (256). */
    static byte[] timeZoneOld(Device d) {
        ByteBuffer b = ByteBuffer.allocate(268).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 268);
        b.putInt(8, d.zone.getRawOffset() / 3600000);
        byte[] zone = d.zone.getID().getBytes();
        for (int k = 0; k < zone.length; k++) b.put(12 + k, zone[k]);
        return b.array();
    }

    /** Wi-Fi list: count, then 36 bytes an access point (32-byte SSID, mode, enc, signal, status). */
    static byte[] wifiList() {
        String[] ssids = {"JA-standin-2G", "JA-standin-5G"};
        ByteBuffer b = ByteBuffer.allocate(4 + 36 * ssids.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(ssids.length);
        for (int i = 0; i < ssids.length; i++) {
            int at = 4 + 36 * i;
            byte[] s = ssids[i].getBytes();
            for (int k = 0; k < s.length; k++) b.put(at + k, s[k]);
            b.put(at + 32, (byte) 1);
            b.put(at + 33, (byte) 4);
            b.put(at + 34, (byte) (80 - 20 * i));
            b.put(at + 35, (byte) (i == 0 ? 1 : 0));
        }
        return b.array();
    }

    /**
     * A 16x16 key frame of the device's picture (YUV 4:2:0): its top row draws the frame's number
     * in 16 bits (white 1, black 0, the highest first), the rest is a grey that changes with it.
     * Its head: H.264, key-frame flag, its time: now, or the playback's.
     */
    public static AVFrame frame(String uid, long number) {
        ByteBuffer head = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        head.putShort(0, (short) AVFrame.MEDIA_CODEC_VIDEO_H264);
        head.put(2, (byte) AVFrame.IPC_FRAME_FLAG_IFRAME);
        int now = (int) frameTime(uid);
        head.putInt(8, now);
        head.putInt(12, now);
        int w = AVFrame.BLANK_WIDTH;
        int size = w * AVFrame.BLANK_HEIGHT;
        byte[] data = new byte[size * 3 / 2];
        java.util.Arrays.fill(data, 0, size, (byte) (16 + number * 8 % 220));
        for (int x = 0; x < w; x++) {
            data[x] = (byte) ((number >> (w - 1 - x) & 1) == 1 ? 235 : 16);
        }
        java.util.Arrays.fill(data, size, data.length, (byte) 128);
        return new AVFrame(number, (byte) 0, head.array(), data, data.length);
    }

    /** The snapshot of a frame: its picture (the brightness of its pixels) as a grey PNG. */
    public static boolean writeSnapshot(String path, AVFrame frame) {
        try {
            return write(path, picture(frame, "png"));
        } catch (IOException e) {
            return false;
        }
    }

    /** A frame's picture (the brightness of its pixels) as a grey image of the format ("png", "jpg"). */
    public static byte[] picture(AVFrame frame, String format) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(AVFrame.BLANK_WIDTH, AVFrame.BLANK_HEIGHT,
                java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, AVFrame.BLANK_WIDTH, AVFrame.BLANK_HEIGHT,
                java.util.Arrays.copyOf(frame.getFrameData(), AVFrame.BLANK_WIDTH * AVFrame.BLANK_HEIGHT));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** A recording: the frames' pictures one after another. */
    public static boolean writeRecording(String path, byte[] frames) {
        return write(path, frames);
    }

    private static boolean write(String path, byte[] data) {
        if (path == null) return false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static List<Answer> one(int type, byte[] data) {
        List<Answer> list = new ArrayList<>();
        list.add(new Answer(type, data));
        return list;
    }

    /** Forgets every device (tests). */
    public static void reset() {
        DEVICES.clear();
    }
}
