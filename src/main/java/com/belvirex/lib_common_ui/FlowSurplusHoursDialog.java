/*
 * Warning dialog whose body is filled in when shown with the remaining hours; the right button
 * reads "recharge" and runs the listener after closing.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * The 4G data package runs out in a few hours; ok goes on to recharge.
 */
public class FlowSurplusHoursDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mListener;

    public FlowSurplusHoursDialog(Context context) {
        // The body starts empty; showUnattendedDialog sets it.
        super(context, context.getString(R.string.dialog_tips), "", context.getString(R.string.dialog_cancel),
                context.getString(R.string.flow_recharge));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        mListener = listener;
    }

    public void showUnattendedDialog(Activity activity, String hours) {
        // The hours string is formatted into the text before the finishing check, so the content
        // is updated even when the dialog is not shown.
        setContent(activity.getString(R.string.flow_surplus_hours, hours));
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    protected void onRightClick() {
        // Closes first, then calls the listener if one is set.
        dismiss();
        if (mListener != null) {
            mListener.onClick();
        }
    }
}
