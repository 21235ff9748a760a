package com.belvirex.basic.arch.ext;

/**
 * Platform-specific worker (TUTK, RTC...) driven by the screen's lifecycle.
 */
public abstract class BaseWrapper {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
