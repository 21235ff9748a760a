/*
 * Single-button dialog that hands both its button and the back key to one listener instead of
 * closing itself. Only when no listener is set does either of them dismiss the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Message with one button; onClick and onKeyBack go to the listener, which closes the dialog.
 */
public class ConfirmDialog extends BaseTextDialog {

    public interface OnClickListener {
        void onClick();

        void onKeyBack();
    }

    private OnClickListener mListener;

    public ConfirmDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), "", "", context.getString(R.string.dialog_ok));
    }

    /**
     * Text of the button.
     */
    public void setBtnStr(String text) {
        // This also sets the left label to an empty string, as the constructor does, so only the
        // right button's text really changes.
        setButtons("", text);
    }

    public void setOnClickLister(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onRightClick() {
        // The listener owns closing here; if onClick does not dismiss, the dialog stays on screen.
        if (mListener != null) {
            mListener.onClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onBackKey() {
        // Back follows the same rule as the button: a listener that ignores onKeyBack leaves the
        // dialog open.
        if (mListener != null) {
            mListener.onKeyBack();
        } else {
            dismiss();
        }
    }
}
