package com.belvirex.biz_vas.vas_provision;

import com.belvirex.common.bean.v2.VasProvisionRspToVasList;

/**
 * Value-added services provisioned on a device (cloud storage, flow).
 */
public interface IVasProvisionModel {

    interface OnVasProvisionListener {

        void onVasInfo(VasProvisionRspToVasList vasProvisionRsp);
    }

    /**
     * Like OnVasProvisionListener, for a query that may be delayed.
     */
    interface OnVasProvisionDelayListener {

        void onVasInfo(VasProvisionRspToVasList vasProvisionRsp);
    }
}
