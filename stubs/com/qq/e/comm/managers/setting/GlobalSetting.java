// Stand-in for the Tencent GDT ad SDK: global settings the app sets before start.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> sConvOptimizeInfo = new HashMap<>();

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        sConvOptimizeInfo.clear();
        if (info != null) {
            sConvOptimizeInfo.putAll(info);
        }
    }
}
