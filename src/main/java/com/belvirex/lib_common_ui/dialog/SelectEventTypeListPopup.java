package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * Event type filter of the playback screens (getName of each type).
 */
public class SelectEventTypeListPopup<T> extends BaseListPopup<T> {

    public SelectEventTypeListPopup(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected String label(T item) {
        return nameOf(item);
    }
}
