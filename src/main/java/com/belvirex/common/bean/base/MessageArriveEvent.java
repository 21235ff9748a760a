package com.belvirex.common.bean.base;

/**
 * A new alarm message arrived for a device (EventBus); remove marks its messages all read (the unread mark goes).
 */
public class MessageArriveEvent {
    private final String deviceUid;
    private final boolean remove;

    public MessageArriveEvent(String deviceUid) {
        this(deviceUid, false);
    }

    public MessageArriveEvent(String deviceUid, boolean remove) {
        this.deviceUid = deviceUid;
        this.remove = remove;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public boolean isRemove() {
        return remove;
    }
}
