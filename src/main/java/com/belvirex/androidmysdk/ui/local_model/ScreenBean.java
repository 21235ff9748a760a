/*
 * Holds two int screen settings as serializable data with plain getters and setters.
 */
package com.belvirex.androidmysdk.ui.local_model;

import java.io.Serializable;

/**
 * The device screen (doorbell/lock display): whether it lights by itself and for how long.
 */
public class ScreenBean implements Serializable {
    /**
     * Both fields are 0 until set, and the setters take any int with no range check.
     */
    private int auto_screen_bright;
    private int auto_screen_bright_duration;

    public int getAuto_screen_bright() {
        return auto_screen_bright;
    }

    public void setAuto_screen_bright(int auto_screen_bright) {
        this.auto_screen_bright = auto_screen_bright;
    }

    public int getAuto_screen_bright_duration() {
        return auto_screen_bright_duration;
    }

    public void setAuto_screen_bright_duration(int auto_screen_bright_duration) {
        this.auto_screen_bright_duration = auto_screen_bright_duration;
    }
}
