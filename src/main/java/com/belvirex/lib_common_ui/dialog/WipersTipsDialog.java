/*
 * Shows the wiper tips with cancel on the left and OK on the right. Either button dismisses first,
 * then reports 0 for cancel or 1 for OK to the optional listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Explains the wiper before first use; onAction(1) when the user goes on, onAction(0) on cancel.
 */
public class WipersTipsDialog extends BaseTextDialog {

    public interface OnTipsActionListener {
        void onAction(int action);
    }

    private final OnTipsActionListener mListener;

    public WipersTipsDialog(Context context, OnTipsActionListener listener) {
        super(context, context.getString(R.string.dialog_tips), context.getString(R.string.wipers_tips),
                context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_ok));
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // Closes even when no listener is set, unlike dialogs that hand closing to their listener.
        dismiss();
        if (mListener != null) {
            mListener.onAction(0);
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mListener != null) {
            mListener.onAction(1);
        }
    }
}
