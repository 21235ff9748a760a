package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of the value-added service page query: the H5 page to open and its title.
 */
public class VasPageRespone implements Serializable {
    private String page_url;
    private String title;
    private String page_name;

    public String getPage_url() {
        return page_url;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getTitle() {
        return title;
    }
}
