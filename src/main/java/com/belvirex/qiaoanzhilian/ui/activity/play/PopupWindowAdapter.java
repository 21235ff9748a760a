/*
 * Supplies list rows for a list of strings, inflating popupwindow_list_item and showing each
 * string in its tx_name view. Entries equal to selectText are drawn in the C_00_99_FF color and
 * the rest in black_title2. setSelectText changes the text that entries are compared against, and
 * getSelectText reads it back.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {
    private List<String> texts;
    private Context context;
    private String selectText;

    public PopupWindowAdapter(Context context, List<String> texts, String selectText) {
        this.texts = texts;
        this.context = context;
        this.selectText = selectText;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return texts == null ? 0 : texts.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data, so click handlers must look up the string by
        // position in their own list.
        return null;
    }

    public String getSelectText() {
        return selectText;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each row view is inflated once and then reused; the ViewHolder stored in its tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.popupwindow_list_item, null, false);
            holder = new ViewHolder();
            holder.tx_name = convertView.findViewById(R.id.tx_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tx_name.setText(texts.get(position));
        // equals is called on the entry, so entries must be non-null; every entry equal to
        // selectText is highlighted, including duplicates.
        if (texts.get(position).equals(selectText)) {
            holder.tx_name.setTextColor(context.getResources().getColor(R.color.C_00_99_FF));
        } else {
            holder.tx_name.setTextColor(context.getResources().getColor(R.color.black_title2));
        }
        return convertView;
    }

    /**
     * Only stores the value; rows repaint with the new color after the caller triggers a refresh,
     * for example with notifyDataSetChanged.
     */
    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public class ViewHolder {
        public TextView tx_name;
    }

}
