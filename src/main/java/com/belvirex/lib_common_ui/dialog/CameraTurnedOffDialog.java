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

    /**
     * 1 the screen opens on a turned-off camera, 2 the user is about to turn it off (left button
     * turns it off), 3 the device reports it turned off.
     */
    public static final int TYPE_TURN_OFF = 2;

    public CameraTurnedOffDialog(Context context, OnClickListener listener, int type) {
        super(context, context.getString(R.string.dialog_tips),
                context.getString(type == TYPE_TURN_OFF ? R.string.camera_turn_off_content : R.string.camera_turned_off_content),
                context.getString(type == TYPE_TURN_OFF ? R.string.camera_turn_off : R.string.camera_turned_off_open),
                context.getString(type == TYPE_TURN_OFF ? R.string.cancel : R.string.dialog_ok));
        mListener = listener;
    }
}
