/*
 * Builds the byte payloads of the device's IO-control requests, with one nested class per request
 * and static builders that each return a fresh array. Every builder starts from buffer, so
 * multi-byte fields go out little-endian and any byte left unwritten stays zero, which fills the
 * reserved tails. Text fields go through putText, and fixed byte fields go through pad8 or inline
 * copies. Both cut long input and zero-pad short input. No state is kept between calls.
 */
package com.belvirex.androidmysdk.tutk.camera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The app's own IO-control request structs (beside the SDK's AVIOCTRLDEFs), each packed
 * little-endian into the bytes sent with TK_sendIOCtrlToChannel or over RTC user data.
 */
public class AVIOCtrlDefine {

    /**
     * array() later returns the whole backing array whatever the position, so the result is always
     * size bytes long even when fewer bytes were written.
     */
    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Copies text into a fixed-size, zero-padded field. */
    static void putText(ByteBuffer b, String text, int size) {
        byte[] field = new byte[size];
        if (text != null) {
            byte[] t = text.getBytes(StandardCharsets.UTF_8);
            // At most size - 1 bytes are copied, so the last byte stays zero. With size 64, a
            // 70-byte text keeps its first 63 bytes, and a null text leaves the whole field zero.
            System.arraycopy(t, 0, field, 0, Math.min(t.length, size - 1));
        }
        b.put(field);
    }

