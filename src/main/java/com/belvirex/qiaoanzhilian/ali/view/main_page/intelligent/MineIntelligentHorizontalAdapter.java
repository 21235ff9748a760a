/*
 * Grid adapter for owned algorithm packages. Each cell shows the package name and its icon, loaded
 * through Glide. A tap is forwarded as a position to the OnItemClickListener registered by the
 * owning screen. The list is held by reference, and setData swaps it and redraws all cells.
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能页"我的算法"宫格：图标和套餐名，点击进入算法详情。
 */
public class MineIntelligentHorizontalAdapter extends RecyclerView.Adapter<MineIntelligentHorizontalAdapter.MyHolder> {

    private final Context mContext;
    private List<MineIntelligentBean> mList;
    private OnItemClickListener mListener;

    public MineIntelligentHorizontalAdapter(Context context, List<MineIntelligentBean> list) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never need
        // a null check.
        mList = list != null ? list : new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up at the next redraw.
     */
    public void setData(List<MineIntelligentBean> list) {
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_intelligent, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MineIntelligentBean bean = mList.get(position);
        holder.nameTv.setText(bean.getVas_pkg_name());
        Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.iconIv);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the holder's position when the click happens instead of using the position
                // from bind time, which may be stale after the list has changed. With no listener
                // registered, the tap is ignored.
                mListener.setOnItemClick(holder.getAdapterPosition());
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

        MyHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.intelligent_icon_iv);
            nameTv = itemView.findViewById(R.id.intelligent_name_tv);
        }
    }

    /**
     * The owning screen turns the position into a package, as MineIntelligentActivity does.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }
}
