package com.raldatro.lib_common_data.bean;


/**
 * Where to upload a face picture: upload URL and the object key to report back.
 */
public class FaceUploadUrlBean extends NewBaseHeader {
    private String uploadPath;
    private String objectKey;

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
