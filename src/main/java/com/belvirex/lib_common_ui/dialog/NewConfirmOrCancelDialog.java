package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Confirm/cancel dialog of the newer style; the listener gets the left button, the right button
 * and the back key, and dismisses the dialog itself.
 */
public class NewConfirmOrCancelDialog extends ConfirmOrCancelDialog {

    public NewConfirmOrCancelDialog(Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
    }

    /**
     * Title only; the text is set later with setContent, the buttons are cancel and confirm.
     */
    public NewConfirmOrCancelDialog(Context context, String title) {
        this(context, title, "", context.getString(com.belvirex.lib_common_ui.R.string.dialog_cancel),
                context.getString(com.belvirex.lib_common_ui.R.string.dialog_confirm));
    }
}
