/*
 * Data model for the event list: one flat list that mixes hour title rows and event rows, told
 * apart by viewType, which the adapter uses to pick a layout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件列表的内容：按小时分组，每组一行标题，后面是该小时的事件
 */
public class EventListInfo {

    /** 标题行，占满一行 */
    public static final int TYPE_TITLE = 0;
    /** 事件，一行四个 */
    public static final int TYPE_EVENT = 1;

    public List<VideoContent> contents = new ArrayList<>();

    /**
     * 列表的一项。时间为当天的秒数
     */
    public static class VideoContent {
        /**
         * TYPE_TITLE or TYPE_EVENT; title rows use only hour, and their other fields keep their
         * defaults.
         */
        public int viewType;
        /** 标题行的小时 */
        public int hour;
        public long startTime;
        public long endTime;
        public byte eventType;
        /** 选中（正在播放） */
        public boolean isCheck;
        /** 选中的事件已暂停 */
        public boolean isPause;
        /** 选中的事件已播完 */
        public boolean isEnd;

        public static VideoContent title(int hour) {
            VideoContent content = new VideoContent();
            content.viewType = TYPE_TITLE;
            content.hour = hour;
            return content;
        }

        public static VideoContent event(long startTime, long endTime, byte eventType) {
            VideoContent content = new VideoContent();
            content.viewType = TYPE_EVENT;
            content.startTime = startTime;
            content.endTime = endTime;
            content.eventType = eventType;
            // The hour comes from the start time in seconds: a start of 3725 gives 3725 / 3600 =
            // 1, so the event sits under the 01:00 title. An event that crosses an hour boundary
            // stays under its start hour.
            content.hour = (int) (startTime / 3600);
            return content;
        }
    }
}
