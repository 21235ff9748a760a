package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏切换设备列表的适配器；position 为当前播放的设备，显示为选中
 */
public class MyAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchDeviceResponse.DataBean.RowsBean> list = new ArrayList<>();
    private int position = -1;

    public MyAdapter(Context context) {
        this(context, null);
    }

    public MyAdapter(Context context, List<SearchDeviceResponse.DataBean.RowsBean> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void refreshData(List<SearchDeviceResponse.DataBean.RowsBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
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
    public SearchDeviceResponse.DataBean.RowsBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_switch_device_ui, parent, false);
        TextView tvName = view.findViewById(R.id.tv_switch_device_name);
        tvName.setText(getItem(i).getDeviceName());
        view.setSelected(i == position);
        return view;
    }
}
