package com.belvirex.biz_vas;

import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 增值服务模块-接口 (云存储、流量卡)
 */
public interface VASApiV3 {

    /**
     * 查询一个未使用的套餐 (流量或云存储).
     */
    @POST("/v3/vas/get_one_unused_pkg")
    Observable<GetOneUnusedPkgResponse> getOneUnusedPkg(@Body RequestBody body);

    /**
     * 开通阿里云存储.
     */
    @POST("/v3/vas/ali_cloud_storage_enable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody body);

    /**
     * 使用流量套餐.
     */
    @POST("/v3/vas/use_flow_pkg")
    Observable<NewBaseHeader> useFlowPkg(@Body RequestBody body);

    /**
     * 开通增值服务 (免费云存储).
     */
    @POST("/v3/vas/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody body);

    /**
     * 我的流量套餐.
     */
    @POST("/v3/vas/get_fc_flow_pkgs")
    Observable<GetFcFlowPkgResponse> getFcFlowPkgs(@Body RequestBody body);

    /**
     * 查询阿里流量卡信息.
     */
    @POST("/v3/vas/query_ali_card_info")
    Observable<QueryAliCardInfoResponse> queryAliCardInfo(@Body RequestBody body);

    /**
     * 查询流量套餐 (联通卡).
     */
    @POST("/v3/vas/query_flow_pkg")
    Observable<QueryFlowPkgResponese> queryFlowPkg(@Body RequestBody body);

    /**
     * 领取流量套餐.
     */
    @POST("/v3/vas/claim_flow_pkg")
    Observable<BaseResponseV3<BaseResponese>> claimFlowPkg(@Body RequestBody body);

    /**
     * 收藏(备份)云录像.
     */
    @POST("/v3/vas/backup_cs_video")
    Observable<BackupCsResponse> backupCsVideo(@Body RequestBody body);

    /**
     * 删除云录像(取消收藏).
     */
    @POST("/v3/vas/delete_cloud_video_storage")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody body);

    /**
     * 自动续费签约查询.
     */
    @POST("/v3/vas/user_agreement_query")
    Observable<UserAgreementQueryResp> userAgreementQuery(@Body RequestBody body);

    /**
     * 自动续费解约.
     */
    @POST("/v3/vas/user_agreement_unsign")
    Observable<NewBaseHeader> userAgreementUnsign(@Body RequestBody body);
}
