/*
 * Lists four doorbell chimes, items 1 to 4, each labelled by formatting its number into one shared
 * string resource.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Doorbell chime choice (1 to 4).
 */
public class SelectSounderPopup extends BaseListPopup<Integer> {

    public SelectSounderPopup(Context context) {
        super(context, Arrays.asList(1, 2, 3, 4));
    }

    @Override
    protected String label(Integer item) {
        return getContext().getString(R.string.sounder_item, item);
    }
}
