// A stand-in for the TUTK SDK's IOTCAPIs (native): session keep-alive and wake-up settings.
package com.tutk.IOTC;

public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;

    private static int sAliveTimeout = 60;
    private static int sAutoWakeUp;

    public static int IOTC_Setup_Session_Alive_Timeout(int seconds) {
        sAliveTimeout = seconds;
        return IOTC_ER_NoERROR;
    }

    /** 1: a connect to a sleeping device wakes it first. */
    public static int IOTC_WakeUp_Setup_Auto_WakeUp(int flag) {
        sAutoWakeUp = flag;
        return IOTC_ER_NoERROR;
    }

    public static int getAliveTimeout() {
        return sAliveTimeout;
    }

    public static boolean isAutoWakeUp() {
        return sAutoWakeUp == 1;
    }
}
