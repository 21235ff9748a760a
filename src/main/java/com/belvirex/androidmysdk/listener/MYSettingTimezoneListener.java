package com.belvirex.androidmysdk.listener;

/**
 * Time zone lookup interface
 *
 */

public interface MYSettingTimezoneListener {

    /**
     * The successful method
     *
     * @param timeZoneEnable Whether the device supports setting the time zone
     * @param timeZone       The time zone
     * @param timeZoneName   Indicates the name of the time zone
     */
    void onSuccess(boolean timeZoneEnable, String timeZone, String timeZoneName);
}
