package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/**
 * One choice of the AOV lists (capture interval, event recording duration): its text, e.g. "15s",
 * and whether it is the device's current value.
 */
public class AovInfo {
    private String timeTitle;
    private boolean select;

    public AovInfo(String timeTitle, boolean select) {
        this.timeTitle = timeTitle;
        this.select = select;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
