/*
 * Sends a batch of cruise settings. The list of CruiseSettingBean entries is set on a
 * MultipleCruiseSetParam together with the command id and type, and ObjectToJson turns the bean
 * into the payload. The Builder holds the list. Its build() calls the base builder's build() and
 * then the private constructor, which takes the list reference. execute() publishes the JSON on
 * the inherited topic with the inherited qos and retained flag. getSendCmdData() returns the same
 * JSON without sending it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.cruise_set.MultipleCruiseSetParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;

public class MultipleCruiseSetCommand extends Executor {

    List<CruiseSettingBean> multipleCruiseSettings;

    private MultipleCruiseSetCommand(Builder builder) {
        super(builder);
        // The list is shared with the builder and the caller. Entries changed before the payload
        // is built are sent in their changed form.
        this.multipleCruiseSettings = builder.multipleCruiseSettings;
    }

    @Override
    public void execute() {
        MultipleCruiseSetParam cruiseSetParam = new MultipleCruiseSetParam();
        cruiseSetParam.setCmd(this.cmd);
        cruiseSetParam.setCmd_type(this.cmd_type);
        cruiseSetParam.setMultipleCruiseSetting(this.multipleCruiseSettings);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(cruiseSetParam), this.topic, this.qos, this.retained);
    }

    @Override
    public String getSendCmdData() {
        MultipleCruiseSetParam cruiseSetParam = new MultipleCruiseSetParam();
        cruiseSetParam.setCmd(this.cmd);
        cruiseSetParam.setCmd_type(this.cmd_type);
        cruiseSetParam.setMultipleCruiseSetting(this.multipleCruiseSettings);
        return ObjectToJson.javabeanToJson(cruiseSetParam);
    }

    public static final class Builder extends Executor.Builder {

        List<CruiseSettingBean> multipleCruiseSettings;

        public MultipleCruiseSetCommand.Builder cruise_setting(List<CruiseSettingBean> multipleCruiseSettings) {
            this.multipleCruiseSettings = multipleCruiseSettings;
            return this;
        }

        @Override
        public MultipleCruiseSetCommand build() {
            super.build();
            return new MultipleCruiseSetCommand(this);
        }
    }
}
