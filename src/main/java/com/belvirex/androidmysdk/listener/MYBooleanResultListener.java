package com.belvirex.androidmysdk.listener;

/**
 * Common listener to obtain a return result of Boolean type
 *
 */
public interface MYBooleanResultListener {

    /**
     * The method of success
     *
     * @param result true or false
     */
    void onSuccess(Boolean result);
}
