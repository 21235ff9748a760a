/*
 * Shows a list of groups in a RecyclerView and highlights the selected ones. A selected row gets
 * bold text in the select colour and a visible marker, and other rows get plain text and a hidden
 * marker. setList keeps the caller's list by reference, so selection flags are written straight
 * onto the caller's GroupingBean objects. Selection changes either from code through setGroupCheck
 * or from a tap on a row's name. Each change clears every flag, sets one, and redraws all rows.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.ArrayList;
import java.util.List;

public class GroupsListRecyclerAdapter extends RecyclerView.Adapter<GroupsListRecyclerAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<GroupingBean> mList = new ArrayList<>();
    private Context mContext;
    public GroupsListRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * A position at or past the end is ignored and no flag changes; a negative position reaches
     * mList.get and throws IndexOutOfBoundsException.
     */
    public void setGroupCheck(int position){
        if(position>=mList.size()){
            return;
        }
        for (GroupingBean grouping : mList) {
            grouping.setSelect(false);
        }
        mList.get(position).setSelect(true);
        // Full refresh because both the previously selected row and the new one must be rebound.
        notifyDataSetChanged();
    }

    public void setList(List<GroupingBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * May stay null; while it is null a tap on a row does nothing, not even change the selection.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GroupingBean grouping = mList.get(position);
        if(grouping.isSelect()){
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.color_group_item_select));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_select.setVisibility(View.VISIBLE);
        }else{
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.color_group_item_unselect));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT);
            holder.tv_select.setVisibility(View.INVISIBLE);
        }
        holder.tv_groups_name.setText(grouping.getGroupingName());
        // The handler captures the position this row was bound with; the notifyDataSetChanged
        // after a tap rebinds every row and installs fresh handlers.
        holder.tv_groups_name.setOnClickListener(v -> {
            if(null != mOnItemClickListener){
                for (int i=0; i < mList.size(); i++){
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                // The listener runs after the flags are updated, so it already sees the tapped
                // group as selected in the list.
                mOnItemClickListener.onItemClick(position);
                notifyDataSetChanged();
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groups_list, parent, false);
        return new ViewHolder(view);
    }

    private int sp2px(Context context , float spValue) {
        // Scales by the display's sp metrics and truncates toward zero through the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Looks up the name and marker TextViews once per inflated row so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_groups_name,tv_select;

        public ViewHolder(View view) {
            super(view);
            tv_groups_name = view.findViewById(R.id.tv_groups_name);
            tv_select = view.findViewById(R.id.tv_select);
        }
    }

}
