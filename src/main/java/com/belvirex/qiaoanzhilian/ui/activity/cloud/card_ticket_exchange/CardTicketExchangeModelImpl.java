/*
 * Singleton model that redeems a card ticket password for a device and opens the page that
 * follows. checkCardPassword takes the device from the caller's Bundle and posts the password with
 * a type of 1 or 2 as an encrypted request. On a "0" response it routes by the ticket mode: modes
 * "0" to "3" open the H5 exchange page through toCloudH5Activity, and mode "4" opens
 * ProbationActivity. toCloudH5Activity builds a new Bundle from the caller's page keys and adds
 * two JSON strings: payPassBean, holding the user header, app and phone details and the full
 * ticket, and toJsParam, holding only a header. The waiting dialog is dismissed in onNext and
 * onError, so the caller is expected to have shown it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz_vas.card_ticket_exchange.ICardTicketExchangeModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.ProbationActivity;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CardTicketExchangeModelImpl implements ICardTicketExchangeModel {
    private static final String TAG = CardTicketExchangeModelImpl.class.getName();
    private static CloudCardView mcloudCardView;

    /**
     * Holder idiom: the instance is created when InnerModel is first loaded, which normally
     * happens on the first getInstance call.
     */
    public static CardTicketExchangeModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    public static class InnerModel {
        public static CardTicketExchangeModelImpl sInstance = new CardTicketExchangeModelImpl();

        private InnerModel() {
        }
    }

    private CardTicketExchangeModelImpl() {
    }

    @Override
    public void exchange(String uid, String cardTicketNo, OnExchangeListener listener) {

    }

    /**
     * 跳转到H5兑换页位
     *
     * @param context
     */
    private void toCloudH5Activity(Context context, String uid, CardTicketExchangeRespone.CardTicketInfoBean data, Bundle bundle) {
        Intent i = new Intent(context, CloudToH5Activity.class);
        Bundle singleBundle = new Bundle();
        singleBundle.putString("dev_uid", uid);
        singleBundle.putString("page_url", bundle.getString("page_url"));
        singleBundle.putString("page_name", bundle.getString("page_name"));
        // The launched page always gets page_type "2", while payPassBean below copies whatever
        // page_type the caller's Bundle holds.
        singleBundle.putString("page_type", "2");
        singleBundle.putString("device_model", bundle.getString("device_model"));
        singleBundle.putString("nick_name", bundle.getString("nick_name"));
        singleBundle.putSerializable("DEVICE_INFO", bundle.getSerializable("DEVICE_INFO"));
        // The header combines the signed-in user's id and token with the single device UID as
        // device_list.
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setDevice_list(uid);
        // Each of the two headers calls getSeqno separately rather than sharing one value.
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name(LocalUIConstant.HOME_NAME);
        payPassBean.setPage_type(bundle.getString("page_type"));
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setDevice_model(bundle.getString("device_model"));
        LogUtil.i("DEVICE_MODEL:" + bundle.getString("device_model"));
        payPassBean.setDevice_name(bundle.getString("nick_name"));
        LogUtil.i("DEVICE_NAME:" + bundle.getString("nick_name"));
        // The H5 page is given the service base URL inside the JSON, so it does not need its own
        // configuration.
        payPassBean.setServiceUrl(HttpDomainPath.getApiQaServiceUrl());
        PayPassBean.CardTicketBean cardTicketBean = new PayPassBean.CardTicketBean();
        // Every ticket field from the response, including the password, is copied one-to-one into
        // the card ticket bean.
        cardTicketBean.setCard_ticket_no(data.getCard_ticket_no());
        cardTicketBean.setCard_ticket_pwd(data.getCard_ticket_pwd());
        cardTicketBean.setOwner_id(data.getOwner_id());
        cardTicketBean.setCard_ticket_name(data.getCard_ticket_name());
        cardTicketBean.setCard_ticket_desc(data.getCard_ticket_desc());
        cardTicketBean.setProduct_name(data.getProduct_name());
        cardTicketBean.setProduct_desc(data.getProduct_desc());
        cardTicketBean.setProduct_duration_unit(data.getProduct_duration_unit());
        cardTicketBean.setProduct_duration(data.getProduct_duration());
        cardTicketBean.setCard_ticket_discount(data.getCard_ticket_discount());
        cardTicketBean.setCard_ticket_deduct_amount(data.getCard_ticket_deduct_amount());
        cardTicketBean.setExpire_at(data.getExpire_at());
        cardTicketBean.setCard_ticket_type(data.getCard_ticket_type());
        cardTicketBean.setMode(data.getMode());
        payPassBean.setCard_ticket(cardTicketBean);
        payPassBean.setFlag("1");
        // The whole bean is serialized with Gson into a single string extra, so the page receives
        // JSON rather than separate keys.
        singleBundle.putString("payPassBean", new Gson().toJson(payPassBean));
        PassToJsPayResultBean passBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean1 = new PassToJsPayResultBean.HeaderBean();
        headerBean1.setDevice_list(uid);
        headerBean1.setSeqno(CommonUtil.getSeqno());
        headerBean1.setToken(AccountManager.getToken());
        headerBean1.setUser_id(AccountManager.getUserId());
        headerBean1.setPackage_name(CommonManager.sAppId);
        headerBean1.setClient_version(AppUtil.getAppVersionName());
        headerBean1.setPhone_model(Build.MODEL);
        headerBean1.setLanguage(CommonUtil.getLanguge());
        passBean.setHeader(headerBean1);
        // The second JSON carries only the header fields, which are the same as in payPassBean
        // apart from its own seqno.
        singleBundle.putString("toJsParam", new Gson().toJson(passBean));

        i.putExtras(singleBundle);
        // The activity is started with plain startActivity, so no result comes back to the caller.
        context.startActivity(i);
    }


    /**
     * 激活页
     *
     * @param context
     */
    private void toProbationActivity(Context context, NewDeviceInfo deviceInfo, CardTicketExchangeRespone respone, int type) {
        // Without ticket info there is nothing to show, so the method returns without starting
        // anything.
        if (null == respone || null == respone.getCard_ticket_info()) {
            return;
        }
        Intent intent = new Intent(context, ProbationActivity.class);
        intent.putExtra("dev_uid", deviceInfo.getUId());
        intent.putExtra("service_code", respone.getCard_ticket_info().getCard_ticket_pwd());
        intent.putExtra("service_name", respone.getCard_ticket_info().getProduct_name());
        intent.putExtra("service_expire_time", respone.getCard_ticket_info().getExpire_at());
        intent.putExtra("subscribe_id", respone.getSubscribe_id());
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The request type is passed through unchanged as card_type.
        intent.putExtra("card_type", type);
        // The duration label is the duration followed by a localized unit. For example, duration
        // 12 with unit "1" gives "12" plus the month string. An unknown unit such as "5" gives "12
        // 5", with the raw unit after a space.
        String unit = respone.getCard_ticket_info().getProduct_duration_unit();
        if (unit.equals("0")) {//天
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.day));
        } else if (unit.equals("1")) {//月
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.month));
        } else if (unit.equals("2")) {//年
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.year));
        } else {
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + " " + unit);
        }
        context.startActivity(intent);
    }

    //    type 为 1 时请求 type=1，其余请求 type=2
    public void checkCardPassword(Context context, String cardTicketPwd, Bundle bundle, int type) {
        // Uses the untyped Bundle get and a cast, so DEVICE_INFO must hold a NewDeviceInfo or the
        // cast throws.
        NewDeviceInfo newDeviceInfo = (NewDeviceInfo) bundle.get("DEVICE_INFO");
        if (newDeviceInfo == null || TextUtils.isEmpty(cardTicketPwd)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(newDeviceInfo.getUId()));
        params.put("card_ticket_pwd", cardTicketPwd);
        if (type == 1) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .cardTicketExchange(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<CardTicketExchangeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "卡密兑换接口onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<CardTicketExchangeRespone> response) {
                        LogUtil.i(TAG, "卡密兑换接口返回数据：" + response.getErrorCode());
                        // The dialog is closed before the error code is checked, so both outcomes
                        // leave it hidden.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if ("0".equalsIgnoreCase(response.getErrorCode())) {
                            CardTicketExchangeRespone respone = response.getBodyInfo();
                            // A success response without ticket info ends silently, with no toast.
                            if (respone == null || respone.getCard_ticket_info() == null) {
                                return;
                            }
                            // The mode decides the page. Any mode outside "0" to "4" matches no
                            // case, so nothing opens.
                            switch (respone.getCard_ticket_info().getMode()) {
                                case "0":
                                case "1":
                                case "2":
                                case "3":
                                    if (respone.getCard_ticket_info() != null) {
                                        // The device UID, the ticket from the response and the
                                        // caller's original Bundle are all forwarded to build the
                                        // H5 page extras.
                                        toCloudH5Activity(context, newDeviceInfo.getUId(), respone.getCard_ticket_info(), bundle);
                                    }
                                    break;
                                // mode 4 打开激活页
                                case "4":
                                    toProbationActivity(context, newDeviceInfo, respone, type);
                                    break;
                            }
                        } else {
                            // The toast text comes from HttpResultUtilV2 given the response, with
                            // an empty string as the second argument.
                            String errMsg = "";
                            ToastUtil.showToast(HttpResultUtilV2.requestSuccessShow(response, errMsg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are logged, the waiting dialog is dismissed and a
                        // network error is shown.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.network_error);
                        LogUtil.i(TAG, "卡密兑换接口onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the dialog was already handled in onNext, and onComplete does
                        // not follow onError.
                        LogUtil.i(TAG, "卡密兑换接口onComplete");

                    }
                });
    }


}
