/*
 * Lists device groups under the common header, each with an int id, a name and the count of
 * devices in it.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class QueryGroupingListResponse extends NewBaseHeader implements Serializable {
    private List<GroupingList> groupingList;

    public List<GroupingList> getGroupingList() {
        return groupingList;
    }

    /**
     * The id and count are ints, so a group missing either reads 0, which a caller cannot tell
     * apart from a real zero.
     */
    public static class GroupingList implements Serializable {
        private int groupingId;
        private String groupingName;
        private int deviceCount;

        public int getGroupingId() {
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
