package com.belvirex.p2p.view.listener;

/**
 * Told of the monitor's new electronic zoom after a pinch.
 */
public interface MoniterScaleChangeListener {
    void onScaleChange(float scale);
}
