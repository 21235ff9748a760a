/*
 * Platform hook for the detail page; the Ali implementation only answers getFirmwareStates,
 * through GetFirmwareCallback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * 摄像机详情的平台操作：查询固件、升级、发升级指令。
 */
public interface DetailAdapterInterface {
    void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback);

    void doUpgrade();

    void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData);
}
