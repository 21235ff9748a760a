/*
 * Models the paged system-message list reply: an error code and message, then a DataBean with this
 * page's rows, a start key for the next page, and flags for more pages and unread messages. Each
 * RowsBean is one share invitation or share request, carrying the device, the other user's
 * account, a read flag and a handling status. RowsBean is also the data type of
 * DeviceShareCancelResponse and of IShareView.cancelShareMsgInvalid, so a row from this list and
 * one returned by a cancel call have the same shape.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表（分享邀请、分享申请等），分页
 */
public class SystemMessageListResponse implements Serializable {
    private String error_code;
    private String error_msg;
    private DataBean data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Start row key returned with this page. hasNext says whether another page exists; this
         * key is only meaningful together with it.
         */
        private String nextStartRowKey;
        private boolean hasNext;
        /**
         * A single flag on the reply, separate from the read_flag of each row in data.
         */
        private boolean hasUnread;
        /**
         * Starts empty, so a reply without rows reads as an empty page.
         */
        private List<RowsBean> data = new ArrayList<>();

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public boolean isHasUnread() {
            return hasUnread;
        }

        public void setHasUnread(boolean hasUnread) {
            this.hasUnread = hasUnread;
        }

        public List<RowsBean> getData() {
            // Never returns null: when setData stored null, each call builds a fresh empty list.
            // Adding to that result does not change the bean; for example, after setData(null),
            // getData().add(row) leaves the next getData() still empty.
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(List<RowsBean> data) {
            this.data = data;
        }

        /**
         * 一条系统消息。msgType "1" 为别人邀请我查看设备，"2" 为别人申请查看我的设备
         */
        public static class RowsBean implements Serializable {
            private String msgId;
            private String msgType;
            private String title;
            private String content;
            private String createTime;
            private String deviceId;
            private String deviceName;
            private String shareUserAccount;
            /**
             * Kept as a raw string; nothing here parses it.
             */
            private String requestParams;
            // "1" 已读，其他未读
            private String read_flag;
            // 0 待处理，1 已接受，2 已拒绝，3 已失效
            private int status;

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getShareUserAccount() {
                return shareUserAccount;
            }

            public void setShareUserAccount(String shareUserAccount) {
                this.shareUserAccount = shareUserAccount;
            }

            public String getRequestParams() {
                return requestParams;
            }

            public void setRequestParams(String requestParams) {
                this.requestParams = requestParams;
            }

            public String getRead_flag() {
                return read_flag;
            }

            public void setRead_flag(String read_flag) {
                this.read_flag = read_flag;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
