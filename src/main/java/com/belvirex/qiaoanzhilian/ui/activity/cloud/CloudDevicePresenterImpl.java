/*
 * Loads, one page at a time, the devices bound to a value-added package and hands them to the
 * view. queryPkgBindDeviceList puts the device header, the flags and a paging object into a map.
 * The map is serialized with Gson and sent as an encrypted body with a fresh nonce. The request
 * runs on the io scheduler and the result is delivered on the Android main thread. Each response
 * goes to the view's token check, only an error code of "0" delivers the data, and transport
 * failures go to showErrMessage.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CloudDevicePresenterImpl implements CloudDevicePresenterControl.CloudDevicePresenter {

    private static final String TAG = CloudDevicePresenterImpl.class.getSimpleName();
    /**
     * View supplied at construction; every callback below calls it with no null check, so it must
     * outlive the request.
     */
    private CloudDevicePresenterControl.CloudDeviceView mCloudDeviceView;

    public CloudDevicePresenterImpl(CloudDevicePresenterControl.CloudDeviceView cloudDeviceView) {
        mCloudDeviceView = cloudDeviceView;
    }

    //分页请求参数，每页10条
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        // The caller passes in the key for the next page, so paging forward is the caller's job.
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    /**
     * @param vasType         增值服务类型，为 "22" 时附带套餐id
     * @param isFree          是否免费
     * @param isMifi          是否mifi设备
     * @param uid             设备UID
     * @param nextStartRowKey 下一页分页key
     * @param subscribeId     套餐id
     */

    @Override
    public void queryPkgBindDeviceList(String vasType, boolean isFree, boolean isMifi, String uid, String nextStartRowKey, String subscribeId) {
        Map<String, Object> params = new HashMap<>();
        // The header is built by the V3 helper from the device UID, not the user, so each request
        // is tied to one device.
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("vasType", vasType);
        params.put("isFree", isFree);
        params.put("isMifi", isMifi);
        params.put("page", getPageRequestInfo(nextStartRowKey));
        if ("22".equals(vasType)) {
            params.put("subscribe_id", subscribeId);
        }

        // Nothing keeps the Disposable (onSubscribe is empty), so the request cannot be cancelled
        // from here and will call the view even after it is gone.
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryPkgBindDeviceList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudComboResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudComboResponse cloudComboResponse) {
                        // This runs before the success check, so the view sees every error code,
                        // including non-zero ones that carry no data.
                        mCloudDeviceView.judgeToken(cloudComboResponse.getError_code());
                        if ("0".equals(cloudComboResponse.getError_code())) {
                            // For any code other than "0", the only feedback is the judgeToken
                            // call above.
                            mCloudDeviceView.getBindDeviceListSuccess(cloudComboResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCloudDeviceView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
