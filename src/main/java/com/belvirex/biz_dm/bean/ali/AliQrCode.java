/*
 * Holds the three values of an Ali device QR code as plain strings with getters and setters. It is
 * Serializable so it can be passed between components. No value is checked, so any may be null.
 */
package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

/**
 * An Ali device QR code: solution, product key and device name.
 */
public class AliQrCode implements Serializable {
    private String solution;
    private String product_key;
    private String device_name;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
