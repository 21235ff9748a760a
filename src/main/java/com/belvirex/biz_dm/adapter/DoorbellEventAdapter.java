/*
 * RecyclerView adapter over a list of cloud event images, with an optional header at adapter
 * position 0 that shifts every item down by one. List indexes and adapter positions are converted
 * in adapterPosition, onBindViewHolder and the click handlers. Normal mode shows the collect,
 * download and delete buttons; collect and delete appear only for the user's own device. Select
 * mode replaces these buttons with a check box. It is entered through setCheckPos after the
 * long-click listener fires, and left through cancelLongClick. The buttons and the check box all
 * report through the one item-click listener.
 */
package com.belvirex.biz_dm.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.R;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * 门铃云录像事件列表：缩略图、时间，收藏、下载、删除；长按进入多选删除。可加一个列表头
 */
public class DoorbellEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CloudThumbnailListRsp.EventImageInfo eventInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, CloudThumbnailListRsp.EventImageInfo eventInfo);
    }

    /**
     * Kept as passed in, not copied, so the caller's later changes show up only after a notify
     * call.
     */
    private final List<CloudThumbnailListRsp.EventImageInfo> mList;
    /** 自己的设备才能收藏和删除 */
    private final boolean mSelfDevice;
    /** 多选删除中 */
    private boolean mLongClick;
    private final NewDeviceInfo mDevice;
    /**
     * When set, this view takes adapter position 0 and backs the header holder.
     */
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public DoorbellEventAdapter(List<CloudThumbnailListRsp.EventImageInfo> list, boolean selfDevice, boolean longClick, NewDeviceInfo device) {
        mList = list;
        mSelfDevice = selfDevice;
        mLongClick = longClick;
        mDevice = device;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Every item's adapter position shifts, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * 勾选或取消 position 的事件；enterSelect 为 true 时进入多选并勾选它
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCheckPos(CloudThumbnailListRsp.EventImageInfo eventInfo, int position, boolean enterSelect) {
        // Entering select mode changes every row's buttons, so the whole list is rebound; a plain
        // toggle rebinds only one row.
        if (enterSelect) {
            mLongClick = true;
            eventInfo.setDeleteCheck(true);
            notifyDataSetChanged();
        } else {
            eventInfo.setDeleteCheck(!eventInfo.isDeleteCheck());
            // position is a list index; with a header, index 3 becomes adapter position 4.
            notifyItemChanged(adapterPosition(position));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheckAll(boolean checkAll) {
        // This only sets the checks; it neither enters nor leaves select mode.
        for (CloudThumbnailListRsp.EventImageInfo info : mList) {
            info.setDeleteCheck(checkAll);
        }
        notifyDataSetChanged();
    }

    /**
     * 退出多选，取消全部勾选
     */
    @SuppressLint("NotifyDataSetChanged")
    public void cancelLongClick() {
        mLongClick = false;
        for (CloudThumbnailListRsp.EventImageInfo info : mList) {
            info.setDeleteCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 收藏状态：1 已收藏，0 未收藏
     */
    public void setCollectionStatus(CloudThumbnailListRsp.EventImageInfo eventInfo, int position, int backupFlag) {
        eventInfo.setBackup_flag(backupFlag);
        notifyItemChanged(adapterPosition(position));
    }

    private int adapterPosition(int position) {
        // With a header, list index 0 maps to adapter position 1; without one it stays 0.
        return mHeaderView == null ? position : position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra row, so 5 events plus a header gives 6.
        return mList.size() + (mHeaderView == null ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doorbell_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Header holders have nothing to bind.
        if (!(viewHolder instanceof ItemHolder)) {
            return;
        }
        ItemHolder holder = (ItemHolder) viewHolder;
        // This reverses adapterPosition: adapter position 4 with a header reads list index 3.
        int position = mHeaderView == null ? adapterPosition : adapterPosition - 1;
        CloudThumbnailListRsp.EventImageInfo info = mList.get(position);
        holder.tvTime.setText(info.getTime());
        // Row selection follows isCheck, a flag separate from the delete check that ivCheck shows.
        holder.itemView.setSelected(info.isCheck());
        if (info.getImage_url() != null) {
            CloudImageLoader.getInstance().loadImage(info.getImage_url(), holder.ivThumb, info.getEvent_id(), mDevice == null ? "" : mDevice.getUId(), false);
        }
        // A backup_flag of 1 marks a collected event.
        holder.ivCollection.setSelected(info.getBackup_flag() == 1);
        // Collect and delete appear only outside select mode and only on the user's own device.
        holder.ivCollection.setVisibility(!mLongClick && mSelfDevice ? View.VISIBLE : View.GONE);
        holder.ivDownload.setVisibility(mLongClick ? View.GONE : View.VISIBLE);
        holder.ivDelete.setVisibility(!mLongClick && mSelfDevice ? View.VISIBLE : View.GONE);
        holder.ivCheck.setVisibility(mLongClick ? View.VISIBLE : View.GONE);
        holder.ivCheck.setSelected(info.isDeleteCheck());

        View.OnClickListener click = v -> {
            // The position is read at click time rather than bind time, because the holder can
            // move after binding. The range check drops clicks from holders that have left the
            // list, where getAdapterPosition gives -1.
            int pos = holder.getAdapterPosition() - (mHeaderView == null ? 0 : 1);
            if (mOnItemClickListener != null && pos >= 0 && pos < mList.size()) {
                mOnItemClickListener.onItemClick(v, pos, mList.get(pos));
            }
        };
        holder.itemView.setOnClickListener(v -> {
            // 多选中点击一项即勾选它
            if (mLongClick) {
                // The row tap is routed through ivCheck, so the listener receives the check-box
                // view.
                holder.ivCheck.performClick();
            } else {
                click.onClick(v);
            }
        });
        // All four buttons share one listener, so the caller tells them apart by the view passed
        // in.
        holder.ivCollection.setOnClickListener(click);
        holder.ivDownload.setOnClickListener(click);
        holder.ivDelete.setOnClickListener(click);
        holder.ivCheck.setOnClickListener(click);
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition() - (mHeaderView == null ? 0 : 1);
            // A long press starts selection only outside select mode, on an own device, with a
            // listener set and a valid position; otherwise the press is not consumed.
            if (mLongClick || !mSelfDevice || mOnItemLongClickListener == null || pos < 0 || pos >= mList.size()) {
                return false;
            }
            mOnItemLongClickListener.onItemLongClick(v, pos, mList.get(pos));
            // Returning true consumes the press, so no click follows it.
            return true;
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvTime;
        final ImageView ivCollection;
        final ImageView ivDownload;
        final ImageView ivDelete;
        final ImageView ivCheck;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_event_thumb);
            tvTime = itemView.findViewById(R.id.tv_event_time);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivDownload = itemView.findViewById(R.id.iv_download);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
