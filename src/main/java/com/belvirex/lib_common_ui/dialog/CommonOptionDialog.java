/*
 * Tips dialog with an empty message, cancel on the left and confirm on the right, which does not
 * close on an outside touch. setTitle replaces the default tips title.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Title, message, cancel and confirm; confirm calls okClick (the listener closes the dialog).
 */
public class CommonOptionDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    private OkClickListener mOkListener;

    public CommonOptionDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), "", context.getString(R.string.dialog_cancel),
                context.getString(R.string.dialog_confirm));
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setOkClickListener(OkClickListener listener) {
        mOkListener = listener;
    }

    @Override
    protected void onRightClick() {
        // With a listener the dialog stays open and okClick has to call dismiss itself; without
        // one, confirm simply closes it.
        if (mOkListener != null) {
            mOkListener.okClick();
        } else {
            dismiss();
        }
    }
}
