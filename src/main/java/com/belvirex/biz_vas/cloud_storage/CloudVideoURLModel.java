package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.EventVideoRsp;

/**
 * Play address of a cloud event video.
 */
public interface CloudVideoURLModel {

    interface URLCallback {

        void onGetURLSuccess(EventVideoRsp eventVideoRsp);

        void onGetURLFailed();

        void onGetURLFailedResult(String result);
    }
}
