/*
 * Lists the wiper actions once, continuous and stop as items 1, 2 and 0, and passes each tapped
 * item to the listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Wiper control: onAction gets 1 (wipe once), 2 (wipe continuously) or 0 (stop).
 */
public class WipersDialog extends BaseListPopup<Integer> {

    public interface OnWipersActionListener {
        void onAction(int type);
    }

    public WipersDialog(Context context, OnWipersActionListener listener) {
        super(context, Arrays.asList(1, 2, 0));
        // Forwards the handler's third argument unchanged as the action type; with a null listener
        // a tap does nothing here.
        setOnItemClickListener((view, position, type) -> {
            if (listener != null) {
                listener.onAction(type);
            }
        });
    }

    /**
     * Closes the dialog (the wiper keeps its state).
     */
    public void closeDismiss() {
        // Checks isShowing first, so a call on an already closed dialog does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected String label(Integer item) {
        return getContext().getString(item == 1 ? R.string.wipers_once : item == 2 ? R.string.wipers_continuous : R.string.wipers_stop);
    }
}
