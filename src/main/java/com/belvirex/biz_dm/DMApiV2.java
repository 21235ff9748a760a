/*
 * Declares Retrofit POST calls for unbinding devices, getting verification codes and getting photo
 * upload URLs, each sending a caller-built RequestBody and returning an RxJava Observable of the
 * parsed reply.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 设备管理模块-接口
 */
public interface DMApiV2 {

    /**
     * 申请解绑设备.
     *
     * @param body
     * @return
     */
    @POST("/v2/dm/apply_device_unbind")
    Observable<NewBaseHeader> applyDeviceUnbind(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/v3/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);


    @POST("/v2/dm/get_photo_upload_url")
    Observable<GetPhotoUrlRsp> getPhotoUploadUrl(@Body RequestBody body);

}
