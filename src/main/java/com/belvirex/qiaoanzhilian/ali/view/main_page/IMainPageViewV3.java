/*
 * Receives the home page presenter's results: paged and grouped device lists, Ali property, status
 * and firmware results, MQTT parameters, notices, and the outcomes of both unbind paths. Because
 * it extends the device-list and share view interfaces, one home page implementation also receives
 * those results.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.List;

/**
 * 首页的视图：NewMainPagePresenter把设备列表、阿里设备属性、解绑、公告等结果回调到这里。
 * 同一个视图也作为设备列表视图和分享视图使用。
 */
public interface IMainPageViewV3 extends IDeviceListV3, IShareView {

    /**
     * The groupingId is passed back with the list so the page can tell which group's page arrived.
     */
    void getV5DeviceListSuccess(GetDeviceListResponse deviceListBean, int groupingId);

    /**
     * Grouped loading delivers all groups in a single call, one response per group.
     */
    void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> response);

    void ali_GetDeviceListFail();

    void ali_GetDeviceListError(String errorCode);

    /**
     * isGoDevice is passed back unchanged from getAliDeviceProperties, so the page can tell which
     * kind of call the result answers.
     */
    void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean isGoDevice);

    void aliGetDevicePropertiesFail();

    /**
     * This overload carries an error code; the one above carries none.
     */
    void aliGetDevicePropertiesFail(String code);

    void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo);

    void getFirmwareSuccess(NewDeviceInfo deviceInfo);

    void getPhoneMqttParamsSuccess(UserMqttInfoResponse response);

    void queryNoticeSuccess(Notice notice);

    /**
     * Server unbind success is keyed by the server device id, while Ali unbind success below is
     * keyed by iotId; the page must match each against the right field.
     */
    void unbindDeviceSuccess(String uid);

    void unbindDeviceFail();

    void aliUnbindDeviceSuccess(String iotId);

    void aliUnbindDeviceFail();
}
