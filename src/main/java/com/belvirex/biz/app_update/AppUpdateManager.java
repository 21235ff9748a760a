/*
 * Shows the update prompt for an AppUpdateResponse. Status type "2" marks a forced update: it
 * cannot be cancelled, has no "later" button and stays open after "update". A shared-preferences
 * flag is true while the dialog is on screen and is reset on dismiss. The update button opens the
 * download URL in whichever app handles it.
 */
package com.belvirex.biz.app_update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.R;

/**
 * The app-update dialog: a forced upgrade can't be dismissed; "update" opens the download page.
 */
public class AppUpdateManager {

    /**
     * Set while the dialog is on screen, so pages don't open a second one.
     */
    private static final String KEY_DIALOG_SHOW = "App_Update_Dialog_Show";

    private final Activity mActivity;

    public AppUpdateManager(Activity activity) {
        this.mActivity = activity;
    }

    public void showUpdateDialog(AppUpdateResponse response) {
        if (mActivity == null || mActivity.isFinishing() || response == null) {
            return;
        }
        // Any other status value, including null, is treated as an optional update.
        boolean forced = "2".equals(response.getStatus_type());
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.app_update_title_biz, response.getVersion_upgrade_to()))
                .setMessage(response.getUpgrade_content())
                .setCancelable(!forced)
                .setPositiveButton(R.string.app_update_now_biz, (dialog, which) -> openDownload(response.getDownload_url()));
        if (!forced) {
            builder.setNegativeButton(R.string.app_update_later_biz, null);
        }
        AlertDialog dialog = builder.create();
        // The dismiss listener clears the flag that the next line sets. This covers every way the
        // dialog can close.
        dialog.setOnDismissListener(d -> SharedPrefsManager.putBoolean(KEY_DIALOG_SHOW, false));
        SharedPrefsManager.putBoolean(KEY_DIALOG_SHOW, true);
        dialog.show();
        if (forced) {
            // An AlertDialog button closes the dialog after its click handler runs. Replacing the
            // listener after show(), once the button exists, keeps a forced dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openDownload(response.getDownload_url()));
        }
    }

    private void openDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can open the URL, the exception is swallowed and nothing happens.
        try {
            mActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
