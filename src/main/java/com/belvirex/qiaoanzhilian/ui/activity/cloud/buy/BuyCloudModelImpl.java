/*
 * Singleton model that asks the server which H5 page to show for a value-added service and then
 * opens it. checkValueAddPage reads the service type and the device from the caller's Bundle and
 * sends an encrypted request. When the response carries both a page URL and a page name, it
 * chooses between CloudToH5Activity and LenovoH5PayActivity. The choice depends on whether the app
 * package is the Lenovo build and on the service type. Both launchers share the same start rule:
 * startActivityForResult with request code 4 from an Activity, otherwise a new-task start. A
 * body-less response with error code E_000_003 sends the user to login.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.callback.IBuyCloudModel;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoH5PayActivity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BuyCloudModelImpl implements IBuyCloudModel {

    private static final String TAG = BuyCloudModelImpl.class.getSimpleName();

    /**
     * Holder idiom: the single instance is built when InnerModel is first loaded, which normally
     * happens on the first getInstance call.
     */
    public static BuyCloudModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    public static class InnerModel {
        public static BuyCloudModelImpl sInstance = new BuyCloudModelImpl();

        private InnerModel() {
        }
    }

    private BuyCloudModelImpl() {
    }

    @Override
    public void checkVasPage(String uid, String vasType, OnCheckVasPageListener listener) {

    }

    /**
     * The caller's Bundle is copied whole into the intent, so any page_url, page_name and
     * page_title put in it earlier reach CloudToH5Activity.
     */
    private void toH5ValueAddPage(Bundle bundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        // A non-Activity context cannot return a result and needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity. Only an Activity context gets request code 4 back.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    /**
     * The purchase data object travels as a single extra under the key "CloudStorageBuyData", so
     * it must be Parcelable or Serializable.
     */
    private void toLenovoH5(Context context, CloudStorageBuyData cloudStorageBuyData) {
        Intent intent = new Intent(context, LenovoH5PayActivity.class);
        intent.putExtra("CloudStorageBuyData", cloudStorageBuyData);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    /**
     * The result is never returned; it shows up as an activity launch, a redirect to login, or
     * nothing. The caller's Bundle is changed in place with the page keys before it is forwarded.
     */
    public void checkValueAddPage(Bundle bundle, Context context, CloudStorageBuyData cloudStorageBuyData) {
        String vasType = bundle.getString("VAS_TYPE_CLOUD");
        NewDeviceInfo newDeviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        Log.i(TAG, "checkVasPage, vasType = " + vasType);
        // If the type is missing or the device is absent, nothing is sent and no page opens.
        if ((!TextUtils.isEmpty(vasType)) && (newDeviceInfo != null)) {
            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV2Header(newDeviceInfo.getUId()));
            params.put("vas_type", vasType);
            params.put("app_version", AppUtil.getAppVersionName());
            params.put("phone_model", AppUtil.getPhoneModel());
            Log.i(TAG, "checkVasPage, deviceModel = " + newDeviceInfo.getDeviceModel());
            params.put("device_model", newDeviceInfo.getDeviceModel());
            params.put("system_version", AppUtil.getSystemVersion());
            // htmlType is sent only for the Lenovo package; other builds leave the key out of the
            // request.
            if (CommonManager.isLenovoApp(context.getPackageName())) {
                params.put("htmlType", "1");
            }
            RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                    .checkVasPage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<BaseResponseV2<VasPageRespone>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponseV2<VasPageRespone> response) {
                            Log.i(TAG, "params:" + new Gson().toJson(response));
                            // Only a null body leads to the error-code check. A body with an empty
                            // URL or name does nothing and gives no feedback.
                            if (response.getBodyInfo() != null) {
                                String pageUrl = response.getBodyInfo().getPage_url();
                                Log.i(TAG, "pageUrl = " + pageUrl);
                                String page_name = response.getBodyInfo().getPage_name();
                                String title = response.getBody_info().getTitle();
                                if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(page_name)) {
                                    // Example routes: Lenovo build with type "15" goes to the H5
                                    // value-add page. Lenovo build with another type and buy data
                                    // goes to the Lenovo pay page. Lenovo build with another type
                                    // and null buy data falls back to the H5 page. Any other build
                                    // always goes to the H5 page.
                                    if (CommonManager.isLenovoApp(context.getPackageName())) {
                                        // 联想版本：类型15走H5增值页，其余有购买数据时走联想H5支付页
                                        if (vasType.equals("15")) {
                                            bundle.putString("page_url", pageUrl);
                                            bundle.putString("page_name", page_name);
                                            bundle.putString("page_title", response.getBody_info().getTitle());
                                            toH5ValueAddPage(bundle, context);
                                        } else {
                                            if (cloudStorageBuyData != null) {
                                                cloudStorageBuyData.setPage_url(pageUrl);
                                                // The pay page receives the server title as its page
                                                // name, not page_name.
                                                cloudStorageBuyData.setPage_name(title);
                                                toLenovoH5(context, cloudStorageBuyData);
                                            } else {
                                                bundle.putString("page_url", pageUrl);
                                                bundle.putString("page_name", page_name);
                                                bundle.putString("page_title", response.getBody_info().getTitle());
                                                toH5ValueAddPage(bundle, context);
                                            }
                                        }
                                    } else {
                                        bundle.putString("page_url", pageUrl);
                                        bundle.putString("page_name", page_name);
                                        // For types "17" and "18", the page title comes from a
                                        // local string resource instead of the server title.
                                        if (!TextUtils.isEmpty(vasType) && (Objects.equals(vasType, "17") || Objects.equals(vasType, "18"))) {
                                            bundle.putString("page_title", context.getResources().getString(R.string.lock_call_package));
                                        } else {
                                            bundle.putString("page_title", response.getBody_info().getTitle());
                                        }
                                        toH5ValueAddPage(bundle, context);
                                        // This event is reported only on the non-Lenovo path,
                                        // after the page has been started.
                                        ClsLogger.reportEvent("0", "4G_traffic_vist", "4G_traffic_pay");
                                    }
                                }
                            } else if ("E_000_003".equalsIgnoreCase(response.getErrorCode())) {
                                Router.tokenErrorToLogin(context);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors are only logged; no dialog or toast is shown to the
                            // user.
                            Log.e(TAG, "onError -> " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
