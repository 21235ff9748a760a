/*
 * Declares the operations for applying to unbind a device: requesting a verification code (plainly
 * or with JiYan parameters), getting a photo upload url, uploading an image by Uri, and submitting
 * the unbind application.
 */
package com.belvirex.biz_dm.add_device;

import android.content.Context;
import android.net.Uri;

public interface ApplyUnbindDevicePresenter {
    void applyUnbindDevice(String devId, String accountType, String masterUsername, String mail, String vcode, String vsession, String appRegion, String account);
    void getVerificationCode(String account);

    void getVerificationCodeByJiYan(String account, String vsession, String sig, String token, String scene);

    void getPhotoUploadUrl(String accountType, String userName, String devId, String proof);

    void uploadImage(Context context, String preUploadUrl, Uri muri);
}
