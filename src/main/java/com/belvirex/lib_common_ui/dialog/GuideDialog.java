package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * First-use guide of the live screen: where playback and settings are. Shared devices without the
 * playback right get the short guide. cancle runs when it is closed.
 */
public class GuideDialog extends BaseTextDialog {

    public interface onCancleClickListener {
        void cancle();
    }

    private onCancleClickListener mListener;

    public GuideDialog(Context context, int width, int height, boolean selfDevice, boolean canPlayback) {
        super(context, "", context.getString(selfDevice || canPlayback ? R.string.guide_live_full : R.string.guide_live_short),
                "", context.getString(R.string.dialog_ok));
        setCanceledOnTouchOutside(false);
    }

    public void setCancleClickListener(onCancleClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (mListener != null) {
            mListener.cancle();
        }
    }

    @Override
    protected void onBackKey() {
        onRightClick();
    }
}
