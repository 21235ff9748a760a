/*
 * Dialog that shows the dialog_waiting layout with the given caption and never closes on an
 * outside touch; the two-argument constructor leaves it cancelable by back.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Spinner with a caption; cancelable by the back key unless told otherwise.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        this(context, text, true);
    }

    public LoadingDialog(Context context, String text, boolean cancelable) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        ((TextView) view.findViewById(R.id.tv_waiting)).setText(text);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Finds the caption through the dialog's own content set in the constructor, so it can update
     * the text while the dialog is showing.
     */
    public void setText(String text) {
        ((TextView) findViewById(R.id.tv_waiting)).setText(text);
    }
}
