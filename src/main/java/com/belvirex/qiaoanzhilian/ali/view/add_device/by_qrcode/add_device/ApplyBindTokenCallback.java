/*
 * Receives the outcomes of the two QR-setup operations, building the QR bitmap and reporting the
 * app token, each with a success and a failure case.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import android.graphics.Bitmap;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 配网二维码：生成结果，以及绑定token上报的结果。
 */
public interface ApplyBindTokenCallback {
    void onCreateQrCodeSuccess(Bitmap bitmap);

    void onCreateQrCodeFailed();

    void reportAppTokenSuccess(NewBaseHeader header, String appToken);

    void reportAppTokenFail();
}
