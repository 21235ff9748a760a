/*
 * A face recognised in an alarm: number, name and picture path, all stored as strings. Unlike
 * FaceItem, faceNo is a String here, so matching it against FaceItem's Integer faceNo needs a
 * conversion.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * One face recognised in an alarm message.
 */
public class MultiFaceInfo implements Serializable {
    private String faceNo;
    private String faceName;
    private String imgPath;

    public String getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(String faceNo) {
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
}
