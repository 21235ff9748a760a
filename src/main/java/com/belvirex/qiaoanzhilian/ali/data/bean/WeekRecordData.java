/*
 * Builds, for one layout, a list of seven per-day entries, each pairing a frame view with a
 * selection-indicator view looked up by fixed resource IDs. The two ID arrays are parallel: index
 * i in each refers to the same day, from Monday at 0 through Sunday at 6. Each call to
 * getWeekBeanArrayList clears and refills one shared list and returns that same list object.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class WeekRecordData {
    /**
     * Must stay the same length as views, because the loop is bounded by this array and indexes
     * views with the same i.
     */
    private int[] viewFrame = {R.id.monday_fl, R.id.tuesday_fl, R.id.wednesday_fl, R.id.thursday_fl, R.id.friday_fl, R.id.saturday_fl, R.id.sunday_fl};
    private int[] views = {R.id.monday_v, R.id.tuesday_v, R.id.wednesday_v, R.id.thursday_v, R.id.friday_v, R.id.saturday_v, R.id.sunday_v};
    /**
     * Reused on every call, so a list returned earlier is emptied and refilled by the next call.
     */
    private List<WeekRecordData.WeekBean> weekBeanArrayList = new ArrayList<>();
    private Activity activity;

    public WeekRecordData(Activity activity) {
        this.activity = activity;
    }

    /**
     * rootView must contain all fourteen IDs; findViewById returns null for a missing one, and the
     * FrameLayout cast throws if a frame ID resolves to another view type.
     */
    public List<WeekRecordData.WeekBean> getWeekBeanArrayList(View rootView) {
        weekBeanArrayList.clear();

        for (int i = 0; i < viewFrame.length; i++) {
            WeekRecordData.WeekBean weekBean = new WeekRecordData.WeekBean();
            weekBean.setSelect(false);
            // Each entry starts unselected with week 0; the day is identified only by its list
            // index.
            weekBean.setWeek(0);
            weekBean.setWeekFrame((FrameLayout) rootView.findViewById(viewFrame[i]));
            weekBean.setViewSelect(rootView.findViewById(views[i]));
            weekBeanArrayList.add(weekBean);
        }

        return weekBeanArrayList;
    }


    /**
     * A non-static inner class, so each instance belongs to an enclosing WeekRecordData.
     */
    public class WeekBean {
        private FrameLayout weekFrame;
        private View viewSelect;
        private int week;
        private boolean select;

        public View getViewSelect() {
            return viewSelect;
        }

        public int getWeek() {
            return week;
        }

        public FrameLayout getWeekFrame() {
            return weekFrame;
        }

        public boolean isSelect() {
            return select;
        }


        public void setViewSelect(View viewSelect) {
            this.viewSelect = viewSelect;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setWeekFrame(FrameLayout weekFrame) {
            this.weekFrame = weekFrame;
        }
    }

}
