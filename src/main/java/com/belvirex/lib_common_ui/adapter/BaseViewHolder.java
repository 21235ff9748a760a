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

    public View getView(int id) {
        return findViewById(id);
    }
}
