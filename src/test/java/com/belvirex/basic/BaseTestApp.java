package com.belvirex.basic;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * Application for the base part's tests: sets up the prefs and counts the hooks the HTTP stack
 * calls.
 */
public class BaseTestApp extends BasicApplication {
    public int tokenIllegalCount;
    public int httpReInitCount;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefsManager.initialize(this, "base_test_prefs");
    }

    @Override
    public void onTokenIllegal() {
        tokenIllegalCount++;
    }

    @Override
    public void httpReInit() {
        httpReInitCount++;
    }
}
