package com.raldatro.lib_common_data.bean;


/**
 * Download URL of a stored picture.
 */
public class ImageUrlResponse extends NewBaseHeader {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
