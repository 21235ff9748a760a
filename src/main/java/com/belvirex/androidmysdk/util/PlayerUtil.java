/*
 * Decodes device response buffers for playback: recording file lists, alarm and detection event
 * lists, time-zone settings and SD card status. It also has small helpers for time, sorting,
 * random text and enum mapping. The event and file parsers take a zero value in epoch seconds,
 * normally from getZero. They turn each device timestamp into seconds since that midnight and keep
 * or clip only entries that fit within one 86400-second day. Most parsers catch exceptions from
 * short or malformed buffers and return what they have so far, or a default, instead of throwing.
 */
package com.belvirex.androidmysdk.util;

import android.text.TextUtils;

import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.bean.Operators;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.SDCardStatusEnum;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.androidmysdk.tutk.camera.P2PPacket;
import com.tutk.IOTC.Packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * <pre>
 *     desc   : 播放器相关工具类
 * </pre>
 */
public class PlayerUtil {
    private static String TAG = "PlayerUtil";

    /**
     * Reads the first eight bytes as a big-endian long. Each step shifts the total left one byte
     * and ORs in the next byte masked to 0-255. The array must hold at least eight bytes.
     */
    public static long byteArrayToLong(byte[] dataByte) {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result = (result << 8) | (dataByte[i] & 0xff);
        }
        return result;
    }

    /**
     * Turns alarm start times into fixed 90-second ranges. Byte 10 is the record count and byte 16
     * the event code given to every entry. Entries are little-endian 4-byte epoch-second values
     * from offset 12, 4 bytes apart. An index past the buffer end is caught, and the entries
     * parsed so far are returned.
     */
    public static List<AlarmRecordTimeBean> getAlarmRecordList(byte[] respBuf, long zero) {
        List<AlarmRecordTimeBean> alarmRecordBeans = new ArrayList<>();
        try {
            int LoadRecordNumber = (int) respBuf[10];
            if (LoadRecordNumber < 0) {
                // Turns the signed byte back into 0-255, so a count of 200 read as -56 becomes
                // 200.
                LoadRecordNumber = 256 + LoadRecordNumber;
            }
            byte rea = respBuf[16];
            if (LoadRecordNumber > 0) {
                for (int i = 0; i < LoadRecordNumber; i++) {
                    byte[] time = new byte[4];
                    System.arraycopy(respBuf, 12 + (4 * i), time, 0, 4);
                    int nStartTime = Packet.byteArrayToInt_Little(respBuf, 12 + (4 * i));
                    long result_start = nStartTime - zero;
                    //结束时间
                    long result_end = result_start + 90;
                    // Keeps only ranges inside the day. A start of 86350 gives an end of 86440, so
                    // that entry is dropped.
                    if (result_start >= 0 && result_end <= 86400) {
                        alarmRecordBeans.add(new AlarmRecordTimeBean(result_start, result_end, rea));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmRecordBeans;
    }

    /**
     * Parses a detection event list whose entries start at offset 20. Each entry is a
     * little-endian start time, followed by an end time when hasEventEnableTime is set, so entries
     * are 4 or 8 bytes apart. Without end times each event gets a fixed length of 90 seconds, or 6
     * seconds for low devices. Byte 16 supplies one event code for every entry.
     */
    public static ArrayList<AlarmRecordTimeBean> getDetectEventsList(byte[] respBuf, long zero, boolean isLowDevice, boolean hasEventEnableTime) {
        LogUtils.d(TAG, "zero = " + zero + " ,lowDevice = " + isLowDevice + ",supportEventEnd = " + hasEventEnableTime);
        ArrayList<AlarmRecordTimeBean> alarmRecordBeans = new ArrayList<>();
        try {
            //包序号
            int packId = Packet.byteArrayToInt_Little(respBuf, 0);

            //查询时间
            int searchDate = Packet.byteArrayToInt_Little(respBuf, 4);

            //包序
            byte index = respBuf[8];

            //结束标志
            byte endFlag = respBuf[9];

            //录像数量
            int LoadRecordNumber = (int) respBuf[10];
            if (LoadRecordNumber < 0) {
                LoadRecordNumber = 256 + LoadRecordNumber;
            }
            int searchOffset = 4;
            if (hasEventEnableTime) {
                searchOffset = 8;
            }

            // Large buffers ignore the one-byte count and derive it from the length instead. For
            // example, 2068 bytes at an 8-byte stride give (2068 - 20) / 8 = 256 entries, more
            // than one byte can hold.
            if (respBuf.length > 1040) {//如果长度大于1040， 对count进行重新计算。
                LoadRecordNumber = (respBuf.length - 20) / searchOffset;
            }

            //加载剩余
            int nRemainBuf = (int) respBuf[11];

            //录像类型
            int nVideoTypeBuf = (int) respBuf[12];

            //检测事件类型
            byte eventCode = respBuf[16];

            LogUtils.d(TAG, "回放侦测事件列表: ,index: " + index + ",endFlag: " + endFlag + ",总长度: " + respBuf.length + "  是否加载完:" + (nRemainBuf == 1) + "   nowEventType:" + eventCode + "   count : " + LoadRecordNumber);
            if (LoadRecordNumber > 0) {
                if (!hasEventEnableTime) {
                    for (int i = 0; i < LoadRecordNumber; i++) {
                        byte[] time = new byte[4];
                        int start = 20 + (searchOffset * i);
                        System.arraycopy(respBuf, start, time, 0, 4);
                        int nStartTime = Packet.byteArrayToInt_Little(respBuf, start);
                        long result_start = nStartTime - zero;
                        int defalt = 90;
                        if (isLowDevice) {
                            defalt = 6;
                        }
                        //结束时间
                        long result_end = result_start + defalt;
                        if (result_start >= 0 && result_end <= 86400) {
                            alarmRecordBeans.add(new AlarmRecordTimeBean(result_start, result_end, eventCode));
                        }
                    }
                } else {
                    for (int i = 0; i < LoadRecordNumber; i++) {
                        byte[] time = new byte[4];
                        int start = 20 + (searchOffset * i);
                        System.arraycopy(respBuf, start, time, 0, 4);
                        int nStartTime = Packet.byteArrayToInt_Little(respBuf, start);
                        int nEndTime = Packet.byteArrayToInt_Little(respBuf, start + 4);
                        long result_start = nStartTime - zero;
                        long result_end = nEndTime - zero;
                        // Besides the day bounds, an entry whose end is not after midnight is
                        // rejected even when its start passes.
                        if (result_start >= 0 && result_end <= 86400 && result_end > 0) {
                            alarmRecordBeans.add(new AlarmRecordTimeBean(result_start, result_end, eventCode));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmRecordBeans;
    }

    /**
     * Maps carrier codes 1 to 4 to their named constants. Every other code, including 0 and
     * negatives, maps to Others.
     */
    public static Operators getOperators(int code) {
        Operators operators = null;
        switch (code) {
            case 1:
                operators = Operators.ChinaMobile;
                break;
            case 2:
                operators = Operators.ChinaUnicom;
                break;
            case 3:
                operators = Operators.ChinaTelecom;
                break;
            case 4:
                operators = Operators.ChinaBroadnet;
                break;
            default:
                operators = Operators.Others;
                break;
        }
        return operators;
    }

    /**
     * Appends the recording files from one response packet to beans and returns that same list. A
     * null buffer or one under 16 bytes returns the list unchanged. After a 16-byte header each
     * record is 16 bytes: an 8-byte time at offset 0, a flag at 8, a byte at 9 and a 2-byte
     * little-endian duration in seconds at 10. Only records with flag 0 and a positive duration
     * are added, clipped to the day.
     */
    public static ArrayList<PlaybackBean> getPlayBackVideo(ArrayList<PlaybackBean> beans, byte[] respBuf, long zero) {
        if (respBuf == null || respBuf.length < 16) {
            return beans;
        }
        //包号
        int packetNumber = Packet.byteArrayToInt_Little(respBuf, 0);
        //总数
        int countSum = Packet.byteArrayToInt_Little(respBuf, 4);
        byte index = respBuf[8];
        byte endFlag = respBuf[9];
        int count = (int) respBuf[10];
        if (respBuf.length > 1024) {//如果长度大于1024， 对count进行重新计算。
            count = (respBuf.length - 16) / 16;
        }
        // Caps the count at the whole records the buffer really holds. A 64-byte buffer yields at
        // most (64 - 16) / 16 = 3 records, whatever byte 10 says.
        count = Math.min(count, (respBuf.length - 16) / 16);
        LogUtils.d(TAG, "回放文件列表， ,total: " + countSum + ",index: " + index + ",endFlag: " + endFlag + ",count: " + count + ",总长度: " + respBuf.length);

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                byte[] time = new byte[8];
                System.arraycopy(respBuf, 16 + (16 * i), time, 0, 8);
                // The time bytes pass through P2PPacket.byteToBytes and are then read big-endian
                // as epoch seconds.
                long nTime = byteArrayToLong(P2PPacket.byteToBytes(time));
                //低：0 高：1
                byte size = respBuf[16 + (16 * i) + 8];
                // 时长
                byte hour = respBuf[16 + (16 * i) + 9];
                //总秒数
                byte[] min = new byte[4];
                System.arraycopy(respBuf, 16 + (16 * i) + 10, min, 0, 2);
                // Only two bytes are copied into the four-byte array, so the upper bytes stay
                // zero. The little-endian int is therefore an unsigned duration from 0 to 65535
                // seconds.
                int total = ByteBuffer.wrap(min).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (size == 0) {
                    if (total > 0) {
                        //视频开始时间
                        long nStartTime = nTime - zero;
                        //视频结束时间
                        long nEndTime = nStartTime + total;
                        if (nStartTime >= 0 && nEndTime <= 86400) {
                            beans.add(new PlaybackBean(size, nStartTime, nEndTime, nTime, time));
                        }
                        // A file that began before midnight but ends within the day is kept from
                        // 0. With a start of -100 and a length of 300, the range is 0 to 200.
                        if (nStartTime < 0 && nEndTime > 0 && nEndTime < 86400) {
                            beans.add(new PlaybackBean(size, 0, nEndTime, nTime, time));
                        }
                        // A file that starts inside the day and runs past its end is cut at 86400.
                        if (nEndTime > 86400 && nStartTime >= 0 && nStartTime < 86400) {
                            beans.add(new PlaybackBean(size, nStartTime, 86400, nTime, time));
                        }


                    }
                }
            }
        }
        return beans;
    }

    /**
     * Builds a string of the given length in which each character has an equal chance of being a
     * letter or a digit 0-9. Letters are upper or lower case with equal chance. A length of zero
     * or less gives an empty string.
     */
    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                // 65 and 97 are the codes of A and a, so adding 0-25 picks a letter in that case.
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text in the given zone into epoch milliseconds. Any parse failure
     * is printed and 0 is returned.
     */
    public static long getTime(String dateString, TimeZone timeZone) {
        long dt = 0;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormat.setTimeZone(timeZone);
            dt = dateFormat.parse(dateString).getTime();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dt;
    }

    /**
     * Moves the calendar, or a new current one when null, to 00:00:00.000 of its own day. It
     * returns that instant in epoch seconds, the unit the list parsers subtract from device times.
     * The passed calendar is changed in place.
     */
    public static long getZero(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millis = calendar.getTimeInMillis();
        return (millis / 1000);
    }

    /**
     * Reads the older time-zone reply: three 4-byte fields followed by a 256-byte name. The reply
     * needs at least 268 bytes, or the copy throws and null is returned. Only the name is used,
     * matched against the list from CommonUtil.getDateEn. The first entry whose name occurs in the
     * text supplies both the zone name and its GMT string.
     */
    public static Map<String, Object> handleDeviceTimezone(byte[] resp) {
        if (resp == null || resp.length == 0) {
            return null;
        }
        try {
            byte[] dayLightTime = new byte[4];
            byte[] cameraTimeZone = new byte[4];
            byte[] serverEnable = new byte[4];
            byte[] timeZoneInfo = new byte[256];
            System.arraycopy(resp, 0, dayLightTime, 0, 4);
            System.arraycopy(resp, 4, cameraTimeZone, 0, 4);
            System.arraycopy(resp, 8, serverEnable, 0, 4);
            System.arraycopy(resp, 12, timeZoneInfo, 0, 256);
            String timeZone = CommonUtil.getString(timeZoneInfo);
            String realTimeZone = null, gmtZone = null;
            if (!TextUtils.isEmpty(timeZone)) {
                List<TimeZoneClass> list = CommonUtil.getDateEn();
                for (int i = 0; i < list.size(); i++) {
                    TimeZoneClass cl = list.get(i);
                    String translateName = cl.getName();
                    if (timeZone.contains(translateName)) {
                        realTimeZone = translateName;
                        gmtZone = cl.getTime();
                        break;
                    }
                }
            }
            Map<String, Object> result = new HashMap<>();
            boolean isDayLightSaving = false;//不处理DayLightSaving字段，固定为false
            result.put("isDayLightTime", isDayLightSaving);
            // Keys for a zone that was not found are left out rather than set to null, so callers
            // must check that they are present.
            if (!TextUtils.isEmpty(realTimeZone)) {
                result.put("deviceTimeZone", realTimeZone);
            }
            if (!TextUtils.isEmpty(gmtZone)) {
                result.put("gmtTimeZone", gmtZone);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Reads the newer time-zone reply. It holds a 4-byte little-endian DST flag where only 1 means
     * true, a 12-byte GMT string at 4 and a 64-byte zone name at 16, so at least 80 bytes are
     * needed. An empty string leaves its key out.
     */
    public static Map<String, Object> handleNewDeviceTimezone(byte[] resp) {
        if (resp == null || resp.length <= 0) {
            return null;
        }
        try {
            Map<String, Object> result = new HashMap<String, Object>();
            byte[] dstFlag = new byte[4];
            byte[] gmtZone = new byte[12];
            byte[] timeZoneName = new byte[64];
            System.arraycopy(resp, 0, dstFlag, 0, 4);
            System.arraycopy(resp, 4, gmtZone, 0, 12);
            System.arraycopy(resp, 16, timeZoneName, 0, 64);

            String realTimeZone = CommonUtil.getString(timeZoneName);
            boolean isDayLightSaving = Packet.byteArrayToInt_Little(dstFlag) == 1;
            result.put("isDayLightTime", isDayLightSaving);

            String gmtZoneName = CommonUtil.getString(gmtZone);
            if (!TextUtils.isEmpty(realTimeZone)) {
                result.put("deviceTimeZone", realTimeZone);
            }
            if (!TextUtils.isEmpty(gmtZoneName)) {
                result.put("gmtTimeZone", gmtZoneName);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 处理 SD 卡状态
     */
    public static SDCardStatusEnum handleSDCardStatue(byte[] data) {
        try {
            if (data == null && data.length < 49) {
                //获取失败的时候，默认显示无 SD 卡
                return SDCardStatusEnum.STATUS_NO;
            }
            // Byte 49 holds status code 0-4. Any other value falls through to normal, and an
            // exception while reading the buffer yields STATUS_NO.
            switch (data[49]) {
                case 0:
                    return SDCardStatusEnum.STATUS_NORMAL;
                case 1:
                    return SDCardStatusEnum.STATUS_FORMATING;
                case 2:
                    return SDCardStatusEnum.STATUS_EXCEPTION;
                case 3:
                    return SDCardStatusEnum.STATUS_SUG_FORMAT;
                case 4:
                    return SDCardStatusEnum.STATUS_NO;
            }
            return SDCardStatusEnum.STATUS_NORMAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SDCardStatusEnum.STATUS_NO;
    }

    /**
     * Seconds in one day, the same 86400 the parsers use as a literal.
     */
    private static final int MAX_TIME_VALUE = 3600 * 24;

    /**
     * Sorts in place by ascending start date. Any exception from the list is printed instead of
     * thrown.
     */
    public static void sort(List<PlaybackBean> beans) {
        try {
            beans.sort((h1, h2) -> {
                return (int) (h1.startDate - h2.startDate);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sortAlarmRecordBeanList(List<AlarmRecordTimeBean> beans) {
        try {
            beans.sort((h1, h2) -> {
                return (int) (h1.startTime - h2.startTime);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats seconds as HH:MM:SS, with hours not wrapped at 24: 3725 gives 01:02:05 and 90000
     * gives 25:00:00.
     */
    public static String makeTimeString(int timeSec) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = timeSec;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);

        return formatter.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds).toString().trim();
    }

    /**
     * Maps quality codes 1, 2 and 3 to high, low and super, and any other code to auto.
     */
    public static MYVideoDefinitionEnum qualityNum2Enum(int plat) {
        switch (plat) {
            case 1:
                return MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH;
            case 2:
                return MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW;
            case 3:
                return MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER;
            default:
                return MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO;
        }
    }
}
