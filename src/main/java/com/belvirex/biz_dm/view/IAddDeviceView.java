package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;

/**
 * Add-device screen (over the camera's AP).
 */
public interface IAddDeviceView {

    void getDeviceUidSuccess(SendData2DeviceBean bean);

    void getDeviceUidFailure(boolean isAP);

    void getDeviceUidError();
}
