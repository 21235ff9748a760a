package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Explains the howling noise of two-way talk when phone and camera are close.
 */
public class WhistlingNoiseDialog extends BaseTextDialog {

    public WhistlingNoiseDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), context.getString(R.string.whistling_noise_content),
                "", context.getString(R.string.dialog_ok));
    }
}
