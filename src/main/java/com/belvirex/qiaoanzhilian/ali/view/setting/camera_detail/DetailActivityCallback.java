/*
 * Each handler takes the clicked View, the signature Android requires for layout onClick methods.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.view.View;

/**
 * 详情页各行的点击（布局里的 onClick）：修改密码或安全设置、复制设备号、修改名称。
 */
public interface DetailActivityCallback {
    void ChangeCameraPassword(View view);

    void cameraID(View view);

    void deviceNameSetting(View view);
}
