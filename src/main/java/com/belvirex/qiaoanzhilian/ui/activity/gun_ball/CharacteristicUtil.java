package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * 设备特性开关值的判断：设备上报的开关值 1 为打开，其余为关闭
 */
public class CharacteristicUtil {

    private static final CharacteristicUtil sInstance = new CharacteristicUtil();

    public static CharacteristicUtil getInstance() {
        return sInstance;
    }

    private CharacteristicUtil() {
    }

    public boolean switchIsOpen(int value) {
        return value == 1;
    }
}
