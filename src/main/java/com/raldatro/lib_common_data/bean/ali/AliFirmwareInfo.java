package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Bean
 */
public class AliFirmwareInfo implements Serializable {
    private int upgradeStatus;
    private String step;

    public AliFirmwareInfo(String p0, int p1, String p2, boolean p3, boolean p4, int p5) {
    }

    public AliFirmwareInfo() {
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getStep() {
        return step;
    }

}
