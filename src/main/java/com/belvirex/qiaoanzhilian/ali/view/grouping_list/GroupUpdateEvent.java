/*
 * Carries a change kind and a group id, both fixed at construction; GroupingSettingsActivity posts
 * 0 as the id after adding a group.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * 分组变化通知首页：type 1 分组里的设备变了（按groupId重新拉设备），type 2 分组本身变了（重新拉分组）。
 */
public class GroupUpdateEvent {

    private final int type;
    private final int groupId;

    public GroupUpdateEvent(int type, int groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public int getGroupId() {
        return groupId;
    }
}
