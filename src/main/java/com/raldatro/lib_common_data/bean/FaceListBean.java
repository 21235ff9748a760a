/*
 * V3 face-library response: NewBaseHeader's error fields, the FaceItem list and the group id. Both
 * fields are null when absent, so check groupId before unboxing it and the list before iterating
 * it.
 */
package com.raldatro.lib_common_data.bean;

import java.util.List;

/**
 * Face library of a device (v3) and its group.
 */
public class FaceListBean extends NewBaseHeader {
    private List<FaceItem> faceFeatureInfoDTOList;
    private Integer groupId;

    public List<FaceItem> getFaceFeatureInfoDTOList() {
        return faceFeatureInfoDTOList;
    }

    public void setFaceFeatureInfoDTOList(List<FaceItem> faceFeatureInfoDTOList) {
        this.faceFeatureInfoDTOList = faceFeatureInfoDTOList;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
