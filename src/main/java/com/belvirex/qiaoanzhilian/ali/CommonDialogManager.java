/*
 * Shows home-page dialogs. The free-cloud-storage dialog either opens the service page or records
 * a per-device opt-out in shared preferences.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.app.AlertDialog;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 首页公共弹窗。
 */
public class CommonDialogManager {

    /**
     * 福利包（免费云存储）弹窗：领取进入开通页；不再提示则记住该设备，下次直接播放。
     */
    public static void showRedPkgDialog(Activity activity, NewDeviceInfo deviceInfo) {
        // Showing a dialog on a finishing activity fails with a BadTokenException, so the method
        // quits before building the dialog.
        if (activity == null || activity.isFinishing() || deviceInfo == null) return;
        // The opt-out key is "SHOW_RED_PKG" plus the device uId. For uId "X1" the key is
        // "SHOW_RED_PKGX1", so each device keeps its own choice.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.red_pkg_title)
                .setMessage(R.string.red_pkg_content)
                .setPositiveButton(R.string.red_pkg_claim, (dialog, which) ->
                        VasProvisionModelImpl.getInstance().vasOpenDetail(activity, deviceInfo, true, null, false))
                .setNegativeButton(R.string.red_pkg_no_more, (dialog, which) ->
                        SharedPrefsManager.putBoolean("SHOW_RED_PKG" + deviceInfo.getUId(), false))
                .show();
    }

    /**
     * Delegates to the two-argument form, so both overloads show the same dialog.
     */
    public static void showRedPkgDialog(Activity activity, NewDeviceInfo deviceInfo, int position) {
        showRedPkgDialog(activity, deviceInfo);
    }
}
