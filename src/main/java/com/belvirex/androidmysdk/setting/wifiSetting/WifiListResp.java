/*
 * Response holder for a list of networks: current_ssid, a sessionid, a list of WifiListBean
 * entries and a wifinum count. It also provides getters and setters for cmd, cmd_type and status.
 * It does not declare those three, so they act on fields inherited from PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.wifiSetting;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

import java.util.List;

public class WifiListResp extends PublicMqttRespBean {

    private String current_ssid;
    private int sessionid;
    private List<WifiListBean> wifilist;
    /**
     * Set on its own; nothing ties it to the size of wifilist, so the two can differ.
     */
    private int wifinum;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public int getSessionid() {
        return sessionid;
    }

    public int getStatus() {
        return status;
    }

    public List<WifiListBean> getWifilist() {
        return wifilist;
    }

    public int getWifinum() {
        return wifinum;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWifilist(List<WifiListBean> wifilist) {
        this.wifilist = wifilist;
    }

    public void setWifinum(int wifinum) {
        this.wifinum = wifinum;
    }


}
