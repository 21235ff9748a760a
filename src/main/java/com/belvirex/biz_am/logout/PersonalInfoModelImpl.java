/*
 * Holds one lazily built instance whose logout posts user_id and token to the AMApi logout
 * endpoint and hands the Observable back unsubscribed, so the caller picks threads and handles the
 * BaseResponse<LogoutResultBean>.
 */
package com.belvirex.biz_am.logout;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApi;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModelImpl {
    private static final String TAG = PersonalInfoModelImpl.class.getSimpleName();

    private PersonalInfoModelImpl() {
    }

    public static PersonalInfoModelImpl getInstance() {
        return InnerLoginModel.sInstance;
    }

    /**
     * sInstance is created when this nested class is first initialized, which the first
     * getInstance call triggers; the JVM runs that initialization once.
     */
    public static class InnerLoginModel {
        public static PersonalInfoModelImpl sInstance = new PersonalInfoModelImpl();

        private InnerLoginModel() {
        }
    }

    public Observable<BaseResponse<LogoutResultBean>> logout(String userId, String token) {
        LogUtil.d(TAG, "logout, userid = " + userId);
        Map<String, Object> params = new HashMap<>();
        // For userId "42" and token "t1" the body JSON is {"user_id":"42","token":"t1"}, in no
        // fixed key order.
        params.put("user_id", userId);
        params.put("token", token);
        return RetrofitWrapper.getInstance().createMain(AMApi.class).logout(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson()
                .toJson(params)));
    }
}
