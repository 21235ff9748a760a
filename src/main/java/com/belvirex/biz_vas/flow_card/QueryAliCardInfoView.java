/*
 * View callbacks for the Ali flow-card query: success passes the whole QueryAliCardInfoResponse,
 * and failure passes only an error code string.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

/**
 * Ali flow-card query result.
 */
public interface QueryAliCardInfoView {

    void queryAliCardSuccess(QueryAliCardInfoResponse result);

    void queryAliCardFail(String errorCode);
}
