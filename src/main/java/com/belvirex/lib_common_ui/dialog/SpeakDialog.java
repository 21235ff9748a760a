/*
 * Reuses the waiting dialog layout with its text replaced by the speaking message, shown as a
 * themed dialog that taps outside do not close.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Shown while the user talks to the device (two-way audio).
 */
public class SpeakDialog extends Dialog {

    public SpeakDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Inflated without a parent because setContentView attaches it afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        ((TextView) view.findViewById(R.id.tv_waiting)).setText(R.string.speaking);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
}
