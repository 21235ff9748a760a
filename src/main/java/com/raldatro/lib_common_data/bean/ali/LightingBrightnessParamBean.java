/*
 * Holds a lighting level and a lighting mode as two ints, each 0 until set, passed through its
 * getters and setters unchanged.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class LightingBrightnessParamBean implements Serializable {

    private int lighting_level;
    private int lighting_mode;

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }
}
