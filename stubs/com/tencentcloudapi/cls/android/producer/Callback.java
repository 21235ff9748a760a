// Stand-in for the Tencent Cloud CLS Android producer: told how a send ended.
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
    void onCompletion(Result result);
}
