package com.belvirex.androidmysdk.util;

import com.belvirex.androidmysdk.bean.device_networking.WifiBean;

import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi name and password as the device's setup CGI takes them: hex of their bytes, and the
 * token that ties the setup to this phone.
 */
public class AsciiUtil {

    /** "JA-1" gives "4a412d31". */
    public static String convertToAscii(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** First 16 characters of md5(name + password + phone mac). */
    public static String getToken(WifiBean bean) {
        String md5 = CommonUtil.md5(bean.getWifiName() + bean.getWifiPwd() + bean.getMac());
        return md5.length() > 16 ? md5.substring(0, 16) : md5;
    }
}
