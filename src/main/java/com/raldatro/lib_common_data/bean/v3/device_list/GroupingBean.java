/*
 * Mutable holder for one grouping: id, name, device count, and a select flag that only setSelect
 * changes.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class GroupingBean implements Serializable {
    /**
     * Defaults to false; nothing in the class ties it to the other fields.
     */
    private boolean select;
    private String groupingName;
    /**
     * Defaults to 0, so an unset id and id 0 look the same.
     */
    private int groupingId;
    private int deviceCount;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

}
