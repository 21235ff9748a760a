/*
 * Declares access-progress queries by bind token, with or without a device uid, and two
 * bind-result queries by token.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

/**
 * 等待设备绑定：查询接入进度和绑定结果。
 */
public interface IWaitingForBindingPresenter {
    void queryDeviceAccessProgress(String uid, String bindToken);

    void queryDeviceAccessProgress(String bindToken);

    void queryBindDevice(String bindToken);

    void queryBindDevice2(String bindToken);
}
