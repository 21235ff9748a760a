/*
 * Groups a server URI, an SSL socket factory and an array of subscription topics, all set together
 * by the constructor and each replaceable by its setter.
 */
package com.belvirex.androidmysdk.bean.mqtt;

import javax.net.ssl.SSLSocketFactory;

public class DeviceSettingUrlBean {
    private String serverUri;
    private SSLSocketFactory sslSocketFactory;
    private String[] subscriptionTopics;

    public DeviceSettingUrlBean(String serverUri, SSLSocketFactory sslSocketFactory, String[] subscriptionTopics) {
        this.serverUri = serverUri;
        this.sslSocketFactory = sslSocketFactory;
        this.subscriptionTopics = subscriptionTopics;
    }

    public String getServerUri() {
        return serverUri;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Returns the very array the constructor or setter stored, so element changes a caller makes
     * here also show up in this bean.
     */
    public String[] getSubscriptionTopics() {
        return subscriptionTopics;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setSubscriptionTopics(String[] subscriptionTopics) {
        this.subscriptionTopics = subscriptionTopics;
    }
}
