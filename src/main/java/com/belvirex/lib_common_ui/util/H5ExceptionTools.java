package com.belvirex.lib_common_ui.util;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.NormalDialog;

/**
 * A web page outside the allowed domains was blocked: tells the user.
 */
public class H5ExceptionTools {

    public static void showH5Ex(Activity activity, String url) {
        NormalDialog.getInstance().showFunctionDialog(activity, activity.getString(R.string.dialog_tips),
                activity.getString(R.string.h5_blocked, url), activity.getString(R.string.dialog_ok), null, true);
    }
}
