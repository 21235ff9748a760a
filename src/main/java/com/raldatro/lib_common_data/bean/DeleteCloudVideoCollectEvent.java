/*
 * Carries a uid and an eventIds string; both are set only in the constructor and there are no
 * setters, so an instance never changes.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class DeleteCloudVideoCollectEvent implements Serializable {
    private String uid;
    private String eventIds;

    public DeleteCloudVideoCollectEvent(String uid, String eventIds) {
        this.uid = uid;
        this.eventIds = eventIds;
    }

    public String getUid() {
        return uid;
    }

    public String getEventIds() {
        return eventIds;
    }

}
