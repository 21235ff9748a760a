/*
 * Shows device screen images in a RecyclerView, loading each AuthInfo URL with Glide and marking
 * it selected or unselected from its select flag. Tapping an item makes it the only flagged entry
 * and reports the position to the OnItemClickListener if one is set. It then refreshes every item
 * so all markers match the flags. setDefaultImage swaps the list and refreshes in the same way.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserDefaultScreenAdapter extends RecyclerView.Adapter<UserDefaultScreenAdapter.MyHolder> {

    private String TAG = "UserDefaultScreenAdapter";

    private Context mContext;
    /**
     * Public and held by reference. The select flags on these entries are the only record of which
     * image is chosen.
     */
    public List<QueryDeviceScreenImageResponse.AuthInfo> mDefaultImage;
    private String mLcdwWallpaperId;

    public UserDefaultScreenAdapter(Context context, List<QueryDeviceScreenImageResponse.AuthInfo> defaultImage,String mLcdwWallpaperId) {
        this.mContext = context;
        this.mDefaultImage = defaultImage;
        this.mLcdwWallpaperId = mLcdwWallpaperId;
    }

    @Override
    public int getItemCount() {
        return mDefaultImage.size();
    }

    public void setDefaultImage(List<QueryDeviceScreenImageResponse.AuthInfo> mDefaultImage) {
        this.mDefaultImage = mDefaultImage;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void setOnItemClick(int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.e(TAG, "mDefaultImage.get(position).getUrl():" + mDefaultImage.get(position).getUrl());
        // Glide loads asynchronously into this holder's image view. A later load into the same
        // view replaces the earlier request, so recycled holders do not show a stale image.
        Glide.with(mContext).load(mDefaultImage.get(position).getUrl()).into(holder.img_default);
        // Both branches set a background because holders are reused. The setSelect calls store
        // back the value just read.
        if (mDefaultImage.get(position).isSelect()) {
            holder.view_select.setBackgroundResource(R.drawable.icon_list_true);
            mDefaultImage.get(position).setSelect(true);
        } else {
            holder.view_select.setBackgroundResource(R.drawable.icon_list_false);
            mDefaultImage.get(position).setSelect(false);
        }
        // The click handler is rebound on every bind so it captures the position this holder
        // currently shows.
        holder.rl_userDefaultScreen.setOnClickListener(v -> {
            // For example, with four entries and entry 1 selected, tapping entry 3 clears all
            // flags, sets entry 3 and reports 3. notifyDataSetChanged then rebinds entry 1 with
            // icon_list_false.
            for (int i = 0; i < mDefaultImage.size(); i++) {
                holder.view_select.setBackgroundResource(R.drawable.icon_list_false);
                mDefaultImage.get(i).setSelect(false);
            }
            mDefaultImage.get(position).setSelect(true);
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
            Log.e(TAG, "rl_userDefaultScreen--点击");
            notifyDataSetChanged();
        });
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item the parent's layout
        // params, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_default_screen, parent, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img_default;
        public View view_select;
        public RelativeLayout rl_userDefaultScreen;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rl_userDefaultScreen = itemView.findViewById(R.id.rl_userDefaultScreen);
            img_default = itemView.findViewById(R.id.img_default);
            view_select = itemView.findViewById(R.id.view_select);
        }
    }
}
