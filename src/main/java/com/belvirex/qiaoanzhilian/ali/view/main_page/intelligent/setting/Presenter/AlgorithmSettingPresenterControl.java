/*
 * Declares the contract between the algorithm setting presenter and its view. The presenter side
 * lists the requests: deletion, device online check, validity extension, installed and recommended
 * lists, setting info and upgrade. The view side lists the callbacks, which are named after those
 * requests and report either a response, an error code or message, or a plain failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;

/**
 * 设备上一个算法的设置：设置信息、推荐、安装、升级、延期、设备在线、卸载。
 */
public interface AlgorithmSettingPresenterControl {

    interface AlgorithmSettingPresenter {
        /**
         * The result comes back only as an error code, through getDeleteIntelligent.
         */
        void deleteIntelligent(String token, String buz_no, String algorithmId, String version, int status);

        void requestDeviceOnline(String token);

        void requestExtendValidity(String token, int algorithm_id, String buz_sn);

        /**
         * AlgorithmInstallViewModel passes the device id in this argument.
         */
        void requestInstallIntelligent(String accessToken);

        void requestIntelligentSettingInfo(String token, int algorithm_id, String buz_sn);

        void requestRecommendIntelligent(String token);

        void requestUpgradeIntelligent(String token, int algorithm_id);
    }

    /**
     * The judgeToken, showLoading, disMissLoading and showErrMessage overrides in
     * AlgorithmInstallViewModel aren't declared here, so they come from LoadDataView.
     */
    interface AlgorithmSettingView extends LoadDataView {
        void getDeleteIntelligent(String errorCode);

        void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse response);

        void getDeviceIsOnlineFail();

        void getRequestExtendValidity(ExtendValidityResponse response);

        void getInstallIntelligentSuccess(AlgorithmInstallResponse response);

        void getInstallIntelligentFail();

        void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse response);

        /**
         * Only the setting-info failure carries a message; the other failure callbacks take no
         * arguments.
         */
        void getIntelligentSettingInfoFail(String msg);

        void getRecommendIntelligentSuccess(AlgorithmRecommendResponse response);

        void getRecommendIntelligentFail();

        /**
         * Upgrade has only a success callback.
         */
        void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse response);
    }
}
