/*
 * Upgrade state of one Ali device, which the full constructor fills in one call. After the
 * no-argument constructor, step is null while upgradeStatus is 0, which reads as waiting, and
 * success and needConfirm are false.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Upgrade progress of an Ali device: step (0-100, negative on failure) and upgradeStatus
 * (0 waiting, 1 upgrading, 2 and 3 failed, 4 done).
 */
public class AliFirmwareInfo implements Serializable {
    private String iotId;
    /**
     * Boxed, unlike the int the constructor takes, so callers that unbox getStep must handle null
     * from the empty constructor.
     */
    private Integer step;
    private String desc;
    private boolean success;
    private boolean needConfirm;
    private int upgradeStatus;

    public AliFirmwareInfo(String iotId, int step, String desc, boolean success, boolean needConfirm, int upgradeStatus) {
        this.iotId = iotId;
        this.step = step;
        this.desc = desc;
        this.success = success;
        this.needConfirm = needConfirm;
        this.upgradeStatus = upgradeStatus;
    }

    public AliFirmwareInfo() {
    }

    public String getIotId() {
        return iotId;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public Integer getStep() {
        return step;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }
}
