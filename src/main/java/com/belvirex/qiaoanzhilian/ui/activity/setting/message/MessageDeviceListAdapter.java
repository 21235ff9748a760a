package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//用户所有设备列表 消息列表
public class MessageDeviceListAdapter extends CommonBaseAdapter<MessageListResponse.DataBean.RowsBean> {

    public List<MessageListResponse.DataBean.RowsBean> mList;
    private onItemClick listener;


    public MessageDeviceListAdapter(Context context, List<MessageListResponse.DataBean.RowsBean> list) {
        super(context, list);
    }

    public void setData(List<MessageListResponse.DataBean.RowsBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    public interface onItemClick {
        void onItemCLick(int position, MessageListResponse.DataBean.RowsBean rowsBean);
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, MessageListResponse.DataBean.RowsBean deviceBean) {
        TextView txName = (TextView) holder.getView(R.id.tx_name);
        RoundedImageView iv_head = (RoundedImageView) holder.getView(R.id.iv_head);
        View  viewUnread = holder.getView(R.id.view_unread);
        txName.setText(deviceBean.getDeviceAliasName());
        // Status 0 shows the unread dot, and any other value hides it. Both branches set
        // visibility because rows are reused, so each bind must reset the dot left by the previous
        // item.
        if (deviceBean.getStatus() == 0) {
            viewUnread.setVisibility(View.VISIBLE);
        }else{
            viewUnread.setVisibility(View.GONE);
        }
        MyBitmapUtil.getHeadPath(deviceBean.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                // Lock-door devices crop to fill the head image, and all other devices are
                // stretched to fit.
                if (DeviceConfig.isLockDoor(MainPageHelper.getNewDeviceBeanById(deviceBean.getDeviceId()))) {
                    iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    iv_head.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // Nothing is loaded once the Activity is finishing, so no image request starts for
                // a closing screen.
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                }
                // A null or empty path falls back to the menu_item_large_bg drawable.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(mContext).load(path).into(iv_head);
                } else {
                    Glide.with(mContext).load(R.drawable.menu_item_large_bg).into(iv_head);
                }
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item are captured at bind time. Without a listener, clicks are
                // ignored.
                if (listener != null) {
                    listener.onItemCLick(position, deviceBean);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }


}
