/*
 * Extends LoadDataView, so the home list gets loading, error and token-expiry callbacks along with
 * its device list, grouping, manual-unbind and call-info results.
 */
package com.belvirex.biz_dm.view.V3;

import com.belvirex.biz_dm.view.LoadDataView;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

/**
 * Home device list.
 */
public interface IDeviceListV3 extends LoadDataView {

    void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader header);

    void addManualUnbindDeviceError(String errorMessage);

    void queryCallInfoSuccess();

    void queryGroupingListSuccess(List<GroupingBean> list);

    /**
     * instanceId comes back with the list, so the receiver gets both in one call.
     */
    void getV5DeviceListSuccess(GetDeviceListResponse deviceListBean, int instanceId);
}
