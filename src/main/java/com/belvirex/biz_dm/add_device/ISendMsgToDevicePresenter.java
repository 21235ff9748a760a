/*
 * Declares the presenter steps for adding a device: reading local network state, sending WiFi
 * details to the device, binding it to a user, and checking its heartbeat or server access
 * progress.
 */
package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.wifi.WifiBean;

public interface ISendMsgToDevicePresenter {
    /**
     * 阿里部分-获取本机网络状态
     */
    public void getNetWorkState();

    /**
     * 将WiFi信息发送给设备
     */
    public void sendData2Device(boolean versionFlag, WifiBean wifiBean);

    /**
     * 阿里部分-设备绑定到指定用户
     */
    public void ali_Bind2Server(SendData2DeviceBean sendData2DeviceBean);

    /**
     * 阿里部分-查询设备心跳，判断添加设备成功
     */
    public void ali_checkOnlineProgress(SendData2DeviceBean sendData2DeviceBean);

    /**
     * 调用API判断设备是否接入服务器成功
     */
    public void queryDeviceAccessProgress(String deviceId, String deviceToken);
}
