/*
 * Serializable holder for a data card's details: seven string fields with plain getters and
 * setters and no checks.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * 4G 流量卡信息
 */
public class FlowCardInfo implements Serializable {
    /**
     * Separate from CUCardInfo's iccid; FcInfoResponse.DataBean holds both beans, and nothing here
     * keeps the two values in step.
     */
    private String iccid;
    private String network_carrier;
    private String network_type;
    /**
     * Text like CUCardInfo's left_usage; parse it before arithmetic.
     */
    private String left_usage;
    private String vas_type;
    /**
     * Flag-like yet held as strings, so callers test them with equals on the exact text; null
     * means unset and matches no value.
     */
    private String is_claim_vas;
    private String is_exist_unclaimed_pkg;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public void setNetwork_carrier(String network_carrier) {
        this.network_carrier = network_carrier;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getIs_claim_vas() {
        return is_claim_vas;
    }

    public void setIs_claim_vas(String is_claim_vas) {
        this.is_claim_vas = is_claim_vas;
    }

    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }
}
