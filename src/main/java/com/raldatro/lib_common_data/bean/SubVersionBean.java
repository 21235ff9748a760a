/*
 * Carries one MCU version string through a getter and setter; it stays null until set.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class SubVersionBean implements Serializable {
    private String mcu_version;

    public String getMcu_version() {
        return mcu_version;
    }

    public void setMcu_version(String mcu_version) {
        this.mcu_version = mcu_version;
    }
}
