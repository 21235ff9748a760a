// Stand-in for the AnyThink (TopOn) ad SDK: receives the device info text of test mode.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
