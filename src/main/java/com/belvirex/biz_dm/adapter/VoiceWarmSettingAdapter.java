/*
 * Backs a RecyclerView list of warning voice packets. Each row shows a packet's alias, adds a
 * custom-packet suffix when its device id is not "0", and shows a selected or unselected icon.
 * Taps and long presses on a row go to one registered OnItemClickListener. The row list is held by
 * reference: the constructor or setList sets it and getList returns it. Separately,
 * initVoiceWramDataList turns a server packet response into VoiceWarmSettingData entries, falling
 * back to a built-in set when the response has no packets.
 */
package com.belvirex.biz_dm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.R;
import com.belvirex.biz_dm.bean.VoiceWarmSettingData;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.ArrayList;
import java.util.List;

public class VoiceWarmSettingAdapter extends RecyclerView.Adapter<VoiceWarmSettingAdapter.ViewHolder> {

    /**
     * Rows shown, in display order. The constructor and setList replace this reference with the
     * caller's list, so later edits by the caller reach the screen only after a notify call.
     */
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> mList = new ArrayList<>();

    /**
     * Read only by initVoiceWramDataList to decide whether the two device-dependent built-in
     * entries are added; null skips both.
     */
    private NewDeviceInfo mDevice;
    private Context mContext;
    /**
     * The only receiver of row taps and long presses. It stays null until setOnItemClickListener
     * is called, and until then rows ignore input.
     */
    private OnItemClickListener mOnItemClickListener;

    public VoiceWarmSettingAdapter(Context context, NewDeviceInfo device, List<AddVoicePacketResponse.WarnVoicePacketInfo> list) {
        mContext = context;
        mDevice = device;
        mList = list;
    }

    /**
     * 根据声音ID刷新adapter中对应的项
     *
     * @param voicePacketID 声音ID
     */
    public void deletePosByVoicePacketId(String voicePacketID) {
        AddVoicePacketResponse.WarnVoicePacketInfo mVoiceWarmData = null;
        // Scans in order and refreshes only the first row whose packet id equals voicePacketID. An
        // unknown id leaves every row untouched, and null entries are passed over.
        for (int j = 0; j < mList.size(); j++) {
            mVoiceWarmData = mList.get(j);
            if (mVoiceWarmData != null && mVoiceWarmData.getVoice_packet_id().equals(voicePacketID)) {
                this.notifyItemChanged(j);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // 返回列表数据的长度
        return mList.size();
    }

    /**
     * Returns the same list object the adapter draws from, not a copy.
     */
    public List<AddVoicePacketResponse.WarnVoicePacketInfo> getList() {
        return mList;
    }

    /**
     * 初始化告警音数据列表
     *
     * @param mVoicePacket 接口返回的告警语音包列表
     */
    public ArrayList<VoiceWarmSettingData> initVoiceWramDataList(VoicePacketListResponse mVoicePacket){
        // This local list shadows the field, so the adapter's own rows are not changed by this
        // method.
        ArrayList<VoiceWarmSettingData> mList = new ArrayList<>();
        // 告警语音包为空，使用默认定义的告警音
        if (null == mVoicePacket || null == mVoicePacket.getVoice_packet_list() || mVoicePacket.getVoice_packet_list().size() <= 0) {
            // Built-in set: the "close" entry starts selected and every other entry starts
            // unselected. The third argument is each entry's numeric id, device id "0" matches the
            // non-custom case in onBindViewHolder, and the download url is empty.
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.close), true,  0, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting2), false, 5, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting3), false, 10, "0", ""));

            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting4), false, 2, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting5), false, 7, "0", ""));

            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting6), false, 6, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting7), false, 4, "0", ""));

            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting8), false, 9, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting9), false, 8, "0", ""));
            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting10), false, 3, "0", ""));

            mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting11), false, 1, "0", ""));
            // Ids 11 and 12 are added only when a device is set and DeviceConfig reports the
            // matching capability, so this branch yields 11, 12 or 13 entries.
            if (null != mDevice && DeviceConfig.supportGarbageClassificationVoiceAlarm(mDevice)) {
                mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.tv_subtitle_voice_warm_setting12), false, 11, "0", ""));
            }

            if (null != mDevice && DeviceConfig.supportWeaMaskVoiceAlarm(mDevice)) {
                // 请佩戴好口罩
                mList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.please_wear_a_mask), false, 12, "0", ""));
            }
        } else  {
            // 告警语音包不为空，使用接口返回的告警音
            for (int i = 0; i < mVoicePacket.getVoice_packet_list().size(); i ++) {
                try {
                    AddVoicePacketResponse.WarnVoicePacketInfo mVoiceInfo = mVoicePacket.getVoice_packet_list().get(i);
                    // Ids must parse as int. For example, "7" gives 7, while "abc" throws, is
                    // caught below, and that packet is left out. Packets with an empty alias are
                    // also dropped, so the result can be empty even when the response is not.
                    int mVoicePacketId = Integer.parseInt(mVoiceInfo.getVoice_packet_id());
                    if(!TextUtils.isEmpty(mVoiceInfo.getAlias())) {
                        mList.add(new VoiceWarmSettingData(mVoicePacket.getVoice_packet_list().get(i).getAlias(), false, mVoicePacketId, mVoiceInfo.getDevice_id(),mVoiceInfo.getDownload_url()));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return mList;
    }


    /**
     * Swaps in a new row list by reference and redraws every row, with no per-item animations.
     */
    public void setList(List<AddVoicePacketResponse.WarnVoicePacketInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(AddVoicePacketResponse.WarnVoicePacketInfo mVoiceWarmData, int position);

        void onLongClick(AddVoicePacketResponse.WarnVoicePacketInfo mVoiceWarmData, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 获取当前项的实例
        final AddVoicePacketResponse.WarnVoicePacketInfo mVoiceWarmData = mList.get(position);

        // 将当前项的参数设置到ViewHolder内的View当中(标题和选中状态)
        if("0".equals(mVoiceWarmData.getDevice_id())) {
            holder.tv_title.setText(mVoiceWarmData.getAlias());
        } else {
            holder.tv_title.setText(mVoiceWarmData.getAlias() + "(" + mContext.getString(R.string.vsaas_tips_search_custom) + ")");
        }
        // The icon follows the entry's own select flag. Nothing in the adapter changes that flag,
        // so the listener must update entries and notify for the selection to move.
        if (mList.get(position).isSelect()) {
            holder.iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_list_true));
        } else {
            holder.iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_list_false));
        }

        // 为每一项设置点击事件，这里使用的是接口回调的方法
        holder.item_voice_warm_setting_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mVoiceWarmData, position);
                }
            }
        });

        holder.item_voice_warm_setting_fm.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(mVoiceWarmData, position);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder实例并返回
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_warm_setting, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * VoiceWarmSettingAdapter中的ViewHolder内部类
     * 本类定义每一项子布局中的所有View控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_select;
        private FrameLayout item_voice_warm_setting_fm;

        /**
         * Looks up the three row views once, so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);

            // 通过此处实例化ViewHolder的View参数
            tv_title = view.findViewById(R.id.item_voice_warm_setting_title);
            iv_select = view.findViewById(R.id.item_voice_warm_setting_select);
            item_voice_warm_setting_fm = view.findViewById(R.id.item_voice_warm_setting_fm);
        }
    }

}
