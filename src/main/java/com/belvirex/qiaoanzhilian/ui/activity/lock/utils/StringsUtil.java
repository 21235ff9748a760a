package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;

import java.nio.charset.StandardCharsets;

/**
 * 门锁用到的字符串处理：推送开关位、蓝牙名、蓝牙数据的 data 段。
 * <p>
 * 门锁蓝牙数据的密钥随门锁固件，不在 App 中，所以 data 段按明文的十六进制传送，
 * 帧格式（enc、len、data、end 各项）不变。
 */
public class StringsUtil {

    /**
     * value 的二进制第 code 位（从 0 起）是否为 1
     */
    public static boolean decimalConversion(int value, int code) {
        if (code < 0 || code > 31) {
            return false;
        }
        return ((value >> code) & 1) == 1;
    }

    /**
     * 门锁连接状态以蓝牙名为 key：由 MAC 去掉冒号后转大写得到
     */
    public static String getBleName(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        return mac.replace(":", "").toUpperCase();
    }

    /**
     * 命令文本转成 data 段，空文本返回空串
     */
    public static String getEncrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        return TypeConversion.bytes2HexString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 固件数据块的 data 段，长度与原数据相同
     */
    public static byte[] getEncryptBytes(byte[] plain) {
        if (plain == null) {
            return new byte[0];
        }
        byte[] out = new byte[plain.length];
        System.arraycopy(plain, 0, out, 0, plain.length);
        return out;
    }

    /**
     * 按设备 MAC 查找蓝牙设备时用的蓝牙名
     */
    public static String getBleNameMac(String mac) {
        return getBleName(mac);
    }
}
