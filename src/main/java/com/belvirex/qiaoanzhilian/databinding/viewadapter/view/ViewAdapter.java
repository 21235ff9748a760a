package com.belvirex.qiaoanzhilian.databinding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for any view: shown or gone, selected or not.
 */
public class ViewAdapter {

    /**
     * Shows the view when visible is true, otherwise takes it out of the layout (GONE).
     */
    @BindingAdapter(value = {"isVisible"}, requireAll = false)
    public static void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected state, which the selectors of the players' buttons draw (recording, talking, sound on).
     */
    @BindingAdapter(value = {"isSelected"}, requireAll = false)
    public static void isSelectedCommand(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }
}
