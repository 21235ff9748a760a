package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;

/**
 * Unbind appeal: verification code, photo upload address, photo upload and the appeal itself.
 */
public interface ApplyUnbindDeviceView {

    void applySuccess();

    void applyFail();

    void applyFail(String errorCode, String errorMsg);

    void applyFailure();

    void getGetVerificationCodeSuccess();

    void getGetVerificationCodeFail(String msg);

    void getPhotoUrlSuccess(GetPhotoUrlRsp rsp);

    void getPhotoUrlFail();

    void getPhotoUrlFail(GetPhotoUrlRsp rsp);

    void getPhotoUrlFailure();

    void upLoadImgSuccess();

    void upLoadImgFail();
}
