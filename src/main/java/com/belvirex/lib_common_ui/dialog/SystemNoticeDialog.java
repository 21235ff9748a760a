/*
 * Builds an empty tips dialog with only an OK label. Each showDialog call fills in the title and
 * text first, so one instance can show successive notices.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * System announcement: title and text given to showDialog.
 */
public class SystemNoticeDialog extends BaseTextDialog {

    public SystemNoticeDialog(Context context) {
        super(context, "", "", "", context.getString(R.string.dialog_ok));
    }

    public void showDialog(String title, String content) {
        setTitleText(title);
        setContent(content);
        showDialog();
    }
}
