// Stand-in for the Aliyun IoT SDK: the protocol of an API request.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP,
    HTTPS
}
