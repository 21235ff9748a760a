/*
 * Sends a request to rename a stored preset. The new name, the lens index and the preset's
 * coordinate id go into a ModifyPresetPositonNameParam, which ObjectToJson turns into JSON. The
 * Builder gathers the three values. Its build() calls the base builder's build() and then the
 * private constructor, which copies the values after the inherited fields. execute() publishes the
 * JSON through the MqttClient singleton with the inherited topic, qos and retained flag.
 * getSendCmdData() builds the identical payload and only returns it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * 修改预置点的名称
 */
public class ModifyPresetPositonNameCommd extends Executor {

    String name;
    int mot_index;
    int coordinateID;

    private ModifyPresetPositonNameCommd(Builder builder) {
        super(builder);
        this.name = builder.name;
        // The builder field is called motIndex and the command field is called mot_index. Both
        // hold the same lens number.
        this.mot_index = builder.motIndex;
        this.coordinateID = builder.coordinateID;
    }

    @Override
    public void execute() {
        ModifyPresetPositonNameParam seeParam = new ModifyPresetPositonNameParam();
        seeParam.setCmd(this.cmd);
        seeParam.setCmd_type(this.cmd_type);
        seeParam.setName(this.name);
        seeParam.setCoordinateID(this.coordinateID);
        seeParam.setMot_index(this.mot_index);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(seeParam), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        ModifyPresetPositonNameParam seeParam = new ModifyPresetPositonNameParam();
        seeParam.setCmd(this.cmd);
        seeParam.setCmd_type(this.cmd_type);
        seeParam.setName(this.name);
        seeParam.setCoordinateID(this.coordinateID);
        seeParam.setMot_index(this.mot_index);
        return ObjectToJson.javabeanToJson(seeParam);
    }

    public static final class Builder extends Executor.Builder {

        String name;
        int motIndex;
        int coordinateID;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public ModifyPresetPositonNameCommd.Builder motIndex(int mot_index) {
            this.motIndex = mot_index;
            return this;
        }

        /**
         * If the coordinate id or the lens index is never set, it stays at the int default of 0
         * and is sent that way.
         */
        public ModifyPresetPositonNameCommd.Builder coordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
            return this;
        }

        @Override
        public ModifyPresetPositonNameCommd build() {
            super.build();
            return new ModifyPresetPositonNameCommd(this);
        }
    }
}
