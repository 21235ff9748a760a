/*
 * Sends phone-reminder setting changes to the server through the single modifyPhoneReminderSet
 * endpoint and reports each outcome to a callback. Every request starts as a map with a header
 * built from the user id plus the fields being changed. Gson turns the map into JSON, which is
 * wrapped in an encrypted body with a fresh nonce. The request runs on the IO scheduler and is
 * observed on the main thread. Switch and time changes report to the callBack given at
 * construction. Adding and deleting a number report to a listener passed with each call, together
 * with the caller's list position. A reply counts as success only when its error_code is "0".
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PhoneReminderPresenterImpl implements PhoneReminderPresenter {

    /**
     * Tag for every log line written by the three observers below.
     */
    public static final String TAG = "PhoneReminderPresenterImpl";

    /**
     * Receives the results of setPhoneRemindSwitch, setPhoneRemindTime and modifyPhoneReminderSet.
     * It is set only by the constructor. If it is null, those results throw a NullPointerException
     * on the main thread.
     */
    public PhoneReminderSetCallBack callBack;

    /**
     * Listener for general setting updates. Both arguments of onPhoneReminderSetFail are empty
     * strings when the request failed without any server reply.
     */
    public interface  PhoneReminderSetCallBack{
        void onPhoneReminderSetSuccess(PhoneReminderSetResponse response);
        void onPhoneReminderSetFail(String errorCode,String errorMessage);
    }


    /**
     * Listener for adding a number. The position is handed back unchanged from the call, so the
     * caller can match the result to a list row.
     */
    public interface AddPhoneNumberCallBack{
        void onAddSuccess(PhoneReminderSetResponse response,int position);
        void  onAddFail(String errorCode,String errrorMessage);
    }

    /**
     * Listener for deleting a number. The position is handed back unchanged, and the fail call
     * gets empty strings when no server reply arrived.
     */
    public interface  DeletePhoneNumberCallBack{
        void ondeleteSuccess(PhoneReminderSetResponse response,int position);
        void  ondeleteFail(String errorCode, String errrorMessage);
    }


    public PhoneReminderPresenterImpl(PhoneReminderSetCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Sends only the header and phone_list_str. Unlike modifyPhoneReminderSet, it puts
     * phone_list_str in the map even when it is empty or null. The result goes to deleteCallBack,
     * not to the constructor's callBack.
     */
    @Override
    public void deletePhoneRemindPhoneNumber(String uid, String phone_list_str, int position,DeletePhoneNumberCallBack deleteCallBack) {
        Map<String,Object> params = new HashMap<>();
        params.put("header",HeaderHelper.getV3Header3(uid));
        params.put("phone_list_str",phone_list_str);
        // The nonce is fetched anew for each request. Because of observeOn, every observer method
        // below runs on the main thread, so the callbacks may touch views.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .modifyPhoneReminderSet(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PhoneReminderSetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"modifyPhoneReminderSet onSubscribe");
                    }

                    @Override
                    public void onNext(PhoneReminderSetResponse phoneReminderSetResponse) {
                        // If the reply is null or its error_code is empty, neither callback fires
                        // and the caller hears nothing. Otherwise "0" leads to ondeleteSuccess,
                        // and any other code, such as "1001", leads to ondeleteFail("1001",
                        // message).
                        if (phoneReminderSetResponse != null
                                && !TextUtils.isEmpty(phoneReminderSetResponse.getError_code())) {
                            LogUtil.i(TAG,"modifyPhoneReminderSet onNext error_code="+phoneReminderSetResponse.getError_code());
                            if ("0".equals(phoneReminderSetResponse.getError_code())) {
                                deleteCallBack.ondeleteSuccess(phoneReminderSetResponse,position);
                            } else {
                                // The message is built by HttpResultUtilV3 from the reply, with ""
                                // as the second argument.
                                String errorMesage = HttpResultUtilV3.requestSuccessShow(phoneReminderSetResponse, "");
                                deleteCallBack.ondeleteFail(phoneReminderSetResponse.getError_code(),errorMesage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is reached on network or parsing failure. Empty strings for both
                        // the code and the message tell the listener that no server answer was
                        // received.
                        LogUtil.i(TAG, "modifyPhoneReminderSet onError");
                        e.printStackTrace();
                        deleteCallBack.ondeleteFail("","");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"modifyPhoneReminderSet onComplete" );

                    }
                });
    }

    /**
     * Puts all four fields in the map unconditionally, so an empty add_phone or verify_code is
     * sent as an empty string rather than left out. The result goes to addPhoneNumberCallBack
     * along with position.
     */
    @Override
    public void addPhoneRemindPhoneNumber(String uid, String add_phone, String phone_list_str, String verify_code,int position, AddPhoneNumberCallBack addPhoneNumberCallBack) {
        Map<String,Object> params = new HashMap<>();
        params.put("header",HeaderHelper.getV3Header3(uid));
        params.put("phone_list_str",phone_list_str);
        params.put("add_phone",add_phone);
        params.put("verify_code",verify_code);

        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .modifyPhoneReminderSet(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PhoneReminderSetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"modifyPhoneReminderSet onSubscribe");
                    }

                    @Override
                    public void onNext(PhoneReminderSetResponse phoneReminderSetResponse) {
                        if (phoneReminderSetResponse != null
                                && !TextUtils.isEmpty(phoneReminderSetResponse.getError_code())) {
                            // Follows the same rule as deletion: a null reply or empty code is
                            // silent, "0" calls onAddSuccess and any other code calls onAddFail.
                            LogUtil.i(TAG,"modifyPhoneReminderSet onNext error_code="+phoneReminderSetResponse.getError_code());
                            if ("0".equals(phoneReminderSetResponse.getError_code())) {
                                addPhoneNumberCallBack.onAddSuccess(phoneReminderSetResponse,position);
                            } else {
                                String errorMesage = HttpResultUtilV3.requestSuccessShow(phoneReminderSetResponse, "");
                                addPhoneNumberCallBack.onAddFail(phoneReminderSetResponse.getError_code(),errorMesage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "modifyPhoneReminderSet onError");
                        e.printStackTrace();
                        addPhoneNumberCallBack.onAddFail("","");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"modifyPhoneReminderSet onComplete" );

                    }
                });
    }

    /**
     * Passes blanks for the times, add_phone and verify_code, so modifyPhoneReminderSet leaves
     * them out. The request then carries the header, call_phone_switch and, if it is non-empty,
     * phone_list_str.
     */
    @Override
    public void setPhoneRemindSwitch(String uid, String call_phone_switch, String phone_list_str) {
        modifyPhoneReminderSet(uid, "", "", call_phone_switch, phone_list_str, "", "");
    }

    /**
     * Passes a blank switch, add_phone and verify_code, so the request carries the header, the two
     * time strings and phone_list_str, each only if it is non-empty.
     */
    @Override
    public void setPhoneRemindTime(String uid, String begin_time_str, String end_time_str, String phone_list_str) {
        modifyPhoneReminderSet(uid, begin_time_str, end_time_str, "", phone_list_str, "", "");
    }

    /**
     * Every argument except uid is optional, and TextUtils.isEmpty treats both null and "" as
     * absent. For example, setPhoneRemindSwitch(uid, "1", "") produces a map holding only header
     * and call_phone_switch="1".
     */
    @Override
    public void modifyPhoneReminderSet(String uid,
                                       String begin_time_str,
                                       String end_time_str,
                                       String call_phone_switch,
                                       String phone_list_str,
                                       String add_phone,
                                       String verify_code) {
        // Because this is a HashMap, the key order in the JSON is not fixed.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("header",HeaderHelper.getV3Header3(uid));
        //参数
        if(!TextUtils.isEmpty(begin_time_str)){
            params.put("begin_time_str",begin_time_str);
        }
        if(!TextUtils.isEmpty(end_time_str)){
            params.put("end_time_str",end_time_str);
        }
        if(!TextUtils.isEmpty(call_phone_switch)){
            params.put("call_phone_switch",call_phone_switch);
        }
        if(!TextUtils.isEmpty(phone_list_str)){
            params.put("phone_list_str",phone_list_str);
        }
        if(!TextUtils.isEmpty(add_phone)){
            params.put("add_phone",add_phone);
        }
        if(!TextUtils.isEmpty(verify_code)){
            params.put("verify_code",verify_code);
        }

        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .modifyPhoneReminderSet(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PhoneReminderSetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"modifyPhoneReminderSet onSubscribe");
                    }

                    @Override
                    public void onNext(PhoneReminderSetResponse phoneReminderSetResponse) {
                        if (phoneReminderSetResponse != null
                         && !TextUtils.isEmpty(phoneReminderSetResponse.getError_code())) {
                            LogUtil.i(TAG,"modifyPhoneReminderSet onNext error_code="+phoneReminderSetResponse.getError_code());
                            if ("0".equals(phoneReminderSetResponse.getError_code())) {
                                // All three entry points share the constructor's callBack, so a
                                // result does not say which change it answers.
                                callBack.onPhoneReminderSetSuccess(phoneReminderSetResponse);
                            } else {
                                String errorMesage = HttpResultUtilV3.requestSuccessShow(phoneReminderSetResponse, "");
                                callBack.onPhoneReminderSetFail(phoneReminderSetResponse.getError_code(),errorMesage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "modifyPhoneReminderSet onError");
                        e.printStackTrace();
                        // A failure without a reply uses empty strings for the code and the
                        // message, matching the add and delete paths.
                        callBack.onPhoneReminderSetFail("","");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"modifyPhoneReminderSet onComplete" );

                    }
                });
    }

}
