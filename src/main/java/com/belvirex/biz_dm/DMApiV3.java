/*
 * Declares Retrofit POST calls for device ownership, transfer, access progress, nicknames, face
 * data, device images and firmware upgrade tasks. Every method takes a RequestBody built by the
 * caller and returns an RxJava Observable of the typed reply. Through the RxJava call adapter
 * nothing is sent until something subscribes, and each new subscription sends the request again.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.raldatro.lib_common_data.bean.FaceListBean;
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean;
import com.raldatro.lib_common_data.bean.ImageUrlResponse;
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
     * Posts to the device command cache path and reads the reply only as a NewBaseHeader, the same
     * type used for the transfer, nickname and face-edit calls.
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
     * The reply type is shared with the other write calls, so a caller can't tell these replies
     * apart by type.
     */
    @POST("/v3/am/device_transfer")
    Observable<NewBaseHeader> transferDevice(@Body RequestBody body);

    @POST("/v3/am/query_device_access_progress")
    Observable<DeviceAccessProgress> queryDeviceAccessProgress(@Body RequestBody body);

    @POST("/v3/am/modify_device_alias_name")
    Observable<NewBaseHeader> modifyDeviceNickname(@Body RequestBody body);

    /**
     * 人脸照片上传地址.
     */
    @POST("/v3/am/get_face_upload_url")
    Observable<FaceUploadUrlBean> getFaceUploadUrl(@Body RequestBody body);

    /**
     * 人脸列表.
     */
    @POST("/v3/am/get_face_list")
    Observable<FaceListBean> getFaceList(@Body RequestBody body);

    /**
     * 设备图片地址.
     */
    @POST("/v3/am/get_img_url_for_device")
    Observable<ImageUrlResponse> getImgUrlForDevice(@Body RequestBody body);

    /**
     * 修改人脸名称.
     */
    @POST("/v3/am/update_face_name")
    Observable<NewBaseHeader> updateFaceName(@Body RequestBody body);

    /**
     * 删除人脸特征.
     */
    @POST("/v3/am/delete_face_feature_info")
    Observable<NewBaseHeader> deleteFaceFeatureInfo(@Body RequestBody body);

    /**
     * 保存人脸特征.
     */
    @POST("/v3/am/save_face_feature_info")
    Observable<NewBaseHeader> saveFaceFeatureInfo(@Body RequestBody body);


    /**
     * 查询设备的固件升级任务 (device_list, device_version).
     */
    @POST("/v3/dm/query_upgrade_task")
    Observable<FirmwareUpdateResponse> queryUpgradeTask(@Body RequestBody body);
}
