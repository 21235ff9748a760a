/*
 * Carries the server settings as plain fields with getters only; serverIp sits beside serviceUrl,
 * and expireTime is a long while effectiveTime is an int count.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置中的服务端信息：主服务域名、过期时间、备用域名有效时长（小时）、H5 域名白名单
 */
public class ServerInfo implements Serializable {
    private String serviceUrl;
    private String serverIp;
    private long expireTime;
    private int effectiveTime;
    /**
     * domainList may be null when absent, so a caller checking a host against it has to handle
     * that case.
     */
    private List<String> domainList;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServerIp() {
        return serverIp;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public List<String> getDomainList() {
        return domainList;
    }
}
