package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewUserResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockGetShareUrlResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryDeviceBindResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryPwdCountResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryServerTimeResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 智能门锁接口（主服务，请求体加密）
 */
public interface LockApiV3 {

    //有效临时密码个数
    @POST("/v3/lock/query_effect_tempwd_count")
    Observable<LockQueryPwdCountResponse> queryEffectTempPwdCount(@Body RequestBody body);

    //绑定门锁
    @POST("/v3/lock/bind_device")
    Observable<LockBindDeviceResponse> bindDevice(@Body RequestBody body);

    //查询门锁绑定状态
    @POST("/v3/lock/device_bind_query")
    Observable<LockQueryDeviceBindResponse> deviceBindQuery(@Body RequestBody body);

    //用户分享链接
    @POST("/v3/lock/get_share_url")
    Observable<LockGetShareUrlResponse> getShareUrl(@Body RequestBody body);

    //门锁用户列表
    @POST("/v3/lock/query_user_list")
    Observable<LockUserListResponse> getLockUserList(@Body RequestBody body);

    //添加门锁用户
    @POST("/v3/lock/add_user")
    Observable<LockAddNewUserResponse> addLockUser(@Body RequestBody body);

    //门锁用户详情
    @POST("/v3/lock/query_user_info")
    Observable<LockUserInfoResponse> getLockUserInfo(@Body RequestBody body);

    //删除门锁用户
    @POST("/v3/lock/delete_user")
    Observable<BaseResponseV3<BaseResponese>> deleteLockUser(@Body RequestBody body);

    //修改门锁用户
    @POST("/v3/lock/update_user_info")
    Observable<BaseResponseV3<BaseResponese>> updateLockUserInfo(@Body RequestBody body);

    //上传密码编号
    @POST("/v3/lock/add_pwd_id")
    Observable<BaseResponseV3<BaseResponese>> addLockPwdId(@Body RequestBody body);

    //删除指纹
    @POST("/v3/lock/delete_fingerprint")
    Observable<BaseResponseV3<BaseResponese>> deleteSmartLockFingerprint(@Body RequestBody body);

    //新增临时密码
    @POST("/v3/lock/add_tempwd")
    Observable<LockAddNewTempPwdResponse> addNewTempPwd(@Body RequestBody body);

    //确认服务器时间
    @POST("/v3/lock/confirm_server_time")
    Observable<BaseResponseV3<BaseResponese>> confirmServerTime(@Body RequestBody body);

    //临时密码列表
    @POST("/v3/lock/query_tempwd_list")
    Observable<LockTempPwdListResponse> getLockTempPwdList(@Body RequestBody body);

    //删除临时密码
    @POST("/v3/lock/delete_tempwd")
    Observable<BaseResponseV3<BaseResponese>> deleteTempPwd(@Body RequestBody body);

    //同步门锁密码信息
    @POST("/v3/lock/sync_pwd_info")
    Observable<BaseResponseV3<BaseResponese>> syncSmartLockPwdInfo(@Body RequestBody body);

    //门锁设置
    @POST("/v3/lock/device_setting")
    Observable<BaseResponseV3<BaseResponese>> deviceSetting(@Body RequestBody body);

    //服务器时间
    @POST("/v3/lock/query_server_time")
    Observable<LockQueryServerTimeResponse> queryServerTime(@Body RequestBody body);
}
