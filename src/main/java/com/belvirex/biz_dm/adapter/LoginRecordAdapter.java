/*
 * Serves a list of login records, which the caller supplies and the adapter keeps by reference, to
 * an AdapterView. A null list becomes an empty list. getView reuses recycled rows and reads only
 * each record's event time.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.belvirex.lib_common_ui.base.BasicViewHolder;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录记录列表：每行显示一次登录的时间。
 */
public class LoginRecordAdapter extends BaseAdapter {

    private final Context context;
    private List<LoginRecordsResponse.Data> mDataList;

    public LoginRecordAdapter(Context context, List<LoginRecordsResponse.Data> dataList) {
        this.context = context;
        // A null list is swapped for an empty one here and in setmDataList, so getCount, getItem
        // and getView never see a null list.
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
    }

    /**
     * 换成新的记录并刷新列表。
     */
    public void setmDataList(List<LoginRecordsResponse.Data> dataList) {
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
        // This makes the attached view call getCount and getView again; without it the rows would
        // keep showing the old records.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; a recycled row keeps its
            // layout, and only its text is rewritten below.
            convertView = View.inflate(context, R.layout.item_login_record_start, null);
        }
        TextView tvTime = BasicViewHolder.get(convertView, R.id.tv_login_record_time_start);
        String time = mDataList.get(position).getEventTime();
        // A record with no event time shows empty text.
        tvTime.setText(time != null ? time : "");
        return convertView;
    }
}
