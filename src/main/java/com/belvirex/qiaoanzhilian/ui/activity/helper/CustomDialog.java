package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 以给定布局为内容的对话框，控件由调用方通过findViewById取得。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, @LayoutRes int layoutId, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 布局里的控件都在，返回不为空。
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
