package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DiagnosisCodeReportResponse;
import com.belvirex.biz_dm.bean.DiagnosisCodeResponse;
import com.belvirex.biz_dm.bean.DiagnosisStatusResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 设备诊断-接口 (netty server, RetrofitWrapper.createNetty)
 */
public interface Netty {

    /**
     * 生成诊断授权码.
     */
    @POST("/v3/diagnosis/generate_authorization_code")
    Observable<DiagnosisCodeResponse> generateAuthorizationCode(@Body RequestBody body);

    /**
     * 修改设备诊断信息 (状态、授权码、授权时间).
     */
    @POST("/v3/diagnosis/modify_diagnostic_information")
    Observable<NewBaseHeader> modifyDiagnosticInformation(@Body RequestBody body);

    /**
     * 查询设备诊断状态.
     */
    @POST("/v3/diagnosis/query_diagnosis_status")
    Observable<DiagnosisStatusResponse> queryDiagnosisStatus(@Body RequestBody body);

    /**
     * 上报诊断码; the answer names the diagnosis server (url, port).
     */
    @POST("/v3/diagnosis/report_diagnosis_code")
    Observable<DiagnosisCodeReportResponse> reportDiagnosisCode(@Body RequestBody body);
}
