package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

/**
 * Screens that ask for firmware upgrade tasks.
 */
public interface FirmwareUpdateView {

    /** One upgrade task for the asked devices. */
    void onFirmSuccess(FirmwareUpdateResponse response);

    /** Several upgrade tasks. */
    void onFirmSuccessMore(FirmwareUpdateResponse response);

    /** No upgrade task. */
    void onNoFirmware();

    /** The request did not reach the server. */
    void onInternetFailed();

    /** Upgrade tasks of the device list (getFirmwareV2Data). */
    void onGetFirmwareSuccess(FirmwareUpdateResponse response);

    void onGetFirmwareFailed();
}
