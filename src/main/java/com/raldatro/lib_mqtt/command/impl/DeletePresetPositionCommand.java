/*
 * Builds a request to delete presets on one lens. A list of coordinate id beans and a lens index
 * go into a DeletePresetPositionParam, which ObjectToJson turns into JSON. The Builder stores the
 * list and the index. Its build() calls the base builder's build() and then the private
 * constructor. execute() sends the JSON through the MqttClient singleton on the inherited topic,
 * with the inherited qos and retained flag. getSendCmdData() builds the same payload and only
 * returns it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam.CoordinateIdBean;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;

/**
 * 删除镜头预置点（多镜头）
 */
public class DeletePresetPositionCommand extends Executor {
    List<CoordinateIdBean> ptz_coordinate;
    int motIndex;

    private DeletePresetPositionCommand(Builder builder) {
        super(builder);
        // The list reference is kept, not copied. Any change to the caller's list made before
        // execute() or getSendCmdData() runs shows up in the payload.
        this.ptz_coordinate = builder.ptz_coordinate;
        this.motIndex = builder.motIndex;
    }


    @Override
    public void execute() {
        DeletePresetPositionParam deletePresetPosition = new DeletePresetPositionParam();
        deletePresetPosition.setCmd(this.cmd);
        deletePresetPosition.setCmd_type(this.cmd_type);
        deletePresetPosition.setPtz_coordinate(this.ptz_coordinate);
        deletePresetPosition.setMot_index(this.motIndex);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(deletePresetPosition), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        DeletePresetPositionParam deletePresetPosition = new DeletePresetPositionParam();
        deletePresetPosition.setCmd(this.cmd);
        deletePresetPosition.setCmd_type(this.cmd_type);
        deletePresetPosition.setPtz_coordinate(this.ptz_coordinate);
        deletePresetPosition.setMot_index(this.motIndex);
        return ObjectToJson.javabeanToJson(deletePresetPosition);
    }

    public static final class Builder extends Executor.Builder {
        List<CoordinateIdBean> ptz_coordinate;
        int motIndex;

        public DeletePresetPositionCommand.Builder idList(List<CoordinateIdBean> ptz_coordinate) {
            this.ptz_coordinate = ptz_coordinate;
            return this;
        }

        /**
         * This method's return type is the base Executor.Builder, so idList can no longer be
         * chained after it. In a chain, call idList before motIndx.
         */
        public Executor.Builder motIndx(int motIndex) {
            this.motIndex = motIndex;
            return this;
        }

        @Override
        public DeletePresetPositionCommand build() {
            super.build();
            return new DeletePresetPositionCommand(this);
        }
    }
}
