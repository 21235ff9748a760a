package com.belvirex.lib_common_ui.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Calendar embedded in the cloud playback screen; the same month view as DatePickerView.
 */
public class DatePickerViewSmall extends DatePickerView {

    public DatePickerViewSmall(Context context) {
        super(context);
    }

    public DatePickerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
