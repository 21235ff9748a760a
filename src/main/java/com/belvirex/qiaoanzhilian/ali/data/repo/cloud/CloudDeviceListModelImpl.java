/*
 * Loads the account's device list from the v3 main service and turns the user's own devices into
 * cloud-storage list entries for a callback. The parameters are serialized to JSON and sent in an
 * encrypted body with a nonce; the call runs on the io scheduler and is observed on the Android
 * main thread, so onNext and onError run there. onNext picks the outcome from error_code: "200"
 * builds the list, "430" reports a token error, and any other code becomes a display message.
 * Transport and response-conversion errors arrive in onError as a plain failure. Entries collect
 * in the public field mCloudStorageData, which is also the list given to onDataSuccess.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.cloud_storage.CloudDeviceListModel;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.CloudListData;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudDeviceListModelImpl implements CloudDeviceListModel {

    /**
     * Entries are cleared when a successful response arrives, then refilled from it. A second
     * initDeviceList call on the same instance replaces the earlier entries.
     */
    public List<CloudListData> mCloudStorageData = new ArrayList<>();

    @Override
    public void initDeviceList(OnInitDataCallBack onInitDataCallBack) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AccountManager.getUserId());
        param.put("token", AccountManager.getToken());
        param.put("search_device_id", "");
        param.put("app_version", AppUtil.getAppVersionName());
        // A nonce is fetched on each call and passed with the JSON text to createEncryptBody.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getDeviceList(MainServiceRequestBody.createEncryptBody(
                        HttpAesUtils.getNonce(), new Gson().toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(GetDeviceListResponse getDeviceListResponse) {
                        LogUtil.i(new Gson().toJson(getDeviceListResponse));
                        // The user ID is read when the response arrives, not when the request was
                        // sent, so an account that logged out in between has an empty ID and gets
                        // onDataFailed.
                        String userID = AccountManager.getUserId();
                        if ("200".equals(getDeviceListResponse.getError_code())) {
                            List<DeviceInfo> deviceList = getDeviceListResponse.getDevice_info_list();
                            // An empty list reports success with no entries; a missing user ID
                            // reports failure.
                            mCloudStorageData.clear();
                            // Example: three devices, two of them the user's own, give two entries
                            // and onDataSuccess; zero devices give an empty list and onDataSuccess
                            // even without a user ID.
                            if (deviceList.size() > 0) {
                                if (!TextUtils.isEmpty(userID)) {
                                    NewDeviceInfo newDeviceInfo;
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        // Wraps the raw DeviceInfo so that nickname, model, UID
                                        // and cloud-storage fields can be read from it.
                                        newDeviceInfo = new NewDeviceInfo(deviceList.get(i));
                                        // Only the user's own devices are kept; shared ones are skipped.
                                        if (newDeviceInfo.selfDevice()) {
                                            // The fourth argument is the String.valueOf text of
                                            // CSOperation.vasOpened for the CS display value; the
                                            // raw CS display value is also passed as the last
                                            // argument.
                                            mCloudStorageData.add(new CloudListData(
                                                    newDeviceInfo.getNickName(),
                                                    newDeviceInfo.getDeviceModel(),
                                                    newDeviceInfo.getUId(),
                                                    String.valueOf(CSOperation.vasOpened(newDeviceInfo.getCSDisplay())),
                                                    newDeviceInfo.getCsBuyGuide(),
                                                    newDeviceInfo.getCSDisplay()));
                                        }
                                    }
                                    // The field itself is passed, not a copy, so the next call's
                                    // clear() also empties the list this callback received.
                                    onInitDataCallBack.onDataSuccess(mCloudStorageData);
                                } else {
                                    onInitDataCallBack.onDataFailed();
                                }
                            } else {
                                onInitDataCallBack.onDataSuccess(mCloudStorageData);
                            }
                        } else if ("430".equals(getDeviceListResponse.getError_code())) {
                            onInitDataCallBack.onTokenError();
                        } else {
                            // Only the code and message are copied into a BaseHeader, so that
                            // HttpResultUtil.requestSuccessShow builds the message the same way it
                            // does for responses that already carry a BaseHeader.
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(getDeviceListResponse.getError_code());
                            baseHeader.setError_msg(getDeviceListResponse.getError_msg());
                            onInitDataCallBack.onDataFailedResult(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream, so onComplete does not follow this
                        // call.
                        LogUtil.d("onError -> " + Log.getStackTraceString(e));
                        onInitDataCallBack.onDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext when the request succeeds; there is no cleanup to do.
                        LogUtil.d("onComplete");
                    }
                });
    }
}
