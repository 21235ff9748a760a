/*
 * Carries log-system configuration on top of the NewBaseHeader fields: four strings (buried,
 * logUrl, monitor, setting) and a long time. The accessors only read and write fields, with no
 * defaults or checks, so every string getter returns null until set and getTime returns 0.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Cls日志系统相关配置参数
 */
public class ClsConfigResponse extends NewBaseHeader {

    private String buried;
    private String logUrl;
    private String monitor;
    private String setting;
    private long time;

    public String getBuried() {
        return buried;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getMonitor() {
        return monitor;
    }

    public String getSetting() {
        return setting;
    }

    public long getTime() {
        return time;
    }

    public void setBuried(String buried) {
        this.buried = buried;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
