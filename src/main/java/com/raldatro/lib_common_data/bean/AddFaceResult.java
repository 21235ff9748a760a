package com.raldatro.lib_common_data.bean;


/**
 * Result of adding a face: the face id to poll the progress with.
 */
public class AddFaceResult extends NewBaseHeader {
    private Long faceId;

    public Long getFaceId() {
        return faceId;
    }

    public void setFaceId(Long faceId) {
        this.faceId = faceId;
    }
}
