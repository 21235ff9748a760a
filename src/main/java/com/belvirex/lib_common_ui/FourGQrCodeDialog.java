/*
 * Builds its own view tree in code: a vertical, centred column with the QR bitmap in a
 * RelativeLayout, a caption, and a save button. A tap on save passes that RelativeLayout to the
 * listener and then closes the dialog.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * QR code of the 4G card (ICCID) with a save button; the listener gets the code's layout to save
 * it as a picture.
 */
public class FourGQrCodeDialog extends Dialog {

    public interface ButtonOkListener {
        void onClick(RelativeLayout relativeLayout);
    }

    /**
     * Kept as a field so the save listener receives exactly the part holding the code image.
     */
    private final RelativeLayout mCodeLayout;
    private ButtonOkListener mListener;

    public FourGQrCodeDialog(Context context, String content, Bitmap bitmap, NewDeviceInfo deviceInfo) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        mCodeLayout = new RelativeLayout(context);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        mCodeLayout.addView(image);
        TextView text = new TextView(context);
        // With device info the caption is the nickname, a line break and the content, e.g.
        // nickname "Door" and content "abc" show "Door" over "abc"; without it only the content
        // shows.
        text.setText(deviceInfo == null ? content : deviceInfo.getNickName() + "\n" + content);
        TextView save = new TextView(context);
        save.setText(R.string.save_to_album);
        save.setGravity(Gravity.CENTER);
        // The listener runs before dismiss, while the layout is still in the dialog's window.
        save.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(mCodeLayout);
            }
            dismiss();
        });
        root.addView(mCodeLayout);
        root.addView(text);
        root.addView(save);
        setContentView(root);
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        mListener = listener;
    }

    /**
     * Shows only while the activity is not finishing.
     */
    public void showUnattendedDialog(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
