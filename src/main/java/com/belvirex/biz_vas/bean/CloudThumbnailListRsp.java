package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a device's cloud event images, with the marker of the next page.
 */
public class CloudThumbnailListRsp extends NewBaseHeader implements Serializable {

    private List<EventImageInfo> image_info;
    private String marker;
    /**
     * Whether these events may be collected (backed up).
     */
    private String support_backup;

    public List<EventImageInfo> getImage_info() {
        return image_info;
    }

    public String getMarker() {
        return marker;
    }

    public String getSupport_backup() {
        return support_backup;
    }

    public static class EventImageInfo implements Serializable {
        private String bucket_name;
        private String date;
        private String end_point;
        private String event_id;
        private String flag;
        private String image_url;
        /**
         * "001" marks a time-album video.
         */
        private String imageType;
        private String time;
        private String time_slot;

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

        public String getFlag() {
            return flag;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getImageType() {
            return imageType;
        }

        public String getTime() {
            return time;
        }

        public String getTime_slot() {
            return time_slot;
        }
    }
}
