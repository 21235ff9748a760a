/*
 * Shows a non-cancellable alert with the upgrade prompt and the info's version, and runs the
 * listener when the upgrade button is pressed. Unlike FirmwareUpdateDialog, it keeps no reference
 * to the dialog, so the dialog cannot be closed from code.
 */
package com.belvirex.biz.firmware_update;

import android.app.AlertDialog;
import android.content.Context;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

/**
 * Main page: asks the user to start the forced firmware upgrade of a device.
 */
public class FirmwareUpdateMainDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private final Context context;
    private ButtonOkListener buttonOkListener;

    public FirmwareUpdateMainDialog(Context context) {
        this.context = context;
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }

    public void showUpdateDialog(FirmwareUpdateInfoBean info) {
        // A null bean or version still shows the prompt, followed by a space.
        String version = info == null || info.getVersion() == null ? "" : info.getVersion();
        new AlertDialog.Builder(context)
                .setTitle(R.string.firmware_upgrade)
                .setMessage(context.getString(R.string.fw_need_update) + " " + version)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.upgrade_now, (dialog, which) -> {
                    // The listener is read at press time, so it may be set after the dialog is
                    // shown; without one, the button only closes the dialog.
                    if (buttonOkListener != null) {
                        buttonOkListener.onClick();
                    }
                })
                .show();
    }
}
