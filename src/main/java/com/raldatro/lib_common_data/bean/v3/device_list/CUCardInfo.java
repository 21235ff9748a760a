/*
 * Serializable holder for a data card's state: four string fields, each with a plain getter and
 * setter and no checks.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * 联通流量卡信息
 */
public class CUCardInfo implements Serializable {
    private String iccid;
    /**
     * Text, not a number: callers must parse it before any arithmetic, and it is null when never
     * set.
     */
    private String left_usage;
    private String pkg_status;
    private String expire_time;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }

    public String getPkg_status() {
        return pkg_status;
    }

    public void setPkg_status(String pkg_status) {
        this.pkg_status = pkg_status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
