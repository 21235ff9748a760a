/*
 * Shows a dialog asking whether to bind an idle package, either cloud storage or 4G data, to a
 * named product with a count of remaining days. Reject and permit each dismiss the dialog and then
 * call onLeftBtnClick or onRightBtnClick on the optional listener. A touch outside also closes it,
 * but without any callback. Each call builds a new dialog after dismissing any one still showing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class IdlePackBindDialog {
    private Context context;
    private AlertDialog dialog;

    public IdlePackBindDialog(Context context) {
        this.context = context;
    }

    /**
     *  type: 1 云存 2 4G流量
     *  productName 产品名称
     *  days 时间 单位天
     */
    public void showDialog(String type, String productName, String extra, String days) {
        // Nothing to show when the hosting activity is finishing
        if (context instanceof Activity){
            if(((Activity) context).isFinishing()){
                return;
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_idle_pack_bind, null);
        ImageView img_pic = view.findViewById(R.id.img_pic);
        TextView tx_content = view.findViewById(R.id.tx_content);
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView bt_reject = view.findViewById(R.id.bt_reject);
        TextView bt_permit = view.findViewById(R.id.bt_permit);

        tv_product_name.setText(productName);
        // Joins the label, the days string and the unit with no spaces; for example days "30" is
        // placed directly between the two resource strings.
        tv_time.setText(context.getResources().getString(R.string.remaining_days) + days + context.getResources().getString(R.string.day));

        // type must not be null, since equals is called on it; any value other than "1" or "2"
        // leaves the default image and an empty message.
        String content = "";
        if (type.equals("1")) {
            img_pic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cloud_storage));
            // The message template takes one argument, the name of the service being bound.
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind),context.getResources().getString(R.string.cloud_storage));
        } else if (type.equals("2")) {
            img_pic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_4g_flow));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind),context.getResources().getString(R.string.str_4G_flow));
        }
        tx_content.setText(content);

        bt_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onLeftBtnClick();
                }
            }
        });

        bt_permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });

        // Dismissing the earlier dialog keeps repeated calls from stacking windows.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Leaves 72 px on left and right; height follows the content.
        window.getDecorView().setPadding(72, 0, 72, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // Set after show(), because AlertDialog installs its own layout when first shown and this
        // call replaces it.
        dialog.setContentView(view);
        // An outside touch dismisses without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * May be null; the buttons then only dismiss.
     */
    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
