/*
 * Mutable state shared by the camera detail page and its firmware helpers. All fields are public,
 * and updateData starts as an empty FirmwareUpdateData that AliFirmwareUpgradeImpl fills in place.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 摄像机详情页的状态：设备、型号和固件、升级进度。
 */
public class CameraDetailEntity {

    public NewDeviceInfo mDevice;
    public String deviceModel;
    public String deviceFirmwareVersion;
    //局域网直连
    public boolean isLocalMonitor;
    //从固件守护入口进来，直接提示升级
    public boolean mGuardFirmwareUpdate;
    //固件升级通过MQTT下发
    public boolean mqtt;

    public FirmwarePresenterImpl firmwarePresenter;
    public FirmwareUpdateInfoBean fwUpdateInfo;
    /**
     * Created together with the entity, so helpers can write into it without a null check.
     */
    public FirmwareUpdateData updateData = new FirmwareUpdateData();
    public boolean newUpdate;

    //升级进度：设备上报的进度和本地计时推进的进度
    public int mProgressValue;
    public int mTimeIndex;
    public boolean isUpgradeErrorHandler;

    //不带参数的设备指令
    public byte[] bytesNull = new byte[8];
}
