package com.raldatro.lib_mqtt.command;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.MqttHelp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One MQTT command to a device: execute() publishes it on the device's topic, getSendCmdData()
 * gives the same payload as JSON (the P2P path sends that text instead).
 */
public abstract class Executor {

    protected int cmd;
    protected String cmd_type;
    protected String topic;
    protected int qos;
    protected boolean retained;
    protected int session_id;

    protected Executor(Builder builder) {
        this.cmd = builder.cmd;
        this.cmd_type = builder.cmd_type;
        this.topic = builder.topic;
        this.qos = builder.qos;
        this.retained = builder.retained;
        this.session_id = builder.session_id;
    }

    public abstract void execute();

    public abstract String getSendCmdData();

    public int getCmd() {
        return cmd;
    }

    /**
     * Command made of cmd, cmd_type, sessionid and the named values given to the builder.
     */
    static class ParamCommand extends Executor {
        private final Map<String, Object> params;

        ParamCommand(Builder builder) {
            super(builder);
            this.params = new LinkedHashMap<>(builder.params);
        }

        @Override
        public void execute() {
            MqttClient.getInstance().publish(getSendCmdData(), this.topic, this.qos, this.retained);
        }

        @Override
        public String getSendCmdData() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cmd", cmd);
            data.put("cmd_type", cmd_type);
            data.put("sessionid", session_id);
            data.putAll(params);
            return ObjectToJson.javabeanToJson(data);
        }
    }

    public static class Builder {
        int cmd;
        String cmd_type = "request";
        String topic;
        int qos = 1;
        boolean retained = false;
        int session_id = CameraStatus.SESSION_ID;
        final Map<String, Object> params = new LinkedHashMap<>();

        public Builder cmd(int cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder cmdType(String cmdType) {
            this.cmd_type = cmdType;
            return this;
        }

        public Builder topic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder qos(int qos) {
            this.qos = qos;
            return this;
        }

        public Builder retained(boolean retained) {
            this.retained = retained;
            return this;
        }

        public Builder sessionId(int sessionId) {
            this.session_id = sessionId;
            return this;
        }

        /** A named value sent beside cmd (null values are left out). */
        public Builder param(String key, Object value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        /**
         * Fills what was not set: the topic of the current device. Subclasses call this first.
         */
        public Executor build() {
            if (topic == null) {
                topic = MqttHelp.publishTopic + CameraStatus.UID;
            }
            return new ParamCommand(this);
        }
    }
}
