/*
 * Lists AovInfo entries as text rows, colouring the entry flagged as selected, and lets a row tap
 * make that entry the only selected one before telling the registered onItemClick. The adapter
 * holds the caller's list reference, so selection flags set here are seen by whoever else holds
 * that list. setStringList swaps in a new list and redraws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class AovAdapter extends BaseAdapter {


    private Context context;

    private String TAG = "AovAdapter";

    private List<AovInfo> stringList;

    private onItemClick listener;




    public AovAdapter(Context context, List<AovInfo> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow positions and change when the list is
        // replaced.
        return position;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows.
     */
    public List<AovInfo> getStringList() {
        return stringList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused; the ViewHolder kept in the tag avoids repeated
        // findViewById calls on recycled views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aov, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_content_tv.setText(stringList.get(position).getTimeTitle());
        // Both branches set a colour because a recycled row may still carry the other state's
        // colour.
        if (stringList.get(position).isSelect()) {
            holder.item_content_tv.setTextColor(context.getResources().getColor(R.color.select_tv_color));
        } else {
            holder.item_content_tv.setTextColor(context.getResources().getColor(R.color.color_1A1A1A));
        }
        holder.item_aov_lin.setOnClickListener(v -> {
            if (listener != null) {
                // Clearing every flag first keeps at most one entry selected: tapping row 2 of
                // three leaves rows 0 and 1 false and row 2 true, then onCheckClick(2) runs. With
                // no listener set, a tap changes nothing.
                for (int i = 0; i < stringList.size(); i++) {
                    stringList.get(i).setSelect(false);
                }
                stringList.get(position).setSelect(true);
                listener.onCheckClick(position);
            }

        });

        return convertView;
    }

    public class ViewHolder {
        public LinearLayout item_aov_lin;
        public AppCompatTextView item_content_tv;

        public ViewHolder(View view) {
            item_aov_lin = view.findViewById(R.id.item_aov_lin);
            item_content_tv = view.findViewById(R.id.item_content_tv);
        }
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onCheckClick(int position);
    }

    public void setStringList(List<AovInfo> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }
}
