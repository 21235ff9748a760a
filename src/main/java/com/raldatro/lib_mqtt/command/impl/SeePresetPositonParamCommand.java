/*
 * Asks for the parameters of one preset. A coordinate id and a lens index are set on a
 * SeePresetPositonParam together with the command id and type, and ObjectToJson serializes the
 * bean. The Builder collects both numbers. Its build() calls the base builder's build() and then
 * the private constructor. execute() publishes the JSON through the MqttClient singleton with the
 * inherited topic, qos and retained flag. getSendCmdData() returns the same JSON without sending
 * it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.SeePresetPositonParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * 查看预置点参数
 */
public class SeePresetPositonParamCommand extends Executor {
    int coordinateID;
    int motIndex;//	镜头编号

    private SeePresetPositonParamCommand(Builder builder) {
        super(builder);
        this.coordinateID = builder.coordinateID;
        this.motIndex = builder.motIndex;
    }

    @Override
    public void execute() {
        SeePresetPositonParam seeParam = new SeePresetPositonParam();
        seeParam.setCmd(this.cmd);
        seeParam.setCmd_type(this.cmd_type);
        seeParam.setCoordinateID(this.coordinateID);
        // The lens number is passed to the bean's setMot_index setter, even though this command
        // stores it as motIndex.
        seeParam.setMot_index(this.motIndex);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(seeParam), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        SeePresetPositonParam seeParam = new SeePresetPositonParam();
        seeParam.setCmd(this.cmd);
        seeParam.setCmd_type(this.cmd_type);
        seeParam.setCoordinateID(this.coordinateID);
        seeParam.setMot_index(this.motIndex);
        return ObjectToJson.javabeanToJson(seeParam);
    }

    public static final class Builder extends Executor.Builder {

        int coordinateID;
        int motIndex;

        /**
         * If either value is never set, it is sent as 0, the int default.
         */
        public SeePresetPositonParamCommand.Builder coordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
            return this;
        }

        public SeePresetPositonParamCommand.Builder motIndex(int motIndex) {
            this.motIndex = motIndex;
            return this;
        }

        @Override
        public SeePresetPositonParamCommand build() {
            super.build();
            return new SeePresetPositonParamCommand(this);
        }
    }
}
