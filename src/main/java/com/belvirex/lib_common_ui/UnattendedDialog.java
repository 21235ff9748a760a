/*
 * Dialog with a body text and a single "continue" button: title and left button text are empty. It
 * cannot be dismissed by touching outside, and continue closes it and runs the listener.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * The live view has been idle for a while and was paused; "continue" restarts it.
 */
public class UnattendedDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mListener;

    public UnattendedDialog(Context context) {
        super(context, "", context.getString(R.string.unattended_content), "", context.getString(R.string.unattended_continue));
        // Keeps the dialog up until the user picks continue.
        setCanceledOnTouchOutside(false);
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        mListener = listener;
    }

    public void showUnattendedDialog(Activity activity) {
        // Unlike the other dialogs, a null activity is accepted and simply skips showing.
        if (activity != null && !activity.isFinishing()) {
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
