// Stand-in for the Aliyun IoT SDK: SDK start and the account's country, from which the region id follows.
package com.aliyun.iot.aep.sdk;

import android.app.Application;

public class IoTSmart {
    private static Application sApplication;
    private static Country sCountry;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setCountry(Country country, ICountrySetCallBack callBack) {
        sCountry = country;
        if (callBack != null) {
            callBack.onCountrySet(country != null);
        }
    }

    public static Country getCountry() {
        return sCountry;
    }

    /** "china" for mainland accounts, "singapore" for the others; null before a country is set. */
    public static String getShortRegionId() {
        if (sCountry == null) {
            return null;
        }
        return "CN".equalsIgnoreCase(sCountry.domainAbbreviation) || "86".equals(sCountry.code) ? "china" : "singapore";
    }

    public static class Country {
        public String areaName;
        public String code;
        public String domainAbbreviation;
        public String isoCode;
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean success);
    }
}
