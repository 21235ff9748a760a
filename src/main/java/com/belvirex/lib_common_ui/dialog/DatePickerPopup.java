package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Calendar popup for picking the cloud playback day: the bottom calendar, opened from an anchor.
 */
public class DatePickerPopup extends DatePickerBottomPopup {

    public DatePickerPopup(Context context, String selectDay) {
        super(context, selectDay);
    }

    /**
     * Shown at the bottom; the anchor is not needed for a dialog.
     */
    public void showAsDropDown(android.view.View anchor) {
        show();
    }
}
