package com.belvirex.basic.arch;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.belvirex.basic.R;

/**
 * Says at the top of the screen why a permission is asked, while the system dialog is shown.
 */
public class PermissionDescriptionDialog extends Dialog {

    public PermissionDescriptionDialog(Context context, String description) {
        super(context, R.style.DialogTheme);
        TextView text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        text.setText(description);
        setContentView(text);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
    }
}
