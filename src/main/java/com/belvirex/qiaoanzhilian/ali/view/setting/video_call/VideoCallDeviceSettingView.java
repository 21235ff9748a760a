/*
 * Declares the callbacks through which results reach the video-call settings screen: share-list
 * success or failure, shared-device success, failure or a message with error code, the account's
 * video devices, and the call-mode setting result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;

import java.util.List;

/**
 * 视频通话设置页：可呼叫的账号（分享用户）、本账号的视频设备和呼叫方式的设置结果。
 */
public interface VideoCallDeviceSettingView {

    void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> shareList);

    void aliGetShareListFail();

    void getShareDeviceSuccess(String deviceId, String shareInfo);

    void getShareDeviceFailure();

    void getShareDeviceResult(String message, String errorCode);

    void getUserAllVideoDeviceSuccess(VideoDeviceResponse response);

    /** 呼叫方式设置成功，callModel 为本次设置的方式 */
    void queryDeviceBindInfoSuccess(String callModel);

    void queryDeviceBindInfoError(String message, String errorCode);
}
