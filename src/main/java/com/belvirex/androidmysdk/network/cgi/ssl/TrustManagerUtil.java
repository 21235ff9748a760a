/*
 * Scans a trust-manager array in order and returns the first X.509 one.
 */
package com.belvirex.androidmysdk.network.cgi.ssl;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Picks the X.509 trust manager out of a factory's managers.
 */
public class TrustManagerUtil {

    public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        if (trustManagers != null) {
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        // Reached for a null array, an empty one, or one with no X509TrustManager in it.
        throw new IllegalStateException("no X509TrustManager");
    }
}
