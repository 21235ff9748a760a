/*
 * Holds one device warning message as a plain mutable bean. Each private field is read and written
 * only through its own getter and setter, with no validation or conversion between them. Strings
 * start as null and ints as 0 until set, so an unset numeric field cannot be told apart from an
 * explicit 0. It carries event identity and timing, a storage location, face-recognition results
 * including a list of MultiFaceInfo entries, and event type and status codes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MultiFaceInfo;

import java.util.List;

public class DeviceWarnMsg {
    private String event_id;
    private String aiStatus;
    private String event_date;
    private String event_value;
    private String bucket_name;
    private String event_time;
    private String event_file_url;
    private String face_name;
    private String similar_face;
    private String face_file_url;
    private String known_face_url;
    private String rowKey;
    private String eid;

    /**
     * warn_record_type, event_type and event_status have no initializer, so they read as 0
     * whenever the source never set them.
     */
    private int warn_record_type;
    /**
     * Starts explicitly at 0, and only setCorrection_flag changes it. No code here interprets the
     * value.
     */
    private int correction_flag = 0;
    /**
     * 相似人脸数量
     */
    private int similarface_num = 0;
    private String vas_buz_code;
    private String end_point;
    private String page_from;

    private String warn_face_id;
    private String source_face_id;
    private String event_accurate;

    private String face_file;

    private String flag;

    private String message;
    private String feature;

    private String mark;

    /**
     * Null until setMultiFaceInfoList is called. The getter returns this same list reference, so
     * changes a caller makes to the list are visible through this object.
     */
    private List<MultiFaceInfo> multiFaceInfoList;

    /**
     * Defaults to 0 like correction_flag and similarface_num, and setUnknown is its only writer.
     */
    private int unknown = 0;

    private int event_type;
    /**
     * Stored separately from event_type. Nothing here keeps the name consistent with the numeric
     * code, so setting one leaves the other as it was.
     */
    private String event_type_name;

    private int event_status;

    /**
     * Kept as a String, unlike the int event_type, so the two type fields cannot be compared or
     * swapped without conversion.
     */
    private String bm_event_type;
    private String bm_event_type_name;

    public String getAiStatus() {
        return aiStatus;
    }

    public String getBm_event_type() {
        return bm_event_type;
    }

    public String getBm_event_type_name() {
        return bm_event_type_name;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public int getCorrection_flag() {
        return correction_flag;
    }

    public String getEid() {
        return eid;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public String getEvent_date() {
        return event_date;
    }

    /**
     * 消息通知 图片地址
     *
     * @return URL
     */
    public String getEvent_file_url() {
        return event_file_url;
    }

    public String getEvent_id() {
        return event_id;
    }

    public int getEvent_status() {
        return event_status;
    }

    public String getEvent_time() {
        return event_time;
    }

    /**
     * Returns 0 when the code was never set, which is the same value a real type code of 0 would
     * give.
     */
    public int getEvent_type() {
        return event_type;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public String getEvent_value() {
        return event_value;
    }

    public String getFace_file() {
        return face_file;
    }

    public String getFace_file_url() {
        return face_file_url;
    }

    public String getFace_name() {
        return face_name;
    }

    public String getFeature() {
        return feature;
    }

    public String getFlag() {
        return flag;
    }

    public String getKnown_face_url() {
        return known_face_url;
    }

    public String getMark() {
        return mark;
    }

    public String getMessage() {
        return message;
    }

    public List<MultiFaceInfo> getMultiFaceInfoList() {
        return multiFaceInfoList;
    }

    public String getPage_from() {
        return page_from;
    }

    public String getRowKey() {
        return rowKey;
    }

    public String getSimilar_face() {
        return similar_face;
    }

    /**
     * Returns the stored count as set. It is not derived from multiFaceInfoList, so the count and
     * the list size can disagree if only one of them is set.
     */
    public int getSimilarface_num() {
        return similarface_num;
    }

    public String getSource_face_id() {
        return source_face_id;
    }

    public int getUnknown() {
        return unknown;
    }

    /**
     * This getter is named getVasBuzCode instead of following the field's underscore form. Any
     * code or mapping that goes by accessor names therefore sees vasBuzCode, while the field stays
     * vas_buz_code.
     */
    public String getVasBuzCode() {
        return vas_buz_code;
    }

    public String getWarn_face_id() {
        return warn_face_id;
    }

    public int getWarn_record_type() {
        return warn_record_type;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setBm_event_type(String bm_event_type) {
        this.bm_event_type = bm_event_type;
    }

    public void setBm_event_type_name(String bm_event_type_name) {
        this.bm_event_type_name = bm_event_type_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public void setCorrection_flag(int correction_flag) {
        this.correction_flag = correction_flag;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public void setEvent_file_url(String event_file_url) {
        this.event_file_url = event_file_url;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public void setFace_file(String face_file) {
        this.face_file = face_file;
    }

    public void setFace_file_url(String face_file_url) {
        this.face_file_url = face_file_url;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKnown_face_url(String known_face_url) {
        this.known_face_url = known_face_url;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list object itself, so later edits to that list change what
     * getMultiFaceInfoList returns.
     */
    public void setMultiFaceInfoList(List<MultiFaceInfo> multiFaceInfoList) {
        this.multiFaceInfoList = multiFaceInfoList;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setSimilar_face(String similar_face) {
        this.similar_face = similar_face;
    }

    public void setSimilarface_num(int similarface_num) {
        this.similarface_num = similarface_num;
    }

    public void setSource_face_id(String source_face_id) {
        this.source_face_id = source_face_id;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

    /**
     * Pairs with getVasBuzCode under the same camel-case name, which differs from the underscore
     * name of the field it writes.
     */
    public void setVasBuzCode(String vas_buz_code) {
        this.vas_buz_code = vas_buz_code;
    }

    public void setWarn_face_id(String warn_face_id) {
        this.warn_face_id = warn_face_id;
    }

    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }

}
