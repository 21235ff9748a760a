/*
 * Shows a dialog with the first image URL stored under "ad_image_url_list", loaded by Glide, plus
 * a close view that dismisses it. showDialog does nothing when the activity is finishing or
 * destroyed, or when no usable URL is stored. dismiss and isShowing both handle a dialog that was
 * never built.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * In-app (hot-start) ad dialog: shows the first stored self-ad image with a close button.
 */
public class AdDialog {
    private static final String TAG = "AdDialog";

    private final Activity activity;
    private Dialog dialog;

    public AdDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A dialog needs a live activity window, so a finishing or destroyed activity ends the
        // call early.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> urlList = SharedPrefsManager.getDataList("ad_image_url_list", String.class);
        // Only the first entry is used, so an empty first entry counts as no ad even if later
        // entries exist.
        if (urlList == null || urlList.isEmpty() || TextUtils.isEmpty(urlList.get(0))) {
            LogUtil.d(TAG, "no ad image");
            return;
        }
        // Each call builds a new dialog and replaces the field, so dismiss and isShowing refer
        // only to the latest one.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_ad_biz);
        ImageView ivAd = dialog.findViewById(R.id.iv_ad_biz);
        View ivClose = dialog.findViewById(R.id.iv_ad_close_biz);
        ivClose.setOnClickListener(v -> dismiss());
        Glide.with(activity).load(urlList.get(0)).into(ivAd);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
