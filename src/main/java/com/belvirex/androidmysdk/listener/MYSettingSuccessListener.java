package com.belvirex.androidmysdk.listener;

/**
 * Common listener to obtain a result of type T
 *
 */
public interface MYSettingSuccessListener<T> {

    /**
     * The successful method
     *
     * @param result Returned result
     */
    void onSuccess(T result);
}
