/*
 * Holds the feedback type dictionary as a list of Dict entries, each a value string paired with a
 * display label.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Feedback types (dictionary of value and label).
 */
public class FeedBackResponse extends NewBaseHeader implements Serializable {
    private List<Dict> data;

    public List<Dict> getData() {
        return data;
    }

    /**
     * setData lets a caller replace the whole list, for example with a locally built one; Dict
     * itself has no setters, so its entries are read-only.
     */
    public void setData(List<Dict> data) {
        this.data = data;
    }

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
