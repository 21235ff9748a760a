/*
 * Reply to a share or a share application, adding to NewBaseHeader an int flag that reads 0 when
 * absent, and a text field. The int type matches the isAdvancedShare parameter of
 * IShareView.shareSuccess.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 分享设备 / 申请分享的返回：isDncrypt 为 1 表示高级分享，data 为提示文字
 */
public class DeviceShareResponse extends NewBaseHeader {
    private int isDncrypt;
    private String data;

    public int getIsDncrypt() {
        return isDncrypt;
    }

    public void setIsDncrypt(int isDncrypt) {
        this.isDncrypt = isDncrypt;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
