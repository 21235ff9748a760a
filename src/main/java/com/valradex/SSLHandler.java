/*
 * Builds TLS material for Android. getPrivateKey reads a PEM asset through getPem, Base64-decodes
 * the body and parses it as a PKCS#8 RSA key. getSSLSocket works from a filesystem path instead:
 * it loads one CA certificate into an in-memory trust store and combines that with a key manager
 * to create a TLS SSLContext, whose socket factory it returns.
 */
package com.valradex;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLHandler {

    /**
     * Reads the named file from the app's assets, not from a filesystem path, using the platform
     * default charset.
     */
    private static byte[] getPem(Application app, String pemName) throws Exception {
        InputStream is = app.getAssets().open(pemName);
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // Skips blank lines and lines starting with '-', such as the BEGIN/END armour
                // lines, so only the Base64 body is kept.
                if(line.isEmpty() || line.charAt(0) == '-') continue;
                sb.append(line).append('\r');
            }
        } finally {
            is.close();
        }
        return sb.toString().getBytes();
    }

    private static PrivateKey getPrivateKey(Application app, String pemName) throws Exception {
        byte[] key = getPem(app,pemName);
        byte[] decoded = Base64.decode(key, Base64.NO_WRAP);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(decoded);
        // Below API 28 the Bouncy Castle provider is requested by name, and from Android P onward
        // the default provider is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return KeyFactory.getInstance("RSA", "BC").generatePrivate(spec);
        } else {
            return KeyFactory.getInstance("RSA").generatePrivate(spec);
        }
    }

    /**
     * Any IOException is caught and null is returned, while certificate, key-store and TLS
     * exceptions propagate to the caller.
     */
    public static SSLSocketFactory getSSLSocket(Context context, String caPath, String key) throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        try {
            // Load CA certificate
            File caFile = new File(caPath);
            if (!caFile.exists()) {
                // FileNotFoundException is an IOException, so this is caught below and the caller
                // gets null rather than an exception.
                throw new FileNotFoundException("Certificate file not found at: " + caPath);
            }
            InputStream trustedStream = new FileInputStream(caFile);
            X509Certificate ca;
            try {
                ca = (X509Certificate) cf.generateCertificate(trustedStream);
            } finally {
                trustedStream.close();
            }
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store, and the CA is then its only
            // entry.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca-certificate", ca);
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trustStore);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // This key store also starts empty, so the key argument only serves as the password
            // passed to KeyManagerFactory.init.
            keyStore.load(null, null);
            KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyFactory.init(keyStore, key.toCharArray());

            SSLContext context_SSL = SSLContext.getInstance("TLS");
            context_SSL.init(keyFactory.getKeyManagers(), trustFactory.getTrustManagers(), new SecureRandom());
            return context_SSL.getSocketFactory();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
