package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * Bottom list of named items (getName of each item).
 */
public class BottomListPopup<T> extends BaseListPopup<T> {

    public BottomListPopup(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected String label(T item) {
        return nameOf(item);
    }
}
