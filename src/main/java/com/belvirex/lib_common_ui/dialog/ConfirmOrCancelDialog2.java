package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Confirm/cancel dialog with only a message and the standard cancel/confirm buttons.
 */
public class ConfirmOrCancelDialog2 extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onKeyBack();
    }

    private onClickListener mListener;

    public ConfirmOrCancelDialog2(Context context, String content) {
        super(context, "", content, context.getString(com.belvirex.lib_common_ui.R.string.dialog_cancel),
                context.getString(com.belvirex.lib_common_ui.R.string.dialog_confirm));
        setCanceledOnTouchOutside(false);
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
