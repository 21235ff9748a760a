/*
 * Two-button dialog whose left button, right button and back key are each routed to a single
 * listener, which must call dismiss itself. With no listener, each of the three just dismisses.
 * Outside touches do not close it, and the second constructor also sets whether it is cancelable.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Confirm/cancel dialog; the listener gets the left button, the right button and the back key,
 * and dismisses the dialog itself.
 */
public class ConfirmOrCancelDialog extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onKeyBack();
    }

    private onClickListener mListener;

    public ConfirmOrCancelDialog(Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
        setCanceledOnTouchOutside(false);
    }

    public ConfirmOrCancelDialog(Context context, String title, String content, String left, String right, boolean cancelable) {
        this(context, title, content, left, right);
        // Applied after the chained constructor, on top of its setCanceledOnTouchOutside(false)
        // call.
        setCancelable(cancelable);
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // The listener is read at click time, so it may be set after the dialog is shown.
        if (mListener != null) {
            mListener.onLeftBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onRightClick() {
        if (mListener != null) {
            mListener.onRightBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onBackKey() {
        // Back uses the same rule as the buttons: the listener, when present, decides whether the
        // dialog closes.
        if (mListener != null) {
            mListener.onKeyBack();
        } else {
            dismiss();
        }
    }
}
