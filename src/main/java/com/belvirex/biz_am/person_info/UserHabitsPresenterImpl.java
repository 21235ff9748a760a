/*
 * Uploads one user-habit record together with the app version, phone model and system version,
 * then tells the view given to the constructor whether the server accepted it. The body is a map
 * that Gson serializes and createEncryptBody wraps with a nonce before it goes to the
 * reportUserHabit endpoint. Callbacks run on the Android main thread. The view reference is the
 * only instance state; when it is null, results are dropped.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHabitsPresenterImpl implements UserHabitsPresenter {

    /**
     * This field is checked for null before every callback, so a presenter built with null still
     * sends the request but reports nothing.
     */
    private UploadUserHabitsView uploadUserHabitsView;

    private static final String TAG = UserHabitsPresenter.class.getSimpleName();

    public UserHabitsPresenterImpl(UploadUserHabitsView uploadUserHabitsView) {
        this.uploadUserHabitsView = uploadUserHabitsView;
    }

    @Override
    public void uploadUserHabits(final UserHabitInfoBean bean) {
        // habits is sent as an array, so the single record is wrapped in a one-element list.
        List<UserHabitInfoBean> userHabitInfoBeans = new ArrayList<>();
        userHabitInfoBeans.add(bean);
        Map<String, Object> body = new HashMap<>();
        // This request uses getV3Header2, not the getV3Header1 used by the account-recovery
        // requests.
        body.put("header", HeaderHelper.getV3Header2());
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model",AppUtil.getPhoneModel());
        body.put("system_version",AppUtil.getSystemVersion());
        // fastjson turns the list into its own JSON array object, which is then nested in the map
        // that Gson serializes.
        body.put("habits", JSON.toJSON(userHabitInfoBeans));

        RetrofitWrapper.getInstance().createMain(AMApiV3.class).
                reportUserHabit(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseRequestCodeBean) {
                        if (baseRequestCodeBean != null && !TextUtils.isEmpty(baseRequestCodeBean.getError_code())) {
                            LogUtil.i(TAG, "onNext error_code" + baseRequestCodeBean.getError_code());
                            // Only error_code "0" reports success, and it hands back the same bean
                            // that was uploaded. Any other code, a null response or an empty code
                            // reports failure.
                            if ("0".equals(baseRequestCodeBean.getError_code())) {
                                if (uploadUserHabitsView != null){
                                    uploadUserHabitsView.uploadUserHabitsSuccess(bean);
                                }
                            } else {
                                if (uploadUserHabitsView!= null){
                                    uploadUserHabitsView.uploadUserHabitsFail();
                                }
                            }
                        } else {
                            if (uploadUserHabitsView != null ){
                                uploadUserHabitsView.uploadUserHabitsFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        // Errors from the request observable end in the same uploadUserHabitsFail
                        // callback as a rejected response.
                        e.printStackTrace();
                        if (uploadUserHabitsView != null ){
                            uploadUserHabitsView.uploadUserHabitsFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "onComplete");
                    }
                });
    }
}
