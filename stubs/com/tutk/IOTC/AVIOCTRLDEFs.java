// A small replacement for the TUTK SDK's AVIOCTRLDEFs: the IO-control request structs, each
// packed little-endian into the bytes sent with TK_sendIOCtrlToChannel.
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AVIOCTRLDEFs {

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetRecordReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** reserved (4) */
    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    /** reserved (4) */
    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    /** cbSize (4) + isSupportTimeZone (4) + gmtDiff (4) + szTimeZoneString (256) */
    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return new byte[268];
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetMotionDetectReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** channel (4) + mode (1) + reserved (3) */
    public static class SMsgAVIoctrlSetVideoModeReq {
        public static byte[] parseContent(int channel, byte mode) {
            return buffer(8).putInt(channel).put(mode).array();
        }
    }

    /** storage (4) + reserved (4) */
    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return buffer(8).putInt(storage).array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetStreamCtrlReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetIDRFrameReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** zoom (4) + reserved (4) */
    public static class SMsgAVIoctrlSetZoomReq {
        public static byte[] parseContent(int zoom) {
            return buffer(8).putInt(zoom).array();
        }
    }

    /** channel (4) + quality (1) + reserved (3) */
    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            return buffer(8).putInt(channel).put(quality).array();
        }
    }

    /** channel (4) + sensitivity (4) */
    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return buffer(8).putInt(channel).putInt(sensitivity).array();
        }
    }

    /** channel (4) + rotation (4) */
    public static class SMsgAVIoctrlSetLCDRotationReq {
        public static byte[] parseContent(int channel, int rotation) {
            return buffer(8).putInt(channel).putInt(rotation).array();
        }
    }

    /** channel (4) + mode (4) */
    public static class SMsgAVIoctrlHdrReq {
        public static byte[] parseContent(int channel, int mode) {
            return buffer(8).putInt(channel).putInt(mode).array();
        }
    }

    /** index (1) + reserved (3) + nAnswered (4) + reserved (4) */
    public static class SMsgAVIoctrlCallResp {
        public static byte[] paraseContent(byte index, int nAnswered) {
            ByteBuffer b = buffer(12);
            b.put(index);
            b.position(4);
            b.putInt(nAnswered);
            return b.array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlAVStream {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** recordType (4) + time (4) */
    public static class SMsgAVIoctrlSetRecordReq {
        public static byte[] parseContent(int recordType, int time) {
            return buffer(8).putInt(recordType).putInt(time).array();
        }
    }

    /** value (4) + reserved (4) */
    public static class SMsgAVIoctrlSetPetsCfgReq {
        public static byte[] parseContent(int value) {
            return buffer(8).putInt(value).array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlSetDeviceSleepReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

    /** value (4) + reserved (4) */
    public static class SMsgAVIoctrlSetCryDetectReq {
        public static byte[] parseContent(int value) {
            return buffer(8).putInt(value).array();
        }
    }

    /** channel (4) + reserved (4) */
    public static class SMsgAVIoctrlGetPetsDetectReq {
        public static byte[] parseContent(int channel) {
            return buffer(8).putInt(channel).array();
        }
    }

}
