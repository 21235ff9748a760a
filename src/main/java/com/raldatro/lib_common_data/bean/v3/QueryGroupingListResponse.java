package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryGroupingListResponse extends NewBaseHeader implements Serializable {
    private String groupingList;

    public String getGroupingList() {
        return groupingList;
    }

    public static class GroupingList implements Serializable {
        private String groupingId;
        private String groupingName;
        private int deviceCount;

        public String getGroupingId() {
            return groupingId;
        }

        public String getGroupingName() {
            return groupingName;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

    }
}
