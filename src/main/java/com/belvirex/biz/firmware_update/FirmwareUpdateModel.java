package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

import java.util.List;

/**
 * Asks the server for the firmware upgrade tasks of devices.
 */
public interface FirmwareUpdateModel {

    /**
     * @param deviceIds devices to check
     * @param version   current firmware version ("" for the whole list)
     */
    void getFirmwareData(List<String> deviceIds, String version, OnFirmwareCallback callback);

    interface OnFirmwareCallback {
        /** One upgrade task. */
        void onFirmSuccess(FirmwareUpdateResponse response);

        /** Several upgrade tasks. */
        void onFirmSuccessMore(FirmwareUpdateResponse response);

        void onNoFirmware();

        void onFirmFailed();
    }
}
