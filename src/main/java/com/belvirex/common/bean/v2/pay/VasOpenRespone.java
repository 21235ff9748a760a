package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of the value-added service opening: the subscription that was opened.
 */
public class VasOpenRespone implements Serializable {
    private String subscribe_id;
    private String expire_time;

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
