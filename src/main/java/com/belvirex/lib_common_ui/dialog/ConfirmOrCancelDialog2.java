package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Confirm/cancel dialog with only a message and the standard cancel/confirm buttons.
 */
public class ConfirmOrCancelDialog2 extends ConfirmOrCancelDialog {

    public ConfirmOrCancelDialog2(Context context, String content) {
        super(context, "", content, context.getString(com.belvirex.lib_common_ui.R.string.dialog_cancel),
                context.getString(com.belvirex.lib_common_ui.R.string.dialog_confirm));
    }
}
