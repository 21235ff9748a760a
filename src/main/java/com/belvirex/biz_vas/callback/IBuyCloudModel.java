package com.belvirex.biz_vas.callback;

/**
 * Buying cloud storage: which value-added page fits the device.
 */
public interface IBuyCloudModel {

    void checkVasPage(String uid, String vasType, OnCheckVasPageListener listener);

    /**
     * Told about the page the server picked.
     */
    interface OnCheckVasPageListener {
    }
}
