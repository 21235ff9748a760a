package com.belvirex.lib_common_ui.view.datepicker;

import java.io.Serializable;

/**
 * One day of the calendar: date (yyyy-MM-dd), whether it is today, whether it has records.
 */
public class DayInfo implements Serializable {
    private final String date;
    private final boolean today;
    private boolean marked;

    public DayInfo(String date, boolean today, boolean marked) {
        this.date = date;
        this.today = today;
        this.marked = marked;
    }

    public String getDate() {
        return date;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
