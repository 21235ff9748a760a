package com.belvirex.biz_vas;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.ValidateCardTicketResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * 增值服务模块-接口 (卡券)
 */
public interface VasApiV2 {

    /**
     * 使用卡密兑换套餐.
     */
    @POST("/v2/vas/use_flow_card_secret_pkg")
    Observable<NewBaseHeader> useFlowCardSecretPkg(@Body RequestBody body);

    /**
     * 校验卡密.
     */
    @POST("/v2/vas/validate_card_ticket")
    Observable<ValidateCardTicketResponse> validateCardTicket(@Body RequestBody body);
}
