/*
 * Body for storing a face once its picture has been uploaded: a header map, the objectKey received
 * with the upload URL, and the face's name and number.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Request to store a face: the request header, the uploaded picture's object key and the name.
 */
public class SaveFaceData implements Serializable {
    /**
     * A raw Map, so keys and values are untyped and whatever map the caller builds is stored as it
     * is.
     */
    private Map header;
    private String objectKey;
    private String faceName;
    /**
     * Here faceNo is a String, whereas FaceItem uses an Integer.
     */
    private String faceNo;

    public Map getHeader() {
        return header;
    }

    public void setHeader(Map header) {
        this.header = header;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }
}
