/*
 * Loads the available voice packets for a device and passes them to a GetVoicePacketListView. The
 * request names the device by bid in the header and sends the app language, device model and
 * version beside it. The call runs on the io scheduler, and its callbacks arrive on the Android
 * main thread.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetVoicePacketListPresenterImpl implements GetVoicePacketListPresenter {
    private static final String TAG = GetVoicePacketListPresenterImpl.class.getSimpleName();
    private GetVoicePacketListView getVoicePacketListView;

    public GetVoicePacketListPresenterImpl(GetVoicePacketListView getVoicePacketListView) {
        this.getVoicePacketListView = getVoicePacketListView;
    }

    /**
     * The body is {"header": ..., "lang": ..., "device_model": device_model, "version": version},
     * with version serialized as a JSON number.
     */
    @Override
    public void getVoicePacket(String bid,String device_model, int version) {
        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(bid));
        params.put("lang", CommonUtil.getLanguge());
        params.put("device_model",device_model);
        params.put("version",version);

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getVoicePacketList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<VoicePacketListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getVoicePacket onSubscribe");
                    }

                    @Override
                    public void onNext(VoicePacketListResponse baseResponseV3) {
                        // The fail code is an empty string whenever no server code exists: here
                        // because the response or its error_code is missing, and in onError
                        // because the call itself failed.
                        if(baseResponseV3 == null || TextUtils.isEmpty(baseResponseV3.getError_code())){
                            getVoicePacketListView.getVoicePacketListFail("");
                            return;
                        }
                        LogUtil.i(TAG,"getVoicePacket onNext error_code="+baseResponseV3.getError_code());
                        if("0".equals(baseResponseV3.getError_code())){
                            // The whole response object goes to the view on success, and the view
                            // unpacks the packet list.
                            getVoicePacketListView.getVoicePacketListSuccess(baseResponseV3);
                        }else{
                            getVoicePacketListView.getVoicePacketListFail(baseResponseV3.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"getVoicePacket onError");
                        e.printStackTrace();
                        // The view is not null-checked, so it must outlive the request.
                        getVoicePacketListView.getVoicePacketListFail("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getVoicePacket onComplete");
                    }
                });
    }
}
