package com.raldatro.lib_mqtt.command.util;

import com.google.gson.Gson;

/**
 * Turns a command's param bean into the JSON text that is published.
 */
public class ObjectToJson {
    private static final Gson GSON = new Gson();

    public static String javabeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
