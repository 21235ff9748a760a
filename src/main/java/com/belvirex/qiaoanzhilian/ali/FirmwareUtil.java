/*
 * Classifies firmware from a reported version string, either one passed in or the version of the
 * device currently held in CameraStatus.UID.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.text.TextUtils;

import com.belvirex.biz.main_page.MainPageHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * 老固件判断：老固件不向服务器上报版本（版本为空、"-1" 或 "None"），设置只能走 P2P 指令；
 * 新固件走 MQTT 指令。
 */
public class FirmwareUtil {

    /**
     * 当前操作的设备（CameraStatus.UID）是否为老固件；设备不在列表里时按新固件处理。
     */
    public static boolean isOldVersion() {
        NewDeviceInfo device = MainPageHelper.getDeviceInfoById(CameraStatus.UID);
        return device != null && isOldVersion(device.getDeviceVersion());
    }

    public static boolean isOldVersion(String deviceVersion) {
        // Null and empty both count through TextUtils.isEmpty. "-1" must match exactly, while
        // "None", "NONE" and "none" all match. A value such as "1.0.2" returns false.
        return TextUtils.isEmpty(deviceVersion) || "-1".equals(deviceVersion) || "None".equalsIgnoreCase(deviceVersion);
    }
}
