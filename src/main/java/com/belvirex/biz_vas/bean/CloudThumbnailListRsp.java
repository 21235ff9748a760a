/*
 * Each EventImageInfo mixes server fields with list state that the screen sets. Only backup_flag,
 * isCheck and isDeleteCheck have setters, and enableDownload is a public field, so these are the
 * only values a holder can change after parsing. Every other field keeps what the server sent.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a device's cloud event images, with the marker of the next page.
 */
public class CloudThumbnailListRsp extends NewBaseHeader implements Serializable {

    private List<EventImageInfo> image_info;
    /**
     * Paging marker. The list queries of CloudThumbnailListModel take a marker argument.
     */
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

    /**
     * Returned as the raw string, so callers compare text, not a boolean.
     */
    public String getSupport_backup() {
        return support_backup;
    }

    /**
     * Also the type TimeAlumRsp uses, so a generated time album arrives as one of these events.
     */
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
        /**
         * 1 collected (backed up), 0 not.
         */
        private int backup_flag;
        /**
         * A primitive int, so when the field is absent it keeps Java's default 0.
         */
        private int event_type;
        /**
         * List state, not from the server: the playing item, the item picked for deletion, and
         * whether it may be downloaded.
         */
        private boolean isCheck;
        private boolean isDeleteCheck;
        /**
         * A public field with no accessor, unlike the other list flags; it starts true whenever an
         * instance is built.
         */
        public boolean enableDownload = true;

        public int getBackup_flag() {
            return backup_flag;
        }

        /**
         * Changes only this object's copy; nothing here tells the server.
         */
        public void setBackup_flag(int backup_flag) {
            this.backup_flag = backup_flag;
        }

        public int getEvent_type() {
            return event_type;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Nothing links this to isDeleteCheck, so an item can be both playing and picked for
         * deletion.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isDeleteCheck() {
            return isDeleteCheck;
        }

        public void setDeleteCheck(boolean deleteCheck) {
            isDeleteCheck = deleteCheck;
        }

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
