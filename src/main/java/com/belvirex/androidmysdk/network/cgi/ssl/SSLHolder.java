package com.belvirex.androidmysdk.network.cgi.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 专用于持有当前的SSL参数
 * 从{@link HttpSSLManager#getSSLHolder()}中获取
 */
public final class SSLHolder {
    /**ssl*/
    public SSLSocketFactory delegate;
    /**信任管理**/
    public X509TrustManager trustManager;
}
