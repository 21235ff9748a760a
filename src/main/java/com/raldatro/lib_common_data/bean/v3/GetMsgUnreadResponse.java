package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Whether there are unread system messages: data "Y" or "N".
 */
public class GetMsgUnreadResponse extends NewBaseHeader {
    public String data;

    public String getData() {
        return data;
    }
}
