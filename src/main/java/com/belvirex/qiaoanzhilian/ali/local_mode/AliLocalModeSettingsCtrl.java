/*
 * Sends device setting commands over the local network instead of through MQTT. Every public
 * method only builds a command Executor with CommandFactory and passes it to send. send posts the
 * command's JSON to the device's /set address and feeds the reply body into MqttClient as if it
 * were an MQTT message. The class holds no state beyond constants and is created eagerly, so all
 * callers share one instance and the single OkHttp client from OKHttpUtil.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import android.util.Log;

import com.belvirex.androidmysdk.network.okhttp.OKHttpUtil;
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam.CoordinateIdBean;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 局域网（单机）模式下的设备设置：与 MQTT 相同的指令 JSON 直接发给设备自己的服务（/set），
 * 设备的应答按 MQTT 应答处理，同样以 EventBus 事件送到页面。
 */
public class AliLocalModeSettingsCtrl {
    private static final String TAG = "AliLocalModeSettingsCtrl";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final AliLocalModeSettingsCtrl INSTANCE = new AliLocalModeSettingsCtrl();

    private AliLocalModeSettingsCtrl() {
    }

    public static AliLocalModeSettingsCtrl getInstance() {
        return INSTANCE;
    }

    //预置位
    public void addPresetPosition(String name) {
        send(CommandFactory.addPresetPosition(name));
    }

    public void getPresetPosition() {
        send(CommandFactory.getPresetPosition());
    }

    public void modifyPresetPositon(int coordinateID, String name) {
        send(CommandFactory.modifyPresetPositon(coordinateID, name));
    }

    public void deletePresetPosition(List<CoordinateIdBean> idList) {
        send(CommandFactory.deletePresetPosition(idList));
    }

    public void seePresetPosition(int coordinateID) {
        send(CommandFactory.seePresetPosition(coordinateID));
    }

    //巡航
    public void setCruiseSet(CruiseSettingBean cruiseSetting) {
        send(CommandFactory.setCruiseSet(cruiseSetting));
    }

    //人形追踪
    public void setPersonTrack(int personTrack) {
        send(CommandFactory.setPersonTrack(personTrack));
    }

    //指示灯，应答 66390
    public void setIndicatorSwitch(int value) {
        // The indicator switch and automatic tracking both reuse getFlipMirroCommand; they differ
        // only in the reply code passed in.
        send(CommandFactory.getFlipMirroCommand(value, 66390));
    }

    //自动跟踪，应答 66402
    public void setAutomaticTrack(int value) {
        send(CommandFactory.getFlipMirroCommand(value, 66402));
    }

    //录像清晰度
    public void setRcordClarity(int recordQuality) {
        send(CommandFactory.setRecordStream(recordQuality));
    }

    //录像计划
    public void setRecordPlanTimePeriod(String recordType, ScheduleBean scheduleBean) {
        // recordType arrives as text. A value that fails to parse, null included, is logged and
        // sent as type 0; for example "2" sends 2, but "night" sends 0.
        int type = 0;
        try {
            type = Integer.parseInt(recordType);
        } catch (NumberFormatException e) {
            Log.e(TAG, "record type: " + recordType);
        }
        send(CommandFactory.getVideoPlanTimePeriod(type, scheduleBean));
    }

    //照明灯计划
    public void setLightPlanTimePeriod(ScheduleBean scheduleBean) {
        send(CommandFactory.getLightTimePeriod(scheduleBean));
    }

    //闪光告警计划
    public void setFlashAlarmPlanTimePeriod(ScheduleBean scheduleBean) {
        send(CommandFactory.getFlashPlanTimePeriod(scheduleBean));
    }

    /**
     * 把指令 JSON 发给设备，应答交给 MqttClient 解析并发出对应事件。
     */
    void send(Executor executor) {
        String msg = executor.getSendCmdData();
        // Each command is a separate asynchronous POST of the executor's JSON, sent with a UTF-8
        // JSON content type. The call returns at once, and replies to several commands may arrive
        // in any order.
        Request request = new Request.Builder()
                .url(DeviceConstant.DEVICE_SERVER_DOMAIN_9898 + "/set")
                .post(RequestBody.create(JSON, msg))
                .build();
        OKHttpUtil.sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged together with its command. No event reaches the
                // page, so a page waiting for the reply gets nothing.
                Log.e(TAG, "local set failed: " + e.getMessage() + ", cmd = " + executor.getCmd());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is handled on OkHttp's background thread and passed to MqttClient with
                // an empty topic. Any HTTP status reaches this point, because the status is never
                // checked before the body is read.
                if (response.body() == null) {
                    return;
                }
                MqttClient.getInstance().onMessage("", response.body().string());
            }
        });
    }
}
