package com.belvirex.androidmysdk.listener;

/**
 * Common listener for a settings operation
 *
 */
public interface MYSettingListener {

    /**
     * The successful method
     */
    void onSuccess();
}
