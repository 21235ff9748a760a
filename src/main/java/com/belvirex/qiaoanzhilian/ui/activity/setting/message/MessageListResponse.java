/*
 * Server reply for the list of devices that have warning messages: error_code, error_msg and one
 * DataBean page. A page carries its rows plus both a hasNext flag and the key the next page starts
 * from. getRows never returns null. Each row also carries a local read status that plain Java
 * serialization leaves out.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 有告警消息的设备列表（每台设备一行），分页
 */
public class MessageListResponse implements Serializable {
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
        // 下一页的起始 key，为 null 时没有下一页
        private String nextStartRowKey;
        /**
         * Separate server flag, read independently of nextStartRowKey.
         */
        private boolean hasNext;
        /**
         * Starts as an empty list, though setRows can still store null.
         */
        private List<RowsBean> rows = new ArrayList<>();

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

        public List<RowsBean> getRows() {
            // A null list yields a fresh empty list on each call, so adding to the result doesn't
            // change the bean.
            return rows == null ? new ArrayList<>() : rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String deviceId;
            private String deviceAliasName;
            private String binocularLensType;
            // 本地未读状态：0 未读，1 已读
            private transient int status = 1;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public void setDeviceAliasName(String deviceAliasName) {
                this.deviceAliasName = deviceAliasName;
            }

            public String getBinocularLensType() {
                return binocularLensType;
            }

            public void setBinocularLensType(String binocularLensType) {
                this.binocularLensType = binocularLensType;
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
