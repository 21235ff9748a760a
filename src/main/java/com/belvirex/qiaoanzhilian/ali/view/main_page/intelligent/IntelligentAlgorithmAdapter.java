/*
 * RecyclerView adapter that shows algorithm packages from a list the caller can replace at any
 * time. Each row binds icon, name and description, and reports clicks on the whole row and on the
 * state button as positions through one listener. A null list is treated as empty throughout, so
 * getItemCount never sees null.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能页可购买的算法列表：图标、名称、简介和"去看看"按钮；整行和按钮都回调点击位置。
 */
public class IntelligentAlgorithmAdapter extends RecyclerView.Adapter<IntelligentAlgorithmAdapter.MyHolder> {

    private final Context mContext;
    private List<IntelligentAlgorithmBean> mList;
    private OnItemClickListener mListener;

    public IntelligentAlgorithmAdapter(Context context, List<IntelligentAlgorithmBean> list) {
        mContext = context;
        // The caller's list is kept as it is, not copied, so later changes to it show up here only
        // after a notify call.
        mList = list != null ? list : new ArrayList<>();
    }

    public void setData(List<IntelligentAlgorithmBean> list) {
        // Replaces the whole list and redraws every row; there are no item-level change
        // animations.
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intelligent_algorithm, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IntelligentAlgorithmBean bean = mList.get(position);
        holder.nameTv.setText(bean.getVas_pkg_name());
        holder.descTv.setText(bean.getVas_pkg_desc());
        // Glide loads the icon asynchronously into the recycled view; a new load replaces any
        // pending one for the same view.
        Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.iconIv);
        // Listeners are set again on every bind, so a recycled row never keeps the previous item's
        // click target.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the holder's current position at click time instead of the bound position,
                // so clicks stay correct after items move. The position can be NO_POSITION (-1)
                // while the list is changing.
                mListener.setOnItemClick(holder.getAdapterPosition());
            }
        });
        holder.stateTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setStateClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        TextView descTv;
        TextView stateTv;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.intelligent_icon_iv);
            nameTv = itemView.findViewById(R.id.intelligent_name_tv);
            descTv = itemView.findViewById(R.id.intelligent_desc_tv);
            stateTv = itemView.findViewById(R.id.intelligent_state_tv);
        }
    }

    /**
     * Position-based callbacks; the receiver looks up the bean in its own copy of the list.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int position);

        void setStateClick(int position);
    }
}
