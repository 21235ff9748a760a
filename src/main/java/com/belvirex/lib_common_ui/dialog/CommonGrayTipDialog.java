/*
 * Two-button dialog with a caller-given title, text and labels; the cancel label goes on the left
 * and the ok label on the right, in the base's order. Each button dismisses first and then calls
 * its listener if one is set, so a null listener simply closes the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Firmware version notes with cancel and upgrade buttons.
 */
public class CommonGrayTipDialog extends BaseTextDialog {

    private final NormalDialog.OnButtonCancelListener mCancelListener;
    private final NormalDialog.OnButtonOkListener mOkListener;

    public CommonGrayTipDialog(Context context, String title, String content, String cancel, String ok,
                               NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        super(context, title, content, cancel, ok);
        mCancelListener = cancelListener;
        mOkListener = okListener;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        if (mCancelListener != null) {
            mCancelListener.onClick();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mOkListener != null) {
            mOkListener.onClick();
        }
    }
}
