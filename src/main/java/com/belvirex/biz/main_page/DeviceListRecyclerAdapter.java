/*
 * Shows header views, then one row per device, then footer views in a single RecyclerView, and
 * encodes which header or footer sits at a position in its view type. Headers and footers are the
 * caller's own View objects, wrapped as they are. Device rows are inflated from
 * item_device_list_core. Binding a row fills in the name, then hands each sub-view and click to
 * OnListener, calling both the position form and the device form of each callback so a listener
 * overrides only the form it uses. Without a listener a row shows only the name.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.view.HomeVerticalTextImgView;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页设备列表：头部视图、设备行、尾部视图（广告）。
 * 行内的点击都交给 OnListener；位置是设备在列表里的位置（不含头部）。
 */
public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers get view type 1000 plus their index and footers 2000 plus theirs, so
     * onCreateViewHolder can find the exact view; this holds only while there are fewer than 1000
     * headers.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;

    private final Context mContext;
    /**
     * The caller's list, held by reference; changes to it appear only after setmList or another
     * notify call.
     */
    private List<NewDeviceInfo> mList;
    /**
     * addHeaderView and addFooterView refuse duplicates, because a single View can have only one
     * parent.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnListener mListener;

    /**
     * 设备行的回调。旧的设备列表页按位置取设备，首页 Fragment 直接拿设备，
     * 两种写法都在这里，各自只实现用到的那一种。
     */
    public interface OnListener extends OnCloudBindForDeviceList {
        default void onItemClick(View view, int position) {}
        default void onItemClick(NewDeviceInfo deviceInfo, int position) {}
        default void onItemLongClick(View view, int position) {}
        default void onItemLongClick(View view, NewDeviceInfo deviceInfo, int position) {}
        default void onShowMoreClick(View view, int position) {}
        default void onShowMoreClick(View view, NewDeviceInfo deviceInfo, int position) {}
        default void onPlayStatusShow(View playImg, TextView playStatusTv, int position, TextView offlineHelp) {}
        default void onPlayStatusShow(View playImg, TextView playStatusTv, NewDeviceInfo deviceInfo, TextView dataSwitchTxt, AppCompatImageView switchWifi) {}
        default void showItemBackground(ImageView headImg, int width, int height, int position) {}
        default void onCloudShow(HomeVerticalTextImgView cloudImg, int position) {}
        @Override
        default void onCloudShow(HorizontalTextImgView cloudImg, NewDeviceInfo deviceInfo) {}
        default void onCloudImgClick(View view, int position) {}
        @Override
        default void onCloudImgClick(View view, NewDeviceInfo deviceInfo) {}
        default void onCloudTipsClick(View view, NewDeviceInfo deviceInfo) {}
        default void onShareTipsClick(NewDeviceInfo deviceInfo) {}
        default void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerInfo, NewDeviceInfo deviceInfo) {}
        default void showShareDevice(HomeVerticalTextImgView shareImg, int position) {}
        default void showShareDevice(HorizontalTextImgView shareImg, NewDeviceInfo deviceInfo) {}
        default void showPhoneReminder(HomeVerticalTextImgView reminderImg, int position) {}
        default void showPhoneReminder(HorizontalTextImgView reminderImg, NewDeviceInfo deviceInfo) {}
        default void phoneReminder(View view, int position) {}
        default void phoneReminder(View view, NewDeviceInfo deviceInfo) {}
        default void dataCardRecharge(View view, int position) {}
        default void dataCardRecharge(View view, NewDeviceInfo deviceInfo) {}
        default void warmingClick(String deviceId, int position) {}
        default void warmingClick(String deviceId, NewDeviceInfo deviceInfo) {}
        default void upCameraName(int position) {}
        default void upCameraName(NewDeviceInfo deviceInfo, int position) {}
        default void countDownFinish(int position) {}
        default void countDownDataCardAwitch(NewDeviceInfo deviceInfo, String uid, int position) {}
        default void clickToPowerOn(NewDeviceInfo deviceInfo) {}
    }

    public DeviceListRecyclerAdapter(Context context, List<NewDeviceInfo> list, int type) {
        mContext = context;
        mList = list;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds every row; call it after replacing or editing the list.
     */
    public void setmList(List<NewDeviceInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewDeviceInfo> getList() {
        return mList;
    }

    public NewDeviceInfo getItem(int position) {
        // Returns null instead of throwing for an out-of-range index or a missing list; the index
        // does not count headers.
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    public void addHeaderView(View view) {
        if (!mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    private int dataCount() {
        // A null list counts as no rows, so headers and footers still show.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 5 devices and 1 footer give 7 items.
        return mHeaderViews.size() + dataCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header and 5 devices, position 0 gives 1000, positions 1 to 5 give TYPE_ITEM, and
        // position 6 gives index 0, which is type 2000.
        if (position < mHeaderViews.size()) return TYPE_HEADER + position;
        // A negative index means the position is a device row.
        int index = position - mHeaderViews.size() - dataCount();
        return index >= 0 ? TYPE_FOOTER + index : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type of 1000 or more is a header or footer; 2000 and above are footers.
        if (viewType >= TYPE_HEADER) {
            View view = viewType >= TYPE_FOOTER ? mFooterViews.get(viewType - TYPE_FOOTER) : mHeaderViews.get(viewType - TYPE_HEADER);
            // A View that already has a parent cannot be added to another, so the stored view is
            // first detached from wherever it sits.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // An anonymous holder is enough, because the header or footer view is shown as given
            // and needs no binding.
            return new RecyclerView.ViewHolder(view) {};
        }
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device_list_core, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        // Header and footer holders have nothing to bind.
        if (!(holder instanceof ItemHolder)) return;
        ItemHolder h = (ItemHolder) holder;
        // Converts the adapter position to a list index; with 2 headers, adapter position 2 is
        // device 0.
        int position = adapterPosition - mHeaderViews.size();
        // mList is non-null here, because a device row exists only when dataCount() is above zero.
        NewDeviceInfo info = mList.get(position);
        h.name.setText(info.getNickName());
        // With no listener, only the name is set and no click handlers are attached.
        if (mListener == null) return;
        // Both forms are called in turn; the interface defaults do nothing, so only the form the
        // listener overrides has an effect.
        mListener.onPlayStatusShow(h.play, h.status, position, h.offlineHelp);
        mListener.onPlayStatusShow(h.play, h.status, info, h.dataSwitch, h.switchWifi);
        // Passes the image's size as it is measured at bind time.
        mListener.showItemBackground(h.head, h.head.getWidth(), h.head.getHeight(), position);
        // Cloud, share and reminder call only the device form here.
        mListener.onCloudShow(h.cloud, info);
        mListener.showShareDevice(h.share, info);
        mListener.showPhoneReminder(h.phoneReminder, info);
        // The handlers capture the position and device of this bind; RecyclerView binds the row
        // again when it is reused.
        h.itemView.setOnClickListener(v -> {
            mListener.onItemClick(v, position);
            mListener.onItemClick(info, position);
        });
        h.itemView.setOnLongClickListener(v -> {
            mListener.onItemLongClick(v, position);
            mListener.onItemLongClick(v, info, position);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
        h.more.setOnClickListener(v -> {
            mListener.onShowMoreClick(v, position);
            mListener.onShowMoreClick(v, info, position);
        });
        h.cloud.setOnClickListener(v -> {
            mListener.onCloudImgClick(v, position);
            mListener.onCloudImgClick(v, info);
        });
        // Share offers only a device form of the click.
        h.share.setOnClickListener(v -> mListener.onShareTipsClick(info));
        h.phoneReminder.setOnClickListener(v -> {
            mListener.phoneReminder(v, position);
            mListener.phoneReminder(v, info);
        });
        // Tapping the data-switch text sends the recharge callback in both forms.
        h.dataSwitch.setOnClickListener(v -> {
            mListener.dataCardRecharge(v, position);
            mListener.dataCardRecharge(v, info);
        });
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does no findViewById calls.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView head, play, more;
        final TextView name, status, offlineHelp, dataSwitch;
        final AppCompatImageView switchWifi;
        final HorizontalTextImgView cloud, share, phoneReminder;

        ItemHolder(View v) {
            super(v);
            head = v.findViewById(R.id.device_head_img_core);
            play = v.findViewById(R.id.device_play_img_core);
            more = v.findViewById(R.id.device_more_core);
            name = v.findViewById(R.id.device_name_core);
            status = v.findViewById(R.id.device_play_status_core);
            offlineHelp = v.findViewById(R.id.device_offline_help_core);
            dataSwitch = v.findViewById(R.id.device_data_switch_core);
            switchWifi = v.findViewById(R.id.device_switch_wifi_core);
            cloud = v.findViewById(R.id.device_cloud_core);
            share = v.findViewById(R.id.device_share_core);
            phoneReminder = v.findViewById(R.id.device_phone_reminder_core);
        }
    }
}
