/*
 * Asks the server to claim a traffic package for one device and reports the outcome to a view.
 * claimFlowPkg builds a body from a header for the device's UID plus the device's ICCID,
 * serializes it with Gson, and wraps it through createEncryptBody with a fresh nonce. The call
 * runs on the io scheduler and the reply is handled on the Android main thread. An error_code of
 * "0" calls claimSuccess with the same device object that was passed in; every other outcome calls
 * claimFail.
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
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClaimFlowPkgPresenterImpl implements ClaimFlowPkgPresenter {
    private static final String TAG = "ClaimFlowPkgPresenterImpl";

    /**
     * May be null; each callback checks it first, so a reply with no view attached is only logged.
     */
    private ClaimFlowPkgView claimFlowPkgView;

    public ClaimFlowPkgPresenterImpl(ClaimFlowPkgView claimFlowPkgView) {
        this.claimFlowPkgView = claimFlowPkgView;
    }

    @Override
    public void claimFlowPkg(NewDeviceInfo deviceBean) {
        Map<String, Object> bodyInfo = new HashMap<>();
        bodyInfo.put("header", HeaderHelper.getV3Header3(deviceBean.getUId()));
        bodyInfo.put("iccid", deviceBean.getICCID());

        RetrofitWrapper.getInstance().createMain(VASApiV3.class)
                .claimFlowPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "claimFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // An empty string stands for "no code": a null response, a missing code
                        // and a stream error all call claimFail(""). A server rejection passes its
                        // real code instead, such as "1".
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (claimFlowPkgView != null) {
                                claimFlowPkgView.claimFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "claimFlowPkg onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (claimFlowPkgView != null) {
                                claimFlowPkgView.claimSuccess(deviceBean);
                            }
                        } else {
                            if (claimFlowPkgView != null) {
                                claimFlowPkgView.claimFail(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "claimFlowPkg onError");
                        if (claimFlowPkgView != null) {
                            claimFlowPkgView.claimFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "claimFlowPkg onComplete");
                    }
                });
    }
}
