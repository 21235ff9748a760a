/*
 * Sends algorithm requests to the cloud service and reports each reply to one view. Each public
 * method puts a "header" entry built from the token into a map and adds the fields for its
 * request. It serializes the map with Gson and wraps it with
 * MainServiceRequestBody.createEncryptBody under a fresh nonce from HttpAesUtils.getNonce(). The
 * call runs on the io scheduler and the reply is delivered on the Android main thread. The only
 * shared state is the view held from construction, so the methods can be called in any order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AlgorithmSettingPresenterImpl extends BasePresenter implements
        AlgorithmSettingPresenterControl.AlgorithmSettingPresenter {

    private String TAG = "IntelligentPresenterImpl";

    /**
     * Receives every result callback, always on the main thread because each chain ends with
     * observeOn(AndroidSchedulers.mainThread()); it is assigned only in the constructor.
     */
    private AlgorithmSettingPresenterControl.AlgorithmSettingView mAlgorithmSettingView;

    public AlgorithmSettingPresenterImpl(AlgorithmSettingPresenterControl.AlgorithmSettingView view) {
        this.mAlgorithmSettingView = view;
    }


    /**
     * Unlike the other requests, this body uses the camelCase key "algorithmId" alongside
     * "buz_no", "version" and "status"; the keys are sent to the server exactly as written, so
     * renaming one changes the request.
     */
    @Override
    public void deleteIntelligent(String token, String buz_no, String algorithmId, String version, int status) {
        Map<String, Object> map = new HashMap<>();
        // The header carries the caller's token; every request in this class builds it the same
        // way, through HeaderHelper.getV3Header3.
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("buz_no",buz_no);
        map.put("algorithmId",algorithmId);
        map.put("version",version);
        map.put("status",status);

        // createMain(CloudApiV3.class) resolves the endpoint interface, and the encrypted body
        // holds the whole JSON map, header included, so nothing is sent outside that body.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .deleteIntelligent(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //会在上面的操作是耗时操作的时候
                .observeOn(AndroidSchedulers.mainThread())   //会在下面的操作是涉及到界面展示或cpu消耗不大的操作的时候
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure reaches the same getDeleteIntelligent
                        // callback as a server reply, with the fixed code "404". The view
                        // therefore hears that the delete ended either way, before showErrMessage
                        // receives the exception.
                        AlgorithmSettingPresenterImpl.this.mAlgorithmSettingView.getDeleteIntelligent("404");
                        AlgorithmSettingPresenterImpl.this.mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader responseBase) {
                        // judgeToken always sees the code first. The raw error_code then goes to
                        // getDeleteIntelligent with no "0" check, so the view alone decides
                        // success; for example a reply coded "0" arrives as "0".
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        mAlgorithmSettingView.getDeleteIntelligent(responseBase.getError_code());
                    }
                });
    }

    /**
     * Sends only the header, with no device or algorithm field, so the reply depends only on what
     * the token identifies.
     */
    @Override
    public void requestDeviceOnline(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .requestDeviceOnline(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //会在上面的操作是耗时操作的时候
                .observeOn(AndroidSchedulers.mainThread())   //会在下面的操作是涉及到界面展示或cpu消耗不大的操作的时候
                .subscribeWith(new Observer<DeviceIsOnlineResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        AlgorithmSettingPresenterImpl.this.mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceIsOnlineResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        // "0" is compared without regard to case, and because the literal is the
                        // receiver, a null error_code gives false and goes to
                        // getDeviceIsOnlineFail rather than throwing.
                        if ("0".equalsIgnoreCase(responseBase.getError_code())){
                            mAlgorithmSettingView.getDeviceIsOnlineSuccess(responseBase);
                        } else {
                            mAlgorithmSettingView.getDeviceIsOnlineFail();
                        }
                    }
                });
    }

    /**
     * Sends algorithm_id as a JSON number and buz_sn as a string, the same payload shape as
     * requestIntelligentSettingInfo but sent to a different endpoint.
     */
    @Override
    public void requestExtendValidity(String token, int algorithm_id, String buz_sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("algorithm_id", algorithm_id);
        map.put("buz_sn", buz_sn);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .requestExtendValidity(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //The operation will be done above is a time-consuming operation
                .observeOn(AndroidSchedulers.mainThread())   //The following operations will be performed in this thread is related to interface interface display or CPU consumption is not large operation
                .subscribeWith(new Observer<ExtendValidityResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExtendValidityResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        // The whole response goes to the view whatever its code, so
                        // getRequestExtendValidity must check error_code itself; judgeToken has
                        // already seen it one line earlier.
                        mAlgorithmSettingView.getRequestExtendValidity(responseBase);
                    }
                });
    }

    /**
    Install Intelligent
    */
    @Override
    public void requestInstallIntelligent(String accessToken) {
        // The body holds only the header and is sent to queryDeviceAiProduct. A "0" code hands the
        // AlgorithmInstallResponse to getInstallIntelligentSuccess, and any other code, null
        // included, calls getInstallIntelligentFail with no argument.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(accessToken));

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .queryDeviceAiProduct(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //会在上面的操作是耗时操作的时候
                .observeOn(AndroidSchedulers.mainThread())   //会在下面的操作是涉及到界面展示或cpu消耗不大的操作的时候
                .subscribeWith(new Observer<AlgorithmInstallResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlgorithmInstallResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        if ("0".equalsIgnoreCase(responseBase.getError_code())){
                            mAlgorithmSettingView.getInstallIntelligentSuccess(responseBase);
                        }else{
                            mAlgorithmSettingView.getInstallIntelligentFail();
                        }
                    }
                });

    }

    /**
     * Asks for the settings of one algorithm identified by algorithm_id and buz_sn; only this
     * method forwards the server's error message to the view when the call fails.
     */
    @Override
    public void requestIntelligentSettingInfo(String token, int algorithm_id, String buz_sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("algorithm_id", algorithm_id);
        map.put("buz_sn", buz_sn);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .requestIntelligentSettingInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //The operation will be done above is a time-consuming operation
                .observeOn(AndroidSchedulers.mainThread())   //The following operations will be performed in this thread is related to interface interface display or CPU consumption is not large operation
                .subscribeWith(new Observer<AlgorithmInfoResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlgorithmInfoResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        if ("0".equalsIgnoreCase(responseBase.getError_code())){
                            mAlgorithmSettingView.getIntelligentSettingInfoSuccess(responseBase);
                        } else {
                            // On a nonzero code the server's error_msg text is passed as given, so
                            // the view can show the server's own reason, for example when the code
                            // is "1".
                            mAlgorithmSettingView.getIntelligentSettingInfoFail(responseBase.getError_msg());
                        }
                    }
                });
    }

    /**
     * Sends only the header, and the recommendation list comes back in AlgorithmRecommendResponse,
     * which goes to the view only when error_code equals "0".
     */
    @Override
    public void requestRecommendIntelligent(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .requestRecommendIntelligent(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //会在上面的操作是耗时操作的时候
                .observeOn(AndroidSchedulers.mainThread())   //会在下面的操作是涉及到界面展示或cpu消耗不大的操作的时候
                .subscribeWith(new Observer<AlgorithmRecommendResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlgorithmRecommendResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        if ("0".equalsIgnoreCase(responseBase.getError_code())){
                            mAlgorithmSettingView.getRecommendIntelligentSuccess(responseBase);
                        } else {
                            mAlgorithmSettingView.getRecommendIntelligentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends algorithm_id with no buz_sn, so the upgrade check is per algorithm rather than per
     * device.
     */
    @Override
    public void requestUpgradeIntelligent(String token, int algorithm_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("algorithm_id", algorithm_id);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .requestUpgradeIntelligent(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //The operation will be done above is a time-consuming operation
                .observeOn(AndroidSchedulers.mainThread())   //The following operations will be performed in this thread is related to interface interface display or CPU consumption is not large operation
                .subscribeWith(new Observer<CheckUpgradeIntelligentResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckUpgradeIntelligentResponse responseBase) {
                        mAlgorithmSettingView.judgeToken(responseBase.error_code);
                        // Success is reported on every reply, whatever its code, so
                        // getUpgradeIntelligentSuccess receives error replies too and must read
                        // error_code before it trusts the data.
                        mAlgorithmSettingView.getUpgradeIntelligentSuccess(responseBase);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


}
