/*
 * Holds its own copy of the device list, replaced by refreshData, and an index position that
 * getView marks as selected; the default of -1 marks no row. Each row reuses convertView when
 * given. It shows a NewDeviceInfo's nickname, and for any other item casts to RowsBean for the
 * device name, so every item must be one of these two types.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏切换设备列表的适配器（列表项为 RowsBean 或 NewDeviceInfo）；position 为当前播放的设备，显示为选中
 */
public class MyAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> list = new ArrayList<>();
    private int position = -1;

    public MyAdapter(Context context) {
        this(context, null);
    }

    public MyAdapter(Context context, List<?> list, int position) {
        this(context, list);
        this.position = position;
    }

    public MyAdapter(Context context, List<?> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void refreshData(List<?> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        // Redraws the rows so the selected mark moves.
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list is refreshed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_switch_device_ui, parent, false);
        TextView tvName = view.findViewById(R.id.tv_switch_device_name);
        Object item = getItem(i);
        tvName.setText(item instanceof NewDeviceInfo ? ((NewDeviceInfo) item).getNickName()
                : ((SearchDeviceResponse.DataBean.RowsBean) item).getDeviceName());
        // Set on every bind, so a recycled row that was selected before is cleared.
        view.setSelected(i == position);
        return view;
    }
}
