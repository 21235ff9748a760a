// Stand-in for the Tencent Cloud CLS Android producer: where and as whom the logs are sent.
package com.tencentcloudapi.cls.android.producer;

import android.content.Context;

public class AsyncProducerConfig {
    final String endpoint;

    public AsyncProducerConfig(Context context, String endpoint, String accessKeyId, String accessKeySecret,
                               String securityToken, String sourceIp) {
        this.endpoint = endpoint;
    }
}
