/*
 * Two-outcome result callback: success carries a FirmwareUpdateData, and failure carries no
 * detail.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * 查询设备固件的结果：当前版本、是否有新版本和升级包信息。
 */
public interface GetFirmwareCallback {
    void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData);

    void getFirmwareFailed();
}
