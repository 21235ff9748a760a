// Stand-in for the Kuaishou ad SDK: the result of SDK start.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
