/*
 * Feeds detection-event recordings to an EventListRecycleAdapter for the playback page and
 * highlights the event that covers a given time. The list can be given whole, as one type, or as
 * every type merged when the requested type is absent. selectEvent then searches the adapter's
 * built list. The supplied function is asked for landscape state on each call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.event_list_mode;

import android.content.Context;

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * 回放页的事件列表模式：把侦测事件录像交给事件列表显示，并选中正在播放的事件
 */
public class EventListMode {

    private final EventListRecycleAdapter mAdapter;
    /**
     * Null when the object is built from an adapter alone; isLandscape then returns false.
     */
    private Function0<Boolean> mIsLandscape;

    public EventListMode(EventListRecycleAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * isLandscape 每次调用时判断横竖屏
     */
    public EventListMode(Function0<Boolean> isLandscape, Context context) {
        this(new EventListRecycleAdapter(context));
        mIsLandscape = isLandscape;
    }

    public EventListRecycleAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isLandscape() {
        return mIsLandscape != null && Boolean.TRUE.equals(mIsLandscape.invoke());
    }

    public void clearData() {
        mAdapter.clear();
    }

    public void setEventListData(List<AlarmRecordTimeBean> list) {
        mAdapter.setEventList(list);
    }

    /**
     * 显示 type 类型的事件；没有该类型时显示全部类型
     */
    public void initEvent(Map<Integer, List<AlarmRecordTimeBean>> data, int type) {
        List<AlarmRecordTimeBean> list = data.get(type);
        // Example: with keys 1 and 2 and type 3 requested, both lists are merged in map iteration
        // order, with no de-duplication.
        if (list == null) {
            list = new ArrayList<>();
            for (List<AlarmRecordTimeBean> value : data.values()) {
                list.addAll(value);
            }
        }
        mAdapter.setEventList(list);
    }

    /**
     * 选中包含 time（当天秒数）的事件
     */
    public void selectEvent(long time) {
        List<EventListInfo.VideoContent> list = mAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            EventListInfo.VideoContent content = list.get(i);
            // Only event rows count, and both bounds are inclusive. A time equal to one event's
            // end and the next one's start selects the earlier row.
            if (content.viewType == EventListInfo.TYPE_EVENT && time >= content.startTime && time <= content.endTime) {
                mAdapter.setPosition(i, false);
                return;
            }
        }
    }
}
