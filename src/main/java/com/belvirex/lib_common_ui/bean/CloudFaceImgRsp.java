package com.belvirex.lib_common_ui.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class CloudFaceImgRsp extends NewBaseHeader implements Serializable {
    private String image_info;

    public String getImage_info() {
        return image_info;
    }

    public static class ImageInfoBean implements Serializable {
        private boolean selected;

        public static void setSelected(boolean p0) {
        }

        public boolean getSelected() {
            return selected;
        }

    }
}
