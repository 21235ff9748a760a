/*
 * Wraps another X509TrustManager and adds a validity-period check on the first certificate of each
 * chain. Client chains get only that check. Server chains are checked and then passed to the
 * wrapped manager for full chain validation. checkValidity throws CertificateException subclasses
 * when a certificate is expired or not yet valid.
 */
package com.belvirex.basic.net.http.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 检测证书有效期的信任管理器
 */
final class CustomTrustManager implements X509TrustManager {
    /**
     * Delegate that performs real chain validation and supplies the accepted issuers.
     */
    private X509TrustManager mLocalTrustManager;

    public CustomTrustManager(X509TrustManager localTrustManager) {
        this.mLocalTrustManager = localTrustManager;
    }

    /**
     * 检测客户端证书
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        //使用证书有效期检测器检测证书
        chain[0].checkValidity();
    }

    /**
     * 检测服务器证书
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        //使用证书有效期检测器检测证书
        chain[0].checkValidity();
        //使用本地信任管理器校验证书链
        mLocalTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * 获得可接受的发行方证书
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The accepted issuers are exactly those of the wrapped manager.
        return mLocalTrustManager.getAcceptedIssuers();
    }
}
