package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;

/**
 * Cloud event list of the player page.
 */
public interface CameraPlayerView {

    void onGetDataSuccess(CloudThumbnailListRsp body);

    void onGetDataFailed();

    void onGetDataFailedResult(String message);

    void onCameraPlayerViewTokenError();
}
