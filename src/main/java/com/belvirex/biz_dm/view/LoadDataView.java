package com.belvirex.biz_dm.view;

/**
 * A screen that loads data: loading state, errors and token expiry.
 */
public interface LoadDataView {

    void showLoading();

    void disMissLoading();

    void showErrMessage(Throwable throwable);

    /**
     * Sends the user to login when the error code says the token is invalid.
     */
    void judgeToken(String errorCode);
}
