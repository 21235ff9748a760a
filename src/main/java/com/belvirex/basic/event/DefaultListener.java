/*
 * Callback interface that delivers a single value of type T through onCallback.
 */
package com.belvirex.basic.event;

/**
 * Remark: 单值回调
 */
public interface DefaultListener<T> {
    void onCallback(T t);
}
