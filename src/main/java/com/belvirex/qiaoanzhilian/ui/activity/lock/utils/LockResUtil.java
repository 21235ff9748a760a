/*
 * Turns door-lock Bluetooth reply text into a key-to-value map through parse, then reads fields
 * from it: convertReceiveResult fills a SendBleDeviceBean, and getDecryptData takes the data item,
 * trims it to len and converts it with TypeConversion.hexString2String. Empty input gives null or
 * "" rather than an exception. intToByteArray stands apart and packs the low 16 bits of a value
 * into two bytes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;

import java.util.HashMap;
import java.util.Map;

/**
 * 门锁蓝牙应答的解析。应答由 "key=value" 项组成，项间以 "\r" 分隔；接收端可能已去掉 "\r"，
 * 此时按已知的 key 切分。
 */
public class LockResUtil {

    /**
     * 应答中可能出现的 key，长的在前，避免 "uid=" 被当成 "id="
     */
    private static final String[] KEYS = {"firmware_solution=", "query_bind_state=", "firmware_ver=", "status_code=",
            "bind_state=", "add_result=", "response=", "id2_id=", "tutkid=", "usrmode=", "usrtype=", "usrid=",
            "crc32=", "size=", "data=", "cmd=", "enc=", "len=", "end=", "mtu=", "num=", "uid=", "id="};

    /**
     * 低 16 位转成两个字节（高位在前）
     */
    public static byte[] intToByteArray(int value) {
        // Bits above the low 16 are dropped: 300 gives {0x01, 0x2C}, 65537 gives {0x00, 0x01}, and
        // -1 gives {0xFF, 0xFF}.
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

    /**
     * 把应答文本解析成 SendBleDeviceBean，没有 response 项时返回 null
     */
    public static SendBleDeviceBean convertReceiveResult(String result, int deviceType) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        Map<String, String> map = parse(result);
        // Only response is required; any other key missing from the map leaves its setter below
        // given null.
        if (!map.containsKey("response")) {
            return null;
        }
        SendBleDeviceBean bean = new SendBleDeviceBean();
        bean.setResponse(map.get("response"));
        bean.setStatus_code(map.get("status_code"));
        // MA2 门锁以 tutkid 上报设备 id
        bean.setUid(map.containsKey("uid") ? map.get("uid") : map.get("tutkid"));
        bean.setBind_state(map.get("bind_state"));
        bean.setId(map.get("id"));
        bean.setFirmware_ver(map.get("firmware_ver"));
        bean.setMtu(map.get("mtu"));
        return bean;
    }

    /**
     * 从拼好的加密帧（enc、len、data、end 各项）中取出 data 段并还原成命令文本
     */
    public static String getDecryptData(String receiveStr) {
        if (TextUtils.isEmpty(receiveStr)) {
            return "";
        }
        Map<String, String> map = parse(receiveStr);
        String data = map.get("data");
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String len = map.get("len");
        // len counts hex characters, not bytes: with len "6" and data "4142430000" only "414243"
        // is converted, while a len at or above data's length, or one with non-digits, leaves data
        // whole.
        if (!TextUtils.isEmpty(len) && TextUtils.isDigitsOnly(len) && Integer.parseInt(len) < data.length()) {
            data = data.substring(0, Integer.parseInt(len));
        }
        try {
            return TypeConversion.hexString2String(data);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        // In the "\r" form, an item with no '=' or with '=' first is skipped, and a repeated key
        // keeps its last value.
        if (text.indexOf('\r') >= 0) {
            for (String item : text.split("\r")) {
                int eq = item.indexOf('=');
                if (eq > 0) {
                    map.put(item.substring(0, eq), item.substring(eq + 1));
                }
            }
            return map;
        }
        String key = null;
        StringBuilder value = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String found = null;
            for (String k : KEYS) {
                if (text.startsWith(k, i)) {
                    found = k;
                    break;
                }
            }
            // Trace for "response=okstatus_code=0": "response=" matches at 0, "o" and "k" collect
            // as its value, "status_code=" matches at 11 and stores response=ok, and the final "0"
            // is stored after the loop; text before the first key is dropped because key is still
            // null.
            if (found != null) {
                if (key != null) {
                    map.put(key, value.toString());
                }
                key = found.substring(0, found.length() - 1);
                value.setLength(0);
                i += found.length();
            } else {
                value.append(text.charAt(i));
                i++;
            }
        }
        if (key != null) {
            map.put(key, value.toString());
        }
        return map;
    }
}
