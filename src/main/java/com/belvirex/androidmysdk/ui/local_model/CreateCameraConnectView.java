/*
 * Callbacks the camera connect presenter uses to report failure with a result code, or success,
 * together with the Wi-Fi name.
 */
package com.belvirex.androidmysdk.ui.local_model;

import com.belvirex.androidmysdk.bean.MYCamera;

public interface CreateCameraConnectView {


    void connectFail(MYCamera camera, int resultCode,String ssid);

    void connectSuccess(MYCamera camera,String ssid);

}
