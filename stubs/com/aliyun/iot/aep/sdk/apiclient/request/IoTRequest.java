// Stand-in for the Aliyun IoT SDK: one IoT API request (path, version, auth type, parameters).
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

public interface IoTRequest {
    Scheme getScheme();

    String getPath();

    String getAPIVersion();

    String getAuthType();

    Map<String, Object> getParams();
}
