/*
 * Full-width dialog anchored at the bottom of the screen, built in code from a vertical layout
 * holding a close text above a DatePickerView; the close text is hidden by default. Binding
 * exposes those two views, and the item listener and the selected day are forwarded to the picker.
 * The close text runs the caller's Runnable when one is set and otherwise dismisses, so a caller
 * that sets one must dismiss the dialog itself.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.view.datepicker.DatePickerView;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;

/**
 * Calendar at the bottom of the screen for picking the playback day; an optional close button.
 */
public class DatePickerBottomPopup extends android.app.Dialog {

    /**
     * The views of the popup.
     */
    public static class Binding {
        public final DatePickerView datePicker;
        public final TextView close;

        Binding(DatePickerView datePicker, TextView close) {
            this.datePicker = datePicker;
            this.close = close;
        }
    }

    private final Binding mBinding;
    /**
     * The close action is optional; while it is null, tapping close dismisses the dialog.
     */
    private Runnable mCloseClickListener;

    public DatePickerBottomPopup(Context context, String selectDay) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        TextView close = new TextView(context);
        close.setText(R.string.dialog_cancel);
        close.setGravity(Gravity.END);
        close.setVisibility(android.view.View.GONE);
        // The field is read at click time, so setCloseClickListener may be called after
        // construction.
        close.setOnClickListener(v -> {
            if (mCloseClickListener != null) {
                mCloseClickListener.run();
            } else {
                dismiss();
            }
        });
        DatePickerView picker = new DatePickerView(context);
        root.addView(close);
        root.addView(picker);
        setContentView(root);
        mBinding = new Binding(picker, close);
        // A null selectDay leaves the picker's selection untouched here.
        if (selectDay != null) {
            picker.setSelectDay(selectDay);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the window spans the screen width, with its height
            // following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public Binding getBinding() {
        return mBinding;
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> listener) {
        mBinding.datePicker.setOnItemClickListener(listener);
    }

    public void setSelectDay(String day) {
        mBinding.datePicker.setSelectDay(day);
    }

    /**
     * Shows or hides the close button.
     */
    public void setClose(boolean show) {
        // GONE rather than INVISIBLE, so the hidden close text takes no room above the calendar.
        mBinding.close.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void setCloseClickListener(Runnable listener) {
        mCloseClickListener = listener;
    }
}
