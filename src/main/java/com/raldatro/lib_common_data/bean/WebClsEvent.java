/*
 * Read-only holder of an event id, scenc, spmB and a param string; with no constructor or setters,
 * its fields stay null unless something outside fills them.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class WebClsEvent implements Serializable {
    private String eventId;
    private String scenc;
    private String spmB;
    private String param;

    public String getEventId() {
        return eventId;
    }

    public String getScenc() {
        return scenc;
    }

    public String getSpmB() {
        return spmB;
    }

    public String getParam() {
        return param;
    }

}
