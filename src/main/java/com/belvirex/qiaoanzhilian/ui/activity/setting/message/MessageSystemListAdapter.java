/*
 * Binds system messages into a RecyclerView with two view types: data rows from dataList and one
 * trailing load-more row. The extra row exists only while hasNext is true and the list isn't
 * empty, and getItemViewType gives it to any position past the data. Clicks on both kinds go to
 * the single OnItemClick, with isLoad telling them apart. setHasNext doesn't notify, so callers
 * refresh the list themselves after changing it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表；还有下一页时末尾多一行"加载更多"
 */
public class MessageSystemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    public interface OnItemClick {
        /**
         * isLoad 为 true 时点击的是"加载更多"，item 为 null
         */
        void onItemClick(int position, SystemMessageListResponse.DataBean.RowsBean item, boolean isLoad);
    }

    private final Context context;
    /**
     * Public and replaced whole by setData; a null argument becomes an empty list, so the size
     * calls below never see null.
     */
    public List<SystemMessageListResponse.DataBean.RowsBean> dataList;
    public boolean hasNext = false;
    private OnItemClick onItemClick;

    public MessageSystemListAdapter(Context context, List<SystemMessageListResponse.DataBean.RowsBean> list) {
        this.context = context;
        this.dataList = list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setData(List<SystemMessageListResponse.DataBean.RowsBean> list) {
        this.dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 rows, position 5 is the load-more row.
        return position >= dataList.size() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // 5 rows with hasNext give 6 items; an empty list never shows the load-more row on its
        // own.
        return dataList.size() + (hasNext && !dataList.isEmpty() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_LOAD_MORE) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; this row has
            // no views to hold.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_system_message_load_more, parent, false)) {
            };
        }
        return new ItemHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            holder.itemView.setOnClickListener(v -> {
                // Passes the current adapter position and a null item. The position can be -1 if
                // the row is being removed.
                if (onItemClick != null) onItemClick.onItemClick(holder.getAdapterPosition(), null, true);
            });
            return;
        }
        SystemMessageListResponse.DataBean.RowsBean item = dataList.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tvTitle.setText(item.getTitle());
        itemHolder.tvContent.setText(item.getContent());
        itemHolder.tvTime.setText(item.getCreateTime());
        // Any read_flag other than "1", null included, shows the unread dot.
        itemHolder.vUnread.setVisibility("1".equals(item.getRead_flag()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Checked at click time against the current dataList, which setData may have replaced
            // since binding.
            int p = holder.getAdapterPosition();
            if (onItemClick != null && p >= 0 && p < dataList.size()) {
                onItemClick.onItemClick(p, dataList.get(p), false);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;
        final View vUnread;

        ItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_system_message_title);
            tvContent = itemView.findViewById(R.id.tv_system_message_content);
            tvTime = itemView.findViewById(R.id.tv_system_message_time);
            vUnread = itemView.findViewById(R.id.v_system_message_unread);
        }
    }
}
