/*
 * Tells the user the camera is off and offers two buttons whose labels come from string resources.
 * Either button first dismisses the dialog and then, if a listener was given, reports the choice:
 * the left button as onCancel and the right as onSure.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * The camera is switched off; cancel (turn it on) or confirm.
 */
public class CameraTurnedOffDialog extends BaseTextDialog {

    public interface OnClickListener {
        void onCancel();

        void onSure();
    }

    private final OnClickListener mListener;

    /**
     * The left button carries the turn-on text and the right the OK text, so onCancel is the
     * turn-on choice even though it is named cancel.
     */
    public CameraTurnedOffDialog(Context context, OnClickListener listener) {
        super(context, context.getString(R.string.dialog_tips), context.getString(R.string.camera_turned_off_content),
                context.getString(R.string.camera_turned_off_open), context.getString(R.string.dialog_ok));
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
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
