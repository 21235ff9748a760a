/*
 * Fetches the intelligent home-page data and reports the outcome to the view passed to the
 * constructor. requestHomeIntelligentData builds a map holding only a header, turns it into JSON
 * with Gson, and sends it through CloudApiV3 along with a fresh nonce. The network call runs on
 * the RxJava io scheduler, and the result comes back on the Android main thread so the view
 * callbacks can touch the UI. A non-zero error code and a transport error both end in
 * getIntelligentHomeDataFail, so every unsuccessful request reaches the view's fail callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeIntelligentPresenterImpl extends BasePresenter implements HomeIntelligentPresenterControl.IntelligentPresenter {
    private HomeIntelligentPresenterControl.IntelligentView mIntelligentView;
    private String TAG = "IntelligentPresenterImpl";

    public HomeIntelligentPresenterImpl( HomeIntelligentPresenterControl.IntelligentView intelligentView) {
        this.mIntelligentView = intelligentView;
    }

    @Override
    public void requestHomeIntelligentData(){
        // The body carries only the header and takes no parameters, so every call sends the same
        // request shape.
        Map<String, Object> d = new HashMap<>();
        d.put("header", HeaderHelper.getV3Header2());

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .requestHomeIntelligentData(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(d)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<HomeIntelligentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeIntelligentResponse response) {
                        // judgeToken sees every response's error code before success is decided,
                        // whatever that code is.
                        mIntelligentView.judgeToken(response.getError_code());
                        // Success needs an error code of exactly "0"; a null error code makes
                        // equalsIgnoreCase return false, so it lands in the fail branch instead of
                        // throwing.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getIntelligentHomeDataSuccess(response);
                        } else {
                            mIntelligentView.getIntelligentHomeDataFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure reports the throwable first and then
                        // triggers the same fail callback as a non-zero error code.
                        mIntelligentView.showErrMessage(e);
                        mIntelligentView.getIntelligentHomeDataFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
