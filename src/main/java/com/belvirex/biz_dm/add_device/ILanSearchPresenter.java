/*
 * Declares presenter steps for devices found by a search. These steps read a search result's
 * details by list position, bind to the server and query access progress with a token, and check
 * ownership either by uid or across lists of alink DeviceInfo.
 */
package com.belvirex.biz_dm.add_device;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.common.bean.base.SearchResult;

import java.util.List;

public interface ILanSearchPresenter {

    /**
     * 获取设备、UID等关键信息
     * @param searchResult
     * @param position
     */
    void getDeviceInfo(SearchResult searchResult, int position);


    /**
     * 绑定设备到服务器
     */
    void deviceBind2Server(String token);

    void queryDeviceAccessProgress(String token);

    /**
     * 查询设备是否别其他用户绑定
     *
     * @param uid
     */
    void checkBelvirexDeviceOwner(String uid);

    /**
     * @param devices 设备集合
     */
    void aliFilterBoundDevice(List<DeviceInfo> devices);


    /**
     * 校验阿里的设备是否被其他用户添加.
     */
    void checkAliDeviceOwner(final List<DeviceInfo> lastChance);
}
