/*
 * Models a backup listing response made of two parts. The first is a list of EventImageInfo
 * entries, each describing one stored event image with its storage location, timestamps and a
 * selection flag. The second is a CsBackupSumInfo with space and event totals. Most data fields
 * are public and also have getters and setters, so a value can be read or written either way with
 * the same result. Nothing here sets defaults, so images and sum_info stay null until filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetBackupVideoListResponse extends NewBaseHeader implements Serializable {

    /**
     * No default list is created, so callers iterating getImages() must handle null when the
     * response carried no images.
     */
    public List<EventImageInfo> images;
    public CsBackupSumInfo sum_info;

    public List<EventImageInfo> getImages() {
        return images;
    }

    public CsBackupSumInfo getSum_info() {
        return sum_info;
    }

    public void setImages(List<EventImageInfo> images) {
        this.images = images;
    }

    public void setSum_info(CsBackupSumInfo sum_info) {
        this.sum_info = sum_info;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * GetBackupVideoListResponse. Code outside must create it through one, as in outer.new
     * CsBackupSumInfo(). EventImageInfo is declared the same way.
     */
    public class CsBackupSumInfo implements Serializable{

        /**
         * All four counters are ints that read 0 when never set, so a 0 here cannot be told apart
         * from a missing value.
         */
        public int left_space_size;
        public int show_status;
        public int total_events;
        public int total_space_size;

        public int getLeft_space_size() {
            return left_space_size;
        }

        public int getShow_status() {
            return show_status;
        }

        public int getTotal_events() {
            return total_events;
        }

        public int getTotal_space_size() {
            return total_space_size;
        }

        public void setLeft_space_size(int left_space_size) {
            this.left_space_size = left_space_size;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setTotal_events(int total_events) {
            this.total_events = total_events;
        }

        public void setTotal_space_size(int total_space_size) {
            this.total_space_size = total_space_size;
        }
    }

    public class EventImageInfo implements Serializable{

        public String backup_datetime;
        public String bucket_name;
        public String date;
        public String end_point;
        public String event_id;
        public String flag;
        public String image_url;
        /**
         * Unlike the other fields this one is private, so it is reachable only through
         * getImageType and setImageType.
         */
        private String imageType;
        public String time;
        public String time_slot;

        /**
         * Its accessors are isSelect and setSelect. Tools that map by accessor name therefore see
         * a property called select, while field-based mapping uses the name isSelect. It starts
         * false.
         */
        public boolean isSelect;

        public String getBackup_datetime() {
            return backup_datetime;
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

        public String getImageType() {
            return imageType;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTime() {
            return time;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBackup_datetime(String backup_datetime) {
            this.backup_datetime = backup_datetime;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }
    }
}
