/*
 * Results that the screen-setting presenter reports to ScreenSettingActivity: the request for an
 * upload address, the image upload, and the query of the device's screen images. In that activity,
 * the getPhotoUrlFail overload with no argument shows a network error, and the overload with a
 * response shows a setting failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;

/**
 * 门铃屏幕设置页：自定义壁纸的上传地址、上传结果和设备当前的屏幕图片。
 */
public interface ScreenSettingView {
    void getPhotoUrlSuccess(GetPhotoUrlRsp response);

    void getPhotoUrlFail();

    void getPhotoUrlFail(GetPhotoUrlRsp response);

    void upLoadImgSuccess();

    void upLoadImgFail();

    void shareSuccess(QueryDeviceScreenImageResponse response, boolean isAddPicture);

    void shareError(String message, String errorCode);
}
