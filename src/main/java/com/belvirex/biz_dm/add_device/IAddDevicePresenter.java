/*
 * Declares a presenter call that obtains a device UID from Wi-Fi details and a token.
 */
package com.belvirex.biz_dm.add_device;

import com.belvirex.common.wifi.WifiBean;

public interface IAddDevicePresenter {

    /**
     * 获取设备UID
     */
    void getDeviceUid(boolean isAdapterAndroidQ, WifiBean wifiBean, String token,int domin);

}
