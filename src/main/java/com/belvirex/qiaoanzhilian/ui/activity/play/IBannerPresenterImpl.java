/*
 * Fetches user banners from the V4 cloud API and reports the outcome to an IBannerView.
 * getBannerContent builds a Gson map with a V2 header and query fields and sends it encrypted on
 * the io scheduler. On the main thread it then calls onGetBannerContentSuccess or
 * onGetBannerContentFail. The view passed to the constructor is the only state, and each callback
 * checks it for null before using it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IBannerPresenterImpl implements IBannerPresenter {
    /**
     * Tag for the log lines written by the callbacks.
     */
    private static String TAG = IBannerPresenterImpl.class.getSimpleName();
    private IBannerView iBannerView;
    public IBannerPresenterImpl(IBannerView iBannerView){
        this.iBannerView = iBannerView;
    }

    @Override
    public void getBannerContent(int type, int vasType, String deviceModel, String devId, boolean needTagVas) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(devId));
        params.put("type", type);
        if (needTagVas) {
            params.put("vasType", vasType);
        }
        params.put("csDisplay", deviceModel);
        // cloudNewBanner is always sent as the string "1".
        params.put("cloudNewBanner", "1");
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .queryUserBanner(
                        MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryUserBannerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG,"onSubscribe");
                    }

                    @Override
                    public void onNext(QueryUserBannerResponse response) {
                        LogUtil.i(TAG, new Gson().toJson(response));
                        if (iBannerView == null) {
                            return;
                        }
                        // Success needs a non-null reply, error_code "0" (compared ignoring case)
                        // and non-null data; anything else is reported as a failure.
                        if (response == null || !"0".equalsIgnoreCase(response.getError_code()) || response.getData() == null) {
                            iBannerView.onGetBannerContentFail();
                        } else {
                            iBannerView.onGetBannerContentSuccess(response.getData(), type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG,"onError -> "+e.getStackTrace());
                        e.printStackTrace();
                        // Network and parse errors also end in onGetBannerContentFail when a view
                        // is present.
                        if (iBannerView != null) {
                            iBannerView.onGetBannerContentFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"onComplete");
                    }
                });
    }
}
