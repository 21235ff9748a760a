package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.BindDeviceBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 设备管理模块-接口
 */
public interface DMApiV1 {

    /**
     * 绑定设备到账号. error_no "200" is bound, "441" is bound to another account.
     */
    @POST("/v1/dm/device_bind")
    Observable<BindDeviceBean> deviceBind2Server(@Body RequestBody body);
}
