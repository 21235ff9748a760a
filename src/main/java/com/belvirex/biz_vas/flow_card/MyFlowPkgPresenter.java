package com.belvirex.biz_vas.flow_card;

/**
 * The user's flow packages: list them and use one on a device.
 */
public interface MyFlowPkgPresenter {

    void getFcFlowPkg(MyFlowPkgPresenterImpl.GetFlowPkgCallBack callBack);

    void useFlowPkg(String uid, String pkgId, MyFlowPkgPresenterImpl.UseFlowPkgCallBack callBack);
}
