package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/**
 * 门锁蓝牙应答（"key=value" 各项）：response 为应答的命令号，status_code 为 "0" 表示成功。
 * 收到后经 EventBus 发给门锁页面。
 */
public class SendBleDeviceBean {
    private String response;
    private String status_code;
    private String uid;
    private String bind_state;
    private String id;
    private String firmware_ver;
    private String mtu;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBind_state() {
        return bind_state;
    }

    public void setBind_state(String bind_state) {
        this.bind_state = bind_state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getMtu() {
        return mtu;
    }

    public void setMtu(String mtu) {
        this.mtu = mtu;
    }

    @Override
    public String toString() {
        return "SendBleDeviceBean{" +
                "response='" + response + '\'' +
                ", status_code='" + status_code + '\'' +
                ", uid='" + uid + '\'' +
                ", bind_state='" + bind_state + '\'' +
                ", id='" + id + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", mtu='" + mtu + '\'' +
                '}';
    }
}
