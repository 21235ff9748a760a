package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of the photo upload-address request.
 */
public class GetPhotoUrlRsp extends NewBaseHeader {
}
