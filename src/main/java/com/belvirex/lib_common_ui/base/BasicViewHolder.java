package com.belvirex.lib_common_ui.base;

import android.util.SparseArray;
import android.view.View;

/**
 * View-holder for ListView adapters: get(convertView, id) finds a child once and keeps it in the
 * convertView's tag.
 */
public class BasicViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
