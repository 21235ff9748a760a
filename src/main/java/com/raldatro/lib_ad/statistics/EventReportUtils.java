package com.raldatro.lib_ad.statistics;

import android.os.Build;

/**
 * Phone facts sent with ad and feedback reports.
 */
public class EventReportUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