    /** 云台控制: control (1) + speed (1) + point (1) + limit (1) + aux (1) + channel (1) + reserved (2) */
    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(int control, int speed) {
            ByteBuffer b = buffer(8);
            // Only bytes 0 and 1 are written, and bytes 2 to 7 stay zero. The casts keep the low 8
            // bits, so a speed of 300 goes out as 44.
            b.put((byte) control).put((byte) speed);
            return b.array();
        }
    }

    /** 多目云台控制: control, speed, lens (ball) */
    public static class SMsgAVIoctrlMultiPtzCmd {
        public static byte[] parseContent(int control, int speed, int ballPos) {
            ByteBuffer b = buffer(8);
            // The absolute put(5, ...) writes byte 5 without moving the position, leaving bytes 2
            // to 4, 6 and 7 zero.
            b.put((byte) control).put((byte) speed).put(5, (byte) ballPos);
            return b.array();
        }
    }

    /** 变焦: command (4) + reserved (4) */
    public static class SMsgAVIoctrlPtzZoomCmd {
        public static byte[] parseContent(int command) {
            // Command 1 gives 01 00 00 00 followed by four zero bytes.
            return buffer(8).putInt(command).array();
        }
    }

    /** 回放控制: channel (4) + command (4) + param (4) + time (8) + reserved (4) */
    public static class SMsgAVIoctrlPlayRecord {
        public static byte[] parseContent(int command, byte[] time) {
            // Fills in channel 0 and param 0 for callers that pass only a command and a time.
            return parseContent(0, command, 0, time);
        }

        public static byte[] parseContent(int channel, int command, int param, byte[] time) {
            ByteBuffer b = buffer(24);
            b.putInt(channel).putInt(command).putInt(param);
            byte[] t = new byte[8];
            // The time is cut to 8 bytes or zero-padded, and null leaves it all zero. Bytes 20 to
            // 23 stay zero.
            if (time != null) System.arraycopy(time, 0, t, 0, Math.min(8, time.length));
            b.put(t);
            return b.array();
        }
    }

    /** 事件录像回放: command (4) + count (4) + start, event time, end (8 each, STimeDay) */
    public static class SMsgAVIoctrlPlayRecordEventList {
        public static byte[] parseContent(int command, int count, byte[] start, byte[] eventTime, byte[] end) {
            // The five fields fill all 32 bytes exactly: command at 0, count at 4, then start,
            // event time and end at 8, 16 and 24.
            ByteBuffer b = buffer(32);
            b.putInt(command).putInt(count);
            b.put(pad8(start)).put(pad8(eventTime)).put(pad8(end));
            return b.array();
        }
    }

    /**
     * Copies the first 8 bytes of in, zero-pads shorter input and returns all zeros for null, so
     * each time slot is exactly 8 bytes, such as the output of P2PPacket.convertToCustomFormat.
     */
    static byte[] pad8(byte[] in) {
        byte[] out = new byte[8];
        if (in != null) System.arraycopy(in, 0, out, 0, Math.min(8, in.length));
        return out;
    }

    /** 录像列表: channel (4) + start (8) + end (8) + event (1) + status (1) + reserved (2) */
    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseConent(int channel, long start, long end, byte event, byte status) {
            ByteBuffer b = buffer(24);
            // Channel sits at 0, start at 4, end at 12, event at 20 and status at 21. Bytes 22 and
            // 23 stay zero.
            b.putInt(channel).putLong(start).putLong(end).put(event).put(status);
            return b.array();
        }

        /** 一天的录像: day start (seconds) */
        public static byte[] parseConent(int channel, long dayStart, byte event, byte status) {
            // The end is start plus 86400 seconds, one day, so a start of 1700000000 gives an end
            // of 1700086400.
            return parseConent(channel, dayStart, dayStart + 86400, event, status);
        }
    }

    /** 报警录像(标红)列表: channel (4) + day start (8) */
    public static class SMsgAVIoctrlAlarmRecordReq {
        public static byte[] parseContent(int channel, long dayStart) {
            return buffer(12).putInt(channel).putLong(dayStart).array();
        }
    }

    /** 侦测事件录像列表: channel (4) + day start (8) + event type (4) + index (1) + load more (1) */
    public static class SMsgAVIoctrlEventRecordListReq {
        public static byte[] parseConent(int channel, long dayStart, int eventType, byte index, boolean loadMore) {
            ByteBuffer b = buffer(20);
            // loadMore becomes byte 17 as 1 or 0, and bytes 18 and 19 stay zero.
            b.putInt(channel).putLong(dayStart).putInt(eventType).put(index).put((byte) (loadMore ? 1 : 0));
            return b.array();
        }
    }

    /** 关闭/打开App摄像头: channel (4) + value (4) */
    public static class SMsgAVIoctrlCloseAppCameraReq {
        public static byte[] parseContent(int channel, int value) {
            return buffer(8).putInt(channel).putInt(value).array();
        }
    }

    /** 视频通话信息: channel (4) + user (64) + type (4) + message id (64) */
    public static class SMsgAVIoctrlGetVideocallInfoReg {
        public static byte[] parseContent(int channel, String user, int type, String messageId) {
            // The size 136 is 4 + 64 + 4 + 64. Each text keeps at most 63 bytes, so its field ends
            // in a zero.
            ByteBuffer b = buffer(136);
            b.putInt(channel);
            putText(b, user, 64);
            b.putInt(type);
            putText(b, messageId, 64);
            return b.array();
        }
    }

    /** 开始视频通话: type (4) + caller type, user type, cid, department, os, pu type (1 each) + reserved (2) */
    public static class SMsgAVIoctrlGetVideoCallStartReq {
        public static byte[] parseContent(int type, byte callerType, byte userType, byte cid, byte department, byte os, byte puType) {
            ByteBuffer b = buffer(12);
            // Type fills bytes 0 to 3 and the six single bytes fill 4 to 9. Bytes 10 and 11 stay
            // zero.
            b.putInt(type).put(callerType).put(userType).put(cid).put(department).put(os).put(puType);
            return b.array();
        }

        public static byte[] parseContent(int type, int callerType, int userType, int cid, int department, int os, int puType) {
            // Each int keeps only its low 8 bits, so 300 becomes 44 and -1 becomes 0xFF.
            return parseContent(type, (byte) callerType, (byte) userType, (byte) cid, (byte) department, (byte) os, (byte) puType);
        }
    }

    /** 人形侦测灵敏度: channel (4) + switch (4) + sensitivity (4) */
    public static class SMsgAVIoctrlSetPersonCfgResp {
        public static byte[] parseConent(int channel, int enable, int sensitivity) {
            return buffer(12).putInt(channel).putInt(enable).putInt(sensitivity).array();
        }
    }

    /** 音量: channel (4) + microphone (4) + speaker (4) */
    public static class SMsgAVIoctrlSetVolumeReq {
        public static byte[] parseConent(int channel, int type, int value) {
            return buffer(12).putInt(channel).putInt(type).putInt(value).array();
        }

        public static byte[] parseConent(int channel, byte microphone, byte speaker) {
            // The & 0xff reads each byte as unsigned, so (byte) 200 goes out as 200 rather than
            // -56. The microphone value fills the second int and the speaker value the third.
            return parseConent(channel, microphone & 0xff, speaker & 0xff);
        }
    }

    /** 雨刷: value (4) + reserved (4) */
    public static class SMsgWiperCleanReq {
        public static byte[] parseContent(int value) {
            return buffer(8).putInt(value).array();
        }
    }

    /** 联动: x (4) + y (4) + lens (4) */
    public static class SMsgAVIoctrlSetLinkageReq {
        public static byte[] parseContent(int x, int y, int lens) {
            return buffer(12).putInt(x).putInt(y).putInt(lens).array();
        }
    }

    /** PIR 列表: reserved (4) */
    public static class SMsgAVIoctrlListPirApReq {
        public static byte[] parseContent() {
            // A plain zero array is enough because the whole payload is reserved, so byte order
            // plays no part.
            return new byte[4];
        }
    }

    /** 扬声器格式: reserved (8) */
    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    /** 设置WiFi: ssid (32) + password (32) + mode (1) + enctype (1) + reserved (10) */
    public static class SMsgAVIoctrlSetWifiReq {
        public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
            ByteBuffer b = buffer(76);
            byte[] s = new byte[32];
            byte[] p = new byte[32];
            // Unlike putText, a 32-byte SSID or password fills its field completely with no zero
            // after it. Longer input is cut at 32 bytes, and null leaves zeros.
            if (ssid != null) System.arraycopy(ssid, 0, s, 0, Math.min(32, ssid.length));
            if (password != null) System.arraycopy(password, 0, p, 0, Math.min(32, password.length));
            // mode and enctype take bytes 64 and 65, and bytes 66 to 75 stay zero.
            b.put(s).put(p).put(mode).put(enctype);
            return b.array();
        }
    }

    /** 清晰度与降码率: channel (4) + quality (4) + level (4) */
    public static class SMsgVideoQualityReq {
        public static byte[] parseContent(int channel, int quality, int level) {
            return buffer(12).putInt(channel).putInt(quality).putInt(level).array();
        }
    }

    /** 连接日志: seq no (64) */
    public static class SMsgAVIoctrlSendClientInfoReq {
        public static byte[] parseContent(String seqNo) {
            ByteBuffer b = buffer(64);
            // The 64-byte buffer is exactly the field, so a sequence number keeps at most 63
            // bytes.
            putText(b, seqNo, 64);
            return b.array();
        }
    }

    /** 警戒声音类型: channel (4) + type (4) */
    public static class SMsgAVIoctrlSetSoundAlarmTypeReq {
        public static byte[] parseContent(int channel, int type) {
            return buffer(8).putInt(channel).putInt(type).array();
        }
    }

    /** 灯光亮度: mode (4) + channel (4) + level (4) */
    public static class SMsgAVIoctrlSetLightBrightingReq {
        public static byte[] parseContent(int mode, int channel, int level) {
            // Mode comes first here, before channel, unlike the structs that lead with the
            // channel.
            return buffer(12).putInt(mode).putInt(channel).putInt(level).array();
        }
    }
}
