/*
 * Holds one message or event record as a plain mutable bean: all fields except uid are private and
 * are read or written through a matching getter and setter, with no validation, conversion or
 * cross-field logic. An instance starts either empty, through the no-argument constructor, or with
 * its four display fields, through the four-argument one. All other fields are then filled one
 * setter at a time. Besides many text fields, it carries ints for type and status, a list of face
 * entries, a boolean selection flag and a Bitmap slot.
 */
package com.raldatro.lib_common_data.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class MessageData implements Serializable {
    /**
     * The first four fields are the only ones the four-argument constructor sets; the rest keep
     * Java defaults or the initial values given below until a setter runs.
     */
    private String cameraName;
    private String messageTime;
    private String messageAction;
    private String imageUrl;

    private String aiStatus;
    private String bm_event_type;
    private String bm_event_type_name;
    private String bucket_name;
    private String call_duration;
    private String eid;
    private String end_point;
    private String event_accurate;
    private String event_id;
    private String event_time;
    private String event_type_name;
    private String face_file;
    private String face_file_url;
    private String face_name;
    private String feature;
    private String flag;
    private String isVideoCallStatus;
    private String known_face_url;
    private String mark;
    private String message;
    private String msg_index;
    private String rowKey;
    private String similar_face;
    private String source_face_id;
    private String vas_buz_code;
    private String warn_face_id;
    /**
     * Starts at 0, the same as the int default; the initializer only makes that starting value
     * visible.
     */
    private int unknown = 0;
    private int eventType;
    private int similarface_num = 0;
    /**
     * Starts at -1 instead of 0, so an instance whose setter was never called reports -1 from
     * getWarn_record_type.
     */
    private int warn_record_type = -1;
    /**
     * Read through isSelect and written through setSelect; false until set.
     */
    private boolean isSelect;
    /**
     * Null until setMultiFaceInfoList is called; the getter returns this same list object, so
     * changes made through it are seen by this bean.
     */
    private List<MultiFaceInfo> multiFaceInfoList;
    /**
     * Exposed only through getBitmap and setBitmap, whose names drop the m prefix.
     */
    private Bitmap mBitmap;
    private int correction_flag = 0;
    private int status;
    private String event_date;

    /**
     * Public with no accessor pair, so callers read and write it directly; null unless assigned.
     */
    public String uid;

    /**
     * Leaves every field at its starting value: object fields null, eventType and status 0,
     * isSelect false, warn_record_type -1.
     */
    public MessageData() {
    }

    public String getAiStatus() {
        return aiStatus;
    }

    public Bitmap getBitmap() {
        return mBitmap;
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

    public String getCall_duration() {
        return call_duration;
    }

    public String getCameraName() {
        return cameraName;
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

    public int getEventType() {
        return eventType;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getEvent_type_name() {
        return event_type_name;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsVideoCallStatus() {
        return isVideoCallStatus;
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

    public String getMessageAction() {
        return messageAction;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMsg_index() {
        return msg_index;
    }

    /**
     * Returns the stored reference itself, or null if it was never set; no copy is made.
     */
    public List<MultiFaceInfo> getMultiFaceInfoList() {
        return multiFaceInfoList;
    }

    public String getRowKey() {
        return rowKey;
    }

    public String getSimilar_face() {
        return similar_face;
    }

    public int getSimilarface_num() {
        return similarface_num;
    }

    public String getSource_face_id() {
        return source_face_id;
    }

    public int getStatus() {
        return status;
    }

    public int getUnknown() {
        return unknown;
    }

    /**
     * Reads the vas_buz_code field; this accessor pair uses a camel-case name while the field
     * keeps the underscore form.
     */
    public String getVasBuzCode() {
        return vas_buz_code;
    }

    public String getWarn_face_id() {
        return warn_face_id;
    }

    /**
     * Returns -1 when the setter was never called, because of the field initializer.
     */
    public int getWarn_record_type() {
        return warn_record_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    /**
     * Stores the given reference as is; passing null clears it.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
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

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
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

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsVideoCallStatus(String isVideoCallStatus) {
        this.isVideoCallStatus = isVideoCallStatus;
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

    public void setMessageAction(String messageAction) {
        this.messageAction = messageAction;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits by the caller
     * show through getMultiFaceInfoList.
     */
    public void setMultiFaceInfoList(List<MultiFaceInfo> multiFaceInfoList) {
        this.multiFaceInfoList = multiFaceInfoList;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

    public void setVasBuzCode(String vas_buz_code) {
        this.vas_buz_code = vas_buz_code;
    }

    public void setWarn_face_id(String warn_face_id) {
        this.warn_face_id = warn_face_id;
    }

    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }

    /**
     * Sets only the camera name, message time, action and image URL; every other field keeps its
     * starting value, for example warn_record_type stays -1 and multiFaceInfoList stays null.
     */
    public MessageData(String cameraName, String messageTime, String messageAction, String imageUrl) {
        this.cameraName = cameraName;
        this.messageTime = messageTime;
        this.messageAction = messageAction;
        this.imageUrl = imageUrl;
    }
}
