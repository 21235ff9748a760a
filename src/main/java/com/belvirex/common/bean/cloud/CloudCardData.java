package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * Result of verifying a cloud storage card (card number and password).
 */
public class CloudCardData implements Serializable {
    private String error_no;
    private String error_msg;
    private String card_type;
    private String duration;

    public String getError_no() {
        return error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getDuration() {
        return duration;
    }
}
