/*
 * Builds in code a panel with an action bar of add, delete and cancel above a scrolling list of
 * preset names taken from the caller's list. Tapping a row toggles its selection and asks the
 * listener to show that preset; a long press asks to rename it. Delete hands over a copy of the
 * selected presets and add hands over the whole list. notifyDataSetChanged rebuilds the rows after
 * the caller changes that list.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset positions of a PTZ camera: tap a row to select it and turn the camera to it, long-press
 * it to rename it; add a new one, delete the selected ones or close. The list is the caller's; notifyDataSetChanged redraws it.
 */
public class PresetPositionView extends LinearLayout {

    public interface onClickListener {
        void close();

        void addPresetPosition(List<PresetPositionBean> presetPositionBeans);

        void deletPresetPosition(List<PresetPositionBean> presetPositionBeans);

        void seePresetPosition(PresetPositionBean presetPositionBean);

        void modifyPresetPositionName(PresetPositionBean presetPositionBean);
    }

    /**
     * The caller's own list, read in place, so the caller's edits appear only after
     * notifyDataSetChanged.
     */
    private final List<PresetPositionBean> mList;
    /**
     * Selection survives row rebuilds. contains, remove and retainAll on it rely on
     * PresetPositionBean's equals.
     */
    private final List<PresetPositionBean> mSelected = new ArrayList<>();
    private final LinearLayout mRows;
    private onClickListener mListener;

    public PresetPositionView(Context context, List<PresetPositionBean> list) {
        super(context);
        mList = list;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.dialog_bg));
        LinearLayout actions = new LinearLayout(context);
        actions.addView(action(R.string.preset_add, () -> {
            if (mListener != null) {
                mListener.addPresetPosition(mList);
            }
        }));
        actions.addView(action(R.string.device_delete, () -> {
            if (mListener != null) {
                // Passes a copy, so later taps do not change what the listener received.
                mListener.deletPresetPosition(new ArrayList<>(mSelected));
            }
        }));
        actions.addView(action(R.string.dialog_cancel, () -> {
            if (mListener != null) {
                mListener.close();
            }
        }));
        addView(actions);
        ScrollView scroll = new ScrollView(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(VERTICAL);
        scroll.addView(mRows);
        addView(scroll);
        notifyDataSetChanged();
    }

    private TextView action(int textRes, Runnable run) {
        TextView tv = new TextView(getContext());
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar equally among the three actions; the height is 44
        // dp.
        tv.setLayoutParams(new LayoutParams(0, (int) (44 * getResources().getDisplayMetrics().density), 1));
        tv.setOnClickListener(v -> run.run());
        return tv;
    }

    public void setListener(onClickListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        // Drops selected presets that are no longer in the list before redrawing, so a later
        // delete does not send a preset that is already gone.
        mSelected.retainAll(mList);
        mRows.removeAllViews();
        for (PresetPositionBean bean : mList) {
            TextView row = new TextView(getContext());
            row.setText(bean.getName());
            row.setSelected(mSelected.contains(bean));
            row.setOnClickListener(v -> {
                // remove returns false when the bean was not selected, so one call both deselects
                // and decides whether to add it, which makes a toggle.
                if (!mSelected.remove(bean)) {
                    mSelected.add(bean);
                }
                v.setSelected(mSelected.contains(bean));
                if (mListener != null) {
                    mListener.seePresetPosition(bean);
                }
            });
            row.setOnLongClickListener(v -> {
                if (mListener != null) {
                    mListener.modifyPresetPositionName(bean);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            mRows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        }
    }
}
