package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * A face of the device's face library (v4 list): number, name, picture path and whether it is picked.
 */
public class FaceItem2 implements Serializable {
    private String faceNo;
    private String faceName;
    private String imgPath;
    private boolean isSelected;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
