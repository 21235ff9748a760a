/*
 * Inflates dialog_normal_function and wires its cancel and ok views as the left and right buttons.
 * Their clicks, and the back key, go to overridable hooks that by default just dismiss.
 * setTitleText and setButtons hide a view whose text is null or empty, so a subclass shows a
 * single button by passing an empty label for the other. showDialog and dismissDialog wrap show
 * and dismiss with guards for a finishing activity and an already hidden dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Centered dialog with a title, a text and up to two buttons (left, right). Subclasses decide what
 * the buttons and the back key do; a hidden title or button is one whose text is empty.
 */
public abstract class BaseTextDialog extends Dialog {

    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvLeft;
    protected final TextView tvRight;

    protected BaseTextDialog(Context context, String title, String content, String left, String right) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_function, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvLeft = view.findViewById(R.id.tv_cancel);
        tvRight = view.findViewById(R.id.tv_ok);
        setContentView(view);
        setTitleText(title);
        setContent(content);
        setButtons(left, right);
        // The lambdas call the hooks at click time, so subclass overrides take effect even though
        // the listeners are installed in this constructor.
        tvLeft.setOnClickListener(v -> onLeftClick());
        tvRight.setOnClickListener(v -> onRightClick());
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike; a hidden title is GONE, so it takes no
        // space.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButtons(String left, String right) {
        tvLeft.setText(left);
        tvLeft.setVisibility(TextUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        tvRight.setText(right);
        tvRight.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    protected void onLeftClick() {
        dismiss();
    }

    protected void onRightClick() {
        dismiss();
    }

    protected void onBackKey() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back goes to onBackKey instead of the default cancel, so a subclass can block or
        // redirect it.
        onBackKey();
    }

    /**
     * Shows the dialog unless its activity is finishing.
     */
    public void showDialog() {
        // Skipped only when the context is an activity that is finishing; any other context always
        // reaches show().
        if (getContext() instanceof android.app.Activity && ((android.app.Activity) getContext()).isFinishing()) {
            return;
        }
        show();
    }

    public void dismissDialog() {
        // The check makes repeated calls do nothing once the dialog is hidden.
        if (isShowing()) {
            dismiss();
        }
    }

    protected static String str(Context context, int resId) {
        // Looks up a string resource by id from the given context.
        return context.getString(resId);
    }
}
