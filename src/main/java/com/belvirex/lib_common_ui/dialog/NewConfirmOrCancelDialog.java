package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Confirm/cancel dialog of the newer style; the listener gets the left button, the right button
 * and the back key, and dismisses the dialog itself.
 */
public class NewConfirmOrCancelDialog extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onKeyBack();
    }

    private onClickListener mListener;

    public NewConfirmOrCancelDialog(Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Title only; the text is set later with setContent, the buttons are cancel and confirm.
     */
    public NewConfirmOrCancelDialog(Context context, String title) {
        this(context, title, "", context.getString(com.belvirex.lib_common_ui.R.string.dialog_cancel),
                context.getString(com.belvirex.lib_common_ui.R.string.dialog_confirm));
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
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
        if (mListener != null) {
            mListener.onKeyBack();
        } else {
            dismiss();
        }
    }
}
