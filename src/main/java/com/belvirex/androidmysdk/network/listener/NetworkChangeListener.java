/*
 * Callbacks that NetWorkUtil relays for network availability, switching and loss.
 */
package com.belvirex.androidmysdk.network.listener;

public interface NetworkChangeListener {

    //可用性改变时调用
    void netAvailable();

    //网络切换网络时调用
    void netChange(boolean isConnected);

    //网络异常时调用
    void netLost();

}
