/*
 * Shows a bottom sheet explaining that the voice cannot be heard, with the middle of the hint
 * drawn in the app's select color and the rest in a fixed dark color. Its only button dismisses
 * the sheet.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.lib_common_ui.R;

public class NoVoiceDialog extends BottomSheetDialog {
    private Context context;
    public NoVoiceDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.unhear_voice_dialog, null);
        setContentView(view);
        TextView tx_content = view.findViewById(R.id.tx_content);
        TextView hear_voice_tv_dialog = view.findViewById(R.id.hear_voice_tv_dialog);
        int color = context.getResources().getColor(R.color.select_tv_color);
        // Masks off the alpha byte and prints six hex digits; for example 0xFF3366CC becomes
        // "#3366CC".
        String strToHexString = String.format("#%06X", 0xFFFFFF & color);
        // The three strings are inserted into the HTML unescaped, so any markup in them is parsed;
        // the spaces between the font tags separate the three parts.
        tx_content.setText(Html.fromHtml("<font color='#1A1A1A'>" + context.getString(R.string.wifi_voice_hint1) + "</font> <font color='" + strToHexString + "'>" + context.getString(R.string.wifi_voice_hint2) + "</font> <font color='#1A1A1A'>" +  context.getString(R.string.wifi_voice_hint3) + "</font> "));

        hear_voice_tv_dialog.setOnClickListener(v -> dismiss());
    }
}
