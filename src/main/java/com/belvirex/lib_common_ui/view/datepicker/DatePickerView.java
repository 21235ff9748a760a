/*
 * Renders one month as a rebuilt view tree: a header with arrows and the month, then Sunday-first
 * rows of day cells. mMonth always holds day 1 of the shown month. Each state change (new markers,
 * selection, arrows, a day tap) calls render, which removes and recreates every child. Dates
 * travel as yyyy-MM-dd strings, and markers and the selection are compared to them by exact
 * equality. The month listener hears only arrow navigation, and the item listener hears day taps.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a header with the month and previous/next arrows, then one row per week. Days
 * in the marker list (yyyy-MM-dd, days with records) are bold; days after today cannot be picked.
 */
public class DatePickerView extends LinearLayout {

    public interface OnMonthChangeListener {
        /**
         * The shown month changed; time is yyyy-MM.
         */
        void onMonthChange(String time);
    }

    /**
     * Fixed-locale patterns give ASCII digits, so formatted dates match marker strings and sort by
     * text.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("yyyy-MM", Locale.US);

    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Markers must match the exact yyyy-MM-dd text; "2024-1-5" never marks a day.
     */
    private final List<String> mMarkers = new ArrayList<>();
    /**
     * The selection starts at today.
     */
    private String mSelectDay = DAY.format(new Date());
    private OnMonthChangeListener mMonthChangeListener;
    private OnItemClickListener<DayInfo> mItemClickListener;
    private TextView mTitle;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pinning to day 1 makes the first cell's weekday correct. It also keeps month steps from
        // overflowing, since 31 January plus one month would otherwise roll into March.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> listener) {
        mItemClickListener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list have no effect. Null just clears
     * the markers.
     */
    public void setMarkerList(ArrayList<String> markers) {
        mMarkers.clear();
        if (markers != null) {
            mMarkers.addAll(markers);
        }
        render();
    }

    public void refreshDayListMarker(ArrayList<String> markers) {
        setMarkerList(markers);
    }

    /**
     * Selects the day (yyyy-MM-dd) and shows its month.
     */
    public void setSelectDay(String day) {
        mSelectDay = day;
        try {
            // If parsing fails, the shown month stays put while mSelectDay still takes the given
            // string.
            mMonth.setTime(DAY.parse(day));
            mMonth.set(Calendar.DAY_OF_MONTH, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        render();
    }

    public String getShowMonth() {
        return MONTH.format(mMonth.getTime());
    }

    private void changeMonth(int delta) {
        mMonth.add(Calendar.MONTH, delta);
        // Render happens before the listener call, so the listener sees the new month in
        // getShowMonth.
        render();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(getShowMonth());
        }
    }

    private void render() {
        // Every render rebuilds all cells and click handlers from scratch.
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        TextView prev = cell("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        mTitle = cell(getShowMonth());
        TextView next = cell(">");
        next.setOnClickListener(v -> changeMonth(1));
        header.addView(prev);
        header.addView(mTitle);
        header.addView(next);
        addView(header);

        String today = DAY.format(new Date());
        Calendar day = (Calendar) mMonth.clone();
        // Leading blank cells for a Sunday-first week. A month starting on Wednesday gives 4 - 1 =
        // 3 blanks.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // With 3 blanks and 31 days the loop makes 34 cells. New rows start at i = 0, 7, 14, 21
        // and 28, so the last row holds 6 cells.
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            if (i < offset) {
                row.addView(cell(""));
                continue;
            }
            // The clone is moved to each day in turn, leaving mMonth untouched.
            day.set(Calendar.DAY_OF_MONTH, i - offset + 1);
            final String date = DAY.format(day.getTime());
            final DayInfo info = new DayInfo(date, date.equals(today), mMarkers.contains(date));
            TextView tv = cell(String.valueOf(i - offset + 1));
            tv.setTypeface(null, info.isMarked() ? Typeface.BOLD : Typeface.NORMAL);
            tv.setSelected(date.equals(mSelectDay));
            tv.setBackgroundColor(date.equals(mSelectDay) ? Color.LTGRAY : Color.TRANSPARENT);
            // Text comparison works because yyyy-MM-dd sorts in date order. Tomorrow compares
            // greater, so its cell is disabled.
            boolean future = date.compareTo(today) > 0;
            tv.setEnabled(!future);
            // Zero-based day index: the 1st is 0 and the 31st is 30.
            final int position = i - offset;
            tv.setOnClickListener(v -> {
                mSelectDay = date;
                // The grid is rebuilt before the listener runs, so the tapped view is already
                // detached when the listener gets it.
                render();
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, position, info);
                }
            });
            row.addView(tv);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Each cell, blank or not, is a 40 dp square, so a full row is 280 dp wide.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LayoutParams(size, size));
        return tv;
    }
}
