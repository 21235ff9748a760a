/*
 * Paged device list wrapped in data; DataBean is getter-only, so its rows, count, cursor and
 * status can only be set reflectively.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the device list (v5).
 */
public class GetDeviceListResponseV5 extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * RowsBean here is the package's top-level class, not the nested RowsBean that
         * SearchDeviceResponse declares for itself.
         */
        private List<RowsBean> rows;
        /**
         * Defaults to 0 when absent; nothing here ties it to rows.size().
         */
        private int count;
        private String nextStartRowKey;
        private String showAlgo;
        private String status;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getCount() {
            return count;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public String getShowAlgo() {
            return showAlgo;
        }

        public String getStatus() {
            return status;
        }
    }

}
