/*
 * Result callback with three outcomes: updated device, failure with an error code, or token error.
 */
package com.raldatro.lib_common_data.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 查询设备增值服务开通详情的结果
 */
public interface CheckVasOpenDetailCallBack {

    /**
     * 设备信息已按开通详情更新
     */
    void onNotifyDevice(NewDeviceInfo deviceBean);

    void onFailedResult(String errCode);

    void onTokenError();
}
