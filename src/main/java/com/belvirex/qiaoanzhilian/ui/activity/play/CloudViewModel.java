/*
 * Holds three LiveData streams of cloud-service data: banner details, a list of calendar dates and
 * a prompt message. Each stream is filled from an encrypted POST request. Each request builds a
 * map with a "header" entry plus its own fields, serializes the map with Gson and wraps it with
 * MainServiceRequestBody.createEncryptBody and a fresh nonce. The request runs on the io scheduler
 * and delivers its result on the main thread. Observers read the streams through the getters, and
 * the subscriptions collected in disposables are cleared in onCleared.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CloudViewModel extends ViewModel {
    /**
     * Receives a value on every finished prompt query, whether it succeeded or failed, with
     * promptStatus echoing the argument passed to queryCsPromptMessage.
     */
    private final MutableLiveData<CsPromptMessageResponse> csPromptMessageResponseLiveData = new MutableLiveData<>();
    /**
     * Set by getBannerDetails to the banner list, or to an empty list when the call fails or the
     * reply is rejected; this class never sets it to null.
     */
    private final MutableLiveData<List<GetBannerDetailResponse.DataBean>> bannerDetailLiveData = new MutableLiveData<>();

    /**
     * Updated only on a reply whose date list is present; errors leave the previous value in
     * place.
     */
    private final MutableLiveData<List<CalendarListResponse.Date>> calendarListLiveData = new MutableLiveData<>();

    /**
     * Collects the subscriptions from getBannerDetails, getCalendarData and queryCsPromptMessage
     * so that onCleared can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sends a banner close for the given position and ignores the reply. Its subscription is not
     * added to disposables, so onCleared does not cancel it.
     */
    public void closeBanner(int position, String device_list) {
        // When this flag is true, the method returns before sending any request; getBannerDetails
        // and queryCsPromptMessage use the same guard.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        // The single device id is wrapped in a one-element list, so "abc" is sent as
        // "device_list":["abc"]; an empty or null id leaves the key out of the header.
        if (Check.isNotEmpty(device_list)) {
            List<String> temp1 = new ArrayList<>();
            temp1.add(device_list);
            header.put("device_list", temp1);
        }
        params.put("header", header);
        params.put("position", position);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .closeBanner(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                        new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetBannerDetailResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<List<GetBannerDetailResponse.DataBean>> getBannerDetailLiveData() {
        return bannerDetailLiveData;
    }

    /**
     * Posts the banner request and always publishes a list. The list holds the reply's data when
     * error_code equals "0" and data is present, and is empty otherwise, so observers can hide the
     * banners without null checks.
     */
    public void getBannerDetails(int position, String deviceModel, String devList) {
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        if (Check.isNotEmpty(devList)) {
            List<String> temp1 = new ArrayList<>();
            temp1.add(devList);
            header.put("device_list", temp1);
        }
        params.put("header", header);
        params.put("position", position);
        // deviceModel is sent only when it is non-empty; devList follows the same list wrapping as
        // in closeBanner.
        if (!TextUtils.isEmpty(deviceModel)) {
            params.put("deviceModel", deviceModel);
        }
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .getBannerDetails(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                        new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetBannerDetailResponse response) {
                        List<GetBannerDetailResponse.DataBean> list = new ArrayList<>();
                        if (response != null && "0".equals(response.getError_code()) && response.getData() != null) {
                            list.addAll(response.getData());
                        }
                        bannerDetailLiveData.setValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        List<GetBannerDetailResponse.DataBean> list = new ArrayList<>();
                        bannerDetailLiveData.setValue(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the date list for devId and posts it to calendarListLiveData. Unlike the V3 calls,
     * it has no early-return guard and builds its own header from seqno, user id and token. It
     * also passes the device id as a plain string rather than a list.
     */
    public void getCalendarData(String devId) {
        Log.e("getCalendarData", "getCalendarData deviceId : " + devId);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("seqno", CommonUtil.getSeqno());
        headerMap.put("user_id", AccountManager.getUserId());
        headerMap.put("token", AccountManager.getToken());
        headerMap.put("device_list", devId);

        Map<String, Object> params = new HashMap<>();
        params.put("header", headerMap);

        CloudApiV4 cloudApi = RetrofitWrapper.getInstance().createMain(CloudApiV4.class);
        final RequestBody requestBody = MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                new Gson().toJson(params));
        HashMap<String, String> headers = new HashMap<>();
        // Sent as an HTTP header map next to the encrypted body.
        headers.put("X-Route-Tag", "lhr-cs");
        cloudApi.getCalendarCloudBackList(requestBody, headers).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new Observer<CalendarListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CalendarListResponse response) {
                        // Any non-empty error_code passes this check, not only "0"; a missing data
                        // object or date list drops the reply.
                        if (response != null && !TextUtils.isEmpty(response.getError_code()) &&
                                response.getData() != null && response.getData().getDateList() != null) {
                            calendarListLiveData.setValue(response.getData().getDateList());
                        }
                    }

                    // Failures publish nothing, so observers keep the last date list they
                    // received.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<List<CalendarListResponse.Date>> getCalendarListLiveData() {
        return calendarListLiveData;
    }

    public LiveData<CsPromptMessageResponse> getCsPromptMessageResponseLiveData() {
        return csPromptMessageResponseLiveData;
    }

    /**
     * Queries the prompt message and always publishes a response that carries promptStatus, so the
     * observer can tell which status was asked for even on failure.
     */
    public void queryCsPromptMessage(String deviceId, int promptStatus, int pageType) {
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("promptStatus", promptStatus);
        params.put("pageType", pageType);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .queryCsPromptMessage(
                        MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CsPromptMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CsPromptMessageResponse response) {
                        // A null reply is replaced by an empty response so that the status can
                        // still be attached.
                        if (response == null) {
                            response = new CsPromptMessageResponse();
                        }
                        response.setPromptStatus(promptStatus);
                        csPromptMessageResponseLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, an empty response marked with the requested status is
                        // published.
                        CsPromptMessageResponse response = new CsPromptMessageResponse();
                        response.setPromptStatus(promptStatus);
                        csPromptMessageResponseLiveData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes the collected subscriptions but leaves the container usable, so those
        // callbacks stop touching the LiveData once the ViewModel is cleared.
        disposables.clear();
    }

}
