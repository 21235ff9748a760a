/*
 * Holds one screen-timeout choice: the label and the number of seconds are fixed when it is built,
 * and only the selected flag can change.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

/**
 * 屏幕熄屏时间的一个选项：显示的文字、秒数和是否选中。
 */
public class ScreenRestTimeInfo {
    private final String timeTitle;
    /**
     * ScreenSettingActivity compares this with the device's stored duration to decide whether the
     * option starts selected.
     */
    private final int seconds;
    private boolean isSelect;

    public ScreenRestTimeInfo(String timeTitle, int seconds, boolean isSelect) {
        this.timeTitle = timeTitle;
        this.seconds = seconds;
        this.isSelect = isSelect;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
