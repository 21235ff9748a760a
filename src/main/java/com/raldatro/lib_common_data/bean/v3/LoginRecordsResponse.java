/*
 * Returns a list of login records under the common header, each carrying only the event time as a
 * string; turning it into a date is left to the caller.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class LoginRecordsResponse extends NewBaseHeader implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        /** "yyyy-MM-dd HH:mm:ss" */
        private String eventTime;

        public String getEventTime() {
            return eventTime;
        }
    }
}
