/*
 * Tells the user a free data package can be claimed, with an empty left label and a claim label on
 * the right.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * A free data package is waiting to be claimed; onOkClick claims it.
 */
public class TrafficRedEnvelopDialog extends BaseTextDialog {

    public interface onClickListener {
        void onOkClick();
    }

    private onClickListener mListener;

    public TrafficRedEnvelopDialog(Context context) {
        super(context, context.getString(R.string.traffic_red_envelop_title), context.getString(R.string.traffic_red_envelop_content),
                "", context.getString(R.string.traffic_red_envelop_claim));
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onRightClick() {
        // With a listener set, the claim button leaves closing the dialog to that listener;
        // without one, it only dismisses.
        if (mListener != null) {
            mListener.onOkClick();
        } else {
            dismiss();
        }
    }
}
