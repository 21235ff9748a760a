/*
 * Lists the given strings as they are. A tap dismisses and reports the row position, not the text,
 * so callers map the index back to their own list.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * Choice among storage locations; onComfirmClick gets the picked position.
 */
public class NasSelectOrCancleDialog extends BaseListPopup<String> {

    public interface onClickListener {
        void onComfirmClick(int type);
    }

    private onClickListener mListener;

    public NasSelectOrCancleDialog(Context context, List<String> items) {
        super(context, items);
        // Dismiss runs before the listener, so the dialog is already closed when onComfirmClick
        // runs.
        setOnItemClickListener((view, position, data) -> {
            dismiss();
            if (mListener != null) {
                mListener.onComfirmClick(position);
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
