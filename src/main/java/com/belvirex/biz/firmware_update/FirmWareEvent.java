package com.belvirex.biz.firmware_update;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * EventBus event: result of the firmware check of a device before it is played.
 * success 0: no forced upgrade, the device can be played; otherwise fwUpdateInfo holds the upgrade.
 */
public class FirmWareEvent {
    private final int success;
    private final NewDeviceInfo deviceInfo;
    private final P2PCamera mCamera;
    private final int position;
    private final FirmwareUpdateInfoBean fwUpdateInfo;

    public FirmWareEvent(int success, NewDeviceInfo deviceInfo, P2PCamera camera, int position, FirmwareUpdateInfoBean fwUpdateInfo) {
        this.success = success;
        this.deviceInfo = deviceInfo;
        this.mCamera = camera;
        this.position = position;
        this.fwUpdateInfo = fwUpdateInfo;
    }

    public int getSuccess() {
        return success;
    }

    public NewDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public P2PCamera getmCamera() {
        return mCamera;
    }

    public int getPosition() {
        return position;
    }

    public FirmwareUpdateInfoBean getFwUpdateInfo() {
        return fwUpdateInfo;
    }
}
