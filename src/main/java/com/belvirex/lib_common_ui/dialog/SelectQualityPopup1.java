/*
 * Full-screen popup-window counterpart of the quality list. Items start as 1 and 2, isAuto swaps
 * in 0, 1, 2 or back, and labels resolve through the inherited mContext.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Live video quality in full screen: 0 auto (when supported), 1 HD, 2 SD.
 */
public class SelectQualityPopup1 extends BaseListPopupWindow<Integer> {

    public SelectQualityPopup1(Context context) {
        super(context, Arrays.asList(1, 2));
    }

    public void isAuto(boolean auto) {
        setItems(auto ? Arrays.asList(0, 1, 2) : Arrays.asList(1, 2));
    }

    @Override
    protected String label(Integer item) {
        // Any item other than 0 or 1 gets the SD label.
        return mContext.getString(item == 0 ? R.string.quality_auto : item == 1 ? R.string.quality_hd : R.string.quality_sd);
    }
}
