/*
 * Returns a list of per-event results under the common header; each EventResult declares no
 * fields, so an entry carries nothing beyond its presence.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class DeleteCloudVideoStorageResponse extends NewBaseHeader implements Serializable {
    private List<EventResult> eventResultList;

    public List<EventResult> getEventResultList() {
        return eventResultList;
    }

    public static class EventResult implements Serializable {
    }
}
