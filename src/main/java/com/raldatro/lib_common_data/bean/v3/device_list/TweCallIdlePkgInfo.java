package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class TweCallIdlePkgInfo implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

}
