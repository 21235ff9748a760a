/*
 * Builds a non-cancellable two-button alert that asks for a firmware upgrade. The message comes
 * either from a FirmwareUpdateInfoBean version or from server update data, with one line per
 * update log. The positive button calls the current listener and the negative button only closes
 * the dialog. The last dialog shown is kept so that dismissDialog can close it.
 */
package com.belvirex.biz.firmware_update;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.biz.R;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import java.util.List;

/**
 * Settings and detail screens: shows the new firmware version (and its update notes) and asks
 * the user to upgrade. The listener is read when the button is pressed.
 */
public class FirmwareUpdateDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private final Context context;
    private ButtonOkListener buttonOkListener;
    /**
     * Only the newest dialog is held; showing again replaces this reference, so dismissDialog
     * reaches only the latest one.
     */
    private AlertDialog dialog;

    public FirmwareUpdateDialog(Context context) {
        this.context = context;
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }

    //固件描述文件里的新版本
    public void showUpdateDialog(FirmwareUpdateInfoBean info) {
        // A null bean or version leaves just the prompt followed by a trailing space.
        String version = info == null || info.getVersion() == null ? "" : info.getVersion();
        show(context.getString(R.string.fw_need_update) + " " + version);
    }

    //服务器下发的升级任务，带更新说明
    public void showUpdateDialog(FirmwareUpdateData data) {
        StringBuilder content = new StringBuilder(context.getString(R.string.fw_need_update));
        // Unlike the other overload, no space is added when there is no version.
        if (data != null && !TextUtils.isEmpty(data.getNewVersion())) {
            content.append(" ").append(data.getNewVersion());
        }
        List<String> logs = data == null ? null : data.getUpdateLogList();
        if (logs != null) {
            // For example, logs "Fix A" and "Fix B" produce the prompt and version followed by two
            // more lines, one per log.
            for (String log : logs) {
                content.append("\n").append(log);
            }
        }
        show(content.toString());
    }

    private void show(String content) {
        // Because of setCancelable(false), the back key does not close the dialog; only its
        // buttons do.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.firmware_upgrade)
                .setMessage(content)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.upgrade_now, (d, which) -> {
                    if (buttonOkListener != null) {
                        buttonOkListener.onClick();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
