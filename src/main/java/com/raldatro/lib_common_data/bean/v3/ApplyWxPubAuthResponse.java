/*
 * Carries, under the common header, two read-only strings named wxpub_deviceid and qrticket, each
 * null until filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class ApplyWxPubAuthResponse extends NewBaseHeader implements Serializable {
    private String wxpub_deviceid;
    private String qrticket;

    public String getWxpub_deviceid() {
        return wxpub_deviceid;
    }

    public String getQrticket() {
        return qrticket;
    }

}
