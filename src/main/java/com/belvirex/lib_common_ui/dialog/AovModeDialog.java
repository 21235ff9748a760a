/*
 * Confirmation dialog whose text depends on the mode. Each button dismisses first and then reports
 * to the optional listener: the left button reports cancel and the right one reports confirm.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Confirms switching the AOV power mode (1 full-time, 2 standby).
 */
public class AovModeDialog extends BaseTextDialog {

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }

    private final OnClickListener mListener;

    public AovModeDialog(Context context, OnClickListener listener, int mode) {
        // Any mode other than 1 shows the standby text, so 0 or 3 behave like 2.
        super(context, context.getString(R.string.dialog_tips),
                context.getString(mode == 1 ? R.string.aov_mode_full_time : R.string.aov_mode_standby),
                context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_confirm));
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        // The listener may be null, in which case the dialog still closes.
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mListener != null) {
            mListener.onSure();
        }
    }
}
