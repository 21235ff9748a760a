/*
 * Callback the pre-connect service's timer invokes once per wake-up round.
 */
package com.belvirex.androidmysdk.ui.preconnect;

public interface PreconnectServiceListener {
    void onAwakeVisibleDevices();
}
