// Stand-in for the Tencent Cloud CLS Android producer: one log record: a time and its key/value fields.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    private final long time;
    private final Map<String, String> contents = new LinkedHashMap<>();

    public LogItem(long time) {
        this.time = time;
    }

    public void PushBack(String key, String value) {
        contents.put(key, value);
    }

    public long getTime() {
        return time;
    }

    public Map<String, String> getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return time + " " + contents;
    }
}
