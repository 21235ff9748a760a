package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of the photo upload-address request: where the photo is PUT.
 */
public class GetPhotoUrlRsp extends NewBaseHeader {
    private String upload_url;

    public String getUpload_url() {
        return upload_url;
    }
}
