package com.belvirex.biz_am.util;

import com.aliyun.iot.aep.sdk.IoTSmart;

/**
 * Turns the country code the login answer carries into the Aliyun IoT country.
 */
public class CountryUtils {

    /**
     * @param country the country's phone code, e.g. "86"
     */
    public static IoTSmart.Country getCountry(String country) {
        IoTSmart.Country result = new IoTSmart.Country();
        result.code = country;
        result.domainAbbreviation = "86".equals(country) ? "CN" : "";
        result.areaName = "86".equals(country) ? "China" : country;
        return result;
    }
}
