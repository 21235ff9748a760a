/*
 * Builds and sends a door lock's going-out reminder setting over MQTT. A caller chains Builder
 * setters, then calls build and then execute. execute serialises the fields through getSendCmdData
 * and publishes the result on the MqttClient singleton, using the topic, QoS and retain flag
 * inherited from Executor.
 */
package com.raldatro.lib_mqtt.bean.lock_door;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 门锁出门提醒设置: reminder switch, voice id and its URL.
 */
public class LockOutDoorRemindCommand extends Executor {

    int dl_reminder_for_goout;
    String action;
    String url;
    int dl_voice_id;

    /**
     * Private, so instances come only from Builder.build. super(builder) runs first, then the four
     * reminder fields are copied from the same builder.
     */
    private LockOutDoorRemindCommand(Builder builder) {
        super(builder);
        this.dl_reminder_for_goout = builder.dl_reminder_for_goout;
        this.action = builder.action;
        this.url = builder.url;
        this.dl_voice_id = builder.dl_voice_id;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        // LinkedHashMap keeps the keys in insertion order: cmd, cmd_type, action,
        // dl_reminder_for_goout, dl_voice_id, url. Unset ints go in as 0 and unset strings as
        // null.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd", cmd);
        data.put("cmd_type", cmd_type);
        data.put("action", action);
        data.put("dl_reminder_for_goout", dl_reminder_for_goout);
        data.put("dl_voice_id", dl_voice_id);
        data.put("url", url);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {
        int dl_reminder_for_goout;
        String action;
        String url;
        int dl_voice_id;

        public Builder dl_reminder_for_goout(int value) {
            this.dl_reminder_for_goout = value;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder dl_voice_id(int voiceId) {
            this.dl_voice_id = voiceId;
            return this;
        }

        /**
         * Overridden only to narrow the return type, so a chain such as cmd(...).url(...) keeps
         * access to this Builder's own setters.
         */
        @Override
        public Builder cmd(int cmd) {
            super.cmd(cmd);
            return this;
        }

        @Override
        public Builder cmdType(String cmdType) {
            super.cmdType(cmdType);
            return this;
        }

        /**
         * Runs the base build first and ignores its result, then constructs the command from this
         * builder.
         */
        @Override
        public LockOutDoorRemindCommand build() {
            super.build();
            return new LockOutDoorRemindCommand(this);
        }
    }
}
