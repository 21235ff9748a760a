// Stand-in for the Aliyun IoT SDK: the answer to an IoT API request (code 200 with JSON data, or an error).
package com.aliyun.iot.aep.sdk.apiclient.callback;

public interface IoTResponse {
    int getCode();

    /** A JSONObject or JSONArray (org.json), or null. */
    Object getData();

    String getMessage();

    String getLocalizedMsg();
}
