/*
 * Contract for handing a device to another account, with the outcome reported through
 * TransferDeviceCallback.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 把设备转给另一个账号。
 */
public interface TransferDevicePresenter {
    void transferDevice(String toUserToken, String token, TransferDevicePresenterImpl.TransferDeviceCallback callback);
}
