// Stand-in for the Ingenic ZALIVE keep-alive client: the stand-in devices on this machine are always awake, so a wake-up succeeds and a query answers "running".
package com.ingenic.zalive;

public class ZALIVEIngenicHandler {

    public boolean ZALIVE_CLI_Wakeup(String uid) {
        return uid != null && !uid.isEmpty();
    }

    public MsgEntity.DevState ZALIVE_CLI_Query_Dev_online(String uid) {
        return uid == null || uid.isEmpty() ? MsgEntity.DevState.dev_offline : MsgEntity.DevState.dev_run_time;
    }
}
