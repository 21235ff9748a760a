/*
 * Contract for the algorithm details and install flow. The presenter lists the devices under a
 * package, checks whether an algorithm can be installed on a device, and reports the install
 * result. Each request has a matching success and failure callback on the view.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;

/**
 * 算法详情和安装：查询套餐下的设备、检查能否安装、上报安装结果。
 */
public interface IntelligentPresenterControl {

    interface IntelligentPresenter {
        void requestMineIntelligent();

        void requestMineIntelligent(int vasPkgId);

        /**
         * The reply arrives as getCheckAiInstallSuccess or getCheckAiInstallFail.
         */
        void requestCheckAiInstall(String devId, int vasPkgId, int algorithmId);

        void updateInstallResult(String devId, String buzCode);
    }

    interface IntelligentView extends LoadDataView {
        void getMineIntelligentSuccess(MineIntelligentResponse response);

        void getMineIntelligentFail();

        void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response);

        /**
         * A failure still carries the server's error code and message, plus a business number, so
         * the view can act on why the check failed.
         */
        void getCheckAiInstallFail(String errorCode, String errorMsg, String buzNo);

        void getUpdateInstallResultSuccess();

        void getUpdateInstallResultFail();
    }
}
