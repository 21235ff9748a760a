/*
 * Server time in seconds, kept in a field named data; a missing value reads as 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 服务器时间的应答（秒）
 */
public class LockQueryServerTimeResponse extends NewBaseHeader {
    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

}
