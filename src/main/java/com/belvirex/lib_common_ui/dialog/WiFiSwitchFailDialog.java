/*
 * Reports a failed Wi-Fi join with caller-given text and button labels and no title. Each button
 * calls its own listener if one is set and otherwise just dismisses; taps outside do not close the
 * dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * The phone did not join the device Wi-Fi: cancel, or connect to another Wi-Fi.
 */
public class WiFiSwitchFailDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }

    private OkClickListener mOkListener;
    private CancelClickListener mCancelListener;

    public WiFiSwitchFailDialog(Context context, String content, String cancel, String ok) {
        super(context, "", content, cancel, ok);
        setCanceledOnTouchOutside(false);
    }

    public void setOkClickListener(OkClickListener listener) {
        mOkListener = listener;
    }

    public void setCancelClickListener(CancelClickListener listener) {
        mCancelListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // A cancel listener replaces the default dismiss, so it must close the dialog itself if
        // the dialog should go away; the right button works the same way with the ok listener.
        if (mCancelListener != null) {
            mCancelListener.cancelClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onRightClick() {
        if (mOkListener != null) {
            mOkListener.okClick();
        } else {
            dismiss();
        }
    }
}
