/*
 * Builds a two-mode privacy masking notice in the constructor; the caller still has to call
 * show(). Type 1 shows a tips title with a single confirm button, and any other type shows the
 * masking title with cancel and sure buttons. Confirm and cancel both call onCancel and then
 * dismiss, while sure calls onSure and leaves the dialog open for the caller to close.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CallPrivacyMaskingDialog extends Dialog {

    private Context context;
    private int type;
    private OnClickListener mOnClickListener;
    /**
     * The context must be an Activity, since init casts it to read the display width; the listener
     * may be null.
     */
    public CallPrivacyMaskingDialog(Context context, int type, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
        this.mOnClickListener = onClickListener;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_privacy_masking, null);
        setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView desc_tv = view.findViewById(R.id.desc_tv);
        TextView confirm = view.findViewById(R.id.confirm);
        LinearLayout confirm_layout = view.findViewById(R.id.confirm_layout);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView sure_tv = view.findViewById(R.id.sure_tv);
        // Only the value 1 picks the single-button layout; every other value, including 0 or
        // negative ones, gets the two-button layout.
        if (type == 1){
            title_tv.setText(context.getResources().getString(R.string.tips));
            desc_tv.setText(context.getResources().getString(R.string.dialog_privacy_masking_desc1));
            confirm.setVisibility(View.VISIBLE);
            confirm_layout.setVisibility(View.GONE);
        }else {
            title_tv.setText(context.getResources().getString(R.string.dialog_privacy_masking_title));
            desc_tv.setText(context.getResources().getString(R.string.dialog_privacy_masking_desc));
            confirm.setVisibility(View.GONE);
            confirm_layout.setVisibility(View.VISIBLE);
        }

        confirm.setOnClickListener(v -> {
            if (mOnClickListener != null){
                mOnClickListener.onCancel();
            }
            dismiss();
        });

        cancel_tv.setOnClickListener(v -> {
            if (mOnClickListener != null){
                mOnClickListener.onCancel();
            }
            dismiss();
        });
        // Unlike the other two buttons this does not dismiss, so closing after onSure is up to the
        // listener.
        sure_tv.setOnClickListener(v -> {
            if (mOnClickListener != null){
                mOnClickListener.onSure();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Width is 90% of the display width; for example 1080 px gives 972 px.
        attributes.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);//定义宽度
        window.setAttributes(attributes);

    }

    public interface OnClickListener {
        void onCancel();
        void onSure();
    }
}
