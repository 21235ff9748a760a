/*
 * Count of valid temporary passwords; the value is 0 if the reply omits the field.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 有效临时密码个数的应答
 */
public class LockQueryPwdCountResponse extends NewBaseHeader {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
