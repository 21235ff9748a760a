package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import com.belvirex.lib_common_ui.dialog.CommonDialog1;

/**
 * 应用的对话框入口：通用对话框沿用lib_common_ui的DialogHelper，这里加上以布局为内容的对话框。
 */
public class DialogHelper extends com.belvirex.lib_common_ui.util.DialogHelper {

    /**
     * 显示以layoutId为内容的对话框；页面已结束时不显示，返回null。
     */
    public static CustomDialog showCustomDialog(Activity activity, @LayoutRes int layoutId, boolean cancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(activity, layoutId, cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 单按钮提示对话框（按钮文字为buttonText），不自动显示，由调用方显示。
     */
    public static CommonDialog1 showCommonDialog1(Activity activity, String title, String content, String buttonText,
                                                  CommonDialog1.KnowListener listener) {
        return showCommonDialog2(activity, title, content, buttonText, listener);
    }
}
