package com.belvirex.androidmysdk.ui.main.bean;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Addresses of the device's own HTTP server (CGI) in AP and local mode. The device answers on
 * a fixed address; assets/device_lan.properties (host, ap_port, cgi_port) can name another one,
 * which MYApplication loads when the SDK starts.
 */
public class DeviceConstant {

    public static String DEVICE_HOST = "10.68.68.22";
    /** AP 模式旧接口 (80 端口) */
    public static String DEVICE_SERVER_DOMAIN_OLD = "http://" + DEVICE_HOST;
    /** 本地模式新接口 (9898 端口) */
    public static String DEVICE_SERVER_DOMAIN_9898 = "http://" + DEVICE_HOST + ":9898";
    /** 当前使用的接口, 由设备是否支持新接口决定 */
    public static String DEVICE_SERVER_DOMAIN = DEVICE_SERVER_DOMAIN_OLD;

    /** Reads assets/device_lan.properties when the app has one. */
    public static void load(Context context) {
        try (InputStream in = context.getAssets().open("device_lan.properties")) {
            Properties p = new Properties();
            p.load(in);
            DEVICE_HOST = p.getProperty("host", DEVICE_HOST);
            String apPort = p.getProperty("ap_port", "80");
            String cgiPort = p.getProperty("cgi_port", "9898");
            DEVICE_SERVER_DOMAIN_OLD = "http://" + DEVICE_HOST + ("80".equals(apPort) ? "" : ":" + apPort);
            DEVICE_SERVER_DOMAIN_9898 = "http://" + DEVICE_HOST + ":" + cgiPort;
            DEVICE_SERVER_DOMAIN = DEVICE_SERVER_DOMAIN_OLD;
        } catch (Exception e) {
            // no setting: the device's fixed address stays
        }
    }

    /**
     * rtspAuth of getAPLanP2PSupport: "Y" when the device has the new interface (port 9898),
     * anything else keeps the old one.
     */
    public static void setDEVICE_SERVER_DOMAIN(String rtspAuth) {
        DEVICE_SERVER_DOMAIN = "Y".equalsIgnoreCase(rtspAuth) ? DEVICE_SERVER_DOMAIN_9898 : DEVICE_SERVER_DOMAIN_OLD;
    }
}
