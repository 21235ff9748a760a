package com.belvirex.lib_common_ui.callback;

import android.view.View;

/**
 * Click on a row of a list or popup: the view, its position and its item.
 */
public interface OnItemClickListener<T> {
    void onClick(View view, int position, T data);
}
