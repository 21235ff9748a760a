package com.belvirex.androidmysdk.tutk.camera;

import java.util.Calendar;

/**
 * Byte helpers of the device protocol: times as the device's 8-byte day-time struct, longs as
 * little-endian bytes.
 */
public class P2PPacket {

    /**
     * Seconds since 1970 as the device's time struct: year (2, little-endian), month, day,
     * weekday, hour, minute, second. 0 gives all zeros.
     */
    public static byte[] convertToCustomFormat(long seconds) {
        byte[] out = new byte[8];
        if (seconds <= 0) {
            return out;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        int year = c.get(Calendar.YEAR);
        out[0] = (byte) year;
        out[1] = (byte) (year >>> 8);
        out[2] = (byte) (c.get(Calendar.MONTH) + 1);
        out[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
        out[4] = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
        out[5] = (byte) c.get(Calendar.HOUR_OF_DAY);
        out[6] = (byte) c.get(Calendar.MINUTE);
        out[7] = (byte) c.get(Calendar.SECOND);
        return out;
    }

    /** A long as 8 little-endian bytes. */
    public static byte[] LongToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    /** Reverses the byte order (little-endian to big-endian and back). */
    public static byte[] byteToBytes(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[in.length - 1 - i];
        }
        return out;
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
    }
}
