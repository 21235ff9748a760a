package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * Bean
 */
public class FeedBackResponse implements Serializable {
    public static class Dict implements Serializable {
        private String dictValue;
        private String dictLabel;

        public String getDictValue() {
            return dictValue;
        }

        public String getDictLabel() {
            return dictLabel;
        }

    }
}
