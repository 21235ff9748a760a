/*
 * Reply to cancelling a share application. It adds one system-message row to the NewBaseHeader
 * fields, the same row type IShareView.cancelShareMsgInvalid receives.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 取消分享申请的返回：失败时 data 为已失效的那条系统消息
 */
public class DeviceShareCancelResponse extends NewBaseHeader {
    private SystemMessageListResponse.DataBean.RowsBean data;

    public SystemMessageListResponse.DataBean.RowsBean getData() {
        return data;
    }

    public void setData(SystemMessageListResponse.DataBean.RowsBean data) {
        this.data = data;
    }
}
