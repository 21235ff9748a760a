/*
 * Acts as the presenter's view for the device algorithm pages and turns its callbacks into
 * LiveData. setIsUpDateData(true) passes the stored device id to the presenter for the installed
 * and recommended queries. The success callbacks publish the installed response and the
 * recommended list, and judgeToken publishes a token error for code E_000_003. The failure,
 * loading, error and remaining setting callbacks are empty here, so they leave the LiveData
 * unchanged. setDeviceId has to be called before the first refresh, or null is sent.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;

import java.util.List;

/**
 * 设备算法页（已安装、未安装两个标签）共用的数据：设备id、设备上已购买的算法、推荐的算法，
 * 以及要切到哪个标签。setIsUpDateData(true)重新向云端查询。
 */
public class AlgorithmInstallViewModel extends ViewModel implements AlgorithmSettingPresenterControl.AlgorithmSettingView {

    /**
     * Holds the last installed-products response; the activity rebuilds its installed list from
     * it.
     */
    private final MutableLiveData<AlgorithmInstallResponse> installData = new MutableLiveData<>();
    /**
     * Holds only the list taken out of the recommend response, not the whole response.
     */
    private final MutableLiveData<List<IntelligentAlgorithmBean>> recommendData = new MutableLiveData<>();
    /**
     * Holds the tab index to show; it is set by tab clicks and once on start.
     */
    private final MutableLiveData<Integer> changeFragment = new MutableLiveData<>();
    /**
     * Only ever set to true.
     */
    private final MutableLiveData<Boolean> tokenError = new MutableLiveData<>();
    /**
     * The presenter is created with this view model as its view, so its callbacks arrive here, and
     * it lives as long as the view model.
     */
    private final AlgorithmSettingPresenterImpl mPresenter = new AlgorithmSettingPresenterImpl(this);
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LiveData<AlgorithmInstallResponse> getInstallData() {
        return installData;
    }

    public LiveData<List<IntelligentAlgorithmBean>> getRecommendData() {
        return recommendData;
    }

    public LiveData<Integer> getChangeFragment() {
        return changeFragment;
    }

    public LiveData<Boolean> getTokenError() {
        return tokenError;
    }

    /**
     * setValue must run on the main thread; observers receive the index even when it equals the
     * current one.
     */
    public void setChangeFragment(int index) {
        changeFragment.setValue(index);
    }

    /**
     * Passing false does nothing.
     */
    public void setIsUpDateData(boolean isUpDate) {
        if (isUpDate) {
            // The device id is passed in the argument that the presenter interface names a token.
            mPresenter.requestInstallIntelligent(deviceId);
            mPresenter.requestRecommendIntelligent(deviceId);
        }
    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse response) {
        // setValue requires the main thread, so the presenter has to deliver this callback there.
        installData.setValue(response);
    }

    /**
     * A failed installed query publishes nothing, so observers keep showing the previous data.
     */
    @Override
    public void getInstallIntelligentFail() {
    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse response) {
        // If the response has no recommended list, null is published and observers must handle it.
        recommendData.setValue(response.getRecommendProduct());
    }

    @Override
    public void getRecommendIntelligentFail() {
    }

    @Override
    public void judgeToken(String errorCode) {
        // With the constant on the left, a null code simply doesn't match.
        if ("E_000_003".equals(errorCode)) {
            tokenError.setValue(true);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void disMissLoading() {
    }

    @Override
    public void showErrMessage(Throwable throwable) {
    }

    @Override
    public void getDeleteIntelligent(String errorCode) {
    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse response) {
    }

    @Override
    public void getDeviceIsOnlineFail() {
    }

    @Override
    public void getRequestExtendValidity(ExtendValidityResponse response) {
    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse response) {
    }

    @Override
    public void getIntelligentSettingInfoFail(String msg) {
    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse response) {
    }
}
