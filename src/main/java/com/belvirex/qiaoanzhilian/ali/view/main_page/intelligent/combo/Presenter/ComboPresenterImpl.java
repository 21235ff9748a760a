/*
 * Loads the details of one intelligent combo package for the combo view. requestIntelligentCombo
 * puts the header and the package id into a map and serializes it with Gson. It sends the JSON
 * through CloudApiV3 with a fresh nonce, running the call on the io scheduler and delivering the
 * answer on the main thread. On a "0" error code the view receives only the list from
 * getVasAiProductInfos, not the whole response.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ComboPresenterImpl extends BasePresenter implements ComboPresenterControl.IntelligentComboPresenter {
    private ComboPresenterControl.IntelligentComboView mIntelligentView;
    private String TAG = "ComboPresenterImpl";

    public ComboPresenterImpl(ComboPresenterControl.IntelligentComboView intelligentView) {
        this.mIntelligentView = intelligentView;
    }

    @Override
    public void requestIntelligentCombo(int vasPkgId){
        Map<String, Object> d = new HashMap<>();
        d.put("header", HeaderHelper.getV3Header2());
        // Unlike requestMineIntelligent in IntelligentPresenterImpl, vasPkgId is always written
        // here, so a 0 is sent as vas_pkg_id 0 rather than left out.
        d.put("vas_pkg_id", vasPkgId);

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .requestIntelligentCombo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(d)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ComboDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ComboDetailsResponse response) {
                        // judgeToken runs on every response before the error code is checked.
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            // Only the product info list is handed on, and the other fields of the
                            // response stay here.
                            mIntelligentView.getIntelligentComboSuccess(response.getVasAiProductInfos());
                        } else {
                            mIntelligentView.getIntelligentComboFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach only showErrMessage;
                        // getIntelligentComboFail is called only when the server returns a
                        // non-zero error code.
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
