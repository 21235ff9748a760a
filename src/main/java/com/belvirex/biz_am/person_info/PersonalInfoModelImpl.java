/*
 * Holds one lazily built instance whose logout posts a V3 header map from
 * HeaderHelper.getV3Header2() plus app version, phone model and system version to AMApiV3.logout.
 * It returns the Observable unsubscribed, so the caller picks threads and handles the
 * BaseResponseV3 reply.
 */
package com.belvirex.biz_am.person_info;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModelImpl {
    private static final String TAG = PersonalInfoModelImpl.class.getSimpleName();

    private PersonalInfoModelImpl() {
    }

    public static PersonalInfoModelImpl getInstance() {
        return PersonalInfoModelImpl.InnerLoginModel.sInstance;
    }

    /**
     * sInstance is created on first initialization of this nested class, which the first
     * getInstance call triggers.
     */
    public static class InnerLoginModel {
        public static PersonalInfoModelImpl sInstance = new PersonalInfoModelImpl();

        private InnerLoginModel() {
        }
    }

    /**
     * userId is only written to the debug log and token is not read; the body holds just
     * {"header":{...},"app_version":...,"phone_model":...,"system_version":...}.
     */
    public Observable<BaseResponseV3<BaseResponese>> logout(String userId, String token) {
        LogUtil.d(TAG, "logout, userid = " + userId);
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headerMap = HeaderHelper.getV3Header2();
        params.put("header", (Object) headerMap);
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).logout(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson()
                .toJson(params)));
    }
}
