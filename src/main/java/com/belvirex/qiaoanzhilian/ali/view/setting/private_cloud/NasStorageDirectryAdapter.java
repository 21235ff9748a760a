/*
 * Lists NAS directory entries, each row showing a name and a selected marker, and makes the list
 * single-choice: a tap on a row selects its entry, clears every other entry, and redraws all rows.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_mqtt.bean.nas.NasGetStorageDirectoryResponseEvent;

import java.util.List;

/**
 * NAS上的文件夹列表，单选：点一行即选中它、取消其它行。
 */
public class NasStorageDirectryAdapter extends CommonBaseAdapter<NasGetStorageDirectoryResponseEvent.DirectoryListBean> {

    public NasStorageDirectryAdapter(Context context, List<NasGetStorageDirectoryResponseEvent.DirectoryListBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nas_storage_directory;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, NasGetStorageDirectoryResponseEvent.DirectoryListBean data) {
        TextView txName = holder.getView(R.id.tx_name);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        txName.setText(data.getName());
        ivSelect.setSelected(data.isSelect());
        // The listener is set again on each bind so that it captures this row's bean. Because the
        // comparison is by reference (bean == data), two entries that look alike are still
        // separate.
        holder.itemView.setOnClickListener(v -> {
            for (NasGetStorageDirectoryResponseEvent.DirectoryListBean bean : mDatas) {
                bean.setSelect(bean == data);
            }
            // A full refresh is needed because the previously selected row, wherever it is in the
            // list, must redraw as unselected.
            notifyDataSetChanged();
        });
    }
}
