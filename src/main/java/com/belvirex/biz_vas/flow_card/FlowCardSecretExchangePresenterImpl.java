/*
 * Runs two flow-card requests for a user: validateCardTicket checks a card ticket password, and
 * useFlowCardPkg applies a subscribed package. Each builds a body from a header for the uid plus
 * one field, serializes it with Gson, and wraps it through createEncryptBody with a fresh nonce.
 * It then calls the VasApiV2 service on the io scheduler and handles the reply on the Android main
 * thread. Each constructor sets only one of the two views, so an instance reports only the call
 * that matches its view. An error_code of "0" is success; failures pass a code and a message, both
 * empty when there is no usable reply.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.ValidateCardTicketResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FlowCardSecretExchangePresenterImpl implements FlowCardSecretExchangePresenter {

    public static final String TAG = "FlowCardSecretExchangePresenterImpl";

    /**
     * Set only by the FlowCardSecretView constructor. With the other constructor it stays null,
     * and validateCardTicket results are dropped after logging.
     */
    private FlowCardSecretView flowCardSecretView;
    /**
     * Set only by the FlowCardSecretPkgUseView constructor; otherwise it is null, and
     * useFlowCardPkg results reach no view.
     */
    private FlowCardSecretPkgUseView flowCardSecretPkgUseView;

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretView flowCardSecretView) {
        this.flowCardSecretView = flowCardSecretView;
    }

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretPkgUseView flowCardSecretPkgUseView) {
        this.flowCardSecretPkgUseView = flowCardSecretPkgUseView;
    }

    @Override
    public void useFlowCardPkg(String uid, String subscribe_id) {
        Map<String, Object> bodyInfo = new HashMap<>();
        bodyInfo.put("header", HeaderHelper.getV3Header3(uid));
        bodyInfo.put("subscribe_id", subscribe_id);

        RetrofitWrapper.getInstance().createMain(VasApiV2.class)
                .useFlowCardSecretPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "useFlowCardPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // A null response or missing code sends two empty strings, the same as a
                        // stream error. The view can tell these cases from a server rejection only
                        // by the empty code.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (flowCardSecretPkgUseView != null) {
                                flowCardSecretPkgUseView.flowCardSecretPkgUseFail("", "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "useFlowCardPkg onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (flowCardSecretPkgUseView != null) {
                                flowCardSecretPkgUseView.flowCardSecretPkgUseSuccess();
                            }
                        } else {
                            if (flowCardSecretPkgUseView != null) {
                                // For a non-zero code the view gets the code plus the text that
                                // HttpResultUtilV2.requestSuccessShow derives from the response,
                                // with "" passed as its second argument.
                                flowCardSecretPkgUseView.flowCardSecretPkgUseFail(response.getError_code(),
                                        HttpResultUtilV2.requestSuccessShow(response, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "useFlowCardPkg onError");
                        if (flowCardSecretPkgUseView != null) {
                            flowCardSecretPkgUseView.flowCardSecretPkgUseFail("", "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "useFlowCardPkg onComplete");
                    }
                });
    }

    @Override
    public void validateCardTicket(String uid, String card_ticket_pwd) {
        Map<String, Object> bodyInfo = new HashMap<>();
        bodyInfo.put("header", HeaderHelper.getV3Header3(uid));
        bodyInfo.put("card_ticket_pwd", card_ticket_pwd);

        RetrofitWrapper.getInstance().createMain(VasApiV2.class)
                .validateCardTicket(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ValidateCardTicketResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "validateCardTicket onSubscribe");
                    }

                    @Override
                    public void onNext(ValidateCardTicketResponse response) {
                        // Same empty-code rule as useFlowCardPkg: a null response, a missing code
                        // or a stream error all give flowCardValidateFail("", "").
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (flowCardSecretView != null) {
                                flowCardSecretView.flowCardValidateFail("", "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "validateCardTicket onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (flowCardSecretView != null) {
                                // Passes back the card type from the response together with the
                                // password the caller sent, which the observer captured. The view
                                // gets both without keeping its own copy.
                                flowCardSecretView.flowCardValidateSuccess(response.getCard_type(), card_ticket_pwd);
                            }
                        } else {
                            if (flowCardSecretView != null) {
                                flowCardSecretView.flowCardValidateFail(response.getError_code(),
                                        HttpResultUtilV2.requestSuccessShow(response, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "validateCardTicket onError");
                        if (flowCardSecretView != null) {
                            // Errors end the stream without onNext, so this is the only callback
                            // the view gets for a failed request.
                            flowCardSecretView.flowCardValidateFail("", "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "validateCardTicket onComplete");
                    }
                });
    }
}
