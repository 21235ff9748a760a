// A stand-in for the TUTK SDK's TK_Listener: result of the SDK init.
package com.tutk.utils;

public interface TK_Listener {
    void success();

    void failure(int errorCode);

    void doInBackground();
}
