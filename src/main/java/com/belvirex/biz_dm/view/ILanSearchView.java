package com.belvirex.biz_dm.view;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.androidmysdk.bean.device_networking.GetDeviceIdBean;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;

/**
 * LAN search screen: found devices, their owners, identity and binding.
 */
public interface ILanSearchView extends QueryDeviceAccessProgressView {

    /**
     * @param devices   the devices asked about
     * @param boundList those of them already bound
     */
    void getAliFilterBoundDeviceSuccess(List<DeviceInfo> devices, List<DeviceInfo> boundList);

    void getAliFilterBoundDeviceFail();

    void checkALiDeviceOwnerSuccess(List<DeviceInfo> devices, List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos);

    void checkAliDeviceOwnerFail(String errorCode);

    void checkDeviceOwnerTokenError();

    void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos);

    void checkBelvirexDeviceOwnerFail(String errorCode);

    void getDeviceUidFailure();

    void getDeviceInfoSuccess(GetDeviceIdBean deviceIdBean);

    void getDeviceInfoError();

    void deviceBind2ServerSuccess(BaseHeader baseHeader);

    /**
     * The device is bound to another account.
     */
    void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean);

    void deviceBind2ServerFail(String msg);
}
