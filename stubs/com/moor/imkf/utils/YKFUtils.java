// Stand-in for the 7moor customer-service SDK: keeps the application the SDK works in.
package com.moor.imkf.utils;

import android.app.Application;

public class YKFUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getInstance() {
        return sApplication;
    }
}
