// Stand-in for the Aliyun IoT SDK: JSON text of an object through Gson.
package com.aliyun.alink.linksdk.tmp.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
