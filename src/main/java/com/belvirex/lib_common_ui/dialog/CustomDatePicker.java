/*
 * Builds a bottom-anchored dialog in code that holds a platform DatePicker, a 24-hour TimePicker
 * hidden until showDetailToMinute, and a confirm text button. The constructor bounds the date
 * picker by startTime and endTime. show parses the initial time and loads it into both pickers
 * before showing. Confirm dismisses and formats the pickers' values back into yyyy-MM-dd HH:mm for
 * the handler; hour and minute are reported even while the time picker is hidden, so they are
 * whatever show last set.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvirex.lib_common_ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and, after showDetailToMinute, time) picker between a start and an end time
 * ("yyyy-MM-dd HH:mm"); confirm reports the picked time as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * One instance is shared by every picker, and SimpleDateFormat is not thread-safe, so parsing
     * must stay on a single thread such as the UI thread; Locale.US keeps the digits ASCII.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        mDialog = new Dialog(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        mDatePicker = new DatePicker(context);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setVisibility(android.view.View.GONE);
        // A bound that fails to parse is only logged. If startTime fails, the max line is skipped
        // too, so neither limit is set.
        try {
            mDatePicker.setMinDate(FORMAT.parse(startTime).getTime());
            mDatePicker.setMaxDate(FORMAT.parse(endTime).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView ok = new TextView(context);
        ok.setText(R.string.dialog_confirm);
        ok.setGravity(Gravity.CENTER);
        ok.setOnClickListener(v -> {
            mDialog.dismiss();
            // DatePicker months run 0 to 11, so month index 2 is written as 03; %02d pads hour 9
            // and minute 7 to 09:07.
            handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", mDatePicker.getYear(),
                    mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth(), mTimePicker.getHour(), mTimePicker.getMinute()));
        });
        root.addView(mDatePicker);
        root.addView(mTimePicker);
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Lets the user pick hour and minute as well.
     */
    public void showDetailToMinute() {
        mTimePicker.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Opens at the given time ("yyyy-MM-dd HH:mm").
     */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        // An unparsable time leaves the calendar at the current moment, so the pickers open at
        // now.
        try {
            calendar.setTime(FORMAT.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is 0-based like DatePicker, so it passes through without adjustment.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(calendar.get(Calendar.MINUTE));
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Only dismisses; the dialog object remains and show can be called again.
     */
    public void destroy() {
        dismiss();
    }
}
