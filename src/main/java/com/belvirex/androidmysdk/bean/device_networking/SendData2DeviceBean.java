/*
 * Serializable holder for twelve String values, among them result, id2_id, tutkid, uid, token,
 * firmware_solution and the short-named dn, pk and id2. Nine fields are public and also wrapped by
 * getters and setters; isAliBinocularJudgeSubDev, ble_keep_on and pwderr are private and reachable
 * only through their accessors. No accessor converts or checks anything, so every value starts
 * null and holds whatever string was last stored.
 */
package com.belvirex.androidmysdk.bean.device_networking;

import java.io.Serializable;

/**
 * 通知设备
 */

public class SendData2DeviceBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; changing its
     * fields or methods makes instances serialized under the earlier shape fail to read back.
     */
    public String result;
    public String id2_id;
    public String tutkid;
    public String uid;
    private String isAliBinocularJudgeSubDev;
    public String token;
    public String dn;
    public String pk;
    public String firmware_solution;
    public String id2;

    /**
     * Private, like isAliBinocularJudgeSubDev, so code outside the class must use getBle_keep_on
     * and getPwderr rather than field access.
     */
    private String ble_keep_on;
    private String pwderr;

    public String getBle_keep_on() {
        return ble_keep_on;
    }

    public String getDn() {
        return dn;
    }

    public String getFirmware_solution() {
        return firmware_solution;
    }

    public String getId2() {
        return id2;
    }

    public String getId2_id() {
        return id2_id;
    }

    public String getIsAliBinocularJudgeSubDev() {
        return isAliBinocularJudgeSubDev;
    }

    public String getPk() {
        return pk;
    }

    public String getPwderr() {
        return pwderr;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getTutkid() {
        return tutkid;
    }

    public String getUid() {
        return uid;
    }

    public void setBle_keep_on(String ble_keep_on) {
        this.ble_keep_on = ble_keep_on;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setFirmware_solution(String firmware_solution) {
        this.firmware_solution = firmware_solution;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public void setIsAliBinocularJudgeSubDev(String isAliBinocularJudgeSubDev) {
        this.isAliBinocularJudgeSubDev = isAliBinocularJudgeSubDev;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPwderr(String pwderr) {
        this.pwderr = pwderr;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
