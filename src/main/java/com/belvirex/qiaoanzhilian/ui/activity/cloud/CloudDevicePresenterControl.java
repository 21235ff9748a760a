package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.belvirex.biz_vas.bean.CloudComboResponse;

import java.util.List;

/**
 * 套餐绑定设备列表：presenter 查询，view 显示。
 */
public interface CloudDevicePresenterControl {

    interface CloudDevicePresenter {
        void queryPkgBindDeviceList(String vasType, boolean isFree, boolean isMifi, String uid, String nextStartRowKey, String subscribeId);
    }

    interface CloudDeviceView {
        void judgeToken(String errorCode);

        void getBindDeviceListSuccess(List<CloudComboResponse.DataBean> data);

        void showErrMessage(Throwable throwable);
    }
}
