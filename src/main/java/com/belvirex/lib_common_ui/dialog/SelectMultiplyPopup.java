/*
 * Lists the caller's playback speeds in a list popup, labelling each integer with a trailing X, so
 * 4 shows as 4X.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * Playback speed choice (1x, 2x, ...).
 */
public class SelectMultiplyPopup extends BaseListPopup<Integer> {

    public SelectMultiplyPopup(Context context, List<Integer> multiples) {
        super(context, multiples);
    }

    @Override
    protected String label(Integer item) {
        return item + "X";
    }
}
