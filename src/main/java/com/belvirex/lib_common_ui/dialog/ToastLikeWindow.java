/*
 * Builds a toast-styled popup window in code: a translucent dark bar holding a message and a
 * tappable action text. Tapping the action dismisses the window and then calls the listener's
 * onAction; this class calls only onAction, not onBack. setIconAndText swaps the message and its
 * left icon after construction.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Toast-like bar: "saved to album" with a link to view it (onAction).
 */
public class ToastLikeWindow extends PopupWindow {

    public interface OnReactiveListener {
        void onAction();

        void onBack(Dialog dialog);
    }

    /**
     * Kept so setIconAndText can change the message after the window is built.
     */
    private TextView mText;

    public ToastLikeWindow(Activity activity, OnReactiveListener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: alpha 0xCC (204 of 255, about 80% opaque) over black.
        root.setBackgroundColor(0xCC000000);
        // Twelve dp converted to pixels, for example 24 px at density 2.0; it is reused as the gap
        // before the action text.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        mText = text;
        text.setText(R.string.saved_to_album);
        text.setTextColor(0xFFFFFFFF);
        TextView action = new TextView(activity);
        action.setText(R.string.go_and_view);
        action.setTextColor(activity.getResources().getColor(R.color.dialog_btn_ok));
        action.setPadding(pad, 0, 0, 0);
        action.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAction();
            }
        });
        root.addView(text);
        root.addView(action);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIconAndText(int iconRes, int textRes) {
        mText.setText(textRes);
        // The icon goes on the left; 0 for the other three sides leaves them without a drawable.
        mText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
