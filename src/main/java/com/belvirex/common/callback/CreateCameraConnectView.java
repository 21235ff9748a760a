/*
 * Receives the outcome of a camera connection: success with returned data, or failure with an
 * error code and data.
 */
package com.belvirex.common.callback;

import com.belvirex.androidmysdk.bean.MYCamera;

public interface CreateCameraConnectView {
    void connectSuccess(MYCamera camera, String data);

    void connectFail(MYCamera camera, int errorCode, String data);
}
