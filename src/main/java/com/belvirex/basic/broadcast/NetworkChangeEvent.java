/*
 * EventBus message telling whether the network is connected; the flag is public and can be
 * changed.
 */
package com.belvirex.basic.broadcast;

/**
 * Remark: 网络连接变化（EventBus）
 */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
