/*
 * Response that adds a single boolean data flag to the NewBaseHeader fields; the flag is false
 * when never set.
 */
package com.belvirex.common.bean.v2;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryBeSharePushNoticeRespone extends NewBaseHeader implements Serializable {
    private boolean data;

    public boolean isData() {
        return data;
    }

}
