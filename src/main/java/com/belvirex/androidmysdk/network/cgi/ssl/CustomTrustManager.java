package com.belvirex.androidmysdk.network.cgi.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that delegates server checks to a wrapped trust manager
 * and only checks the validity period of client certificates.
 */
/* package */ final class CustomTrustManager implements X509TrustManager {
  private X509TrustManager mLocalTrustManager;

  public CustomTrustManager(X509TrustManager localTrustManager) {
    mLocalTrustManager = localTrustManager;
  }

  /**
   * Only the first certificate's validity period is checked. An empty chain also fails, because
   * the index error is caught and rethrown as CertificateException.
   */
  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    try {
      chain[0].checkValidity();
    } catch (Exception e) {
      throw new CertificateException("Certificate not valid or trusted.");
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    mLocalTrustManager.checkServerTrusted(chain, authType);
  }

  /**
   * Advertises no accepted issuers.
   */
  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return new X509Certificate[0];
  }
}
