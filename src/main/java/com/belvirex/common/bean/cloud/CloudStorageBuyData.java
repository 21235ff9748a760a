/*
 * Serializable pair of a purchase page url and its page name, both null until their setters run.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * Bean
 */
public class CloudStorageBuyData implements Serializable {
    private String page_url;
    private String page_name;

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPage_name() {
        return page_name;
    }
}
