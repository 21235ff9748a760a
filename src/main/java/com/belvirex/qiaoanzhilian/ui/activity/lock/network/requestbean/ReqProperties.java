/*
 * Holds five initial lock settings sent with a bind request. The fields are private and have no
 * getters, so only a serializer that reads fields by reflection can emit them, and renaming a
 * field changes its key in the request.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.requestbean;

/**
 * 绑定门锁时随请求上报的门锁初始设置（"properties"）
 */
public class ReqProperties {
    private int volume;
    private String volumeTime;
    private int screenOnTime;
    private int workMode;
    private int temProtAlarmStatus;

    public ReqProperties(int volume, String volumeTime, int screenOnTime, int workMode, int temProtAlarmStatus) {
        this.volume = volume;
        this.volumeTime = volumeTime;
        this.screenOnTime = screenOnTime;
        this.workMode = workMode;
        this.temProtAlarmStatus = temProtAlarmStatus;
    }
}
