package com.belvirex.androidmysdk.listener;

/**
 * Common listener to get an integer type returned.
 *
 */
public interface MYIntegerResultListener {

    /**
     * Success method
     *
     * @param result Returned value
     */
    void onSuccess(int result);
}
