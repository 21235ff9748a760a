/*
 * Sends an encrypted request whose only payload is a header map, and reports the result to the
 * view given in the constructor. The request is built and serialized on the calling thread. The
 * network call runs on an RxJava IO thread, and the callbacks run on the Android main thread.
 * Every response is passed to judgeToken first, and only an error code of "0" also reaches
 * getUserInfoSuccess. Stream errors go to showErrMessage.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenterImpl extends BasePresenter implements UserInfoPresenterControl.UserInfoPresenter {
    private String TAG = UserInfoPresenterImpl.class.getSimpleName();


    /**
     * Receives every callback of requestUserInfo; set once in the constructor and used on the main
     * thread.
     */
    private UserInfoPresenterControl.UserInfoView mUserInfoView;

    public UserInfoPresenterImpl(UserInfoPresenterControl.UserInfoView userInfoView) {
        super();
        mUserInfoView = userInfoView;
    }

    @Override
    public void requestUserInfo() {
        // The JSON body is {"header": <V3 header>}; it is serialized with Gson and then wrapped by
        // createEncryptBody together with a fresh nonce for each call.
        Map<String, Object> mapBodyAll = new HashMap<String, Object>();
        mapBodyAll.put("header", HeaderHelper.getV3Header2());

        Gson mGson = new Gson();
        String bodyData = mGson.toJson(mapBodyAll);
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryUserInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), bodyData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<UserInfoResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoResponse baseResponse) {
                        // 校验token
                        mUserInfoView.judgeToken(baseResponse.getError_code());
                        // Literal-first comparison: a null error code simply counts as failure
                        // instead of throwing, because equalsIgnoreCase(null) returns false.
                        if ("0".equalsIgnoreCase(baseResponse.getError_code())) {
                            mUserInfoView.getUserInfoSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUserInfoView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
