/*
 * View callbacks for a flow-package claim: success hands back the device info, and failure gives
 * only an error code string.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Flow-package claim result.
 */
public interface ClaimFlowPkgView {

    void claimSuccess(NewDeviceInfo deviceInfo);

    void claimFail(String errorCode);
}
