/*
 * Lists live video qualities as integers in a list popup. It starts with HD and SD only and adds 0
 * for auto after isAuto(true).
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Live video quality: 0 auto (when supported), 1 HD, 2 SD.
 */
public class SelectQualityPopup extends BaseListPopup<Integer> {

    /**
     * Records the last isAuto(boolean) call so callers can read back whether auto is offered; it
     * starts false.
     */
    private boolean mAuto;

    public SelectQualityPopup(Context context) {
        super(context, Arrays.asList(1, 2));
    }

    /**
     * Adds or removes the "auto" choice.
     */
    public void isAuto(boolean auto) {
        mAuto = auto;
        setItems(auto ? Arrays.asList(0, 1, 2) : Arrays.asList(1, 2));
    }

    public boolean isAuto() {
        return mAuto;
    }

    @Override
    protected String label(Integer item) {
        return getContext().getString(item == 0 ? R.string.quality_auto : item == 1 ? R.string.quality_hd : R.string.quality_sd);
    }
}
