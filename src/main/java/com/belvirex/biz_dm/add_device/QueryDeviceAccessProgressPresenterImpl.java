/*
 * Asks the main service how far a device has got in joining the account, either from a device id
 * plus secret key or from a bind-certificate string of the form "id&sk". Both overloads wrap the
 * v3 header and their fields in an encrypted body, run the request on the io scheduler, and call
 * the view on the main thread. Error code "0" (case ignored) means success, any other non-empty
 * code means error, and a transport error means failure. A null response or one with an empty code
 * gets no callback.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.QueryDeviceAccessProgressView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QueryDeviceAccessProgressPresenterImpl implements QueryDeviceAccessProgressPresenter {

    public static String TAG = "QueryDeviceAccessProgressPresenterImpl";
    /**
     * The only output channel. No other state is kept, so overlapping queries cannot interfere
     * with each other.
     */
    private QueryDeviceAccessProgressView queryDeviceAccessProgressView;

    public QueryDeviceAccessProgressPresenterImpl(QueryDeviceAccessProgressView queryDeviceAccessProgressView) {
        this.queryDeviceAccessProgressView = queryDeviceAccessProgressView;
    }

    /**
     * Sends uid and deviceSk as given, with enable_verify "false" as a string. The final uid is
     * captured so that the error callback can name the device it refers to.
     */
    @Override
    public void queryDeviceAccessProgress(final String uid, String deviceSk) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", uid);
        map.put("device_sk", deviceSk);
        map.put("enable_verify", "false");

        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .queryDeviceAccessProgress(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceAccessProgress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "queryDeviceAccessProgress onSubscribe");

                    }

                    @Override
                    public void onNext(DeviceAccessProgress deviceAccessProgress) {
                        LogUtil.i("queryDeviceAccessProgress", "onNext");
                        // The response is passed to the view on error too, so the view can read
                        // its error fields.
                        if (deviceAccessProgress != null && !TextUtils.isEmpty(deviceAccessProgress.getError_code())) {
                            if ("0".equalsIgnoreCase(deviceAccessProgress.getError_code())) {
                                queryDeviceAccessProgressView.queryDeviceAccessProgressSuccess(deviceAccessProgress);
                            } else {
                                queryDeviceAccessProgressView.queryDeviceAccessProgressError(deviceAccessProgress, uid);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        queryDeviceAccessProgressView.queryDeviceAccessProgressFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "queryDeviceAccessProgress onComplete");
                    }
                });

    }

    /**
     * Does not take the id and key directly; it parses both out of the bind-certificate string.
     */
    @Override
    public void queryDeviceAccessProgress(String bindCert) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        if (!TextUtils.isEmpty(bindCert)) {
            // Only the first two "&" parts are used. With fewer than two, or with a null or empty
            // bindCert, the request is still sent with only the header. Example: "AB C&x y&z"
            // gives "ABC" and "xy" before CommonUtil.specialUnicode, and "z" is ignored.
            String[] devices = bindCert.split("&");
            if (devices.length >= 2) {
                String id = CommonUtil.specialUnicode(devices[0].replaceAll("\\s", "").trim());
                String sk = CommonUtil.specialUnicode(devices[1].replaceAll("\\s", "").trim());
                map.put("device_id", id);
                map.put("device_sk", sk);
                // bind_cert is rebuilt from the cleaned parts, not from the raw input.
                map.put("bind_cert", id + "&" + sk);
            }
        }
        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .queryDeviceAccessProgress(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceAccessProgress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "queryDeviceAccessProgress onSubscribe");

                    }

                    @Override
                    public void onNext(DeviceAccessProgress deviceAccessProgress) {
                        LogUtil.i("queryDeviceAccessProgress", "onNext");
                        if (deviceAccessProgress != null && !TextUtils.isEmpty(deviceAccessProgress.getError_code())) {
                            LogUtil.i(TAG, "queryDeviceAccessProgress error_code=" + deviceAccessProgress.getError_code());
                            if ("0".equalsIgnoreCase(deviceAccessProgress.getError_code())) {
                                queryDeviceAccessProgressView.queryDeviceAccessProgressSuccess(deviceAccessProgress);
                            } else {
                                // An empty string is passed instead of a uid, since this overload
                                // has none to report.
                                queryDeviceAccessProgressView.queryDeviceAccessProgressError(deviceAccessProgress, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "queryDeviceAccessProgress onError");
                        // Network or decoding errors all go to the same failure callback, with no
                        // detail.
                        queryDeviceAccessProgressView.queryDeviceAccessProgressFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "queryDeviceAccessProgress onComplete");
                    }
                });

    }
}
