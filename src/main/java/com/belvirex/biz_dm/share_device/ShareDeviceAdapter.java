/*
 * A ListView adapter that shows one row per device-share entry, displaying only the shared user's
 * phone number. It keeps the list reference it is given. upDateAdapter swaps in a new list and
 * makes the list view redraw. Rows are inflated once and then reused through convertView, and
 * BasicViewHolder.get finds the text view inside a row.
 */
package com.belvirex.biz_dm.share_device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.belvirex.lib_common_ui.base.BasicViewHolder;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceAdapter extends BaseAdapter {

    private List<QueryDeviceShareUsersResponse.DeviceShareInfo> list;
    private Context context;
    private int pos = -1;

    public ShareDeviceAdapter(Context context, List<QueryDeviceShareUsersResponse.DeviceShareInfo> results) {
        this.context = context;
        if (this.list==null){
            this.list = new ArrayList<>();
        }
        // The list is stored by reference, so changes to the caller's list appear after
        // notifyDataSetChanged.
        this.list = results;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than particular share
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueryDeviceShareUsersResponse.DeviceShareInfo  shareUserInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) getItem(position);
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse. Later calls refill a recycled
            // view.
            convertView = View.inflate(context, R.layout.share_devices_list_adapter, null);
        }

        TextView shared_account_tv = BasicViewHolder.get(convertView,R.id.shared_account_tv);
        // The text is set every time, even to an empty string, which clears any value left from a
        // recycled row's earlier item.
        shared_account_tv.setText(!TextUtils.isEmpty(shareUserInfo.getShare_user_phone()) ? shareUserInfo.getShare_user_phone() : "");
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is disabled only when its position equals pos. All other rows use BaseAdapter's
        // default.
        if (position == pos) {
            return false;
        }
        return super.isEnabled(position);
    }
    /**
     * 更新适配器
     */
    public void upDateAdapter(List<QueryDeviceShareUsersResponse.DeviceShareInfo> results){
        this.list = results;
        // Tells the list view to query getCount and getView again for the new list.
        notifyDataSetChanged();
    }
}
