package com.belvirex.lib_common_ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder of CommonBaseAdapter; getView looks a child up by id (cached).
 */
public class BaseViewHolder extends CommonViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
