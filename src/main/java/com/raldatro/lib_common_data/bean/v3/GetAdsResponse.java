/*
 * Returns an ad link URL and a list of image strings under the common header; both stay null until
 * filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class GetAdsResponse extends NewBaseHeader implements Serializable {
    private String url;
    private List<String> image_list;

    public String getUrl() {
        return url;
    }

    public List<String> getImage_list() {
        return image_list;
    }

}
