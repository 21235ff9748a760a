/*
 * Contract for finding devices on the local network and registering a camera from a device
 * description. One search method uses a default time limit and the other takes a limit in seconds.
 */
package com.belvirex.p2p;

import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.p2p.bean.LanSearchInfo;

import java.util.List;

public interface IP2PManager {

    /**
     * 扫描局域网内的设备
     *
     * @return
     */
    List<LanSearchInfo> searchLan();

    /**
     * 扫描局域网内的设备
     *
     * @param searchLimitSecond
     * @return
     */
    List<LanSearchInfo> searchLan(int searchLimitSecond);


    /**
     * 创建摄像头
     */
    void createCamera(MYDeviceInfo mDeviceInfo);

}
