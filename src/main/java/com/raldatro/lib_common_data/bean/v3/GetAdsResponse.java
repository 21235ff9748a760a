package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class GetAdsResponse extends NewBaseHeader implements Serializable {
    private String url;
    private String image_list;

    public String getUrl() {
        return url;
    }

    public String getImage_list() {
        return image_list;
    }

}
