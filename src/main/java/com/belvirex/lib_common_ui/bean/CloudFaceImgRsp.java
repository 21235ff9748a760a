/*
 * Response bean holding a list of face-image entries; each entry carries an event id and a local
 * selected flag.
 */
package com.belvirex.lib_common_ui.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CloudFaceImgRsp extends NewBaseHeader implements Serializable {
    /**
     * Null when the response has no image list; there is no setter.
     */
    private List<ImageInfoBean> image_info;

    public List<ImageInfoBean> getImage_info() {
        return image_info;
    }

    public static class ImageInfoBean implements Serializable {
        /**
         * Only read through getEvent_id; there is no setter.
         */
        private String event_id;
        /** 在人脸筛选里被选中 */
        private boolean selected;

        public String getEvent_id() {
            return event_id;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean getSelected() {
            return selected;
        }
    }
}
