/*
 * Packs a request to add a preset position, made of a name and a lens index, into an
 * AddPresetPositionParam bean, and ObjectToJson turns the bean into JSON. The nested Builder
 * collects the two values. Its build() calls the base builder's build() and then the private
 * constructor, which copies the values after the inherited fields. execute() publishes the JSON
 * through the MqttClient singleton using the inherited topic, qos and retained settings.
 * getSendCmdData() builds the same JSON from the same fields and returns it without sending.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * 添加预置点
 */
public class AddPresetPositionCommand extends Executor {

    String name;
    int mot_index;

    /**
     * Only Builder.build() can reach this constructor. super(builder) fills the inherited fields
     * before the two request fields are copied.
     */
    private AddPresetPositionCommand(Builder builder) {
        super(builder);
        this.name = builder.name;
        this.mot_index = builder.mot_index;
    }

    @Override
    public void execute() {
        AddPresetPositionParam addPresetPosition = new AddPresetPositionParam();
        addPresetPosition.setCmd(this.cmd);
        addPresetPosition.setCmd_type(this.cmd_type);
        addPresetPosition.setName(this.name);
        addPresetPosition.setMot_index(this.mot_index);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(addPresetPosition), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        AddPresetPositionParam addPresetPosition = new AddPresetPositionParam();
        addPresetPosition.setCmd(this.cmd);
        addPresetPosition.setCmd_type(this.cmd_type);
        addPresetPosition.setName(this.name);
        addPresetPosition.setMot_index(this.mot_index);
        return ObjectToJson.javabeanToJson(addPresetPosition);
    }


    public static final class Builder extends Executor.Builder {
        String name;
        int mot_index;

        public AddPresetPositionCommand.Builder name(String name) {
            this.name = name;
            return this;
        }
        /**
         * If motIndex is never called, the lens index stays at the int default of 0 and is sent
         * that way.
         */
        public AddPresetPositionCommand.Builder motIndex(int mot_index) {
            this.mot_index = mot_index;
            return this;
        }


        @Override
        public AddPresetPositionCommand build() {
            super.build();
            return new AddPresetPositionCommand(this);
        }
    }
}
