package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

/**
 * What a vertical slide on the player changes: the brightness on the left half, the volume on the
 * right half.
 */
public interface GestureCallback {

    /**
     * distance: pixels slid upward (negative downward).
     */
    void setLightness(float distance);

    /**
     * step: volume steps to add (negative to lower).
     */
    void setAudio(int step);
}
