/*
 * Builds one TLS setup, shared through the static sHolder. httpSSLManagerInitialize opens
 * certificate assets and passes their streams to initialize. initialize asks getTrustManager for
 * trust managers built from those certificates and wraps the chosen X509 manager in
 * CustomTrustManager. If no managers come back, it falls back to the platform default. The
 * resulting socket factory and trust manager go into a new SSLHolder, which getSSLHolder returns,
 * so callers must run initialization first; until then it returns null.
 */
package com.belvirex.androidmysdk.network.cgi.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpSSLManager {
  public static final String CER_PATH = "https/qacloud_client.cer";
  private static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";

  private static SSLHolder sHolder;

  /**
   * Loads a BKS key store from the stream and unlocks both the store and its keys with the same
   * password. Null input or any failure gives null instead of an exception.
   */
  private static KeyManager[] getKeyManager(InputStream bksIn, String keypassword) {
    if (bksIn == null || keypassword == null) {
      return null;
    }

    try {
      KeyStore kmKeystore = KeyStore.getInstance("BKS");
      kmKeystore.load(bksIn, keypassword.toCharArray());
      KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      factory.init(kmKeystore, keypassword.toCharArray());
      return factory.getKeyManagers();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static SSLHolder getSSLHolder(){
    return sHolder;
  }

  /**
   * Parses each stream with the "BC" provider and stores the certificate under its position as
   * alias ("0", "1", ...). It then builds trust managers that trust those certificates. An empty
   * input or any failure returns null, which initialize treats as the signal to use the default
   * store.
   */
  private static TrustManager[] getTrustManager(InputStream... caInList) {
    if (caInList == null || caInList.length <= 0) {
      return null;
    }

    try {
      CertificateFactory factory = CertificateFactory.getInstance("X.509", "BC");
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null creates an empty store; a key store must be loaded before entries can be
      // set.
      keyStore.load(null);
      int index = 0;
      for (InputStream is : caInList) {
        keyStore.setCertificateEntry(Integer.toString(index++), factory.generateCertificate(is));
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      TrustManagerFactory trustManagerFactory = TrustManagerFactory
          .getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(keyStore);
      return trustManagerFactory.getTrustManagers();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // The finally block closes every non-null stream again, including after an exception, so
      // streams not reached by the loop are still closed.
      for (InputStream in : caInList) {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * An IOException is swallowed; the streams opened so far, or null, go to initialize. Under the
   * Lenovo package both its CA and the default certificate are trusted.
   */
  public static void httpSSLManagerInitialize(Context context){
    InputStream is = null;
    try {
      // Under the package named by PKG_NAME_LENOVO the extra CA stream is opened first; for any
      // other package is stays null.
      if(context.getPackageName().equals(PKG_NAME_LENOVO)){
        is = context.getAssets().open("lenovo/huiyanCA.crt");
      }
      InputStream cerIs = context.getAssets().open(CER_PATH);
      if (is != null) {
        initialize(is, cerIs);
        return;
      }
      is = cerIs;
    } catch (IOException e) {
    }
    // Reached when no extra CA was opened or an asset open failed. A null stream here becomes a
    // one-element array holding null.
    initialize(is);
  }

  private static void initialize(InputStream... is) {
    try {
      TrustManager[] trustManagers = getTrustManager(is);

      X509TrustManager trustManager = null;
      if (trustManagers != null) {
        // The CustomTrustManager wrapper is used only for certificates loaded from assets; the
        // default path uses the chosen platform manager as it is.
        trustManager = new CustomTrustManager(TrustManagerUtil.chooseTrustManager(trustManagers));
      } else {
        TrustManagerFactory defaultFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with a null key store makes the factory use the platform's default trust
        // anchors.
        defaultFactory.init((KeyStore) null);
        trustManager = TrustManagerUtil.chooseTrustManager(defaultFactory.getTrustManagers());
      }

      // The holder is replaced before the context is built, so if SSLContext setup throws, the
      // static holder exists with null fields.
      sHolder = new SSLHolder();
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // No key managers are passed, so this context presents no client certificate, and the
      // default random source is used.
      sslContext.init(null, new TrustManager[]{trustManager}, null);
      sHolder.delegate = sslContext.getSocketFactory();
      sHolder.trustManager = trustManager;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
