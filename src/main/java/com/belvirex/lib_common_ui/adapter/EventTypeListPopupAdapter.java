/*
 * Fills a RecyclerView with one data-bound row per BottomListBean, showing its name and, when
 * present, its icon. Rows are inflated through DataBindingUtil so that onBindViewHolder can fetch
 * the same binding back from the item view. A tap on the name reports the view, row position and
 * item to the optional listener.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;

import java.util.List;

/**
 * Keeps the given list itself, not a copy, so changes the caller makes show up after the usual
 * notify calls.
 */
public class EventTypeListPopupAdapter<T extends BottomListBean> extends RecyclerView.Adapter<CommonViewHolder> {
    private final List<T> data;
    private OnItemClickListener<T> onItemClickListener;
    public EventTypeListPopupAdapter(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventTypePopupListBindingImpl bindingImpl = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_type_popup_list,parent,false);
        return new CommonViewHolder(bindingImpl.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // A view not inflated through DataBindingUtil has no binding; the row is then left as it
        // is.
        ItemEventTypePopupListBindingImpl binding = DataBindingUtil.getBinding(holder.itemView);
        if(null == binding){
            return;
        }
        BottomListBean bottomListBean = data.get(position);
        if(null == bottomListBean){
            return;
        }

        // The position captured at bind time is used for the lookup when clicked, and the listener
        // is checked at click time, so it may be set after binding.
        binding.tvName.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onClick(v,position,data.get(position));
            }
        });

        binding.setBottomListBean(data.get(position));
        // An image id of -1 means the row has no icon, so the background is left untouched.
        if(-1 == bottomListBean.getImg()){
            return;
        }
        binding.imgIcon.setBackgroundResource(bottomListBean.getImg());
    }




    @Override
    public int getItemCount() {
        return data.size();
    }
}
