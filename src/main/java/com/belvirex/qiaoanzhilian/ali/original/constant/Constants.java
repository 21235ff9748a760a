package com.belvirex.qiaoanzhilian.ali.original.constant;

/**
 * 播放页共用的常量
 */
public class Constants {
    /** 页面间传设备 id 的 Intent 键 */
    public static final String DEVICE_ID = "DEVICE_ID";
    /** 播放页跟随手机方向横竖屏切换 */
    public static final boolean SUPPORT_SCREEN_CHANGE = true;
    /** 回放页可切到事件列表模式 */
    public static final boolean EVENT_LIST_SWITCH = true;

    private Constants() {
    }
}
