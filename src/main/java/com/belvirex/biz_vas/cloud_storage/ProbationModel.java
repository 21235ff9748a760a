package com.belvirex.biz_vas.cloud_storage;

/**
 * Opening a (trial) value-added package on a device.
 */
public interface ProbationModel {

    interface OnBindResultCallback {

        void onBindSuccess(String msg);

        void onBindFailed();

        void onBindResultOther(String msg);

        void onTokenError();
    }
}
