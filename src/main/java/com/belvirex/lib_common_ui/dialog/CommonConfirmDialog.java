/*
 * Shows the tips title and a message with only an OK label on the right; the left label is passed
 * empty, and an outside touch does not close it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Message with a single confirm button; okClick runs and the dialog closes.
 */
public class CommonConfirmDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    private OkClickListener mOkListener;

    public CommonConfirmDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), "", "", context.getString(R.string.dialog_ok));
        setCanceledOnTouchOutside(false);
    }

    public void setOkClickListener(OkClickListener listener) {
        mOkListener = listener;
    }

    @Override
    protected void onRightClick() {
        // Dismissing first means okClick runs with the dialog already closed; with no listener the
        // tap just closes it.
        dismiss();
        if (mOkListener != null) {
            mOkListener.okClick();
        }
    }
}
