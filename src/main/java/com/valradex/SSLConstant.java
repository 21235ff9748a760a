package com.valradex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Where the MQTT brokers' CA file is kept: copied from the app's assets (mqtt/ca.crt) into the
 * app's files when the SDK starts, for SSLHandler.getSSLSocket. Without the asset there is no CA
 * path and the brokers are reached without TLS.
 */
public class SSLConstant {
    public static final String CA_ASSET = "mqtt/ca.crt";
    public static String MQTT_CA_PATH = "";

    public static void initMqttCAPath(Context context) {
        File target = new File(context.getFilesDir(), "mqtt_ca.crt");
        try (InputStream in = context.getAssets().open(CA_ASSET);
             FileOutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            MQTT_CA_PATH = target.getAbsolutePath();
        } catch (Exception e) {
            MQTT_CA_PATH = "";
        }
    }
}
