/*
 * Answers single-device queries in the shape of a device-list response, so code written for list
 * results can handle one device. Both methods go through the shared detail query, and the second
 * one only triggers a refresh without reporting back.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能算法页面用：不在首页列表里的设备按id查详情，结果以只含这台设备的列表返回；详情同时并入
 * 首页的设备数据。
 */
public class DeviceInfoPresenterImpl {

    public interface DeviceInfoCallBack {
        void getDeviceInfoSuccess(GetDeviceListResponse response);

        void getDeviceInfoFail();
    }

    /**
     * nextStartRowKey and groupId are not needed for a single device and are not sent.
     */
    public void getDeviceListV5(String nextStartRowKey, String deviceId, String groupId, DeviceInfoCallBack callBack) {
        BelvirexGoToNativeTools.queryDeviceDetail(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                // A one-element list is used because callers consume the list field of a full
                // device-list response.
                List<DeviceInfo> list = new ArrayList<>();
                list.add(deviceInfo.getDeviceInfo());
                GetDeviceListResponse response = new GetDeviceListResponse();
                response.setDevice_info_list(list);
                callBack.getDeviceInfoSuccess(response);
            }

            @Override
            public void onGetDeviceDetailError(String error_msg) {
                callBack.getDeviceInfoFail();
            }
        });
    }

    //刷新设备详情（算法安装、设置变化后）
    public void queryDeviceDetail(String deviceId) {
        // A null callback means the caller gets no result; the query is run only for whatever
        // effect the shared detail query has on its own.
        BelvirexGoToNativeTools.queryDeviceDetail(deviceId, null);
    }
}
