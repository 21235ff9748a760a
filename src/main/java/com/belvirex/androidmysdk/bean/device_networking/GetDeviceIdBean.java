/*
 * Holds the reply to a device-id request: a result code, the tutkid and id2_id identifiers, and
 * the Bluetooth MAC and name. Fields are public and also wrapped by getters and setters, so both
 * paths reach the same value; toString prints every field in quotes, showing a null as the text
 * null.
 */
package com.belvirex.androidmysdk.bean.device_networking;

/**
 * 获取设备ID
 */

public class GetDeviceIdBean {
    /**
     * Every code arrives as a string, so compare it as text such as "0" or "-3", not as an
     * integer.
     */
    public String result;//0：获取成功 -1：路由表中没有记录 -2：参数错误 -3：本次蓝牙连接,其他手机获取过了设备id,需要断开蓝牙 -254：intnet错误,不允许操作 -255：其余错误
    public String tutkid;
    public String id2_id;
    public String blemac;//蓝牙mac
    public String blename;//蓝牙名称

    public String getBlemac() {
        return blemac;
    }

    public String getBlename() {
        return blename;
    }

    public String getId2_id() {
        return id2_id;
    }

    public String getResult() {
        return result;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setBlemac(String blemac) {
        this.blemac = blemac;
    }

    public void setBlename(String blename) {
        this.blename = blename;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    @Override
    public String toString() {
        return "GetDeviceIdBean{" +
                "result='" + result + '\'' +
                ", tutkid='" + tutkid + '\'' +
                ", id2_id='" + id2_id + '\'' +
                ", blename='" + blename + '\'' +
                ", blemac='" + blemac + '\'' +
                '}';
    }
}
