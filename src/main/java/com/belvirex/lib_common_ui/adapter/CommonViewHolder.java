/*
 * Holder that remembers each child view it has looked up by id, so repeated binds skip the tree
 * search.
 */
package com.belvirex.lib_common_ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that caches the views looked up by id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found for it.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // A miss stores null, and the next call with that id searches the tree again.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }
}
