/*
 * Two-button dialog whose title, message, labels, message gravity and cancelability come from the
 * caller, with listeners typed by the NormalDialog callback interfaces. The constructors chain to
 * the one taking a gravity, which hands cancel to the base as the left label and ok as the right,
 * so the (ok, cancel) argument order is swapped on the way down. Each button dismisses first and
 * then calls its listener if one is set. setOKName and setCancelName relabel a button after
 * construction and make it visible.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Title, message and two buttons; the cancel and ok listeners run after the dialog closes.
 */
public class CommonDialog extends BaseTextDialog {

    private final NormalDialog.OnButtonCancelListener mCancelListener;
    private final NormalDialog.OnButtonOkListener mOkListener;

    public CommonDialog(Context context, String title, String content, String ok, String cancel, boolean cancelable,
                        int gravity, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        super(context, title, content, cancel, ok);
        // tvContent exists only once the base constructor has run, so the gravity is set after
        // super; the shorter constructor supplies Gravity.CENTER.
        tvContent.setGravity(gravity);
        setCancelable(cancelable);
        mCancelListener = cancelListener;
        mOkListener = okListener;
    }

    /**
     * closeOnTouchOutside: whether a touch outside closes it.
     */
    public CommonDialog(Context context, String title, String content, String ok, String cancel, boolean cancelable,
                        int gravity, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener,
                        boolean closeOnTouchOutside) {
        this(context, title, content, ok, cancel, cancelable, gravity, cancelListener, okListener);
        // Runs after the chained constructor, so this value is the last one set for outside
        // touches.
        setCanceledOnTouchOutside(closeOnTouchOutside);
    }

    public CommonDialog(Context context, String title, String content, String ok, String cancel, boolean cancelable,
                        NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        this(context, title, content, ok, cancel, cancelable, android.view.Gravity.CENTER, cancelListener, okListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title becomes an empty string because setTitleText takes a String.
        setTitleText(title == null ? "" : title.toString());
    }

    public void setOKName(String ok) {
        tvRight.setText(ok);
        // Made visible so a button can be shown after construction whatever label it started with.
        tvRight.setVisibility(android.view.View.VISIBLE);
    }

    public void setCancelName(String cancel) {
        tvLeft.setText(cancel);
        tvLeft.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        if (mCancelListener != null) {
            mCancelListener.onClick();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mOkListener != null) {
            mOkListener.onClick();
        }
    }
}
