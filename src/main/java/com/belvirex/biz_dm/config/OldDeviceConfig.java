package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Rules of older models, by model name, and the user's habits loaded at start.
 */
public class OldDeviceConfig {

    /**
     * The user's habits by habit name (or habit name + device id for per-device habits).
     */
    public static Map<String, UserHabitInfoBean> mHabitInfoBeanList = new HashMap<>();

    /**
     * Models whose flip status reads the other way round.
     */
    public static boolean flipStatusIsOpposite(String deviceModel) {
        return deviceModel != null && (deviceModel.startsWith("JA-A6K") || deviceModel.startsWith("JA-B1H"));
    }

    /**
     * Models with a relay (JiDianQi) output.
     */
    public static boolean supportJiDianQi(String deviceModel) {
        return deviceModel != null && deviceModel.startsWith("JA-W6XG");
    }
}
