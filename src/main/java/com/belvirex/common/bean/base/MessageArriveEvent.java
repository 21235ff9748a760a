package com.belvirex.common.bean.base;

/**
 * A new alarm message arrived for a device (EventBus); refresh asks the list to reload.
 */
public class MessageArriveEvent {
    private final String deviceUid;
    private final boolean refresh;

    public MessageArriveEvent(String deviceUid) {
        this(deviceUid, false);
    }

    public MessageArriveEvent(String deviceUid, boolean refresh) {
        this.deviceUid = deviceUid;
        this.refresh = refresh;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
