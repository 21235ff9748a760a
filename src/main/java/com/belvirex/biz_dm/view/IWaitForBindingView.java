/*
 * Adds bind results to the access-progress callbacks. The Ali path gets an iotId on success and an
 * int code on failure; the general success carries the bind bean, header, an isAli flag and an
 * iotId.
 */
package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Waiting-for-binding screen (QR-code and Ali binding).
 */
public interface IWaitForBindingView extends QueryDeviceAccessProgressView {

    void ali_deviceBind2ServerSuccess(String iotId);

    void ali_deviceBind2ServerFailure(int code);

    void deviceBind2ServerSuccess(BindDeviceBean bindDeviceBean, BaseHeader baseHeader, boolean isAli, String iotId);

    void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo);

    void queryBindDeviceFailure();
}
