/*
 * View callbacks for an alarm-type update: success with the type, or error message and code.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.alarm_message_type;

/**
 * 报警消息类型设置的结果。
 */
public interface IAlarmTypeView {
    void shareSuccess(String warnType);

    void shareError(String message, String errorCode);
}
