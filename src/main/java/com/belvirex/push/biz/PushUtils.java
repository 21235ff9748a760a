package com.belvirex.push.biz;

/**
 * Kinds of push message by push_type: negative types are service notices (-1 value-added
 * service, -2 4G data usage, -3, -4), 101 is a share notice, other non-negative types are alarms.
 */
public class PushUtils {

    public static final String TYPE_LT_FLOW_CARD_USAGE = "-2";
    public static final String TYPE_SHARE = "101";

    public static boolean isAlarmMessage(String pushType) {
        try {
            int type = Integer.parseInt(pushType);
            return type >= 0 && !TYPE_SHARE.equals(pushType);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLTFlowCardUsageMessage(String pushType) {
        return TYPE_LT_FLOW_CARD_USAGE.equals(pushType);
    }
}
