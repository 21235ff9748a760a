/*
 * Shows a one-button alert that tells the user to upgrade firmware first.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.app.AlertDialog;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 功能需要更新的设备固件时的引导提示。
 */
public class CommonGuarder {

    /**
     * 提示用户先到设备设置里升级固件；页面已关闭时不提示。
     */
    public static void guardFirmwareUpgrade(Activity activity, NewDeviceInfo deviceInfo) {
        if (activity == null || activity.isFinishing() || deviceInfo == null) return;
        // Passing null as the button listener makes the confirm button only dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.firmware_upgrade)
                .setMessage(R.string.firmware_upgrade_guide_start)
                .setPositiveButton(R.string.confirm_ui, null)
                .show();
    }
}
