package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.dialog.WipersTipsDialog;

/**
 * Each show call replaces the static reference with a new dialog; an earlier one is not dismissed
 * here, so the fields point at the latest shown dialog.
 */
public class DialogHelper {
    public static WipersDialog wipersDialog;
    public static WipersTipsDialog wipersTipsDialog;


    /**
     * 雨刷Dialog
     *
     * @param activity
     * @return
     */
    public static WipersDialog showWipersDialog(Activity activity, WipersDialog.OnWipersActionListener listener) {
        wipersDialog=new WipersDialog(activity, listener);
        wipersDialog.show();
        return wipersDialog;
    }

    /**
     * 雨刷TipsDialog
     *
     * @param context
     * @return
     */
    public static WipersTipsDialog showWiperTipsDialog(Context context, WipersTipsDialog.OnTipsActionListener listener) {
        wipersTipsDialog=new WipersTipsDialog(context, listener);
        wipersTipsDialog.show();
        return wipersTipsDialog;
    }
}
