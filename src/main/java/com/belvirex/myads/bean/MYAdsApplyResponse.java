/*
 * Models the reply of an apply request as a pair of error fields plus a list of id records, each
 * pairing a segment id and a source id with their request ids. All members are plain accessors
 * with no checks, so every field is null until a setter or a deserializer fills it.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;
import java.util.List;

public class MYAdsApplyResponse implements Serializable {

    private String error_code;
    private String error_msg;

    /**
     * The getter hands back this same list reference, so changes made through it show up in the
     * response.
     */
    private List<MYAdsApplyInfo> data;

    public List<MYAdsApplyInfo> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(List<MYAdsApplyInfo> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Non-static inner class: each instance holds a link to an enclosing response, and Java
     * serialization writes that response too.
     */
    public class MYAdsApplyInfo implements Serializable {
        private String segmentId;

        private String segmentRequestId;

        /**
         * 广告点位id
         */
        private String sourceId;

        /**
         * 广告点位请求id
         */
        private String sourceRequestId;

        public String getSegmentId() {
            return segmentId;
        }

        public String getSegmentRequestId() {
            return segmentRequestId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceRequestId() {
            return sourceRequestId;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }

        public void setSegmentRequestId(String segmentRequestId) {
            this.segmentRequestId = segmentRequestId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceRequestId(String sourceRequestId) {
            this.sourceRequestId = sourceRequestId;
        }
    }
}
