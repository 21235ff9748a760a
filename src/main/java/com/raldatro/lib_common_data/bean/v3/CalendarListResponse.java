/*
 * Returns a list of dates, each with a flag saying whether it exists, nested as data then dateList
 * under the common header.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CalendarListResponse extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * This nested Date is not java.util.Date; date is kept as the raw string and exists defaults
     * to false.
     */
    public static class Date implements Serializable {
        private String date;
        private boolean exists;

        public String getDate() {
            return date;
        }

        public boolean isExists() {
            return exists;
        }

    }
    public static class DataBean implements Serializable {
        private List<Date> dateList;

        public List<Date> getDateList() {
            return dateList;
        }
    }
}
