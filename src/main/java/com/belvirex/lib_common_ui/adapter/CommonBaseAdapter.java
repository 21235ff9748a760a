/*
 * RecyclerView adapter whose subclasses name one row layout in getLayoutId and fill each row in
 * dataBinding. Rows are inflated with the context given to the constructor, and the list is kept
 * by reference.
 */
package com.belvirex.lib_common_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: one layout (getLayoutId) and dataBinding per row.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * May be null when passed in; getItemCount then reports no rows.
     */
    protected List<T> mDatas;

    public CommonBaseAdapter(Context context) {
        this(context, new java.util.ArrayList<>());
    }

    public CommonBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public abstract int getLayoutId();

    public abstract void dataBinding(BaseViewHolder holder, int position, T data);

    public void setDatas(List<T> datas) {
        // Keeps the caller's list itself rather than a copy, so later edits to it show after a
        // notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        dataBinding(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Same as setDatas, under the name the NAS list uses.
     */
    public void setmList(List<T> datas) {
        setDatas(datas);
    }
}
