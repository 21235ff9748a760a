/*
 * Builds in code a themed dialog with a title, a horizontal bar scaled to 100 and a percent text.
 * setProgressNum updates the bar and the text together, and taps outside do not close the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Firmware upgrade progress (0 to 100).
 */
public class UpgradeDialog extends Dialog {

    private final ProgressBar mProgress;
    private final TextView mText;

    public UpgradeDialog(Context context) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.upgrading);
        // The horizontal style attribute is needed; without it ProgressBar draws an indeterminate
        // spinner with no visible progress.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mText = new TextView(context);
        root.addView(title);
        // The bar is 220 dp converted to pixels, for example 660 px at density 3.0.
        root.addView(mProgress, new LinearLayout.LayoutParams((int) (220 * context.getResources().getDisplayMetrics().density),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mText);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        // Shows 0% from the start, so the text is not blank before the first update.
        setProgressNum(0);
    }

    public void setProgressNum(int progress) {
        // The bar keeps progress within 0..100, but the text shows the raw number, so 120 reads
        // 120%.
        mProgress.setProgress(progress);
        mText.setText(progress + "%");
    }
}
