/*
 * Serializable holder for a lighting level and a lighting mode, both plain ints.
 */
package com.belvirex.androidmysdk.ui.local_model;

import java.io.Serializable;

public class LightingBrightnessParamBean implements Serializable {

    /**
     * lighting_level : 0-100
     * lighting_mode : 1
     */

    private int lighting_level;
    private int lighting_mode;

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    /**
     * Stores the level as given; nothing here keeps it inside the 0-100 range from the header
     * comment.
     */
    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

}
