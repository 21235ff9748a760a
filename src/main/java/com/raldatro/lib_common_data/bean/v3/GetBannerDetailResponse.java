/*
 * Returns a list of banners, each with a name, an image link and an h5_link, under the common
 * header.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class GetBannerDetailResponse extends NewBaseHeader implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Callers may use either image getter; both read the one field, so renaming or removing
     * image_link changes both at once.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String image_link;
        private String h5_link;

        public String getName() {
            return name;
        }

        public String getImage_link() {
            return image_link;
        }

        /** The same image_link. */
        public String getImageLink() {
            return image_link;
        }

        public String getH5_link() {
            return h5_link;
        }
    }
}
