/*
 * Lists durations given in seconds and labels them as whole days through a plurals resource. A tap
 * dismisses and reports the tapped seconds value itself, not its position. showDialog preselects
 * the item at the constructor's position when that position is in range.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.List;

/**
 * Choice of how long the network storage keeps videos, in seconds shown as days; onComfirmClick
 * gets the picked seconds.
 */
public class NasTimeSelectDialog extends BaseListPopup<Integer> {

    public interface onClickListener {
        void onComfirmClick(int time);
    }

    private onClickListener mListener;
    private final int mSelectPosition;

    public NasTimeSelectDialog(Context context, List<Integer> times, int selectPosition) {
        super(context, times);
        mSelectPosition = selectPosition;
        setOnItemClickListener((view, position, data) -> {
            dismiss();
            if (mListener != null) {
                mListener.onComfirmClick(data);
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    public void showDialog() {
        // A negative or too-large position, such as -1, falls back to a plain show.
        if (mSelectPosition >= 0 && mSelectPosition < mItems.size()) {
            showAndSelect(mItems.get(mSelectPosition));
        } else {
            show();
        }
    }

    @Override
    protected String label(Integer item) {
        // Integer division by 86400 truncates: 604800 s shows as 7 days, and 129600 s (one and a
        // half days) as 1; the same count picks the plural form.
        return getContext().getResources().getQuantityString(R.plurals.nas_days, item / (24 * 3600), item / (24 * 3600));
    }
}
