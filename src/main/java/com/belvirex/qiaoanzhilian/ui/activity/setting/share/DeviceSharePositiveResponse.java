/*
 * Reply to a V4 share, adding one int flag to NewBaseHeader. When the reply omits it, it reads 0,
 * which is not the advanced value 1.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * V4 主动分享设备的返回：isDncrypt 为 1 表示高级分享
 */
public class DeviceSharePositiveResponse extends NewBaseHeader {
    private int isDncrypt;

    public int getIsDncrypt() {
        return isDncrypt;
    }

    public void setIsDncrypt(int isDncrypt) {
        this.isDncrypt = isDncrypt;
    }
}
