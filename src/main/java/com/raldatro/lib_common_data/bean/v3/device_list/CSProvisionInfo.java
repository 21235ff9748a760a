/*
 * Plain serializable holder for a device's cloud storage provision data, with one getter and
 * setter per field and no logic between them; it carries the same six fields as
 * CsInfoResponse.DataBean, which offers getters only.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * 云存储开通信息
 */
public class CSProvisionInfo implements Serializable {
    private String cs_buy_guide;
    private String vas_pkg_id;
    private String vas_type;
    private String cs_display;
    /**
     * Kept as text, so callers that compare or count dates must parse it first, and it is null
     * when never set.
     */
    private String expire_time;
    /**
     * An int, so a payload without this value and one with an explicit zero both read back as 0.
     */
    private int left_days;

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }

    public void setCs_buy_guide(String cs_buy_guide) {
        this.cs_buy_guide = cs_buy_guide;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getCs_display() {
        return cs_display;
    }

    public void setCs_display(String cs_display) {
        this.cs_display = cs_display;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getLeft_days() {
        return left_days;
    }

    public void setLeft_days(int left_days) {
        this.left_days = left_days;
    }
}
