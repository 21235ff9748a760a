/*
 * Holds a list of per-camera entries, each an iotId with bound and status flags.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import java.util.List;

/**
 * 阿里NVR下挂的摄像机：是否已绑定（bound 1）和是否在线（status 1）。
 */
public class AliSubdeviceQueryBindBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iotId;
        /**
         * Unassigned ints stay 0, which is not the value 1 that marks bound or online.
         */
        private int bound;
        private int status;

        public String getIotId() {
            return iotId;
        }

        public int getBound() {
            return bound;
        }

        public int getStatus() {
            return status;
        }
    }
}
