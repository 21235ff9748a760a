package com.belvirex.biz_dm;

import com.belvirex.lib_common_ui.bean.MsgDetailData;
import com.raldatro.lib_common_data.bean.AddFaceProgressResult;
import com.raldatro.lib_common_data.bean.AddFaceResult;
import com.raldatro.lib_common_data.bean.FaceListInfo2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.SimilarFace;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 设备管理模块-接口 (人脸识别 v4)
 */
public interface DMApiV4 {

    /**
     * 人脸列表 (分页).
     */
    @POST("/v4/am/get_face_list")
    Observable<FaceListInfo2> getFaceList(@Body RequestBody body);

    /**
     * 相似人脸列表.
     */
    @POST("/v4/am/get_similar_face_list")
    Observable<SimilarFace> getSimilarFaceList(@Body RequestBody body);

    /**
     * 修改人脸名称.
     */
    @POST("/v4/am/update_face_name")
    Observable<NewBaseHeader> updateFaceName(@Body RequestBody body);

    /**
     * 人脸纠错状态.
     */
    @POST("/v4/am/get_face_correction_status")
    Observable<MsgDetailData> getFaceCorrectionStatus(@Body RequestBody body);

    /**
     * 纠正(相似)人脸.
     */
    @POST("/v4/am/correction_similar_face")
    Observable<NewBaseHeader> correctionSimilarFace(@Body RequestBody body);

    /**
     * 添加人脸.
     */
    @POST("/v4/am/add_face")
    Observable<AddFaceResult> addFace(@Body RequestBody body);

    /**
     * 添加人脸进度.
     */
    @POST("/v4/am/check_add_face_progress")
    Observable<AddFaceProgressResult> checkAddFaceProgress(@Body RequestBody body);

    /**
     * 删除人脸.
     */
    @POST("/v4/am/delete_face")
    Observable<NewBaseHeader> deleteFace(@Body RequestBody body);
}
