// Stand-in for the Ingenic ZALIVE keep-alive client: the states of a battery device.
package com.ingenic.zalive;

public class MsgEntity {
    public enum DevState {
        dev_offline,
        dev_crisis_status,
        dev_run_time,
        dev_sleep_time
    }
}
