/*
 * Small helpers for device data and display. They turn zero-terminated byte buffers into strings,
 * convert dp to px, format local dates, check the network through NetworkUtil and look for a
 * hardware H.264 decoder.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备数据解析、尺寸换算
 */
public class MainUtil {

    public static float dip2px(Context context, float dp) {
        // The +0.5f rounds when the caller truncates to int, though the result stays a float: 10
        // dp at density 2.75 gives 28.0.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * 以 0 结尾的字节串转字符串
     */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        int len = 0;
        // Stops at the first zero byte or at the end of the array, so a buffer with no terminator
        // is decoded whole. {'a','b',0,'c'} gives "ab".
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return new String(data, 0, len, StandardCharsets.UTF_8);
    }

    public static String byteToSsid(byte[] data) {
        return getString(data);
    }

    /**
     * 手机时区，形如 GMT+08:00
     */
    public static String getTimeZone() {
        return CommonUtil.getPhoneTimeZone();
    }

    public static String getLocalDate(long millis) {
        // Uses the phone's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static boolean isWifiOrMobileConnected(Context context, boolean includeMobile) {
        // With includeMobile true, any connected network counts; with false, only Wi-Fi does.
        return includeMobile ? NetworkUtil.isNetworkAvailable(context) : NetworkUtil.isWifiNetwork(context);
    }

    /**
     * 是否有 H.264 硬件解码器
     */
    public static boolean isSupportMediaCodecHardDecoder() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                // Only decoders are considered.
                if (info.isEncoder()) {
                    continue;
                }
                String name = info.getName().toLowerCase(Locale.US);
                // Codecs with these name prefixes are skipped, so only the remaining decoders can
                // make the result true.
                if (name.startsWith("omx.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    // "video/avc" is the MIME type for H.264.
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing codecs is reported as no hardware decoder.
            e.printStackTrace();
        }
        return false;
    }
}
