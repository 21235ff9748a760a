/*
 * RecyclerView adapter for one row layout: every holder is a CommonViewHolder inflated from the id
 * given to the constructor, and subclasses fill rows in bindData2ViewHolder.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final int mLayoutId;
    /**
     * Never null: setDataList replaces a null list with an empty one.
     */
    protected List<T> dataList = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public abstract void bindData2ViewHolder(T data, int position, @NonNull CommonViewHolder holder);

    /**
     * Returns the adapter's own list; changes made through it need a notify call to show.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        dataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The row's item is passed with its position and holder; the position must lie within
        // dataList.
        bindData2ViewHolder(dataList.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
