package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Bean
 */
public class LocalModeDeviceProperties implements Serializable {
    public static class ScheduleBean implements Serializable {
    }
    public static class ScreenBean implements Serializable {
    }
}
