/*
 * Confirmation dialog with tips title, delete text and cancel/confirm buttons; confirm closes the
 * dialog, then runs the listener.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * Removes a camera from the four-picture view.
 */
public class DeleteFourDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mListener;

    public DeleteFourDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), context.getString(R.string.delete_four_content),
                context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_confirm));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        mListener = listener;
    }

    public boolean dialogIsShow() {
        return isShowing();
    }

    /**
     * Shows only while the activity is not finishing.
     */
    public void showUnattendedDialog(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    protected void onRightClick() {
        // Dismisses before calling back, so the listener runs with the dialog already closed.
        dismiss();
        if (mListener != null) {
            mListener.onClick();
        }
    }
}
