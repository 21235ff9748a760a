/*
 * Holds a device's Wi-Fi scan result: the SSID it is currently joined to, the nearby networks as
 * WifilistBean entries, and a separate nearby-network count. It is plain getters and setters with
 * no checks, so nothing keeps wifinum equal to the list size.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import com.raldatro.lib_mqtt.bean.device_wifis.DeviceWifisResponseEvent;

import java.util.List;

public class DeviceWifiResponse {

    private String current_ssid;//当前接入的路由器名称
    private List<DeviceWifisResponseEvent.WifilistBean> wifilist;//路由器列表
    private int wifinum;//周边WiFi数量

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public List<DeviceWifisResponseEvent.WifilistBean> getWifilist() {
        return wifilist;
    }

    public int getWifinum() {
        return wifinum;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }

    public void setWifilist(List<DeviceWifisResponseEvent.WifilistBean> wifilist) {
        this.wifilist = wifilist;
    }

    public void setWifinum(int wifinum) {
        this.wifinum = wifinum;
    }

}
