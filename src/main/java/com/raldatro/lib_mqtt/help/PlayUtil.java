/*
 * Builds TLS socket factories for the MQTT clusters from CA files in the app's assets, through one
 * process-wide instance. The first getInstance call fixes the context used for every asset lookup.
 */
package com.raldatro.lib_mqtt.help;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the MQTT clusters: each cluster's broker is trusted through the CA file
 * assets/mqtt/ca_<clusterId>.crt. A cluster without a CA file is reached without TLS (null).
 */
public class PlayUtil {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PlayUtil sInstance;
    private final Context mContext;

    private PlayUtil(Context context) {
        // Prefers the application context so the singleton does not keep an Activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static PlayUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PlayUtil.class) {
                if (sInstance == null) {
                    sInstance = new PlayUtil(context);
                }
            }
        }
        return sInstance;
    }

    public SSLSocketFactory getSSLSocketFactory(int clusterId) {
        // For cluster 3 this opens mqtt/ca_3.crt; the stream closes when the block ends.
        try (InputStream in = mContext.getAssets().open("mqtt/ca_" + clusterId + ".crt")) {
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty keystore that then holds only this CA.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered.
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // A missing file or an unreadable certificate both give null.
            return null;
        }
    }
}
