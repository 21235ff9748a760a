package com.belvirex.androidmysdk.listener;

import com.belvirex.androidmysdk.bean.SDCardStatusEnum;

/**
 * The interface to get the SD card status
 *
 */
public interface MYSDCardStateListener {

    /**
     * Receives the SD card state as an SDCardStatusEnum value.
     */
    void getState(SDCardStatusEnum avIOCTRL_STRUCT_SDCARD_STATE);
}
