package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * One cloud storage provision: package id and the buy guide to show.
 */
public class CsProvInfoBean implements Serializable {
    private String vas_pkg_id;
    private String cs_buy_guide;

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }
}
