/*
 * Response listing faces similar to a given one; it reuses FaceItem2, so each entry also carries a
 * selection flag, and the list is null when absent.
 */
package com.raldatro.lib_common_data.bean;

import java.util.List;

/**
 * Faces similar to a given one.
 */
public class SimilarFace extends NewBaseHeader {
    private List<FaceItem2> similarFaceFeatureList;

    public List<FaceItem2> getSimilarFaceFeatureList() {
        return similarFaceFeatureList;
    }

    public void setSimilarFaceFeatureList(List<FaceItem2> similarFaceFeatureList) {
        this.similarFaceFeatureList = similarFaceFeatureList;
    }
}
