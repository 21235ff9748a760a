// Stand-in for the Tencent Cloud CLS Android producer: no log service is reachable here: logs are written to logcat and the send is reported as not delivered.
package com.tencentcloudapi.cls.android.producer;

import android.util.Log;

import com.tencentcloudapi.cls.android.producer.common.LogItem;

import java.util.List;

public class AsyncProducerClient {
    private static final String TAG = "ClsProducer";
    private final AsyncProducerConfig config;

    public AsyncProducerClient(AsyncProducerConfig config) {
        this.config = config;
    }

    public void putLogs(String topicId, List<LogItem> logItems, Callback callback) {
        if (logItems != null) {
            for (LogItem item : logItems) {
                Log.d(TAG, topicId + " " + item);
            }
        }
        if (callback != null) {
            callback.onCompletion(new Result(false, "not delivered: no log service at " + config.endpoint));
        }
    }

    public void close() {
    }
}
