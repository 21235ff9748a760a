package com.belvirex.biz_dm.add_device;

/**
 * Polls whether a bound device has joined the cloud.
 */
public interface QueryDeviceAccessProgressPresenter {

    /**
     * By device id and device secret.
     */
    void queryDeviceAccessProgress(String uid, String deviceSk);

    /**
     * By the bind certificate.
     */
    void queryDeviceAccessProgress(String bindCert);
}
