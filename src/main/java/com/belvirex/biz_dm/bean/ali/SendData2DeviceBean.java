/*
 * A serializable holder of string values with a getter and setter for each field. No method
 * validates, converts or copies anything: each accessor reads or writes its field directly, and
 * every field stays null until something sets it. The public fields can also be assigned without
 * their setters, and both routes change the same state.
 */
package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming fields changes it and stops older serialized instances from deserializing.
 */
public class SendData2DeviceBean implements Serializable {

    public String firmware_solution;

    public String uid;

    public String tutkid;

    public String token;

    public String dn;

    public String pk;

    public String id2;

    public String result;

    public String id2_id;



    /**
     * Unlike the fields above, pwderr is private, so only getPwderr and setPwderr reach it.
     */
    private String pwderr;

    public String getFirmware_solution() {
        return firmware_solution;
    }

    public void setFirmware_solution(String firmware_solution) {
        this.firmware_solution = firmware_solution;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getId2_id() {
        return id2_id;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    /**
     * Held as a String rather than a boolean, so its getter returns text and may return null.
     */
    private String isAliBinocularJudgeSubDev;

    /**
     * Also private; it is reachable only through getBle_keep_on and setBle_keep_on at the end of
     * the class.
     */
    private String ble_keep_on;
    public String getIsAliBinocularJudgeSubDev() {
        return isAliBinocularJudgeSubDev;
    }

    public void setIsAliBinocularJudgeSubDev(String isAliBinocularJudgeSubDev) {
        this.isAliBinocularJudgeSubDev = isAliBinocularJudgeSubDev;
    }



    public String getPwderr() {
        return pwderr;
    }

    public void setPwderr(String pwderr) {
        this.pwderr = pwderr;
    }

    public String getBle_keep_on() {
        return ble_keep_on;
    }

    public void setBle_keep_on(String ble_keep_on) {
        this.ble_keep_on = ble_keep_on;
    }
}
