package com.belvirex.p2p.view.listener;

/**
 * Told of a pinch on a monitor: the fingers going down and up, and the scale factor while they
 * move.
 */
public interface MonitorScaleListener {
    void onActionMove(float scaleFactor);

    void onActionPointerDown();

    void onActionPointerUp();
}
