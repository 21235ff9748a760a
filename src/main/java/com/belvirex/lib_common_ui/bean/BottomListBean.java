package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class BottomListBean implements Serializable {
    private String img;

    public BottomListBean(String p0, String p1, boolean p2, int p3) {
    }

    public BottomListBean() {
    }

    public String getImg() {
        return img;
    }

}
