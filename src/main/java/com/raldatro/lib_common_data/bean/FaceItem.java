/*
 * A face entry as listed by FaceListBean and carried by FaceUpdateEvent when a face is renamed.
 * faceNo is a boxed Integer, so it is null when the response leaves it out, and faceId is a
 * separate String field.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * A face of the device's face library (v3): number, name and picture path.
 */
public class FaceItem implements Serializable {
    private Integer faceNo;
    private String faceName;
    private String imgPath;
    private String faceId;

    public Integer getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(Integer faceNo) {
        this.faceNo = faceNo;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
