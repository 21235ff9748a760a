/*
 * Sends three kinds of intelligent-service requests for one view: an install check for a device,
 * an install-result report, and a list of the user's intelligent services with an optional package
 * id. Every request follows the same path. A map of header plus fields is serialized with Gson,
 * passed with a new nonce to createEncryptBody, sent through CloudApiV3 on the io scheduler, and
 * answered on the main thread. Each answer goes first to judgeToken and then to a success or fail
 * callback, chosen by whether the error code equals "0". Transport errors reach only
 * showErrMessage and never a fail callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IntelligentPresenterImpl extends BasePresenter implements IntelligentPresenterControl.IntelligentPresenter {
    private IntelligentPresenterControl.IntelligentView mIntelligentView;
    private String TAG = "IntelligentPresenterImpl";
    private Context mContext;

    public IntelligentPresenterImpl(IntelligentPresenterControl.IntelligentView intelligentView,Context context) {
        this.mIntelligentView = intelligentView;
        this.mContext = context;
    }

    @Override
    public void requestCheckAiInstall(String devId, int vasPkgId, int algorithmId) {
        Map<String, Object> d = new HashMap<>();
        // This header is built from the device id, unlike the list request in
        // requestMineIntelligent, which uses getV3Header2 with no device.
        d.put("header", HeaderHelper.getV3Header3(devId));
        // Both ids go in as ints, so Gson writes them as JSON numbers, not strings.
        d.put("vas_pkg_id", vasPkgId);
        d.put("algorithm_id", algorithmId);

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .requestCheckAiInstall(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(d)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<IntelligentInstallCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IntelligentInstallCheckResponse response) {
                        mIntelligentView.judgeToken(response.error_code);
                        // A null error code makes equalsIgnoreCase return false, so it takes the
                        // fail branch rather than throwing.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getCheckAiInstallSuccess(response);
                        } else {
                            // On a non-zero code the view receives the code, message and buz_no
                            // from the response, passed through unchanged.
                            mIntelligentView.getCheckAiInstallFail(response.getError_code(), response.getError_msg(),
                                    response.getBuz_no());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only showErrMessage hears about a network or parsing error here;
                        // getCheckAiInstallFail is not called on this path.
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passing 0 makes requestMineIntelligent(int) leave out vas_pkg_id, so this call's body holds
     * only the header.
     */
    public void requestMineIntelligent(){
        requestMineIntelligent( 0);
    }

    @Override
    public void updateInstallResult(String devId, String buzCode) {
        Map<String, Object> d = new HashMap<>();
        d.put("header", HeaderHelper.getV3Header3(devId));
        // The buzCode string goes out under the key buz_no, the same field name the check-failure
        // callback receives from its response.
        d.put("buz_no", buzCode);
        // Status is always the constant 2, so this method cannot report any other status value.
        d.put("status", 2);

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .updateInstallResult(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(d)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getUpdateInstallResultSuccess();
                        } else {
                            mIntelligentView.getUpdateInstallResultFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other requests, a transport error skips
                        // getUpdateInstallResultFail and reaches only showErrMessage.
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestMineIntelligent(int vasPkgId){
        Map<String, Object> d = new HashMap<>();
        d.put("header", HeaderHelper.getV3Header2());
        // Zero works as the "no package" marker. requestMineIntelligent(5) sends the header plus
        // vas_pkg_id 5, while requestMineIntelligent(0) sends only the header. A package id of 0
        // therefore cannot be sent through this method.
        if (vasPkgId!=0){
            d.put("vas_pkg_id",vasPkgId);
        }

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .requestMineIntelligent(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(d)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MineIntelligentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MineIntelligentResponse response) {
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getMineIntelligentSuccess(response);
                        } else {
                            mIntelligentView.getMineIntelligentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed network call gets no getMineIntelligentFail, only the error
                        // message.
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
