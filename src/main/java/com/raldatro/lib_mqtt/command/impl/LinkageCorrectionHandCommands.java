/*
 * Sends a manual linkage-alignment setting. The linked gun number and the x and y of the selection
 * box are copied into a LinkageHandData bean, together with the command id, the command type and
 * the session id, and ObjectToJson serializes the bean. The Builder takes all three values in one
 * value(...) call. Its build() calls the base builder's build() first and then the private
 * constructor. execute() publishes the JSON with the inherited topic, qos and retained settings.
 * getSendCmdData() returns the same JSON without sending it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * 联动矫准人工矫准设置发送
 */
public class LinkageCorrectionHandCommands extends Executor {

    // 联动枪机号
    private int gun_number;
    // 选框 x 坐标
    private int wac_x;
    // 选框 y 坐标
    private int wac_y;

    private LinkageCorrectionHandCommands(Builder builder) {
        super(builder);
        this.gun_number = builder.gun_number;
        this.wac_x = builder.wac_x;
        this.wac_y = builder.wac_y;
    }

    @Override
    public void execute() {
        LinkageHandData data = new LinkageHandData();
        data.setCmd(this.cmd);
        data.setCmd_type(this.cmd_type);
        data.setGun_number(this.gun_number);
        data.setWac_x(this.wac_x);
        data.setWac_y(this.wac_y);
        // Unlike the preset commands, this payload also carries the inherited session id.
        data.setSessionid(this.session_id);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(data), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        LinkageHandData data = new LinkageHandData();
        data.setCmd(this.cmd);
        data.setCmd_type(this.cmd_type);
        data.setGun_number(this.gun_number);
        data.setWac_x(this.wac_x);
        data.setWac_y(this.wac_y);
        data.setSessionid(this.session_id);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {

        // 联动枪机号
        private int gun_number;
        // 选框 x 坐标
        private int wac_x;
        // 选框 y 坐标
        private int wac_y;


        /**
         * value(...) is the only setter, so if it is never called all three numbers stay at 0.
         */
        public Builder value(int gun_number, int wac_x, int wac_y) {
            this.gun_number = gun_number;
            this.wac_x = wac_x;
            this.wac_y = wac_y;
            return this;
        }

        @Override
        public LinkageCorrectionHandCommands build() {
            super.build();
            return new LinkageCorrectionHandCommands(this);
        }
    }
}
