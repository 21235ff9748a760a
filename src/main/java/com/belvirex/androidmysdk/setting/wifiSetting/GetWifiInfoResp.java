/*
 * Response holder with three ints, net_delay, wifirssi and packet_loss_rate, plus a from_type
 * string, each with a plain getter and setter.
 */
package com.belvirex.androidmysdk.setting.wifiSetting;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class GetWifiInfoResp extends PublicMqttRespBean {

    /**
     * net_delay : 0
     * wifirssi : 0
     * packet_loss_rate : 0
     * from_type : device
     */

    private int net_delay;
    /**
     * Defaults to 0 like the other ints, matching the sample, so an unset reading and a reported 0
     * look the same. No sign or range is enforced.
     */
    private int wifirssi;
    private int packet_loss_rate;
    private String from_type;

    public String getFrom_type() {
        return from_type;
    }

    public int getNet_delay() {
        return net_delay;
    }

    public int getPacket_loss_rate() {
        return packet_loss_rate;
    }

    public int getWifirssi() {
        return wifirssi;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setNet_delay(int net_delay) {
        this.net_delay = net_delay;
    }

    public void setPacket_loss_rate(int packet_loss_rate) {
        this.packet_loss_rate = packet_loss_rate;
    }

    public void setWifirssi(int wifirssi) {
        this.wifirssi = wifirssi;
    }
}
