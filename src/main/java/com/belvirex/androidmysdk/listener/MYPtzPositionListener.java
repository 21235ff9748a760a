package com.belvirex.androidmysdk.listener;

import com.belvirex.androidmysdk.bean.PtzPosition;

/**
 * Gets the callback interface for the PTZ location
 *
 */
public interface MYPtzPositionListener {

    /**
     * Reports the PTZ position for the device UID, along with its result code.
     */
    void onResult(String deviceUID, int resultCode, PtzPosition ptzPosition);
}
