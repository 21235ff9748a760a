/*
 * Deletes one voice packet on the server and reports the result to a DeleteVoicePacketView. The
 * request carries the device's bid in the header and the packet id in the body and is sent through
 * the encrypted-body Retrofit call on the io scheduler. Callbacks run on the Android main thread.
 * Only error_code "0" counts as success; other codes, missing responses and transport errors are
 * all reported as failures.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeleteVoicePacketPresenterImpl implements DeleteVoicePacketPresenter {
    private static final String TAG = DeleteVoicePacketPresenterImpl.class.getSimpleName();

    private DeleteVoicePacketView deleteVoicePacketView;

    public DeleteVoicePacketPresenterImpl(DeleteVoicePacketView deleteVoicePacketView) {
        this.deleteVoicePacketView = deleteVoicePacketView;
    }

    /**
     * Both parameters are final because the success callback passes them back unchanged. This lets
     * the view remove exactly the packet it asked to delete without the response having to echo
     * them.
     */
    @Override
    public void deleteVoicePacket(final String bid, final String voice_packet_id) {

        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(bid));
        params.put("voice_packet_id",voice_packet_id);

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .deleteVoicePacket(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                                   @Override
                                   public void onSubscribe(Disposable d) {
                                       LogUtil.i(TAG, "deleteVoicePacket onSubscribe");
                                   }

                                   @Override
                                   public void onNext(BaseResponseV3<BaseResponese> baseResponseV3) {
                                       // The response body itself is never read; only error_code
                                       // decides the outcome. A null or empty code becomes a
                                       // failure with an empty string.
                                       if (baseResponseV3 == null || TextUtils.isEmpty(baseResponseV3.getError_code())) {
                                           deleteVoicePacketView.deleteVoicePacketFail("");
                                           return;
                                       }
                                       LogUtil.i(TAG, "deleteVoicePacket onNext error_code=" + baseResponseV3.getError_code());
                                       if ("0".equals(baseResponseV3.getError_code())) {
                                           deleteVoicePacketView.deleteVoicePacketSuccess(bid,voice_packet_id);
                                       } else {
                                           // Server codes other than "0" reach the view verbatim,
                                           // so the view can tell them apart from the empty code
                                           // used for missing responses and transport errors.
                                           deleteVoicePacketView.deleteVoicePacketFail(baseResponseV3.getError_code());
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       LogUtil.i(TAG, "deleteVoicePacket onError");
                                       e.printStackTrace();
                                       // The view is not null-checked, so it must still be set
                                       // when the request finishes.
                                       deleteVoicePacketView.deleteVoicePacketFail("");
                                   }

                                   @Override
                                   public void onComplete() {
                                       LogUtil.d(TAG, "deleteVoicePacket onComplete");
                                   }
                               });
       }
}
