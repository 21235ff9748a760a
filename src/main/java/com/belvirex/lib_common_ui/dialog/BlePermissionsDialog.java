/*
 * Text dialog preset with a tip title, the Bluetooth permission text and cancel and confirm
 * buttons; each button dismisses before calling the optional listener. The four-text showDialog
 * replaces the title, text and both button labels before showing, so an empty left or right label
 * hides that button.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Asks for the Bluetooth permissions; left and right go to the listener.
 */
public class BlePermissionsDialog extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    private onClickListener mListener;

    public BlePermissionsDialog(Context context) {
        super(context, context.getString(R.string.dialog_tips), context.getString(R.string.ble_permission_content),
                context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_confirm));
        // Blocks only outside taps; the back key still dismisses through onBackKey.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows it with this title, text and buttons.
     */
    public void showDialog(String title, String content, String left, String right) {
        setTitleText(title);
        setContent(content);
        setButtons(left, right);
        // Still skipped when the activity is finishing, although the texts have already been
        // replaced.
        showDialog();
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        if (mListener != null) {
            mListener.onLeftBtnClick();
        }
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mListener != null) {
            mListener.onRightBtnClick();
        }
    }
}
