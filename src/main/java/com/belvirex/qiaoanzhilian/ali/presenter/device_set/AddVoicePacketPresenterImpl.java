/*
 * Creates voice packets on the server and uploads voice files, reporting each outcome to an
 * AddVoicePacketView. addVoicePacket posts the packet's name, trigger, alias and the app language
 * through the encrypted-body Retrofit call, and its callbacks run on the main thread. uploadFile
 * hands a local path and a target URL to OKHttpUtil and judges success from the response. The view
 * is called without null checks, so it must stay non-null while requests are in flight.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddVoicePacketPresenterImpl implements AddVoicePacketPresenter {
    private static final String TAG = AddVoicePacketPresenterImpl.class.getSimpleName();

    private AddVoicePacketView addVoicePacketView;

    public AddVoicePacketPresenterImpl(AddVoicePacketView addVoicePacketView) {
        this.addVoicePacketView = addVoicePacketView;
    }

    /**
     * bid goes only into the header; name, trigger, alias and lang sit beside it as top-level
     * fields of the JSON body.
     */
    @Override
    public void addVoicePacket(String bid, String name, String trigger, String alias) {

        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(bid));
        params.put("name",name);
        params.put("trigger",trigger);
        params.put("alias",alias);
        params.put("lang", CommonUtil.getLanguge());

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .addVoicePacket(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AddVoicePacketResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getVoicePacket onSubscribe");
                    }

                    @Override
                    public void onNext(AddVoicePacketResponse baseResponseV3) {
                        // An empty fail code means no server code was available, here because the
                        // response or its error_code was missing. onError below follows the same
                        // convention.
                        if(baseResponseV3 == null || TextUtils.isEmpty(baseResponseV3.getError_code())){
                            addVoicePacketView.addVoicePacketFail("");
                            return;
                        }
                        LogUtil.i(TAG,"getVoicePacket onNext error_code="+baseResponseV3.getError_code());
                        // Any code other than "0" is passed on as is. On "0" the whole response
                        // goes to the view, which reads the fields it needs.
                        if("0".equals(baseResponseV3.getError_code())){
                            addVoicePacketView.addVoicePacketSuccess(baseResponseV3);
                        }else{
                            addVoicePacketView.addVoicePacketFail(baseResponseV3.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"getVoicePacket onError");
                        e.printStackTrace();
                        addVoicePacketView.addVoicePacketFail("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getVoicePacket onComplete");
                    }
                });
    }

    /**
     * Reports only success or failure, with no code or message. An IOException before any response
     * goes straight to upLoadFileFail.
     */
    @Override
    public void uploadFile(String fpath,String upload_url) {
        OKHttpUtil.getInstance().upload(fpath, upload_url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addVoicePacketView.upLoadFileFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status text is captured before close(); the response body is never read.
                String result = response.toString();
                response.close();
                // Response.toString() looks like "Response{protocol=http/1.1, code=200, message=OK, url=...}"
                if(!TextUtils.isEmpty(result)&&result.contains("code=200")){
                    // A 404 response gives "code=404", which does not contain "code=200", so it is
                    // reported as a failure.
                    addVoicePacketView.upLoadFileSuccess();
                }else{
                    addVoicePacketView.upLoadFileFail();
                }
            }
        });


    }

}
