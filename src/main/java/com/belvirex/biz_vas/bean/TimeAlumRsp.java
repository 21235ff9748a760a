package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of the time-album generation: the album's event.
 */
public class TimeAlumRsp extends NewBaseHeader {

    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;

    public CloudThumbnailListRsp.EventImageInfo getEventImageInfo() {
        return eventImageInfo;
    }
}
