/*
 * Holds one flag for whether live video is showing; it starts false, and resetStatus puts it back
 * to false.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.status;

/**
 * 播放页的直播状态：是否正在看直播（画面已出来）。
 */
public class StatusManager {
    private boolean livingStatus = false;

    public StatusManager() {
    }

    public boolean getLivingStatus() {
        return livingStatus;
    }

    public void setupLivingStatus(boolean living) {
        this.livingStatus = living;
    }

    public void resetStatus() {
        livingStatus = false;
    }
}
