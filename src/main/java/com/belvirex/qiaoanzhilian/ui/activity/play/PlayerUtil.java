/*
 * Turns device replies and SDK beans into time-ruler segments measured in seconds from the day's
 * start. It also reports free phone storage and the current orientation. getDetectEventsList
 * parses raw detection-event packets against a day-start time `zero`, and
 * getTimePartListRedByAlarmRecordListNew then turns the collected beans into ruler parts. The sort
 * and playback-parsing methods pass straight through to the SDK class of the same name.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;

import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放页用的工具：SD 卡录像和侦测事件转成时间轴片段，手机剩余空间，横竖屏
 */
public class PlayerUtil {

    /**
     * Private constructor, because the class only offers static helpers.
     */
    private PlayerUtil() {
    }

    /**
     * 手机存储剩余空间（MB），录像和下载前判断是否足够
     */
    public static long getAvailableSize() {
        // Tries external storage first and falls back to the data directory. Any failure is logged
        // and reported as 0 MB, so callers see "not enough space" rather than an exception.
        try {
            File dir = Environment.getExternalStorageDirectory();
            if (dir == null || !dir.exists()) {
                dir = Environment.getDataDirectory();
            }
            StatFs stat = new StatFs(dir.getPath());
            // Integer division rounds down to whole MB, so 5,369,000,000 bytes gives 5120.
            return stat.getAvailableBytes() / (1024L * 1024L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 侦测事件转成时间轴片段（秒，当天 0 点起）
     */
    public static List<NewTimeRuleView.TimePart> getTimePartListRedByAlarmRecordListNew(List<AlarmRecordTimeBean> beans) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (beans == null) {
            return parts;
        }
        // Walks a snapshot copy of the caller's list and skips null entries. The long second
        // values are narrowed to int, which holds any offset within a day.
        for (AlarmRecordTimeBean bean : new ArrayList<>(beans)) {
            if (bean != null) {
                parts.add(new NewTimeRuleView.TimePart((int) bean.startTime, (int) bean.endTime));
            }
        }
        return parts;
    }

    /**
     * SD 卡录像文件转成时间轴片段（秒，当天 0 点起）
     */
    public static List<NewTimeRuleView.TimePart> getTimePartListByPlayBackVideoNew(List<PlaybackBean> beans) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (beans == null) {
            return parts;
        }
        for (PlaybackBean bean : new ArrayList<>(beans)) {
            if (bean != null) {
                parts.add(new NewTimeRuleView.TimePart((int) bean.startTime, (int) bean.endTime));
            }
        }
        return parts;
    }

    /**
     * Delegates to the SDK's PlayerUtil, which sorts the list in place.
     */
    public static void sortAlarmRecordBeanList(List<AlarmRecordTimeBean> beans) {
        com.belvirex.androidmysdk.util.PlayerUtil.sortAlarmRecordBeanList(beans);
    }

    public static void sort(List<PlaybackBean> beans) {
        com.belvirex.androidmysdk.util.PlayerUtil.sort(beans);
    }

    /**
     * Delegates parsing of one SD-card playback reply to the SDK, relative to the same day-start
     * `zero`.
     */
    public static ArrayList<PlaybackBean> getPlayBackVideo(ArrayList<PlaybackBean> beans, byte[] respBuf, long zero) {
        return com.belvirex.androidmysdk.util.PlayerUtil.getPlayBackVideo(beans, respBuf, zero);
    }

    /**
     * 解析一包侦测事件并加到 beans 后返回。包头 20 字节（16 为事件类型），之后每条 4 字节开始时间，
     * 设备支持事件结束时间时每条 8 字节（开始、结束）。没有结束时间的事件长 addTime 秒。
     * 只留当天（0..86400 秒）内的事件。searchDate 是查询的日期，只用于日志。
     */
    public static List<AlarmRecordTimeBean> getDetectEventsList(List<AlarmRecordTimeBean> beans, byte[] respBuf, long zero,
                                                                String searchDate, long addTime, boolean hasEventEnableTime) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        if (respBuf == null || respBuf.length <= 20) {
            return beans;
        }
        try {
            int step = hasEventEnableTime ? 8 : 4;
            // Byte 10 of the header holds the entry count, so one byte can count at most 255
            // entries.
            int count = respBuf[10] & 0xff;
            // 1040 is 20 + 255 × 4, the most a one-byte count can cover with 4-byte entries.
            // Longer packets take their count from the payload length instead.
            if (respBuf.length > 1040) {
                count = (respBuf.length - 20) / step;
            }
            // Clamps the count so no read runs past the buffer. For example, a 44-byte packet with
            // 8-byte entries allows (44 − 20) / 8 = 3 entries, even if byte 10 says 5.
            count = Math.min(count, (respBuf.length - 20) / step);
            byte eventCode = respBuf[16];
            for (int i = 0; i < count; i++) {
                int offset = 20 + step * i;
                // Reads the 4-byte timestamp at this entry and subtracts `zero`, giving seconds
                // since the day's start.
                long start = Packet.byteArrayToInt_Little(respBuf, offset) - zero;
                long end = hasEventEnableTime ? Packet.byteArrayToInt_Little(respBuf, offset + 4) - zero : start + addTime;
                // A reported end that lies before the start falls back to the default length of
                // addTime seconds.
                if (end < start) {
                    end = start + addTime;
                }
                // Drops events that begin before midnight or end after the day. For example, start
                // 86390 with addTime 30 gives end 86420, which is discarded.
                if (start >= 0 && end <= 86400) {
                    beans.add(new AlarmRecordTimeBean(start, end, eventCode));
                }
            }
        } catch (Exception e) {
            // On any parse error, the events added so far are still returned.
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * 竖屏时间轴上的时间（当天 0 点起的秒）换成设备时间（秒）
     */
    public static long getTimeWithPortTime(long portTime, long zeroTime) {
        // Adds the ruler offset to the day-start device time. For example, zeroTime 1000 and
        // portTime 3600 give 4600.
        return zeroTime + portTime;
    }

    /**
     * A null context counts as not landscape.
     */
    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
