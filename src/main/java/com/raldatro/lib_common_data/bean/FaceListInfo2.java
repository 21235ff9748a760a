/*
 * One page of the v4 face library: NewBaseHeader's error fields, the FaceItem2 entries and a key
 * for the next page. Pass nextStartRowKey back to fetch the following page; the list is null, not
 * empty, when the response leaves it out.
 */
package com.raldatro.lib_common_data.bean;

import java.util.List;

/**
 * One page of the face library (v4); nextStartRowKey fetches the next page.
 */
public class FaceListInfo2 extends NewBaseHeader {
    private List<FaceItem2> faceFeatureInfoDTOList;
    private String nextStartRowKey;

    public List<FaceItem2> getFaceFeatureInfoDTOList() {
        return faceFeatureInfoDTOList;
    }

    public void setFaceFeatureInfoDTOList(List<FaceItem2> faceFeatureInfoDTOList) {
        this.faceFeatureInfoDTOList = faceFeatureInfoDTOList;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }
}
