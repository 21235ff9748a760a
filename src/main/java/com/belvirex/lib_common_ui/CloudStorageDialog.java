/*
 * Builds and shows a cloud storage offer dialog whose main button label depends on a red-package
 * flag and on the running app's package name. The open button and the close icon both dismiss the
 * dialog first and then call the optional listener, the first through onClick and the second
 * through onCloseBtnClick. The listener is read at click time, so it may be set before or after
 * showUnattendedDialog.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class CloudStorageDialog {

    private Context context;
    private AlertDialog dialog;
    /**
     * Chooses the label group for the open button; false always gives the recharge label.
     */
    boolean mIsRedPkg;

    public CloudStorageDialog(Context context, boolean isRedPkg) {
        this.context = context;
        mIsRedPkg = isRedPkg;
    }

    Button btn_open;
    ImageView  img_close;
    /**
     * Creates a new AlertDialog on every call and replaces the field; the context given to the
     * constructor must be an Activity because the width step casts it.
     */
    public void showUnattendedDialog(Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_storage, null);

        btn_open = view.findViewById(R.id.btn_open);
        img_close = view.findViewById(R.id.img_close);

        if(mIsRedPkg){
            // Only these two package names get the first-month label; any other package gets the
            // free collection label.
            if("com.belvirex.cowelf".equals(context.getPackageName()) || "com.belvirex.qiaoanzhilian".equals(context.getPackageName())){
                btn_open.setText(R.string.Open_at_0_yuan_in_the_first_month);
            }else{
                btn_open.setText(R.string.free_collection);
            }
        }else{
            btn_open.setText(R.string.open_recharge_now);

        }


        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(buttonOkListener != null){
                    buttonOkListener.onClick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (buttonOkListener != null) {
                    buttonOkListener.onCloseBtnClick();
                }
            }
        });

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        // When the activity is finishing, the dialog is never shown, yet the window is still sized
        // and its content set below.
        if (!activity.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Width is 85% of the display width, truncated to int; for example 1080 px gives 918 px.
        attributes.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);//定义宽度
        window.setAttributes(attributes);
        // Set after show(), because AlertDialog installs its own layout when first shown and this
        // call replaces it with the inflated view.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * May stay null; both click handlers then only dismiss.
     */
    private ButtonOkListener buttonOkListener;


    /**
     * Only onClick must be implemented; onCloseBtnClick does nothing unless overridden.
     */
    public interface ButtonOkListener {
        void onClick();

        /** The close icon was tapped. */
        default void onCloseBtnClick() {
        }
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }

}
