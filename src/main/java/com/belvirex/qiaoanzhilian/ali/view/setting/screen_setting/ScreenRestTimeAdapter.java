/*
 * Backs a list of rest-time choices: each row shows its ScreenRestTimeInfo title and a selected or
 * unselected icon taken from that entry's select flag. Tapping a row's frame, when a listener is
 * set, clears every entry's flag, sets the tapped one and reports the position through
 * onCheckClick. With no listener, taps change nothing. setStringList swaps the backing list and
 * refreshes, while getStringList hands out that same list so callers can read the current choice.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class ScreenRestTimeAdapter extends BaseAdapter {

    private String TAG = "ScreenRestTimeAdapter";

    private Context context;

    /**
     * Held by reference. The selection lives in the select flags of these entries, not in the
     * adapter.
     */
    private List<ScreenRestTimeInfo> stringList;

    public ScreenRestTimeAdapter(Context context, List<ScreenRestTimeInfo> stringList) {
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
        // The position doubles as the id, so ids only stay valid while the list order is
        // unchanged.
        return position;
    }

    public List<ScreenRestTimeInfo> getStringList() {
        return stringList;
    }

    private onItemClick listener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its ViewHolder rides in the
        // tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_screen_rest_time, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_screen_rest_time_title.setText(stringList.get(position).getTimeTitle());

        // Both branches set an icon because a recycled row may still show the icon of the row it
        // last displayed.
        if (stringList.get(position).isSelect()) {
            viewHolder.item_screen_rest_time_select.setImageResource(R.drawable.ic_select_small);
        } else {
            viewHolder.item_screen_rest_time_select.setImageResource(R.drawable.ic_unselect_small);
        }

        // The listener is re-attached on every bind so the lambda captures this row's current
        // position rather than one from an earlier use of the view.
        viewHolder.item_screen_rest_time_fm.setOnClickListener(v -> {
            if (listener != null) {
                // Single choice: for example, with three entries and entry 0 selected, tapping row
                // 2 leaves only entry 2 flagged and calls onCheckClick(2).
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
        public FrameLayout item_screen_rest_time_fm;
        public TextView item_screen_rest_time_title;
        public ImageView item_screen_rest_time_select;

        public ViewHolder(View itemView) {
            item_screen_rest_time_fm = itemView.findViewById(R.id.item_screen_rest_time_fm);
            item_screen_rest_time_title = itemView.findViewById(R.id.item_screen_rest_time_title);
            item_screen_rest_time_select = itemView.findViewById(R.id.item_screen_rest_time_select);
        }
    }


    /**
     * Row callbacks for the owning screen; this adapter invokes onCheckClick after updating the
     * flags.
     */
    public interface onItemClick {
        void onDeleteClick(int position);

        void onCheckClick(int position);
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    /**
     * Refreshing after the swap makes getCount and getView read the new list.
     */
    public void setStringList(List<ScreenRestTimeInfo> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }
}
