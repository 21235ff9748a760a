package com.belvirex.common.bean.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CloudVideoData implements Serializable {
    private String timeTitle;
    private List<VideoContent> videoContentList;

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public static List<VideoContent> getVideoContentList() {
        return null;
    }

    public void setVideoContentList(List<VideoContent> videoContentList) {
        this.videoContentList = videoContentList;
    }

    public static class VideoContent implements Serializable {
        private String bucket_name;
        private String date;
        private String end_point;
        private String event_id;

        public String getBucket_name() {
            return bucket_name;
        }

        public String getDate() {
            return date;
        }

        public String getEnd_point() {
            return end_point;
        }

        public String getEvent_id() {
            return event_id;
        }

        public static void setLeft(boolean p0) {
        }

    }
}
