/*
 * View callbacks for the flow-package query: success passes the QueryFlowPkgResponese as received,
 * and failure passes only an error code string.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

/**
 * Flow-package query result.
 */
public interface QueryFlowPkgView {

    void querySuccess(QueryFlowPkgResponese result);

    void queryFail(String errorCode);
}
