/*
 * Shows the SD card problems as one tips dialog with two buttons. Each button closes the dialog
 * and then reports to the optional listener: the left button as onOk, the right as onCancel.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * The SD card has a problem: lists the problems; ok (the left label) or cancel (the right label,
 * check the card).
 */
public class SDCardExpectionDialog extends BaseTextDialog {

    public interface OnCancelOkListener {
        void onCancel();

        void onOk();
    }

    private final OnCancelOkListener mListener;

    public SDCardExpectionDialog(Context context, java.util.List<String> contents, String left, String right, OnCancelOkListener listener) {
        // The problem lines must be joined by a static helper, because no instance code can run
        // before the superclass constructor.
        super(context, context.getString(R.string.dialog_tips), join(contents), left, right);
        mListener = listener;
    }

    /**
     * Puts newlines only between entries, so ["No card", "Read only"] gives "No card\nRead only";
     * a null or empty list gives an empty text.
     */
    private static String join(java.util.List<String> contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (String s : contents) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        if (mListener != null) {
            mListener.onOk();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mListener != null) {
            mListener.onCancel();
        }
    }
}
