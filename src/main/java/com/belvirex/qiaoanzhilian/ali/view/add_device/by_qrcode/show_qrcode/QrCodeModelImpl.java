/*
 * Encodes a content string into a QR code bitmap and reports an app token to the cloud, delivering
 * every outcome through the ApplyBindTokenCallback given to the constructor. createQrCode runs on
 * the caller's thread: it builds a square bitmap, saves it under the account folder and hands the
 * bitmap back. reportAppToken sends an encrypted request on an IO thread and reports success or
 * failure on the main thread. The two methods share only the callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.ApplyBindTokenCallback;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QrCodeModelImpl implements QrCodeModel {
    /**
     * Receives the result of both operations. Every outcome calls it directly, so the constructor
     * argument must be non-null.
     */
    private ApplyBindTokenCallback applyBindTokenCallback;

    public QrCodeModelImpl(ApplyBindTokenCallback callback) {
        this.applyBindTokenCallback = callback;
    }

    @Override
    public void createQrCode(final String qrCodeContent, Context context) {
        // Empty or null content reports failure before any file or encoding work is done.
        if (TextUtils.isEmpty(qrCodeContent) || TextUtils.isEmpty(qrCodeContent)) {
            applyBindTokenCallback.onCreateQrCodeFailed();
            return;
        }
        // 200 dip converted to pixels and used as both width and height, so the QR image is
        // square.
        int size = (int) MainUtil.dip2px(context, 200);
        String fileName = "/" + qrCodeContent;
        // For content "abc" this gives PATH_ROOT + "/abc/abc.png".
        String deviceHeadPicPath = PathConfig.PATH_ROOT + fileName + fileName + ".png";
        try {
            MyBitmapUtil.loadBitmapByPath(deviceHeadPicPath, size, size);
            Bitmap bitmap = EncodingUtils.createQRCode(qrCodeContent, size, size, null);
            String deviceQRCodePicPath = PathConfig.PATH_ROOT + "/" + PathConfig.ACCOUNT_NAME + "/";
            // Stores the bitmap in the PATH_ROOT/ACCOUNT_NAME/ folder, using the content as the
            // name.
            MyBitmapUtil.savePhoto(bitmap, deviceQRCodePicPath, qrCodeContent);
            // Success is reported only after loading, encoding and saving all return. An exception
            // from any of them goes to the failure callback instead.
            applyBindTokenCallback.onCreateQrCodeSuccess(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            applyBindTokenCallback.onCreateQrCodeFailed();
        }
    }

    @Override
    public void reportAppToken(final String appToken) {
        final Map<String, Object> params = new HashMap<>();
        // The JSON holds the V3 header and app_token. It is then encrypted with a fresh nonce as
        // the request body.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("app_token", appToken);

        // Runs the request on the IO scheduler and observes on the main thread, so callback
        // methods run on the UI thread.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .reportAppToken(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        if (header == null) {
                            applyBindTokenCallback.reportAppTokenFail();
                            return;
                        }

                        // Error code "0" means success, and the token is echoed back with the
                        // header. Any other code is a failure.
                        if (header.getError_code().equals("0")) {
                            applyBindTokenCallback.reportAppTokenSuccess(header, appToken);
                        } else {
                            applyBindTokenCallback.reportAppTokenFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors give the same failure callback as a non-zero
                        // error code.
                        applyBindTokenCallback.reportAppTokenFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
