/*
 * Offers playback speeds in a full-screen popup window, labelled like 2X. It anchors to the
 * activity's decor view, so callers pass only the current speed to showAndSelect.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import java.util.List;

/**
 * Playback speed choice in full screen.
 */
public class SelectMultiplyLandPopup extends BaseListPopupWindow<Integer> {

    private final Activity mActivity;

    public SelectMultiplyLandPopup(Activity activity, List<Integer> multiples) {
        super(activity, multiples);
        mActivity = activity;
    }

    public void showAndSelect(int multiple) {
        showAndSelect(multiple, mActivity.getWindow().getDecorView());
    }

    @Override
    protected String label(Integer item) {
        return item + "X";
    }
}
