/*
 * Queries the flow packages of one card from the VAS v3 service and reports the outcome to a view.
 * Both queryFlowPkg overloads build the same request map: a header built from the token, plus the
 * iccid, plus "times" in the second overload. Each serializes the map with Gson and wraps it in an
 * encrypted body that uses a fresh nonce. The call runs on the IO scheduler and delivers its
 * callbacks on the Android main thread. An error_code of "0" reaches querySuccess, and every other
 * outcome reaches queryFail. The only shared state is the view passed to the constructor.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QueryFlowPkgPresenterImpl implements QueryFlowPkgPresenter{

    private static final String TAG=QueryFlowPkgPresenterImpl.class.getSimpleName();

    /**
     * Every callback checks this for null before using it, so a presenter built with a null view
     * still sends the request but drops the result.
     */
    private QueryFlowPkgView queryFlowPkgView;

    public QueryFlowPkgPresenterImpl(QueryFlowPkgView queryFlowPkgView) {
        this.queryFlowPkgView = queryFlowPkgView;
    }

    @Override
    public void queryFlowPkg(String token,String iccid) {
        // The map keys become the JSON field names of the plaintext, and HeaderHelper builds the
        // "header" value from the token before encryption.
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("iccid",iccid);
        // subscribeOn keeps the network call off the UI thread, and observeOn moves the callbacks
        // back to the main thread so the view can be touched directly.
        RetrofitWrapper.getInstance().createMain(VASApiV3.class)
                .queryFlowPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryFlowPkgResponese>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG,"queryFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(QueryFlowPkgResponese queryFlowPkgResponese) {
                        // A null response and one with an empty error_code are treated alike: the
                        // view gets queryFail with an empty string rather than a server code.
                        if (queryFlowPkgResponese == null || TextUtils.isEmpty(queryFlowPkgResponese.getError_code())){
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.queryFail("");
                            return;
                        }

                        LogUtil.i(TAG,"queryFlowPkg onNext error_code="+queryFlowPkgResponese.getError_code());

                        // The constant-first equals decides the branch; for example "0" goes to
                        // querySuccess, while "1001" goes to queryFail("1001").
                        if ("0".equals(queryFlowPkgResponese.getError_code())) {
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.querySuccess(queryFlowPkgResponese);
                        } else {
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.queryFail(queryFlowPkgResponese.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.i(TAG,"queryFlowPkg onError");
                        if (queryFlowPkgView != null)
                            queryFlowPkgView.queryFail("");
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"queryFlowPkg onComplete");
                    }
                });
    }

    @Override
    public void queryFlowPkg(String token, String iccid,int times) {
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("iccid",iccid);
        map.put("times",times);
        RetrofitWrapper.getInstance().createMain(VASApiV3.class)
                .queryFlowPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryFlowPkgResponese>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG,"queryFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(QueryFlowPkgResponese queryFlowPkgResponese) {
                        if (queryFlowPkgResponese == null || TextUtils.isEmpty(queryFlowPkgResponese.getError_code())){
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.queryFail("");
                            return;
                        }

                        LogUtil.i(TAG,"queryFlowPkg onNext error_code="+queryFlowPkgResponese.getError_code());

                        if ("0".equals(queryFlowPkgResponese.getError_code())) {
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.querySuccess(queryFlowPkgResponese);
                        } else {
                            if (queryFlowPkgView != null)
                                queryFlowPkgView.queryFail(queryFlowPkgResponese.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.i(TAG,"queryFlowPkg onError");
                        if (queryFlowPkgView != null)
                            queryFlowPkgView.queryFail("");
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"queryFlowPkg onComplete");
                    }
                });
    }
}
