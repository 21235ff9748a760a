/*
 * Keeps two protocol page addresses in static fields that start from constants and may be replaced
 * by a server reply, and opens a web page screen for an address. getCloudServerUrl sends an
 * encrypted request carrying the v3 header and, on the main thread, overwrites each field only
 * when the reply's error code is "0" and that value is non-null. Until a successful reply arrives,
 * or if the request fails, readers see the constant defaults.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.raldatro.lib_common_data.bean.v3.CloudServerUrlResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 返回云服务协议url帮助类
 */
public class CloudServerUrlHelp {

    /**
     * 云服务协议-阿里云协议
     */
    public static String url = CommonConstant.CLOUD_PROTOCOL_URL;  //云服务协议-阿里云协议
    /**
     * Like url, this field is mutable and is written only on the main thread by the reply handler,
     * so a read right after calling getCloudServerUrl can still return the constant.
     */
    public static String twecallUrl = CommonConstant.CLOUD_PROTOCOL_WE_CALL_URL;   //云服务协议-wecall协议

    /**
     * Returns at once; the fields change later, when the asynchronous reply is handled.
     */
    public static void getCloudServerUrl(final Context context) {

        // The payload is the JSON form of {"header": ...}, which createEncryptBody encrypts
        // together with a fresh nonce.
        Map<String, Object> map = new HashMap<>();
        map.put("header",HeaderHelper.getV3HeaderCloud());
        Gson gson = new Gson();
        CloudApiV3 cloudApi = RetrofitWrapper.getInstance().createMain(CloudApiV3.class);
        cloudApi.getCloudServerUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),gson.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudServerUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudServerUrlResponse value) {
                        if(value != null){
                            Log.e("json","value = " + gson.toJson(value));
                            // The error code is compared as the string "0", so a null code or any
                            // other code leaves both fields unchanged.
                            if("0".equals(value.getError_code())){
                                // Each field is checked separately, so a reply carrying only one
                                // address updates only that field.
                                if(value.getPolicy_url() != null){
                                    url = value.getPolicy_url();
                                }
                                if(value.getWx_agreement_url() != null){
                                    twecallUrl = value.getWx_agreement_url();
                                }
                            }
                        }
                    }

                    // Failures are ignored, so the previous or default addresses remain in use.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 阿里云服务协议
     * @param context
     */
    public static void toH5Page(String url,Context context) {
        // Looks up the clause title from resources and passes the address as the third argument to
        // the overload below.
        toH5Page(context,context.getResources().getString(R.string.cloud_server_clause),url);
    }

    public static void toH5Page(Context context, String title,String h5Url) {
        // A null context opens nothing and raises no error.
        if (context == null) {
            return;
        }
        Intent mIntent = new Intent(context, CommonProblemActvity.class);
        mIntent.putExtra("url", h5Url);
        mIntent.putExtra("title", title);
        context.startActivity(mIntent);
    }
}
