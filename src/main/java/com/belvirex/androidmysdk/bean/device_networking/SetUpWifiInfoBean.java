/*
 * Serializable reply to a Wi-Fi setup step, holding a result code, the Bluetooth MAC and name, and
 * an IncorrectPasswordAudio status, all as public Strings that the accessors simply read and
 * write.
 */
package com.belvirex.androidmysdk.bean.device_networking;

import java.io.Serializable;

/**
 * 设置wifi状态的信息
 */

public class SetUpWifiInfoBean implements Serializable {
    public String result;                 //  0：设置成功 -1：设置失败 -2：参数错误 52( 0x34) ：没有重启后台服务,获取不到 ip -3：当前WiFi密码错误
    public String blemac;   //蓝牙mac
    public String blename;  //蓝牙名称
    /**
     * Its capitalised name lets setIncorrectPasswordAudio assign it without this., since the
     * lowercase parameter does not shadow the field.
     */
    public String IncorrectPasswordAudio;//0：清除音频缓存数据成功 -1：清除音频缓存数据失败

    public String getBlemac() {
        return blemac;
    }

    public String getBlename() {
        return blename;
    }

    public String getIncorrectPasswordAudio() {
        return IncorrectPasswordAudio;
    }

    public String getResult() {
        return result;
    }

    public void setBlemac(String blemac) {
        this.blemac = blemac;
    }

    public void setBlename(String blename) {
        this.blename = blename;
    }

    public void setIncorrectPasswordAudio(String incorrectPasswordAudio) {
        IncorrectPasswordAudio = incorrectPasswordAudio;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
