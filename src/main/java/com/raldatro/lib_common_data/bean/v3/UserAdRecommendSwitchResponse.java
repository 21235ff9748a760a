/*
 * Wraps the ad recommendation switch as an int inside a data object under the common header; an
 * absent value reads 0, the same as off.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class UserAdRecommendSwitchResponse extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** 1 推荐广告开，0 关 */
        private int adSwitch;

        public int getAdSwitch() {
            return adSwitch;
        }
    }
}
