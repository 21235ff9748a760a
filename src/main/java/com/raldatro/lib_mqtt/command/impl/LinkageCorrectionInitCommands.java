/*
 * Sends the start-up switches for linkage alignment. A manual-alignment value and a point-reset
 * value are packed into a FifthCommands bean, together with the command id, the command type and
 * the session id, and ObjectToJson serializes the bean. Builder.value(...) sets both numbers at
 * once. Its build() calls the base builder's build() and then the private constructor. execute()
 * publishes the JSON over the MqttClient singleton using the inherited topic, qos and retained
 * flag. getSendCmdData() returns the same JSON without sending it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommands;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class LinkageCorrectionInitCommands extends Executor {

    // 人工矫准
    private int man_correction;
    // 点归正
    private int ptz_reset;

    private LinkageCorrectionInitCommands(Builder builder) {
        super(builder);
        this.man_correction = builder.man_correction;
        this.ptz_reset = builder.ptz_reset;
    }

    @Override
    public void execute() {
        FifthCommands fifthCommands = new FifthCommands();
        fifthCommands.setCmd(this.cmd);
        fifthCommands.setCmd_type(this.cmd_type);
        // The manual-alignment number goes into the bean's generic value field. The reset number
        // has its own ptz_reset field.
        fifthCommands.setValue(this.man_correction);
        fifthCommands.setPtz_reset(this.ptz_reset);
        fifthCommands.setSessionid(this.session_id);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(fifthCommands), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        FifthCommands fifthCommands = new FifthCommands();
        fifthCommands.setCmd(this.cmd);
        fifthCommands.setCmd_type(this.cmd_type);
        fifthCommands.setValue(this.man_correction);
        fifthCommands.setPtz_reset(this.ptz_reset);
        fifthCommands.setSessionid(this.session_id);
        return ObjectToJson.javabeanToJson(fifthCommands);
    }

    public static final class Builder extends Executor.Builder {

        // 人工矫准
        private int man_correction;
        // 点归正
        private int ptz_reset;

        public Builder value(int man_correction, int puz_reset) {
            this.man_correction = man_correction;
            this.ptz_reset = puz_reset;
            return this;
        }

        @Override
        public LinkageCorrectionInitCommands build() {
            super.build();
            return new LinkageCorrectionInitCommands(this);
        }
    }
}
