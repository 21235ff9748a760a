/*
 * Fetches every device ID of the current user and hands the list to the mine screen view. The
 * request body holds only a header built with no argument and is encrypted with a fresh nonce. The
 * call runs on the io scheduler and the reply arrives on the main thread. A reply coded "0" passes
 * its data to getAllDeviceSuccess, and any other reply calls getAllDeviceFail. A transport failure
 * goes to showErrMessage.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MinePresenterImpl extends BasePresenter implements
        MinePresenterControl.MineFragmentPresenter {

    private String TAG = "MinePresenterImpl";

    private MinePresenterControl.MineFragmentView mMineFragmentView;

    public MinePresenterImpl(MinePresenterControl.MineFragmentView view) {
        this.mMineFragmentView = view;
    }

    /**
     * The map has no user field, so which user's devices come back is determined by the header
     * contents, and the call goes to CloudApiV5 rather than the V3 interface.
     */
    @Override
    public void queryUserAllDeviceId() {
        Map<String, Object> map = new HashMap<>();
        // getV3Header2 takes no token, unlike the getV3Header3(token) calls elsewhere, so the
        // caller passes nothing in and the header is assembled from whatever HeaderHelper
        // supplies.
        map.put("header", HeaderHelper.getV3Header2());

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryUserAllDeviceId(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())     //会在上面的操作是耗时操作的时候
                .observeOn(AndroidSchedulers.mainThread())   //会在下面的操作是涉及到界面展示或cpu消耗不大的操作的时候
                .subscribeWith(new Observer<AllDeviceIdResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mMineFragmentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllDeviceIdResponse responseBase) {
                        mMineFragmentView.judgeToken(responseBase.getError_code());
                        // judgeToken runs before this check on every reply. A null code fails the
                        // case-insensitive comparison and reaches getAllDeviceFail, and the list
                        // from getData is forwarded as returned.
                        if ("0".equalsIgnoreCase(responseBase.getError_code())){
                            mMineFragmentView.getAllDeviceSuccess(responseBase.getData());
                        } else {
                            mMineFragmentView.getAllDeviceFail();
                        }
                    }
                });
    }


}
