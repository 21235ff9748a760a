/*
 * Holds an ad's source id and segment id; it has only setters, so outside code can write them but
 * not read them back directly.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class AdsSourceInfoBean implements Serializable {
    private String sourceId;
    private String segmentId;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

}
