package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 设备管理模块-接口
 */
public interface DMApiV3 {


    /**
     * Like every path here, it starts with a slash and resolves from the host root. The method
     * name and the server path differ, so search by path when tracing requests.
     */
    @POST("/v3/am/deviceCommandCache")
    Observable<NewBaseHeader> l2SleepUploadData(@Body RequestBody body);

    /**
     * 查询设备的所有者.
     *
     * @param body
     * @return
     */
    @POST("/v3/am/query_device_owner")
    Observable<QueryDeviceOwnerResponse> queryDeviceOwner(@Body RequestBody body);

    /**
     * The body is built by the caller; this interface fixes only the path and the reply type.
     */
    @POST("/v3/am/device_transfer")
    Observable<NewBaseHeader> transferDevice(@Body RequestBody body);

    /**
     * The reply is parsed as DeviceAccessProgress, not NewBaseHeader.
     */
    @POST("/v3/am/query_device_access_progress")
    Observable<DeviceAccessProgress> queryDeviceAccessProgress(@Body RequestBody body);

    /**
     * Posts to modify_device_alias_name; NewBaseHeader carries only the result code and message.
     */
    @POST("/v3/am/modify_device_alias_name")
    Observable<NewBaseHeader> modifyDeviceNickname(@Body RequestBody body);


}
