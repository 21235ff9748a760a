/*
 * Verification reports one of four outcomes: parsed card data, a bare failure, a server message,
 * or token expiry. The caller passes both the Context and the code text.
 */
package com.belvirex.biz_vas.cloud_storage;

import android.content.Context;

import com.belvirex.common.bean.cloud.CloudCardData;

/**
 * Checks a cloud-storage card code.
 */
public interface CloudCardModel {

    void onVerificationCard(Context context, String code, OnVerificationCallback onVerificationCallback);

    interface OnVerificationCallback {

        void onSuccess(CloudCardData cloudCardData);

        void onFailed();

        void onResultString(String msg);

        void onTokenError();
    }
}
