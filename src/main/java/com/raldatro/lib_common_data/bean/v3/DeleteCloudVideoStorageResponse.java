package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class DeleteCloudVideoStorageResponse extends NewBaseHeader implements Serializable {
    private String eventResultList;

    public String getEventResultList() {
        return eventResultList;
    }

    public static class EventResult implements Serializable {
    }
}
