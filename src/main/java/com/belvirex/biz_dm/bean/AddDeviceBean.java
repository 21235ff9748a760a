package com.belvirex.biz_dm.bean;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;

import java.io.Serializable;

/**
 * What the add-device flow hands to the next screen: the data to send to the device.
 */
public class AddDeviceBean implements Serializable {
    private SendData2DeviceBean sendto;

    public SendData2DeviceBean getSendto() {
        return sendto;
    }

    public void setSendto(SendData2DeviceBean sendto) {
        this.sendto = sendto;
    }
}
