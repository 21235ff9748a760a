/*
 * Lists NAS Samba entries by name and reports taps by position through an optional onItemClick
 * callback. Each row uses list_nas_item, whose tx_name view shows getSamba_name().
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;

import java.util.List;

/**
 * @类描述: nas存储列表
 */
public class NasListAdapter extends CommonBaseAdapter<NasStorageListResopnseEvent.SambaListBean> {



    private NasListAdapter.onItemClick onItemClick;

    public NasListAdapter(Context context, List<NasStorageListResopnseEvent.SambaListBean> list) {
        super(context, list);

    }

    /**
     * Replaces the backing list through setmList and redraws every row.
     */
    public void setList(List<NasStorageListResopnseEvent.SambaListBean> list) {
        setmList(list);
        notifyDataSetChanged();

    }

    public void setOnItemClick(NasListAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, final int position, NasStorageListResopnseEvent.SambaListBean data) {
        TextView tx_name = (TextView) holder.getView(R.id.tx_name);
        tx_name.setText(data.getSamba_name());
        // The position is the one captured when the row was bound; with no callback set, taps are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onClick(position);
                }

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.list_nas_item;
    }


    /**
     * Receives the adapter position of a tapped row.
     */
    public  interface onItemClick {

        void onClick(int position);

    }
}
