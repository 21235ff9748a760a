package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;

/**
 * Progress of a device joining the cloud after binding.
 */
public interface QueryDeviceAccessProgressView {

    void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress);

    /**
     * The server answered with an error code; uid is the device asked about ("" for a bind cert).
     */
    void queryDeviceAccessProgressError(DeviceAccessProgress progress, String uid);

    void queryDeviceAccessProgressFailure();
}
