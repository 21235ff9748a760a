/*
 * RecyclerView adapter for several row types: subclasses map each item to a type, map each type to
 * a layout, and bind rows knowing their type. Holders are CommonViewHolder.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with several row types: subclasses create the holder per type
 * and bind each row.
 */
public abstract class MultiTypeCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Never null: setDataList replaces a null list with an empty one.
     */
    protected List<T> dataList = new ArrayList<>();

    public abstract int getItemViewType(T data, int position);

    public abstract void bindData2ViewHolder(T data, int position, int itemType, @NonNull CommonViewHolder holder);

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        // Keeps the caller's list by reference rather than copying it as CommonAdapter does.
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        // Appends and notifies the new last position; a list of 3 becomes 4 and position 3 is
        // inserted.
        dataList.add(data);
        notifyItemInserted(dataList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The RecyclerView type lookup goes through the subclass's item-based overload with the
        // row's item.
        return getItemViewType(dataList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The type is asked again here, so bindData2ViewHolder gets the same type used to create
        // the holder.
        bindData2ViewHolder(dataList.get(position), position, getItemViewType(position), holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The row layout for a row type.
     */
    public abstract int getLayoutIdByType(int viewType);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from getLayoutIdByType for the type RecyclerView asks for.
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutIdByType(viewType), parent, false));
    }
}
