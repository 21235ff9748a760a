/*
 * Holds a storage report as seven int fields plus a from_type string, each behind a plain getter
 * and setter with no checks. Every int defaults to 0, the same value each has in the sample above,
 * so a 0 alone cannot show whether a field was reported or left unset. Units and the meaning of
 * status codes are not defined in this class.
 */
package com.belvirex.androidmysdk.setting.sdCapacity;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SDCapacityResp extends PublicMqttRespBean {

    /**
     * lastformattime : 0
     * recloopnum : 0
     * rectype : 0
     * sdcard_excepreason : 0
     * sdcard_free : 0
     * sdcard_status : 0
     * sdcard_total : 0
     * from_type : device
     */

    private int lastformattime;
    private int recloopnum;
    private int rectype;
    private int sdcard_excepreason;
    /**
     * As an int, this and sdcard_total top out at Integer.MAX_VALUE. The class neither compares
     * the two nor checks that free stays at or below total.
     */
    private int sdcard_free;
    private int sdcard_status;
    private int sdcard_total;
    private String from_type;

    public String getFrom_type() {
        return from_type;
    }

    public int getLastformattime() {
        return lastformattime;
    }

    public int getRecloopnum() {
        return recloopnum;
    }

    public int getRectype() {
        return rectype;
    }

    public int getSdcard_excepreason() {
        return sdcard_excepreason;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public int getSdcard_status() {
        return sdcard_status;
    }

    public int getSdcard_total() {
        return sdcard_total;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setLastformattime(int lastformattime) {
        this.lastformattime = lastformattime;
    }

    public void setRecloopnum(int recloopnum) {
        this.recloopnum = recloopnum;
    }

    public void setRectype(int rectype) {
        this.rectype = rectype;
    }

    public void setSdcard_excepreason(int sdcard_excepreason) {
        this.sdcard_excepreason = sdcard_excepreason;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

    public void setSdcard_status(int sdcard_status) {
        this.sdcard_status = sdcard_status;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }
}
