package com.belvirex.qiaoanzhilian.databinding.viewadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the app's own attributes.
 */
public class CustomBindAdapter {

    /**
     * Enables or disables the view; the players grey out their controls while no video plays.
     */
    @BindingAdapter(value = {"viewEnable"}, requireAll = false)
    public static void viewSetEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }
}
