package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryUserBannerResponse extends NewBaseHeader implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
