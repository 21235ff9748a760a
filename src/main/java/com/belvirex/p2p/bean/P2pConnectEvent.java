package com.belvirex.p2p.bean;

/**
 * Posted when the P2P session of a device was opened.
 */
public class P2pConnectEvent {
    private final String uid;
    private final boolean connect;

    public P2pConnectEvent(String uid, boolean connect) {
        this.uid = uid;
        this.connect = connect;
    }

    public String getUid() {
        return uid;
    }

    public boolean isConnect() {
        return connect;
    }
}
