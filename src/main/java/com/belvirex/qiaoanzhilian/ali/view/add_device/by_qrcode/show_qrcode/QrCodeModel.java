/*
 * Declares building a QR code from content for a context, and reporting an app token.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.content.Context;

/**
 * 手机显示配网二维码给摄像机扫，并上报绑定用的token。
 */
public interface QrCodeModel {
    void createQrCode(String qrCodeContent, Context context);

    void reportAppToken(String appToken);
}
