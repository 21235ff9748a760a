/*
 * Detail-page adapter for Ali devices. Firmware queries go through its own AliFirmwareUpgradeImpl,
 * which fills entity.updateData and calls back. doUpgrade and p2pSendInstruction do nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * 阿里平台设备的详情操作：固件信息从阿里OTA查询；升级由详情页直接走OTA确认，不走P2P指令。
 */
public class AliDetailWrapper extends BaseWrapper implements DetailAdapterInterface {

    /**
     * One instance per wrapper, so its stored entity and callbacks carry over between queries.
     */
    private final AliFirmwareUpgradeImpl mUpgrade = new AliFirmwareUpgradeImpl();

    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        mUpgrade.getFirmware(entity, callback);
    }

    @Override
    public void doUpgrade() {
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData) {
    }
}
